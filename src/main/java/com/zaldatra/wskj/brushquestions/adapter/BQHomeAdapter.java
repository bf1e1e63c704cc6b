/*
 * Renders a home screen as a list of sections, where each Integer in the adapter's list is both
 * the RecyclerView view type and the key into mMap. The same number therefore picks the section's
 * layout in the constructor and its data in the init methods that onBind dispatches to. Those
 * methods build nested grids or lists, a banner pager or an advert image from the child beans.
 * Taps go either to BQClickListener, for the fixed content entries and form cells, or to
 * BQHomeSkipUtils.homeSkip with the skip listener. Data sections need replaceAll(list, map) called
 * before they bind.
 */
package com.zaldatra.wskj.brushquestions.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tmall.ultraviewpager.UltraViewPager;
import com.zaldatra.wskj.R;
import com.zaldatra.wskj.adapter.UltraViewPagerAdapter;
import com.zaldatra.wskj.brushquestions.Utils.ImageGlideUtil;
import com.zaldatra.wskj.brushquestions.bean.BQHomeBean;
import com.zaldatra.wskj.brushquestions.bean.BQHomeSkipUtils;
import com.zaldatra.wskj.view.BannerView;
import com.wzh.viewpager.indicator.UIndicator;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.byteam.superadapter.OnItemClickListener;
import org.byteam.superadapter.SimpleMulItemViewType;
import org.byteam.superadapter.SuperAdapter;
import org.byteam.superadapter.internal.SuperViewHolder;

public class BQHomeAdapter extends SuperAdapter<Integer> {

    /**
     * Each section id doubles as the view type returned by getItemViewType and as the mMap key; a
     * value outside 0 to 6 gets layout id 0.
     */
    public static final int TYPE_BANNER = 0;
    public static final int TYPE_CONTENT = 1;
    public static final int TYPE_LINE = 2;
    public static final int TYPE_FORM = 3;
    public static final int TYPE_ADVERT = 4;
    public static final int TYPE_NEWS = 5;
    public static final int TYPE_EXAM = 6;

    /**
     * Keyed by section type, each list holding that section's beans. It is assigned only in
     * replaceAll(list, map), so it is null before that call, and banner, form, advert, news and
     * exam rows read it when bound.
     */
    private Map<Integer, List<BQHomeBean.BQHomeChildBean>> mMap;
    /**
     * Either listener may be null: initContent and initForm attach handlers only when
     * mBQClickListener is set, while mSkipListener is passed to homeSkip as it stands.
     */
    private BQClickListener mBQClickListener;
    private BQHomeSkipUtils.BQHomeSkipListener mSkipListener;

    /**
     * The map is set before the list replacement refreshes the rows, so rebound sections read data
     * matching the new types.
     */
    public void replaceAll(List<Integer> newList, Map<Integer, List<BQHomeBean.BQHomeChildBean>> map) {
        mMap = map;
        replaceAll(newList);
    }

    /**
     * Handlers are attached inside onBind, so rows bound before this call get no click handling
     * until they are bound again.
     */
    public void setBQClickListener(BQClickListener bqClickListener, BQHomeSkipUtils.BQHomeSkipListener skipListener) {
        mBQClickListener = bqClickListener;
        mSkipListener = skipListener;
    }

    public BQHomeAdapter(Context context, List<Integer> items, Map<Integer, Object> map) {
        super(context, items, new SimpleMulItemViewType<Integer>() {
            @Override
            public int getItemViewType(int position, Integer item) {
                // The item value is itself the view type; for example, item 3 yields TYPE_FORM and
                // so layout_bq_home_form.
                return item;
            }

            @Override
            public int getLayoutId(int viewType) {
                if (viewType == TYPE_BANNER) {
                    return R.layout.layout_bq_home_banner;
                } else if (viewType == TYPE_CONTENT) {
                    return R.layout.layout_bq_home_content;
                } else if (viewType == TYPE_LINE) {
                    return R.layout.layout_include_line_10;
                } else if (viewType == TYPE_FORM) {
                    return R.layout.layout_bq_home_form;
                } else if (viewType == TYPE_ADVERT) {
                    return R.layout.layout_bq_home_advert;
                } else if (viewType == TYPE_NEWS) {
                    return R.layout.layout_bq_home_news;
                } else if (viewType == TYPE_EXAM) {
                    return R.layout.layout_bq_home_exam;
                }

                return 0;
            }
        });
    }

