/*
 * Binds a list of question items into pages with two layouts: items whose type is 8 get a
 * web-rendered stem with a ViewPager of sub-questions, and all others get a RecyclerView driven by
 * an ExaminationQuestionAdapter. Each child adapter is stored by the row's layout position, so
 * showAnly and setAnlyShowTwo can later reach the adapter of a bound row and toggle its analysis.
 * The scroll listener hears which sub-page of a special item is selected. The exam-point listener
 * is passed down unchanged to every child adapter.
 */
package com.zaldatra.wskj.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.zaldatra.wskj.R;
import com.zaldatra.wskj.bean.QuestionItemBean;
import com.zaldatra.wskj.util.WebViewInitUtil;
import com.zaldatra.wskj.view.ScrollLayoutVertical;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.byteam.superadapter.IMulItemViewType;
import org.byteam.superadapter.SuperAdapter;
import org.byteam.superadapter.internal.SuperViewHolder;

public class ExaminationAdapter extends SuperAdapter<QuestionItemBean> {

    public static final int VIEW_TYPE_NORMAL = 0;
    public static final int VIEW_TYPE_SPECIAL = 1;

    private ExamQuestionAdapter.ViewpagerScrollListener mListner;

    /**
     * Child adapters of normal rows, keyed by layout position. Rebinding the same position
     * replaces the entry, and showAnly looks adapters up here.
     */
    private Map<Integer, ExaminationQuestionAdapter> mAdapterMap = new HashMap<>();
    /**
     * Pager adapters of special rows, keyed by layout position and read by setAnlyShowTwo.
     */
    private Map<Integer, ExamSpecialViewpagerAdapter> mTwoAdapterMap = new HashMap<>();
    private ExamPointVideoAdapter.PlayExamPointListener mPlayExamPointListener;

