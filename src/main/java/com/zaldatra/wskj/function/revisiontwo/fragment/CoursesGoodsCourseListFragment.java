/*
 * Lists the chapters of one course chosen from a set passed in as JSON, and routes video taps to
 * the hosting detail activity. initViewsAndEvents parses the "goods_course_list" argument and
 * picks the first course as mSelectBean. It adds a horizontal tab strip above the list only when
 * there are two or more courses. getData loads chapters for mSelectBean through one of two
 * requests, chosen by its content_id, and swaps in the matching adapter; lazy loading calls it
 * while the list is still empty. Both chapter adapters report taps back here, and clickVideo
 * checks login, purchase state and the video id before asking the activity to play.
 */
package com.zaldatra.wskj.function.revisiontwo.fragment;

import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.aliyun.player.alivcplayerexpand.bean.LessonBean;
import com.aliyun.player.alivcplayerexpand.util.DensityUtil;
import com.zaldatra.wskj.R;
import com.zaldatra.wskj.cloud_course.fragment.CCRecyclerViewFragment;
import com.zaldatra.wskj.commodity.adapter.ProbationListAdapter;
import com.zaldatra.wskj.commodity.bean.CourseChapterProbationBean;
import com.zaldatra.wskj.commodity.imp.ProbationClickListener;
import com.zaldatra.wskj.function.revisiontwo.activity.CoursesGoodsCommodityDetailActivity;
import com.zaldatra.wskj.function.revisiontwo.adapter.CourseGoodsTabListAdapter;
import com.zaldatra.wskj.function.revisiontwo.adapter.CoursesGoodsCourseChapterAdapter;
import com.zaldatra.wskj.function.revisiontwo.bean.CourseKzChapterListBean;
import com.zaldatra.wskj.function.revisiontwo.bean.CourseMcChapterListBean;
import com.zaldatra.wskj.function.revisiontwo.bean.CoursesGoodsTotalBean;
import com.zaldatra.wskj.function.revisiontwo.request.CoursesGoodsRequest;
import com.zaldatra.wskj.util.FragmentUtil;
import com.zaldatra.wskj.util.HomeLoginUtils;
import com.zaldatra.wskj.util.SpacesItemDecoration;
import com.zaldatra.wskj.util.http.netutils.OnHttpServiceListener;

import java.util.ArrayList;
import java.util.List;

import org.byteam.superadapter.OnItemClickListener;

/**
 * 课程商品 - 课程列表
 */
