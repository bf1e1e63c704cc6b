/*
 * Role picker built as a list screen. A bold heading sits above the list, the adapter holds three
 * fixed role rows and a tip row, and a confirm bar in the theme colour sits below. Refresh and
 * load-more are off, and getData does nothing because the rows are built locally. Confirming and
 * going back both save the adapter's chosen UserRoleEnum through ConfigUtil.setUserRole and close
 * the screen.
 */
package com.zaldatra.wskj.function.homepage.activity;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zaldatra.wskj.R;
import com.zaldatra.wskj.bean.UserRoleEnum;
import com.zaldatra.wskj.brushquestions.Utils.BQActivitySkipUtil;
import com.zaldatra.wskj.cloud_course.activity.CCRecyclerViewActivity;
import com.zaldatra.wskj.function.homepage.adapter.HomepageChooseIdenAdapter;
import com.zaldatra.wskj.function.homepage.bean.IdenBean;
import com.zaldatra.wskj.function.statistics.enums.PageIdEnum;
import com.zaldatra.wskj.util.ConfigUtil;
import com.zaldatra.wskj.util.DensityUtil;
import com.zaldatra.wskj.util.SpacesItemDecoration;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 首页选择身份（未登录时）：选中的身份保存在本地，首页按身份显示内容
 */
public class HomepageChooseIdenActivity extends CCRecyclerViewActivity {
    private HomepageChooseIdenAdapter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mPageIdEnum = PageIdEnum.choose_iden;
        setTitle("");
        setRefresh(false);
        setLoadMore(false);
        setTopView();
        setChooseItem();
        setBottomView();
    }

    private void setTopView() {
        TextView tv = new TextView(this);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 22);
        tv.setTextColor(getResources().getColor(R.color.title_one));
        tv.getPaint().setFakeBoldText(true);
        tv.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        tv.setText("请选择您的身份");
        tv.setGravity(Gravity.CENTER_HORIZONTAL);
        // dp2px turns the 45 dp top and 36 dp bottom padding into pixels for the screen's density;
        // at 3x, 45 dp becomes 135 px.
        tv.setPadding(0, DensityUtil.dp2px(this, 45), 0, DensityUtil.dp2px(this, 36));
        addTopView(tv);
    }

    private void setChooseItem() {
        List<IdenBean> list = new ArrayList<>();
        list.add(new IdenBean("学生", R.mipmap.icon_choose_iden_student, UserRoleEnum.student, IdenBean.ViewType.iden));
        list.add(new IdenBean("教师", R.mipmap.icon_choose_iden_teacher, UserRoleEnum.teacher, IdenBean.ViewType.iden));
        list.add(new IdenBean("合作伙伴", R.mipmap.icon_choose_iden_coorp, UserRoleEnum.partner, IdenBean.ViewType.iden));
        // The tip row has no label, icon or role; only its ViewType tells the adapter to draw it
        // apart from the three selectable rows.
        list.add(new IdenBean(null, 0, null, IdenBean.ViewType.tip));
        mAdapter = new HomepageChooseIdenAdapter(this, list);
        // Both spacing arguments get 25 dp converted to pixels.
        getRecyclerView().addItemDecoration(new SpacesItemDecoration(DensityUtil.dp2px(this, 25),
                DensityUtil.dp2px(this, 25), true, true));
        getRecyclerView().setAdapter(mAdapter);
        // The empty state is set to 0 once the adapter is attached, the same value the other
        // screens here use once data is present.
        setEmptyDefault(0);
    }

    private void setBottomView() {
        TextView tvBottom = new TextView(this);
        // The confirm bar is a fixed 54 dp high and spans the full width.
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtil.dp2px(this, 54));
        tvBottom.setLayoutParams(params);
        tvBottom.setGravity(Gravity.CENTER);
        tvBottom.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        tvBottom.setText("确定");
        tvBottom.setTextColor(Color.WHITE);
        tvBottom.setBackgroundColor(getResources().getColor(R.color.color_app_theme));
        addButtomView(tvBottom);
        tvBottom.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saveRole();
            }
        });
    }

    /**
     * 保存高亮的身份（默认学生），首页回到前台时按新身份刷新
     */
    private void saveRole() {
        // Saves whatever role the adapter reports at the moment of the tap; no network call is
        // made here.
        ConfigUtil.setUserRole(mAdapter.getChooseUserRoleEnum());
        finish();
    }

    /**
     * 返回时同样保存当前高亮的身份，避免首页因身份未确定再次打开本界面
     */
    @Override
    public boolean setBackLast() {
        return true;
    }

    @Override
    public void backLast() {
        // Routing back to saveRole means leaving by back stores the highlighted role exactly as
        // the confirm bar does.
        saveRole();
    }

    /**
     * 身份固定为学生、教师、合作伙伴，无需请求
     */
    @Override
    public void getData() {
    }

    /**
     * Passes the caller's page id under KEY_PRE_PAGE_ID_ENUM.
     */
    public static void skipToCurrent(Context context, PageIdEnum prePageIdEnum) {
        BQActivitySkipUtil.skip(context, new String[]{"KEY_PRE_PAGE_ID_ENUM"}, new Serializable[]{prePageIdEnum},
                HomepageChooseIdenActivity.class);
    }
}
