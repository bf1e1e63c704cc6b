/*
 * Shows the courses of the exam kind saved in DaibeiConfig and lets the user switch that kind from
 * a drop-down panel of labels. onCreate sets up the title bar and list, then calls refresh.
 * getData loads the courses for the saved kind id; while the panel is still empty it also fetches
 * the kind list quietly. chooseSubject, reached from the title's right label, toggles the panel,
 * or loads the kinds with a spinner when none are built yet. Picking a kind saves it, rebuilds the
 * labels and calls refresh; returning from a course's chapter list calls refresh too.
 */
package com.zaldatra.wskj.function.daibei.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.zaldatra.wskj.R;
import com.zaldatra.wskj.brushquestions.Utils.BQActivitySkipUtil;
import com.zaldatra.wskj.cloud_course.activity.CCRecyclerViewActivity;
import com.zaldatra.wskj.function.daibei.DaibeiConfig;
import com.zaldatra.wskj.function.daibei.adapter.DaibeiSubjectAdapter;
import com.zaldatra.wskj.function.daibei.bean.DaibeiCourseBean;
import com.zaldatra.wskj.function.daibei.bean.DaibeiKindsBean;
import com.zaldatra.wskj.function.daibei.request.DaibeiRequest;
import com.zaldatra.wskj.util.DensityUtil;
import com.zaldatra.wskj.util.SpacesItemDecoration;
import com.zaldatra.wskj.util.http.netutils.OnHttpServiceListener;
import com.zaldatra.wskj.util.toast.ToastUtil;
import com.zaldatra.wskj.view.FlowLayout;

import java.util.List;

import org.byteam.superadapter.OnItemClickListener;

public class DaibeiChooseSubjectActivity extends CCRecyclerViewActivity {

    /**
     * Request code for the chapter list; onActivityResult calls refresh for it whatever resultCode
     * comes back.
     */
    private static final int REQUEST_CODE_UPDATE = 0x01;
    @BindView(R.id.rlProvince)
    RelativeLayout mRlProvince;
    @BindView(R.id.viewCLose)
    View mViewCLose;
    /**
     * Created lazily by setProvinceView and then kept; its child count serves as the "kinds
     * already loaded" test in chooseSubject and getData.
     */
    private FlowLayout mFlowLayout;
    /**
     * Colour for the selected kind label, and for the right title label while the panel is open.
     */
    private final String TEXTCOLOR_SELECT = "#20CD96";
    private DaibeiSubjectAdapter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setTitle("选择科目");
        setRightSubjectVisible(View.VISIBLE);
        getRightSubjectTextView().setTextSize(TypedValue.COMPLEX_UNIT_SP,15);

        // The right label starts in the closed look with the saved kind's short name, and is left
        // invisible; only a non-empty result of getKinds(true) makes it visible.
        setProvinceLabelShow(false);
        setRightSubjectText(DaibeiConfig.getDaibeiKindName());
        setRightSubjectVisible(View.INVISIBLE);
        setTitleLineVisible(View.VISIBLE);

        setLoadMore(false);

