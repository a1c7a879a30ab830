/*
 * Tracks image URIs for an editing flow: an array of EFFECT_NUM+1 slots indexed by effect ID, a
 * selected URI taken out of the slot at currentID, and per-ID flags in three rows for blur, rotate
 * and color. setCurrentID moves the old ID into previousID so effectProcessCancel can step back
 * once. putSelectedImgUri() and resumeSelectedImgUri() move a URI out of its slot and back again.
 * Callers share one instance through the lazy getInstance, and release() drops it so the next call
 * builds a fresh one.
 */
package com.dranevel.zatoufadaquan.util;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;

public class ImageMerger
{
	public static final int IMAGE_EFFECT_NORMAL = 0;

	/**
	 * Equals EFFECT_NUM, so it names the last slot of _uri, the one changeSpecialEffect checks.
	 */
	public static final int IMAGE_EFFECT_BACKUP = 22;

	public static final int EFFECT_NUM = 22;
	// 色彩滤镜数目+1
	private Uri[] _uri = new Uri[EFFECT_NUM + 1];
	// 模糊，翻转，色彩三重滤镜
	private boolean[][] _effect;

	/**
	 * Empty slots stay null at the same index, so putCurrentUri can restore the array position for
	 * position.
	 */
	public String[] getUriToStringArray()
	{
		String[] temp = new String[EFFECT_NUM + 1];
		for (int i = 0; i < EFFECT_NUM + 1; i++)
			if (_uri[i] != null)
				temp[i] = _uri[i].toString();

		return temp;
	}

	/**
	 * A null or empty entry leaves the existing slot unchanged. temp may hold at most EFFECT_NUM+1
	 * entries, or the index runs past the end of _uri.
	 */
	public void putCurrentUri(String[] temp)
	{
		int i = 0;
		if (temp != null)
		{
			for (i = 0; i < temp.length; i++)
			{
				if (temp[i] != null && temp[i].length() > 0)
					_uri[i] = Uri.parse(temp[i]);
			}
		}
	}

	public boolean getEffectBlur(int nID)
	{
		return _effect[0][nID];
	}

	public boolean getEffectRotate(int nID)
	{
		return _effect[1][nID];
	}

	public boolean getEffectColor(int nID)
	{
		return _effect[2][nID];
	}

	void setEffectBlur(int nID)
	{
		_effect[0][nID] = true;
	}

	void setEffectRotate(int nID)
	{
		_effect[1][nID] = true;
	}

	void setEffectColor(int nID)
	{
		_effect[2][nID] = true;
	}

	public static final float[] CONTRAST = { -100, 1, 150 };
	public static final float[] BRIGHTNESS = { -100, 1, 100 };

	private Uri _selectedUri;
	private int currentID;

	private int previousID;
	private static ImageMerger _instance = null;

	public final static int EFFECT_IMAGE_SIZE = 900;
	public final static int EFFECT_IMAGE_COLOR = Color.BLACK;

	public ImageMerger()
	{
		_effect = new boolean[3][EFFECT_NUM + 1];

		_selectedUri = null;
		currentID = -1;
		previousID = -1;
	}

	public static ImageMerger getInstance()
	{
		if (_instance == null)
			_instance = new ImageMerger();
		return _instance;
	}

	public void init()
	{
		currentID = -1;
		previousID = -1;
	}

	public void release()
	{
		_selectedUri = null;
		_instance = null;
	}

	public void deleteUri(Uri imgUri)
	{
	}

	public void releaseData()
	{
		ImageManager.getInstance().collectGarbage();
	}

	public void effectProcessCancel()
	{
		currentID = previousID;
	}

	public boolean changeSpecialEffect()
	{
		return _uri[EFFECT_NUM] != null;
	}

	public void saveBitmap(Bitmap bitmap, boolean recycle)
	{
		if (bitmap != null)
		{
			deleteUri(_selectedUri);
			_selectedUri = null;
			System.gc();
			_selectedUri = FileUtil.saveBitmap(MyApplication.getMyContext(),bitmap, recycle);
		}
	}

	/**
	 * Returns true only when key is not -1 and differs from currentID. For example, with current 3
	 * and key 5, previous becomes 3 and current becomes 5.
	 */
	public boolean setCurrentID(int key)
	{
		if (key != -1 && currentID != key)
		{
			previousID = currentID;
			currentID = key;
			return true;
		}

		return false;
	}

	public int getCurrentID()
	{
		return currentID;
	}

	public Uri getSelectedImgUri()
	{
			return _selectedUri;
	}

	public void clearSelectedImgUri()
	{	
			_selectedUri = null;
	}

	/**
	 * With no ID set it uses slot 0, and if that slot is empty it falls back to previousID when
	 * one exists. The URI then leaves the array, so resumeSelectedImgUri must put it back if the
	 * edit is abandoned.
	 */
	public void putSelectedImgUri()
	{
		if (currentID < 0)
			currentID = 0;
		if (_uri[currentID] == null && previousID >= 0)
			currentID = previousID;
			_selectedUri = _uri[currentID];
			
			_uri[currentID] = null;
		
	}

	public void resumeSelectedImgUri()
	{
		if (_selectedUri != null)
		{	
			if (currentID < 0)
				currentID = 0;
			if (_uri[currentID] == null)
				_uri[currentID] = _selectedUri;
				
		}
	}

	public void putSelectedImgUri(Uri imgUri)
	{
			_selectedUri = imgUri;
	}
}
