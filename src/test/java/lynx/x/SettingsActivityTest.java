/*
 * Robolectric tests that drive the settings screen like a user. tap finds preference rows by title
 * and returns the newest dialog, while touch and click feed events and then drain the main looper
 * so that posted work runs before the assertions. Each test checks what a dialog stores in the
 * numbered preference files or the default preferences, and whether the dialog closes and shows a
 * toast.
 */
package lynx.x;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.os.Looper;
import android.preference.Preference;
import android.preference.PreferenceManager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.zenlafen.colorpicker.ColorPickerView;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import jalbetro.prefs_LYNX;

/** Starts the app's launcher activity, the settings screen, and drives each job from its entry. */
@RunWith(RobolectricTestRunner.class)
public class SettingsActivityTest {

    /**
     * Built fresh for each test, since JUnit creates a new instance per test method.
     */
    private final SettingsActivity activity = Robolectric.buildActivity(SettingsActivity.class).setup().get();

    private Dialog tap(String title) {
        ListView list = activity.getListView();
        for (int i = 0; i < list.getCount(); i++) {
            // Titles are CharSequence, so they are compared by content, and every matching row is
            // clicked.
            if (title.contentEquals(((Preference) list.getItemAtPosition(i)).getTitle())) {
                list.performItemClick(null, i, i);
            }
        }
        // Drain the main looper so that any work posted by the click has run before the latest
        // dialog is read.
        idle();
        return ShadowDialog.getLatestDialog();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void touch(View view, int action, int x, int y) {
        int[] at = new int[2];
        view.getLocationOnScreen(at);
        // The event starts at the screen point, and offsetLocation then moves only the
        // view-relative coordinates back. getX and getY therefore read x and y, while the raw
        // coordinates stay on screen.
        MotionEvent event = MotionEvent.obtain(0, 0, action, at[0] + x, at[1] + y, 0);
        event.offsetLocation(-at[0], -at[1]);
        view.dispatchTouchEvent(event);
        idle();
    }

    private static void click(Dialog dialog, int id) {
        dialog.findViewById(id).performClick();
        idle();
    }

    @Test
    public void textIsSavedAndShownEscaped() {
        // Save stores the field text in file 0, shows a toast and closes the dialog.
        Dialog dialog = tap("Text");
        ((EditText) dialog.findViewById(android.R.id.edit)).setText("hello");
        click(dialog, R.id.save_button);
        assertEquals("hello", prefs_LYNX.getSP_LYNX(0).getString("text", null));
        assertNotNull(ShadowToast.getLatestToast());
        assertFalse(dialog.isShowing());

        // A stored newline comes back in the field as a backslash followed by n, which is the
        // escapeJava form.
        prefs_LYNX.getSP_LYNX(0).edit().putString("text", "a\nb").commit();
        assertEquals("a\\nb", ((EditText) tap("Text").findViewById(android.R.id.edit)).getText().toString());
    }

    @Test
    public void cancelStoresNothingAndTitleTouchAwayFromInfoOpensNothing() {
        prefs_LYNX.getSP_LYNX(0).edit().putString("text", "hello").commit();
        Dialog dialog = tap("Text");
        EditText field = dialog.findViewById(android.R.id.edit);
        assertEquals("hello", field.getText().toString());
        // A touch at the title's left end misses the info target at its right end, so the latest
        // dialog stays the same.
        touch(dialog.findViewById(android.R.id.text1), MotionEvent.ACTION_UP, 1, 1);
        assertSame(dialog, ShadowDialog.getLatestDialog());

        field.setText("x");
        // Cancel closes without saving, so the earlier value survives the edit.
        click(dialog, R.id.cancel_button);
        assertFalse(dialog.isShowing());
        assertEquals("hello", prefs_LYNX.getSP_LYNX(0).getString("text", null));
    }

    @Test
    public void titleInfoDrawableOpensInfo() {
        Dialog dialog = tap("Text");
        TextView title = dialog.findViewById(android.R.id.text1);
        // The title's rightmost pixel lands on the info target, which opens a second dialog
        // carrying the info text.
        touch(title, MotionEvent.ACTION_UP, title.getWidth() - 1, 1);
        Dialog info = ShadowDialog.getLatestDialog();
        assertNotSame(dialog, info);
        assertEquals(activity.getString(R.string.text_info),
                ((TextView) info.findViewById(android.R.id.text2)).getText().toString());
        click(info, R.id.cancel_button);
        assertFalse(info.isShowing());
    }

    @Test
    public void shapeChoiceIsStored() {
        // The array is indexed by the tapped row, and row 0 is never tapped. Each pass reopens the
        // dialog and checks the value stored in file 4.
        int[] expected = {0, 3, 4};
        for (int item = 1; item <= 2; item++) {
            AlertDialog dialog = (AlertDialog) tap("Shape");
            dialog.getListView().performItemClick(null, item, item);
            idle();
            assertFalse(dialog.isShowing());
            assertEquals(expected[item], prefs_LYNX.getSP_LYNX(4).getInt("", -1));
        }
    }

    @Test
    public void pickedColourIsSaved() {
        Dialog dialog = tap("Colour");
        ColorPickerView field = dialog.findViewById(R.id.color_picker);
        // Snapshot what the view draws, so the expected colours come from the same pixels that the
        // touch reads.
        Bitmap shown = Bitmap.createBitmap(field.getWidth(), field.getHeight(), Bitmap.Config.ARGB_8888);
        field.draw(new Canvas(shown));
        touch(field, MotionEvent.ACTION_DOWN, 2, 2);
        touch(field, MotionEvent.ACTION_DOWN, field.getWidth() / 2, field.getHeight() / 3);
        // The two touched points differ, so the saved value proves that the later touch replaced
        // the earlier one.
        assertNotEquals(shown.getPixel(2, 2), shown.getPixel(field.getWidth() / 2, field.getHeight() / 3));
        click(dialog, R.id.save_button);
        assertEquals(String.valueOf(shown.getPixel(field.getWidth() / 2, field.getHeight() / 3)),
                prefs_LYNX.getSP_LYNX(0).getString("colour", null));
        assertNotNull(ShadowToast.getLatestToast());
        assertFalse(dialog.isShowing());
    }

    @Test
    public void colourSaveWithoutPickOnlyCloses() {
        Dialog dialog = tap("Colour");
        // A pick in a dialog that is then cancelled must not carry over. Reopening resets the
        // pick, so saving stores nothing and shows no toast.
        touch(dialog.findViewById(R.id.color_picker), MotionEvent.ACTION_DOWN, 2, 2);
        dialog.cancel();
        dialog = tap("Colour");
        click(dialog, R.id.save_button);
        assertFalse(prefs_LYNX.getSP_LYNX(0).contains("colour"));
        assertNull(ShadowToast.getLatestToast());
        assertFalse(dialog.isShowing());
    }

    private static List<String> rows(ListView list) {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getCount(); i++) {
            // Builds each row through the adapter with no recycled view and reads its name text.
            names.add(((TextView) list.getAdapter().getView(i, null, list).findViewById(R.id.fname)).getText().toString());
        }
        return names;
    }

