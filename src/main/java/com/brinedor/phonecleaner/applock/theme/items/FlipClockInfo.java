package com.brinedor.phonecleaner.applock.theme.items;

/**
 * Flip-card clock decoration: text size (scale), font path (label), split image path (extra) and
 * time format (name) and split dot size (count).
 */
public class FlipClockInfo extends DecorateInfo {
    private static final long serialVersionUID = 1L;

    public float scale;
    public String label;
    public String extra;
    public String name;
    public int count;
}
