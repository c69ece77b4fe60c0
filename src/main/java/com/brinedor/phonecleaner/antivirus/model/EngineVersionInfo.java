/*
 * Holds the engine update flag, version and readable size taken from an AVLCheckUpdate, and prints
 * them as a labelled multi-line string.
 */
package com.brinedor.phonecleaner.antivirus.model;

import com.cyroza.engine.AVLCheckUpdate;

public class EngineVersionInfo extends BaseInfo {
	private String engineVersion;
	private String engineSize;

	@Override
	public void analyInfo(AVLCheckUpdate checkUpdate) {
		// Needs a non-null check result. Only engine_update equal to 1 marks an update.
		isCheckUpdate = (checkUpdate.engine_update == 1 ? true : false);
		engineVersion = checkUpdate.engine_version;
		engineSize = super.convertFileSize(checkUpdate.engine_size);
	}
	
	@Override
	public String toString() {
		String result = "引擎是否需要更新: " + true + " \n引擎大小(MB): " + engineSize
				+ " \n引擎版本: " + engineVersion;
		return  result;
	}
}
