package com.brinedor.phonecleaner.applock.theme.items;

/**
 * Data holder extending DecorateInfo, with the same public fields as ThemeStyleA and no methods.
 */
public class ThemeStyleB extends DecorateInfo {
    private static final long serialVersionUID = -8829200602846721335L;
    public String name;
    public int width;
    public int height;
    public int count;
    public float scale;
    public String label;
    public String extra;
}
