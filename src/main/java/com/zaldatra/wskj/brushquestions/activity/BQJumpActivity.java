/*
 * Routes an incoming link to a screen chosen by the URI's "type" query parameter, then closes
 * itself. skip reads the Intent's data URI. Most branches first require a login; when that check
 * fails, the method returns before the delayed finish, and onActivityResult later either reruns
 * skip or closes the activity. The book-work branch drives a loading dialog through a
 * VELoadListener that forwards to showLoading and dismissLoading.
 */
package com.zaldatra.wskj.brushquestions.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.zaldatra.wskj.WSKJApplication;
import com.zaldatra.wskj.activity.ActionUrlActivity;
import com.zaldatra.wskj.activity.BaseActivity;
import com.zaldatra.wskj.brushquestions.Utils.BQActivitySkipUtil;
import com.zaldatra.wskj.brushquestions.Utils.BQSkipUtils;
import com.zaldatra.wskj.brushquestions.bean.BQHomeTotalBean;
import com.zaldatra.wskj.function.book_work.util.BookWorkSkipUtil;
import com.zaldatra.wskj.function.bookscan.utils.BookScanSkipUtils;
import com.zaldatra.wskj.platform.activity.BooksExerciseListActivity;
import com.zaldatra.wskj.util.DataConversionUtil;
import com.zaldatra.wskj.util.HomeLoginUtils;
import com.zaldatra.wskj.util.ScanUtils;
import com.zaldatra.wskj.util.http.HttpServiceUtil;
import com.zaldatra.wskj.util.toast.CustomDialogUtil;
import com.zaldatra.wskj.vocational_education.imp.VELoadListener;

public class BQJumpActivity extends BaseActivity {

