/*
 * Holds one static switch for Android logging, set to enabled.
 */
package com.dranevel.zatoufadaquan.util;

// 日志系统
public final class Logger
{
	@SuppressWarnings("unused")
	private static boolean _androidLogEnabled = true;
}
