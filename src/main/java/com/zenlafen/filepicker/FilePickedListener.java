/*
 * Callback that receives a picked entry's path and name as two separate strings.
 */
package com.zenlafen.filepicker;

public interface FilePickedListener {
    void onFilePicked(String path, String name);
}
