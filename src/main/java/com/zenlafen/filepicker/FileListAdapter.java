/*
 * Adapter for file rows that shows a folder label and icon, or a file's size with either a
 * thumbnail or a generic icon. Thumbnails come from a shared bitmap cache keyed by path. A cache
 * miss for an image file starts an ImageLoadTask, whose handle is kept in the icon's tag so that a
 * recycled row can cancel it.
 */
package com.zenlafen.filepicker;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.format.Formatter;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import java.io.File;

import lynx.x.R;

public class FileListAdapter extends ArrayAdapter<FileItem> {

    public static final String[] IMAGE_EXTENSIONS = {".png", ".jpg", ".jpeg", ".gif", ".bmp"};
    static final ExtensionFileFilter IMAGES = new ExtensionFileFilter(IMAGE_EXTENSIONS);
    private static BitmapCache cache;
    private static int iconSize;

    public FileListAdapter(Context context) {
        super(context, R.layout.file_row);
        // Converts 48 density-independent pixels to screen pixels, for example 96 at density 2.
        iconSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 48,
                context.getResources().getDisplayMetrics());
        // The cache limit is one eighth of the heap ceiling in kibibytes, for example 32768 for a
        // 256 MiB heap. Both statics are replaced by each new adapter.
        cache = new BitmapCache(this, (int) (Runtime.getRuntime().maxMemory() / 1024 / 8));
    }

    static int getIconSize() {
        return iconSize;
    }

    static void addBitmapToCache(String key, Bitmap bitmap) {
        if (bitmap != null) {
            cache.put(key, bitmap);
        }
    }

    static Bitmap decodeScaledBitmap(String path, int width, int height) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // The first pass reads only the image dimensions into options.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        options.inSampleSize = 1;
        // Double the sample size while halving again still leaves both sides at least the
        // requested size. A 200x100 image asked for 48x48 stops at 2, because 4 would give height
        // 25, and decodes to 100x50.
        while (options.outWidth / (options.inSampleSize * 2) >= width
                && options.outHeight / (options.inSampleSize * 2) >= height) {
            options.inSampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(path, options);
    }

    @Override
    public View getView(int position, View row, ViewGroup parent) {
        if (row == null) {
            row = LayoutInflater.from(getContext()).inflate(R.layout.file_row, parent, false);
            // The holder is kept in the row's tag and reused whenever the row is recycled.
            row.setTag(new FileViewHolder(this, row));
        }
        FileViewHolder holder = (FileViewHolder) row.getTag();
        FileItem item = getItem(position);
        holder.nameView.setText(item.getName());
        holder.progressBar.setVisibility(View.GONE);
        // A recycled row may still be loading another item's thumbnail, so cancel that load
        // without interrupting it before the row is reused.
        if (holder.iconView.getTag() instanceof ImageLoadTask) {
            ((ImageLoadTask) holder.iconView.getTag()).cancel(false);
        }
        if (item.isDirectory()) {
            holder.typeView.setText(R.string.folder);
            holder.iconView.setImageResource(R.drawable.folder);
            return row;
        }
        holder.typeView.setText(Formatter.formatShortFileSize(getContext(), item.getSize()));
        // A cache hit skips both the image test and a new load. Non-image files get the generic
        // icon.
        Bitmap cached = cache.get(item.getPath());
        if (cached != null) {
            holder.iconView.setImageBitmap(cached);
        } else if (IMAGES.accept(new File(item.getPath()))) {
            holder.iconView.setTag(new ImageLoadTask(holder.iconView, holder.progressBar).execute(item.getPath()));
        } else {
            holder.iconView.setImageResource(R.drawable.file);
        }
        return row;
    }
}
