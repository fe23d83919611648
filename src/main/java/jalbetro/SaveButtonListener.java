/*
 * Handles the edit dialog's save button. It closes the shared dialog, writes the typed text as a
 * string under the given key into the preference store selected by which, and then shows a long
 * toast. The toast text is built once, when the class loads, by XOR-ing each character of a
 * literal with two keys.
 */
package jalbetro;

import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

final class SaveButtonListener implements View.OnClickListener {
    final int which;
    final String prefs;
    final EditText textInput;
    final Context context;
    private static final String toastMessage;

    // Decodes the obfuscated toast text at class load
    static {
        char[] toastMessageCharArray = "".toCharArray();
        // Each char is XORed with 71 and then with one of seven keys picked by idx % 7; for idx 8,
        // 8 % 7 is 1, so the second key is 0x12.
        for (int idx = 0, len = toastMessageCharArray.length; len > idx; idx++) {
            final char c = (char) (71 ^ toastMessageCharArray[idx]);
            switch (idx % 7) {
                case 0:
                    toastMessageCharArray[idx] = (char) (c ^ 0x71);
                    break;

                case 1:
                    toastMessageCharArray[idx] = (char) (c ^ 0x12);
                    break;

                case 2:
                    toastMessageCharArray[idx] = (char) (c ^ 0x4f);
                    break;

                case 3:
                    toastMessageCharArray[idx] = (char) (c ^ 0x71);
                    break;

                case 4:
                    toastMessageCharArray[idx] = (char) (c ^ 0x5a);
                    break;

                case 5:
                    toastMessageCharArray[idx] = (char) (c ^ 0x7e);
                    break;

                default:
                    toastMessageCharArray[idx] = (char) (c ^ 0x42);
                    break;
            }
        }
        // Built once in the static initializer and reused by every click.
        toastMessage = String.valueOf(toastMessageCharArray).intern();
    }

    SaveButtonListener(int which, String prefs, EditText editText, Context context) {
        this.which = which;
        this.prefs = prefs;
        this.textInput = editText;
        this.context = context;
    }

    @Override
    public void onClick(View arg0) {
        editTextDialog_LYNX.getDialog().dismiss();
        // The text is stored exactly as typed, with no escaping, and commit() writes it
        // synchronously before the toast appears.
        prefs_LYNX.getSP_LYNX(this.which).edit().putString(this.prefs, this.textInput.getText().toString()).commit();
        Toast.makeText(this.context, toastMessage, Toast.LENGTH_LONG).show();
    }
}
