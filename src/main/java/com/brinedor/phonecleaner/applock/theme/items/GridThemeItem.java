/*
 * Plain DecorateInfo subclass made only of public fields, with no methods or validation.
 */
package com.brinedor.phonecleaner.applock.theme.items;

public class GridThemeItem extends DecorateInfo{
    private static final long serialVersionUID = -2576148841535210109L;
    public int columns;
    public float spacing;
    public int rows;
    public int padding;
    public String label;
}
