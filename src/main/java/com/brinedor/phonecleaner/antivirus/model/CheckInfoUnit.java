/*
 * Bundles engine and virus-library update details from one AVLCheckUpdate and reports which one,
 * if any, needs updating.
 */
package com.brinedor.phonecleaner.antivirus.model;

import android.content.Context;

import com.cyroza.engine.AVLCheckUpdate;

public class CheckInfoUnit extends BaseInfo {
	private static final String ERROR_CHECKUPDATE_IS_NULL = "ERROR_CHECKUPDATE_IS_NULL";
	public VirusVersionInfo virusVersionInfo;
	public EngineVersionInfo engineVersionInfo;
	private AVLCheckUpdate checkUpdate;
	private Context context;

	public CheckInfoUnit(Context context) {
		this.context = context;
	}

	@Override
	public void analyInfo(AVLCheckUpdate checkUpdate) {
		this.checkUpdate = checkUpdate;
		engineVersionInfo = new EngineVersionInfo();
		engineVersionInfo.analyInfo(checkUpdate);

		virusVersionInfo = new VirusVersionInfo();
		virusVersionInfo.analyInfo(checkUpdate);
	}

	private boolean isEngineNeedUpdate(AVLCheckUpdate avlCheckUpdate) {

		if (avlCheckUpdate == null) {
			throw new NullPointerException(ERROR_CHECKUPDATE_IS_NULL);
		}

		return  (avlCheckUpdate.engine_update == 1 ? true : false);
	}

	private boolean isVirusNeedUpdate(AVLCheckUpdate avlCheckUpdate) {

		if (avlCheckUpdate == null) {
			throw new NullPointerException(ERROR_CHECKUPDATE_IS_NULL);
		}

		return (avlCheckUpdate.virusLib_update == 1 ? true : false);
	}

	@Override
	public String toString() {
		String result = "";

		if (isEngineNeedUpdate(this.checkUpdate)) {
			result = engineVersionInfo.toString();
		} else if (isVirusNeedUpdate(this.checkUpdate)) {
			result = virusVersionInfo.toString();
		}else {
			result = "no_update";
		}
		return result;
	}

}
