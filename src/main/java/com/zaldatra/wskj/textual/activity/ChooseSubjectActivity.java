/*
 * Lets the user switch subject from a category tree, taken from a list in the intent extras or,
 * when none is given, fetched from the server. The list is wrapped in a BookCatBean and handed to
 * the CategoryChooseView by showData, with the current course preselected. The FROM value in the
 * extras decides how a pick is reported: study mode writes it straight into TextualConfig, and
 * other modes return it to the caller as intent extras. setEmptyDefault swaps the chooser for an
 * empty-state panel, whose button either closes the screen or repeats the request.
 */
package com.zaldatra.wskj.textual.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zaldatra.wskj.R;
import com.zaldatra.wskj.activity.BaseActivity;
import com.zaldatra.wskj.bean.UserBean;
import com.zaldatra.wskj.brushquestions.Utils.BQActivitySkipUtil;
import com.zaldatra.wskj.commodity.adapter.BooksCategoryTwoAdapter;
import com.zaldatra.wskj.commodity.bean.BookCatBean;
import com.zaldatra.wskj.commodity.bean.BookCatChildBean;
import com.zaldatra.wskj.commodity.bean.BookCatDetailBean;
import com.zaldatra.wskj.commodity.view.CategoryChooseView;
import com.zaldatra.wskj.fragment.BaseFragment;
import com.zaldatra.wskj.textual.activity.BaseExamTabActivity.FROM;
import com.zaldatra.wskj.textual.utils.TextualConfig;
import com.zaldatra.wskj.util.http.HttpServiceUtil;
import com.zaldatra.wskj.util.http.netutils.OnHttpServiceListener;
import com.zaldatra.wskj.util.toast.CustomDialogUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 科目切换
 */
public class ChooseSubjectActivity extends BaseActivity {

    @BindView(R.id.tvTitle)
    TextView mTvTitle;
    @BindView(R.id.viewTitleLine)
    View mViewTitleLine;
    @BindView(R.id.chooseView)
    CategoryChooseView mChooseView;
    @BindView(R.id.llEmpty)
    LinearLayout mLLEmpty;
    @BindView(R.id.imgEmpty)
    ImageView mImgEmpty;
    @BindView(R.id.tvEmpty)
    TextView mTvEmpty;
    @BindView(R.id.tvEmptyBtn)
    TextView mTvEmptyBtn;

    /**
     * Created lazily by the first showLoading and reused for later requests.
     */
    private CustomDialogUtil mCustomDialogUtil;
    /**
     * Holds the category tree currently shown and is replaced on every load that succeeds.
     */
    private BookCatBean mBookCatBean;

    private FROM mFrom;

