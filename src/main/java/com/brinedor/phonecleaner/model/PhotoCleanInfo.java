/*
 * Serializable bean for one photo in the cleaning list: file path, checked flag, capture time,
 * size and row index, each with a plain getter and setter. takeTime and size are boxed Long
 * values, so they stay null until set, and unboxing them before that throws a
 * NullPointerException.
 */
package com.brinedor.phonecleaner.model;

import java.io.Serializable;

public class PhotoCleanInfo implements Serializable {

	private static final long serialVersionUID = 1427195926639873647L;
	private String path;
	private boolean checked;
	private Long takeTime;
	private Long size;
	private int rowIndex;

	public String getPath() {
		return path;
	}

	public void setPath(String path) {
		this.path = path;
	}

	public boolean isChecked() {
		return checked;
	}

	public void setChecked(boolean checked) {
		this.checked = checked;
	}

	public Long getTakeTime() {
		return takeTime;
	}

	public void setTakeTime(Long takeTime) {
		this.takeTime = takeTime;
	}

	public Long getSize() {
		return size;
	}

	public void setSize(Long size) {
		this.size = size;
	}

	public int getRowIndex() {
		return rowIndex;
	}

	public void setRowIndex(int rowIndex) {
		this.rowIndex = rowIndex;
	}
}
