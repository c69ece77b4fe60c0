/*
 * Data holder extending DecorateInfo: public fields and a fixed serialVersionUID, with no logic of
 * its own.
 */
package com.brinedor.phonecleaner.applock.theme.items;

public class ImageThemeItem extends DecorateInfo {
    private static final long serialVersionUID = -8986264706610770405L;
    public String label;
    public String path;
    public String name;
    public int width;
    public int height;
    public float scale;
}
