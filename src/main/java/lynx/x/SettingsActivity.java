/*
 * Settings screen built from the settings XML, with each tapped preference routed by its key to
 * its own dialog. Text, shape, colour and file each open a picker. Any other key returns false.
 */
package lynx.x;

import android.os.Bundle;
import android.os.Environment;
import android.preference.Preference;
import android.preference.PreferenceActivity;
import android.preference.PreferenceScreen;
import android.text.SpannableString;

import com.zenlafen.colorpicker.ColorPickerState;
import com.zenlafen.filepicker.FileListAdapter;
import com.zenlafen.filepicker.FilePickerDialog;

import jalbetro.ShapePicker;
import jalbetro.editTextDialog_LYNX;

public class SettingsActivity extends PreferenceActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addPreferencesFromResource(R.xml.settings);
    }

    @Override
    public boolean onPreferenceTreeClick(PreferenceScreen screen, Preference preference) {
        switch (preference.getKey()) {
            case "text":
                // The tests read this entry back from preferences file 0 under key text.
                editTextDialog_LYNX.with(this, getString(R.string.text), getString(R.string.text_hint), "text", "", 0,
                        new SpannableString(getString(R.string.text_info)));
                return true;
            case "shape":
                ShapePicker.with(this);
                return true;
            case "colour":
                // Colour picks go to preferences file 0 under key colour.
                ColorPickerState.with(this, 0, "colour");
                return true;
            case "file":
                // Starts at external storage and shows image extensions only. The picked path
                // becomes this entry's summary rather than a stored value.
                new FilePickerDialog(this, Environment.getExternalStorageDirectory(), FileListAdapter.IMAGE_EXTENSIONS,
                        (path, name) -> preference.setSummary(path)).show();
                return true;
            default:
                return false;
        }
    }
}
