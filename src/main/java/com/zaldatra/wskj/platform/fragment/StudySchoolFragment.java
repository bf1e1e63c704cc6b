/*
 * Shows the user's bound partner schools as a paged list and lets the user unbind one or enter its
 * course area. The base recycler fragment drives loading through getData, which fetches a page,
 * fills the adapter and advances the page counter. lazyLoadGetDataMore reloads everything when the
 * list is still empty. The adapter calls back into unbind and toStudy through its bind listener.
 * setListener has to run before initViewsAndEvents, because the skip listener is handed to the
 * adapter when it is built there.
 */
package com.zaldatra.wskj.platform.fragment;

import android.content.DialogInterface;
import android.view.View;

import com.zaldatra.wskj.R;
import com.zaldatra.wskj.WSKJApplication;
import com.zaldatra.wskj.brushquestions.Utils.BQSkipUtils;
import com.zaldatra.wskj.cloud_course.fragment.CCRecyclerViewFragment;
import com.zaldatra.wskj.cloud_school.adapter.CSSchoolUnbindAdapter;
import com.zaldatra.wskj.cloud_school.bean.CSSChoolTotalBean;
import com.zaldatra.wskj.function.operation.bean.BannerBean;
import com.zaldatra.wskj.function.operation.utils.StudyBannerUtils;
import com.zaldatra.wskj.function.school_merger.SchoolMergerConfig;
import com.zaldatra.wskj.function.school_merger.activity.SchoolStudyAllCourseActivity;
import com.zaldatra.wskj.function.school_merger.bean.SchoolListTotalBean;
import com.zaldatra.wskj.function.school_merger.listener.OnLoadingResultListener;
import com.zaldatra.wskj.function.school_merger.request.UserRequest;
import com.zaldatra.wskj.function.school_merger.utils.SchoolUserInfoUtils;
import com.zaldatra.wskj.function.statistics.enums.PageIdEnum;
import com.zaldatra.wskj.platform.imp.OnStudyHomeUpdateListener;
import com.zaldatra.wskj.platform.request.StudyRequest;
import com.zaldatra.wskj.util.DensityUtil;
import com.zaldatra.wskj.util.SpacesItemDecoration;
import com.zaldatra.wskj.util.http.netutils.OnHttpServiceListener;
import com.zaldatra.wskj.util.toast.DialogFactory;

/**
 * 合作学校
 */
public class StudySchoolFragment extends CCRecyclerViewFragment implements CSSchoolUnbindAdapter.SchoolBindListener {
    /**
     * Created in initViewsAndEvents and null until then, which the lazy-load check guards against.
     */
    private CSSchoolUnbindAdapter mAdapter;
    /**
     * Read only when an unbind finishes, so it may be set any time before that. When it is null, a
     * finished unbind just reloads this list.
     */
    private OnStudyHomeUpdateListener mHomeUpdateListener;
    private BQSkipUtils.BQSkipSelectListener mSkipListener;
    /**
     * Besides the base behaviour, forces a full reload when the adapter exists but holds no rows,
     * for example after an earlier load failed or returned nothing.
     */
    @Override
    protected void lazyLoadGetDataMore(boolean isGetDataMore) {
        super.lazyLoadGetDataMore(isGetDataMore);
        if (mAdapter!=null&&mAdapter.getItemCount()<1){
            updateDataAll();
        }
    }
    /**
     * Returns this so the call can be chained after construction. The skip listener reaches the
     * adapter only if this runs before initViewsAndEvents. A later call changes the field but not
     * the adapter that was already built.
     */
    public StudySchoolFragment setListener(OnStudyHomeUpdateListener onStudyHomeUpdateListener,BQSkipUtils.BQSkipSelectListener skipListener){
        mHomeUpdateListener = onStudyHomeUpdateListener;
        mSkipListener = skipListener;
        return this;
    }
    @Override
    protected void initViewsAndEvents(View rootView) {
        super.initViewsAndEvents(rootView);
        // 12 dp converted to pixels is used for both spacing arguments of the decoration.
        int spa = DensityUtil.dp2px(mContext, 12f);
        mRecyclerView.addItemDecoration(new SpacesItemDecoration(spa, spa, true, true));
        // Starts with no data; rows arrive later from getData.
        mAdapter = new CSSchoolUnbindAdapter(mContext,null,this,mSkipListener);
        mRecyclerView.setAdapter(mAdapter);
        mPageIdEnum = PageIdEnum.study_school;
        mViewUrl = "https://app.learning-portal.example/getUserSchoolTab1V1";
    }


