/*
 * Dialog that lists one folder at a time through a FileListAdapter, filtered by the given
 * extensions. Tapping a folder row, including the '..' row, relists in place. Tapping a file
 * reports its path and name to the listener and dismisses the dialog. Image files in each listing
 * get a PreloadBitmapTask as the folder is read.
 */
package com.zenlafen.filepicker;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import lynx.x.R;

public class FilePickerDialog extends Dialog implements AdapterView.OnItemClickListener {

    private final ExtensionFileFilter filter;
    private final FilePickedListener listener;
    private final FileListAdapter adapter;

    public FilePickerDialog(Context context, File folder, String[] extensions, FilePickedListener listener) {
        super(context);
        // The layout must be set before the findViewById calls below can find the list and the
        // cancel button.
        setContentView(R.layout.filepicker);
        this.filter = new ExtensionFileFilter(extensions);
        this.listener = listener;
        this.adapter = new FileListAdapter(context);
        ListView list = findViewById(android.R.id.list);
        list.setAdapter(adapter);
        list.setOnItemClickListener(this);
        findViewById(R.id.cancel_button).setOnClickListener(new CancelClickListener(this));
        showFolder(folder);
    }

    private void showFolder(File folder) {
        List<FileItem> items = new ArrayList<>();
        File[] files = folder.listFiles(filter);
        // listFiles gives null when the folder cannot be listed, which shows an empty listing
        // instead of failing.
        for (File file : files == null ? new File[0] : files) {
            FileItem item = newItem(file, file.getName());
            items.add(item);
            if (!item.isDirectory() && FileListAdapter.IMAGES.accept(file)) {
                new PreloadBitmapTask().execute(item.getPath());
            }
        }
        // Sorting comes before the '..' entry is added, so that entry always stays first. At a
        // root with no parent there is no '..' row.
        Collections.sort(items);
        if (folder.getParentFile() != null) {
            items.add(0, newItem(folder.getParentFile(), ".."));
        }
        // Replaces the previous listing in the same adapter.
        adapter.clear();
        adapter.addAll(items);
    }

    private static FileItem newItem(File file, String name) {
        FileItem item = new FileItem();
        item.setName(name);
        item.setPath(file.getPath());
        item.setDirectory(file.isDirectory());
        // For folders the length goes unused, since directory rows show a folder label instead of
        // a size.
        item.setSize(file.length());
        return item;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        FileItem item = adapter.getItem(position);
        if (item.isDirectory()) {
            showFolder(new File(item.getPath()));
        } else {
            listener.onFilePicked(item.getPath(), item.getName());
            dismiss();
        }
    }
}
