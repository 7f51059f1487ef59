/*
 * Reports and clears Glide's image cache in the app's internal cache directory. The size is the
 * recursive byte total of that folder, formatted with one decimal and a unit. Clearing empties
 * Glide's memory cache and deletes the folder's contents but keeps the folder itself.
 */
package com.selbelor.beerepair_user.utils;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.cache.DiskCache;

import java.io.File;
import java.util.Locale;

/**
 * Glide 图片缓存大小与清理
 */
public class GlideCacheUtil {

    private static GlideCacheUtil instance;

    public static GlideCacheUtil getInstance() {
        if (instance == null) {
            instance = new GlideCacheUtil();
        }
        return instance;
    }

    private File cacheDir(Context context) {
        // Glide's default internal disk cache folder; a cache placed anywhere else is not counted
        // or cleared by this class.
        return new File(context.getCacheDir(), DiskCache.Factory.DEFAULT_DISK_CACHE_DIR);
    }

    /** 例如 "12.3MB"、"0.0B" */
    public String getCacheSize(Context context) {
        return formatSize(folderSize(cacheDir(context)));
    }

    /** 清除内存缓存和磁盘缓存文件 */
    public void clearImageAllCache(Context context) {
        // Glide's clearMemory has to be called on the main thread, while the file deletion below
        // runs on whichever thread calls this.
        Glide.get(context).clearMemory();
        deleteContents(cacheDir(context));
    }

    private long folderSize(File file) {
        if (file == null || !file.exists()) return 0;
        if (file.isFile()) return file.length();
        long size = 0;
        File[] children = file.listFiles();
        // listFiles returns null for an unreadable directory, which then counts as 0 bytes.
        if (children != null) {
            for (File child : children) {
                size += folderSize(child);
            }
        }
        return size;
    }

    private void deleteContents(File dir) {
        File[] children = dir.listFiles();
        if (children == null) return;
        for (File child : children) {
            if (child.isDirectory()) deleteContents(child);
            // Delete results are ignored, so files that cannot be deleted still count in the next
            // getCacheSize.
            child.delete();
        }
    }

    private String formatSize(long bytes) {
        double size = bytes;
        String[] units = {"B", "KB", "MB", "GB"};
        int i = 0;
        // Divides until the value is below 1024 or the units run out: 1536 bytes gives "1.5KB",
        // 5242880 gives "5.0MB", and anything past GB stays in GB.
        while (size >= 1024 && i < units.length - 1) {
            size /= 1024;
            i++;
        }
        return String.format(Locale.US, "%.1f%s", size, units[i]);
    }
}