    /**
     * Course id to preselect, read from the extras and used only outside study mode.
     */
    private String mCourse_id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_subject2);
        ButterKnife.bind(this);

        mTvTitle.setText("科目切换");
        mViewTitleLine.setVisibility(View.VISIBLE);
        ArrayList<BookCatChildBean> list = (ArrayList<BookCatChildBean>) getIntent().getSerializableExtra("data");
        mFrom = (FROM)getIntent().getSerializableExtra("from");
        mCourse_id = getIntent().getStringExtra("course_id");
        // A non-empty list in the extras skips the network request entirely.
        if (list != null && list.size() > 0) {
            mBookCatBean = new BookCatBean();
            mBookCatBean.kinds = list;
            showData();
        } else {
            getData();
        }
        mChooseView.setBooksCateListener(new BooksCategoryTwoAdapter.BooksCateListener() {
            @Override
            public void select(BookCatDetailBean bookCatDetailBean) {
                // In study mode the class, kind and course are written straight into
                // TextualConfig. The caller then gets RESULT_OK with no data and must reread the
                // config.
                if(mFrom != null && mFrom == FROM.study){
                    TextualConfig.setClassIDName(bookCatDetailBean.class_id, bookCatDetailBean.class_name);
                    TextualConfig.setKindIDName(bookCatDetailBean.kind_id, bookCatDetailBean.kind_name);
                    TextualConfig.setCourseIDName(bookCatDetailBean.course_id, bookCatDetailBean.getCourseName());
                    setResult(RESULT_OK);
                } else {
                    // Other modes leave TextualConfig untouched and return the ids and the course
                    // name as extras for the caller's onActivityResult.
                    Intent intent = new Intent();
                    intent.putExtra("class_id", bookCatDetailBean.class_id);
                    intent.putExtra("kind_id", bookCatDetailBean.kind_id);
                    intent.putExtra("course_id", bookCatDetailBean.course_id);
                    intent.putExtra("course_name", bookCatDetailBean.getCourseName());
                    setResult(RESULT_OK, intent);
                }
                finish();
            }
        });
    }

    private void showData() {
        String course_id = null;
        // Study mode highlights the course stored in TextualConfig. Any other mode uses the course
        // id from the extras, which is null when the launcher did not pass one.
        if(mFrom != null && mFrom == FROM.study){
            course_id = TextualConfig.getCourseId();
        } else {
            course_id = mCourse_id;
        }
        mChooseView.setData(mBookCatBean,course_id);
        mChooseView.setShow(true);
        mChooseView.setClickCancel(false);
    }

    @OnClick({R.id.imgBack, R.id.tvEmptyBtn})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.imgBack:
                finish();
                break;
            case R.id.tvEmptyBtn:
                String buttonString = mTvEmptyBtn.getText().toString();
                // The empty-state button's label decides its action. The literal 返回 label closes
                // the screen, and any other label, such as the refresh or try-again text, sends
                // the request again.
                if ("返回".equals(buttonString)) {
                    finish();
                } else {
                    getData();
                }
                break;
        }
    }

    private void getData() {
        showLoading();

        //获取科目
        Map<String, String> map = new HashMap<>();
        map.put("user_id", UserBean.getInstance().user_id);
        String methodName = "/getAllCatKindsTab1V1";
        // Study mode calls a different endpoint variant, and both variants are parsed as an array
        // of BookCatChildBean.
        if(mFrom != null && mFrom == FROM.study){
            methodName = "/getAllCatKindsTab1V2";
        }
        HttpServiceUtil.getDataReturnArray(map, "https://app.example",
                methodName , BookCatChildBean.class,
                new OnHttpServiceListener<List<BookCatChildBean>>() {
                    @Override
                    public void result(List<BookCatChildBean> data) {
                        dismissLoading(null);
                        // The wrapper is rebuilt even when data is null or empty, so the chooser
                        // never keeps stale kinds after a reload.
                        mBookCatBean = new BookCatBean();
                        mBookCatBean.kinds = data;
                        if (mBookCatBean.kinds != null && mBookCatBean.kinds.size() >= 1) {
                            // The chooser is made visible before showData fills it.
                            setEmptyDefault(0);
                            showData();
                        } else {
                            setEmptyDefault(1);
                        }
                    }

                    @Override
                    public void error(String message) {
                        dismissLoading(message);
                        // A request error uses state 3, which lands in the last branch of
                        // setEmptyDefault. A missing network uses state 2.
                        setEmptyDefault(3);
                    }

                    @Override
                    public void notNet(String message) {
                        dismissLoading(message);
                        setEmptyDefault(2);
                    }
                });
    }

    public static void skipCurrent(Context context,  ArrayList<BookCatChildBean> bookCatChildBeans, String kindName, FROM from) {
        String keys[] = {"data", "kind_id", "from"};
        Serializable values[] = {bookCatChildBeans, kindName, from};
        BQActivitySkipUtil.skip(context, keys, values, ChooseSubjectActivity.class);
    }

    /**
     * This overload and the next one pass the FROM value and the current kind id from
     * TextualConfig but no list, so onCreate falls back to getData.
     */
    public static void skipToCurrent(BaseFragment baseFragment, FROM from, int code) {
        String keys[] = {"from", "kind_id"};
        Serializable values[] = {from, TextualConfig.getKindId()};
        baseFragment.skipForResult(keys, values, ChooseSubjectActivity.class, false, code);
    }

    public static void skipToCurrent(BaseActivity baseActivity, FROM from, int code) {
        String keys[] = {"from", "kind_id"};
        Serializable values[] = {from, TextualConfig.getKindId()};
        baseActivity.skipForResult(keys, values, ChooseSubjectActivity.class, code);
    }

    /**
     * Passes a course id to preselect instead of a kind id, and that id only takes effect when
     * from is not FROM.study.
     */
    public static void skipToCurrent(BaseActivity baseActivity, String course_id, FROM from, int code) {
        String keys[] = {"from", "course_id"};
        Serializable values[] = {from, course_id};
        baseActivity.skipForResult(keys, values, ChooseSubjectActivity.class, code);
    }

    private void showLoading() {
        if(mCustomDialogUtil == null) {
            mCustomDialogUtil = new CustomDialogUtil();
        }
        mCustomDialogUtil.showDialog(this);
    }

    private void dismissLoading(String message) {
        // Must follow a showLoading call, which creates mCustomDialogUtil. A null or empty message
        // dismisses the dialog without a toast.
        mCustomDialogUtil.dismissDialog();
        if (!TextUtils.isEmpty(message)) {
            toast(message);
        }
    }

    /**
     * 0: data shown, 1: no content, 2: no network, other: request error.
     */
    public void setEmptyDefault(int type) {
        // Each state shows exactly one of the chooser and the empty panel. States other than 0
        // also set the image, the message and the button label that onClick later reads.
        if (type == 0) {
            mChooseView.setVisibility(View.VISIBLE);
            mLLEmpty.setVisibility(View.GONE);
        } else if (type == 1) {
            mChooseView.setVisibility(View.GONE);
            mLLEmpty.setVisibility(View.VISIBLE);
            mImgEmpty.setImageResource(R.mipmap.icon_bq_default_no_content);
            mTvEmpty.setText("暂无内容");
            mTvEmptyBtn.setText(getResources().getString(R.string.empty_no_news_button));
        } else if (type == 2) {
            mChooseView.setVisibility(View.GONE);
            mLLEmpty.setVisibility(View.VISIBLE);
            mImgEmpty.setImageResource(R.mipmap.icon_bq_default_load_error);
            mTvEmpty.setText(getResources().getString(R.string.empty_no_net_tip));
            mTvEmptyBtn.setText(getResources().getString(R.string.empty_refresh));
        } else {
            mChooseView.setVisibility(View.GONE);
            mLLEmpty.setVisibility(View.VISIBLE);
            mImgEmpty.setImageResource(R.mipmap.icon_bq_default_load_exception);
            mTvEmpty.setText(getResources().getString(R.string.empty_ask_error));
            mTvEmptyBtn.setText(getResources().getString(R.string.empty_try_again));
        }
    }

}
