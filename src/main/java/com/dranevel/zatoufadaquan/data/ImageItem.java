/*
 * Holds one gallery entry's file path and selected flag, plus a thumbnail bitmap and a large
 * bitmap that callers set and release. getThumbnail loads the thumbnail from the path on first use
 * and caches it in the same field that setBitmap and recycleBitmap use.
 */
package com.dranevel.zatoufadaquan.data;

import android.graphics.Bitmap;

import com.dranevel.zatoufadaquan.util.BitmapLoader;

/**
 * Gallery item holding a file path, a selection flag and two optional bitmaps, all null or false
 * until set.
 */
public class ImageItem
{
    private String sdcardPath;
    /**
     * Entries start unselected.
     */
    private boolean isSeleted = false ;
    private Bitmap bt = null;
    private Bitmap biglbt =null;

    public void setPath(String sdcardPath) {
        this.sdcardPath = sdcardPath;
    }

    public String getPath() {
        return sdcardPath;
    }

    public void setSelected(boolean isSeleted) {
        this.isSeleted = isSeleted;
    }

    public boolean isSelected() {
        return isSeleted;
    }

    public void setBitmap(Bitmap bt)
    {
        this.bt = bt;
    }
    public Bitmap getBitmap()
    {
        return this.bt;
    }

    public void setBigBt(Bitmap bt)
    {

        this.biglbt = bt;
    }


    public Bitmap getBigBt()
    {
        return this.biglbt;
    }
    /**
     * Requires a non-null bitmap from setBitmap, otherwise this throws. The field is cleared after
     * recycling, so a second call throws too.
     */
    public void recycleBitmap()
    {
        bt.recycle();
        bt = null;
    }

    /**
     * Same precondition as recycleBitmap, applied to the bitmap from setBigBt.
     */
    public void cleansbigbitmap()
    {
        biglbt.recycle();
        biglbt = null;
    }

    /**
     * 缩略图：还没有时按路径读出，留在 bt 里
     */
    public Bitmap getThumbnail()
    {
        if (bt == null && sdcardPath != null)
            bt = BitmapLoader.loadBitmap(sdcardPath);
        return bt;
    }
}
