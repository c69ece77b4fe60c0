/*
 * Turns a theme JSON object into a ThemeInfo, filling each field from a named key and using a
 * fallback value when the key is missing. parseTheme reads the top-level values and then hands off
 * to two helpers: parseNumberInfo builds the number view block and parseDecorateInfos builds the
 * list of decoration items. Each decoration then goes through applyLayoutParams for its size,
 * margins and relative ids. Every color object passes through parseColor, which packs R/G/B/alpha
 * into one int, and each alignment number passes through toGravity. All methods are static and
 * keep no state, so parsing one theme never affects another.
 */
package com.brinedor.phonecleaner.applock.theme;

import android.graphics.Color;
import android.view.Gravity;

import com.brinedor.phonecleaner.utils.JsonDefaults;

import com.brinedor.phonecleaner.utils.SafeJsonUtils;
import com.brinedor.phonecleaner.applock.model.ThemeIndicatorInfo;
import com.brinedor.phonecleaner.applock.model.ThemeInfo;
import com.brinedor.phonecleaner.applock.model.ThemeNumberInfo;
import com.brinedor.phonecleaner.applock.model.ThemeNumberViewInfo;
import com.brinedor.phonecleaner.applock.theme.items.ColorThemeItem;
import com.brinedor.phonecleaner.applock.theme.items.DecorateInfo;
import com.brinedor.phonecleaner.applock.theme.items.FlagThemeItem;
import com.brinedor.phonecleaner.applock.theme.items.FlipClockInfo;
import com.brinedor.phonecleaner.applock.theme.items.FlipClockNumInfo;
import com.brinedor.phonecleaner.applock.theme.items.GridThemeItem;
import com.brinedor.phonecleaner.applock.theme.items.ImageThemeItem;
import com.brinedor.phonecleaner.applock.theme.items.ListThemeItem;
import com.brinedor.phonecleaner.applock.theme.items.NumberThemeItem;
import com.brinedor.phonecleaner.applock.theme.items.SimpleThemeItem;
import com.brinedor.phonecleaner.applock.theme.items.ThemeTextItem;
import com.brinedor.phonecleaner.applock.theme.items.TimedThemeItem;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ThemeParser {
	/**
	 * Never returns null. A null argument gives a ThemeInfo with only its constructor defaults.
	 * Most missing int keys give 0 and missing strings give the empty string; foreMaskColor and
	 * blur are handled differently below.
	 */
	public static ThemeInfo parseTheme(JSONObject jsonObject) {
		ThemeInfo themeInfo = new ThemeInfo();
		if (jsonObject != null) {

			int fromType = JsonDefaults.optInt(jsonObject, "fromType", 0);
			themeInfo.fromType = fromType;

			int themeTypeInt = JsonDefaults.optInt(jsonObject, "themeType", 0);
			themeInfo.themeType = themeTypeInt;

			int cateIdInt = JsonDefaults.optInt(jsonObject, "cateId", 0);
			themeInfo.cateId = cateIdInt;

			int themeId = JsonDefaults.optInt(jsonObject, "themeId", 0);
			themeInfo.themeId = themeId;

			String displayName = JsonDefaults.optString(jsonObject, "displayName",
					"");
			themeInfo.displayName = displayName;

			String displayNameEN = JsonDefaults.optString(jsonObject, "displayNameEN",
					"");
			themeInfo.displayNameEN = displayNameEN;

			String iconUrl = JsonDefaults.optString(jsonObject, "iconUrl", "");
			themeInfo.iconUrl = iconUrl;

			String passwordUrl = JsonDefaults.optString(jsonObject, "passwordUrl",
					"");
			themeInfo.passwordUrl = passwordUrl;

			String zipUrl = JsonDefaults.optString(jsonObject, "zipUrl", "");
			themeInfo.zipUrl = zipUrl;

			String version = JsonDefaults.optString(jsonObject, "version", "");
			themeInfo.version = version;


            // A missing tipTextColor or cancelTextColor reaches parseColor as null and becomes 0,
            // a fully transparent color, rather than an error.
            int tipTextColor = parseColor(JsonDefaults.optJSONObject(jsonObject, "tipTextColor", (JSONObject) null));
            themeInfo.tipTextColor = tipTextColor;
            int cancelTextColor = parseColor(JsonDefaults.optJSONObject(jsonObject, "cancelTextColor", (JSONObject) null));
            themeInfo.cancelTextColor = cancelTextColor;


			// The number block is parsed from the whole top-level object, not only its numberInfo
			// member, so each of its entries can read themeId from here.
			ThemeNumberViewInfo numberInfo = ThemeParser.parseNumberInfo(jsonObject);
			themeInfo.numberInfo = numberInfo;


			// The returned list is never null; it holds only the recognised decorations, in the
			// order they appear in the array.
			ArrayList<DecorateInfo> decorateInfos = ThemeParser.parseDecorateInfos(jsonObject);
			themeInfo.decorateInfos = decorateInfos;

			int tLockViewType = JsonDefaults.optInt(jsonObject, "tLockViewType", 0);
			themeInfo.tLockViewType = tLockViewType;

			String settingFilePath = JsonDefaults.optString(jsonObject, "settingFilePath", "");
			themeInfo.settingFilePath = settingFilePath;

			String toolFilePath = JsonDefaults.optString(jsonObject, "toolFilePath", "");
			themeInfo.toolFilePath = toolFilePath;

			String cameraFilePath = JsonDefaults.optString(jsonObject, "cameraFilePath", "");
			themeInfo.cameraFilePath = cameraFilePath;

			int magid =JsonDefaults.optInt(jsonObject, "magid", 0);
			themeInfo.magid = magid;
			String magZipUrl =JsonDefaults.optString(jsonObject, "magZipUrl", "");
			themeInfo.magZipUrl = magZipUrl;

			String userbgFilePath = JsonDefaults.optString(jsonObject, "userbgFilePath", "");
			themeInfo.userbgFilePath = userbgFilePath;


			// foreMaskColor is the one color with a visible default. If the key is missing, or
			// optJSONObject yields null for it, the mask is black with alpha 80 out of 255 instead
			// of transparent 0.
			if(jsonObject.has("foreMaskColor")) {
				JSONObject colorObj = JsonDefaults.optJSONObject(jsonObject, "foreMaskColor", (JSONObject) null);
				if(colorObj != null) {
					int color = parseColor(colorObj);
					themeInfo.foreMaskColor = color;
				} else {
					themeInfo.foreMaskColor = Color.argb(80, 0, 0, 0);
				}
			} else {
				themeInfo.foreMaskColor = Color.argb(80, 0, 0, 0);
			}


            // blur is set only when the key exists, so a theme without it keeps ThemeInfo's own
            // blur value. The fallback of 18 applies only to a key that is present, because the
            // has check guards the read.
            if (jsonObject.has("blur")) {
                int blur = JsonDefaults.optInt(jsonObject, "blur", 18);
                themeInfo.blur = blur;
            }


		}
		return themeInfo;
	}

	/**
	 * Builds one DecorateInfo subclass per array element, chosen by the element's type string.
	 * Elements whose type is unknown or missing are skipped without notice. Each branch copies the
	 * element's keys into fields whose names often differ from the JSON keys, then
	 * applyLayoutParams adds the shared layout values.
	 */
	private static ArrayList<DecorateInfo> parseDecorateInfos(JSONObject json) {
		// A missing decorateInfos key falls back to an empty array, so the loop runs zero times
		// and an empty list is returned.
		JSONArray decorateInfos = JsonDefaults.optJSONArray(json, "decorateInfos", new JSONArray());
		ArrayList<DecorateInfo> list = new ArrayList<DecorateInfo>();

		for(int i=0; i<decorateInfos.length(); i++) {
			// A JSONException on one element is printed and drops only that element; later
			// elements are still parsed.
			try {
				JSONObject obj = (JSONObject) decorateInfos.get(i);
				String type = JsonDefaults.optString(obj, "type", "");

				// Battery item: the text color goes in code, the text size in ratio, the font path
				// in fileName and the image path in label. leftImage defaults to true when absent
				// and is stored in selected.
				if(type.equals("TBatteryInfo")) { // 电量
					NumberThemeItem batteryInfo = new NumberThemeItem();

					int textColor = parseColor(JsonDefaults.optJSONObject(obj, "textColor", (JSONObject) null));
					batteryInfo.code = textColor;

					// textSize is read with optInt and widened to long, so decoration sizes are
					// whole numbers, unlike the number entries below, which read their size as a
					// double.
					long textSize = JsonDefaults.optInt(obj, "textSize", 0);
					batteryInfo.ratio = textSize;

					String fontPath = JsonDefaults.optString(obj, "fontPath", "");
					batteryInfo.fileName = fontPath;

					String filePath = JsonDefaults.optString(obj, "filePath", "");
					batteryInfo.label = filePath;

					boolean leftImage = JsonDefaults.optBoolean(obj, "leftImage", true);
					batteryInfo.selected = leftImage;

					applyLayoutParams(batteryInfo, obj);

					list.add(batteryInfo);
				}
				else if(type.equals("TTextInfo")) { // 文字
					// Text item: the color goes in color, the size in alpha, the font path in
					// label, the converted gravity in index and the text in name.
					ColorThemeItem textInfo = new ColorThemeItem();

					int textColor = parseColor(JsonDefaults.optJSONObject(obj, "textColor", (JSONObject) null));
					textInfo.color = textColor;

					long textSize = JsonDefaults.optInt(obj, "textSize", 0);
					textInfo.alpha = textSize;

					String fontPath = JsonDefaults.optString(obj, "fontPath", "");
					textInfo.label = fontPath;

					int gravity =  JsonDefaults.optInt(obj, "gravity", 0);
					textInfo.index = toGravity(gravity);

					String text = JsonDefaults.optString(obj, "text", "");
					textInfo.name = text;

					applyLayoutParams(textInfo, obj);

					list.add(textInfo);
				}
				else if(type.equals("TSlideTextInfo")) { // 滑动文字
					// Slide text item: unlike every other branch, a missing textColor gives light
					// grey rgb(168,168,168) rather than transparent 0.
					ImageThemeItem textInfo = new ImageThemeItem();

					JSONObject colorObj = JsonDefaults.optJSONObject(obj, "textColor", (JSONObject) null);
					if(colorObj == null) {
						textInfo.textColor = Color.rgb(168,168,168);
					} else {
						textInfo.textColor = parseColor(colorObj);
					}

					long textSize = JsonDefaults.optInt(obj, "textSize", 0);
					textInfo.scale = textSize;

					String fontPath = JsonDefaults.optString(obj, "fontPath", "");
					textInfo.label = fontPath;

					String slideFilePath = JsonDefaults.optString(obj, "slideFilePath", "");
					textInfo.path = slideFilePath;

					int gravity = JsonDefaults.optInt(obj, "gravity", 0);
					textInfo.gravity = toGravity(gravity);

					String text = JsonDefaults.optString(obj, "text", "");
					textInfo.name = text;

					applyLayoutParams(textInfo, obj);

					list.add(textInfo);
				}
				else if(type.equals("TFlipClockInfo")) { // 翻片时钟
					// Flip clock: the separator image path goes in extra, the format string from
					// the key "formart" goes in name, and splitdotSize goes in count.
					FlipClockInfo analogClockInfo = new FlipClockInfo();

					int textColor = parseColor(JsonDefaults.optJSONObject(obj, "textColor", (JSONObject) null));
					analogClockInfo.textColor = textColor;

					long textSize = JsonDefaults.optInt(obj, "textSize", 0);
					analogClockInfo.scale = textSize;

					String fontPath = JsonDefaults.optString(obj, "fontPath", "");
					analogClockInfo.label = fontPath;

					int gravity = JsonDefaults.optInt(obj, "gravity", 0);
					analogClockInfo.gravity = toGravity(gravity);

					String splitFilePath = JsonDefaults.optString(obj, "splitFilePath", "");
					analogClockInfo.extra = splitFilePath;

					String formart = JsonDefaults.optString(obj, "formart", "");
					analogClockInfo.name = formart;

					int splitdotSize = JsonDefaults.optInt(obj, "splitdotSize", 0);
					analogClockInfo.count = splitdotSize;

					applyLayoutParams(analogClockInfo, obj);

					list.add(analogClockInfo);
				}
				else if(type.equals("TTextClockInfo")) { // 数字时钟
					// Text clock: the color goes in order, the size in opacity, the converted
					// gravity in level and the format in name. isFormatUS defaults to false and is
					// stored in enabled.
					FlagThemeItem textClockInfo = new FlagThemeItem();

					int textColor = parseColor(JsonDefaults.optJSONObject(obj, "textColor", (JSONObject) null));
					textClockInfo.order = textColor;

					long textSize = JsonDefaults.optInt(obj, "textSize", 0);
					textClockInfo.opacity = textSize;

					String fontPath = JsonDefaults.optString(obj, "fontPath", "");
					textClockInfo.label = fontPath;

					int gravity = JsonDefaults.optInt(obj, "gravity", 0);
					textClockInfo.level = toGravity(gravity);

					String formart = JsonDefaults.optString(obj, "formart", "");
					textClockInfo.name = formart;

					boolean isFormatUS = JsonDefaults.optBoolean(obj, "isFormatUS", false);
					textClockInfo.enabled = isFormatUS;

					applyLayoutParams(textClockInfo, obj);

					list.add(textClockInfo);
				}
				else if(type.equals("TImageInfo")) { // 图片
					// Image item: only the file path, stored in name, is read besides the shared
					// layout values.
					SimpleThemeItem imageInfo = new SimpleThemeItem();

					String filePath = JsonDefaults.optString(obj, "filePath", "");
					imageInfo.name = filePath;

					applyLayoutParams(imageInfo, obj);

					list.add(imageInfo);
				}
				else if(type.equals("TNoteInfo")) { // 事项列表
					// Note list: the color goes in position, the size in weight, the font path in
					// label, the converted gravity in count and the text in name.
					ListThemeItem listInfo = new ListThemeItem();

					int textColor = parseColor(JsonDefaults.optJSONObject(obj, "textColor", (JSONObject) null));
					listInfo.position = textColor;

					long textSize = JsonDefaults.optInt(obj, "textSize", 0);
					listInfo.weight = textSize;

					String fontPath = JsonDefaults.optString(obj, "fontPath", "");
					listInfo.label = fontPath;

					int gravity = JsonDefaults.optInt(obj, "gravity", 0);
					listInfo.count = toGravity(gravity);

					String text = JsonDefaults.optString(obj, "text", "");
					listInfo.name = text;

					applyLayoutParams(listInfo, obj);

					list.add(listInfo);
				}
				else if(type.equals("TWeatherInfo")) { // 天气
					// Weather: the color goes in duration, the size in speed, the font path in
					// note and the image path in title. weatherType defaults to 1 and is stored in
					// priority.
					TimedThemeItem weatherInfo = new TimedThemeItem();

					int textColor = parseColor(JsonDefaults.optJSONObject(obj, "textColor", (JSONObject) null));
					weatherInfo.duration = textColor;

					long textSize = JsonDefaults.optInt(obj, "textSize", 0);
					weatherInfo.speed = textSize;

					String fontPath = JsonDefaults.optString(obj, "fontPath", "");
					weatherInfo.note = fontPath;

					String filePath = JsonDefaults.optString(obj, "filePath", "");
					weatherInfo.title = filePath;

					int weatherType = JsonDefaults.optInt(obj, "weatherType", 1);
					weatherInfo.priority = weatherType;

					applyLayoutParams(weatherInfo, obj);

					list.add(weatherInfo);
				}
				else if(type.equals("TAnalogClockInfo")) { // 模拟时钟
					// Analog clock: the dial, hour-hand and minute-hand image paths go in title,
					// subtitle and url. No color, size or gravity is read for this type.
					ThemeTextItem analogClockInfo = new ThemeTextItem();

					String dialPath = JsonDefaults.optString(obj, "dialPath", "");
					analogClockInfo.title = dialPath;

					String hand_hourPath = JsonDefaults.optString(obj, "hand_hourPath", "");
					analogClockInfo.subtitle = hand_hourPath;

					String hand_minutePath = JsonDefaults.optString(obj, "hand_minutePath", "");
					analogClockInfo.url = hand_minutePath;

					applyLayoutParams(analogClockInfo, obj);

					list.add(analogClockInfo);
				}
				else if(type.equals("TFlipClockNumInfo")) { // 数翻时钟
					// Number flip clock: it uses the same fields as the flip clock branch, except
					// that timeIndex (default 0) goes in count in place of splitdotSize.
					FlipClockNumInfo flipClockInfo = new FlipClockNumInfo();

					String formart = JsonDefaults.optString(obj, "formart", "");
					flipClockInfo.name = formart;

					int textColor = parseColor(JsonDefaults.optJSONObject(obj, "textColor", (JSONObject) null));
					flipClockInfo.textColor = textColor;

					long textSize = JsonDefaults.optInt(obj, "textSize", 0);
					flipClockInfo.scale = textSize;

					String fontPath = JsonDefaults.optString(obj, "fontPath", "");
					flipClockInfo.label = fontPath;

					int gravity = JsonDefaults.optInt(obj, "gravity", 0);
					flipClockInfo.gravity = toGravity(gravity);

					String splitFilePath = JsonDefaults.optString(obj, "splitFilePath", "");
					flipClockInfo.extra = splitFilePath;

					int timeIndex =  JsonDefaults.optInt(obj, "timeIndex", 0);
					flipClockInfo.count = timeIndex;

					applyLayoutParams(flipClockInfo, obj);

					list.add(flipClockInfo);
				}
				else if(type.equals("TLocationInfo")) { // 位置
					// Location: locationType defaults to 3 and is stored in columns. The color
					// goes in rows, the size in spacing, the font path in label and the converted
					// gravity in padding.
					GridThemeItem gridInfo = new GridThemeItem();

					int locationType = JsonDefaults.optInt(obj, "locationType", 3);
					gridInfo.columns = locationType;

					int textColor = parseColor(JsonDefaults.optJSONObject(obj, "textColor", (JSONObject) null));
					gridInfo.rows = textColor;

					long textSize = JsonDefaults.optInt(obj, "textSize", 0);
					gridInfo.spacing = textSize;

					String fontPath = JsonDefaults.optString(obj, "fontPath", "");
					gridInfo.label = fontPath;

					int gravity =  JsonDefaults.optInt(obj, "gravity", 0);
					gridInfo.padding = toGravity(gravity);

					applyLayoutParams(gridInfo, obj);

					list.add(gridInfo);
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}

		}

		return list;
	}

	/**
	 * Fills the layout fields that every decoration shares. Width and height fall back to -2;
	 * every margin, relative id and anchor falls back to 0; both centering flags fall back to
	 * false. Keys are read exactly as spelled, so theme files must use these spellings.
	 */
	private static void applyLayoutParams(DecorateInfo info, JSONObject obj) {
		int width = JsonDefaults.optInt(obj, "width", -2);
		info.width = width;

		int height = JsonDefaults.optInt(obj, "height", -2);
		info.height = height;

		int leftmargin = JsonDefaults.optInt(obj, "leftmargin", 0);
		info.leftMargin = leftmargin;

		int topmargin = JsonDefaults.optInt(obj, "topmargin", 0);
		info.topMargin = topmargin;

		int rightmargin = JsonDefaults.optInt(obj, "rightmargin", 0);
		info.rightMargin = rightmargin;

		int bottommargin = JsonDefaults.optInt(obj, "bottommargin", 0);
		info.bottomMargin = bottommargin;

		int controlid = JsonDefaults.optInt(obj, "controlid", 0);
		info.controlId = controlid;

		int aboveid = JsonDefaults.optInt(obj, "aboveid", 0);
		info.aboveId = aboveid;

		int belowid = JsonDefaults.optInt(obj, "belowid", 0);
		info.belowId = belowid;

		int leftOfid = JsonDefaults.optInt(obj, "leftOfid", 0);
		info.leftOfId = leftOfid;

		int rightOfid = JsonDefaults.optInt(obj, "rightOfid", 0);
		info.rightOfId = rightOfid;

		int alignleftid = JsonDefaults.optInt(obj, "alignleftid", 0);
		info.alignLeftId = alignleftid;

		int alignrightid = JsonDefaults.optInt(obj, "alignrightid", 0);
		info.alignRightId = alignrightid;

		int alignaboveid = JsonDefaults.optInt(obj, "alignaboveid", 0);
		info.alignAboveId = alignaboveid;

		// The key is spelled alignabelowid. Changing that spelling here would stop existing theme
		// files from setting alignBelowId.
		int alignabelowid = JsonDefaults.optInt(obj, "alignabelowid", 0);
		info.alignBelowId = alignabelowid;

		boolean iscenterH = JsonDefaults.optBoolean(obj, "iscenterH", false);
		info.centerHorizontal = iscenterH;

		boolean iscenterV = JsonDefaults.optBoolean(obj, "iscenterV", false);
		info.centerVertical = iscenterV;

		int anchor = JsonDefaults.optInt(obj, "anchor", 0);
		info.anchor = anchor;

		// bgColor goes through parseColor, so a decoration with no bgColor gets transparent 0.
		int bgColor = parseColor(JsonDefaults.optJSONObject(obj, "bgColor", (JSONObject) null));
		info.bgColor = bgColor;
	}

	/**
	 * 解析数字信息
	 */
	private static ThemeNumberViewInfo parseNumberInfo(JSONObject jsonObject) {
		// When numberInfo is missing, the result is a new ThemeNumberViewInfo on which this method
		// sets no lists or colors.
		JSONObject numberInfoObj = JsonDefaults.optJSONObject(jsonObject, "numberInfo",
				(JSONObject) null);
		ThemeNumberViewInfo info = new ThemeNumberViewInfo();
		if (numberInfoObj != null) {
			// indicator
			JSONArray array_indicator = JsonDefaults.optJSONArray(numberInfoObj,
					"indicatorInfos", new JSONArray());
			ArrayList<ThemeIndicatorInfo> arrayList_indicator = new ArrayList<ThemeIndicatorInfo>();
			for (int i = 0; i < array_indicator.length(); i++) {
				// As in parseDecorateInfos, a JSONException skips only the current entry and the
				// loop continues.
				try {
					JSONObject indicatorObj = (JSONObject) array_indicator.get(i);
					ThemeIndicatorInfo indicator = new ThemeIndicatorInfo();

					// themeid is read from the outer theme object, not from the indicator entry,
					// so every indicator of one theme gets the same id.
					int themeid = JsonDefaults.optInt(jsonObject, "themeId", 0);
					indicator.themeid = themeid;

					int defaultColor = parseColor(JsonDefaults.optJSONObject(indicatorObj,
							"defaultColor", (JSONObject) null));
					indicator.defaultColor = defaultColor;
					
					boolean isColorFilter = JsonDefaults.optBoolean(indicatorObj, "isColorFilter",
							false);
					indicator.isColorFilter = isColorFilter;

					String defaultbgfilePath = JsonDefaults.optString(indicatorObj,
							"defaultbgfilePath", "");
					indicator.defaultbgfilePath = defaultbgfilePath;

					String selectedbgfilePath = JsonDefaults.optString(indicatorObj,
							"selectedbgfilePath", "");
					indicator.selectedbgfilePath = selectedbgfilePath;

					arrayList_indicator.add(indicator);
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
			info.indicatorInfos = arrayList_indicator;
			// Indicator
			
			
			// number
			JSONArray array_number = JsonDefaults.optJSONArray(numberInfoObj, "numberInfos", new JSONArray());
			ArrayList<ThemeNumberInfo> arrayList_number = new ArrayList<ThemeNumberInfo>();
			for (int i = 0; i < array_number.length(); i++) {
				try {
					JSONObject numberObj = (JSONObject) array_number.get(i);
					ThemeNumberInfo number = new ThemeNumberInfo();

					// This uses the same outer themeId as the indicators, so every number entry
					// carries the theme's id.
					int themeid = JsonDefaults.optInt(jsonObject, "themeId", 0);
					number.themeid = themeid;

					int textColor = parseColor(JsonDefaults.optJSONObject(numberObj,
							"textColor", (JSONObject) null));
					number.textColor = textColor;

					// textSize and scaleValue are read as doubles and narrowed to float, so
					// fractional values such as 1.5 are kept, unlike decoration sizes.
					double textSize = JsonDefaults.optDoubleValue(numberObj, "textSize", 0.0);
					number.textSize = (float) textSize;

					String textValue = JsonDefaults.optString(numberObj, "textValue", "");
					number.textValue = textValue;

					String textFontPath = JsonDefaults.optString(numberObj, "textFontPath", "");
					number.textFontPath = textFontPath;
					
					String defaultbgfilePath = JsonDefaults.optString(numberObj, "defaultbgfilePath", "");
					number.defaultbgfilePath = defaultbgfilePath;
					
					String selectedbgfilePath = JsonDefaults.optString(numberObj, "selectedbgfilePath", "");
					number.selectedbgfilePath = selectedbgfilePath;
					
					boolean isDrawText = JsonDefaults.optBoolean(numberObj, "isDrawText", false);
					number.isDrawText = isDrawText;
					
					double scaleValue = JsonDefaults.optDoubleValue(numberObj, "scaleValue", 0.0);
					number.scaleValue = (float) scaleValue;
					
					boolean isColorFilter = JsonDefaults.optBoolean(numberObj, "isColorFilter", false);
					number.isColorFilter = isColorFilter;

					arrayList_number.add(number);
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
			info.numberInfos = arrayList_number; 
			// number
			
			int tipTextColor = parseColor(JsonDefaults.optJSONObject(numberInfoObj, "tipTextColor", (JSONObject) null));
			// These two colors come from inside the numberInfo object and are separate from the
			// top-level tipTextColor and cancelTextColor set in parseTheme.
			info.tipTextColor = tipTextColor;
			int cancelTextColor = parseColor(JsonDefaults.optJSONObject(numberInfoObj, "cancelTextColor", (JSONObject) null));
			info.cancelTextColor = cancelTextColor;
		} 
		return info;
	}

	/**
	 * 解析颜色对象
	 */
	private static int parseColor(JSONObject colorObj) {
		// All four channels start at 0, so a null color object produces 0, which is fully
		// transparent black.
		float red = 0, green = 0, blue = 0, alpha = 0;
		if (colorObj != null) {
			// If a read throws, the exception is printed; channels read before it keep their
			// values and the rest stay 0.
			try {
				red = SafeJsonUtils.getFloat(colorObj, "R");
				green = SafeJsonUtils.getFloat(colorObj, "G");
				blue = SafeJsonUtils.getFloat(colorObj, "B");
				alpha = SafeJsonUtils.getFloat(colorObj, "alpha");
			} catch (Exception e) {
				e.printStackTrace();
			}
		} 
		// Each float is truncated by the int cast, so R 200.9 becomes 200. Color.argb takes alpha
		// first; for example, R 255, G 0, B 0 with alpha 255 gives opaque red.
		return Color.argb((int) alpha, (int) red, (int) green, (int) blue);
	}

	/**
	 * 转换gravity值
	 *
	 * @param value 0:左对齐，1:居中对齐，2:右对齐
	 * @return 对应的 Gravity 值，其他值按左对齐处理
	 */
	public static int toGravity(int value) {
		// Gravity.CENTER centers on both axes, while RIGHT and LEFT set only the horizontal side.
		// An absent gravity key reads as 0 through optInt and reaches the final return as LEFT.
		switch (value) {
		case 1:
			return  Gravity.CENTER;
		case 2:
			return Gravity.RIGHT;
		}
		return Gravity.LEFT;
	}
}