public class CoursesGoodsCourseListFragment extends CCRecyclerViewFragment implements CoursesGoodsCourseChapterAdapter.OnCourseClickListener, ProbationClickListener {
    /**
     * Parsed course entries. This stays null if the argument is empty or fails to parse, which
     * leaves mSelectBean null and makes getData return at once.
     */
    private List<CoursesGoodsTotalBean.CurChapterChildBean> mList;
    private CoursesGoodsTotalBean.CurChapterChildBean mSelectBean;
    private CourseGoodsTabListAdapter mListAdapter;
    /**
     * Index into mList of the selected course, kept in step with mSelectBean and the tab adapter's
     * highlighted position.
     */
    private int mSelectPos = 0;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.fragment_courses_goods_course_list;
    }

    @Override
    protected void lazyLoadGetDataMore(boolean isLoadData) {
        super.lazyLoadGetDataMore(isLoadData);
        // Loads only while no adapter is set or it has no rows, so returning to the page after a
        // successful load does not refetch, while a failed or empty load is retried on the next
        // pass.
        if (mRecyclerView != null && (mRecyclerView.getAdapter() == null || mRecyclerView.getAdapter().getItemCount() < 1)) {
            getData();
        }
    }

    @Override
    protected void initViewsAndEvents(View view) {
        super.initViewsAndEvents(view);
        // Pull-to-refresh and load-more are both off, because each course's chapters are fetched
        // with a single request.
        setRefresh(false);
        setLoadMore(false);

        int padding = DensityUtil.dip2px(mContext, 12);
        RecyclerView.ItemDecoration itemDecoration = new SpacesItemDecoration(padding, padding, false, true);
        mRecyclerView.addItemDecoration(itemDecoration);

        String contents = FragmentUtil.getString(this, "goods_course_list");
        if (!TextUtils.isEmpty(contents)) {
            try {
                mList = JSONObject.parseArray(contents, CoursesGoodsTotalBean.CurChapterChildBean.class);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        if (mList != null && mList.size() > 0) {
            // Across this class setEmptyDefault gets 0 alongside loaded data, 1 for an empty
            // result, 2 for the no-network callback and 3 for the error callback.
            setEmptyDefault(0);
            mSelectPos = 0;
            mSelectBean = mList.get(mSelectPos);
            // A single course needs no switcher, so the strip is built only for two or more; for
            // example, a list of 3 adds a strip with tab 0 highlighted.
            if (mList.size() > 1) {
                initTopView();
            }
        } else {
            setEmptyDefault(1);
        }
    }

    /**
     * Builds the course tab strip in code: a horizontal RecyclerView with 12dp top and bottom
     * margins, spaced items and an adapter over a copy of mList, which is then handed to
     * addTopView.
     */
    private void initTopView() {
        View topView;
        RecyclerView recyclerView = new RecyclerView(mContext);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(RecyclerView.HORIZONTAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        RelativeLayout.LayoutParams layoutParams1 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        int margin = com.zaldatra.wskj.util.DensityUtil.dp2px(mContext, 12);
        layoutParams1.setMargins(0, margin, 0, margin);
        recyclerView.setLayoutParams(layoutParams1);
        if (recyclerView.getItemDecorationCount() > 0)
            recyclerView.removeItemDecorationAt(0);
        RecyclerView.ItemDecoration itemDecoration = new SpacesItemDecoration(true, com.zaldatra.wskj.util.DensityUtil.dp2px(mContext, 8), com.zaldatra.wskj.util.DensityUtil.dp2px(mContext, 12), true, true);
        recyclerView.addItemDecoration(itemDecoration);
        topView = recyclerView;

        List<Object> items = new ArrayList<>();
        if (mList != null) {
            items.addAll(mList);
        }
        mListAdapter = new CourseGoodsTabListAdapter(mContext, items, mSelectPos);
        recyclerView.setAdapter(mListAdapter);
        mListAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int viewType, int pos) {
                // Re-tapping the current tab is ignored. Otherwise the index, the highlight and
                // the selected bean are all updated before getData, so the request uses the newly
                // chosen course.
                if (mSelectPos == pos) return;
                mSelectPos = pos;
                mListAdapter.setSelectPos(mSelectPos);
                mSelectBean = mList.get(mSelectPos);
                getData();
            }
        });
        addTopView(topView);
    }

    @Override
    public void getData() {
        // 没有课程数据时保持空页面
        if (mSelectBean == null) {
            return;
        }
        showLoading();
        // content_id 18 selects the request keyed by code, whose chapters go to
        // ProbationListAdapter. Any other value uses the request keyed by vsuit_id and
        // CoursesGoodsCourseChapterAdapter.
        if (mSelectBean.content_id == 18) {
            CoursesGoodsRequest.getCourseMcChapter(mSelectBean.code, new OnHttpServiceListener<CourseMcChapterListBean>() {
                @Override
                public void result(CourseMcChapterListBean bean) {
                    dismissLoading(null);
                    if (bean != null && bean.chapters != null && bean.chapters.size() > 0) {
                        setEmptyDefault(0);
                        // Flags every chapter and every sub-chapter with isSelfExpand so the tree
                        // opens fully expanded; chapters without subs are flagged too.
                        for (CourseChapterProbationBean c : bean.chapters) {
                            c.isSelfExpand = true;
                            if (c.chaptersubs != null && c.chaptersubs.size() > 0) {
                                for (CourseChapterProbationBean.ChapterSubBean s : c.chaptersubs) {
                                    s.isSelfExpand = true;
                                }
                            }
                        }
                        // Passing this fragment as the ProbationClickListener routes point taps
                        // back to kmClick.
                        ProbationListAdapter adapter = new ProbationListAdapter(mContext, bean.chapters, CoursesGoodsCourseListFragment.this);
                        mRecyclerView.setAdapter(adapter);
                    } else {
                        setEmptyDefault(1);
                    }
                }

                @Override
                public void error(String message) {
                    dismissLoading(message);
                    // Error and no-network failures show different empty states, 3 and 2, and the
                    // message goes to dismissLoading.
                    setEmptyDefault(3);
                }

                @Override
                public void notNet(String message) {
                    dismissLoading(message);
                    setEmptyDefault(2);
                }
            });
        } else {
            CoursesGoodsRequest.getCourseKzChapter(mSelectBean.vsuit_id, new OnHttpServiceListener<CourseKzChapterListBean>() {
                @Override
                public void result(CourseKzChapterListBean bean) {
                    // Both branches replace mRecyclerView's adapter with a new one rather than
                    // updating the old one; here the loading indicator is dismissed after the
                    // adapter is set.
                    if (bean != null && bean.chapters != null && bean.chapters.size() > 0) {
                        setEmptyDefault(0);
                        CoursesGoodsCourseChapterAdapter adapter = new CoursesGoodsCourseChapterAdapter(mContext, bean.chapters, CoursesGoodsCourseListFragment.this);
                        mRecyclerView.setAdapter(adapter);
                    } else {
                        setEmptyDefault(1);
                    }
                    dismissLoading(null);
                }

                @Override
                public void error(String message) {
                    dismissLoading(message);
                    setEmptyDefault(3);
                }

                @Override
                public void notNet(String message) {
                    dismissLoading(message);
                    setEmptyDefault(2);
                }
            });
        }
    }

    /**
     * 播放视频
     *
     * @param isFree 1 表示可观看
     * @param title  视频标题
     * @param vid    视频 ID
     */
    private void clickVideo(int isFree, String title, String vid) {
        // Stops without playing when isLogin reports no login; no message is shown from this
        // method.
        if (!HomeLoginUtils.isLogin(mContext)) {
            return;
        }
        String string = "购买";
        // Only isFree 1 continues; any other value, for example 0, shows the purchase prompt and
        // returns.
        switch (isFree) {
            case 1:
                break;
            default:
                toast("您尚未" + string + "，" + "购买" + "后即可观看!");
                return;
        }
        // An empty vid stops with an "uploading" message instead of reaching the player.
        if (TextUtils.isEmpty(vid)) {
            toast("视频正在上传中,请耐心等待！");
            return;
        }
        FragmentActivity activity = getActivity();
        // Playback is delegated to the hosting CoursesGoodsCommodityDetailActivity; if the
        // fragment is hosted in any other activity, or is detached, the tap does nothing.
        if (activity != null && activity instanceof CoursesGoodsCommodityDetailActivity) {
            CoursesGoodsCommodityDetailActivity detailActivity = (CoursesGoodsCommodityDetailActivity) activity;
            detailActivity.dialogPlayVideo(vid, title);
        }
    }

    @Override
    public void playVideo(int chapterPosition, int subPosition, LessonBean bean) {
        // Lesson taps map isfree, lesson and avid onto clickVideo's purchase flag, title and video
        // id.
        clickVideo(bean.isfree, bean.lesson, bean.avid);
    }

    @Override
    public void kmClick(CourseChapterProbationBean.PointBean bean) {
        //content_id = 18 的章节列表
        clickVideo(bean.isfree, bean.title, bean.avID);
    }

    /**
     * Chapter, sub-chapter and download taps take no action; only lesson and point taps reach
     * clickVideo.
     */
    @Override
    public void chapterClick(CourseChapterProbationBean bean) {

    }

    @Override
    public void chaptersubClick(CourseChapterProbationBean.ChapterSubBean bean) {

    }

    @Override
    public void downloadVideo(CourseChapterProbationBean.PointBean bean) {

    }
}
