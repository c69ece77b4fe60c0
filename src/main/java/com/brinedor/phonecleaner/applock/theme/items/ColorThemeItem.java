/*
 * Plain data holder extending DecorateInfo, with public fields only and no behavior of its own.
 */
package com.brinedor.phonecleaner.applock.theme.items;

public class ColorThemeItem extends DecorateInfo {
    private static final long serialVersionUID = 2960346165435265718L;
    public String name;
    public int color;
    public float alpha;
    public String label;
    public int index;
}
