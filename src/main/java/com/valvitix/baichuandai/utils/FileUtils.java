package com.valvitix.baichuandai.utils;

import java.io.File;

/**
 * Removes the files the app downloaded or cached.
 */
public class FileUtils {

    /** Deletes the files directly inside directory; the directory itself stays. */
    public static void deleteFilesByDirectory(File directory) {
        File[] files = directory.listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            file.delete();
        }
    }
}