    private CustomDialogUtil mCustomDialogUtil;
    /**
     * Passed to HomeLoginUtils.isLogin and matched in onActivityResult to recognise the login
     * result.
     */
    private final static int REQUEST_CODE_LOGIN = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        skip();
    }

    private void skip(){
        // With no intent or no data URI there is nothing to route, so the activity closes at once.
        if(getIntent() == null){
            finish();
            return;
        }
        Uri data = getIntent().getData();
        if(data != null){
            // -1, -2, -9, -10, -12, 410 and 212 have their own branches. Any other number falls
            // through to the generic typeSkipNew branch with code and goods_id.
            int type = DataConversionUtil.parseInteger(data.getQueryParameter("type"));
            if(type == -1){//班级绑定
                //判断是否已登录
                if(!HomeLoginUtils.isLogin(this, REQUEST_CODE_LOGIN)) return;
                String class_id = data.getQueryParameter("class_id");
                ScanUtils.checkUserBind(this,class_id);
            }else if(type == -2){
                //判断是否已登录
                if(!HomeLoginUtils.isLogin(this, REQUEST_CODE_LOGIN)) return;
                String book_id = data.getQueryParameter("book_id");
                // Only 1 creates book work and only 2 opens the exercise list; any other value
                // opens nothing before the delayed finish.
                int is_teacher = DataConversionUtil.parseInteger(data.getQueryParameter("is_teacher"));
                if(is_teacher == 1){//老师
                    createBookWork(book_id);
                }else if(is_teacher == 2){//学生
                    BQActivitySkipUtil.skip(this, "BOOK_ID",book_id,BooksExerciseListActivity.class);
                }
            }else if(type == -9){//打开H5页面
                String url = data.getQueryParameter("url");
                if (!TextUtils.isEmpty(url)) {
                    String str_url = data.toString();
                    if (!TextUtils.isEmpty(str_url) && str_url.contains("url=")) {
                        String[] arr_url = str_url.split("url=");
                        if (arr_url != null && arr_url.length > 1) {
                            url = arr_url[1];
                        }
                    }
                    //只打开应用自己的网页
                    if (HttpServiceUtil.isAppPage(url)) {
                        url = BookScanSkipUtils.urlMontage(url);
                        ActionUrlActivity.skipToCurrent(this, null, url, null, null);
                    }
                }
            }else if(type == -10){
                //判断是否已登录
                if(!HomeLoginUtils.isLogin(this, REQUEST_CODE_LOGIN)) return;
                String params = data.getQueryParameter("appurl");
                ScanUtils.qrcodeSkip(this,params,false,true);
            }else if(type == -12){
                //判断是否已登录
                if(!HomeLoginUtils.isLogin(this, REQUEST_CODE_LOGIN)) return;
                BQSkipUtils.skipStudy(this,5);
            } else if (type == 410) {
                //判断是否已登录
                if(!HomeLoginUtils.isLogin(this, REQUEST_CODE_LOGIN)) return;
                // Copies the link's query values into a home-banner item so the shared typeSkipNew
                // routing handles it. paper_id is stored in params.
                BQHomeTotalBean.BQHomeAdvBean item = new BQHomeTotalBean.BQHomeAdvBean();
                item.type = type;
                item.appset_id = data.getQueryParameter("appset_id");
                item.params = data.getQueryParameter("paper_id");
                item.class_id = data.getQueryParameter("class_id");
                item.kind_id = data.getQueryParameter("kind_id");
                item.course_id = data.getQueryParameter("course_id");
                item.pagetag_id = DataConversionUtil.parseInteger(data.getQueryParameter("pagetag_id"));
                BQSkipUtils.typeSkipNew(this, this, item, null, null,-1);
            } else if (type == 212) {
                //判断是否已登录
                if(!HomeLoginUtils.isLogin(this, REQUEST_CODE_LOGIN)) return;
                BQHomeTotalBean.BQHomeAdvBean item = new BQHomeTotalBean.BQHomeAdvBean();
                item.type = type;
                // For this type, params carries vsuit_id rather than a goods id.
                item.params = data.getQueryParameter("vsuit_id");
                item.video_id = data.getQueryParameter("video_id");
                BQSkipUtils.typeSkipNew(this, this, item, null, null,-1);
            } else{
                BQHomeTotalBean.BQHomeAdvBean item = new BQHomeTotalBean.BQHomeAdvBean();
                item.type = type;
                item.code = data.getQueryParameter("code");
                item.params = data.getQueryParameter("goods_id");
                //type跳转
                BQSkipUtils.typeSkipNew(this, this, item, null, null,-1);
            }
            // Every branch that gets this far closes the activity 500 ms after dispatching,
            // including branches that opened nothing.
            WSKJApplication.postDelay(new Runnable() {
                @Override
                public void run() {
                    finish();
                }
            },500);
        }else{
            finish();
        }
    }

    /**
     * Creates the dialog helper lazily. dismissLoading uses mCustomDialogUtil without a null
     * check, so it depends on this having run first.
     */
    private void showLoading() {
        if (mCustomDialogUtil == null) {
            mCustomDialogUtil = new CustomDialogUtil();
        }
        mCustomDialogUtil.showDialog(this);
    }

    private void dismissLoading(String msg) {
        mCustomDialogUtil.dismissDialog();
        if (!TextUtils.isEmpty(msg)) {
            toast(msg);
        }
    }

    private void createBookWork(String bookID){
        BookWorkSkipUtil.createBookWork(this, null, -1, bookID, new VELoadListener() {
            @Override
            public void showLoading() {
                BQJumpActivity.this.showLoading();
            }

            @Override
            public void dismissLoading(String msg) {
                BQJumpActivity.this.dismissLoading(msg);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the login request is handled here. It reruns routing on the same Intent data if the
        // user is now logged in, and otherwise closes the activity.
        if(requestCode == REQUEST_CODE_LOGIN){
            if(HomeLoginUtils.isLoginNoSkip()){
                skip();
            }else{
                finish();
            }
        }
    }
}
