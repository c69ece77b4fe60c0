/*
 * Decides whether this app should run its charge lock by scanning a shared charge directory,
 * normally DCIM/.brinedor_charge on external storage, for folders named after packages.
 * updateChargeState asks hasOtherAppFolders, then stores the answer both in the static noOtherApp
 * and in the chargeLockNeedChargeLock preference. When no other app is found, it also creates a
 * folder named after its own package in that directory. getChargeDir resolves the directory path
 * once and caches it in a static field for later calls.
 */
package com.brinedor.phonecleaner.battery.core;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Environment;

import com.brinedor.phonecleaner.config.PrefKeys;
import com.brinedor.phonecleaner.utils.PrefsUtils;

import java.io.File;

public class ChargeFolderManager {
	/**
	 * Written only by updateChargeState, and false until that runs.
	 */
	public static boolean noOtherApp=false;
	private static String FOLDER_NAME=".brinedor_charge";
	private static String cachedDir=null;
	public static void updateChargeState(Context context){
		try{
		if(hasOtherAppFolders(context)){
			noOtherApp=false;
			PrefsUtils.putBoolean(PrefKeys.chargeLockNeedChargeLock, noOtherApp);
		}else{
			noOtherApp=true;
			PrefsUtils.putBoolean(PrefKeys.chargeLockNeedChargeLock, noOtherApp);
			// With its own folder present, later scans that reach it return false.
			createOwnPackageDir(context);
		}
		}catch(Throwable t){
			t.printStackTrace();
		}
	}

	/**
	 * Returns the cached directory once resolved, recreating it if it was deleted. Prefers
	 * DCIM/.brinedor_charge/ on mounted external storage, otherwise a private "Download" dir.
	 * Returns null on any failure.
	 */
	private static String getChargeDir(Context context){
		String chargeDir=null;
		try{
		if(cachedDir!=null&&cachedDir.length()>0){
			File f = new File(cachedDir);
			if(!f.exists()){
				f.mkdirs();
			}
			chargeDir=cachedDir;
		}else{
			boolean sdCardExist = Environment.getExternalStorageState().equals(
					Environment.MEDIA_MOUNTED); // 判断sd卡是否存在
			if (sdCardExist) {
				chargeDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM)
						.toString() + "/"+FOLDER_NAME+"/";// DCIM下的目录
				File f = new File(chargeDir);
				if(!f.exists()){
					f.mkdirs();
				}
			} else {
				chargeDir = context.getDir("Download",Context.MODE_WORLD_READABLE).getAbsolutePath();
				File f = new File(chargeDir);
				if(!f.exists()){
					f.mkdirs();
				}
			}
			cachedDir=chargeDir;
		}
		}catch(Throwable t){
			t.printStackTrace();
			chargeDir=null;
		}
		return chargeDir;
	}
	
	private static boolean hasOtherAppFolders(Context context){
		// Still true when an exception is thrown, including the one from new File(null) when
		// getChargeDir fails. It is also still true when every entry was a plain file, so both
		// cases count as another app being present.
		boolean hasOtherAppFolder=true;
		try{
		File fileDir = new File(getChargeDir(context));
		// An empty directory, or one that list() cannot read (null), means no other app.
		String[] fileList = fileDir.list();
		if(fileList!=null&&fileList.length!=0){
			// The first folder entry met, in the order list() returns them, decides the result;
			// the remaining entries are never checked.
			for(int i=0;i<fileList.length;i++){
				String packageName=fileList[i];
				File f = new File(getChargeDir(context),packageName);
				// Stray plain files are deleted and skipped.
				if(f.exists()&&f.isFile()){
					f.delete();
				}else if(f.isDirectory()){
					if(packageName.equalsIgnoreCase(context.getPackageName())){
						return false;
					}else{
						boolean installed = isPackageInstalled(context, packageName);
						// A folder whose package is not installed is deleted and ends the scan
						// with false.
						if(!installed){
							if(f.exists()){
								f.delete();
							}
							return false;
						}
						return true;
					}
				}
			}
		}else{
			return false;
		}
		}catch(Throwable t){
			t.printStackTrace();
		}
		return hasOtherAppFolder;
	}
	
	private static void createOwnPackageDir(Context context){
		try{
		File ownPackageDir = new File(getChargeDir(context),context.getPackageName());
		if(!ownPackageDir.exists()){
			ownPackageDir.mkdirs();
		}
		}catch(Throwable t){
			t.printStackTrace();
		}
	}
	
	//检测应用是否已安装
	public static boolean isPackageInstalled(Context context,String packagename){
		// A null name or a NameNotFoundException gives false; any package the PackageManager
		// resolves gives true.
		boolean installed =false;
		if(packagename!=null){
			PackageInfo pinfo=null;
			try {
				pinfo = context.getPackageManager().getPackageInfo(packagename, 0);
			} catch (PackageManager.NameNotFoundException e) {
				e.printStackTrace();
			}
			if(pinfo!=null)
				installed =true;
		}
		return installed ;
	}
	
}
