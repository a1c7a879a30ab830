package com.dranevel.zatoufadaquan.connect;

/**
 * 网络请求基类
 */
public class JsonHeadRequest {
}
