/*
 * Shows a reply list backed by a shared ReplyManager that this activity watches as an Observer. It
 * loads once on create and again on each pull refresh or load-more, passing true or false as the
 * refresh flag. Load-more is turned on for this list. update hides the progress bar, posts
 * ReplyUpdateRunnable on SECCUSEE and shows the server's error text for either error code. Any
 * other value gets a generic toast.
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

public class ReplyMeListActivity extends HeadActivity implements XListView.IXListViewListener, Observer {
    ReplyManager dataManager;
    private ProgressBar progressBar;
    ReplyListAdapter adapter = null;
    XListView listView;
    boolean isRefresh = true;

    // 请求服务器
    private void loadData(boolean ref) {
        // This does not show the progress bar, but update still hides it when a result arrives.
        dataManager.requestData(ref);
    }

    // 成功返回结果
    private void showResult() {
        getHandler().post(new ReplyUpdateRunnable(this));

    }

    // **************************** 界面相关层 ****************************

    private void initTitleBar() {
        Init(getString(R.string.reply_me), true);

        button_back.setOnClickListener(new ReplyBackListener(this));

    }

    private void initViews() {
        initTitleBar();

        listView = (XListView) findViewById(R.id.reply_Listview);
        progressBar = (ProgressBar) findViewById(R.id.progressbar);

        // The adapter takes the manager's data list, so dataManager is assigned in onCreate before
        // initViews runs.
        adapter = new ReplyListAdapter(listView, this, dataManager.getDataList());
        listView.setAdapter(adapter);
        listView.setXListViewListener(this);
        // This is the one list activity in this group with load-more turned on, so onLoadMore can
        // send requests with the refresh flag false.
        listView.setPullLoadEnable(true);
        listView.setOnItemClickListener(new ReplyItemClickListener(this));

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
        setContentView(R.layout.replymelistactivity);

        dataManager = ReplyManager.getInstance();
        // Registering again in onResume is harmless, because Observable ignores an observer that
        // is already present.
        dataManager.addObserver(this);
        initViews();

        loadData(isRefresh);

    }

    @Override
    public void onDestroy() {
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
        // Null data passes the cast and falls to the generic toast; a value that is not an Enum
        // throws ClassCastException.
        Enum result = (Enum) data;
        cancelProgressDialog();
        progressBar.setVisibility(View.GONE);

        if (result == JsonState.SECCUSEE) {
            showResult();
        } else if ((result == JsonState.SECCUSEE_ERROR)
                || (result == JsonState.SECCUSEE_ERROR_TWO)) {
            showToastString(JsonModel.ErrorString);
        } else {
            showToast(R.string.TKN_connet_wrong);
        }

    }

}
