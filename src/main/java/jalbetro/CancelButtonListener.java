/*
 * Dismisses the shared edit dialog that editTextDialog_LYNX.with last created.
 */
package jalbetro;

import android.view.View;

final class CancelButtonListener implements View.OnClickListener {

    @Override
    public void onClick(View arg0) {
        editTextDialog_LYNX.getDialog().dismiss();
    }
}
