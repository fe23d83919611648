/*
 * Handles a pick in a list dialog. It stores the int from shapeValues at the chosen row under a
 * fixed key in preference store 4, then closes the dialog. The key is built at class load with the
 * same positional XOR scheme used by the other listeners, but with different keys.
 */
package jalbetro;

import android.content.DialogInterface;

class ShapeChoiceListener implements DialogInterface.OnClickListener {
    private static final String prefKey;
    final ShapePicker picker;
    final int[] shapeValues;

    // Decodes the obfuscated preference key at class load
    static {
        char[] _prefKeyCharArray = "".toCharArray();
        for (int idx = 0, len = _prefKeyCharArray.length; len > idx; idx++) {
            // Each char is XORed with 60 and then with the key for idx % 7; idx 3 and idx 10 both
            // use 0x46.
            final char c = (char) (60 ^ _prefKeyCharArray[idx]);
            switch (idx % 7) {
                case 0:
                    _prefKeyCharArray[idx] = (char) (c ^ 0x14);
                    break;

                case 1:
                    _prefKeyCharArray[idx] = (char) (c ^ 0x3d);
                    break;

                case 2:
                    _prefKeyCharArray[idx] = (char) (c ^ 0x37);
                    break;

                case 3:
                    _prefKeyCharArray[idx] = (char) (c ^ 0x46);
                    break;

                case 4:
                    _prefKeyCharArray[idx] = (char) (c ^ 0x70);
                    break;

                case 5:
                    _prefKeyCharArray[idx] = (char) (c ^ 0x4d);
                    break;

                default:
                    _prefKeyCharArray[idx] = (char) (c ^ 0x7c);
                    break;
            }
        }
        prefKey = String.valueOf(_prefKeyCharArray).intern();
    }

    ShapeChoiceListener(ShapePicker picker, int[] values) {
        this.picker = picker;
        this.shapeValues = values;
    }

    @Override
    public void onClick(DialogInterface dialog, int item) {
        // item indexes shapeValues directly, so the array needs one entry per list row; a row past
        // its length throws ArrayIndexOutOfBoundsException.
        prefs_LYNX.getSP_LYNX(4).edit().putInt(prefKey, this.shapeValues[item]).commit();
        dialog.dismiss();
    }
}
