/*
 * Favourites list screen. onCreate takes the CollectModel singleton, registers as its observer,
 * builds the XListView over the model's collect list, then requests data with isRefresh still
 * true. Pull-to-refresh and load-more call loadData with true and false, and the model's state
 * arrives in update, where SECCUSEE posts CollectLoadRunnable to the handler.
 */
package com.dranevel.zatoufadaquan.me;

import android.os.Bundle;

import com.dranevel.zatoufadaquan.R;
import com.dranevel.zatoufadaquan.connect.JsonModel;
import com.dranevel.zatoufadaquan.listview.XListView;
import com.dranevel.zatoufadaquan.main.HeadActivity;
import com.dranevel.zatoufadaquan.waterlistview.XWaterListView;

import java.util.Observable;
import java.util.Observer;

/**
 * 我的收藏列表页面
 */
public class MyCollectListActivity extends HeadActivity implements XWaterListView.OnRefreshListener, XListView.IXListViewListener, Observer
{
    private void loadData(boolean paramBoolean)
    {
        dataModel.requestCollectList(paramBoolean);
    }

    private void refreshList()
    {
        getHandler().post(new CollectLoadRunnable(this));
    }

    /**
     * 初始化标题栏信息
     */
    private void initTitle()
    {
        Init("我的收藏", true);

        button_back.setOnClickListener(new CollectBackClickListener(this));
    }

    private void initViews()
    {
        initTitle();

        listView = (XListView) findViewById(R.id.course_Listview);
        // A cache colour hint of 0 is transparent.
        listView.setCacheColorHint(0);
        adapter = new CollectAdapter(listView, this, dataModel.getCollectList());
        listView.setAdapter(adapter);
        listView.setXListViewListener(this);

        // The pull-to-load footer is disabled at start.
        listView.setPullLoadEnable(false);

        listView.setOnItemClickListener(new CollectItemClickListener(this));
    }

    @Override
    public void onRefresh()
    {
        isRefresh = true;
        loadData(isRefresh);
    }

    @Override
    public void onLoadMore()
    {
        isRefresh = false;
        loadData(isRefresh);
    }

    @Override
    public void onCreate(Bundle paramBundle)
    {
        super.onCreate(paramBundle);
        setContentView(R.layout.mycollectlistactivity);

        // The model must be set before initViews, which reads dataModel.getCollectList() for the
        // adapter.
        dataModel = CollectModel.getInstance();
        dataModel.addObserver(this);

        initViews();

        loadData(isRefresh);
    }

    @Override
    public void onDestroy()
    {
        dataModel.deleteObserver(this);
        dataModel = null;
        super.onDestroy();
    }

    @Override
    public void onPause()
    {
        dataModel.deleteObserver(this);
        super.onPause();
    }

    @Override
    public void onResume()
    {
        dataModel.addObserver(this);
        super.onResume();
    }

    @Override
    public void onStop()
    {
        super.onStop();
        dataModel.deleteObserver(this);
    }

    @Override
    public void update(Observable paramObservable, Object paramObject)
    {
        Enum localJsonState = (Enum) paramObject;
        cancelProgressDialog();
        // SECCUSEE_TWO matches neither branch, so it only cancels the dialog and shows no message;
        // SECCUSEE_ERROR shows the server text and any other state shows a connection error.
        if (localJsonState == JsonModel.JsonState.SECCUSEE)
        {
            refreshList();
        } else if (localJsonState != JsonModel.JsonState.SECCUSEE_TWO)
        {
            if (localJsonState == JsonModel.JsonState.SECCUSEE_ERROR)
            {
                showToastString(JsonModel.ErrorString);
            } else
            {
                showToast(R.string.TKN_connet_wrong);
            }
        }
    }

    CollectModel dataModel;
    XListView listView;
    /**
     * Starts true, so the request made in onCreate is a refresh.
     */
    boolean isRefresh = true;
    CollectAdapter adapter = null;

}
