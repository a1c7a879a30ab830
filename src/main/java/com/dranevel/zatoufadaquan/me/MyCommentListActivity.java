/*
 * Shows the signed-in user's comment list, backed by a shared CommentManager that this activity
 * watches as a java.util.Observer. onCreate gets the manager, registers, builds the list from the
 * manager's data list and sends the first request. Pull gestures call onRefresh or onLoadMore,
 * which send a new request with the matching refresh flag. Results come back through update as a
 * JsonState value: success posts CommentUpdateRunnable to the handler, and failures show a toast.
 * Registration is removed in onPause, onStop and onDestroy and restored in onResume, so results
 * are not delivered here while the screen is paused.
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

public class MyCommentListActivity extends HeadActivity implements XListView.IXListViewListener, Observer {
    CommentManager dataManager;
    private ProgressBar progressBar;
    CommentListAdapter adapter;
    XListView listView;
    boolean isRefresh = true;
    boolean isLoading = false;

    // 请求服务器
    private void loadData(boolean ref) {
        dataManager.requestData(ref);
    }

    // 成功返回结果
    private void showResult() {
        getHandler().post(new CommentUpdateRunnable(this));

    }

    // **************************界面相关层****************************

    private void initTitleBar() {
        Init("我的评论", true);

        button_back.setOnClickListener(new CommentBackListener(this));

    }

    private void initViews() {
        initTitleBar();

        listView = (XListView) findViewById(R.id.course_Listview);
        progressBar = (ProgressBar) findViewById(R.id.progressbar);

        // The adapter is built from the manager's data list, so dataManager must already be
        // assigned; onCreate sets it before calling initViews.
        adapter = new CommentListAdapter(listView, this, dataManager.getDataList());
        listView.setAdapter(adapter);
        listView.setXListViewListener(this);
        listView.setPullLoadEnable(false);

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
        setContentView(R.layout.mycommentlistactivity);

        dataManager = CommentManager.getInstance();
        // Observable.addObserver skips an observer that is already registered, so adding again in
        // onResume after this call does not produce duplicate notifications.
        dataManager.addObserver(this);
        initViews();

        // This first request does not show the progress bar; update still hides it when the result
        // arrives.
        loadData(isRefresh);

    }

    @Override
    public void onDestroy() {
        // The observer is removed before the field is nulled, because deleteObserver is called
        // through that reference.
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
        // Null data passes the cast, matches no constant and ends in the generic connection toast;
        // a value that is not an Enum throws ClassCastException here.
        Enum result = (Enum) data;
        // Both indicators are dismissed before branching, so every outcome clears them, including
        // SECCUSEE_TWO, which does nothing else.
        cancelProgressDialog();
        progressBar.setVisibility(View.GONE);

        if (result == JsonState.SECCUSEE) {
            showResult();
        } else if (result == JsonState.SECCUSEE_TWO) {

        } else if ((result == JsonState.SECCUSEE_ERROR)
                || (result == JsonState.SECCUSEE_ERROR_TWO)) {
            showToastString(JsonModel.ErrorString);
        } else {
            showToast(R.string.TKN_connet_wrong);
        }

    }

}
