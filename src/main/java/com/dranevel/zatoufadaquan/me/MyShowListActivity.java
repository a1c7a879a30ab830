/*
 * Shows the list held by a shared ShowManager in an XWaterListView, with this activity registered
 * as an Observer of that manager. Only the first load on create makes the progress bar visible;
 * later pull refreshes and load-more calls use loadData, which leaves it hidden. update treats
 * SECCUSEE and SECCUSEE_TWO as success and posts ShowUpdateRunnable to the handler. Any other code
 * shows a toast and ends the list's refresh and load-more states. Unlike the activity's peers,
 * onDestroy also calls clearData on the manager before releasing it.
 */
package com.dranevel.zatoufadaquan.me;

import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;

import com.dranevel.zatoufadaquan.R;
import com.dranevel.zatoufadaquan.connect.JsonModel;
import com.dranevel.zatoufadaquan.connect.JsonModel.JsonState;
import com.dranevel.zatoufadaquan.main.HeadActivity;
import com.dranevel.zatoufadaquan.waterlistview.XWaterListView;

import java.util.Observable;
import java.util.Observer;

public class MyShowListActivity extends HeadActivity implements XWaterListView.OnRefreshListener, Observer {
    ShowManager dataManager;
    private ProgressBar progressBar;
    ShowListAdapter adapter;
    XWaterListView listView;
    boolean isRefresh = true;

    // 请求服务器
    private void loadData(boolean ref) {
        // This variant leaves the progress bar hidden; it serves pull refresh and load-more calls.
        dataManager.requestData(ref);
    }

    private void loadDataWithProgress(boolean isRefresh) {
        progressBar.setVisibility(View.VISIBLE);
        dataManager.requestData(isRefresh);
    }

    // 成功返回结果
    private void showResult() {
        getHandler().post(new ShowUpdateRunnable(this));

    }

    // **************************** 界面相关层 ****************************

    private void initTitleBar() {
        Init(getString(R.string.me_show), true);

        button_back.setOnClickListener(new ShowBackListener(this));

    }

    private void initViews() {
        initTitleBar();
        // progressBar is found before the list is set up, and must be, because
        // loadDataWithProgress uses it right after initViews.
        progressBar = (ProgressBar) findViewById(R.id.progressbar);

        listView = (XWaterListView) findViewById(R.id.myshowListview);

        // The adapter is built from the manager's data list, so onCreate assigns dataManager
        // before initViews.
        adapter = new ShowListAdapter(listView, this, dataManager.getDataList());
        listView.setAdapter(adapter);
        listView.setXListViewListener(this);
        listView.setPullLoadEnable(false);
        listView.setOnItemClickListener(new ShowItemClickListener(this));

    }

    @Override
    public void onRefresh() {
        isRefresh = true;
        loadData(isRefresh);
    }

    @Override
    public void onLoadMore() {
        isRefresh = false;
        loadData(isRefresh);
    }

    // 响应界面布局，取得当前数据内容，请求服务器数据
    @Override
    public void onCreate(Bundle arg0) {

        super.onCreate(arg0);
        setContentView(R.layout.myshowlistactivity);

        dataManager = ShowManager.getInstance();
        dataManager.addObserver(this);
        initViews();

        // Only this first load shows the progress bar; update hides it again whatever the result.
        loadDataWithProgress(isRefresh);
    }

    @Override
    public void onDestroy() {
        dataManager.deleteObserver(this);

        // The manager comes from getInstance rather than being created here, so clearData runs
        // while the reference is still held, before it is nulled.
        dataManager.clearData();
        dataManager = null;
        super.onDestroy();
    }

    @Override
    public void onPause() {
        dataManager.deleteObserver(this);
        super.onPause();
    }

    @Override
    public void onResume() {
        dataManager.addObserver(this);
        super.onResume();
    }

    @Override
    public void onStop() {
        super.onStop();
        dataManager.deleteObserver(this);
    }

    // 关联控制层的响应事件
    @Override
    public void update(Observable observable, Object data) {
        // Null data passes the cast and reaches the final else, which shows the generic toast and
        // stops both list states; a value that is not an Enum throws ClassCastException.
        Enum result = (Enum) data;
        cancelProgressDialog();
        progressBar.setVisibility(View.GONE);

        if ((result == JsonState.SECCUSEE)
                || (result == JsonState.SECCUSEE_TWO)) {
            showResult();
        } else if ((result == JsonState.SECCUSEE_ERROR)) {
            showToastString(JsonModel.ErrorString);
            // Failure paths end the pull-refresh and load-more states here so the list's
            // indicators do not stay active after an error.
            listView.stopRefresh();
            listView.stopLoadMore();
        } else {
            showToast(R.string.TKN_connet_wrong);
            listView.stopRefresh();
            listView.stopLoadMore();
        }

    }

}
