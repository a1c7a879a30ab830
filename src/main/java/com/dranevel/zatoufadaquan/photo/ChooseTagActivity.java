/*
 * Lets the user pick post tags from sixteen preset labels or add their own, and keeps the result
 * in the shared MyApplication lists so other screens can read it. initViews binds the sixteen
 * preset views in a fixed order and gives each a click listener carrying its index. It also
 * appends one "0" per preset to MyApplication.tagStates. addTag appends a label to
 * MyApplication.tags and inserts a matching view into the flow layout at the same position, so
 * list order and view order stay aligned. The back key clears both shared lists when any tag
 * exists and closes the screen.
 */
package com.dranevel.zatoufadaquan.photo;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dranevel.zatoufadaquan.R;
import com.dranevel.zatoufadaquan.main.HeadActivity;
import com.dranevel.zatoufadaquan.util.FlowLayout;
import com.dranevel.zatoufadaquan.util.MyApplication;

import java.util.ArrayList;

public class ChooseTagActivity extends HeadActivity {
	/**
	 * Sixteen labels, the same count as the views bound in initViews and the indices 0 to 15
	 * handed to the preset listeners.
	 */
	public static final String[] tagNames = {"晒货","灌水","美白","彩妆","美甲","美发","护肤","自拍","旅行","美食","洁面","祛痘","洗面奶","面膜","眼霜","减肥"};
	private Button addTagButton;
	EditText tagEdit;
	private RelativeLayout tagPanel;
	FlowLayout tagFlowLayout;
	/**
	 * The order of the adds in initViews fixes each view's index: ids 001 to 012 become 0 to 11,
	 * and 301 to 304 become 12 to 15.
	 */
	ArrayList<TextView> tagViews = new ArrayList<TextView>();
	
