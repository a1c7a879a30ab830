/*
 * Fills TaActivity's header through bindHeader, and skips it while dataManager is null.
 */
package com.dranevel.zatoufadaquan.me;

/**
 * 用收到的资料填头部
 */
class TaHeaderRunnable implements Runnable {
    private final TaActivity activity;

    TaHeaderRunnable(TaActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (activity.dataManager != null) {
            activity.bindHeader();
        }
    }
}
