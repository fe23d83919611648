/*
 * Preference that opens a multi-choice dialog of the persisted name set, with every name checked
 * at the start. Toggles are written into the checked array.
 */
package lynx.ui.widget.preferences;

import android.app.AlertDialog;
import android.content.Context;
import android.preference.Preference;
import android.util.AttributeSet;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

public class NotifyNewPeoplePreference extends Preference {

    private String[] people;
    private boolean[] checked;

    public NotifyNewPeoplePreference(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onClick() {
        // Names appear in the set's iteration order. onClick must run before getBlockedList, since
        // getBlockedList reads these arrays.
        people = getPersistedStringSet(new HashSet<>()).toArray(new String[0]);
        checked = new boolean[people.length];
        Arrays.fill(checked, true);
        new AlertDialog.Builder(getContext()).setTitle(getTitle())
                .setMultiChoiceItems(people, checked, (dialog, which, isChecked) -> checked[which] = isChecked)
                .setPositiveButton(android.R.string.ok, NotifyNewPeopleClickListener.create(this)).show();
    }

    /**
     * Keeps only the still-checked names, persists them as the new set and returns it, so
     * unchecking a name drops it from storage.
     */
    Set<String> getBlockedList() {
        Set<String> blocked = new HashSet<>();
        for (int i = 0; i < people.length; i++) {
            if (checked[i]) {
                blocked.add(people[i]);
            }
        }
        persistStringSet(blocked);
        return blocked;
    }
}
