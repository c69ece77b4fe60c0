package com.brinedor.phonecleaner.applock.theme.items;

/**
 * Data holder extending DecorateInfo, with the same public fields as ThemeStyleB and no methods.
 */
public class ThemeStyleA extends DecorateInfo {
    private static final long serialVersionUID = 941430126002180831L;
    public String name;
    public int width;
    public int height;
    public int count;
    public float scale;
    public String label;
    public String extra;
}
