/*
 * Lazily created singleton over one private SharedPreferences file that stores every value as a
 * string. get and getString differ only in their default for an absent key: "-1" versus "".
 */
package com.dranevel.zatoufadaquan.main;

import android.content.Context;
import android.content.SharedPreferences;

import com.dranevel.zatoufadaquan.util.MyApplication;

/**
 * 本地键值存储。
 */
public class AppContext {
	private static AppContext _instance;
	private SharedPreferences preferences;

	private AppContext() {
		preferences = MyApplication.getMyContext().getSharedPreferences("zatoufadaquan", Context.MODE_PRIVATE);
	}

	public static synchronized AppContext getInstance() {
		if (_instance == null)
			_instance = new AppContext();
		return _instance;
	}

	/** 未保存的键为 "-1" */
	public String get(String key) {
		return preferences.getString(key, "-1");
	}

	public void put(String key, String value) {
		// commit writes synchronously, so the value is on disk when put returns.
		preferences.edit().putString(key, value).commit();
	}

	/** 未保存的键为 "" */
	public String getString(String key) {
		return preferences.getString(key, "");
	}

	public void save(String key, Object value) {
		// String.valueOf turns null into "null" and numbers into text, for example 42 into "42".
		put(key, String.valueOf(value));
	}
}
