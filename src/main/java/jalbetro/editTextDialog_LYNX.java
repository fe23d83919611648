/*
 * Builds and shows an edit dialog bound to one string preference. It fills the field with the
 * stored value or the default, escaped by prefs_LYNX.escapeJava, wires the cancel, save and
 * title-info listeners, and keeps the dialog in a static field. The listeners reach the open
 * dialogs only through these static fields, so with() must run before any of them fires, and a
 * later call replaces the earlier reference.
 */
package jalbetro;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.text.Spannable;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import lynx.x.R;

public class editTextDialog_LYNX {

    /**
     * Only one edit dialog is tracked at a time, and each call to with() overwrites it.
     */
    private static Dialog dialog;
    private static Dialog infoDialog;

    static Dialog getDialog() {
        return dialog;
    }

    static Dialog getInfoDialog() {
        return infoDialog;
    }

    /**
     * Returns the dialog that was passed in, not the previous one.
     */
    static Dialog setInfoDialog(Dialog infoDialog) {
        editTextDialog_LYNX.infoDialog = infoDialog;
        return infoDialog;
    }

    public static void with(final Context context, String title, String inputMessage, final String prefs, String defaultString, final int which, Spannable infoMessage) {
        final LayoutInflater inflater = LayoutInflater.from(context);
        final View dialogLayout = inflater.inflate(R.layout.customedittext, null);
        final TextView dialogTitle = dialogLayout.findViewById(android.R.id.text1);
        final EditText textInput = dialogLayout.findViewById(android.R.id.edit);
        final Button buttonCancel = dialogLayout.findViewById(R.id.cancel_button);
        final Button buttonSave = dialogLayout.findViewById(R.id.save_button);

        buttonCancel.setOnClickListener(new CancelButtonListener());
        buttonSave.setOnClickListener(new SaveButtonListener(which, prefs, textInput, context));
        // The stored value is read and escaped here and again on the next line to place the cursor
        // at the end of the text.
        textInput.setText(prefs_LYNX.escapeJava(prefs_LYNX.getString_LYNX(prefs, defaultString, which)));
        textInput.setSelection(prefs_LYNX.escapeJava(prefs_LYNX.getString_LYNX(prefs, defaultString, which)).length());
        dialogTitle.setText(title);
        textInput.setHint(inputMessage);
        dialogTitle.setOnTouchListener(new TitleInfoTouchListener(dialogTitle, context, infoMessage));
        dialog = new AlertDialog.Builder(new ContextThemeWrapper(context,
                android.R.style.Theme_Holo_Light_Dialog_MinWidth)).setView(dialogLayout).create();
        // This must come before show(), since window features are fixed once the dialog's content
        // is set up.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.show();
    }
}