    @Override
    public void onBind(SuperViewHolder holder, int viewType, int layoutPosition, Integer item) {
        // TYPE_LINE only inflates its layout and has nothing to bind.
        if (viewType == TYPE_BANNER) {
            initBanner(holder, viewType, layoutPosition, item);
        } else if (viewType == TYPE_CONTENT) {
            initContent(holder, viewType, layoutPosition, item);
        } else if (viewType == TYPE_LINE) {

        } else if (viewType == TYPE_FORM) {
            initForm(holder, viewType, layoutPosition, item);
        } else if (viewType == TYPE_ADVERT) {
            initAdvert(holder, viewType, layoutPosition, item);
        } else if (viewType == TYPE_NEWS) {
            initNews(holder, viewType, layoutPosition, item);
        } else if (viewType == TYPE_EXAM) {
            initExam(holder, viewType, layoutPosition, item);
        }
    }

    /**
     * Wires the four fixed entries to one shared handler that switches on the clicked view's id.
     * Nothing is read from mMap here, and without a BQClickListener the entries get no click
     * handler.
     */
    private void initContent(SuperViewHolder holder, int viewType, int layoutPosition, Integer item) {
        if (mBQClickListener != null) {
            View.OnClickListener onClickListener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    switch (v.getId()) {
                        case R.id.rlError:
                            mBQClickListener.skipErrorQuestion();
                            break;
                        case R.id.rlCollect:
                            mBQClickListener.skipCollectQuestion();
                            break;
                        case R.id.rlBook:
                            mBQClickListener.skipNotes();
                            break;
                        case R.id.rlAsk:
                            mBQClickListener.skipAsk();
                            break;
                        default:
                            break;
                    }
                }
            };

