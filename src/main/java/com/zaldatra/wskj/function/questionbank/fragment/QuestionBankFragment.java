/*
 * Loads a question bank home page for one kind from the server and shows its topic sets, books and
 * courses as sections under a horizontal strip of kind labels. The class id, kind id and a first
 * kind list come from arguments, and refreshData is requested once the fragment becomes visible
 * while the list is still empty. Each response replaces mKindList with the kinds of the current
 * class when one matches, rebuilds the strip, and passes the bean to QuestionBankAdapter with
 * flags for its non-empty sections. A label tap reruns getData for the tapped kind. Book and
 * course taps open a detail screen chosen by content id, and exam taps forward the selected kind
 * bean to ExamUtils.
 */
package com.zaldatra.wskj.function.questionbank.fragment;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zaldatra.wskj.R;
import com.zaldatra.wskj.brushquestions.bean.BQShopTotalBean;
import com.zaldatra.wskj.cloud_course.fragment.CCRecyclerViewFragment;
import com.zaldatra.wskj.commodity.activity.BookCommodityDetailActivity;
import com.zaldatra.wskj.commodity.activity.CloudCourseCommondityDetailActivity;
import com.zaldatra.wskj.commodity.bean.BookCatChildBean;
import com.zaldatra.wskj.function.questionbank.adapter.QuestionBankAdapter;
import com.zaldatra.wskj.function.questionbank.bean.QuestionBankBean;
import com.zaldatra.wskj.function.questionbank.request.QuestionBankRequest;
import com.zaldatra.wskj.platform.adapter.CertificateHomeLabelAdapter;
import com.zaldatra.wskj.platform.bean.NewCertificateHomeBean;
import com.zaldatra.wskj.textual.activity.BaseExamTabActivity;
import com.zaldatra.wskj.textual.activity.TextualCommondityDetailActivity;
import com.zaldatra.wskj.util.DataConversionUtil;
import com.zaldatra.wskj.util.DensityUtil;
import com.zaldatra.wskj.util.ExamUtils;
import com.zaldatra.wskj.util.FragmentUtil;
import com.zaldatra.wskj.util.SpacesItemDecoration;
import com.zaldatra.wskj.util.http.netutils.OnHttpServiceListener;

import java.util.ArrayList;
import java.util.List;

import org.byteam.superadapter.OnItemClickListener;

public class QuestionBankFragment extends CCRecyclerViewFragment implements QuestionBankAdapter.OnQuestionBankClickListener {

    private QuestionBankAdapter mAdapter;

    /**
     * Kind sent with each request; defaults to the first kind of the strip when none is preset.
     */
    private String mSelectKindId;
    /**
     * Selects which kind group of the response fills the strip; getData calls equals on it, so it
     * must be non-null whenever the response has kinds.
     */
    private String mClassId;
    private List<BookCatChildBean.CatTwoBean> mKindList;
    private CertificateHomeLabelAdapter mLabelAdapter;

    @Override
    protected void lazyLoadGetDataMore(boolean isVisible) {
        super.lazyLoadGetDataMore(isVisible);
        // The null check skips the call while initViewsAndEvents has not yet created the adapter.
        if (mAdapter != null && mAdapter.getItemCount() < 1) {
            // load only while the list is still empty
            refreshData();
        }
    }

    @Override
    protected void initViewsAndEvents(View view) {
        super.initViewsAndEvents(view);
        setLoadMore(false);
        mClassId = FragmentUtil.getString(this, "classId");
        mSelectKindId = FragmentUtil.getString(this, "kindId");
        //noinspection unchecked
        mKindList = (List<BookCatChildBean.CatTwoBean>) FragmentUtil.getSerializable(this, "kindList");
        // The strip from the arguments is shown before the first response arrives.
        if (mKindList != null && mKindList.size() > 0) {
            setTopKindView();
        }

        mAdapter = new QuestionBankAdapter(mContext, null, this);
        mRecyclerView.addItemDecoration(new SpacesItemDecoration(DensityUtil.dp2px(mContext, 10), 0, false, false));
        mRecyclerView.setAdapter(mAdapter);
    }

    @Override
    public void getData() {
        showLoading();
        QuestionBankRequest.getQuestionBankHome(mSelectKindId, new OnHttpServiceListener<QuestionBankBean>() {
            @Override
            public void result(QuestionBankBean listBean) {
                dismissLoading(null);
                // An empty kinds list gives state 1 even when the other lists hold data.
                if (listBean.kinds != null && listBean.kinds.size() > 0) {
                    // take the kind list of the current classId
                    for (BookCatChildBean bean : listBean.kinds) {
                        // If no group matches mClassId, mKindList keeps its earlier value and the
                        // strip is rebuilt from that.
                        if (mClassId.equals(bean.class_id)) {
                            mKindList = bean.getList();
                            break;
                        }
                    }
                    // The strip is recreated on every response, so after a tap it is rebuilt with
                    // a new label adapter seeded from mSelectKindId.
                    setTopKindView();
                    // Flags keep the order banks, books, courses; e.g. 3 topic sets, no books and
                    // 2 courses give [banks, courses].
                    List<QuestionBankAdapter.QuestionBankEnum> enumList = new ArrayList<>();
                    if (listBean.topic_sets != null && listBean.topic_sets.size() > 0)//题库
                        enumList.add(QuestionBankAdapter.QuestionBankEnum.banks);
                    if (listBean.books != null && listBean.books.size() > 0)//资料
                        enumList.add(QuestionBankAdapter.QuestionBankEnum.books);
                    if (listBean.courses != null && listBean.courses.size() > 0)//课程
                        enumList.add(QuestionBankAdapter.QuestionBankEnum.courses);
                    if (enumList.size() > 0) {
                        mAdapter.replaceDataAll(listBean, enumList);
                        setEmptyDefault(0);
                    } else {
                        setEmptyDefault(1);
                    }
                } else {
                    setEmptyDefault(1);
                }
            }

            // Server errors and a missing network both pass info to dismissLoading but pick
            // different empty states, 3 and 2.
            @Override
            public void error(String info) {
                dismissLoading(info);
                setEmptyDefault(3);
            }

            @Override
            public void notNet(String info) {
                dismissLoading(info);
                setEmptyDefault(2);
            }
        });
    }

