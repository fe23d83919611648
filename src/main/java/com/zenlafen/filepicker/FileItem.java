/*
 * Holds one listing entry's name, path, size and directory flag, and gives entries a natural order
 * so a list of them sorts with directories first, then alphabetically ignoring case.
 */
package com.zenlafen.filepicker;

import android.support.annotation.NonNull;

public class FileItem implements Comparable {
    private String name;
    private boolean directory;
    private String path;
    private long size;

    // Directories sort before files; within each group names compare case-insensitively.
    public int compareItems(@NonNull FileItem compareTo){
        if(compareTo.isDirectory() && isDirectory()){
            return name.toLowerCase().compareTo(compareTo.getName().toLowerCase());
        }else if(!compareTo.isDirectory() && !isDirectory()){
            return name.toLowerCase().compareTo(compareTo.getName().toLowerCase());
        }else if(compareTo.isDirectory()){
            return 1;
        }else {
            return -1;
        }
    }

    String getName() {
        return name;
    }

    void setName(String name) {
        this.name = name;
    }

    public long getSize() {
        return size;
    }
    public void setSize(long size) {
        this.size = size;
    }

    String getPath() {
        return path;
    }

    void setPath(String path) {
        this.path = path;
    }

    boolean isDirectory() {
        return directory;
    }

    void setDirectory(boolean directory) {
        this.directory = directory;
    }

    @Override
    public int compareTo(@NonNull Object another) {
        // Casts without checking, so comparing against anything other than a FileItem throws
        // ClassCastException.
        return compareItems((FileItem)another);
    }
}
