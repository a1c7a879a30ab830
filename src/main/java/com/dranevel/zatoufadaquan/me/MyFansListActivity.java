/*
 * Shows a fans list backed by a shared FansManager that this activity watches as an Observer.
 * Every request made through loadData first shows the progress bar, and update hides it when the
 * manager reports a JsonState result. Success posts FansUpdateRunnable to the handler,
 * SECCUSEE_ERROR shows the server's error text, and any other value shows a generic connection
 * toast. Registration is added in onCreate and onResume and removed in onPause, onStop and
 * onDestroy.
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

public class MyFansListActivity extends HeadActivity implements XListView.IXListViewListener, Observer {
    FansManager dataManager;
    private ProgressBar progressBar;
    FansListAdapter adapter = null;
    XListView listView;
    boolean isRefresh = true;

    // 请求服务器
    private void loadData(boolean ref) {
        // This needs progressBar already found, which happens in initTitleBar; onCreate runs
        // initViews, and with it initTitleBar, before the first load.
        progressBar.setVisibility(View.VISIBLE);
        dataManager.requestData(ref);
    }

    // 成功返回结果
    private void showResult() {
        getHandler().post(new FansUpdateRunnable(this));

    }

    // **************************** 界面相关层 ****************************

    private void initTitleBar() {
        Init(getString(R.string.fenshi_string), true);

        button_back.setOnClickListener(new FansBackListener(this));
        progressBar = (ProgressBar) findViewById(R.id.progressbar);

    }

    private void initViews() {
        initTitleBar();

        listView = (XListView) findViewById(R.id.myfollowListview);

        // The adapter reads the manager's data list, so onCreate assigns dataManager before
        // calling initViews.
        adapter = new FansListAdapter(listView, this, dataManager.getDataList());
        listView.setAdapter(adapter);
        listView.setXListViewListener(this);
        listView.setPullLoadEnable(false);
        listView.setOnItemClickListener(new FansItemClickListener(this));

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

        dataManager = FansManager.getInstance();
        // A second addObserver in onResume has no further effect, because Observable keeps each
        // observer only once.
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
        // Null data passes this cast and falls through to the generic toast; a value that is not
        // an Enum throws ClassCastException.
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