    public ExaminationAdapter(Context context, final List<QuestionItemBean> items, ExamQuestionAdapter.ViewpagerScrollListener listener, ExamPointVideoAdapter.PlayExamPointListener l) {
        super(context, items, new IMulItemViewType<QuestionItemBean>() {
            @Override
            public int getViewTypeCount() {
                return items.size();
            }

            @Override
            public int getItemViewType(int position, QuestionItemBean bean) {
                // Only type 8 selects the special layout. Every other value, including unknown
                // ones, falls back to the normal layout.
                if (bean.type == 8)
                    return VIEW_TYPE_SPECIAL;
                else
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
        mListner = listener;

        this.mPlayExamPointListener = l;

    }

    @Override
    public void onBind(SuperViewHolder holder, int viewType, int layoutPosition, QuestionItemBean item) {
        if (viewType == VIEW_TYPE_NORMAL) {
            initNormal(holder, layoutPosition, item);
        } else {
            initSpecial(holder, layoutPosition, item);
        }
    }

    private void initNormal(SuperViewHolder holder, int layoutPosition, QuestionItemBean item) {
        TextView tvType = holder.findViewById(R.id.tvType);
        TextView tvIndex = holder.findViewById(R.id.tvIndex);

        tvType.setText(item.topics != null ? item.topics.typenm : null);
        // The position counter is built as HTML: a colored current number, then the total. For
        // example, layoutPosition 4 of 20 items gives a colored 5 followed by /20. The same string
        // is handed to the child adapter, whose type row shows it.
        String indexStr = "<font color='#368AFD'>" + (layoutPosition + 1) + "</font>" + "/" + getItemCount();
        tvIndex.setText(Html.fromHtml(indexStr));

        RecyclerView recyclerView = holder.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        // Row order matters because the child adapter reads option rows from index 2 on, so QTYPE
        // and TITLE come first. For example, four answers give seven entries (QTYPE, TITLE, four
        // OPTION, ANLY), so the analysis is shown from the first bind.
        List<Integer> typeList = new ArrayList<>();
        typeList.add(ExaminationQuestionAdapter.VIEW_TYPE_QTYPE);
        typeList.add(ExaminationQuestionAdapter.VIEW_TYPE_TITLE);
        if (item.topics != null && item.topics.answers != null) {
            for (int i = 0; i < item.topics.answers.size(); i++) {
                typeList.add(ExaminationQuestionAdapter.VIEW_TYPE_OPTION);
            }
        }

        typeList.add(ExaminationQuestionAdapter.VIEW_TYPE_ANLY);

        // Passing TYPE_ANLY as the exam type makes the child ignore option taps and show the
        // counter.
        ExaminationQuestionAdapter adapter = new ExaminationQuestionAdapter(mContext, typeList, item.topics, ExaminationQuestionAdapter.TYPE_ANLY, indexStr, item.is_server, mPlayExamPointListener);
        mAdapterMap.put(layoutPosition, adapter);
        recyclerView.setAdapter(adapter);

    }

    public void showAnly(boolean visibility, int layoutPostion) {


        // The position must belong to a normal row already bound, since only initNormal fills this
        // map.
        ExaminationQuestionAdapter adapter = mAdapterMap.get(layoutPostion);
        Integer anly = ExaminationQuestionAdapter.VIEW_TYPE_ANLY;
        // Adding appends the analysis row at the end of the list, and removing finds it by value.
        if (!visibility)
            adapter.remove(anly);
        else
            adapter.add(anly);
        // Only option and analysis rows are redrawn, because option rows color themselves by
        // whether an analysis row is present. The type and title rows do not depend on it.
        if (adapter.getItemCount() > 0) {
            for (int i = 0; i < adapter.getItemCount(); i++) {
                Integer type = adapter.getItem(i);
                if (type == ExaminationQuestionAdapter.VIEW_TYPE_QTYPE || type == ExaminationQuestionAdapter.VIEW_TYPE_TITLE) {
                    continue;
                }
                adapter.notifyItemChanged(i);
            }
        }

    }

    private void initSpecial(SuperViewHolder holder, int layoutPosition, QuestionItemBean item) {
        WebView webView = holder.findViewById(R.id.webView);
        WebViewInitUtil.initWebView(webView);
        webView.loadUrl(item.topics_two.stem_url);
        TextView tvNum = holder.findViewById(R.id.tvNum);
        TextView tvInfo = holder.findViewById(R.id.tvInfo);
        tvInfo.setText(item.topics_two.info);
        ViewPager viewPager = holder.findViewById(R.id.viewPager);
        // Sub-questions also get TYPE_ANLY, along with the same server flag and exam-point
        // listener.
        ExamSpecialViewpagerAdapter adapter = new ExamSpecialViewpagerAdapter(mContext, item.topics_two.topics, ExaminationQuestionAdapter.TYPE_ANLY, mPlayExamPointListener, item.is_server);
        viewPager.setAdapter(adapter);
        mTwoAdapterMap.put(layoutPosition, adapter);
        String indexStr1 = "<font color='#368AFD'>" + 1 + "</font>" + "/" + adapter.getCount();

        // Tells the listener that a freshly bound special row starts at sub-page 0.
        if (mListner != null) {
            mListner.scrollPosition(0);
        }

        tvNum.setText(Html.fromHtml(indexStr1));
        // Clearing first keeps a recycled pager from collecting one listener per bind, each of
        // which would update an old counter.
        viewPager.clearOnPageChangeListeners();
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                // Converts the zero-based page to one-based; for example, page 2 of 5 shows a
                // colored 3 then /5.
                String indexStr = "<font color='#368AFD'>" + (i + 1) + "</font>" + "/" + adapter.getCount();
                tvNum.setText(Html.fromHtml(indexStr));
                if (mListner != null) {
                    mListner.scrollPosition(i);
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
        ScrollLayoutVertical scrollLayoutVertical = holder.findViewById(R.id.scrollLayout);
        // mutate() gives this view its own drawable state, so zeroing the alpha does not change
        // other views that load the same background.
        Drawable mDrawable = scrollLayoutVertical.getBackground().mutate();
        mDrawable.setAlpha(0);//0~255
    }

    /**
     * pos selects the special row and itemIndex the sub-question inside its pager. The row must
     * already have been bound by initSpecial.
     */
    public void setAnlyShowTwo(int pos, int itemIndex, boolean anlyShow) {
        ExamSpecialViewpagerAdapter adapter = mTwoAdapterMap.get(pos);
        adapter.showAnly(anlyShow, itemIndex);
    }
}
