/*
 * Process-wide state that Android creates before any activity. onCreate publishes itself and the
 * application context through static getters, allocates the shared static lists and configures
 * ImageLoader once. Activities register through addActivity so that exit can finish them all.
 * clean() clears the static references, after which getInstance and getMyContext return null.
 */
package com.dranevel.zatoufadaquan.util;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;

import com.dranevel.zatoufadaquan.data.ImageItem;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import java.io.File;
import java.util.ArrayList;

public class MyApplication extends Application
{
	private static MyApplication instance;
	private static Context context;
	private int songposition;
	public static String uptype = "";
	
	/**
	 * These lists are static and allocated in onCreate, so they are null until the application has
	 * been created and are shared by every caller. getGalleryImages and getSelectedImages hand out
	 * the live lists, not copies.
	 */
	public static ArrayList<ImageItem> galleryList;
	public static ArrayList<ImageItem> temporarygalleryList;
	public static ArrayList<String> tags;
	/** 预设标签的选中状态，"1" 为选中 */
	public ArrayList<String> tagStates = new ArrayList<String>();
	public static int index=-1;
	public static boolean isfirst=false;
	public static boolean song_playing=false;
	public static boolean stroy_playing=false;
	public static int usercountflowers=0;
	public static String count="0";
	public static String dynamiccount="0";
	public static int Num_Queryion=0;
	public static int Num_Age=0;
	public  ArrayList<String> iconarray=new ArrayList<String>();
	/**
	 * Allocated in onCreate, so addActivity before then throws.
	 */
	public  ArrayList<Activity> activities;
	private File cacheDir;
	public boolean isLogin=false;

	@Override
	public void onCreate()
	{
		super.onCreate();
		instance = this;
		context = getApplicationContext();
		galleryList = new ArrayList<ImageItem>();
		temporarygalleryList = new ArrayList<ImageItem>();
		tags=new ArrayList<String>();
		iconarray=new ArrayList<String>();
		activities=new ArrayList<Activity>();
		// 界面直接用 ImageLoader 显示网络图片，先配置好
		ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig)
	{
		super.onConfigurationChanged(newConfig);
	}
	
	public ArrayList<ImageItem> getGalleryImages()
	{
		return galleryList;
	}

	public ArrayList<ImageItem> getSelectedImages()
	{
		return temporarygalleryList;
	}
	public void addActivity(Activity activity) {
		activities.add(activity);
		
	}
	/**
	 * Finishes every registered activity and skips null entries. The list keeps its entries
	 * afterwards, and any exception is printed and ends the loop.
	 */
	public void exit()
	{
		try {
			for (Activity activity : activities) {
				if (activity != null) {
					activity.finish();
				}
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
		
}  
	public void setLogin(boolean isLogin)
	{
		this.isLogin = isLogin;
	}
	
	public boolean isLogin()
	{
		return isLogin;
	}
	
	
	//收到系统发来的内存警告时调用
	public void onLowMemory()
	{
		super.onLowMemory();
	
	}
	
	//结束当前Application时调用
	@Override
	public void onTerminate()
	{
		super.onTerminate();
		

	}

	public static MyApplication getInstance()
	{
		return instance;
	}

	public static Context getMyContext()
	{
		return context;
	}
	public static int Soundtype;
	/**
	 * Writes a static field through the instance, so the value is shared with every other reader
	 * of Soundtype. setUptype does the same for uptype.
	 */
	public void setSoundtype(int type)
	{
		this.Soundtype=type;
	}
	
	public int getSoundtype()
	{
		return Soundtype;
	}
	
	public void setUptype(String pic)
	{
		this.uptype=pic;
	}
	
	public String getUptype()
	{
		return uptype;
	}
	public void setSongPosition(int position)
	{
		this.songposition=position;
	}
	
	public int getSongPosition()
	{
		return songposition;
	}
	
	public  void clean() 
	{
		context = null;
		instance=null;
	}
}
