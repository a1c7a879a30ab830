/*
 * Runs after a page of shows arrives and lets dataManager.showPage merge it into the adapter and
 * list view; it does nothing while dataManager is null.
 */
package com.dranevel.zatoufadaquan.me;

/**
 * 把收到的一页并入列表并刷新；还有更多时可上拉加载
 */
class ShowUpdateRunnable implements Runnable {
    private final MyShowListActivity activity;

    ShowUpdateRunnable(MyShowListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (activity.dataManager == null) {
            return;
        }
        activity.dataManager.showPage(activity.adapter, activity.listView);
    }
}
