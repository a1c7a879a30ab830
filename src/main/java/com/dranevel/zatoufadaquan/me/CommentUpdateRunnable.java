package com.dranevel.zatoufadaquan.me;

/**
 * 把收到的一页并入列表并刷新；还有更多时可上拉加载
 */
class CommentUpdateRunnable implements Runnable {
	private final MyCommentListActivity activity;

	CommentUpdateRunnable(MyCommentListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		if (activity.dataManager == null) {
			return;
		}
		activity.dataManager.addDataList();
		activity.adapter.notifyDataSetChanged();
		activity.listView.setPullLoadEnable(true);
		activity.listView.stopRefresh();
		activity.listView.stopLoadMore();
		if (activity.dataManager.getMore()) {
			activity.listView.setMore();
		} else {
			activity.listView.setNomore();
		}
	}
}
