/*
 * Composes a post from a title, a memo, up to six images and a row of tags, and publishes it
 * through the PublishManager singleton. The images and tags are read from shared MyApplication
 * lists that other screens fill. onActivityResult refreshes the view after request 9 (images),
 * request 1 (camera) and request 1003 (tags). The activity observes the model between
 * onCreate/onResume and onPause. update dismisses the progress dialog and reacts to the state
 * object passed in, and on success clears the shared state and returns to TabHostActivity. The
 * back key instead recycles the selected bitmaps and returns an "isbackwrite" result.
 */
package com.dranevel.zatoufadaquan.photo;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dranevel.zatoufadaquan.R;
import com.dranevel.zatoufadaquan.connect.JsonModel;
import com.dranevel.zatoufadaquan.data.ImageItem;
import com.dranevel.zatoufadaquan.main.AppContext;
import com.dranevel.zatoufadaquan.main.HeadActivity;
import com.dranevel.zatoufadaquan.main.TabHostActivity;
import com.dranevel.zatoufadaquan.util.BitmapLoader;
import com.dranevel.zatoufadaquan.util.MyApplication;

import java.util.ArrayList;
import java.util.Observable;
import java.util.Observer;

public class SendTextAndImgActivity extends HeadActivity implements Observer
{

	private Uri photoUri = null;
	EditText titleEdit = null;
	EditText memoEdit = null;
	
	private PublishManager model;

	private RelativeLayout tagLayout;//标签区域的布局
	private HorizontalScrollView tagScroll;//标签的滚动列表
	private LinearLayout tagContainer;//标签列表容器
	
	public int imageWidth = 0;
	/**
	 * Parsed when the activity object is constructed, before onCreate. Integer.parseInt throws if
	 * AppContext has no numeric "width" entry.
	 */
	public int screenWidth = Integer.parseInt(AppContext.getInstance().get("width"));
	
	private ArrayList<Bitmap> bitmaps = new ArrayList<Bitmap>();
	private ArrayList<Bitmap> bitmapCache = new ArrayList<Bitmap>();
	
	/**
	 * Six fixed slots bound in initViews. refreshImages indexes slots by image position, so it
	 * assumes at most six selected images.
	 */
	private ImageView[] imageViews = new ImageView[6];
	
	/**
	 * Hands everything to the model. The outcome is handled in update, through whatever state the
	 * model passes to its observers.
	 */
	final void send(String title, String memo, ArrayList<String> imgs, ArrayList<String> tags)
	{
		model.publish(title, memo, imgs, tags);
	}

	/**
	 * Read when a camera result arrives, to rebuild the photo path, and restored from the saved
	 * state in onCreate.
	 */
	public static String photoFileName;
	
	
	/**
	 * Rounds to the nearest pixel. For example, 5dp at density 1.5 gives 7.5 + 0.5 = 8.0, which is
	 * 8 px.
	 */
	private int dpToPx(Context context, float dp)
	{
		float scale = context.getResources().getDisplayMetrics().density;
		return (int)(dp*scale + 0.5f);
	}
	
	/**
	 * Each tag gets its own freshly inflated tag_item, appended after the existing children.
	 */
	private void addTagView(String tag)
	{
		View view = getLayoutInflater().inflate(R.layout.tag_item, null);
		TextView tagTextView = (TextView) view.findViewById(R.id.tag_textview);
		tagTextView.setText(tag);
		
		if (view.getParent() == null)
		{
			tagContainer.addView(view);
		}
	}
	
	/**
	 * INVISIBLE still takes up layout space, unlike GONE, so these fillers pad the row as if it
	 * held real tags.
	 */
	private void addHiddenTagView(String tag)
	{
		View view = getLayoutInflater().inflate(R.layout.tag_item, null);
		TextView tagTextView = (TextView) view.findViewById(R.id.tag_textview);
		tagTextView.setText(tag);
		tagTextView.setVisibility(View.INVISIBLE);
		
		if (view.getParent() == null)
		{
			tagContainer.addView(view);
		}
	}
	
	/**
	 * Bitmaps are recycled before the list is cleared, because afterwards the items can no longer
	 * be reached. They must not be drawn again after this.
	 */
	void finishWithResult()
	{
		if (MyApplication.getInstance().getSelectedImages().size() > 0)
		{
			for (int i = 0; i < MyApplication.getInstance().getSelectedImages().size(); i++)
			{
				//如果Bitmap还没有回收，则回收
				if (MyApplication.getInstance().getSelectedImages().get(i).getBitmap() != null && !MyApplication.getInstance().getSelectedImages().get(i).getBitmap().isRecycled())
				{
					MyApplication.getInstance().getSelectedImages().get(i).recycleBitmap();
				}
				
			}
			
		}
		
		Intent returnIntent = new Intent();
		// "isbackwrite" is the flag this package's screens put into their result intents; a caller
		// may read it.
		returnIntent.putExtra("isbackwrite", true);
		setResult(Activity.RESULT_OK, returnIntent);
		MyApplication.getInstance().getSelectedImages().clear();
		
		finish();
	}
	
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		// Back is consumed (returns true), so super.onKeyDown never runs for it and finishing is
		// left to finishWithResult.
		if (keyCode == android.view.KeyEvent.KEYCODE_BACK) 
        {
    		//回收Bitmap
			finishWithResult();
			return true;
        } 
		
