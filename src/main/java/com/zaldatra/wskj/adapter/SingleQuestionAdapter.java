/*
 * Shows exam questions with two row kinds: questions of type "8" use the special layout, and all
 * others use the normal one. A normal row builds a nested list of view-type markers (question
 * type, title, one option per answer and an optional analysis) and stores that list's adapter in
 * mAdapterMap under the row position, so showAnly can later add or remove the analysis marker. A
 * special row sets up a WebView, a ViewPager with a page counter, and a scroll layout with a
 * transparent background.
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
import com.zaldatra.wskj.bean.QuestionDetailBean;
import com.zaldatra.wskj.util.WebViewInitUtil;
import com.zaldatra.wskj.view.ScrollLayoutVertical;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.byteam.superadapter.IMulItemViewType;
import org.byteam.superadapter.SuperAdapter;
import org.byteam.superadapter.internal.SuperViewHolder;

public class SingleQuestionAdapter extends SuperAdapter<QuestionDetailBean> {

    /**
     * Holds one nested adapter per layout position; each bind of a normal row replaces the entry
     * for its position.
     */
    private Map<Integer, SIngleQuestionItemAdapter> mAdapterMap = new HashMap<>();

    public SingleQuestionAdapter(Context context, List<QuestionDetailBean> items) {
        super(context, items, new IMulItemViewType<QuestionDetailBean>() {
            @Override
            public int getViewTypeCount() {
                return 2;
            }

            @Override
            public int getItemViewType(int i, QuestionDetailBean questionDetailBean) {
                // Calling equals on the literal sends a null type to the normal layout instead of
                // throwing.
                if ("8".equals(questionDetailBean.type)) {
                    return VIEW_TYPE_SPECIAL;
                }
                return VIEW_TYPE_NORMAL;
            }

            @Override
            public int getLayoutId(int viewType) {
                if (viewType == VIEW_TYPE_NORMAL) {
                    return R.layout.layout_exam_type_normal_single;
                }
                return R.layout.layout_exma_type_special;
            }
        });
    }

    public static final int VIEW_TYPE_NORMAL = 0;
    public static final int VIEW_TYPE_SPECIAL = 1;

    @Override
    public void onBind(SuperViewHolder holder, int viewType, int layoutPosition, QuestionDetailBean item) {
        if (viewType == VIEW_TYPE_NORMAL) {
            initNormal(layoutPosition, holder, item);
        } else {
            initSpecial(holder, item);
        }
    }

    private void initNormal(int layoutPosition, SuperViewHolder holder, QuestionDetailBean item) {
        RecyclerView recyclerView = holder.findViewById(R.id.recyclerView);
        // A new layout manager and a new nested adapter are created on every bind.
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.setNestedScrollingEnabled(false);

        // Example: a question with 4 answers and showAnly true yields QTYPE, TITLE, four OPTION
        // entries and ANLY, 7 markers in all.
        List<Integer> itemList = new ArrayList<>();
        itemList.add(SIngleQuestionItemAdapter.VIEW_TYPE_QTYPE);
        itemList.add(SIngleQuestionItemAdapter.VIEW_TYPE_TITLE);

        if (item.answers != null) {
            for (int i = 0; i < item.answers.size(); i++) {
                itemList.add(SIngleQuestionItemAdapter.VIEW_TYPE_OPTION);
            }
        }

        // saveBean must be non-null; showAnly decides whether the analysis entry is present when
        // the row is first bound.
        if (item.saveBean.showAnly) {
            itemList.add(SIngleQuestionItemAdapter.VIEW_TYPE_ANLY);
        }

        SIngleQuestionItemAdapter adapter = new SIngleQuestionItemAdapter(mContext, itemList, item);
        mAdapterMap.put(layoutPosition, adapter);
        recyclerView.setAdapter(adapter);
    }

    /**
     * 显示解析
     */
    public void showAnly(boolean isShow, int position) {
        // The position must already have been bound as a normal row, or the lookup returns null
        // and the next call fails.
        SIngleQuestionItemAdapter adapter = mAdapterMap.get(position);
        // Held as an Integer object so that add and remove receive the marker value itself.
        Integer anlyItem = SIngleQuestionItemAdapter.VIEW_TYPE_ANLY;
        if (isShow == false) {
            adapter.remove(anlyItem);
        } else {
            adapter.add(anlyItem);
        }

        // Rebinds every entry except the question-type and title markers, so the options and the
        // analysis redraw for the new state.
        if (adapter.getItemCount() > 0) {
            for (int i = 0; i < adapter.getItemCount(); i++) {
                Integer item = adapter.getItem(i);
                if (item != SIngleQuestionItemAdapter.VIEW_TYPE_QTYPE && item != SIngleQuestionItemAdapter.VIEW_TYPE_TITLE) {
                    adapter.notifyItemChanged(i);
                }
            }
        }
    }

    private void initSpecial(SuperViewHolder holder, QuestionDetailBean item) {
        WebView webView = holder.findViewById(R.id.webView);
        WebViewInitUtil.initWebView(webView);
        // Loads a fixed page into the WebView.
        webView.loadUrl("http://ww.baidu.com");

        final TextView tvNum = holder.findViewById(R.id.tvNum);

        ViewPager viewPager = holder.findViewById(R.id.viewPager);
        // The pager adapter receives null for two of its arguments and the question's is_server
        // value. The counter starts at "1/N", with the current page highlighted.
        final ExamSpecialViewpagerAdapter adapter = new ExamSpecialViewpagerAdapter(mContext,
                null, null, item.is_server);
        viewPager.setAdapter(adapter);
        tvNum.setText(Html.fromHtml("<font color='#368AFD'>" + "1" + "</font>/" + adapter.getCount()));

        // The last page listener is kept in the pager's tag and removed before a new one is added,
        // so a recycled pager does not keep updating an earlier row's counter.
        ViewPager.OnPageChangeListener oldListener = (ViewPager.OnPageChangeListener) viewPager.getTag(R.id.viewPager);
        if (oldListener != null) {
            viewPager.removeOnPageChangeListener(oldListener);
        }
        ViewPager.OnPageChangeListener pageListener = new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                // Page indexes start at 0, so selecting index 2 of 5 pages shows 3/5.
                String html = "<font color='#368AFD'>" + (i + 1) + "</font>/" + adapter.getCount();
                tvNum.setText(Html.fromHtml(html));

            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        };
        viewPager.setTag(R.id.viewPager, pageListener);
        viewPager.addOnPageChangeListener(pageListener);

        ScrollLayoutVertical scrollLayout = holder.findViewById(R.id.scrollLayout);
        // mutate gives this background its own drawable state, so setting alpha to 0 does not
        // change other views that share the same drawable.
        scrollLayout.getBackground().mutate().setAlpha(0);
    }
}
