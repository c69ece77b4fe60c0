package com.brinedor.phonecleaner.applock.theme.items;

/**
 * Number flip clock decoration: like FlipClockInfo, plus which part of the time it shows (count).
 */
public class FlipClockNumInfo extends DecorateInfo {
    private static final long serialVersionUID = 1L;

    public String name;
    public float scale;
    public String label;
    public String extra;
    public int count;
}
