/*
 * DecorateInfo subclass made only of public fields, with a fixed serialVersionUID and no behavior.
 */
package com.brinedor.phonecleaner.applock.theme.items;

public class NumberThemeItem extends DecorateInfo {
    private static final long serialVersionUID = 4565717548607584988L;

    public int code;
    public float ratio;
    public String label;
    public boolean selected;
    public String fileName;
}