    @Test
    public void fileIsPickedFromFolders() throws Exception {
        File folder = Environment.getExternalStorageDirectory();
        // Creates folders a and B, image names in mixed case, and c.txt, which the filter hides.
        new File(folder, "B").mkdirs();
        new File(folder, "a").mkdirs();
        for (String name : new String[] {"z.PNG", "c.txt", "Notes.png"}) {
            new File(folder, name).createNewFile();
        }
        // A solid red image, so the thumbnail's colour can be checked after it loads.
        Bitmap image = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
        image.eraseColor(Color.RED);
        try (FileOutputStream out = new FileOutputStream(new File(folder, "b.jpg"))) {
            image.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        Preference entry = activity.findPreference("file");

        // Cancelling the first dialog leaves the summary unset.
        tap("File").findViewById(R.id.cancel_button).performClick();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertNull(entry.getSummary());

        Dialog dialog = tap("File");
        ListView list = dialog.findViewById(android.R.id.list);
        // The expected list has '..' first, folders before files, case ignored, and c.txt filtered
        // out.
        List<String> first = Arrays.asList("..", "a", "B", "b.jpg", "Notes.png", "z.PNG");
        assertEquals(first, rows(list));
        ImageView icon = list.getChildAt(3).findViewById(R.id.image_type);
        // The thumbnail loads asynchronously, so poll up to 500 times at 10 ms each, draining the
        // looper every time, until a bitmap appears.
        for (int i = 0; i < 500 && !(icon.getDrawable() instanceof BitmapDrawable); i++) {
            Thread.sleep(10);
            idle();
        }
        int pixel = ((BitmapDrawable) icon.getDrawable()).getBitmap().getPixel(5, 5);
        // JPEG compression shifts colours slightly, so the check allows a margin instead of
        // demanding exact red.
        assertTrue(Color.red(pixel) > 240 && Color.green(pixel) < 16);

        // Row 1 is the empty folder a, so only '..' remains. Row 0 of that listing returns to the
        // start folder, and row 3 there picks b.jpg.
        list.performItemClick(null, 1, 1);
        assertEquals(List.of(".."), rows(list));
        list.performItemClick(null, 0, 0);
        assertEquals(first, rows(list));
        list.performItemClick(null, 3, 3);
        assertFalse(dialog.isShowing());
        assertEquals(new File(folder, "b.jpg").getPath(), entry.getSummary());
    }

    @Test
    public void uncheckedPersonLeavesBlockedList() {
        // This preference persists to the default shared preferences under key blocked.
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(activity);
        Set<String> people = new HashSet<>(Arrays.asList("Ann", "Bob", "Cy"));
        preferences.edit().putStringSet("blocked", people).commit();
        AlertDialog dialog = (AlertDialog) tap("Notify new people");
        ListView list = dialog.getListView();
        // Which name sits in row 1 depends on set order, so the expected set drops whatever name
        // is shown there.
        people.remove(list.getItemAtPosition(1));
        // Clicking row 1 unchecks it, and OK then stores only the names still checked.
        list.performItemClick(list.getChildAt(1), 1, 1);
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals(people, preferences.getStringSet("blocked", null));

        // Reopening lists just the two remaining names, both checked again.
        list = ((AlertDialog) tap("Notify new people")).getListView();
        assertEquals(2, list.getCount());
        assertTrue(list.isItemChecked(0) && list.isItemChecked(1));
    }
}
