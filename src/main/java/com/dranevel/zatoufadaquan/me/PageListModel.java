/*
 * Shared paging base for the Me lists. A subclass registers a request built with start() and
 * pageResponse(); the reply is parsed into a pending page with its Total, and listeners are
 * notified. The screen then calls showPage or addDataList to merge that page. start counts merged
 * rows, and total is the server Total from the last merged page.
 */
package com.dranevel.zatoufadaquan.me;

import com.dranevel.zatoufadaquan.connect.JsonModel;
import com.dranevel.zatoufadaquan.connect.JsonResponse;
import com.dranevel.zatoufadaquan.connect.YimeiJsonClient;
import com.dranevel.zatoufadaquan.data.UserData;
import com.dranevel.zatoufadaquan.listview.XListView;
import com.dranevel.zatoufadaquan.main.AppContext;
import com.dranevel.zatoufadaquan.main.TabHostModel;
import com.dranevel.zatoufadaquan.waterlistview.XWaterListView;

import android.widget.BaseAdapter;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 我的各列表共用的分页部分：按 Start/Count(20) 请求，应答的一页先存起来，
 * 由界面在主线程调用 addDataList 并入列表（刷新时先清空）
 */
abstract class PageListModel extends JsonModel {
    /**
     * Final and only ever cleared or appended, so adapters holding this reference keep seeing
     * updates.
     */
    private final ArrayList<Object> dataList = new ArrayList<Object>();
    /**
     * Pending rows from the latest reply; a newer reply replaces an unmerged one.
     */
    private ArrayList<Object> page;
    private boolean pageRefresh;
    private int start = 0, total = 0, pageTotal = 0;

    public ArrayList getDataList() {
        return dataList;
    }

    public void clearData() {
        dataList.clear();
        page = null;
        start = total = 0;
    }

    /** 服务器的 Total 大于已取到的条数时还有更多 */
    public boolean getMore() {
        // For example, Total 45 with 40 merged gives true, 45 of 45 gives false, and a fresh model
        // at 0 of 0 also gives false.
        return total > start;
    }

    /** 并入收到的一页；每页只并一次 */
    public void addDataList() {
        // With nothing pending, for example on a second call for the same reply, the list stays as
        // it is.
        if (page == null)
            return;
        // A refresh replaces the whole list, so start goes back to 0 before the new rows are
        // counted.
        if (pageRefresh) {
            dataList.clear();
            start = 0;
        }
        dataList.addAll(page);
        // For example, pages of 20, 20 and 5 with Total 45 move start to 20, 40, then 45.
        start += page.size();
        total = pageTotal;
        page = null;
    }

    /** 在主线程并入收到的一页并刷新列表；还有更多时可上拉加载 */
    void showPage(BaseAdapter adapter, XListView listView) {
        // The merge has to come before notifyDataSetChanged so the adapter sees the new rows, and
        // the more or no-more choice reads start and total only after the merge has updated them.
        addDataList();
        adapter.notifyDataSetChanged();
        listView.setPullLoadEnable(true);
        listView.stopRefresh();
        listView.stopLoadMore();
        if (getMore()) {
            listView.setMore();
        } else {
            listView.setNomore();
        }
    }

    /** 同上，瀑布流列表 */
    void showPage(BaseAdapter adapter, XWaterListView listView) {
        addDataList();
        adapter.notifyDataSetChanged();
        listView.setPullLoadEnable(true);
        listView.stopRefresh();
        listView.stopLoadMore();
        if (getMore()) {
            listView.setMore();
        } else {
            listView.setNomore();
        }
    }

    /** 本次请求的起点：刷新从 0 开始，否则接着已有的条数 */
    protected String start(boolean refresh) {
        return String.valueOf(refresh ? 0 : start);
    }

    protected YimeiJsonClient client() {
        return TabHostModel.getInstance().getYimeijsonclient();
    }

    protected String session() {
        return AppContext.getInstance().getString("Session");
    }

    protected String uid() {
        return UserData.getInstance().getUid();
    }

    /** 一行数据 */
    protected abstract Object parse(JSONObject row);

    /** 整个应答，子类可从中取列表以外的内容 */
    protected void onReply(JSONObject reply) {
    }

    /** 读 key 下的一页，成功通知 SECCUSEE，Success 为 false 通知 SECCUSEE_ERROR */
    protected JsonResponse pageResponse(final boolean refresh, final String key) {
        return new JsonResponse() {
            @Override
            public void handleSuccess(JSONObject response) {
                JSONObject json = parseJsonRpc(response);
                if (json == null) {
                    notifyListeners(JsonState.SECCUSEE_ERROR);
                    return;
                }
                ArrayList<Object> rows = new ArrayList<Object>();
                JSONArray array = json.optJSONArray(key);
                for (int i = 0; array != null && i < array.length(); i++) {
                    JSONObject o = array.optJSONObject(i);
                    if (o != null)
                        rows.add(parse(o));
                }
                // onReply sees the reply before the page is stored and listeners are notified, so
                // any subclass data is ready when they react.
                onReply(json);
                pageTotal = json.optInt("Total");
                pageRefresh = refresh;
                page = rows;
                notifyListeners(JsonState.SECCUSEE);
            }

            @Override
            public void handleError(Enum<JsonState> e) {
                // Only ERROR passes through; every other failure state is reported as
                // ERROR_NO_CONNECT.
                notifyListeners(e == JsonState.ERROR ? JsonState.ERROR : JsonState.ERROR_NO_CONNECT);
            }
        };
    }

    @Override
    public void invoke() {
        try {
            // Exceptions from sending are printed and swallowed, and no listener is notified of
            // them.
            client().sendqequest();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
