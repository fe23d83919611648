/*
 * LRU cache of bitmaps by string key, with capacity counted in kilobytes.
 */
package com.zenlafen.filepicker;

import android.graphics.Bitmap;
import android.util.LruCache;

class BitmapCache extends LruCache<String, Bitmap> {

	final FileListAdapter owner;

	BitmapCache(FileListAdapter caller, int maxSize) {
		super(maxSize);
		owner = caller;
	}

	// Entries are measured in kilobytes.
	protected int measureBitmap(String key, Bitmap bitmap) {
		// Integer division: a bitmap under 1024 bytes weighs zero against maxSize.
		return bitmap.getByteCount() / 1024;
	}

	@Override
	protected int sizeOf(String key, Bitmap value) {
		return measureBitmap(key, value);
	}
}
