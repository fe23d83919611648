/*
 * Robolectric unit tests of the file picker pieces: the extension filter and item ordering, the
 * bitmap downsampling rule, and how the thumbnail task behaves once its image view has been
 * collected.
 */
package com.zenlafen.filepicker;

import static org.junit.Assert.*;

import android.graphics.Bitmap;
import android.widget.ImageView;
import android.widget.ProgressBar;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class FilePickerTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * Builds a bare item with only a name and a folder flag, which is enough for sorting.
     */
    private static FileItem item(String name, boolean directory) {
        FileItem item = new FileItem();
        item.setName(name);
        item.setDirectory(directory);
        return item;
    }

    @Test
    public void filterPassesFoldersAndSuffixesAndItemsSortFoldersFirstIgnoringCase() throws Exception {
        ExtensionFileFilter filter = new ExtensionFileFilter(new String[] {".png", ".jpg"});
        // A folder passes whatever its name, suffixes match while ignoring case, and a name that
        // is only the extension without its dot fails.
        assertTrue(filter.accept(folder.newFolder("photos.txt")));
        assertTrue(filter.accept(folder.newFile("a.PNG")));
        assertTrue(filter.accept(folder.newFile("b.jpg")));
        assertFalse(filter.accept(folder.newFile("c.txt")));
        assertFalse(filter.accept(folder.newFile("png")));

        // Expected order puts folders before files and ignores case within each group, so B
        // precedes c and a precedes Z.
        FileItem file = item("a", false), upper = item("B", true), lower = item("c", true), other = item("Z", false);
        List<FileItem> items = new ArrayList<>(Arrays.asList(other, lower, file, upper));
        Collections.sort(items);
        assertEquals(Arrays.asList(upper, lower, file, other), items);
    }

    @Test
    public void decodeScaledBitmapHalvesWhileBothSidesStayLargeEnough() throws Exception {
        File image = folder.newFile("wide.png");
        try (FileOutputStream out = new FileOutputStream(image)) {
            Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // A 200x100 image asked for 48x48 halves once to 100x50. Asking for 101 wide leaves no
        // room to halve, so the full width comes back.
        Bitmap half = FileListAdapter.decodeScaledBitmap(image.getPath(), 48, 48);
        assertEquals(100, half.getWidth());
        assertEquals(50, half.getHeight());
        assertEquals(200, FileListAdapter.decodeScaledBitmap(image.getPath(), 101, 50).getWidth());
    }

    @Test
    public void thumbnailTaskSkipsViewsCollectedWhileItRuns() throws Exception {
        WeakReference<ImageView> probe = new WeakReference<>(new ImageView(RuntimeEnvironment.getApplication()));
        ImageLoadTask task = new ImageLoadTask(probe.get(), new ProgressBar(RuntimeEnvironment.getApplication()));
        // The view is reachable only through the probe and the task, so it can be collected only
        // if the task holds it weakly. The loop gives up after 100 collection attempts.
        for (int i = 0; probe.get() != null && i < 100; i++) {
            System.gc();
        }
        assertNull(probe.get());
        // With the view gone, the background step yields null, and posting a bitmap must not
        // throw.
        assertNull(task.doInBackground(folder.newFile("a.png").getPath()));
        task.onPostExecute(Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888));
    }
}
