/*
 * Shows a paged list of welfare entries that can be claimed, filtered by the page id and category
 * id passed in the launching intent. A row tap first needs a login; an entry not yet claimed is
 * then claimed on the server and its row is redrawn as claimed. getData loads one page at a time,
 * and returning from the login screen reloads the list.
 */
package com.zaldatra.wskj.function.homepage.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.zaldatra.wskj.brushquestions.Utils.BQActivitySkipUtil;
import com.zaldatra.wskj.cloud_course.activity.CCRecyclerViewActivity;
import com.zaldatra.wskj.function.homepage.adapter.WelfareListAdapter;
import com.zaldatra.wskj.function.homepage.bean.WelfareTotalBean;
import com.zaldatra.wskj.function.homepage.request.WelfareRequest;
import com.zaldatra.wskj.util.DensityUtil;
import com.zaldatra.wskj.util.HomeLoginUtils;
import com.zaldatra.wskj.util.SpacesItemDecoration;
import com.zaldatra.wskj.util.http.netutils.OnHttpServiceListener;

import java.io.Serializable;

import org.byteam.superadapter.OnItemClickListener;

public class WelfareListActivity extends CCRecyclerViewActivity{
    /**
     * Request code for the login screen; onActivityResult refreshes the list only for this code.
     */
    private static final int REQUEST_CODE_LOGIN=100;

    private WelfareListAdapter mAdapter;
    private String mPageId;
    private int mCategoryId;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String title=getIntent().getStringExtra("title");
        mPageId=getIntent().getStringExtra("page_id");
        // A missing category id becomes 0.
        mCategoryId=getIntent().getIntExtra("category_id",0);
        setCurrentPage(null,"activePage");
        // Falls back to a fixed default title when the intent has no title or an empty one.
        setTitle(TextUtils.isEmpty(title)? "福利包" : title);
        getRecyclerView().addItemDecoration(new SpacesItemDecoration(DensityUtil.dp2px(WelfareListActivity.this,20),DensityUtil.dp2px(WelfareListActivity.this,12)));
        mAdapter=new WelfareListAdapter(this,null);
        getRecyclerView().setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View itemView, int viewType, final int position) {
                // A user who is not logged in is sent to login for a result, and the claim stops
                // here.
                if(!HomeLoginUtils.isLogin(WelfareListActivity.this,REQUEST_CODE_LOGIN)){
                    return;
                }
                // Only entries with user_receive 0 can be claimed; tapping a claimed entry does
                // nothing.
                if(((WelfareTotalBean.WelfareBean) mAdapter.getItem(position)).user_receive==0) {
                    setDataType(0);
                    showLoading();
                    WelfareRequest.receivrWelfare(((WelfareTotalBean.WelfareBean) mAdapter.getItem(position)).active_id, new OnHttpServiceListener() {
                        @Override
                        public void result(Object object) {
                            // On success the row's claimed flag is set to 1 in memory and only
                            // that row is redrawn, with no reload of the list.
                            dismissLoading("领取成功");
                            ((WelfareTotalBean.WelfareBean) mAdapter.getItem(position)).user_receive = 1;
                            mAdapter.notifyItemChanged(position);
                        }

                        @Override
                        public void error(String errorString) {
                            dismissLoading(errorString);
                        }

                        @Override
                        public void notNet(String errorString) {
                            dismissLoading(errorString);
                        }
                    });
                }
            }
        });
        // Starts the first page load as soon as the list is set up.
        refresh();
    }

    /**
     * Loads the page from getPage and then advances the counter. Error and no-network replies set
     * empty states 3 and 2.
     */
    @Override
    public void getData() {
        showLoading();
        WelfareRequest.getWelfareList(getPage(), mPageId, mCategoryId, new OnHttpServiceListener<WelfareTotalBean>() {
            @Override
            public void result(WelfareTotalBean object) {
                dismissLoading(null);
                // An empty reply shows empty state 1 only when there is no reply or it is a first
                // page. Example: an empty page 3 returns with the loaded rows and the page counter
                // left as they were.
                if(object==null || object.data==null || object.data.size()<=0){
                    if(object==null || object.page<=1)
                        setEmptyDefault(1);
                    return;
                }
                setEmptyDefault(0);
                // current_page 1 or lower replaces all rows and later pages append. Example:
                // current_page 2 appends and then sets the next page to 3.
                if(object.current_page<=1)
                    mAdapter.replaceAll(object.data);
                else
                    mAdapter.addAll(object.data);
                setPage(object.current_page+1);

            }

            @Override
            public void error(String errorString) {
                dismissLoading(errorString);
                setEmptyDefault(3);
            }

            @Override
            public void notNet(String errorString) {
                dismissLoading(errorString);
                setEmptyDefault(2);
            }
        });
    }



    @Override
    protected void onDestroy() {
        // Sends the usage record before the superclass destroys the activity.
        uploadRecord(true);
        super.onDestroy();
    }

    @Override
    protected boolean isSetBg() {
        return false;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reloads only if the user is logged in on return; a cancelled login leaves the list
        // unchanged.
        if(requestCode==REQUEST_CODE_LOGIN && HomeLoginUtils.isLoginNoSkip()){
            refresh();
        }
    }

    /**
     * 在当前页面跳转
     */
    public static void skipToCurrent(Context context,String title,String pageId,int catgoryId,String recordInfo){
        // The extra keys match those read in onCreate; the int category id is boxed to Integer so
        // it can be passed as Serializable and then read back with getIntExtra.
        BQActivitySkipUtil.skip(context,new String[]{"title","page_id","category_id","KEY_RECORD_INFO"},new Serializable[]{title,pageId,catgoryId,recordInfo},WelfareListActivity.class);
    }
}
