/*
 * Pages through a paper's questions and picks a layout per item. A normal item nests a vertical
 * list driven by ExaminationQuestionAdapter. Type id 8 gets a special layout: a web-loaded stem
 * above a ViewPager of sub-questions. Inner adapters are stored by outer position, so showAnly and
 * setAnlyShowTwo can later add or remove an analysis row without rebinding the whole item.
 * setSpecialIndex records which special item and page to restore; the next bind of that item jumps
 * to the page, reports it through ViewpagerScrollListener, then clears the saved page.
 */
package com.zaldatra.wskj.adapter;

import android.content.Context;
import android.text.Html;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.zaldatra.wskj.R;
import com.zaldatra.wskj.bean.PaperTopicBean;
import com.zaldatra.wskj.util.WebViewInitUtil;
import com.zaldatra.wskj.view.ScrollLayoutVertical;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.byteam.superadapter.IMulItemViewType;
import org.byteam.superadapter.SuperAdapter;
import org.byteam.superadapter.internal.SuperViewHolder;

public class ExamQuestionAdapter extends SuperAdapter<PaperTopicBean.ExamBean> {
    public static final int VIEW_TYPE_NORMAL = 0;
    public static final int VIEW_TYPE_SPECIAL = 1;

    /**
     * Mode handed to every inner adapter; when it equals ExaminationQuestionAdapter.TYPE_ANLY
     * every normal question gets an analysis row.
     */
    private int mType;
    private int mIsServer;
    /**
     * Page to restore inside the special item at mSpecialIndex; set back to 0 once it has been
     * applied.
     */
    private int mViewpagerIndex;
    private int mSpecialIndex;
    private ViewpagerScrollListener mListner;
    private ExamPointVideoAdapter.PlayExamPointListener mPlayExamPointListener;

    /**
     * Keyed by outer layout position and overwritten on each bind, so an entry holds the adapter
     * from the latest binding of that position.
     */
    private Map<Integer, ExaminationQuestionAdapter> mAdapterMap = new HashMap<>();
    private Map<Integer, ExamSpecialViewpagerAdapter> mTwoAdapterMap = new HashMap<>();

    public ExamQuestionAdapter(Context context, List<PaperTopicBean.ExamBean> items, int type,
                               int isServer, ViewpagerScrollListener listener,
                               ExamPointVideoAdapter.PlayExamPointListener playExamPointListener) {
        super(context, items, new IMulItemViewType<PaperTopicBean.ExamBean>() {
            @Override
            public int getViewTypeCount() {
                return items == null ? 0 : items.size();
            }

            @Override
            public int getItemViewType(int position, PaperTopicBean.ExamBean item) {
                // Type id 8 marks an item with a stem page and a list of sub-questions; every
                // other id uses the normal layout.
                if (item.type_id == 8) {
                    return VIEW_TYPE_SPECIAL;
                }
                return VIEW_TYPE_NORMAL;
            }

            @Override
            public int getLayoutId(int viewType) {
                if (viewType == VIEW_TYPE_NORMAL) {
                    return R.layout.layout_exma_type_normal;
                } else {
                    return R.layout.layout_exma_type_special;
                }
            }
        });
        mType = type;
        mIsServer = isServer;
        mListner = listener;
        mPlayExamPointListener = playExamPointListener;
    }

    @Override
    public void onBind(SuperViewHolder holder, int viewType, final int layoutPosition, PaperTopicBean.ExamBean item) {
        if (viewType == VIEW_TYPE_NORMAL) {
            initNormal(holder, layoutPosition, item);
        } else {
            initSpecial(holder, layoutPosition, item);
        }
    }

    private void initNormal(SuperViewHolder holder, final int layoutPosition, final PaperTopicBean.ExamBean item) {
        // Example: the first of 20 items gives a blue "1" followed by "/20"; the string stays HTML
        // and is passed to the inner adapter.
        String indexStr = "<font color='#368AFD'>" + (layoutPosition + 1) + "</font>/" + getItemCount();
        RecyclerView recyclerView = holder.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        // Row codes in display order: question type, title, one option row per answer, then an
        // optional analysis row. The inner adapter draws each row by its code.
        List<Integer> list = new ArrayList<>();
        list.add(ExaminationQuestionAdapter.VIEW_TYPE_QTYPE);
        list.add(ExaminationQuestionAdapter.VIEW_TYPE_TITLE);
        if (item.topics != null && item.topics.answers != null) {
            for (int i = 0; i < item.topics.answers.size(); i++) {
                list.add(ExaminationQuestionAdapter.VIEW_TYPE_OPTION);
            }
        }
        // In analysis mode the analysis row is always present; in other modes it appears only once
        // the item is flagged to show it.
        if (mType == ExaminationQuestionAdapter.TYPE_ANLY) {
            list.add(ExaminationQuestionAdapter.VIEW_TYPE_ANLY);
        } else {
            if (item.isShowAnly) {
                list.add(ExaminationQuestionAdapter.VIEW_TYPE_ANLY);
            }
        }
        // Copies the outer type id and name onto the nested topic, where the inner adapter reads
        // them; this needs item.topics to be non-null.
        item.topics.type_id = item.type_id;
        item.topics.typenm = item.typenm;
        ExaminationQuestionAdapter adapter = new ExaminationQuestionAdapter(mContext, list, item.topics, mType, indexStr, mIsServer,
                mPlayExamPointListener);
        mAdapterMap.put(layoutPosition, adapter);
        recyclerView.setAdapter(adapter);
    }

