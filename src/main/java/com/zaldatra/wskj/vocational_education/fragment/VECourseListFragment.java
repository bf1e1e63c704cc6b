/*
 * Shows a course's chapter tree in a RecyclerView and tracks the playing lesson as an index path
 * into that tree. mPlayPosList holds either [chapter, sub-chapter, lesson] or [chapter, lesson].
 * The id lookups, getFirstBean, getNextBean and the adapter's skip callbacks all rewrite that
 * path, and the adapter is told through updataPos and setCurrentBean. initViewsAndEvents must run
 * before setData, because setData calls the adapter. setData must run before any path method,
 * because it creates the path list. Download info that arrives before the view exists is held and
 * handed to the adapter later.
 */
package com.zaldatra.wskj.vocational_education.fragment;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.aliyun.player.alivcplayerexpand.bean.ChapterBean;
import com.aliyun.player.alivcplayerexpand.bean.ChapterSubBean;
import com.aliyun.player.alivcplayerexpand.bean.LessonBean;
import com.aliyun.player.alivcplayerexpand.util.download.AliyunDownloadMediaInfo;
import com.zaldatra.wskj.R;
import com.zaldatra.wskj.WSKJApplication;
import com.zaldatra.wskj.fragment.BaseFragment;
import com.zaldatra.wskj.vocational_education.adapter.VECourseListAdapter;
import com.zaldatra.wskj.vocational_education.imp.VEVideoSelectListener;

import java.util.ArrayList;
import java.util.List;

public class VECourseListFragment extends BaseFragment implements VECourseListAdapter.VECourseClickListener {

    private RecyclerView mRecyclerView;
    /**
     * Container for the placeholder shown instead of the list; its image, text and button are
     * filled by setEmptyDefault.
     */
    private LinearLayout mLLEmpty;// 空页面
    private ImageView mImgEmpty;
    private TextView mTvEmpty;
    private TextView mTvEmptyBtn;

    private VECourseListAdapter mAdapter;

    /**
     * Chapter tree last given to setData; every lookup and navigation method reads from it, and
     * none change it.
     */
    private List<ChapterBean> mData;
    /**
     * Download list that arrived before the adapter existed; initViewsAndEvents consumes it and
     * sets it back to null.
     */
    private List<AliyunDownloadMediaInfo> mPendingDownloadInfos;
    /**
     * Position of the current lesson: three entries for a lesson inside a sub-chapter, two for a
     * lesson held directly by a chapter. Methods refill this same list in place, so a list
     * returned by getPosList sees later changes.
     */
    private List<Integer> mPlayPosList;

    private VEVideoSelectListener mListener;

    public void setListener(VEVideoSelectListener listener) {
        mListener = listener;
    }


    @Override
    protected int getContentViewLayoutID() {
        return R.layout.layout_fragment_ve_course_list;
    }

    @Override
    protected void lazyLoadGetData() {

    }

    /**
     * Replaces the tree and starts a new, empty path list, so any path from the previous course is
     * dropped. Needs initViewsAndEvents to have run, since it calls mAdapter directly.
     */
    public void setData(int chapterIndex, List<ChapterBean> chapterData) {
        mPlayPosList = new ArrayList<>();
        mData = chapterData;
        mAdapter.replaceAllData(chapterIndex, chapterData);
    }

