/*
 * Receives WeChat Pay results. onCreate creates and registers the API and passes the launching
 * intent to it, with this activity as the handler. onResp maps the result code to a message in
 * WSKJApplication's static fields, which other code reads afterwards, then finishes the activity.
 */
package com.zaldatra.wskj.wxapi;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.zaldatra.wskj.WSKJApplication;

public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler{
	
    private IWXAPI api;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

    	api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", false);
        api.registerApp("YOUR_WECHAT_APP_ID");
        
        // handleIntent delivers the request or response to onReq or onResp.
        api.handleIntent(getIntent(), this);
	}

    public void onReq(BaseReq req) {
    	Log.e("-------","----微信支付-onReq---"+req.toString());
    }
    
    public void onResp(BaseResp resp) {
    	Log.e("------","---微信支付-onResp----"+resp.toString());
    	int code = resp.errCode;
    	// Code 0 also sets mHasPay; -1 and -2 only set their messages.
    	if(code == 0){
			WSKJApplication.mIsWeiXinPayMsg= "支付成功";
			WSKJApplication.mHasPay = true;
		}
    	if(code == -1){
			WSKJApplication.mIsWeiXinPayMsg = "支付错误";
		}
    	if(code == -2){
			WSKJApplication.mIsWeiXinPayMsg = "支付取消";
        }
		// Any other code keeps the previous message, unless it is empty, in which case it becomes
		// the "unknown" text.
		if(TextUtils.isEmpty(WSKJApplication.mIsWeiXinPayMsg)){
			WSKJApplication.mIsWeiXinPayMsg = "未知";
		}
		finish();
    }
}
