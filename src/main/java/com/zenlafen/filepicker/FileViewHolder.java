/*
 * Holds the name, type, icon and progress-bar views of one list row, looked up once by id,
 * together with the owning FileListAdapter.
 */
package com.zenlafen.filepicker;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import lynx.x.R;

class FileViewHolder {
    final FileListAdapter adapter;
    TextView nameView;
    ImageView iconView;
    TextView typeView;
    ProgressBar progressBar;
    /**
     * The row must come from a layout that has these ids, because findViewById returns null for
     * any id it cannot find.
     */
    FileViewHolder(FileListAdapter adapter, View row) {
        this.adapter = adapter;
        this.nameView = row.findViewById(R.id.fname);
        this.typeView = row.findViewById(R.id.ftype);
        this.iconView = row.findViewById(R.id.image_type);
        this.progressBar = row.findViewById(R.id.progress_bar);
    }
}
