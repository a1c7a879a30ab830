/*
 * Holds the one YimeiJsonClient that every model uses. It starts the TaskQueue when first created,
 * so the queue runs as soon as any model first asks for the client.
 */
package com.dranevel.zatoufadaquan.main;

import com.dranevel.zatoufadaquan.connect.TaskQueue;
import com.dranevel.zatoufadaquan.connect.YimeiJsonClient;
import com.dranevel.zatoufadaquan.util.Properties;

/**
 * 主界面的数据：网络客户端、本地存储和交给主界面的命令
 */
public class TabHostModel {
	/** 交给主界面的命令，2000 为退出程序 */
	public static int _command = 0;

	private static TabHostModel _instance;
	private YimeiJsonClient yimeijsonclient;

	private TabHostModel() {
		// api.url 指向本机的服务器，未设置时用正式地址
		yimeijsonclient = new YimeiJsonClient(System.getProperty("api.url", Properties.HTTP_URL));
		TaskQueue.getTaskQueue().start();
	}

	/**
	 * Synchronized so two threads cannot create two clients or start the queue twice.
	 */
	public static synchronized TabHostModel getInstance() {
		if (_instance == null)
			_instance = new TabHostModel();
		return _instance;
	}

	public YimeiJsonClient getYimeijsonclient() {
		return yimeijsonclient;
	}
}
