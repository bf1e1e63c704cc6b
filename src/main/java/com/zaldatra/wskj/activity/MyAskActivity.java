/*
 * Serves as a hub screen for asking questions. Its search icon and four tiles open other screens.
 * The tiles for mine, hot and collect all open AnsweringActivity with the "type" extra set to 1, 2
 * or 3. onResume refreshes a badge with the user's question count each time the screen comes into
 * view.
 */
package com.zaldatra.wskj.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zaldatra.wskj.R;
import com.zaldatra.wskj.bean.LoginInfoBean;
import com.zaldatra.wskj.request.LoginInfoRequest;
import com.zaldatra.wskj.util.TextViewUtil;
import com.zaldatra.wskj.util.http.netutils.OnHttpServiceListener;

public class MyAskActivity extends BaseActivity {
    @BindView(R.id.tvTitle)
    TextView mTvTitle;
    @BindView(R.id.imgRight)
    ImageView mImgSearch;
    @BindView(R.id.llHot)
    LinearLayout mLlHot;
    @BindView(R.id.llBook)
    LinearLayout mLlBook;
    @BindView(R.id.llCollect)
    LinearLayout mLlCollect;
    @BindView(R.id.llMine)
    LinearLayout mLLMine;
    @BindView(R.id.tvAskNum)
    TextView mTvAskNum;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_ask);
        ButterKnife.bind(this);
        mTvTitle.setText("提问");

        // The shared title bar's right image is reused here as a search button.
        mImgSearch.setImageResource(R.mipmap.icon_answering_search);
        mImgSearch.setVisibility(View.VISIBLE);

        // All four tiles get the same background shape.
        TextViewUtil.setBackgroundShape(mLlHot);
        TextViewUtil.setBackgroundShape(mLlBook);
        TextViewUtil.setBackgroundShape(mLlCollect);
        TextViewUtil.setBackgroundShape(mLLMine);
    }

    @OnClick({R.id.imgBack, R.id.imgRight, R.id.llHot, R.id.llBook, R.id.llCollect, R.id.llMine})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.imgBack:
                finish();
                break;

            case R.id.imgRight:
                skip(AnsweringSearchActivity.class, false);
                break;

            case R.id.llHot:
                skip("type", 2, AnsweringActivity.class, false);
                break;

            case R.id.llBook:
                skip(BookAskListActivity.class, false);
                break;

            case R.id.llCollect:
                skip("type", 3, AnsweringActivity.class, false);
                break;

            case R.id.llMine:
                skip("type", 1, AnsweringActivity.class, false);
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, not only in onCreate, so the badge picks up changes made on
        // screens opened from here.
        undateAskNum();
    }

    private void undateAskNum() {
        LoginInfoRequest.getLoginInfo(new OnHttpServiceListener() {
            @Override
            public void result(Object o) {
                LoginInfoBean response = (LoginInfoBean) o;
                // A count of zero or less, or a null reply, hides the badge.
                if (response != null && response.user_ask_count > 0) {
                    mTvAskNum.setVisibility(View.VISIBLE);
                    // Counts from 1 to 99 are shown as numbers. Anything from 100 up is capped, so
                    // 150 displays as "99+".
                    if (response.user_ask_count < 100) {
                        mTvAskNum.setText("" + response.user_ask_count);
                    } else {
                        mTvAskNum.setText("99+");
                    }
                } else {
                    mTvAskNum.setVisibility(View.GONE);
                }
            }

            @Override
            public void error(String errorMsg) {
                // On any failure the badge is hidden rather than left showing an old number.
                mTvAskNum.setVisibility(View.GONE);
            }

            @Override
            public void notNet(String errorMsg) {
                mTvAskNum.setVisibility(View.GONE);
            }
        });
    }
}
