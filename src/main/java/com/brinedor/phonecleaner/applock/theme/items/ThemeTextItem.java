package com.brinedor.phonecleaner.applock.theme.items;

/**
 * DecorateInfo subclass holding three public string fields and no behavior.
 */
public class ThemeTextItem extends DecorateInfo {
    private static final long serialVersionUID = -6840495099549824593L;
    public String title;
    public String subtitle;
    public String url;
}
