/*
 * Adds nothing; all behavior comes from the Umeng library's WXCallbackActivity.
 */
package com.dranevel.zatoufadaquan.wxapi;

import com.umeng.socialize.weixin.view.WXCallbackActivity;

public class WXEntryActivity extends WXCallbackActivity {
}
