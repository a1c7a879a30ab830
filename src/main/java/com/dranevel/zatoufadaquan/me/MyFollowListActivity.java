/*
 * Shows a follow list backed by a shared FollowManager that this activity watches as an Observer.
 * A request goes out on create and on each pull, always through loadData, which turns the progress
 * bar on. update turns the bar off again and branches on the JsonState value: success posts
 * FollowUpdateRunnable to the handler, SECCUSEE_ERROR shows the server's error text, and any other
 * value shows a generic toast. Notifications are only received between onResume or onCreate and
 * the next onPause, onStop or onDestroy.
 */
package com.dranevel.zatoufadaquan.me;

import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;

import com.dranevel.zatoufadaquan.R;
import com.dranevel.zatoufadaquan.connect.JsonModel;
import com.dranevel.zatoufadaquan.connect.JsonModel.JsonState;
import com.dranevel.zatoufadaquan.listview.XListView;
import com.dranevel.zatoufadaquan.main.HeadActivity;

import java.util.Observable;
import java.util.Observer;

public class MyFollowListActivity extends HeadActivity implements XListView.IXListViewListener, Observer {
    FollowManager dataManager;
    private ProgressBar progressBar;
    FollowListAdapter adapter = null;
    XListView listView;
    boolean isRefresh = true;

    // 请求服务器
    private void loadData(boolean ref) {
        // progressBar is looked up in initTitleBar, so this method is safe to call only after
        // initViews has run, as onCreate does.
        progressBar.setVisibility(View.VISIBLE);
        dataManager.requestData(ref);
    }

    // 成功返回结果
    private void showResult() {
        getHandler().post(new FollowUpdateRunnable(this));

    }

    // **************************** 界面相关层 ****************************

    private void initTitleBar() {
        Init(getString(R.string.follow_string), true);

        button_back.setOnClickListener(new FollowBackListener(this));
        progressBar = (ProgressBar) findViewById(R.id.progressbar);

    }

    private void initViews() {
        initTitleBar();

        listView = (XListView) findViewById(R.id.myfollowListview);

        // dataManager must be set before this line because the adapter takes the manager's data
        // list; onCreate assigns it first.
        adapter = new FollowListAdapter(listView, this, dataManager.getDataList());
        listView.setAdapter(adapter);
        listView.setXListViewListener(this);
        listView.setPullLoadEnable(false);
        listView.setOnItemClickListener(new FollowItemClickListener(this));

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
        setContentView(R.layout.myfollowlistactivity);

        dataManager = FollowManager.getInstance();
        // Observable stores each observer once, so the later addObserver in onResume does not
        // double the callbacks.
        dataManager.addObserver(this);
        initViews();

        loadData(isRefresh);

    }

    @Override
    public void onDestroy() {
        // The observer is removed before the reference is cleared, since the removal goes through
        // dataManager.
        dataManager.deleteObserver(this);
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
        // A null result matches no constant and leads to the generic toast; a result that is not
        // an Enum fails this cast with ClassCastException.
        Enum result = (Enum) data;
        cancelProgressDialog();
        progressBar.setVisibility(View.GONE);

        if (result == JsonState.SECCUSEE) {
            showResult();
        } else if ((result == JsonState.SECCUSEE_ERROR)) {
            showToastString(JsonModel.ErrorString);
        } else {
            showToast(R.string.TKN_connet_wrong);
        }

    }

}
