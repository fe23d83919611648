/*
 * File filter that lets through readable directories and any file whose name ends with one of the
 * given suffixes.
 */
package com.zenlafen.filepicker;

import java.io.File;
import java.io.FileFilter;

public class ExtensionFileFilter implements FileFilter {
    private final String[] extensions;

    ExtensionFileFilter(String[] extensions) {
        this.extensions = extensions;
    }

    @Override
    public boolean accept(File fileEntry) {
        if (fileEntry.isDirectory() && fileEntry.canRead()) {
            return true;
        }

        for (String suffix : extensions) {
            // Only the file name is lowercased, so suffixes match only if passed in lowercase:
            // "PHOTO.JPG" passes with ".jpg" but not with ".JPG".
            if (fileEntry.getName().toLowerCase().endsWith(suffix)) {
                return true;
            }
        }
        return false;
    }
}
