/*
 * Holds one block of course detail content, parsed from JSON with lowercase keys: text, an image
 * string with its width and height, and a video string. The strings start as empty, so the empty
 * constructor leaves them empty rather than null. setInstance replaces the shared object that
 * getInstance returns.
 */
package com.dranevel.zatoufadaquan.data;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONObject;

public class CourseDetailsPictureTextData implements Parcelable
{
	private static CourseDetailsPictureTextData _instance;

	private String text = "";
	private String img = "";
	private String video = "";
	private int ImgWidth;;
	private int ImgHeight;


	public CourseDetailsPictureTextData() {
		


	}

	public CourseDetailsPictureTextData(JSONObject json) {
		text                = json.optString("text");
		img              = json.optString("img");
		video                     = json.optString("video");
		ImgWidth = json.optInt("imgWidth");
		ImgHeight = json.optInt("imgHeight");
	}

	public static CourseDetailsPictureTextData getInstance() {
		if (_instance == null)
			_instance = new CourseDetailsPictureTextData();
		return _instance;
	}

	public static  void setInstance(CourseDetailsPictureTextData udata) {
		_instance = udata;
	}

	public int getImgWidth() {
		return ImgWidth;
	}

	public int getImgHeight() {
		return  ImgHeight;
	}

	public  String getText() {
		return text;
	}

	public  String getImg() {
		return img;
	}

	public  String getVideo() {
		return video;
	}


    public int describeContents()
    {
        return 0;
    }

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(text);
		dest.writeString(img);
		dest.writeString(video);
	}
}
