/*
 * Adapts a dialog button press into a call on the preference it was built with, ignoring both the
 * dialog and which button was pressed.
 */
package lynx.ui.widget.preferences;

import android.content.DialogInterface;

/**
 * Dialog button callback that hands the click back to the owning preference.
 */
final class NotifyNewPeopleClickListener implements DialogInterface.OnClickListener {
    private final NotifyNewPeoplePreference preference;

    private NotifyNewPeopleClickListener(NotifyNewPeoplePreference preference) {
        this.preference = preference;
    }

    public static DialogInterface.OnClickListener create(NotifyNewPeoplePreference preference) {
        return new NotifyNewPeopleClickListener(preference);
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // The result of getBlockedList is not kept, so any effect of a click comes from that call
        // itself.
        this.preference.getBlockedList();
    }
}
