package com.draritro.christmaslivewallpaper;

import android.content.Context;
import android.os.Environment;

import java.io.File;

/**
 * Saved wallpapers live in one folder on external storage, each under the last segment of its
 * URL.
 */
public class StorageHelper {
    private static final String WALLPAPER_FOLDER = "ChristmasLiveWallpaper";

    /**
     * The folder sits at the top of shared external storage, e.g.
     * <root>/ChristmasLiveWallpaper/tree.gif.
     */
    public static File getWallpaperFile(String fileName, Context context) {
        return new File(new File(Environment.getExternalStorageDirectory(), WALLPAPER_FOLDER), fileName);
    }

    /**
     * Builds the same path as getWallpaperFile, so a file saved there is found here under the same
     * name.
     */
    public static boolean isFileExist(String fileName, Context context) {
        return getWallpaperFile(fileName, context).exists();
    }
}
