/*
 * Shows the gallery images full screen in a ViewPager, over semi-transparent top and bottom bars.
 * onCreate copies the references in MyApplication's gallery list into photos, so later changes to
 * that list's length do not reach the pager. The ImageItem objects themselves are shared. The
 * layout is inflated by hand so the ViewPager can be found before setContentView. Page changes
 * update currentIndex and the choose button's icon from the item's isSelected flag. A request-12
 * result is passed up as RESULT_OK with "isbackwrite" before the screen closes.
 */
package com.dranevel.zatoufadaquan.photo;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dranevel.zatoufadaquan.R;
import com.dranevel.zatoufadaquan.data.ImageItem;
import com.dranevel.zatoufadaquan.main.HeadActivity;
import com.dranevel.zatoufadaquan.util.MyApplication;

import java.util.ArrayList;

public class ShowBigImgActivity extends HeadActivity
{
	private ViewPager viewPager; 					//页卡内容
	
	private ShowBigImgPagerAdapter adapter;
	private Button okButton;
	private ImageButton backButton;
	ImageButton chooseButton;

	TextView countText;
	public RelativeLayout topBar;
	public RelativeLayout bottomBar;
	private ViewGroup rootView;
	ArrayList<ImageItem> photos = new ArrayList<ImageItem>();
	
	int totalCount = 0;
	int currentIndex = 0;
	
	private View.OnClickListener itemClickListener = new ShowBigImgItemClickListener(this);
	
	/**
	 * Scans the given list rather than the field, and returns false for an empty list.
	 */
	boolean hasSelectedPhoto(ArrayList<ImageItem> photos)
	{
		for (int i = 0; i < photos.size(); i++)
		{
			if (photos.get(i).isSelected()) return true;
		}
		
		return false;
	}
	
	private void initPager()
	{
		
		adapter = new ShowBigImgPagerAdapter(this, photos, itemClickListener);
		
		viewPager.setAdapter(adapter);
		viewPager.setOnPageChangeListener(new PageChangeListener());
		
		okButton = (Button)findViewById(R.id.img_watch_ok);
		countText = (TextView)findViewById(R.id.fu_num);
		countText.setVisibility(View.VISIBLE);
		// Shows the total number of photos taken at creation, not the number selected.
		countText.setText(String.valueOf(totalCount));
		okButton.setOnClickListener(new ShowBigImgOkClickListener(this));
		
	}

	private void initPlaceholder()
	{
		
	}
	
	private void initTopBar()
	{
		topBar = (RelativeLayout)findViewById(R.id.top_bar_buttons);
		bottomBar = (RelativeLayout)findViewById(R.id.imageviewgroupfoot);
		// An alpha of 122 out of 255 makes both bars about half transparent.
		topBar.getBackground().setAlpha(122);
		bottomBar.getBackground().setAlpha(122);
		backButton = (ImageButton)findViewById(R.id.btnback);
		chooseButton = (ImageButton)findViewById(R.id.btnchoose);
		
		backButton.setOnClickListener(new ShowBigImgBackClickListener(this));
		chooseButton.setOnClickListener(new ShowBigImgChooseClickListener(this));
	}

	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);
		// Any result code for request 12 finishes this screen. The intent names
		// ShowImgGalleryActivity but is used only as result data.
		if (requestCode == 12)//从选图刚回来，退出，向ShowImgGalleryActivity发出刷新数据的命令
		{
			Intent intent = new Intent(ShowBigImgActivity.this,ShowImgGalleryActivity.class);
			intent.putExtra("isbackwrite", true);
			setResult(Activity.RESULT_OK, intent);
			finish();
		}
	}
	
	
	@Override
	public void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		//取消标题
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		
		for (int i = 0; i < MyApplication.getInstance().getGalleryImages().size(); i++)
		{
			photos.add(MyApplication.getInstance().getGalleryImages().get(i));
		}
		
		
		LayoutInflater inflater = getLayoutInflater();
		initPlaceholder();
		
		// A snapshot of the count; it is not updated if photos changes later.
		totalCount = photos.size();

		rootView = (ViewGroup)inflater.inflate(R.layout.showbigimgactivity, null);
		
		//定位ViewPager对象
		viewPager = (ViewPager)rootView.findViewById(R.id.guidePages);
	
		setContentView(rootView);
		
		initPlaceholder();
		
		initTopBar();
		
		initPager(); 									//初始化页卡
		
	}
	
	class PageChangeListener implements ViewPager.OnPageChangeListener
	{

		@Override
		public void onPageScrollStateChanged(int value) {
			
		}

		@Override
		public void onPageScrolled(int position, float offset, int offsetPixels) {
			
		}

		@Override
		public void onPageSelected(int position) {
			// ViewPager does not call this for the initial page when the adapter is set, so the
			// first icon comes from the layout.
			currentIndex = position;
			//动态改变选择按钮的背景图片
			if (photos.get(position).isSelected())
        	{
				chooseButton.setBackgroundResource(R.drawable.image_chooseed_big);
        	}
			else
			{
				chooseButton.setBackgroundResource(R.drawable.image_choose_big);
			}
		}
		
	}


}
