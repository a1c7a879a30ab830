/*
 * Shows a city picker: a header of hot-city buttons above a letter-grouped list. Both ways of
 * tapping a city end in choose, which returns the city's text to the caller as the CITY extra with
 * RESULT_OK and then finishes. The back button finishes without setting a result.
 */
package com.dranevel.zatoufadaquan.choosecity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.dranevel.zatoufadaquan.R;
import com.dranevel.zatoufadaquan.main.HeadActivity;

/**
 * 选择城市：热门城市和按字母排列的城市列表，点中的城市作为 CITY 交回
 */
public class CityListActivity extends HeadActivity implements View.OnClickListener, AdapterView.OnItemClickListener {

	/**
	 * View ids of the hot-city buttons in the choosecityhead layout; each id must exist there, or
	 * findViewById returns null and the listener call throws.
	 */
	private static final int[] HOT_CITIES = { R.id.beijin_city, R.id.shanghai_city, R.id.guangzhou_city,
			R.id.shengzhen_city, R.id.hangzhou_city, R.id.nanjin_city, R.id.wuhan_city, R.id.tianjin_city,
			R.id.chundu_city };

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.citylistactivity);
		Init(getString(R.string.choose_city_string), true);
		button_back.setOnClickListener(this);

		ContactListView listView = (ContactListView) findViewById(R.id.listview);
		View head = getLayoutInflater().inflate(R.layout.choosecityhead, listView, false);
		for (int id : HOT_CITIES)
			head.findViewById(id).setOnClickListener(this);
		// Added as not selectable, so the header row never fires onItemClick and its buttons
		// handle their own clicks; position therefore counts the header, which is why the item is
		// fetched through the parent.
		listView.addHeaderView(head, null, false);
		listView.setOnItemClickListener(this);
	}

	@Override
	public void onClick(View v) {
		if (v == button_back)
			finish();
		else
			choose(((TextView) v).getText().toString());
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		choose((String) parent.getItemAtPosition(position));
	}

	private void choose(String city) {
		setResult(RESULT_OK, new Intent().putExtra("CITY", city));
		finish();
	}
}
