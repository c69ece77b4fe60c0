/*
 * Data holder extending DecorateInfo that carries public fields and a fixed serialVersionUID,
 * without any methods.
 */
package com.brinedor.phonecleaner.applock.theme.items;

public class FlagThemeItem extends DecorateInfo {
    private static final long serialVersionUID = -1954537266345077339L;
    public String name;
    public boolean enabled;
    public int order;
    public float opacity;
    public String label;
    public int level;
}
