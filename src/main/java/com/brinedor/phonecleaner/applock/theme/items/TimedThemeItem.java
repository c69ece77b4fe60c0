package com.brinedor.phonecleaner.applock.theme.items;

/**
 * Plain DecorateInfo subclass with public fields only, a fixed serialVersionUID and no methods.
 */
public class TimedThemeItem extends DecorateInfo {
    private static final long serialVersionUID = 4181480429130587836L;
    public float speed;
    public String title;
    public int duration;
    public int priority;
    public String note;
}