    private void setTopKindView() {
        View top_view = LayoutInflater.from(mContext).inflate(R.layout.item_certificate_home_child_top, null);
        ImageView imgHasMore = top_view.findViewById(R.id.imgHasMore);
        ImageView imgType = top_view.findViewById(R.id.imgType);
        RecyclerView recyclerView = top_view.findViewById(R.id.recyclerView);
        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(manager);
        recyclerView.addItemDecoration(new SpacesItemDecoration(true, DensityUtil.dp2px(mContext, 6), DensityUtil.dp2px(mContext, 12), true, true));
        // The label adapter is seeded with the current kind id for its highlight.
        mLabelAdapter = new CertificateHomeLabelAdapter(mContext, mKindList, mSelectKindId);
        mLabelAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View itemView, int viewType, int position) {
                // A tap sets the new kind, highlights it, scrolls to it and reloads the whole page
                // for that kind.
                mSelectKindId = mLabelAdapter.getItem(position).kind_id;
                mLabelAdapter.setSelectKindId(mSelectKindId);
                recyclerView.scrollToPosition(position);
                getData();
            }
        });
        recyclerView.setAdapter(mLabelAdapter);
        imgType.setVisibility(View.INVISIBLE);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // Same rule as before: the more hint hides only when the last label is fully
                    // visible after scrolling stops.
                    if (layoutManager.findLastCompletelyVisibleItemPosition() == (layoutManager.getItemCount() - 1)) {
                        imgHasMore.setVisibility(View.GONE);
                    } else {
                        imgHasMore.setVisibility(View.VISIBLE);
                    }
                }
            }
        });
        if (mKindList != null && mKindList.size() > 0) {
            // A preset id that matches no kind causes no scroll and stays the selected id.
            if (!TextUtils.isEmpty(mSelectKindId)) {
                for (int i = 0; i < mKindList.size(); i++) {
                    if (mSelectKindId.equals(mKindList.get(i).kind_id)) {
                        recyclerView.scrollToPosition(i);
                        break;
                    }
                }
            } else {
                // With no preset id, the first kind becomes the id sent by later getData calls and
                // used by skipExam.
                mSelectKindId = mKindList.get(0).kind_id;
                recyclerView.scrollToPosition(0);
            }
        }

        addTopView(top_view);
    }

    @Override
    public void skipBookItem(BQShopTotalBean.BQShopBean bean) {
        // content_id is turned into a string so books and courses share skipDetail.
        skipDetail(bean.content_id + "", bean.title, bean.id, bean.code);
    }

    @Override
    public void skipCourseItem(NewCertificateHomeBean.ItemBean bean) {
        skipDetail(bean.content_id, bean.title, bean.id, bean.code);
    }

    private void skipDetail(String contentId, String title, String itemId, String code) {
        // Only content ids 7, 4 and 18 open a screen; e.g. "4" opens BookCommodityDetailActivity
        // with itemId, while any other value, including one that does not parse, does nothing.
        int intContentId = DataConversionUtil.parseInteger(contentId);

        if (intContentId == 7) {
            // This branch opens its screen by title and code, not by item id.
            TextualCommondityDetailActivity.skipToCurrent(mContext, title, code);
        } else if (intContentId == 4) {
            BookCommodityDetailActivity.skipToCurrent(mContext, itemId);
        } else if (intContentId == 18) {
            CloudCourseCommondityDetailActivity.skipToCurrent(mContext, itemId);
        }
    }

    @Override
    public void skipExam(String modelId, String title) {
        int intModelId = DataConversionUtil.parseInteger(modelId);
        BookCatChildBean.CatTwoBean selectKineBean = getSelectKineBean();
        // The tap is ignored unless the selected kind is in mKindList and has at least one child.
        if (selectKineBean == null || selectKineBean.getList() == null || selectKineBean.getList().size() < 1)
            return;

        // Class and kind ids are the fragment's current selection, with homepage as the origin.
        ExamUtils.skipExamByModelId(getActivity(), mContext, intModelId,
                title, mClassId, mSelectKindId,
                null, null, selectKineBean, BaseExamTabActivity.FROM.homepage, null);
    }

    /*
     * Finds the entry of mKindList whose kind_id is mSelectKindId, or null.
     **/
    private BookCatChildBean.CatTwoBean getSelectKineBean() {
        // A missing list or empty id returns null, which skipExam treats as nothing to open.
        if (mKindList == null || TextUtils.isEmpty(mSelectKindId))
            return null;
        for (int i = 0; i < mKindList.size(); i++) {
            if (mSelectKindId.equals(mKindList.get(i).kind_id)) {
                return mKindList.get(i);
            }
        }
        return null;
    }
}
