/*
 * Holds the state of one colour-picker dialog in static fields. with() inflates the picker layout,
 * wires the colour view and the save button, records which preferences file and key to write, and
 * shows the dialog. Each touch on the colour view stores the touched colour as a decimal string
 * and turns saving on. The package-private getters expose this state to code in the same package.
 */
package com.zenlafen.colorpicker;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import java.lang.ref.WeakReference;

import lynx.x.R;

public final class ColorPickerState {

    private static boolean saveEnabled;
    private static int prefsContext;
    private static String prefsKey;
    private static String prefsValue;
    /**
     * Held weakly so that this static field alone does not keep the caller's context reachable.
     */
    private static WeakReference<Context> contextRef;
    private static Dialog dialog;

    static boolean isSaveEnabled() {
        return saveEnabled;
    }

    static int getPrefsContext() {
        return prefsContext;
    }

    static String getPrefsKey() {
        return prefsKey;
    }

    static String getPrefsValue() {
        return prefsValue;
    }

    static WeakReference<Context> getContextRef() {
        return contextRef;
    }

    static Dialog getDialog() {
        return dialog;
    }

    public static void with(Context context, int which, String key) {
        View layout = LayoutInflater.from(context).inflate(R.layout.colorpicker, null);
        ((ColorPickerView) layout.findViewById(R.id.color_picker)).setOnColorSelectedListener(color -> {
            prefsValue = String.valueOf(color);
            saveEnabled = true;
        });
        layout.findViewById(R.id.save_button).setOnClickListener(new PrefSaveClickListener());
        // Reset on every call, so a pick made in an earlier dialog is never saved from this one.
        // Saving stays off until the new view reports a touch.
        saveEnabled = false;
        prefsValue = null;
        prefsContext = which;
        prefsKey = key;
        contextRef = new WeakReference<>(context);
        dialog = new AlertDialog.Builder(context).setView(layout).show();
    }
}
