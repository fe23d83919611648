/*
 * Holds a bitmap, canvas and scale tied to one fixed ColorPickerView; code outside this class can
 * build it only through the AccessMarker constructor.
 */
package com.zenlafen.colorpicker;

import android.graphics.Bitmap;
import android.graphics.Canvas;

/**
 * Offscreen drawing state belonging to a ColorPickerView.
 */
class PickerCanvasHolder {
    Bitmap bitmap;
    float scale;
    Canvas canvas;
    final ColorPickerView view;
    
    private PickerCanvasHolder(ColorPickerView view) {
        this.view = view;
    }

    PickerCanvasHolder(ColorPickerView view, AccessMarker marker) {
        this(view);
    }
}
