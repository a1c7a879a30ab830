/*
 * Singleton JSON model whose invoke sends the shared client's pending requests through
 * sendqequest. Any exception is printed and swallowed, so failures never reach callers.
 */
package com.dranevel.zatoufadaquan.me;

import com.dranevel.zatoufadaquan.connect.JsonModel;
import com.dranevel.zatoufadaquan.main.TabHostModel;

/**
 * 我的页面的数据模型：MeActivity 观察它
 */
public class MeModel extends JsonModel {
    private static MeModel _instance;

    private MeModel() {
    }

    public static MeModel getInstance() {
        if (_instance == null)
            _instance = new MeModel();
        return _instance;
    }

    @Override
    public void invoke() {
        try {
            TabHostModel.getInstance().getYimeijsonclient().sendqequest();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
