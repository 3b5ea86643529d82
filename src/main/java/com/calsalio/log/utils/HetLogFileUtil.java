package com.calsalio.log.utils;

import android.os.Environment;

import java.io.File;
import java.io.IOException;
import java.util.Arrays;
import java.util.List;

public class HetLogFileUtil {
    /**
     * A tester drops this file on the storage to mark a test device: its logs are not uploaded.
     */
    public static boolean checkUploadBehindDoorTag() {
        return new File(Environment.getExternalStorageDirectory(), "HetLog/test.tag").exists();
    }

    public static void deleteFile(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteFile(child);
            }
        }
        file.delete();
    }

    /**
     * The files of a folder sorted by name, so the newest log (its name holds its time) is last;
     * null when the folder does not exist.
     */
    public static List<File> orderByName(String dirPath) {
        File[] files = new File(dirPath).listFiles();
        if (files == null) {
            return null;
        }
        Arrays.sort(files);
        return Arrays.asList(files);
    }

    /**
     * @param unit 1 B, 2 KB, 3 MB, 4 GB
     */
    public static double getFileOrFilesSize(String filePath, int unit) {
        return getSize(new File(filePath)) / Math.pow(1024, unit - 1);
    }

    private static long getSize(File file) {
        File[] children = file.listFiles();
        if (children == null) {
            return file.length();
        }
        long size = 0;
        for (File child : children) {
            size += getSize(child);
        }
        return size;
    }

    /**
     * Creates the file with its parent folders.
     */
    public static void createDipPath(String filePath) {
        File file = new File(filePath);
        file.getParentFile().mkdirs();
        try {
            file.createNewFile();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
