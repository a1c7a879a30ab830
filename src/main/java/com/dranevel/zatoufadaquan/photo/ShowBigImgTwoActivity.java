/*
 * Pages through the images in MyApplication's selected list full screen, starting at the "index"
 * extra, which defaults to 0. Unlike ShowBigImgActivity, it uses the shared list directly, so the
 * adapter and the counter see its current contents. The title shows the one-based position over
 * the list size. For example, index 2 of 5 images reads "3/5".
 */
package com.dranevel.zatoufadaquan.photo;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dranevel.zatoufadaquan.R;
import com.dranevel.zatoufadaquan.main.HeadActivity;
import com.dranevel.zatoufadaquan.util.MyApplication;

public class ShowBigImgTwoActivity extends HeadActivity
{
	ViewPager viewPager; 					//页卡内容
	ShowBigImgTwoPagerAdapter adapter;
	private ImageButton backButton;
	private ImageButton chooseButton;

	public RelativeLayout topBar;
	public TextView titleView;
	private ViewGroup rootView;
	
	int currentIndex = 0;
	
	private View.OnClickListener itemClickListener = new ShowBigImgTwoItemClickListener(this);
	
	
	private void initPlaceholder()
	{
		
	}
	
	private void initTopBar()
	{
		topBar = (RelativeLayout)findViewById(R.id.top_bar_buttons);
		titleView = (TextView)findViewById(R.id.Title);
		// Runs after currentIndex is read from the intent, so the first title matches the starting
		// page.
		titleView.setText((currentIndex+1)+"/"+MyApplication.getInstance().getSelectedImages().size());
		
		backButton = (ImageButton)findViewById(R.id.btnback);
		chooseButton = (ImageButton)findViewById(R.id.btnchoose);
		
		backButton.setOnClickListener(new ShowBigImgTwoBackClickListener(this));
		chooseButton.setOnClickListener(new ShowBigImgTwoChooseClickListener(this));
	}
	
	
	@Override
	public void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		//取消标题
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		
		LayoutInflater inflater = getLayoutInflater();
		initPlaceholder();
		
		//获取当前显示的照片的索引
		currentIndex = this.getIntent().getIntExtra("index", 0);
	
		rootView = (ViewGroup)inflater.inflate(R.layout.showbigimgtwoactivity, null);
		
		//定位ViewPager对象
		viewPager = (ViewPager)rootView.findViewById(R.id.guidePages);
		
		setContentView(rootView);
		
		initTopBar();
		initPlaceholder();
		
		//直接使用MyApplication中的图片列表，根据当前索引显示该张图片
		adapter = new ShowBigImgTwoPagerAdapter(this, MyApplication.getInstance().getSelectedImages(), itemClickListener);
		viewPager.setAdapter(adapter);
		// Must follow setAdapter, because the pager positions itself against the adapter's item
		// count.
		viewPager.setCurrentItem(currentIndex);
		// Attached after the initial jump, so that jump does not fire onPageSelected; the title
		// for it was already set in initTopBar.
		viewPager.setOnPageChangeListener(new ShowBigImgTwoPageChangeListener());
		
	}
	
	class ShowBigImgTwoPageChangeListener implements ViewPager.OnPageChangeListener
	{

		@Override
		public void onPageScrollStateChanged(int value) {
			
		}

		@Override
		public void onPageScrolled(int position, float offset, int offsetPixels) {
		}

		@Override
		public void onPageSelected(int position) {
			currentIndex = position;
			// The size is read each time, so the total follows any change to the shared list.
			titleView.setText((currentIndex+1)+"/"+MyApplication.getInstance().getSelectedImages().size());
		}
		
	}


}
