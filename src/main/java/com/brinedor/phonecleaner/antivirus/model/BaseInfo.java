/*
 * Base for update-check records: each subclass fills its fields from an AVLCheckUpdate, renders
 * them as text, and shares a byte-size formatter.
 */
package com.brinedor.phonecleaner.antivirus.model;

import com.cyroza.engine.AVLCheckUpdate;

public abstract class BaseInfo {
	public boolean isCheckUpdate = false;

	public abstract void analyInfo(AVLCheckUpdate checkUpdate);
	
	@Override
	public abstract String toString();

	/**
	 * Picks the largest unit reached. For example, 5,242,880 gives 5.0 MB, and 157,286,400 gives
	 * 150 MB because values over 100 drop the decimal. Anything below 1024 prints as whole bytes.
	 */
	protected static String convertFileSize(long fileSize) {
		String fileSizeString = "";
		long B = 1024 * 1024;
		long KB = B * 1024;
		if (fileSize >= KB) {
			fileSizeString = String.format("%.1f GB", (float) fileSize / KB);
		} else if (fileSize >= B) {
			float f = (float) fileSize / B;
			fileSizeString = String.format((f > 100 ? "%.0f MB" : "%.1f MB" ), (float) fileSize / B);
		} else if (fileSize >= 1024) {
			float f = (float) fileSize / 1024;
			fileSizeString = String.format((f > 100 ? "%.0f KB" : "%.1f KB" ), (float) fileSize / 1024);
		} else {
			fileSizeString = String.format("%d B", fileSize);
		}
		return fileSizeString;
	}
}
