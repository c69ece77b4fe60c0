/*
 * One intruder event: photo path, two time strings and package name, stored in lists by
 * IntruderManager as JSON.
 */
package com.brinedor.phonecleaner.applock.model;

import java.io.Serializable;

public class IntruderModel implements Serializable{
	private static final long serialVersionUID = -6146063326528704157L;
	public String photoFilePath;
	public String intruderShortTime;
	public String intruderLongTime;
	public String intrudePackageName;

}
