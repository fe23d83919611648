/*
 * Dismisses the info dialog that TitleInfoTouchListener stored in editTextDialog_LYNX when the
 * dialog's button is tapped.
 */
package jalbetro;

import android.view.View;

class InfoDismissListener implements View.OnClickListener {
    final TitleInfoTouchListener owner;

    InfoDismissListener(TitleInfoTouchListener owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View arg0) {
        editTextDialog_LYNX.getInfoDialog().dismiss();
    }
}
