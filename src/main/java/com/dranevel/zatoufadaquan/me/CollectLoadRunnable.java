/*
 * Does the same update as PageListModel.showPage, written out on MyCollectListActivity's fields:
 * it merges the pending page, refreshes the adapter, ends refresh and load-more, then sets the
 * more or no-more footer.
 */
package com.dranevel.zatoufadaquan.me;

/**
 * 把收到的一页并入列表并刷新；还有更多时可上拉加载
 */
class CollectLoadRunnable implements Runnable {
    private final MyCollectListActivity activity;

    CollectLoadRunnable(MyCollectListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // Does nothing while the activity has no model yet.
        if (activity.dataModel == null) {
            return;
        }
        activity.dataModel.addDataList();
        activity.adapter.notifyDataSetChanged();
        activity.listView.setPullLoadEnable(true);
        activity.listView.stopRefresh();
        activity.listView.stopLoadMore();
        if (activity.dataModel.getMore()) {
            activity.listView.setMore();
        } else {
            activity.listView.setNomore();
        }
    }
}
