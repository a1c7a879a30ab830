/*
 * Launches the chosen photo source for the head image; EditUserActivity receives the outcome under
 * the matching request code.
 */
package com.dranevel.zatoufadaquan.me;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import java.io.File;

/**
 * 头像来源：0 拍照（存到 temp.jpg，请求码 1），1 相册（请求码 2）
 */
class PhotoChoiceListener implements DialogInterface.OnClickListener {
    private final EditUserActivity activity;

    PhotoChoiceListener(EditUserActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (which == 0) {
            Intent i = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            // With EXTRA_OUTPUT set, the camera writes the picture to temp.jpg in the external
            // storage root instead of into the result intent.
            i.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(Environment.getExternalStorageDirectory(), "temp.jpg")));
            activity.startActivityForResult(i, 1);
        } else {
            Intent i = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            i.setType("image/*");
            activity.startActivityForResult(i, 2);
        }
    }
}