    @Override
    public void getData() {
        // Loading is shown before the request and dismissed in every callback branch.
        showLoading();
        final  int pageNo = getPage();
        UserRequest.getUserSchoolList(pageNo, new OnHttpServiceListener<SchoolListTotalBean>() {
            @Override
            public void result(SchoolListTotalBean data) {
                dismissLoading(null);
                // A missing body, a missing list or a total of zero or less shows empty state 1
                // and leaves the adapter untouched.
                if (data==null||data.list==null||data.list.total<=0){
                    setEmptyDefault(1);
                    return;
                }
                setEmptyDefault(0);
                // When total is positive but the page carries no rows, nothing changes and the
                // page counter is not advanced, so the next request asks for the same page.
                if (data.list.data!=null&&data.list.data.size()>0) {
                    // Page 1 or lower replaces all rows so a refresh drops old items, and later
                    // pages append. For example, current_page 2 appends its rows and sets the next
                    // page to 3.
                    if (data.list.current_page<=1){
                        mAdapter.replaceAll(data.list.data);
                    }else {
                        mAdapter.addAll(data.list.data);
                    }
                    setPage(data.list.current_page+1);
                }
            }

            @Override
            public void error(String content) {
                dismissLoading(content);
                // Empty state 3 is used for server errors and 2 for lack of network, the same
                // codes the other requests in these screens use.
                setEmptyDefault(3);
            }

            @Override
            public void notNet(String content) {
                dismissLoading(content);
                setEmptyDefault(2);
            }
        });

    }

    private void getBindSchoolData(BannerBean banner){
        StudyRequest.getBindSchoolList(new OnHttpServiceListener<CSSChoolTotalBean>() {
            @Override
            public void result(CSSChoolTotalBean data) {
                dismissLoading(null);
                if (data==null||data.list==null||data.list.size()<=0){
                    setEmptyDefault(1);
                    return;
                }
                setEmptyDefault(0);
                if (banner!=null&&banner.advs!=null&&banner.advs.size()>0){
                    CSSChoolTotalBean.SchoolBean schoolBean = new CSSChoolTotalBean.SchoolBean();
                    schoolBean.viewTypeEnum = StudyBannerUtils.ViewTypeEnum.banner;
                    schoolBean.bannerBean = banner;
                    data.list.add(0,schoolBean);
                }
                mAdapter.replaceAll(data.list);
            }

            @Override
            public void error(String content) {
                dismissLoading(content);
                setEmptyDefault(3);
            }

            @Override
            public void notNet(String content) {
                dismissLoading(content);
                setEmptyDefault(2);
            }
        });
    }

    @Override
    public void unbind(final CSSChoolTotalBean.SchoolBean schoolBean) {
        // The unbind action is wired to the negative button labelled confirm. The positive button
        // only closes the dialog.
        new DialogFactory.TipDialogBuilder(mContext)
                .message("确定解绑?")
                .positiveButtonTxtColor(R.color.color_app_theme)
                .positiveButton("取消",null)
                .negativeButtonTxtColor(R.color.title_tip)
                .negativeButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        unbindSchol(schoolBean);
                    }
                })
                .build().create(true).show();
    }

    private void unbindSchol(CSSChoolTotalBean.SchoolBean bean){
        showLoading();
        // Unbinds by partner_id. A failure only shows the message and leaves the list as it was.
        UserRequest.unbindSchool(bean.partner_id, new OnHttpServiceListener() {
            @Override
            public void result(Object data) {
                dismissLoading("解绑成功");
                // The school user info is cleared and then refreshed, since the set of bound
                // schools has changed.
                SchoolUserInfoUtils.clearSchoolUserInfo();
                SchoolUserInfoUtils.refreshSchoolUserInfo();
                // The adapter has not been changed at this point, so a count of one or less means
                // the unbound school was the only row. In that case the home listener is asked to
                // update instead of this list; otherwise, after the 1000 ms delay, this list
                // reloads.
                WSKJApplication.postDelay(new Runnable() {
                    @Override
                    public void run() {
                        if (mAdapter.getItemCount()<=1&&mHomeUpdateListener!=null){
                            mHomeUpdateListener.updateData();
                        }else {
                            updateDataAll();
                        }
                    }
                },1000);
            }

            @Override
            public void error(String content) {
                dismissLoading(content);
            }

            @Override
            public void notNet(String content) {
                dismissLoading(content);
            }
        });
    }

    @Override
    public void toStudy(final CSSChoolTotalBean.SchoolBean schoolBean) {
        // An is_exp value of 1 blocks entry with a toast and sends no request.
        if (schoolBean.is_exp==1){
            toast("无法进入，请联系管理员！");
            return;
        }
        // The school user info is refreshed before entering. Its loading callbacks are forwarded
        // to this fragment's own indicator, and errors are shown as a toast.
        SchoolUserInfoUtils.refreshSchoolUserInfo(false, new OnLoadingResultListener() {
            @Override
            public void showLoading() {
                StudySchoolFragment.this.showLoading();
            }

            @Override
            public void dismissLoading() {
                StudySchoolFragment.this.dismissLoading(null);
            }

            @Override
            public void success() {
                // The chosen school's id and name are stored before the course screen is opened.
                SchoolMergerConfig.setSchoolIdName(schoolBean.partner_id,schoolBean.partner);
                SchoolStudyAllCourseActivity.skipToCurrent(StudySchoolFragment.this,false);
            }

            @Override
            public void error(String content) {
                StudySchoolFragment.this.toast(content);
            }
        });

    }
}
