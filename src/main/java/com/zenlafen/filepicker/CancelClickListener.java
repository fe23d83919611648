/*
 * Click handler that cancels the FilePickerDialog it was built with whenever the attached view is
 * tapped.
 */
package com.zenlafen.filepicker;

import android.view.View;

class CancelClickListener implements View.OnClickListener {
    final FilePickerDialog dialog;
    CancelClickListener(FilePickerDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.cancel();
    }
}