	private void initViews()
	{
		initTitleBar();
		
		
		getLayoutInflater();
		
		tagEdit = (EditText) findViewById(R.id.edit_tag);
		addTagButton = (Button) findViewById(R.id.addtag_button);
		tagPanel = (RelativeLayout) findViewById(R.id.tag_view);
		tagFlowLayout = (FlowLayout) findViewById(R.id.tag_vessel);
		
		tagViews.add((TextView)findViewById(R.id.tag_001_textview));
		tagViews.add((TextView)findViewById(R.id.tag_002_textview));
		tagViews.add((TextView)findViewById(R.id.tag_003_textview));
		tagViews.add((TextView)findViewById(R.id.tag_004_textview));
		tagViews.add((TextView)findViewById(R.id.tag_005_textview));
		tagViews.add((TextView)findViewById(R.id.tag_006_textview));
		tagViews.add((TextView)findViewById(R.id.tag_007_textview));
		tagViews.add((TextView)findViewById(R.id.tag_008_textview));
		tagViews.add((TextView)findViewById(R.id.tag_009_textview));
		tagViews.add((TextView)findViewById(R.id.tag_010_textview));
		tagViews.add((TextView)findViewById(R.id.tag_011_textview));
		tagViews.add((TextView)findViewById(R.id.tag_012_textview));
		tagViews.add((TextView)findViewById(R.id.tag_301_textview));
		tagViews.add((TextView)findViewById(R.id.tag_302_textview));
		tagViews.add((TextView)findViewById(R.id.tag_303_textview));
		tagViews.add((TextView)findViewById(R.id.tag_304_textview));
		
		// The listener receives the activity itself, so it can reach tagEdit and addTag.
		addTagButton.setOnClickListener(new AddTagClickListener(this));
		
		
		
		
		// Appends one "0" per bound view, 16 entries in all. The entries are added to whatever
		// tagStates already holds; nothing resets the list here.
		for (int i = 0; i < tagViews.size(); i++)
		{
			MyApplication.getInstance().tagStates.add("0");
		}
		
		// Each listener is built with the index that matches the view's position in tagViews and
		// in tagNames.
		tagViews.get(0).setOnClickListener(new PresetTagClickListener(this, 0));
		tagViews.get(1).setOnClickListener(new PresetTagClickListener(this, 1));
		tagViews.get(2).setOnClickListener(new PresetTagClickListener(this, 2));
		tagViews.get(3).setOnClickListener(new PresetTagClickListener(this, 3));
		tagViews.get(4).setOnClickListener(new PresetTagClickListener(this, 4));
		tagViews.get(5).setOnClickListener(new PresetTagClickListener(this, 5));
		tagViews.get(6).setOnClickListener(new PresetTagClickListener(this, 6));
		tagViews.get(7).setOnClickListener(new PresetTagClickListener(this, 7));
		tagViews.get(8).setOnClickListener(new PresetTagClickListener(this, 8));
		tagViews.get(9).setOnClickListener(new PresetTagClickListener(this, 9));
		tagViews.get(10).setOnClickListener(new PresetTagClickListener(this, 10));
		tagViews.get(11).setOnClickListener(new PresetTagClickListener(this, 11));
		tagViews.get(12).setOnClickListener(new PresetTagClickListener(this, 12));
		tagViews.get(13).setOnClickListener(new PresetTagClickListener(this, 13));
		tagViews.get(14).setOnClickListener(new PresetTagClickListener(this, 14));
		tagViews.get(15).setOnClickListener(new PresetTagClickListener(this, 15));
		
	}
	
	
	


	 
	/**
	 * Builds a gray 18sp label padded with spaces and a fixed 80-pixel height, with a 20-pixel
	 * right margin and 10 above and below. It inserts the label into tagFlowLayout at index. The
	 * index must lie between 0 and the layout's current child count, or ViewGroup.addView throws.
	 */
	@SuppressLint("NewApi")
	public void addTagView(String content, int index)
	{
		
		TextView t = new TextView(this);
		t.setText("  " + content + "    ");
		t.setGravity(Gravity.CENTER); 
		t.setTextSize(18);
		t.setBackgroundDrawable(this.getResources().getDrawable(R.drawable.btn_tag_hui_bg));
		
		t.setTextColor(Color.GRAY);
		LinearLayout.LayoutParams p = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, 80);
		p.setMargins(0, 10, 20, 10);
		tagFlowLayout.addView(t,index,p);
	}
	
	
	
	/**
	 * Init comes from HeadActivity and sets the title. The right-hand text view then becomes the
	 * confirm action, and the back button gets this screen's own listener.
	 */
	private void initTitleBar()
	{
		this.Init(getString(R.string.choose_tags_meijia), true); 
		right_textview.setVisibility(View.GONE);
		right_textview.setVisibility(View.VISIBLE);
		right_textview.setText(R.string.TKN_sure);
		
		button_back.setOnClickListener(new ChooseTagBackClickListener(this));
		right_textview.setOnClickListener(new ConfirmTagClickListener(this));
		
	}

	/**
	 * Appends to the shared list first, so size()-1 is the new tag's position. For example, with
	 * two tags already present, the third goes to index 2 and its view lands after the first two.
	 * The tag panel is shown once the first tag is added.
	 */
	final void addTag(String str)
	{
		MyApplication.getInstance().tags.add(str);
		addTagView(str, MyApplication.getInstance().tags.size()-1);
		tagPanel.setVisibility(View.VISIBLE);
	}
	
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// The layout must be set before initViews, because every lookup there goes through
		// findViewById.
		setContentView(R.layout.choosetagactivity);
		
		initViews();
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back clears both shared lists only when tags is non-empty. With no tags chosen,
		// tagStates keeps its entries. The event is still passed to super after finish().
		if (keyCode == android.view.KeyEvent.KEYCODE_BACK) 
    	{
			if (MyApplication.getInstance().tags.size() > 0)
			{
				MyApplication.getInstance().tags.clear();
				MyApplication.getInstance().tagStates.clear();
			}
			
			finish();
    	}
		return super.onKeyDown(keyCode, event);
	}
	
}