            holder.findViewById(R.id.rlError).setOnClickListener(onClickListener);
            holder.findViewById(R.id.rlCollect).setOnClickListener(onClickListener);
            holder.findViewById(R.id.rlBook).setOnClickListener(onClickListener);
            holder.findViewById(R.id.rlAsk).setOnClickListener(onClickListener);
        }


    }

    /**
     * Builds a new two-column grid adapter on every bind. The click handler captures the same
     * list, so the nested layoutPosition indexes straight into it.
     */
    private void initExam(SuperViewHolder holder, int viewType, int layoutPosition, Integer item) {
        final List<BQHomeBean.BQHomeChildBean> list = mMap.get(viewType);
        ImageView imgType = holder.findViewById(R.id.imgType);
        imgType.setImageResource(R.mipmap.icon_bq_home_exam);

        RecyclerView recyclerView = holder.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new GridLayoutManager(mContext, 2));
        // Nested scrolling is turned off so the inner grid moves with the outer list instead of
        // scrolling on its own.
        recyclerView.setNestedScrollingEnabled(false);
        BQHomeExamAdapter examAdapter = new BQHomeExamAdapter(mContext, list);
        recyclerView.setAdapter(examAdapter);
        examAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View itemView, int viewType, int layoutPosition) {
                // For example, tapping the third exam cell (position 2) passes list.get(2) to
                // homeSkip.
                BQHomeSkipUtils.homeSkip(mContext, list.get(layoutPosition), mSkipListener);
            }
        });
    }

    /**
     * Same pattern as initExam but with a vertical linear list. A new news adapter is created on
     * each bind, so the inner list is rebuilt from the current map entry.
     */
    private void initNews(SuperViewHolder holder, int viewType, int layoutPosition, Integer item) {
        final List<BQHomeBean.BQHomeChildBean> list = mMap.get(viewType);
        ImageView imgType = holder.findViewById(R.id.imgType);
        imgType.setImageResource(R.mipmap.icon_bq_home_news);

        RecyclerView recyclerView = holder.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.setNestedScrollingEnabled(false);
        BQHomeNewsAdapter newsAdapter = new BQHomeNewsAdapter(mContext, list);
        recyclerView.setAdapter(newsAdapter);
        newsAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View itemView, int viewType, int layoutPosition) {
                // The tapped row is marked on the news adapter before navigating away.
                newsAdapter.updateClickPosition(layoutPosition);
                BQHomeSkipUtils.homeSkip(mContext, list.get(layoutPosition), mSkipListener);
            }
        });
    }

    private void initAdvert(SuperViewHolder holder, int viewType, int layoutPosition, Integer item) {
        // Only the first bean of the advert section is used; an absent or empty TYPE_ADVERT entry
        // makes this lookup throw.
        final BQHomeBean.BQHomeChildBean childBean = mMap.get(viewType).get(0);

        ImageView imgAdvert = holder.findViewById(R.id.imgAdvert);
        ImageGlideUtil.setDefaultBannerImage(mContext, imgAdvert, childBean.img);

        // The whole row is clickable, not just the image.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BQHomeSkipUtils.homeSkip(mContext, childBean, mSkipListener);
            }
        });
    }

    /**
     * Four-column grid. Each tap hands the bean at that position to skipExamModel; for example,
     * position 5 is the second cell of the second row.
     */
    private void initForm(SuperViewHolder holder, int viewType, int layoutPosition, Integer item) {
        final List<BQHomeBean.BQHomeChildBean> list = mMap.get(viewType);
        RecyclerView recyclerView = holder.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new GridLayoutManager(mContext, 4));

        final BQHomeFormAdapter formAdapter = new BQHomeFormAdapter(mContext, list);
        recyclerView.setAdapter(formAdapter);

        if (mBQClickListener != null) {
            formAdapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(View itemView, int viewType, int layoutPosition) {
                    mBQClickListener.skipExamModel(formAdapter.getItem(layoutPosition));
                }
            });
        }
    }

    private void initBanner(SuperViewHolder holder, int viewType, int layoutPosition, Integer item) {
        final List<BQHomeBean.BQHomeChildBean> list = mMap.get(viewType);
        final UltraViewPager viewPager = holder.findViewById(R.id.ultraViewPager);
        final UIndicator indicator = holder.findViewById(R.id.indicator);
        // Only image URLs are collected, in list order, so pager page i lines up with list.get(i).
        List<String> bannerList = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            bannerList.add(list.get(i).img);
        }

        UltraViewPagerAdapter ultraViewPagerAdapter = new UltraViewPagerAdapter(mContext, bannerList, 4);
        viewPager.setAdapter(ultraViewPagerAdapter);
        // The indicator attaches to the inner ViewPager that UltraViewPager wraps.
        indicator.attachToViewPager(viewPager.getViewPager());
        ultraViewPagerAdapter.setSelectListener(new BannerView.SelectPositionListener() {
            @Override
            public void onSelectClick(int i) {
                // The bean is chosen by viewPager.getCurrentItem() rather than by the callback
                // argument i; on page 2 a tap opens list.get(2).
                BQHomeSkipUtils.homeSkip(mContext, list.get(viewPager.getCurrentItem()), mSkipListener);
            }
        });
    }

    private void skip(Class clazz) {
        Intent intent = new Intent();
        intent.setClass(mContext, clazz);
        mContext.startActivity(intent);
    }

    /**
     * The extra is added only for a non-empty key; otherwise the activity starts with no extras.
     */
    private void skip(String key, int value, Class clazz) {
        Intent intent = new Intent();
        intent.setClass(mContext, clazz);
        if (!TextUtils.isEmpty(key)) {
            intent.putExtra(key, value);
        }
        mContext.startActivity(intent);
    }

    /**
     * Same as the int overload, but with a String extra.
     */
    private void skip(String key, String value, Class clazz) {
        Intent intent = new Intent();
        intent.setClass(mContext, clazz);
        if (!TextUtils.isEmpty(key)) {
            intent.putExtra(key, value);
        }
        mContext.startActivity(intent);
    }

    /**
     * Keys and values are paired by index, and any pair with an empty key or a null value is
     * skipped. The value array must be at least as long as key, or indexing throws.
     */
    private void skip(String[] key, Serializable[] value, Class clazz) {
        Intent intent = new Intent();
        intent.setClass(mContext, clazz);
        for (int i = 0; i < key.length; i++) {
            String k = key[i];
            Serializable v = value[i];
            if (!TextUtils.isEmpty(k) && v != null) {
                intent.putExtra(k, v);
            }
        }

        mContext.startActivity(intent);
    }

    /**
     * Callbacks supplied through setBQClickListener: four for the content section's fixed entries
     * and one that receives the tapped form bean.
     */
    public interface BQClickListener {
        void skipErrorQuestion();

        void skipCollectQuestion();

        void skipNotes();

        void skipAsk();

        void skipExamModel(BQHomeBean.BQHomeChildBean childBean);
    }
}
