package com.dranevel.zatoufadaquan.data;

import android.graphics.Bitmap;

/**
 * Gallery item holding a file path, a selection flag and two optional bitmaps, all null or false
 * until set.
 */
public class CustomGalleryData
{
    private String sdcardPath;
    private boolean isSeleted = false ;
    private Bitmap bt = null;
    private Bitmap biglbt =null;

    public void setSdcardPath(String sdcardPath) {
        this.sdcardPath = sdcardPath;
    }

    public String getSdcardPath() {
        return sdcardPath;
    }

    public void setIsSeleted(boolean isSeleted) {
        this.isSeleted = isSeleted;
    }

    public boolean getIsSeleted() {
        return isSeleted;
    }

    public void setBt(Bitmap bt)
    {
        this.bt = bt;
    }
    public Bitmap getBt()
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
     * Requires a non-null bitmap from setBt, otherwise this throws. The field is cleared after
     * recycling, so a second call throws too.
     */
    public void cleanbitmap()
    {
        bt.recycle();
        bt = null;
    }

    /**
     * Same precondition as cleanbitmap, applied to the bitmap from setBigBt.
     */
    public void cleansbigbitmap()
    {
        biglbt.recycle();
        biglbt = null;
    }


}
