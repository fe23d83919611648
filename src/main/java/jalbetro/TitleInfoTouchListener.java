/*
 * Watches touches on an edit dialog's title. When a touch ends over the title's right-hand
 * drawable area, it builds and shows an info dialog with a fixed heading and the supplied message.
 * The new dialog is saved in editTextDialog_LYNX so that InfoDismissListener, attached to the
 * dialog's button, can close it later. The heading is built once at class load by XOR-ing each
 * literal character with 113 and then with a per-position key.
 */
package jalbetro;

import android.app.AlertDialog;
import android.content.Context;
import android.text.Spannable;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import lynx.x.R;

final class TitleInfoTouchListener implements View.OnTouchListener {
    final TextView titleView;
    final Context context;
    final Spannable infoMessage;
    private static final String titleText;

    // Decodes the obfuscated info title at class load
    static {
        char[] titleTextCharArray = "".toCharArray();
        for (int idx = 0, len = titleTextCharArray.length; len > idx; idx++) {
            // The second key is chosen by idx % 7, so positions 0, 7, 14 and so on all use 0x21.
            final char c = (char) (113 ^ titleTextCharArray[idx]);
            switch (idx % 7) {
                case 0:
                    titleTextCharArray[idx] = (char) (c ^ 0x21);
                    break;

                case 1:
                    titleTextCharArray[idx] = (char) (c ^ 0x6e);
                    break;

                case 2:
                    titleTextCharArray[idx] = (char) (c ^ 0x36);
                    break;

                case 3:
                    titleTextCharArray[idx] = (char) (c ^ 0x37);
                    break;

                case 4:
                    titleTextCharArray[idx] = (char) (c ^ 0x7);
                    break;

                case 5:
                    titleTextCharArray[idx] = (char) (c ^ 0x55);
                    break;

                default:
                    titleTextCharArray[idx] = (char) (c ^ 0x67);
                    break;
            }
        }
        titleText = String.valueOf(titleTextCharArray).intern();
    }

    TitleInfoTouchListener(TextView textView, Context context, Spannable spannable) {
        this.titleView = textView;
        this.context = context;
        this.infoMessage = spannable;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // This runs the title's click handling for every touch event it receives, not only on
        // release.
        this.titleView.performClick();
        if (event.getAction() == MotionEvent.ACTION_UP) {
            int[] location = new int[2];
            // Screen coordinates are needed because getRawX is measured on screen. For example, a
            // title at x=100 with width 400 and right padding 60 gives a threshold of 440, so a
            // release at x=450 opens the dialog and one at x=430 does not.
            this.titleView.getLocationOnScreen(location);
            // Only a touch released on the title's right-hand drawable opens the info dialog
            if (event.getRawX() >= location[0] + this.titleView.getWidth() - this.titleView.getTotalPaddingRight()) {
                View dialogLayout = LayoutInflater.from(this.context).inflate(R.layout.customview, null);
                TextView dialogTitle = dialogLayout.findViewById(android.R.id.text1);
                TextView dialogMessage = dialogLayout.findViewById(android.R.id.text2);
                dialogTitle.setText(titleText);
                dialogMessage.setText(this.infoMessage);
                Button buttonOK = dialogLayout.findViewById(R.id.cancel_button);
                // The button's listener closes the dialog through the static getter, so
                // setInfoDialog must store the dialog before the user can tap the button.
                buttonOK.setOnClickListener(new InfoDismissListener(this));
                // Replaces any earlier info dialog reference, and the Holo light min-width theme
                // wrapper styles the dialog.
                editTextDialog_LYNX.setInfoDialog(new AlertDialog.Builder(new ContextThemeWrapper(this.context,
                        android.R.style.Theme_Holo_Light_Dialog_MinWidth)).setView(dialogLayout).create());
                // The no-title feature has to be requested before show(), because window features
                // can't change once the dialog's content is installed.
                editTextDialog_LYNX.getInfoDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
                editTextDialog_LYNX.getInfoDialog().show();
            }
        }
        // Returning true consumes every touch, so the TextView's own touch handling never runs.
        return true;
    }
}
