package com.zenlafen.colorpicker;

/**
 * Marker type taken by the package-private PickerCanvasHolder constructor.
 */
class AccessMarker {

}
