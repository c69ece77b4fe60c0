/*
 * Serializable scan log record: time text, scan type, total, warning and virus counts, and a
 * numeric time ID.
 */
package com.brinedor.phonecleaner.model;

import java.io.Serializable;

public class LogInfo implements Serializable {

	private static final long serialVersionUID = -2240573004646396004L;
	public String time;
	public int scanType;
	public int total;
	public int warnNum;
	public int virusNum;
	public long timeId;

}
