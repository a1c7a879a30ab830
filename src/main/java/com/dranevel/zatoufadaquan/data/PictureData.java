/*
 * Holds a picture's URL with its width and height kept as strings. All three are set only through
 * the setters and stay null until then.
 */
package com.dranevel.zatoufadaquan.data;

public class PictureData {

    private String Url;
    private String Width;
    private String Height;

    private static PictureData _instance;


    public String getUrl() {
        return Url;
    }
    public String getWidth() {
        return Width;
    }
    public String getHeight() {
        return Height;
    }


    public void setUrl(String Url) {
        this.Url = Url;
    }

    public void setWidth(String Width) {
        this.Width = Width;
    }

    public void setHeight(String Height) {
        this.Height = Height;
    }

}
