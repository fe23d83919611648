/*
 * Callback that is handed the selected color as an int value.
 */
package com.zenlafen.colorpicker;

public interface OnColorSelectedListener {
	void onColorSelected(int selectedColor);
}
