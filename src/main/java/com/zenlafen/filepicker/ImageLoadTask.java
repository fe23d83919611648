/*
 * Decodes one image file off the UI thread into a square thumbnail and shows it in an ImageView.
 * onPreExecute clears the view and shows a red-tinted spinner, doInBackground decodes, and
 * onPostExecute hides the spinner and sets the result.
 */
package com.zenlafen.filepicker;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.AsyncTask;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import java.lang.ref.WeakReference;

public class ImageLoadTask extends AsyncTask<String, Void, Bitmap> {

	/**
	 * Weak references keep the task from holding the views alive; a cleared reference makes
	 * loading or display do nothing.
	 */
	private WeakReference<ImageView> imageViewRef;
	private WeakReference<ProgressBar> progressBarRef;

	ImageLoadTask(ImageView iv, ProgressBar pb) {
		imageViewRef = new WeakReference<ImageView>(iv);
		progressBarRef = new WeakReference<ProgressBar>(pb);
	}

	protected Bitmap loadBitmap(String... loadPathName) {
		ImageView imageView = imageViewRef.get();
		if (imageView == null) {
			return null;
		}
		// Converts 48dp to pixels using the view's display density, for example 96 px at density
		// 2.0, and uses it as both width and height.
		int iconWidth = (int) TypedValue.applyDimension(
				TypedValue.COMPLEX_UNIT_DIP, 48, imageView
						.getResources().getDisplayMetrics());
		return FileListAdapter.decodeScaledBitmap(loadPathName[0], iconWidth, iconWidth);
	}

	protected void showBitmap(Bitmap bitmap) {
		ProgressBar progressBar = progressBarRef.get();
		ImageView imageView = imageViewRef.get();
		if (progressBar == null || imageView == null) {
			return;
		}
		progressBar.setVisibility(View.GONE);
		imageView.setColorFilter(null);
		imageView.setImageBitmap(bitmap);
	}

	@Override
	protected Bitmap doInBackground(String... param) {
		return loadBitmap(param);
	}

	@Override
	protected void onPostExecute(Bitmap result) {
		showBitmap(result);
	}

	@Override
	protected void onPreExecute() {
		progressBarRef.get().setVisibility(View.VISIBLE);
		progressBarRef.get().getIndeterminateDrawable()
				.setColorFilter(Color.RED, PorterDuff.Mode.MULTIPLY);
		imageViewRef.get().setColorFilter(null);
		imageViewRef.get().setImageBitmap(null);
	}
}
