/*
 * Keeps typed settings in PrefsStore, each described by a public String constant here whose @Pref
 * annotation gives its stored type and default. get() finds the annotated field by reflection,
 * using the key itself as the field name, and asks PrefsStore for the value of that type with that
 * default. The typed getters cast its result, and set() picks the PrefsStore writer from the
 * value's runtime class. Int on/off settings pack a selection (STATE_ON or STATE_OFF) in the low
 * four bits, and bit 4 marks a value the user chose. getBoolean reads such an int as true when its
 * selection is STATE_ON.
 */
package core.android.business.preference;

import android.content.Context;

import core.android.library.util.PrefsStore;

import java.lang.reflect.Field;

public class VSPref {

	/**
	 * Selection codes kept in the low four bits of the packed on/off settings such as DELETEAPK
	 * and ONLYWIFIDOWNLOAD.
	 */
	public static final int STATE_ON = 1;
	public static final int STATE_OFF = 2;

	/**
	 * Keeps only the low four bits and leaves bit 4 clear, so isDefault is true: STATE_OFF 2 gives
	 * 2.
	 */
	public static int createDefaultValue(int selection) {
		return 0x0000000F & selection;
	}

	/**
	 * Sets bit 4 above the selection: STATE_ON gives 0x11 (17) and STATE_OFF gives 0x12 (18).
	 */
	public static int createUserValue(int selection) {
		return 0x00000010 | (0x0000000F & selection);
	}

	public static int getSelection(int userValue) {
		return userValue & 0x0000000F;
	}

	/**
	 * Tests bits 4 to 7: 17 >> 4 is 1, so it is not default, while a plain annotation default such
	 * as 2 shifts to 0 and counts as default.
	 */
	public static boolean isDefault(int userValue) {
		return (userValue >> 4 & 0x0000000F) == 0;
	}

	/**
	 * Each key string must equal its field name, because get() looks the field up with the key.
	 */
	@Pref(
			type = Pref.Type.Long,
			longValue = 0
	)
	public final static String NOTIF_TIME = "NOTIF_TIME";

	@Pref(
			type = Pref.Type.Bool,
			boolValue = false
	)
	public static final String DELETEAPP_DIALOG_INSTALL = "DELETEAPP_DIALOG_INSTALL";

	@Pref(
			type = Pref.Type.Int,
			intValue = -100
	)
	public final static String LAST_TIMES = "LAST_TIMES";

	@Pref(
			type = Pref.Type.Int,
			intValue = -100
	)
	public final static String LAST_FETCH_TIME = "LAST_FETCH_TIME";

	@Pref(
			type = Pref.Type.String,
			StringValue = ""
	)
	public final static String LAST_HOT_WORD = "LAST_HOT_WORD";

	@Pref(
			type = Pref.Type.Bool,
			boolValue = false
	)
	public static final String DELETEAPK_DIALOG = "DELETEAPK_DIALOG";

	/*
	 * 是否免流量使用
	 */
	@Pref(
			type = Pref.Type.Int,
			intValue = STATE_OFF
	)
	public static final String IS_FREEDATAS = "IS_FREEDATAS";
	/*
	 * 本次下载的ID
	 */
	@Pref(
			type = Pref.Type.Long,
			longValue = 0
	)
	public static final String DOWNLOAD_URL = "DOWNLOAD_URL";

	@Pref(
			type = Pref.Type.Long,
			longValue = 0
	)
	public static final String FULL_VERSION_REF = "FULL_VERSION_REF";

	@Pref(
			type = Pref.Type.Int,
			intValue = -100
	)
	public static final String LAST_POPUP_TIME = "LAST_POPUP_TIME";

	@Pref(
			type = Pref.Type.String,
			StringValue = ""
	)
	public final static String USER_NAME = "USER_NAME";


	@Pref(
			type = Pref.Type.String,
			StringValue = ""
	)
	public final static String USER_HEAD_PIC = "USER_HEAD_PIC";
	/**
	 * 最后更新时间
	 */
	@Pref(
			type = Pref.Type.Long,
			longValue = 0
	)
	public final static String ADS_UPDATE_TIME = "ADS_UPDATE_TIME";
	/**
	 * 强制更新时间
	 */
	@Pref(
			type = Pref.Type.Long,
			longValue = 0
	)
	public final static String ADS_FORCE_UPDATE_TIME = "ADS_FORCE_UPDATE_TIME";

	@Pref(
			type = Pref.Type.Int,
			intValue = 0
	)
	public final static String ADS_POSTION = "ADS_POSTION";

	@Pref(
			type = Pref.Type.Bool,
			boolValue = false
	)
	public final static String ADS_IS_SHOW = "ADS_IS_SHOW";

	@Pref(
			type = Pref.Type.Bool,
			boolValue = true
	)
	public static final String INSTALL_MUST = "INSTALL_MUST";

	@Pref(
			type = Pref.Type.String,
			StringValue = "GLOBAL"
	)
	public static final String COUNTRY = "COUNTRY";

	@Pref(
			type = Pref.Type.Bool,
			boolValue = false
	)
	public static final String NETWORK_DIALOG = "NETWORK_DIALOG";
	@Pref(
			type = Pref.Type.Bool,
			boolValue = false
	)
	public static final String NETWORK_NOT_SHOW = "NETWORK_NOT_SHOW";

	@Pref(
			type = Pref.Type.Bool,
			boolValue = true
	)
	public static final String IS_FIRST_DOWNLOAD = "IS_FIRST_DOWNLOAD";


	@Pref(
			type = Pref.Type.Bool,
			boolValue = true
	)
	public final static String FIRSTSHOWWELCOME = "FIRSTSHOWWELCOME";

