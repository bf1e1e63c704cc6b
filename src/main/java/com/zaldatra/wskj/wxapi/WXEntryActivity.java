/*
 * Extends Umeng's WeChat callback activity and, after the superclass handles a request, reacts to
 * show-message requests from WeChat by parsing the message's messageExt text into a map and
 * routing by its "type". Types -10, 212, -12 and 410 need a logged-in user, checked through
 * HomeLoginUtils.isLogin with REQUEST_CODE_LOGIN. For type -10 only, the decoded app url is kept
 * in mAppUrl, and onActivityResult opens it once login is confirmed. Type -9 opens a link with no
 * login check; any other type does nothing.
 */
package com.zaldatra.wskj.wxapi;

import android.content.Intent;
import android.text.TextUtils;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelmsg.ShowMessageFromWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.umeng.socialize.weixin.view.WXCallbackActivity;
import com.zaldatra.wskj.activity.ActionUrlActivity;
import com.zaldatra.wskj.brushquestions.Utils.BQSkipUtils;
import com.zaldatra.wskj.brushquestions.bean.BQHomeTotalBean;
import com.zaldatra.wskj.function.bookscan.utils.BookScanSkipUtils;
import com.zaldatra.wskj.util.DataConversionUtil;
import com.zaldatra.wskj.util.HomeLoginUtils;
import com.zaldatra.wskj.util.ScanUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.Map;

public class WXEntryActivity extends WXCallbackActivity {

	/**
	 * Request code passed to the login check and matched in onActivityResult.
	 */
	private static final int REQUEST_CODE_LOGIN = -36;
	/**
	 * Decoded appurl from the latest type -10 message that arrived while logged out.
	 */
	private String mAppUrl;

	@Override
	public void onReq(BaseReq req) {
		// Called first so the superclass's own WeChat handling still runs.
		super.onReq(req);
		// Both the type and the class are checked before the cast below.
		if(req.getType() == ConstantsAPI.COMMAND_SHOWMESSAGE_FROM_WX && req instanceof ShowMessageFromWX.Req){
			//自定义消息
			ShowMessageFromWX.Req wxReq = (ShowMessageFromWX. Req) req;
			WXMediaMessage wxMsg = wxReq.message;
			String msg = wxMsg.messageExt;
			messageJump(msg);
		}
	}
	// messageExt 自定义消息
	//	{"type":"-10","appurl":"appurl"}
	//	{"type":"410","paper_id":"","class_id":"","kind_id":"","course_id":"","appset_id":"","pagetag_id":""}
	//	{"type":"212","vsuit_id":"","video_id":""}
	//	{"type":"-9", "url":""}    url编码后
	private void messageJump(String msg){
		//自定义消息跳转
		if(TextUtils.isEmpty(msg)){
			return ;
		}
		// A missing map or one without "type" drops the message.
		Map map = DataConversionUtil.getStringList(msg);
		if(map == null || !map.containsKey("type")){
			return;
		}
		int type = DataConversionUtil.parseInteger((String) map.get("type"));
		switch (type){
			case -10:// 二维码跳转应用内页面
				String appurl = (String)map.get("appurl");
				if(!TextUtils.isEmpty(appurl)){
					try {
						// UTF-8 is a charset every Java runtime supports, so on failure the
						// undecoded value is simply kept.
						appurl = URLDecoder.decode(appurl, "utf-8");
					} catch (UnsupportedEncodingException e) {
						e.printStackTrace();
					}
					// The only case that stores its target for use after login.
					if(!HomeLoginUtils.isLogin(this, REQUEST_CODE_LOGIN)){
						mAppUrl = appurl;
						return ;
					}
					ScanUtils.qrcodeSkip(this, appurl);
				}
			break;
			case -9:// 跳转链接
				String url = (String)map.get("url");// 返回url的编码值，解码得到真实地址
				if(!TextUtils.isEmpty(url)){
					try {
						url = URLDecoder.decode(url, "utf-8");
					} catch (UnsupportedEncodingException e) {
						e.printStackTrace();
					}
					// The decoded url passes through BookScanSkipUtils.urlMontage before it is
					// opened in ActionUrlActivity.
					ActionUrlActivity.skipToCurrent(this, null,
							BookScanSkipUtils.urlMontage(url),
							null,
							null);
				}
				break;
			case 212:// 二维码跳转应用内页面
				// When not logged in, the message is dropped; nothing is stored for after login.
				if(!HomeLoginUtils.isLogin(this, REQUEST_CODE_LOGIN)){
					return ;
				}
				BQHomeTotalBean.BQHomeAdvBean bean = new BQHomeTotalBean.BQHomeAdvBean();
				// vsuit_id travels in params, while video_id has its own field.
				bean.type = type;
				bean.params = (String) map.get("vsuit_id");
				bean.video_id = (String) map.get("video_id");
				BQSkipUtils.typeSkipNew(this,this,bean,null,null,-1);
				break;
			case -12:// 二维码跳转应用内页面
				if(!HomeLoginUtils.isLogin(this, REQUEST_CODE_LOGIN)){
					return ;
				}
				// All other message fields are ignored; skipStudy always gets the fixed argument
				// 5.
				BQSkipUtils.skipStudy(this,5);
				break;
			case 410:// 二维码跳转应用内页面
				if(!HomeLoginUtils.isLogin(this, REQUEST_CODE_LOGIN)){
					return ;
				}
				BQHomeTotalBean.BQHomeAdvBean bean2 = new BQHomeTotalBean.BQHomeAdvBean();
				bean2.type = type;
				bean2.appset_id = (String) map.get("appset_id");
				// paper_id travels in params, and pagetag_id is parsed to an int.
				bean2.params = (String) map.get("paper_id");
				bean2.class_id = (String) map.get("class_id");
				bean2.kind_id = (String) map.get("kind_id");
				bean2.course_id = (String) map.get("course_id");
				bean2.pagetag_id = DataConversionUtil.parseInteger((String) map.get("pagetag_id"));
				BQSkipUtils.typeSkipNew(this,this,bean2,null,null,-1);
				break;

		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode){
			case REQUEST_CODE_LOGIN:
				// Does nothing unless the login check now passes; then mAppUrl is opened.
				if(!HomeLoginUtils.isLoginNoSkip()){
					return ;
				}
				ScanUtils.qrcodeSkip(this, mAppUrl);
				break;
		}
	}
}
