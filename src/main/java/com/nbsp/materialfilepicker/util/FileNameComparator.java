/*
 * Comparator that puts directories before files and sorts each group by name, ignoring case.
 * compare casts both arguments to File, so an element that is not a File throws
 * ClassCastException.
 */
package com.nbsp.materialfilepicker.util;

import java.io.File;
import java.util.Comparator;

public class FileNameComparator implements Comparator<Object> {

    public int compare(Object firstFile, Object secondFile) {
        return compareFiles((File) firstFile, (File) secondFile);
    }

    public int compareFiles(File firstFile, File secondFile) {
        // The same reference returns 0 right away; entries that are neither a directory nor a file
        // fall through to the name comparison.
        if (firstFile == secondFile) {
            return 0;
        } else if (firstFile.isDirectory() && secondFile.isFile()) {
            return -1;
        } else if (firstFile.isFile() && secondFile.isDirectory()) {
            return 1;
        } else {
            return firstFile.getName().compareToIgnoreCase(secondFile.getName());
        }
    }
}