	@Pref(
			type = Pref.Type.Bool,
			boolValue = true
	)
	public final static String FIRSTSTART = "FIRSTSTART";

	/**
	 * 快速导航
	 */
	@Pref (
			type = Pref.Type.Int,
			intValue = STATE_OFF
	)
	public final static String QUICKNAVIGATION = "QUICKNAVIGATION";
	/**
	 * 整机更新下载的全名称
	 */
	@Pref (
			type = Pref.Type.String,
			StringValue = ""
	)
	public final static String DOWNLOAD_FULL_APK_URL = "DOWNLOAD_FULL_APK_URL";
	/**
	 * 下载文件名
	 */
	@Pref(
			type = Pref.Type.String,
			StringValue = ""
	)
	public static final String FILE_NAME = "FILE_NAME";

	/**
	 * 更新提示
	 */
	@Pref(
			type = Pref.Type.Int,
			intValue = STATE_ON
	)
	public final static String UPDATENOTIFICATION = "UPDATENOTIFICATION";

	/**
	 * 浮窗计算浮窗的x坐标
	 */
	@Pref(
			type = Pref.Type.Int,
			intValue = -1
	)
	public final static String FLOATING_VIEW_X = "FLOATING_VIEW_X";

	/**
	 * 浮窗计算浮窗的y坐标
	 */
	@Pref(
			type = Pref.Type.Int,
			intValue = -1
	)
	public final static String FLOATING_VIEW_Y = "FLOATING_VIEW_Y";

	@Pref(
			type = Pref.Type.Int,
			intValue = STATE_ON
	)
	public final static String DELETEAPK = "DELETEAPK";

	@Pref(
			type = Pref.Type.Int,
			intValue = STATE_OFF
	)
	public final static String INSTALLFORROOT = "INSTALLFORROOT";

	@Pref(
			type = Pref.Type.Bool,
			boolValue = true
	)
	public final static String SHORTCUT = "SHORTCUT";
	
	@Pref(
			type = Pref.Type.Int,
			intValue = STATE_OFF
	)
	public static final String ONLYWIFIDOWNLOAD = "ONLYWIFIDOWNLOAD";

	@Pref(
			type = Pref.Type.Int,
			intValue = STATE_ON
	)
	public final static String PUSHNOTIFICATION = "PUSHNOTIFICATION";

	@Pref(
			type = Pref.Type.Int,
			intValue = STATE_ON
	)
	public static final String VSSTATISTIC_UPLOAD_TIME = "VSSTATISTIC_UPLOAD_TIME";
	
	@Pref(
			type = Pref.Type.Int,
			intValue = STATE_OFF
	)
	public static final String SHOWAPPSCREENSHOT = "SHOWAPPSCREENSHOT";
	
	private static Object get(Context context, String key) {
		
		Field f = null;
		try {
			// getField sees only public fields. A key with no field of that name lands in the
			// NoSuchFieldException catch and yields null.
			f = VSPref.class.getField(key);
			Pref pref = f.getAnnotation(Pref.class);
			if (pref == null)
				return null;
			switch (pref.type()) {
			case String:
				return PrefsStore.getString(context, key, pref.StringValue());
			case Bool:
				return PrefsStore.getBoolean(context, key, pref.boolValue());
			case Int:
				return PrefsStore.getInt(context, key, pref.intValue());
			case Long:
				return PrefsStore.getLong(context, key, pref.longValue());
			default:
				return null;
			}
		} catch (NoSuchFieldException e) {
			e.printStackTrace();
		} catch (SecurityException e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * Always writes the packed user form, 17 for on and 18 for off, so isDefault then reports
	 * false and getSelection gives the choice back.
	 */
	public static void setUserValue(Context context, boolean isOn, String key) {
		if (isOn) {
			set(context, key, createUserValue(STATE_ON));
		} else {
			set(context, key, createUserValue(STATE_OFF));
		}
	}

	/**
	 * Writes nothing for a null value or a type not listed, such as Double. The caller must pass
	 * the boxed type that matches the key's annotation, or later reads will use the annotated
	 * type.
	 */
	public static void set(Context context, String key, Object value) {
		if (value instanceof Integer) {
			PrefsStore.setInt(context, key, (int) value);
		} else if (value instanceof Boolean) {
			PrefsStore.setBoolean(context, key, (boolean) value);
		} else if (value instanceof String) {
			PrefsStore.setString(context, key, (String) value);
		} else if (value instanceof Long) {
			PrefsStore.setLong(context, key, (long) value);
		} else if (value instanceof Float) {
			PrefsStore.setFloat(context, key, (float) value);
		}
	}

	/**
	 * Unboxes the result of get(), so the key must name an Int-annotated field.
	 */
	public static int getInt(Context context, String key) {
		return (int) get(context, key);
	}

	public static float getFloat(Context context, String key) {
		return (float)get(context, key);
	}

	/**
	 * The key must name a Long-annotated field, for the same unboxing reason as getInt.
	 */
	public static long getLong(Context context, String key) {
		return (long) get(context, key);
	}

	public static boolean getBoolean(Context context, String key) {
		boolean res = false;

		// Bool-annotated keys return the stored boolean. Any other key is read as a packed int.
		if (get(context, key) instanceof Boolean) {
			res = (boolean) get(context, key);
		} else {
			// The key ONLYWIFIDOWNLOAD has a default of 2, which gives selection 2 and false.
			// After setUserValue(true) it holds 17, which gives selection 1 and true.
			int temp = getInt(context, key);
			res = getSelection(temp) == STATE_ON ? true : false;
		}
		return res;
	}

	public static String getString(Context context, String key) {
		return (String) get(context, key);
	}
}
