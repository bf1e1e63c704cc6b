/*
 * Builds the study home menu for the current exam kind and routes each tapped entry to its screen.
 * A request keyed by the user id and the kind id from TextualConfig returns public parameters.
 * fillData then turns those parameters into fixed and conditional entries for the adapter. The
 * adapter calls back into one of the two skip methods. When no course id is set, most targets
 * first open subject selection, and the tapped choice is kept in mPosition or mBean so
 * onActivityResult can replay it. A successful activation result is passed on to the home update
 * listener.
 */
package com.zaldatra.wskj.textual.fragment;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.zaldatra.wskj.R;
import com.zaldatra.wskj.activity.BQMyErrorOrCollectQuestionActivity;
import com.zaldatra.wskj.activity.ExchangeActivity;
import com.zaldatra.wskj.activity.OnlineConsultationActivity;
import com.zaldatra.wskj.bean.PublicParamsBean;
import com.zaldatra.wskj.bean.UserBean;
import com.zaldatra.wskj.brushquestions.Utils.BQActivitySkipUtil;
import com.zaldatra.wskj.brushquestions.Utils.BQSkipUtils;
import com.zaldatra.wskj.cloud_course.fragment.CCRecyclerViewFragment;
import com.zaldatra.wskj.dialog.WorkStudyExplainDialog;
import com.zaldatra.wskj.function.just_vocabulary.activity.WordsActivity;
import com.zaldatra.wskj.function.operation.bean.BannerBean;
import com.zaldatra.wskj.function.operation.utils.StudyBannerUtils;
import com.zaldatra.wskj.function.statistics.enums.PageIdEnum;
import com.zaldatra.wskj.platform.imp.OnStudyHomeUpdateListener;
import com.zaldatra.wskj.textual.activity.ActivationCodeActivity;
import com.zaldatra.wskj.textual.activity.AskReplyHomeActivity;
import com.zaldatra.wskj.textual.activity.BaseExamTabActivity;
import com.zaldatra.wskj.textual.activity.ChooseSubjectActivity;
import com.zaldatra.wskj.textual.activity.CourseListActivity;
import com.zaldatra.wskj.textual.activity.MyCollectAtivity;
import com.zaldatra.wskj.textual.activity.MyExamBankActivity;
import com.zaldatra.wskj.textual.activity.MyNotesActivity;
import com.zaldatra.wskj.textual.activity.MyQuestionActivity;
import com.zaldatra.wskj.textual.activity.TextualDataActivity;
import com.zaldatra.wskj.textual.adapter.NewStudyCertificateAdapter;
import com.zaldatra.wskj.textual.bean.CertificateStudyBean;
import com.zaldatra.wskj.textual.utils.TextualConfig;
import com.zaldatra.wskj.util.ActivityCollector;
import com.zaldatra.wskj.util.DensityUtil;
import com.zaldatra.wskj.util.SpacesItemDecoration;
import com.zaldatra.wskj.util.http.HttpServiceUtil;
import com.zaldatra.wskj.util.http.netutils.OnHttpServiceListener;
import com.zaldatra.wskj.vocational_education.dialog.VEHomeAddTeacherWeiXinDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class NewStudyCertificateFragment extends CCRecyclerViewFragment implements NewStudyCertificateAdapter.OnSkipListener {

    /**
     * onActivityResult branches on these request codes, so they must stay distinct within this
     * fragment.
     */
    private static final int REQUEST_CODE_CHOOSE_SUBJECT = 11;
    private static final int REQUEST_CODE_ACTIVE_SUCCESS = 12;

    private NewStudyCertificateAdapter mAdapter;
    /**
     * Holds whatever the last parameters request delivered, possibly null. skip reads it for types
     * 5, 7 and 8.
     */
    private PublicParamsBean mPublicParamsBean;
    private OnStudyHomeUpdateListener mOnStudyHomeUpdateListener;
    /**
     * Pending choice kept across subject selection: mPosition holds a grid position and mBean
     * holds a menu entry. Each skip call resets both before deciding, so at most one is pending at
     * a time.
     */
    private int mPosition;
    private CertificateStudyBean mBean;
    private BQSkipUtils.BQSkipSelectListener mSkipListener;
    /**
     * Kind id used by the most recent request. onResume compares it with the current kind to
     * notice a kind change made on another screen.
     */
    private String mLastKindId;

    /**
     * Call this before the view is built. initViewsAndEvents hands the current skip listener to
     * the adapter constructor, so assigning it later does not reach the adapter.
     */
    public NewStudyCertificateFragment setListener(OnStudyHomeUpdateListener onStudyHomeUpdateListener, BQSkipUtils.BQSkipSelectListener skipListener) {
        mOnStudyHomeUpdateListener = onStudyHomeUpdateListener;
        mSkipListener = skipListener;
        return this;
    }

    public NewStudyCertificateFragment setOnStudyHomeUpdateListener(OnStudyHomeUpdateListener onStudyHomeUpdateListener) {
        mOnStudyHomeUpdateListener = onStudyHomeUpdateListener;
        return this;
    }

    @Override
    protected void lazyLoadGetDataMore(boolean isLazy) {
        super.lazyLoadGetDataMore(isLazy);
        // Refreshes only while the list is still empty, so lazy loading of an already filled page
        // does not reload it.
        if (mAdapter != null && mAdapter.getCount() < 1)
            refreshData();
    }

    @Override
    protected boolean setBg() {
        return false;
    }

    @Override
    protected void initViewsAndEvents(View view) {
        super.initViewsAndEvents(view);

        setLoadMore(false);

        mRecyclerView.addItemDecoration(new SpacesItemDecoration(DensityUtil.dp2px(mContext, 12), 0, true, true));

        // Both data arguments start null, and rows arrive later through replaceAllData in
        // fillData. This fragment is the callback that receives the skip calls.
        mAdapter = new NewStudyCertificateAdapter(mContext, null, null, this, mSkipListener);
        mRecyclerView.setAdapter(mAdapter);

        mPageIdEnum = PageIdEnum.study_textual;
        mViewUrl = "https://service.example/getAppPublicParams";
    }

    @Override
    public void onResume() {
        super.onResume();
        String kindId = TextualConfig.getKindId();
        // Reloads when nothing was requested yet, when the kind id differs from the one last
        // requested, or when the list is empty. Example: the last request used kind A and the user
        // switches to B elsewhere; on resume B differs from A, so the list refreshes.
        if (TextUtils.isEmpty(mLastKindId) || !mLastKindId.equals(kindId) || mAdapter.getCount() < 1)
            refreshData();
    }

    @Override
    public void getData() {
        showLoading();
        // This path passes no banner, so fillData builds the menu without a banner row.
        getItemData(null);
    }

    private void getItemData(final BannerBean bannerBean) {
        // Recorded when the request is sent rather than when it succeeds, so a failed load still
        // counts as the current kind. onResume then retries only through its empty-list check.
        mLastKindId = TextualConfig.getKindId();

        Map<String, String> map = new HashMap<>();
        map.put("user_id", UserBean.getInstance().user_id);
        map.put("kind_id", TextualConfig.getKindId());

        HttpServiceUtil.getDataReturnObject(
                map,
                "https://service.example",
                "/getAppPublicParams",
                PublicParamsBean.class,
                new OnHttpServiceListener<PublicParamsBean>() {
                    @Override
                    public void result(PublicParamsBean bean) {
                        dismissLoading(null);

                        mPublicParamsBean = bean;

                        // Each callback passes setEmptyDefault its own code: 0 after a result, 3
                        // on error, 2 without network.
                        setEmptyDefault(0);

                        fillData(bean, bannerBean);
                    }

                    @Override
                    public void error(String error) {
                        dismissLoading(error);

                        setEmptyDefault(3);
                    }

                    @Override
                    public void notNet(String msg) {
                        dismissLoading(msg);

                        setEmptyDefault(2);
                    }
                });
    }

    private void fillData(PublicParamsBean bean, BannerBean bannerBean) {
        // A null response is replaced by a fresh bean so the fixed entries are still built. The
        // conditional entries then depend on that bean's default field values.
        if (bean == null)
            bean = new PublicParamsBean();

        List<CertificateStudyBean> list = new ArrayList<>();

        // The banner row comes first, and only when advs holds at least one item.
        if (bannerBean != null && bannerBean.advs != null && bannerBean.advs.size() > 0) {
            CertificateStudyBean certificateStudyBean = new CertificateStudyBean();
            certificateStudyBean.viewTypeEnum = StudyBannerUtils.ViewTypeEnum.banner;
            certificateStudyBean.bannerBean = bannerBean;

            list.add(certificateStudyBean);
        }

        // A null entry follows the optional banner, and the adapter receives it as is.
        list.add(null);

        list.add(new CertificateStudyBean("我的笔记", R.mipmap.icon_study_note, 1));
        list.add(new CertificateStudyBean("我的错题", R.mipmap.icon_study_error, 2));
        list.add(new CertificateStudyBean("我的问答", R.mipmap.icon_study_ask_reply, 3));
        list.add(new CertificateStudyBean("激活码", R.mipmap.icon_study_activation, 4));

        // Conditional entries: type 5 needs non-empty info, type 8 needs non-empty is_study, and
        // type 9 needs is_admin equal to 1. Example: empty info, is_study set and is_admin 0 give
        // the rows null, 1, 2, 3, 4, 6, 8.
        if (!TextUtils.isEmpty(bean.info))
            list.add(new CertificateStudyBean("我的助教", R.mipmap.icon_study_assistant, 5));

        list.add(new CertificateStudyBean("备考交流群", R.mipmap.icon_study_exchange, 6));

        if (!TextUtils.isEmpty(bean.is_study))
            list.add(new CertificateStudyBean("申请续学", R.mipmap.icon_study_apply, 8));

        if (bean.is_admin == 1)
            list.add(new CertificateStudyBean("提问回复", R.mipmap.icon_study_question_reply, 9));

        // The response bean is handed to the adapter along with the rows.
        mAdapter.replaceAllData(list, bean);
    }

    @Override
    public void skip(int position) {
        mPosition = -1;
        mBean = null;

        // Every grid position needs a course id. Without one, the position is stored and the
        // subject picker opens, and onActivityResult calls this method again afterwards.
        if (TextUtils.isEmpty(TextualConfig.getCourseId())) {
            mPosition = position;

            ChooseSubjectActivity.skipToCurrent(this, BaseExamTabActivity.FROM.study, REQUEST_CODE_CHOOSE_SUBJECT);

            return;
        }

        // Positions 0 to 3 each open one screen; any other value does nothing.
        if (position == 0)
            CourseListActivity.skipToCurrent(mContext, "我的课程", TextualConfig.getKindId(), BaseExamTabActivity.FROM.study);

        if (position == 1)
            MyExamBankActivity.skipToCurrent(mContext, "我的题库");

        if (position == 2)
            TextualDataActivity.skipToCurrent(mContext, "提分资料", null, 0, BaseExamTabActivity.FROM.study);

        if (position == 3)
            MyCollectAtivity.skipToCurrent(mContext);
    }

    @Override
    public void skip(CertificateStudyBean bean) {
        mPosition = -1;
        mBean = null;

        int skipType = bean.skipType;

        // activation code, exchange group and continued study work without a chosen subject
        if (TextUtils.isEmpty(TextualConfig.getCourseId()) && skipType != 4 && skipType != 6 && skipType != 8) {
            mBean = bean;

            ChooseSubjectActivity.skipToCurrent(this, BaseExamTabActivity.FROM.study, REQUEST_CODE_CHOOSE_SUBJECT);

            return;
        }

        // Type 5 shows only when info is non-empty and type 8 only when is_study is non-empty, so
        // those values exist when the entries are tapped. A type with no branch here is ignored.
        if (skipType == 1)
            MyNotesActivity.skipToCurrent(mContext, "我的笔记", BaseExamTabActivity.FROM.study);
        else if (skipType == 2)
            BQMyErrorOrCollectQuestionActivity.skipToCurrent(mContext, null, null, -1, 0, TextualConfig.getKindId(), TextualConfig.getCourseId(), 0);
        else if (skipType == 3)
            MyQuestionActivity.skipToCurrent(mContext, "我的问答");
        else if (skipType == 4)
            ActivationCodeActivity.skipToCurrent(mContext, this, null, REQUEST_CODE_ACTIVE_SUCCESS);
        else if (skipType == 5)
            VEHomeAddTeacherWeiXinDialog.addWeixinDialog(mContext, mPublicParamsBean.info);
        else if (skipType == 6)
            BQActivitySkipUtil.skip(ActivityCollector.GetTopActivity(), ExchangeActivity.class, false);
        else if (skipType == 7)
            WorkStudyExplainDialog.weixinOfficialAccmount(mContext, mPublicParamsBean.official_account_url);
        else if (skipType == 8)
            BQActivitySkipUtil.skip(mContext, "url", mPublicParamsBean.is_study, OnlineConsultationActivity.class);
        else if (skipType == 9)
            AskReplyHomeActivity.skipToCurrent(mContext, "提问回复");
        else if (skipType == 10)
            WordsActivity.skipToCurrent(mContext, mPageIdEnum);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // The result code is not checked for the subject picker. Only a course id that is now
        // non-empty lets the stored choice replay, so backing out does nothing. The replayed skip
        // clears the stored values first.
        if (requestCode == REQUEST_CODE_CHOOSE_SUBJECT) {
            if (TextUtils.isEmpty(TextualConfig.getCourseId()))
                return;

            if (mPosition != -1)
                skip(mPosition);
            else if (mBean != null)
                skip(mBean);
        } else if (requestCode == REQUEST_CODE_ACTIVE_SUCCESS && resultCode == Activity.RESULT_OK) {

            // Activation success lets the host refresh the study home through the listener passed
            // to setListener or setOnStudyHomeUpdateListener.
            if (mOnStudyHomeUpdateListener != null)
                mOnStudyHomeUpdateListener.updateData();
        }

    }
}
