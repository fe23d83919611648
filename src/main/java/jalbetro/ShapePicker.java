/*
 * Shows a list dialog of the shapes array, passing a new ShapePicker and the integer shape_values
 * array to ShapeChoiceListener.
 */
package jalbetro;

import android.app.AlertDialog;
import android.content.Context;

import lynx.x.R;

public class ShapePicker {

    public static void with(Context context) {
        new AlertDialog.Builder(context).setItems(R.array.shapes,
                new ShapeChoiceListener(new ShapePicker(), context.getResources().getIntArray(R.array.shape_values))).show();
    }
}
