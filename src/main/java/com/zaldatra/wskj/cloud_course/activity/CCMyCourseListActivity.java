/*
 * Shows a course's chapter list and marks where the learner is. onCreate reads the course code,
 * course id, title, preselected chapter and subchapter ids and a from-school flag from the intent,
 * builds the adapter with them, then calls getData. getData picks the chapter to highlight,
 * preferring the server's last-studied chapter, and hands the chapters plus that index to the
 * adapter. The adapter's select callback stores the tapped group and child positions.
 * onActivityResult later uses them to mark that subchapter studied when a child screen returns
 * RESULT_OK with data.
 */
package com.zaldatra.wskj.cloud_course.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.zaldatra.wskj.bean.UserBean;
import com.zaldatra.wskj.cloud_course.adapter.CCMyCourseListAdapter;
import com.zaldatra.wskj.cloud_course.bean.CCCourseChapterTotalBean;
import com.zaldatra.wskj.cloud_school.CloudSchoolConfig;
import com.zaldatra.wskj.util.http.HttpServiceUtil;
import com.zaldatra.wskj.util.http.netutils.OnHttpServiceListener;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.byteam.superadapter.OnItemClickListener;

/**
 * 课程列表
 */
public class CCMyCourseListActivity extends CCRecyclerViewActivity {

    /**
     * 更新列表请求码
     */
    public static final int REQUEST_CODE_UPDATE = 1;

    private String mCode;
    /**
     * 课程id
     */
    private String mMCId;
    private CCMyCourseListAdapter mAdapter;
    /**
     * Chapter id to highlight; it starts from the intent and is replaced by the server's
     * last-studied chapter when the response has one.
     */
    private String mSelectChapterId;
    /**
     * 选中的子章节id
     */
    private String mSelectSubId;
    /**
     * 章节位置
     */
    private int mGroupPos;
    /**
     * 次章节位置
     */
    private int mChildPos;
    /**
     * 是否来自学校
     */
    private boolean mIsFromSchool;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The whole chapter list comes from one request, so pull-to-refresh and load-more are
        // turned off.
        setRefresh(false);
        setLoadMore(false);

        Intent intent = getIntent();
        mCode = intent.getStringExtra("CC_CODE");
        mMCId = intent.getStringExtra("KEY_MC_ID");
        String title = intent.getStringExtra("CC_TITLE");
        mSelectChapterId = intent.getStringExtra("CC_CHAPTER_ID");
        mSelectSubId = intent.getStringExtra("CC_CHAPTER_SUB_ID");
        mIsFromSchool = intent.getBooleanExtra("IS_FROM_SCHOOL", false);

        setTitle(title);
         // The callback records the positions so that a later result from the opened screen can
         // flag that exact child.
         mAdapter = new CCMyCourseListAdapter(this, this, null, mSelectSubId, title, mCode, mMCId, mIsFromSchool, new CCMyCourseListAdapter.SelectListener() {
            @Override
            public void select(int groupPosition, int childPosition) {
                mGroupPos = groupPosition;
                mChildPos = childPosition;
            }
        });
        mRecyclerView.setAdapter(mAdapter);

        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View itemView, int groupPosition, int position) {
            }
        });

        getData();
    }

    @Override
    public void getData() {
        showLoading();
        Map<String, String> map = new HashMap<>();
        map.put("user_id", UserBean.getInstance().user_id);
        map.put("code", mCode);
        map.put("course_id", mMCId);
        String api = "/getCurChapterTab1V1";
        // School courses use a separate endpoint and also send the school's partner id.
        if (mIsFromSchool) {
            map.put("partner_id", CloudSchoolConfig.getSchoolId());
            api = "/getSchoolCurChapterTab1V1";
        }
        HttpServiceUtil.getDataReturnObject(map, "https://learning.example", api, CCCourseChapterTotalBean.class, new OnHttpServiceListener() {

            @Override
            public void result(Object data) {
                dismissLoading(null);
                CCCourseChapterTotalBean bean = (CCCourseChapterTotalBean) data;
                // A null bean, or a missing or empty chapter list, shows the empty state with code
                // 1 and leaves the adapter's data unchanged.
                if (bean == null || bean.chapters == null || bean.chapters.size() < 1) {
                    setEmptyDefault(1);
                    return;
                }

                //定位到用户上次学习的章节
                if (bean.user_last_chapter != null && !TextUtils.isEmpty(bean.user_last_chapter.chapter_id)) {
                    // The server's last position overrides the intent's chapter and subchapter,
                    // and the adapter is also given the last subchapter and file id.
                    mSelectChapterId = bean.user_last_chapter.chapter_id;
                    mSelectSubId = bean.user_last_chapter.chaptersub_id;
                    mAdapter.setLastFileId(bean.user_last_chapter.chaptersub_id, bean.user_last_chapter.file_id);
                }

                int selectPos = -1;
                setEmptyDefault(0);
                if (!TextUtils.isEmpty(mSelectChapterId)) {
                    List<CCCourseChapterTotalBean.ChapterBean> chapters = bean.chapters;
                    // There is no break, so the last match wins: ids [a, b, a] with a selected
                    // give selectPos 2; no match keeps -1.
                    for (int i = 0; i < chapters.size(); i++) {
                        if (mSelectChapterId.equals(chapters.get(i).chapter_id)) {
                            selectPos = i;
                        }
                    }
                }
                // With selectPos -1 no chapter is highlighted and the list does not scroll.
                mAdapter.replaceData(bean.chapters, selectPos);
                if (selectPos >= 0) {
                    mRecyclerView.scrollToPosition(selectPos);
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
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE_UPDATE && resultCode == RESULT_OK) {
            if (data == null) {
                return;
            }
            // Uses the positions saved by the select callback to mark that child studied locally,
            // then redraws only its group row instead of reloading the list.
            mAdapter.getItem(mGroupPos).chaptersubs.get(mChildPos).is_study = 1;
            mAdapter.notifyItemChanged(mGroupPos);
        }
    }
}
