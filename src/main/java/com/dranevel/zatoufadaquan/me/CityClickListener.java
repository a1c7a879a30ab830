/*
 * Opens CityListActivity for a result with request code 1000; EditUserActivity must match that
 * code in onActivityResult to read the chosen city.
 */
package com.dranevel.zatoufadaquan.me;

import android.content.Intent;
import android.view.View;

import com.dranevel.zatoufadaquan.choosecity.CityListActivity;

/**
 * 城市一栏：打开城市列表，选中的 CITY 由 onActivityResult(1000) 读取
 */
class CityClickListener implements View.OnClickListener {
    private final EditUserActivity activity;

    CityClickListener(EditUserActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.startActivityForResult(new Intent(activity, CityListActivity.class), 1000);
    }
}
