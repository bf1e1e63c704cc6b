/*
 * Hosts the book-homework tab pages, which are built from a sticky TabMassageEvent. skipToCurrent
 * posts the event and then starts the activity. onCreate registers with EventBus, which hands the
 * waiting event to onEvent; onEvent stores it and calls initViewpageData. That method fills three
 * parallel lists of titles, fragments and tab enums, picks the starting page, and has
 * setFragmentData give each page the event's book and homework ids. setCurrentTabEnum can later
 * switch pages by enum, but only after the event has arrived and the lists exist.
 */
package com.zaldatra.wskj.function.book_work.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.zaldatra.wskj.R;
import com.zaldatra.wskj.activity.BaseActivity;
import com.zaldatra.wskj.cloud_course.activity.CCTabLayoutActivity;
import com.zaldatra.wskj.fragment.BaseFragment;
import com.zaldatra.wskj.function.book_work.bean.BookWorkIndexBean;
import com.zaldatra.wskj.function.book_work.bean.TabMassageEvent;
import com.zaldatra.wskj.function.book_work.enun.TabEnum;
import com.zaldatra.wskj.function.book_work.fragment.AssignWorkManagerFragment;
import com.zaldatra.wskj.function.book_work.fragment.ClassManagerFragment;
import com.zaldatra.wskj.function.book_work.fragment.WorkManagerFragment;
import com.zaldatra.wskj.function.book_work.fragment.WorkScoreManagerTabFragment;
import com.zaldatra.wskj.util.FragmentUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 图书作业
 */
public class BookWorkTabActivity extends CCTabLayoutActivity {
    /**
     * Back arrow in the custom tab header; tapping it closes the screen.
     */
    @BindView(R.id.imgTabBack)
    ImageView mImgTabBack;

    /**
     * Tab enum for each page, kept at the same index as its title and fragment so that
     * setCurrentTabEnum can map an enum to a page index.
     */
    private List<TabEnum> mTabEnumList;
    /**
     * Set by the first event, so a second delivery of the sticky event cannot rebuild the pages.
     */
    private boolean mHasData;
    /**
     * Event that carried the tab list, the ids and the requested tab; read by initViewpageData and
     * setFragmentData.
     */
    private TabMassageEvent mEvent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitleLayoutVisible(View.GONE);
        // Registering here delivers any pending sticky TabMassageEvent to onEvent straight away;
        // the unregister in onDestroy pairs with it.
        EventBus.getDefault().register(this);

        mImgTabBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.POSTING, sticky = true)
    public void onEvent(TabMassageEvent event) {
        if (mHasData) {
            return;
        }
        mHasData = true;
        // Removing the sticky event stops it from being delivered again to this screen or to a
        // later one that registers.
        EventBus.getDefault().removeStickyEvent(event);
        mEvent = event;
        initViewpageData();
    }

    @Override
    public void initViewpageData() {
        // The lists are recreated on each call, so pages from an earlier build are dropped.
        mTitleList = new ArrayList<>();
        mFragmentList = new ArrayList<>();
        mTabEnumList = new ArrayList<>();
        int pos = 0;

        for (BookWorkIndexBean.TabBean tabBean : mEvent.tabs) {
            TabEnum tabEnum = tabBean.getTabEnum();
            // A tab whose bean maps to no enum gets no title, no fragment and no index, so the
            // indexes of later tabs shift down by one.
            if (tabEnum == null) {
                continue;
            }

            // pos takes the index the matching tab is about to get, read before it is added. For
            // example, tabs [TabTask, an unmapped tab, TabScore] with TabScore requested give pos
            // 1, because the unmapped tab was skipped. If no tab is requested or none matches, pos
            // stays 0.
            if (mEvent.tabEnum != null) {
                if (mEvent.tabEnum == tabEnum) {
                    pos = mTitleList.size();
                }
            }

            mTitleList.add(tabBean.title);
            mTabEnumList.add(tabEnum);

            switch (tabEnum) {
                // 任务管理
                case TabTask:
                    WorkManagerFragment workManagerFragment = new WorkManagerFragment();
                    setFragmentData(workManagerFragment);
                    mFragmentList.add(workManagerFragment);
                    break;
                // 班级管理
                case TabClass:
                    ClassManagerFragment classManagerFragment = new ClassManagerFragment();
                    setFragmentData(classManagerFragment);
                    mFragmentList.add(classManagerFragment);
                    break;
                // 布置作业
                case TabAssign:
                    AssignWorkManagerFragment assignWorkManagerFragment = new AssignWorkManagerFragment();
                    setFragmentData(assignWorkManagerFragment);
                    mFragmentList.add(assignWorkManagerFragment);
                    break;
                // 作业评分
                case TabScore:
                    WorkScoreManagerTabFragment workScoreManagerFragment = new WorkScoreManagerTabFragment();
                    setFragmentData(workScoreManagerFragment);
                    mFragmentList.add(workScoreManagerFragment);
                    break;
            }
        }

        // The pager is built from the filled lists before the start page is selected.
        initViewpage();
        setCurrentItem(pos);
    }

    /**
     * 添加数据并跳转
     *
     * @param baseActivity
     * @param bookId
     * @param hwId
     * @param tabs
     * @param tabEnum
     */
    public static void skipToCurrent(BaseActivity baseActivity, String bookId, String hwId, List<BookWorkIndexBean.TabBean> tabs, TabEnum tabEnum) {
        // The event is posted before the activity starts, so it is already waiting as a sticky
        // event when onCreate registers.
        EventBus.getDefault().postSticky(new TabMassageEvent(bookId, hwId, tabs, tabEnum));
        baseActivity.skip(BookWorkTabActivity.class, false);
    }

    /**
     * Selects the first page whose enum matches. It does nothing for a null enum, before the pages
     * are built, or when no page matches.
     */
    public void setCurrentTabEnum(TabEnum tabEnum) {
        if (tabEnum != null && mEvent != null && mTabEnumList != null) {
            for (int i = 0; i < mTabEnumList.size(); i++) {
                if (mTabEnumList.get(i) == tabEnum) {
                    setCurrentItem(i);
                    return;
                }
            }
        }
    }

    /**
     * Attaches the event's book id and homework id to the fragment under KEY_BOOK_ID and
     * KEY_HW_ID; mEvent must already be set.
     */
    private void setFragmentData(BaseFragment baseFragment) {
        FragmentUtil.putSerializable(baseFragment,
                "KEY_BOOK_ID", mEvent.bookId,
                "KEY_HW_ID", mEvent.hwId);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected boolean isSetBg() {
        return false;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_book_work_tab;
    }

    @Override
    public void getData() {

    }
}
