/*
 * Shows the topic sets of one selected course, picked from a horizontal strip of course labels
 * above the list, and makes no network request. The course list and a preset course id come from
 * fragment arguments in initViewsAndEvents or later through setData. Either path first builds the
 * strip in setTopKindView, which settles mCatDetailBean, and then fillData pushes that course's
 * topic sets to QuestionBankAdapter. A label tap updates mSelectCourrseId, mCatDetailBean and the
 * strip highlight, then refills the list. skipExam packs every course into a kind bean, marks the
 * current one and hands it to ExamUtils, while book and course taps do nothing.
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
import com.zaldatra.wskj.commodity.bean.BookCatChildBean;
import com.zaldatra.wskj.commodity.bean.BookCatDetailBean;
import com.zaldatra.wskj.function.questionbank.adapter.QuestionBankAdapter;
import com.zaldatra.wskj.function.questionbank.adapter.QuestionBankCourseAdapter;
import com.zaldatra.wskj.function.questionbank.bean.QuestionBankBean;
import com.zaldatra.wskj.platform.bean.NewCertificateHomeBean;
import com.zaldatra.wskj.textual.activity.BaseExamTabActivity;
import com.zaldatra.wskj.util.DataConversionUtil;
import com.zaldatra.wskj.util.DensityUtil;
import com.zaldatra.wskj.util.ExamUtils;
import com.zaldatra.wskj.util.FragmentUtil;
import com.zaldatra.wskj.util.SpacesItemDecoration;

import java.util.ArrayList;
import java.util.List;

import org.byteam.superadapter.OnItemClickListener;

public class CommodityQuestionBankFragment extends CCRecyclerViewFragment implements QuestionBankAdapter.OnQuestionBankClickListener {

    /**
     * Created in initViewsAndEvents, and fillData writes to it, so it must exist before setData
     * fills data.
     */
    private QuestionBankAdapter mAdapter;

    /**
     * Id of the highlighted course; it may come from arguments, and otherwise setTopKindView sets
     * it to the first course.
     */
    private String mSelectCourrseId;
    private List<BookCatDetailBean> mCourseList;
    private QuestionBankCourseAdapter mLabelAdapter;
    /**
     * Course whose topic_sets are listed and whose class, kind and course ids skipExam forwards;
     * it stays null when the preset id matches no course.
     */
    private BookCatDetailBean mCatDetailBean;

    /**
     * mSelectCourrseId is kept across calls, so the earlier selection is looked up again in the
     * new list.
     */
    public void setData(List<BookCatDetailBean> list) {
        mCourseList = list;
        setTopKindView();
        fillData();
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.fragment_base_nested_recycleview;
    }

    /**
     * Content comes only from arguments or setData, so there is nothing to fetch here.
     */
    @Override
    public void getData() {

    }

    @Override
    protected void initViewsAndEvents(View view) {
        super.initViewsAndEvents(view);
        // Pull to refresh and load more are off because the page has no request to repeat.
        setRefresh(false);
        setLoadMore(false);
        mSelectCourrseId = FragmentUtil.getString(this, "courseId");
        //noinspection unchecked
        mCourseList = (List<BookCatDetailBean>) FragmentUtil.getSerializable(this, "courseList");

        mAdapter = new QuestionBankAdapter(mContext, null, this);
        mRecyclerView.addItemDecoration(new SpacesItemDecoration(DensityUtil.dp2px(mContext, 10), 0, false, false));
        mRecyclerView.setAdapter(mAdapter);

        // The strip and list are built only for a non-empty list; otherwise the page waits for
        // setData.
        if (mCourseList != null && mCourseList.size() > 0) {
            setTopKindView();
            fillData();
        }
    }

    private void setTopKindView() {
        // Inflated without a parent; addTopView attaches it above the list.
        View top_view = LayoutInflater.from(mContext).inflate(R.layout.item_certificate_home_child_top, null);
        ImageView imgHasMore = top_view.findViewById(R.id.imgHasMore);
        ImageView imgType = top_view.findViewById(R.id.imgType);
        RecyclerView recyclerView = top_view.findViewById(R.id.recyclerView);
        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(manager);
        recyclerView.addItemDecoration(new SpacesItemDecoration(true, DensityUtil.dp2px(mContext, 6), DensityUtil.dp2px(mContext, 12), true, true));
        // The adapter gets the current id so it can highlight that label.
        mLabelAdapter = new QuestionBankCourseAdapter(mContext, mCourseList, mSelectCourrseId);
        mLabelAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View itemView, int viewType, int position) {
                // Both fields are set before fillData, which reads mCatDetailBean.
                mSelectCourrseId = mLabelAdapter.getItem(position).course_id;
                mCatDetailBean = mLabelAdapter.getItem(position);
                mLabelAdapter.setSelectId(mSelectCourrseId);
                recyclerView.scrollToPosition(position);
                fillData();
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
                    // When scrolling stops, the more hint hides only if the last label is fully
                    // visible: with 5 labels and last fully visible index 4 (equals 5 - 1) it
                    // hides; with index 3 it shows.
                    if (layoutManager.findLastCompletelyVisibleItemPosition() == (layoutManager.getItemCount() - 1)) {
                        imgHasMore.setVisibility(View.GONE);
                    } else {
                        imgHasMore.setVisibility(View.VISIBLE);
                    }
                }
            }
        });
        if (mCourseList != null && mCourseList.size() > 0) {
            // With a preset id, the matching course is scrolled to and bound; if none matches,
            // mCatDetailBean stays as it was (null on a first build) and fillData shows state 1.
            if (!TextUtils.isEmpty(mSelectCourrseId)) {
                for (int i = 0; i < mCourseList.size(); i++) {
                    if (mSelectCourrseId.equals(mCourseList.get(i).course_id)) {
                        recyclerView.scrollToPosition(i);
                        mCatDetailBean = mCourseList.get(i);
                        break;
                    }
                }
            } else {
                // With no preset id, the first course is selected and its label highlighted
                // explicitly, since the adapter was built with the empty id.
                mSelectCourrseId = mCourseList.get(0).course_id;
                recyclerView.scrollToPosition(0);
                mCatDetailBean = mCourseList.get(0);
                mLabelAdapter.setSelectId(mSelectCourrseId);
            }
        }
        addTopView(top_view);
    }


    private void fillData() {
        // Only the banks section is shown here. State 0 follows content and state 1 follows no
        // selected course or no topic sets.
        if (mCatDetailBean != null && mCatDetailBean.topic_sets != null && mCatDetailBean.topic_sets.size() > 0) {
            // Only the banks flag is passed, so the adapter renders just the topic_sets of the
            // bean and the other lists stay null.
            List<QuestionBankAdapter.QuestionBankEnum> enumList = new ArrayList<>();
            enumList.add(QuestionBankAdapter.QuestionBankEnum.banks);
            QuestionBankBean bean = new QuestionBankBean();
            bean.topic_sets = mCatDetailBean.topic_sets;
            mAdapter.replaceDataAll(bean, enumList);
            setEmptyDefault(0);
        } else {
            setEmptyDefault(1);
        }
    }


    @Override
    public void skipExam(String modelId, String title) {
        int intModelId = DataConversionUtil.parseInteger(modelId);

        // The exam screen receives a kind bean whose children are new BookCatChildBean objects
        // that copy only course_id and course_name from each course.
        BookCatChildBean.CatTwoBean selectKineBean = new BookCatChildBean.CatTwoBean();
        selectKineBean.child = new ArrayList<>();
        for (BookCatDetailBean bean : mCourseList) {
            BookCatDetailBean childBean = new BookCatChildBean();
            childBean.course_id = bean.course_id;
            childBean.course_name = bean.course_name;
            selectKineBean.child.add(childBean);
        }
        // Kind and selected course come from mCatDetailBean, so a course must be bound before an
        // exam tap arrives.
        selectKineBean.kind_id = mCatDetailBean.kind_id;
        selectKineBean.kind_name = mCatDetailBean.kind_name;
        selectKineBean.selectCourseId = mCatDetailBean.course_id;
        selectKineBean.selectCourseName = mCatDetailBean.course_name;
        selectKineBean.onlyShowSelect = true;

        // The class and kind ids sent are those of the selected course, with homepage as the
        // origin.
        ExamUtils.skipExamByModelId(getActivity(), mContext, intModelId,
                title, mCatDetailBean.class_id, mCatDetailBean.kind_id,
                null, null, selectKineBean, BaseExamTabActivity.FROM.homepage, false, null);
    }

    // items on this page need no navigation
    @Override
    public void skipBookItem(BQShopTotalBean.BQShopBean bean) {

    }

    /**
     * Course taps likewise lead nowhere on this page.
     */
    @Override
    public void skipCourseItem(NewCertificateHomeBean.ItemBean bean) {

    }
}
