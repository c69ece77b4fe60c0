/*
 * Holds the virus-library update flag, version and readable size from an AVLCheckUpdate, and
 * prints them as a labelled multi-line string.
 */
package com.brinedor.phonecleaner.antivirus.model;

import com.cyroza.engine.AVLCheckUpdate;

public class VirusVersionInfo extends BaseInfo {

	private String virusSize;
	private String virusVersion;

	@Override
	public void analyInfo(AVLCheckUpdate checkUpdate) {
		// Needs a non-null check result. Only virusLib_update equal to 1 marks an update.
		isCheckUpdate = (checkUpdate.virusLib_update == 1 ? true : false);
		virusVersion = checkUpdate.virusLib_version;
		virusSize = super.convertFileSize(checkUpdate.virusLib_size);
	}

	@Override
	public String toString() {
		String result = "病毒库是否需要更新: " + true + " \n病毒库大小(MB): " + virusSize
				+ " \n病毒库版本: " + virusVersion ;
		return  result;
	}

}
