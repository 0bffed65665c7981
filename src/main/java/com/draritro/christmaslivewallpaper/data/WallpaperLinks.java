/*
 * Holds one wallpaper entry: a name, a thumbnail URL, a full-size URL, a category and a size
 * label. It is built once through the constructor and then only read through getters.
 */
package com.draritro.christmaslivewallpaper.data;

public class WallpaperLinks {
    private String smallURL;
    private String bigURL;
    private String category;
    private String size;

    public String getBigURL() {
        return bigURL;
    }

    public String getSmallURL() {
        return smallURL;
    }

    public String getSize() {
        return size;
    }

    public String getCategory() {
        return category;
    }

    public String getName() {
        return mName;
    }

    private String mName;
    /**
     * Argument order is name, smallURL, bigURL, category, size, which is easy to swap because all
     * five are Strings.
     */
    public WallpaperLinks(String name,String smallURL,String bigURL,String category,String size)
    {
        this.mName = name;
        this.smallURL = smallURL;
        this.bigURL = bigURL;
        this.category = category;
        this.size = size;
    }
}
