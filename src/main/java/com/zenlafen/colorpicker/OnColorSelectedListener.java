package com.zenlafen.colorpicker;

public interface OnColorSelectedListener {
	public abstract void onColorSelected(final int selectedColor);
}
