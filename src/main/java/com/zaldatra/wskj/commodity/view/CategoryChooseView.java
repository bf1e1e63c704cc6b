/*
 * Two-list category picker that starts hidden. The left list holds first-level categories;
 * choosing one replaces the right list with that category's second-level rows through the type
 * adapter's listener. setData searches the three-level tree for catId, selects the first- and
 * second-level positions that hold it, and hands catId to the right adapter for highlighting. The
 * selection callback and the click-cancel mode are both forwarded to the right adapter.
 */
package com.zaldatra.wskj.commodity.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zaldatra.wskj.R;
import com.zaldatra.wskj.commodity.adapter.BooksCategoryTwoAdapter;
import com.zaldatra.wskj.commodity.adapter.BooksCategoryTypeAdapter;
import com.zaldatra.wskj.commodity.bean.BookCatBean;
import com.zaldatra.wskj.commodity.bean.BookCatChildBean;
import com.zaldatra.wskj.commodity.bean.BookCatDetailBean;

import java.util.List;

/**
 * 分类选择下拉面板：左侧一级分类，右侧二级分类（可展开三级分类）。点选三级分类通过 BooksCateListener 回调。
 */
public class CategoryChooseView extends RelativeLayout {

    private BooksCategoryTypeAdapter mTypeAdapter;
    private BooksCategoryTwoAdapter mTwoAdapter;

    public CategoryChooseView(Context context) {
        this(context, null);
    }

    public CategoryChooseView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CategoryChooseView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.layout_category_choose_view, this, true);

        // Both lists scroll vertically. The adapters are created with null data and are filled by
        // setData.
        RecyclerView recyclerViewType = findViewById(R.id.recyclerViewType);
        RecyclerView recyclerViewDetail = findViewById(R.id.recyclerViewDetail);
        recyclerViewType.setLayoutManager(new LinearLayoutManager(context));
        recyclerViewDetail.setLayoutManager(new LinearLayoutManager(context));

        mTypeAdapter = new BooksCategoryTypeAdapter(context, null);
        recyclerViewType.setAdapter(mTypeAdapter);
        mTwoAdapter = new BooksCategoryTwoAdapter(context, null);
        recyclerViewDetail.setAdapter(mTwoAdapter);

        // Picking a first-level category shows its second-level rows; the chosen id stays
        // highlighted wherever it appears.
        mTypeAdapter.setBooksCateTypeListener(new BooksCategoryTypeAdapter.BooksCateTypeListener() {
            @Override
            public void typeSelect(int pos, BookCatChildBean item) {
                mTwoAdapter.replaceAllData(item.getList());
            }
        });

        // Hidden until setShow(true); isShow reflects only this visibility flag.
        setVisibility(View.GONE);
    }

    public void setShow(boolean show) {
        setVisibility(show ? View.VISIBLE : View.GONE);
    }

    public boolean isShow() {
        return getVisibility() == View.VISIBLE;
    }

    public void setBooksCateListener(BooksCategoryTwoAdapter.BooksCateListener listener) {
        mTwoAdapter.setBooksCateListener(listener);
    }

    /**
     * @param clickCancel true: 再点已选中的分类取消选择；false: 再点仍按选中回调
     */
    public void setClickCancel(boolean clickCancel) {
        mTwoAdapter.setClickCancel(clickCancel);
    }

    /**
     * 设置分类数据，并选中 catId 所在的一级、二级分类
     */
    public void setData(BookCatBean bean, String catId) {
        // A type of -1 turns off the type check, so the first item with a matching catId wins.
        setData(bean, -1, catId);
    }

    /**
     * 设置分类数据，并选中 catId 所在的一级、二级分类
     *
     * @param type 选中分类的类型，不同类型的分类 id 可能相同；小于 0 时不区分类型
     */
    public void setData(BookCatBean bean, int type, String catId) {
        // bean must be non-null. A null or empty category list returns early and leaves both lists
        // as they were.
        List<BookCatChildBean> typeList = bean.getCatList();
        if (typeList == null || typeList.isEmpty()) {
            return;
        }
        // Both positions default to 0, so an empty or unmatched catId selects the first
        // first-level category and its first second-level row.
        int typePos = 0;
        int twoPos = 0;
        if (!TextUtils.isEmpty(catId)) {
            // The labelled break leaves all three loops at the first match. If catId appears more
            // than once, the earliest first-level position wins, then the earliest second-level
            // one. Null sub-lists are skipped.
            search:
            for (int i = 0; i < typeList.size(); i++) {
                List<BookCatChildBean.CatTwoBean> twoList = typeList.get(i).getList();
                if (twoList == null) {
                    continue;
                }
                for (int j = 0; j < twoList.size(); j++) {
                    List<BookCatDetailBean> items = twoList.get(j).getList();
                    if (items == null) {
                        continue;
                    }
                    for (BookCatDetailBean item : items) {
                        // With type 2, an item that has the same catId but type 1 is passed over,
                        // and the search keeps looking.
                        if (catId.equals(item.getCatId()) && (type < 0 || type == item.type)) {
                            typePos = i;
                            twoPos = j;
                            break search;
                        }
                    }
                }
            }
        }
        mTypeAdapter.replaceAll(typeList);
        mTypeAdapter.setSelectPos(typePos);
        mTwoAdapter.replaceAllData(typeList.get(typePos).getList());
        // catId is passed even when it was empty or not found; in that case twoPos stays 0.
        mTwoAdapter.setSelectCatId(twoPos, catId);
    }
}
