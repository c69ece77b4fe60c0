/*
 * Serializable number-button style: an integer id plus icon, foreground and mask URL strings.
 */
package com.brinedor.phonecleaner.applock.model;

import java.io.Serializable;

public class NumberStyleModel implements Serializable {
	private static final long serialVersionUID = -5612969555785193906L;
	public int numberStyleId;
	public String icon;
	public String foreUrl;
	public String maskUrl;

}