        int spacingInPixels = DensityUtil.dp2px(this, 8);
        getRecyclerView().addItemDecoration(new SpacesItemDecoration(spacingInPixels, spacingInPixels, true, true));
        // Starts without data; getData fills it through replaceAll once courses arrive.
        mAdapter = new DaibeiSubjectAdapter(this, null);
        getRecyclerView().setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View itemView, int viewType, final int position) {
                DaibeiCourseBean item = mAdapter.getItem(position);
                // Opened for result with REQUEST_CODE_UPDATE, so the course list is refreshed when
                // the chapter list closes.
                DaibeiChapterListActivity.skipToCurrent(DaibeiChooseSubjectActivity.this, REQUEST_CODE_UPDATE, item.course, item.id);
            }
        });

        // mViewCLose is shown together with the panel, so tapping outside the labels closes it.
        mViewCLose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setProvinceVisible(View.GONE);
            }
        });

        refresh();
    }

    /**
     * Open state gives the green colour and an up arrow, closed state the grey title_999 colour
     * and a down arrow, drawn at the label's end.
     */
    private void setProvinceLabelShow(boolean isShow) {
        TextView textView = getRightSubjectTextView();

        int color;
        int id;
        if (isShow) {
            color = Color.parseColor(TEXTCOLOR_SELECT);
            id = R.mipmap.icon_daibei_arrow_up;
        } else {
            color = getResources().getColor(R.color.title_999);
            id = R.mipmap.icon_daibei_arrow_down;
        }
        textView.setTextColor(color);
        textView.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, getResources().getDrawable(id), null);
    }

    @Override
    public void chooseSubject() {
        super.chooseSubject();

        // 是否展示科目
        if (mViewCLose.getVisibility() == View.VISIBLE) {
            setProvinceVisible(View.GONE);
        } else {
            // 存在数据直接展示
            if (mFlowLayout != null && mFlowLayout.getChildCount() >= 1) {
                setProvinceVisible(View.VISIBLE);
            } else {
                // 获取考种数据
                getKinds(false);
            }
        }
    }

    /**
     * Runs its body only once, so repeated calls from setProvinceData never add a second
     * FlowLayout to mRlProvince.
     */
    private void setProvinceView() {
        if (mFlowLayout == null) {
            mFlowLayout = new FlowLayout(this);
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            mFlowLayout.setLayoutParams(layoutParams);
            mRlProvince.addView(mFlowLayout);
        }
    }

    /**
     * The label whose id equals the saved kind id is drawn green; with no saved id none is. A
     * click saves the id and short name, calls itself again with the same list to move the
     * highlight, then closes the panel and refreshes the courses.
     */
    private void setProvinceData(final List<DaibeiKindsBean.KindBean> list) {
        // 设置考种view
        setProvinceView();

        int padding = DensityUtil.dp2px(this, 12);
        // Needed because this method is called again after each click; without it the labels would
        // be appended twice.
        mFlowLayout.removeAllViews();

        String daibeiKindId = DaibeiConfig.getDaibeiKindId();
        for (final DaibeiKindsBean.KindBean bean : list) {
            TextView textView = new TextView(this);
            ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            textView.setLayoutParams(params);
            textView.setPadding(padding, padding, padding, padding);

            // 设置字体大小 sp
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP,15);

            if (!TextUtils.isEmpty(daibeiKindId) && daibeiKindId.equals(bean.id)) {
                textView.setTextColor(Color.parseColor(TEXTCOLOR_SELECT));
            } else {
                textView.setTextColor(getResources().getColor(R.color.title_999));
            }

            textView.setText(bean.kind);
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    DaibeiConfig.saveDaibeiKind(bean.id, bean.shortkind);
                    setProvinceData(list);
                    setRightSubjectText(bean.shortkind);
                    setProvinceVisible(View.GONE);
                    refresh();
                }
            });
            mFlowLayout.addView(textView);
        }
    }

    private void setProvinceVisible(int visible) {
        mRlProvince.setVisibility(visible);
        mViewCLose.setVisibility(visible);

        if (visible == View.VISIBLE) {
            setProvinceLabelShow(true);
        } else {
            setProvinceLabelShow(false);
        }
    }


    /**
     * isRequest true is the quiet fetch from getData: no spinner, errors ignored, and the result
     * only shows the right label and builds the panel without opening it. false is the user's tap
     * from chooseSubject: spinner, errors and "no kinds" shown as toasts, and the panel opened on
     * success.
     */
    private void getKinds(final boolean isRequest) {
        if (!isRequest) {
            setDataType(0);
            showLoading();
        }

        DaibeiRequest.getDaibeiKinds(new OnHttpServiceListener<DaibeiKindsBean>() {
            @Override
            public void result(DaibeiKindsBean daibeiKindsBean) {
                if (isRequest) {
                    // Null response, null list or empty list keep the label hidden, so an empty
                    // panel can never be opened.
                    if (daibeiKindsBean == null || daibeiKindsBean.kinds == null || daibeiKindsBean.kinds.size() <= 0) {
                        setRightSubjectVisible(View.INVISIBLE);
                    } else {
                        setRightSubjectVisible(View.VISIBLE);
                        setProvinceData(daibeiKindsBean.kinds);
                    }
                } else {
                    dismissLoading(null);

                    if (daibeiKindsBean == null || daibeiKindsBean.kinds == null || daibeiKindsBean.kinds.size() <= 0) {
                        ToastUtil.showLong(DaibeiChooseSubjectActivity.this, "暂无考种");
                    } else {
                        // Opening before the labels exist works because setProvinceData creates
                        // the FlowLayout when it is missing.
                        setProvinceVisible(View.VISIBLE);  // 数据存在，展示
                        setProvinceData(daibeiKindsBean.kinds);
                    }
                }
            }

            @Override
            public void error(String str) {
                if (!isRequest) {
                    dismissLoading(str);
                }
            }

            @Override
            public void notNet(String error) {
                if (!isRequest) {
                    dismissLoading(error);
                }
            }
        });
    }

    @Override
    public void getData() {
        // Kinds are fetched only while the panel has no labels, so after one success a refresh
        // loads courses alone.
        if (mFlowLayout == null || mFlowLayout.getChildCount() < 1) {
            getKinds(true);
        }

        // The quiet kind request above runs alongside this one without its own spinner, so only
        // this loading view shows.
        showLoading();
        // Reads the kind id at call time, so after a kind click the refresh loads that kind's
        // courses.
        DaibeiRequest.getDaibeiCourses(DaibeiConfig.getDaibeiKindId(), new OnHttpServiceListener<List<DaibeiCourseBean>>() {
            @Override
            public void result(List<DaibeiCourseBean> list) {
                dismissLoading(null);

                // setEmptyDefault gets 1 for a null or empty list, 0 with data, 3 on error and 2
                // without network.
                if (list == null || list.size() <= 0) {
                    setEmptyDefault(1);
                } else {
                    setEmptyDefault(0);
                    mAdapter.replaceAll(list);
                }
            }

            @Override
            public void error(String str) {
                dismissLoading(str);
                setEmptyDefault(3);
            }

            @Override
            public void notNet(String error) {
                dismissLoading(error);
                setEmptyDefault(2);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == REQUEST_CODE_UPDATE) {
            refresh();
        }
    }

    /**
     * Starting point for other screens; it opens this activity without expecting a result.
     */
    public static void skipToCurrent(Context activity) {
        BQActivitySkipUtil.skip(activity, DaibeiChooseSubjectActivity.class);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_daibei_choose_subject;
    }

    @Override
    protected boolean isSetBg() {
        return false;
    }
}
