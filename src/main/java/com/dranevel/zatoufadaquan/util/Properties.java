/*
 * Shared constants: the saved JPEG quality, the network API entry point, and a dialog prompt text
 * that stays reassignable.
 */
package com.dranevel.zatoufadaquan.util;

public class Properties
{
	public static final String VERSION = "3.1.1";

	/**
	 * 相机拍摄照片保持质量
	 */
	public static final int JPG_QUALITY = 70;

	/**
	 * 网络API入口地址
	 */
	public final static String HTTP_URL = "http://203.0.113.10/beauty/api.php";
	public static String dialog="免费获取1积分就可以观看所有美发教程";
	
}
