/*
 * Buckets apps into index groups keyed by the first character of each trimmed name. Digits go
 * under '#', Chinese characters under their pinyin initial, letters under their upper-case form,
 * and other classified characters under '?'. Order within each bucket follows the input list, but
 * the key order of the returned HashMap is unspecified.
 */
package com.brinedor.phonecleaner.applock;

import com.brinedor.phonecleaner.applock.model.AppInfo;
import com.brinedor.phonecleaner.utils.PinyinUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class AppInitialGrouper {
	public static HashMap<Character, ArrayList<AppInfo>> groupByInitial(List<AppInfo> allApps) {
		HashMap<Character, ArrayList<AppInfo>> map = new HashMap<Character, ArrayList<AppInfo>>();

		if (allApps != null) {
			for (int i = 0; i < allApps.size(); i++) {
				AppInfo appInfo = allApps.get(i);
				CharSequence tmpStr = appInfo.getAppName();
				// A blank name falls back to a space, which is then classified like any other
				// character.
				Character character = (char) 32;
				if (tmpStr.toString().trim().length() > 0) {
					character = tmpStr.toString().trim().charAt(0);
				}

				PinyinUtils.CharType charType = PinyinUtils.getCharType(character);
				Character resltCharacter = character;
				if (PinyinUtils.CharType.NUM == charType) {
					resltCharacter = '#';
				} else if (PinyinUtils.CharType.CHINESE == charType) {
					char pinyinInitial = PinyinUtils.getPinyinInitial(character);
					resltCharacter = pinyinInitial;
				} else if (PinyinUtils.CharType.ELSE == charType) {
					resltCharacter = '?';
				} else if (PinyinUtils.CharType.ALPHABET == charType) {
					character = Character.toUpperCase(character);
					resltCharacter = character;
				}

				// A character matching none of the four types is used as its own key unchanged.
				if (map.containsKey(resltCharacter)) {
					ArrayList<AppInfo> list = map.get(resltCharacter);
					list.add(appInfo);
				} else {
					ArrayList<AppInfo> list = new ArrayList<AppInfo>();
					list.add(appInfo);
					map.put(resltCharacter, list);
				}
			}
		}

		return map;
	}
}
