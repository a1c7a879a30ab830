/*
 * Merges a received page through dataManager.showPage, then calls showHeaderResult only when
 * isRefresh is set; nothing runs while dataManager is null.
 */
package com.dranevel.zatoufadaquan.me;

/**
 * 把收到的一页并入列表并刷新；还有更多时可上拉加载
 */
class TaUpdateRunnable implements Runnable {
    private final TaActivity activity;

    TaUpdateRunnable(TaActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (activity.dataManager == null) {
            return;
        }
        activity.dataManager.showPage(activity.adapter, activity.listView);
        // 刷新（第一页）带来他的资料，重新绑定头部
        if (activity.isRefresh) {
            activity.showHeaderResult();
        }
    }
}
