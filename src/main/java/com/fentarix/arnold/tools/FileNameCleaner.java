package com.fentarix.arnold.tools;

/**
 * Removes from a name the characters that file names may not hold.
 */
public class FileNameCleaner {

    public static String cleanFileName(String name) {
        return name.replaceAll("[\\\\/:*?\"<>|\\p{Cntrl}]", "");
    }
}
