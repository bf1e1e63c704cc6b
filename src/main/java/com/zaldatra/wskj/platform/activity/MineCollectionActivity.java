/*
 * Loads the user's collection categories and builds one tab per category, with a
 * MineCollectFragment for each category id. The tabs appear only after the request returns at
 * least one category. The tab padding is set from how much screen width the combined title text
 * leaves free.
 */
package com.zaldatra.wskj.platform.activity;

import android.content.Context;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.View;

import com.zaldatra.wskj.brushquestions.Utils.BQActivitySkipUtil;
import com.zaldatra.wskj.cloud_course.activity.CCTabLayoutActivity;
import com.zaldatra.wskj.platform.bean.CollectTotalBean;
import com.zaldatra.wskj.platform.fragment.MineCollectFragment;
import com.zaldatra.wskj.platform.request.CollectRequest;
import com.zaldatra.wskj.util.DensityUtil;
import com.zaldatra.wskj.util.ScreenUtils;
import com.zaldatra.wskj.util.http.netutils.OnHttpServiceListener;

import java.util.ArrayList;

public class MineCollectionActivity extends CCTabLayoutActivity {

    private CollectTotalBean mCollectTotalBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setTitle("我的收藏");
        setTitleLineVisible(View.VISIBLE);

        getData();
    }

    @Override
    protected boolean isSetBg() {
        return false;
    }

    @Override
    public void getData() {
        showLoading();
        // The request uses a null first argument and page 1; only the category list from the reply
        // builds the tabs.
        CollectRequest.getMineCollect(null, 1, new OnHttpServiceListener<CollectTotalBean>() {
            @Override
            public void result(CollectTotalBean collectTotalBean) {
                dismissLoading(null);
                if (collectTotalBean == null || (collectTotalBean.cats == null || collectTotalBean.cats.size() <= 0)) {
                    setEmptyDefault(1);
                } else {
                    setEmptyDefault(0);
                    // The response is kept in a field because initViewpageData reads the
                    // categories from it rather than taking them as a parameter.
                    mCollectTotalBean = collectTotalBean;

                    initViewpageData();
                }
            }

            @Override
            public void error(String msg) {
                dismissLoading(msg);
                setEmptyDefault(3);
            }

            @Override
            public void notNet(String msg) {
                dismissLoading(msg);
                setEmptyDefault(2);
            }
        });
    }

    @Override
    public void initViewpageData() {
        // New lists are made on each call, so tabs from an earlier load are not kept next to the
        // new ones.
        mFragmentList = new ArrayList<>();
        mTitleList = new ArrayList<>();
        StringBuilder titles = new StringBuilder();
        for (int i = 0; i < mCollectTotalBean.cats.size(); i++) {
            CollectTotalBean.CatBean catBean = mCollectTotalBean.cats.get(i);
            mTitleList.add(catBean.cat_name);
            mFragmentList.add(new MineCollectFragment().setData(catBean.cat_id));
            titles.append(catBean.cat_name);
        }

        // initViewpage runs only after both lists are filled, and the two lists have the same
        // order and length.
        initViewpage();

        // Measures all titles as one 14sp string and passes the screen width left over. For
        // example, on a 1080px screen with titles measuring 480px, 600px is handed to
        // setTabPaddingEpual.
        Paint p = new Paint();
        p.setTextSize(DensityUtil.sp2px(this, 14));
        float width = p.measureText(titles.toString());
        setTabPaddingEpual(ScreenUtils.getWidth(this) - width);
    }

    /**
     * 启动界面
     */
    public static void skipToCurrent(Context context) {
        // A static entry point, so callers can open this screen with only a Context.
        BQActivitySkipUtil.skip(context, MineCollectionActivity.class);
    }
}
