/*
 * Plain DecorateInfo subclass that holds public fields only and defines no methods.
 */
package com.brinedor.phonecleaner.applock.theme.items;

public class ListThemeItem extends DecorateInfo {
    private static final long serialVersionUID = -5540134363416442756L;
    public int count;
    public float weight;
    public String name;
    public int position;
    public String label;
}
