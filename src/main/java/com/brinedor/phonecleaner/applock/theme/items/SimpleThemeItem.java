/*
 * Minimal DecorateInfo subclass that adds a single public name field.
 */
package com.brinedor.phonecleaner.applock.theme.items;

public class SimpleThemeItem extends DecorateInfo {
    private static final long serialVersionUID = -4572559285108929764L;
    public String name;
}
