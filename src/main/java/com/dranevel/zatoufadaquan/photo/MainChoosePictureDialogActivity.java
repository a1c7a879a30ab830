/*
 * Shows a full-width dialog-style sheet that gets one photo, either from the camera or from the
 * gallery screens. The camera path picks a file name, asks the capture app to write there, and on
 * RESULT_OK loads that file into an ImageItem. It adds the item to MyApplication's selected images
 * and opens SendTextAndImgActivity. Both that screen and ShowImgFolderListActivity are started
 * with request 12, and any request-12 result closes this sheet. photoFileName is kept in the saved
 * state, so the path can still be rebuilt if the activity is recreated while the camera runs.
 */
package com.dranevel.zatoufadaquan.photo;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dranevel.zatoufadaquan.R;
import com.dranevel.zatoufadaquan.data.ImageItem;
import com.dranevel.zatoufadaquan.main.HeadActivity;
import com.dranevel.zatoufadaquan.util.BitmapLoader;
import com.dranevel.zatoufadaquan.util.MyApplication;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;

public class MainChoosePictureDialogActivity extends HeadActivity implements View.OnClickListener
{

	private RelativeLayout shareView;
	private Button cancelButton;
	private TextView takePhotoView;
	private TextView choosePhotoView;
	
	/**
	 * Static so the name set before launching the camera is still there when onActivityResult
	 * rebuilds the path. It only lasts while the process lives, so it is also kept in the saved
	 * state.
	 */
	public static String photoFileName = null;
	
	private void initViews()
	{
		shareView = (RelativeLayout) findViewById(R.id.share_view);
		cancelButton = (Button) findViewById(R.id.button_cancle);
		takePhotoView = (TextView) findViewById(R.id.takephoto_textview);
		choosePhotoView = (TextView) findViewById(R.id.choosephoto_textview);
		
		// Stretches the window to the full screen width, since this sheet uses the activity window
		// directly.
		WindowManager.LayoutParams attr = getWindow().getAttributes();
		attr.width = WindowManager.LayoutParams.MATCH_PARENT;
		getWindow().setAttributes(attr);
		
		// An alpha of 225 out of 255 keeps the backdrop almost opaque.
		shareView.getBackground().setAlpha(225);
		shareView.setOnClickListener(this);
		cancelButton.setOnClickListener(this);
		takePhotoView.setOnClickListener(this);
		choosePhotoView.setOnClickListener(this);
	}
	
	/**
	 * Only delegates to Activity.finish; no cleanup runs here.
	 */
	@Override
	public void finish()
	{
		super.finish();
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.mainchoosepicturedialogactivity);
		// The name is restored in onCreate, which runs before onActivityResult is delivered to a
		// recreated activity.
		if (savedInstanceState != null)
		{
			photoFileName = savedInstanceState.getString("photoFileName");
		}
		
		initViews();
	}
	
	@Override
	protected void onSaveInstanceState(Bundle outState)
	{
		super.onSaveInstanceState(outState);
		outState.putString("photoFileName", photoFileName);
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		
		// The path is rebuilt from the external storage root plus photoFileName, the same location
		// passed as EXTRA_OUTPUT. On cancel nothing is added and the sheet stays open.
		if ((requestCode == PHOTOHRAPH) && (resultCode == Activity.RESULT_OK))
		{
			ImageItem item = new ImageItem();
			// The bitmap must load successfully from that file; this code does not check the
			// result before storing it.
			item.setBitmap(BitmapLoader.loadBitmap(Environment.getExternalStorageDirectory() + "/" + photoFileName)); //先保存bitmap
			item.setPath(Environment.getExternalStorageDirectory() + "/" + photoFileName); //再保存路径
			MyApplication.getInstance().getSelectedImages().add(item);
			
			
			Intent intent = new Intent(MainChoosePictureDialogActivity.this, SendTextAndImgActivity.class);
			// CLEAR_TOP reuses an existing SendTextAndImgActivity in the task and drops the
			// activities above it.
			intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivityForResult(intent, 12);
		}
		else if (requestCode == 12)
		{
			// Request 12 closes the sheet whatever the result code, whether the user comes back
			// from the send screen or from the folder list.
			finish();
		}
		
	}
	
	@Override
	public void onClick(View v)
	{
		Intent intent;
		switch (v.getId())
		{
			// Tapping the backdrop or the cancel button both just close the sheet.
			case R.id.share_view:
				
				finish();
				
				break;
			case R.id.button_cancle:
				
				finish();
				
				break;
			case R.id.takephoto_textview:
				
				//开启摄像头拍照
				SimpleDateFormat formatter = new SimpleDateFormat   ("yyyy-MM-dd");   
	            Date curDate =new Date(System.currentTimeMillis());
	            // The date part is followed directly by the epoch-millisecond count and ".jpg",
	            // with no separator. The milliseconds keep same-day names apart unless two taps
	            // land in the same millisecond.
	            photoFileName = formatter.format(curDate) + System.currentTimeMillis() + ".jpg";
	            intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE); 
	            intent.putExtra(MediaStore.EXTRA_OUTPUT,  
	            Uri.fromFile(new File(Environment   
	                .getExternalStorageDirectory(), photoFileName)));
	            // PHOTOHRAPH is not declared here, so it must be inherited. onActivityResult
	            // matches on it.
	            startActivityForResult(intent, PHOTOHRAPH);
				
				
				break;
			case R.id.choosephoto_textview:
				
				intent = new Intent(MainChoosePictureDialogActivity.this, ShowImgFolderListActivity.class);
				// Uses the same request code as the send screen, so either result closes this
				// sheet.
				startActivityForResult(intent,12);
				
				break;
		}
		
	}
}