    @Override
    protected void initViewsAndEvents(View view) {
        mLLEmpty = (LinearLayout) view.findViewById(R.id.llEmpty);
        mImgEmpty = (ImageView) view.findViewById(R.id.imgEmpty);
        mTvEmpty = (TextView) view.findViewById(R.id.tvEmpty);
        mTvEmptyBtn = (TextView) view.findViewById(R.id.tvEmptyBtn);
        mTvEmptyBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });

        mRecyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));

        // The adapter starts with no data; chapters only arrive through setData.
        mAdapter = new VECourseListAdapter(mContext, 0, null, 0, false, null, this);

        mRecyclerView.setAdapter(mAdapter);
        // Hands over a download list that setDownloadInfoList received before the adapter was
        // built.
        if (mPendingDownloadInfos != null) {
            mAdapter.setDownloadInfoList(mPendingDownloadInfos);
            mPendingDownloadInfos = null;
        }
    }

    /**
     * Sends the list straight to the adapter when it exists; otherwise takes the deferred path
     * below.
     */
    public void setDownloadInfoList(List<AliyunDownloadMediaInfo> infos) {
        if (mAdapter != null) {
            mAdapter.setDownloadInfoList(infos);
        } else {
            // Before initViewsAndEvents runs, the adapter does not exist yet. The list is kept and
            // handed over after 200 ms if the adapter exists, or else when the view is built.
            mPendingDownloadInfos = infos;
            WSKJApplication.postDelay(new Runnable() {
                @Override
                public void run() {
                    if (mAdapter != null) {
                        mAdapter.setDownloadInfoList(infos);
                    }
                }
            }, 200);
        }
    }

    /**
     * Without an adapter the single item is dropped, not buffered as setDownloadInfoList does.
     */
    public void addDownloadInfoList(AliyunDownloadMediaInfo info) {
        if (mAdapter != null) {
            mAdapter.addDownloadinfo(info);
        }
    }

    /**
     * Passes the changed item first and the full list second, the reverse of this method's
     * parameter order. Ignored before the view is built.
     */
    public void updateDownloadState(List<AliyunDownloadMediaInfo> infos, AliyunDownloadMediaInfo item) {
        if (mAdapter != null) {
            mAdapter.updateDownloadState(item, infos);
        }
    }



    /**
     * Finds the first lesson whose lesson_id equals id, makes it current in the adapter and
     * records its path. Inside each chapter, sub-chapter lessons are searched before the chapter's
     * own lessons. For example, a match at chapter 1, sub-chapter 0, lesson 2 gives the path [1,
     * 0, 2]. Returns null for a null or empty tree, an empty id, or no match.
     */
    public LessonBean getCurrentBean(String id) {
        if(mData == null || mData.size() <= 0 || TextUtils.isEmpty(id)) {
            return null;
        }

        List<Integer> list = new ArrayList<>();

        for(int i = 0; i < mData.size(); i++) {
            ChapterBean bean = mData.get(i);
            if(bean.chaptersubs != null && bean.chaptersubs.size() > 0) {
                for(int j = 0; j < bean.chaptersubs.size(); j++) {
                    ChapterSubBean cBean = bean.chaptersubs.get(j);
                    if(cBean.lessons != null && cBean.lessons.size() > 0) {
                        for(int h = 0; h < cBean.lessons.size(); h++) {
                            LessonBean lessonBean = cBean.lessons.get(h);
                            if(id.equals(lessonBean.lesson_id)) {
                                list.add(i);
                                list.add(j);
                                list.add(h);
                                // The path list is cleared and refilled rather than replaced, so
                                // the list object shared through getPosList or setPosList stays
                                // the one in use.
                                mPlayPosList.clear();
                                mPlayPosList.addAll(list);
                                mAdapter.updataPos(mPlayPosList);
                                mAdapter.setCurrentBean(lessonBean);
                                return lessonBean;
                            }
                        }
                    }
                }
            }

            if(bean.lessons != null && bean.lessons.size() > 0) {
                for(int j = 0; j < bean.lessons.size(); j++) {
                    LessonBean lessonBean = bean.lessons.get(j);
                    if(id.equals(lessonBean.lesson_id)) {
                        list.add(i);
                        list.add(j);
                        mPlayPosList.clear();
                        mPlayPosList.addAll(list);
                        mAdapter.updataPos(mPlayPosList);
                        mAdapter.setCurrentBean(lessonBean);
                        return lessonBean;
                    }
                }
            }
        }

        return null;
    }


    /**
     * Same search and side effects as getCurrentBean, but it matches on video_id. Used when only
     * the player's video id is known.
     */
    public LessonBean getCurrentBeanByVideoId(String id) {
        if(mData == null || mData.size() <= 0 || TextUtils.isEmpty(id)) {
            return null;
        }

        List<Integer> list = new ArrayList<>();

        for(int i = 0; i < mData.size(); i++) {
            ChapterBean bean = mData.get(i);
            if(bean.chaptersubs != null && bean.chaptersubs.size() > 0) {
                for(int j = 0; j < bean.chaptersubs.size(); j++) {
                    ChapterSubBean cBean = bean.chaptersubs.get(j);
                    if(cBean.lessons != null && cBean.lessons.size() > 0) {
                        for(int h = 0; h < cBean.lessons.size(); h++) {
                            LessonBean lessonBean = cBean.lessons.get(h);
                            if(id.equals(lessonBean.video_id)) {
                                list.add(i);
                                list.add(j);
                                list.add(h);
                                mPlayPosList.clear();
                                mPlayPosList.addAll(list);
                                mAdapter.updataPos(mPlayPosList);
                                mAdapter.setCurrentBean(lessonBean);
                                return lessonBean;
                            }
                        }
                    }
                }
            }

            if(bean.lessons != null && bean.lessons.size() > 0) {
                for(int j = 0; j < bean.lessons.size(); j++) {
                    LessonBean lessonBean = bean.lessons.get(j);
                    if(id.equals(lessonBean.video_id)) {
                        list.add(i);
                        list.add(j);
                        mPlayPosList.clear();
                        mPlayPosList.addAll(list);
                        mAdapter.updataPos(mPlayPosList);
                        mAdapter.setCurrentBean(lessonBean);
                        return lessonBean;
                    }
                }
            }
        }

        return null;
    }


    /**
     * Selects the first playable lesson in tree order. Within a chapter, the first sub-chapter
     * with lessons wins over the chapter's own lessons. Chapters with no lessons are skipped. The
     * path, for example [0, 2, 0], is pushed to the adapter as well as stored. Returns null when
     * no chapter holds any lesson.
     */
    public LessonBean getFirstBean() {
        if(mData == null || mData.size() <= 0) {
            return null;
        }

        List<Integer> list = new ArrayList<>();

        for(int i = 0; i < mData.size(); i++) {
            ChapterBean bean = mData.get(i);
            if(bean.chaptersubs != null && bean.chaptersubs.size() > 0) {
                for(int j = 0; j < bean.chaptersubs.size(); j++) {
                    ChapterSubBean cBean = bean.chaptersubs.get(j);
                    if(cBean.lessons != null && cBean.lessons.size() > 0) {
                        if(cBean.lessons.size() > 0) {
                            LessonBean lessonBean = cBean.lessons.get(0);
                            list.add(i);
                            list.add(j);
                            list.add(0);
                            mPlayPosList.clear();
                            mPlayPosList.addAll(list);
                            mAdapter.updataPos(mPlayPosList);
                            mAdapter.setCurrentBean(lessonBean);
                            return lessonBean;
                        }
                    }
                }
            }

            if(bean.lessons != null && bean.lessons.size() > 0) {
                if(bean.lessons.size() > 0) {
                    LessonBean lessonBean = bean.lessons.get(0);
                    list.add(i);
                    list.add(0);
                    mPlayPosList.clear();
                    mPlayPosList.addAll(list);
                    mAdapter.updataPos(mPlayPosList);
                    mAdapter.setCurrentBean(lessonBean);
                    return lessonBean;
                }
            }
        }

        return null;
    }


    /**
     * Moves the stored path to the lesson after the current one and returns it, or returns null at
     * the end of the course or when the path has neither two nor three entries. The adapter
     * highlight is not updated here; playSuceess with isSelect true does that. The stored path
     * must point at an existing lesson, since the first lookups read it without null checks.
     */
    public LessonBean getNextBean() {
        int num1 = 0;
        int num2 = 0;
        int num3 = 0;

        // Unpacks the path; entries that are absent stay 0.
        for(int i = 0; i < mPlayPosList.size(); i++) {
            int num = mPlayPosList.get(i);
            if(i == 0) {
                num1 = num;
            } else if(i == 1) {
                num2 = num;
            } else if(i == 2) {
                num3 = num;
            }
        }
        if(mPlayPosList.size() == 3) {
            // Next lesson in the same sub-chapter. With a sub-chapter of 4 lessons and num3 = 2, 3
            // > 2 holds and the path becomes [num1, num2, 3]. With num3 = 3 the test fails and the
            // sub-chapter is finished.
            if(mData.get(num1).chaptersubs.get(num2).lessons.size() - 1 > num3) {
                mPlayPosList.clear();
                mPlayPosList.add(num1);
                mPlayPosList.add(num2);
                mPlayPosList.add(num3 + 1);
                return mData.get(num1).chaptersubs.get(num2).lessons.get(num3 + 1);

            } else {
                // Only the immediately following sub-chapter is tried. If it has no lessons,
                // control falls through to the chapter's own lessons rather than trying later
                // sub-chapters.
                if(mData.get(num1).chaptersubs.size() - 1 > num2) {
                    if(mData.get(num1).chaptersubs.get(num2 + 1).lessons != null
                            && mData.get(num1).chaptersubs.get(num2 + 1).lessons.size()>0) {
                        mPlayPosList.clear();
                        mPlayPosList.add(num1);
                        mPlayPosList.add(num2 + 1);
                        mPlayPosList.add(0);
                        return mData.get(num1).chaptersubs.get(num2 + 1).lessons.get(0);
                    }
                }

                // A chapter's own lessons come after its sub-chapters in this order, so leaving
                // the last sub-chapter leads to own lesson 0.
                if(mData.get(num1).lessons != null && mData.get(num1).lessons.size() > 0) {
                    mPlayPosList.clear();
                    mPlayPosList.add(num1);
                    mPlayPosList.add(0);
                    return mData.get(num1).lessons.get(0);

                } else {
                    if(mData.size() - 1 > num1) {
                        boolean flag = true;
                        // Walks forward through later chapters. In each, the first sub-chapter's
                        // first lesson is tried, then the chapter's first own lesson. Empty
                        // chapters are skipped. The loop stops once num1 reaches mData.size(),
                        // which leads to the null return.
                        while (flag) {
                            num1 = num1 + 1;
                            if(mData.size() > num1) {
                                if(mData.get(num1).chaptersubs != null && mData.get(num1).chaptersubs.size() > 0) {
                                    if(mData.get(num1).chaptersubs.get(0).lessons != null
                                            && mData.get(num1).chaptersubs.get(0).lessons.size() > 0) {
                                        mPlayPosList.clear();
                                        mPlayPosList.add(num1);
                                        mPlayPosList.add(0);
                                        mPlayPosList.add(0);
                                        return mData.get(num1).chaptersubs.get(0).lessons.get(0);
                                    }
                                }

                                if(mData.get(num1).lessons != null && mData.get(num1).lessons.size() > 0) {
                                    mPlayPosList.clear();
                                    mPlayPosList.add(num1);
                                    mPlayPosList.add(0);
                                    return mData.get(num1).lessons.get(0);
                                }


                            } else {
                                flag = false;
                            }
                        }
                    }
                }
            }
        } else if(mPlayPosList.size() == 2) {
            // In a two-entry path, the next own lesson of the same chapter is taken first. For
            // example, with 5 lessons and num2 = 4, 4 > 4 fails, so the search moves to later
            // chapters.
            if(mData.get(num1).lessons != null && mData.get(num1).lessons.size() - 1 > num2) {
                mPlayPosList.clear();
                mPlayPosList.add(num1);
                mPlayPosList.add(num2 + 1);
                return mData.get(num1).lessons.get(num2 + 1);

            } else {
                if(mData.size() - 1 > num1) {
                    boolean flag = true;
                    // Same forward scan as in the three-entry case: a later chapter's first
                    // sub-chapter lesson is preferred, then its first own lesson.
                    while (flag) {
                        num1 = num1 + 1;
                        if(mData.size() > num1) {
                            if(mData.get(num1).chaptersubs != null && mData.get(num1).chaptersubs.size() > 0) {
                                if(mData.get(num1).chaptersubs.get(0).lessons != null
                                        && mData.get(num1).chaptersubs.get(0).lessons.size() > 0) {
                                    mPlayPosList.clear();
                                    mPlayPosList.add(num1);
                                    mPlayPosList.add(0);
                                    mPlayPosList.add(0);
                                    return mData.get(num1).chaptersubs.get(0).lessons.get(0);
                                }
                            }

                            if(mData.get(num1).lessons != null && mData.get(num1).lessons.size() > 0) {
                                mPlayPosList.clear();
                                mPlayPosList.add(num1);
                                mPlayPosList.add(0);
                                return mData.get(num1).lessons.get(0);
                            }

                        } else {
                            flag = false;
                        }
                    }
                }
            }
        }

        return null;
    }


    /**
     * Switches between the list (type 0) and the placeholder. Type 1 means no content and hides
     * the button. Type 2 is the network-error state. Any other value gives the request-error
     * state. Only type 1 changes the button's visibility, so the other states keep whatever
     * visibility it last had.
     */
    private void setEmptyDefault(int type) {
        if(type == 0) {
            mRecyclerView.setVisibility(View.VISIBLE);
            mLLEmpty.setVisibility(View.GONE);
        } else if(type == 1) {
            mRecyclerView.setVisibility(View.GONE);
            mLLEmpty.setVisibility(View.VISIBLE);
            mImgEmpty.setImageResource(R.mipmap.icon_bq_default_no_content);
            mTvEmpty.setText("暂无内容");
            mTvEmptyBtn.setText(mContext.getResources().getString(R.string.empty_no_news_button));
            mTvEmptyBtn.setVisibility(View.GONE);
        } else if(type == 2) {
            mRecyclerView.setVisibility(View.GONE);
            mLLEmpty.setVisibility(View.VISIBLE);
            mImgEmpty.setImageResource(R.mipmap.icon_bq_default_load_error);
            mTvEmpty.setText(mContext.getResources().getString(R.string.empty_no_net_tip));
            mTvEmptyBtn.setText(mContext.getResources().getString(R.string.empty_refresh));
        } else {
            mRecyclerView.setVisibility(View.GONE);
            mLLEmpty.setVisibility(View.VISIBLE);
            mImgEmpty.setImageResource(R.mipmap.icon_bq_default_load_exception);
            mTvEmpty.setText(mContext.getResources().getString(R.string.empty_ask_error));
            mTvEmptyBtn.setText(mContext.getResources().getString(R.string.empty_try_again));
        }
    }


    /**
     * Adapter callback for a lesson held directly by a chapter. It records the two-entry path and
     * asks the listener to play the lesson. The adapter's highlight waits for playSuceess.
     */
    @Override
    public void skip(int position, int position2, LessonBean bean) {
        mPlayPosList.clear();
        mPlayPosList.add(position);
        mPlayPosList.add(position2);
        if(mListener != null) {
            mListener.playVideo(bean);
        }
    }

    /**
     * Adapter callback for a lesson inside a sub-chapter. It records the three-entry path before
     * playback is requested.
     */
    @Override
    public void skip(int position, int position2, int position3, LessonBean bean) {
        mPlayPosList.clear();
        mPlayPosList.add(position);
        mPlayPosList.add(position2);
        mPlayPosList.add(position3);
        if(mListener != null) {
            mListener.playVideo(bean);
        }
    }


    /**
     * Called after playback starts. When isSelect is true, the path stored by skip or getNextBean
     * is pushed to the adapter. The current lesson is set on the adapter either way.
     */
    public void playSuceess(boolean isSelect, LessonBean bean) {
        if(isSelect) {
            mAdapter.updataPos(mPlayPosList);
        }
        mAdapter.setCurrentBean(bean);
    }

    /**
     * Returns the live list, not a copy; later navigation changes it in place.
     */
    public List<Integer> getPosList() {
        return mPlayPosList;
    }

    /**
     * Adopts the caller's list as the path store, so later clear and add calls change that
     * caller's list.
     */
    public void setPosList(List<Integer> posList) {
        mPlayPosList = posList;
    }
}
