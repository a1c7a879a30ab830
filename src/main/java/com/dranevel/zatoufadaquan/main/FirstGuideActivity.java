/*
 * Shows a five-page swipe guide with a row of dot indicators that track the selected page.
 * onCreate inflates the pages and the host layout, builds one dot per page, and wires a pager
 * adapter that serves the same five page views by position. The last page's layout and the Back
 * key both lead on to the main tab activity. The first page's dot starts as the focused one.
 */
package com.dranevel.zatoufadaquan.main;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.dranevel.zatoufadaquan.R;

import java.util.ArrayList;

public class FirstGuideActivity extends HeadActivity {

    private ArrayList<View> guidePages;
    private ImageView[] indicatorDots;
    private ViewGroup indicatorGroup;
    private ViewPager guidePager;
    private ImageView dotImage;
    private LinearLayout item05Layout;
    private ViewGroup rootView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView, which happens only later in this method.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Stores 1 under the key "5.0.2" as soon as the guide is created, before any page is
        // shown.
        AppContext.getInstance().save("5.0.2", 1);
        LayoutInflater inflater = getLayoutInflater();
        this.guidePages = new ArrayList<View>();
        this.guidePages.add(inflater.inflate(R.layout.guide_page_item01, null));
        this.guidePages.add(inflater.inflate(R.layout.guide_page_item02, null));
        this.guidePages.add(inflater.inflate(R.layout.guide_page_item03, null));
        this.guidePages.add(inflater.inflate(R.layout.guide_page_item04, null));
        this.guidePages.add(inflater.inflate(R.layout.guide_page_item05, null));

        // Index 4 is the fifth and last page. Only that page's layout gets the click that enters
        // the app.
        item05Layout = (LinearLayout) this.guidePages.get(4).findViewById(R.id.item05_linearlayout);
        item05Layout.setOnClickListener(new GuideEnterClickListener(this));
        // 初始化底部小圆点
        this.indicatorDots = new ImageView[this.guidePages.size()];
        this.rootView = (ViewGroup) inflater.inflate(R.layout.firstguideactivity, null);
        this.indicatorGroup = (ViewGroup) this.rootView.findViewById(R.id.viewGroup);
        this.guidePager = (ViewPager) this.rootView.findViewById(R.id.guidePages);
        for (int i = 0; i < this.guidePages.size(); i++) {
            this.dotImage = new ImageView(this);
            // Each dot is 25×25 px with 60 px of padding on the left and right. A new ImageView is
            // made on every pass, and the dotImage field ends up holding the last one.
            this.dotImage.setLayoutParams(new ViewGroup.LayoutParams(25,
                    25));
            this.dotImage.setPadding(60, 0, 60, 0);
            this.indicatorDots[i] = this.dotImage;

            if (i == 0) {
                this.indicatorDots[i]
                        .setBackgroundResource(R.drawable.page_indicator_focused);
            } else {
                this.indicatorDots[i]
                        .setBackgroundResource(R.drawable.page_indicator);
            }

            this.indicatorGroup.addView(this.indicatorDots[i]);
        }
        // The root was inflated by hand so its pager and dot group could be set up before it was
        // attached.
        setContentView(rootView);
        this.guidePager.setAdapter(new GuidePagerAdapter());
        this.guidePager.setOnPageChangeListener(new PageChangeListener());
    }

    class GuidePagerAdapter extends PagerAdapter {

        @Override
        public void startUpdate(View arg0) {

        }

        @Override
        public int getCount() {
            return guidePages.size();
        }

        @Override
        public int getItemPosition(Object object) {
            return super.getItemPosition(object);
        }


        @Override
        public Object instantiateItem(View arg0, int arg1) {
            ((ViewPager) arg0).addView(guidePages.get(arg1));
            return guidePages.get(arg1);
        }

        @Override
        public boolean isViewFromObject(View arg0, Object arg1) {
            return arg0 == arg1;
        }

        /**
         * Removes the view by position, which relies on the page list never changing while the
         * pager is shown.
         */
        @Override
        public void destroyItem(View arg0, int arg1, Object arg2) {
            ((ViewPager) arg0).removeView(guidePages.get(arg1));
        }

        @Override
        public void finishUpdate(View arg0) {

        }

        @Override
        public Parcelable saveState() {
            return null;
        }

        @Override
        public void restoreState(Parcelable arg0, ClassLoader arg1) {

        }

    }

    class PageChangeListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrollStateChanged(int arg0) {


        }

        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2) {

        }

        @Override
        public void onPageSelected(int arg0) {


            for (int i = 0; i < indicatorDots.length; i++) {
                indicatorDots[arg0]
                        .setBackgroundResource(R.drawable.page_indicator_focused);
                if (arg0 != i) {
                    indicatorDots[i]
                            .setBackgroundResource(R.drawable.page_indicator);
                }
            }

        }

    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)
	 {
	     // Back skips the rest of the guide and goes to the main tabs with isfirst=1. The event is
	     // still passed to super, after finish has already been called.
	     if (keyCode == KeyEvent.KEYCODE_BACK)
	     {
	    	 Intent intent = new Intent(FirstGuideActivity.this,
						TabHostActivity.class);
	    	 intent.putExtra("isfirst",1);
			 intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_LAUNCHED_FROM_HISTORY);
			 startActivity(intent);
			FirstGuideActivity.this.finish();	   

	     }
	     return super.onKeyDown(keyCode, event);
	 }

}
