/*
 * Observable base for request tasks: a subclass implements invoke, passes each reply through
 * parseJsonRpc and reports a JsonState with notifyListeners. The Handler made with each object
 * posts to the looper of the thread that created it. Observers therefore run on that thread, not
 * on the caller of notifyListeners.
 */
package com.dranevel.zatoufadaquan.connect;

import android.os.Handler;

import java.util.Observable;

import org.json.JSONObject;

/**
 * 网络请求接口
 */
public abstract class JsonModel extends Observable implements TaskQueue.Itask {

    /** json响应成功与失败枚举 **/
    public enum JsonState {
        SECCUSEE,//网络请求成功
        SECCUSEE_ERROR,//网络请求成功,Success为false
        ERROR,//网络请求错误
        ERROR_NO_CONNECT,//网络未连接或不可用
        SECCUSEE_TWO,//第二个网络请求成功
        SECCUSEE_ERROR_TWO,//第二个网络请求成功,Success为false
        SECCUSEE_THREE,//第三个网络请求成功
        SECCUSEE_ERROR_THREE,//第三个网络请求成功,Success为false
        SECCUSEE_FOUR,
        SECCUSEE_ERROR_FOUR,
        SECCUSEE_FIVE,
        SECCUSEE_ERROR_FIVE,
        SECCUSEE_SIX,
        SECCUSEE_ERROR_SIX,
        SECCUSEE_SEVEN,
        SECCUSEE_ERROR_SEVEN,
    }

    /**
     * This field is static, so the last failure from any model overwrites it.
     */
    public static String ErrorString = "";

    /** 该对象专门用来发送服务器端返回的信息 **/
    Handler _jsonrpcHandler = new Handler();
    Enum<JsonState> jsonstate;

    /**
     * 发送队列消息
     */
    protected void notifyListeners(Enum<JsonState> state) {
        jsonstate = state;
        // Each post delivers its own state, even when a later reply comes before it runs.
        _jsonrpcHandler.post(new Runnable() {
            @Override
            public void run() {
                // Observable.notifyObservers does nothing unless the changed flag is set, so
                // setChanged must come first.
                setChanged();
                notifyObservers(state);
            }
        });
    }

    /**
     * 解析返回的json的Success，如果不成功，则取出返回信息
     */
    protected JSONObject parseJsonRpc(JSONObject response) {
        // A missing or false Success counts as failure; a missing Des leaves ErrorString empty,
        // and the caller gets null.
        if (!response.optBoolean("Success")) {
            ErrorString = response.optString("Des");
            response = null;
        }
        return response;
    }

    @Override
    public abstract void invoke();
}
