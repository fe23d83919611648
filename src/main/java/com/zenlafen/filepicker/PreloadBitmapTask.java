/*
 * Decodes an image file in the background at the adapter's icon size and caches it under its path,
 * without touching any view.
 */
package com.zenlafen.filepicker;

import android.graphics.Bitmap;
import android.os.AsyncTask;

class PreloadBitmapTask extends AsyncTask<String, Void, Bitmap> {

	protected Bitmap loadBitmap(String... loadPathName) {
		int iconWidth = FileListAdapter.getIconSize();
		Bitmap bitmap = FileListAdapter
				.decodeScaledBitmap(loadPathName[0], iconWidth, iconWidth);
		FileListAdapter.addBitmapToCache(loadPathName[0], bitmap);
		return bitmap;
	}

	@Override
	protected Bitmap doInBackground(String... param) {
		return loadBitmap(param);
	}
}
