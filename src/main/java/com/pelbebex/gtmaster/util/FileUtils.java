package com.pelbebex.gtmaster.util;

import java.io.File;
import java.io.IOException;

/**
 * File creation and deletion for downloads.
 */
public class FileUtils {
    private static final String TAG = FileUtils.class.getName();

    /**
     * Creates the file and its missing parent folders; a failure is only logged.
     */
    public static void createFile(File file) {
        // The file must have a parent path, or getParentFile() is null. A failed mkdirs shows up
        // as the IOException below.
        file.getParentFile().mkdirs();
        try {
            file.createNewFile();
        } catch (IOException e) {
            Logger.error(TAG, "----createFile failed:" + e);
        }
    }

    public static boolean deleteFile(String path) {
        // False when the file is missing or could not be deleted; a folder goes only when empty.
        return new File(path).delete();
    }
}