		return super.onKeyDown(keyCode, event);
	}
	
	
	/**
	 * Works in three passes. First, all six slots are reset to the add icon as imageWidth squares
	 * with 5dp gaps: the left column gets a right margin, the middle column both, and the right
	 * column a left margin. Second, the first size slots get thumbnails. Third, slots above index
	 * size are hidden, so slot size keeps the add icon.
	 */
	private void refreshImages()
	{
		if (MyApplication.getInstance().getSelectedImages() != null && MyApplication.getInstance().getSelectedImages().size() >= 0)
		{
			int size = MyApplication.getInstance().getSelectedImages().size();
			
			for (int i = 0; i <imageViews.length; i++)
			{
				LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(imageWidth, imageWidth);
				if (i == 0 || i == 3)
				{
					params.setMargins(0, 0, dpToPx(this, 5), 0);
				}
				if (i == 1 || i == 4)
				{
					params.setMargins(dpToPx(this, 5), 0, dpToPx(this, 5), 0);
				}
				if (i == 2 || i == 5)
				{
					params.setMargins(dpToPx(this, 5), 0, 0, 0);
				}
				
				imageViews[i].setImageResource(R.drawable.write_add);
				imageViews[i].setLayoutParams(params);
				imageViews[i].setVisibility(View.VISIBLE);
			}
			
			for (int i = 0; i < size; i++)
			{
				
				imageViews[i].setVisibility(View.VISIBLE);
				imageViews[i].setImageBitmap(MyApplication.getInstance().getSelectedImages().get(i).getThumbnail());
			}
			
			// Counts down from the last slot, setting every slot above size to GONE.
			int i = 5;
			while (i > size)
			{
				imageViews[i].setVisibility(View.GONE);
				i--;
			}
			
			// Some GONE slots become INVISIBLE so the grid columns stay aligned. For size 2, slots
			// 0 and 1 show thumbnails and slot 2 shows the add icon. Slots 3 to 5 are set GONE,
			// then slot 3 becomes INVISIBLE. For sizes 5 and 6 no adjustment applies.
			if (size == 0)
			{
				imageViews[3].setVisibility(View.INVISIBLE);
				imageViews[2].setVisibility(View.INVISIBLE);
				imageViews[1].setVisibility(View.INVISIBLE);
			}
			else if (size == 1)
			{
				imageViews[3].setVisibility(View.INVISIBLE);
				imageViews[2].setVisibility(View.INVISIBLE);
			}
			else if (size == 2)
			{
				imageViews[3].setVisibility(View.INVISIBLE);
			}
			else if (size == 3)
			{
				imageViews[4].setVisibility(View.INVISIBLE);
				imageViews[5].setVisibility(View.INVISIBLE);
			}
			else if (size == 4)
			{
				imageViews[5].setVisibility(View.INVISIBLE);
			}
		}
		
	}
	
	
	/**
	 * The two items are shown as a list, and the chosen position goes to
	 * ImageSourceDialogListener.
	 */
	protected void showImageSourceDialog() 
	{
		String[] items  = { "手机拍照","手机相册"};
		new AlertDialog.Builder(this)
		.setTitle("设置")
		.setItems(items, new ImageSourceDialogListener(this))
		.create().show();
	}
	
	
	private void initTitleBar()
	{
		this.Init(getString(R.string.send_title_string), true); 
		
		right_textview.setVisibility(View.VISIBLE);
        right_textview.setText(getString(R.string.send_ok_string));
        right_textview.setOnClickListener(new SendClickListener(this));
        
        button_back.setOnClickListener(new SendBackClickListener(this));
	}


	/**
	 * Each image slot listener carries its slot index. Only hidden fillers are added here; visible
	 * tags are added when request 1003 returns.
	 */
	private void initViews()
	{
		titleEdit = (EditText) findViewById(R.id.title_edittext);
		memoEdit = (EditText) findViewById(R.id.meno);
		
		tagLayout = (RelativeLayout)findViewById(R.id.tag_relativelayout);
		tagScroll = (HorizontalScrollView)findViewById(R.id.horizontalscrollview);
		tagContainer = (LinearLayout)findViewById(R.id.tag_linearlayout);
		
		tagContainer.setOnClickListener(new TagContainerClickListener(this));
		
		
		imageViews[0] = (ImageView) findViewById(R.id.imageview0);
		imageViews[1] = (ImageView) findViewById(R.id.imageview1);
		imageViews[2] = (ImageView) findViewById(R.id.imageview2);
		imageViews[3] = (ImageView) findViewById(R.id.imageview3);
		imageViews[4] = (ImageView) findViewById(R.id.imageview4);
		imageViews[5] = (ImageView) findViewById(R.id.imageview5);
		
		imageViews[0].setOnClickListener(new ImageClickListener(this, 0));
		imageViews[1].setOnClickListener(new ImageClickListener(this, 1));
		imageViews[2].setOnClickListener(new ImageClickListener(this, 2));
		imageViews[3].setOnClickListener(new ImageClickListener(this, 3));
		imageViews[4].setOnClickListener(new ImageClickListener(this, 4));
		imageViews[5].setOnClickListener(new ImageClickListener(this, 5));
		
		initTitleBar();
		
		//保持至少六个标签
		if (MyApplication.getInstance().tags.size() < 6)
		{
			for(int i = 0; i < 6 - MyApplication.getInstance().tags.size(); i++)
			{
				addHiddenTagView("红色");
			}
		}
		
	}
	
	/**
	 * Clears the shared tags and the selected images before the jump, so the next compose starts
	 * empty. CLEAR_TOP drops the activities above an existing TabHostActivity.
	 */
	private void returnToMain()
	{
		//清空MyApplicaion中保存的标签状态
		if (MyApplication.getInstance().tags.size() > 0)
		{
			MyApplication.getInstance().tags.clear();
		}
		//清空图片状态
		MyApplication.getInstance().getSelectedImages().clear();
		
		Intent intent = new Intent(SendTextAndImgActivity.this, TabHostActivity.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP|Intent.FLAG_ACTIVITY_LAUNCHED_FROM_HISTORY);
		startActivity(intent);
		finish();
	}
	
	Runnable showTagsTask = new ShowTagsTask(this);
	Runnable showImagesTask = new ShowImagesTask(this);
	
	ArrayList<String> tags = new ArrayList<String>();
	String title = "";
	String memo = "";

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);
		
		// Request 9 refreshes whatever the result code is.
		if (requestCode == 9)//返回图片
		{
			refreshImages();
		}
		
		// Request 1 rebuilds the path from the external storage root plus the static
		// photoFileName, so that name must be set before the camera starts.
		if ((requestCode == 1) && (resultCode == Activity.RESULT_OK))//刚拍完照片
		{
			
			ImageItem item = new ImageItem();
			item.setBitmap(BitmapLoader.loadBitmap(Environment.getExternalStorageDirectory() + "/" + photoFileName)); //先保存bitmap
			item.setPath(Environment.getExternalStorageDirectory() + "/" + photoFileName); //再保存路径
			MyApplication.getInstance().getSelectedImages().add(item);
			
			refreshImages();
		}
		
		// Needs a non-null result intent. If tags is empty, only the hidden fillers remain.
		if (requestCode == 1003 && data != null)//选择标签界面退出后，重新加载标签
		{
			// The container is rebuilt from scratch in the order of MyApplication.tags, then
			// padded with fillers.
			tagContainer.removeAllViews();
			
			
			for(int i = 0; i < MyApplication.getInstance().tags.size(); i++)
			{
				addTagView(MyApplication.getInstance().tags.get(i));
			}
			//保持至少六个标签
			if (MyApplication.getInstance().tags.size() < 6)
			{
				for(int i = 0; i < 6 - MyApplication.getInstance().tags.size(); i++)
				{
					addHiddenTagView("红色");
				}
			}
		}
		
	}


	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.sendtextandimgactivity);
		// Restored before any onActivityResult arrives, so a camera result after recreation still
		// finds its file name.
		if (savedInstanceState != null)
		{
			photoFileName = savedInstanceState.getString("photoFileName");
		}
		
		model = PublishManager.getInstance();
		// java.util.Observable skips an observer that is already registered, so the second add in
		// onResume does not cause double notifications.
		model.addObserver(this);
		
		// The slot width comes from the screen width minus 40dp, split into thirds. For example,
		// 1080 px at density 3 gives 1080 - 120 = 960, so each slot is 320 px. This must run
		// before refreshImages uses imageWidth.
		screenWidth = screenWidth-dpToPx(this, 40);
		imageWidth = screenWidth/3;
		
		initViews();
		refreshImages();
	}
	
	
	@Override
	protected void onSaveInstanceState(Bundle outState)
	{
		super.onSaveInstanceState(outState);
		outState.putString("photoFileName", photoFileName);
	}
	
	@Override
	public void onDestroy() {
		// Removing an observer that is not registered does nothing in Observable, so the repeated
		// deletes in onPause, onStop and onDestroy do no harm.
		model.deleteObserver(this);
		model = null;
		super.onDestroy();
	}

	
	@Override
	public void onResume() {
		model.addObserver(this);
		super.onResume();
	}

	@Override
	public void onPause() {
		model.deleteObserver(this);
		super.onPause();
	}

	@Override
	public void onStop() {
		super.onStop();
		model.deleteObserver(this);
	}
	
	@Override
	public void update(Observable observable, Object data) 
	{
		cancelProgressDialog();
		Enum state = (Enum) data;
		if (state == JsonModel.JsonState.SECCUSEE)
		{
			showToast(R.string.send_success);
			returnToMain();
		}
		else if (state == JsonModel.JsonState.SECCUSEE_ERROR)
		{
			showToastString(JsonModel.ErrorString);
		}
		else
		{
			showToast(R.string.TKN_connet_wrong);
		}
	}
	
	
	
}
