package com.sellavel.mp3merger.helper;

import android.content.Context;
import android.widget.Toast;

import java.io.File;
import java.util.ArrayList;

/**
 * Names of the app's folders under external storage, and small file and text helpers.
 */
public class FileHelper {
    public static String appFolderName = "AudioMergeCut";
    public static String mergedFolderName = "Merged";
    public static String trimmedFolder = "Trimmed";

    /**
     * The paths of the files in the folder, empty when the folder is missing.
     */
    public static ArrayList getFileList(File folder) {
        ArrayList paths = new ArrayList();
        File[] files = folder.listFiles();
        if (files != null) {
            for (File file : files) {
                if (file.isFile()) {
                    paths.add(file.getAbsolutePath());
                }
            }
        }
        return paths;
    }

    public static void showToast(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    /**
     * Milliseconds as m:ss, or h:mm:ss from one hour on. For example, 83000 gives "1:23".
     */
    public static String formatDuration(long ms) {
        long seconds = ms / 1000;
        if (seconds >= 3600) {
            return String.format("%d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60);
        }
        return String.format("%d:%02d", seconds / 60, seconds % 60);
    }
}
