/*
 * Lays out exam rows where each Integer item is itself the row's view type: 0 for a single
 * question, 1 for a multiple-part question and 2 for a tip. The layout is picked from that type,
 * and onBind sends single and multiple rows to their own setup methods while tip rows stay as
 * inflated. Single rows get a vertical layout manager for their nested list. Multiple rows set up
 * a web view, load a page into it and make the scroll layout's background fully transparent.
 */
package com.zaldatra.wskj.brushquestions.adapter;

import android.content.Context;
import android.webkit.WebView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.zaldatra.wskj.R;
import com.zaldatra.wskj.util.WebViewInitUtil;
import com.zaldatra.wskj.view.ScrollLayoutVertical;

import java.util.ArrayList;
import java.util.List;

import org.byteam.superadapter.SimpleMulItemViewType;
import org.byteam.superadapter.SuperAdapter;
import org.byteam.superadapter.internal.SuperViewHolder;

public class BQTestPointExamAdapter extends SuperAdapter<Integer> {
    public static final int QUESTION_TYPE_SINGLE = 0;
    public static final int QUESTION_TYPE_MULTIPLE = 1;
    public static final int QUESTION_TYPE_TIP = 2;

    public BQTestPointExamAdapter(Context context, List<Integer> items) {
        super(context, items, new SimpleMulItemViewType<Integer>() {
            @Override
            public int getItemViewType(int position, Integer o) {
                // The item value is returned unchanged as the view type, so an item must be 0, 1
                // or 2 to get a real layout.
                return o;
            }

            @Override
            public int getLayoutId(int viewType) {
                if (viewType == QUESTION_TYPE_SINGLE) {
                    return R.layout.layout_bq_test_point_exam_single_item;
                } else if (viewType == QUESTION_TYPE_MULTIPLE) {
                    return R.layout.layout_bq_test_point_exam_multiple_item;
                } else if (viewType == QUESTION_TYPE_TIP) {
                    return R.layout.layout_bq_test_point_exam_tip_item;
                }
                // Any other value yields layout id 0.
                return 0;
            }
        });
    }

    @Override
    public void onBind(SuperViewHolder holder, int viewType, int layoutPosition, Integer item) {
        if (viewType == QUESTION_TYPE_SINGLE) {
            initSingle(holder, layoutPosition);
        } else if (viewType == QUESTION_TYPE_MULTIPLE) {
            initMultiple(holder, layoutPosition);
        }
    }

    /**
     * Gives the nested option list a vertical linear layout manager; no adapter is attached here.
     */
    private void initSingle(SuperViewHolder holder, int layoutPosition) {
        RecyclerView recyclerView = holder.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        List<Integer> itemList = new ArrayList<>();
        itemList.add(0);
        itemList.add(3);
        itemList.add(4);
        itemList.add(6);
    }

    private void initMultiple(SuperViewHolder holder, int layoutPosition) {
        WebView webView = holder.findViewById(R.id.webView);
        // The shared initializer configures the web view before any page is loaded into it.
        WebViewInitUtil.initWebView(webView);
        webView.loadUrl("https://www.baidu.com");

        ViewPager viewPager = holder.findViewById(R.id.viewPager);
        List<String> list = new ArrayList<String>();
        for (int i = 0; i < 4; i++) {
            list.add("");
        }

        ScrollLayoutVertical scrollLayout = holder.findViewById(R.id.scrollLayout);
        // mutate gives this view its own drawable state, so setting alpha to 0 hides only this
        // background and not others that share the same drawable resource.
        scrollLayout.getBackground().mutate().setAlpha(0);
    }
}
