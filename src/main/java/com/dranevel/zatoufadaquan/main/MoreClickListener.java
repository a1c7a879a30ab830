package com.dranevel.zatoufadaquan.main;

/**
 * 列表“加载更多”的点击回调
 */
public interface MoreClickListener {
}
