package com.zaldatra.wskj.util;

import android.content.Context;

import com.zaldatra.wskj.WSKJApplication;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

/**
 * Text files: named JSON stores in the app's storage folder (saveJson / getJsonFromSD), and text
 * at a given path (saveData / getDataByPath). A missing or unreadable file reads as "".
 */
public class FileUtil {

    private static File getJsonDir() {
        Context context = WSKJApplication.getContext();
        File dir = context.getExternalFilesDir("json");
        if (dir == null) {
            dir = new File(context.getFilesDir(), "json");
        }
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }

    /** Stores json under name, replacing what was there. */
    public static void saveJson(String name, String json) {
        saveData(new File(getJsonDir(), name + ".json").getAbsolutePath(), json);
    }

    /** The json stored under name, "" when none. */
    public static String getJsonFromSD(String name) {
        return getDataByPath(new File(getJsonDir(), name + ".json").getAbsolutePath());
    }

    /** Writes data as UTF-8 to the file at path, creating its folder. */
    public static void saveData(String path, String data) {
        File file = new File(path);
        File parent = file.getParentFile();
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write((data == null ? "" : data).getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public static String getDataByPath(String path) {
        File file = new File(path);
        if (!file.exists()) {
            return "";
        }
        try (InputStream in = new FileInputStream(file); ByteArrayOutputStream out = new ByteArrayOutputStream()) {
            byte[] buffer = new byte[4096];
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
            return out.toString("UTF-8");
        } catch (IOException e) {
            e.printStackTrace();
            return "";
        }
    }

    public static boolean deleteFile(String path) {
        File file = new File(path);
        return file.isFile() && file.delete();
    }

    /** Deletes the folder at path with everything in it. */
    public static void deleteFolder(String path) {
        deleteFolder(new File(path));
    }

    private static void deleteFolder(File file) {
        if (!file.exists()) {
            return;
        }
        if (file.isDirectory()) {
            File[] children = file.listFiles();
            if (children != null) {
                for (File child : children) {
                    deleteFolder(child);
                }
            }
        }
        file.delete();
    }
}