    /**
     * Toggles the analysis row of the normal item at position through its stored inner adapter.
     * That position must already have been bound as a normal item. Adding appends the row at the
     * end.
     */
    public void showAnly(boolean isShow, int position) {
        ExaminationQuestionAdapter adapter = mAdapterMap.get(position);
        // Kept boxed so the call matches the item-valued remove rather than an int-index overload.
        Integer anlIndex = ExaminationQuestionAdapter.VIEW_TYPE_ANLY;
        if (!isShow) {
            adapter.remove(anlIndex);
        } else {
            adapter.add(anlIndex);
        }
        // Redraws every row except question type and title, so option rows can restyle for the new
        // analysis state.
        if (adapter.getItemCount() > 0) {
            for (int i = 0; i < adapter.getItemCount(); i++) {
                Integer item = adapter.getItem(i);
                if (item != ExaminationQuestionAdapter.VIEW_TYPE_QTYPE && item != ExaminationQuestionAdapter.VIEW_TYPE_TITLE) {
                    adapter.notifyItemChanged(i);
                }
            }
        }
    }


    /**
     * Saves the special item and page to restore; with notify, that item rebinds at once. Example:
     * (3, 5, true) rebinds item 5, which opens page 3 and shows "4/N".
     */
    public void setSpecialIndex(int viewpagerIndex, int specialIndex, boolean notify) {
        mViewpagerIndex = viewpagerIndex;
        mSpecialIndex = specialIndex;
        if (notify) {
            notifyItemChanged(specialIndex);
        }
    }

    private void initSpecial(SuperViewHolder holder, final int layoutPosition, PaperTopicBean.ExamBean item) {
        TextView tvType = holder.findViewById(R.id.tvType);
        TextView tvIndex = holder.findViewById(R.id.tvIndex);
        WebView webView = holder.findViewById(R.id.webView);
        TextView tvNum = holder.findViewById(R.id.tvNum);
        TextView tvInfo = holder.findViewById(R.id.tvInfo);
        TextView tvTip = holder.findViewById(R.id.tvTip);
        ViewPager viewPager = holder.findViewById(R.id.viewPager);

        tvType.setText(item.typenm);
        tvIndex.setText(Html.fromHtml("<font color='#368AFD'>" + (layoutPosition + 1) + "</font>/" + getItemCount()));

        WebViewInitUtil.initWebView(webView);
        webView.loadUrl(item.topics_two.stem_url);

        tvInfo.setText(item.topics_two.info);
        tvTip.setText(item.remark);
        final ExamSpecialViewpagerAdapter adapter = new ExamSpecialViewpagerAdapter(mContext, item.topics_two.topics,
                mType, mPlayExamPointListener,mIsServer);
        // Holders can be rebound, so listeners from an earlier binding are dropped before a fresh
        // one is added.
        viewPager.clearOnPageChangeListeners();
        viewPager.setAdapter(adapter);
        mTwoAdapterMap.put(layoutPosition, adapter);
        String s;
        // Only the saved special item restores its page. Resetting mViewpagerIndex afterwards
        // makes any later bind of it start at page 0.
        if (mSpecialIndex == layoutPosition) {
            viewPager.setCurrentItem(mViewpagerIndex);
            if (mListner != null) {
                mListner.scrollPosition(mViewpagerIndex);
            }
            s = "<font color='#368AFD'>" + (mViewpagerIndex + 1) + "</font>/" + adapter.getCount();
            mViewpagerIndex = 0;
        } else {
            s = "<font color='#368AFD'>" + 1 + "</font>/" + adapter.getCount();
            if (mListner != null) {
                mListner.scrollPosition(0);
            }
        }
        tvNum.setText(Html.fromHtml(s));
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                String s = "<font color='#368AFD'>" + (i + 1) + "</font>/" + adapter.getCount();
                tvNum.setText(Html.fromHtml(s));
                if (mListner != null) {
                    mListner.scrollPosition(i);
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
        ScrollLayoutVertical scrollLayoutVertical = holder.findViewById(R.id.scrollLayout);
        // mutate gives this view its own drawable state, so alpha 0 hides only this background and
        // not others built from the same resource.
        scrollLayoutVertical.getBackground().mutate().setAlpha(0);

    }

    /**
     * index is the outer position of a bound special item; position is the sub-question page
     * inside it.
     */
    public void setAnlyShowTwo(int index, int position, boolean isShow) {
        ExamSpecialViewpagerAdapter adapter = mTwoAdapterMap.get(index);
        adapter.showAnly(isShow, position);
    }

    /**
     * Receives the zero-based page shown in a special item's pager on each bind and each page
     * change.
     */
    public interface ViewpagerScrollListener {
        void scrollPosition(int position);
    }

}
