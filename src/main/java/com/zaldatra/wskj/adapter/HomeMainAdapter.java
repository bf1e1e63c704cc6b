/*
 * Builds a home screen from a list of Integers in which each value is itself the row's view type,
 * choosing among a category grid, a flipping news ticker, an image banner and content sections.
 * Row data comes from mMap, not the list: category, news and banner rows look it up by their view
 * type, and each content row looks it up by its position plus 100. Each row kind builds its own
 * child adapter or views on bind. Taps are routed through the skip overloads, which start
 * activities with optional extras, or through TurnThirdAPPUtil.
 */
package com.zaldatra.wskj.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bridato.flexiblerichtextview.GlideApp;
import com.tmall.ultraviewpager.UltraViewPager;
import com.zaldatra.wskj.R;
import com.zaldatra.wskj.activity.ActionUrlActivity;
import com.zaldatra.wskj.activity.FragmentBaseActivity;
import com.zaldatra.wskj.activity.HotBookDetailActivity;
import com.zaldatra.wskj.activity.MainActivity;
import com.zaldatra.wskj.activity.MicrolectureActivity;
import com.zaldatra.wskj.activity.TeacherDetailActivity;
import com.zaldatra.wskj.bean.HomeMainBean;
import com.zaldatra.wskj.studygarden.activity.SGChoosePointActivity;
import com.zaldatra.wskj.studygarden.activity.SGChooseSubjectActivity;
import com.zaldatra.wskj.util.DataConversionUtil;
import com.zaldatra.wskj.util.HomeLoginUtils;
import com.zaldatra.wskj.util.SPUtil;
import com.zaldatra.wskj.util.TurnThirdAPPUtil;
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

public class HomeMainAdapter extends SuperAdapter<Integer> {
    /**
     * These values serve both as list items and as mMap keys for the non-content rows. For
     * example, [0, 1, 2, 3, 3] gives one category row, one news row, one banner row and two
     * content sections.
     */
    public static final int TYPE_CATEGORY = 0;
    public static final int TYPE_NEWS = 1;
    public static final int TYPE_BANNER = 2;
    public static final int TYPE_CONTENT = 3;

    /**
     * Holds each row's data, which is cast back to the expected type on bind. Key 0 holds a list
     * of NavBean, key 1 a list of NewBean, key 2 a list of CoverBean, and key position + 100 holds
     * a ContentTotalBean for each content row.
     */
    private Map<Integer, Object> mMap;

    public void replaceAll(List<Integer> items, Map<Integer, Object> map) {
        // The map is swapped before the list so that the rebinding triggered by replaceAll reads
        // the new data.
        this.mMap = map;
        replaceAll(items);
    }

    public HomeMainAdapter(Context context, List<Integer> list, Map<Integer, Object> map) {
        super(context, list, new SimpleMulItemViewType<Integer>() {
            @Override
            public int getItemViewType(int position, Integer integer) {
                // The item value is returned unchanged, so a list entry of 2 is drawn with the
                // banner layout.
                return integer;
            }

            @Override
            public int getLayoutId(int viewType) {
                if (viewType == TYPE_CATEGORY) {
                    return R.layout.layout_home_main_category;
                } else if (viewType == TYPE_NEWS) {
                    return R.layout.layout_home_main_news;
                } else if (viewType == TYPE_BANNER) {
                    return R.layout.layout_home_main_banner;
                } else if (viewType == TYPE_CONTENT) {
                    return R.layout.layout_home_main_content;
                }
                // Any other value gets layout id 0.
                return 0;
            }
        });
        this.mMap = map;
    }

    @Override
    public void onBind(SuperViewHolder holder, int viewType, int layoutPosition, final Integer item) {
        // A view type outside 0 to 3 binds nothing.
        if (viewType == TYPE_CATEGORY) {
            initCategory(holder, viewType, layoutPosition, item);
        } else if (viewType == TYPE_NEWS) {
            initNews(holder, viewType, layoutPosition, item);
        } else if (viewType == TYPE_BANNER) {
            initBanner(holder, viewType, layoutPosition, item);
        } else if (viewType == TYPE_CONTENT) {
            initContent(holder, viewType, layoutPosition, item);
        }
    }

    private void initContent(SuperViewHolder holder, int viewType, int layoutPosition, final Integer item) {
        ImageView imgIcon = holder.findViewById(R.id.imgIcon);
        TextView tvType = holder.findViewById(R.id.tvType);
        RecyclerView recyclerView = holder.findViewById(R.id.recyclerView);
        // Five columns per grid row.
        recyclerView.setLayoutManager(new GridLayoutManager(mContext, 5));
        // Content rows are keyed by their position plus 100, so the content row at position 4
        // reads key 104. The map needs an entry for every such position, or bean is null here.
        HomeMainBean.ContentTotalBean bean = (HomeMainBean.ContentTotalBean) mMap.get(layoutPosition + 100);
        GlideApp.with(mContext).load(bean.icon).into(imgIcon);
        tvType.setText(bean.name);
        final HomeMainContentAdapter adapter = new HomeMainContentAdapter(mContext, bean.list);
        recyclerView.setAdapter(adapter);
        // Entries are told apart by their type string. "1" opens the microlecture screen only when
        // HomeLoginUtils reports a login, and "2" opens MainActivity. "3" to "5" each pass a
        // package name, an app link and a web address to TurnThirdAPPUtil. "6" needs a login and
        // then picks a screen from the stored class child id. Any other type does nothing.
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View itemView, int viewType, int layoutPosition) {
                HomeMainBean.ContentBean navItem = adapter.getItem(layoutPosition);
                String type = navItem.type;
                if ("1".equals(type)) {
                    if (HomeLoginUtils.isLogin(mContext)) {
                        skip(MicrolectureActivity.class);
                    }
                } else if ("2".equals(type)) {
                    skip(MainActivity.class);
                } else if ("3".equals(type)) {
                    TurnThirdAPPUtil.turnToThirdAppStore(mContext, "com.taobao.taobao",
                            "taobao://shop.m.taobao.com/shop/shop_index.htm?shopId=110686782",
                            "https://shop110686782.m.taobao.com");
                } else if ("4".equals(type)) {
                    TurnThirdAPPUtil.turnToThirdAppStore(mContext, "com.jingdong.app.mall",
                            "openApp.jdMobile://virtual?params={\"category\":\"jump\",\"des\":\"jshopMain\",\"shopId\":\"10121464\",\"sourceType\":\"M_sourceFrom\",\"sourceValue\":\"dp\"}",
                            "https://shop.m.jd.com/?shopId=10121464");
                } else if ("5".equals(type)) {
                    TurnThirdAPPUtil.turnToThirdAppStore(mContext, "com.xunmeng.pinduoduo",
                            "pinduoduo://com.xunmeng.pinduoduo/mall_page.html?mall_id=983157508",
                            "https://mobile.yangkeduo.com/mall_page.html?mall_id=983157508");
                } else if ("6".equals(type)) {
                    if (!HomeLoginUtils.isLogin(mContext)) {
                        return;
                    }
                    // A stored, non-empty SP_CLASS_CHILD_ID sends the user to point selection;
                    // without one, they first choose a subject.
                    if (!TextUtils.isEmpty(SPUtil.getShareStringData("SP_CLASS_CHILD_ID"))) {
                        skip(SGChoosePointActivity.class);
                    } else {
                        skip(SGChooseSubjectActivity.class);
                    }
                }
            }
        });
    }

    private void initBanner(SuperViewHolder holder, int viewType, int layoutPosition, final Integer item) {
        UltraViewPager ultraViewPager = holder.findViewById(R.id.ultraViewPager);
        UIndicator indicator = holder.findViewById(R.id.indicator);
        // imgList is built in the same order as coverBeanList, so the page index reported on click
        // is also the index of its CoverBean.
        final List<String> imgList = new ArrayList<>();
        final List<HomeMainBean.CoverBean> coverBeanList = (List<HomeMainBean.CoverBean>) mMap.get(viewType);
        for (int i = 0; i < coverBeanList.size(); i++) {
            imgList.add(coverBeanList.get(i).logo);
        }
        UltraViewPagerAdapter adapter = new UltraViewPagerAdapter(mContext, imgList, 4);
        ultraViewPager.setAdapter(adapter);
        // The indicator is attached to the pager's underlying ViewPager so its dots track the
        // current page.
        indicator.attachToViewPager(ultraViewPager.getViewPager());
        adapter.setSelectListener(new BannerView.SelectPositionListener() {
            @Override
            public void onSelectClick(int position) {
                HomeMainBean.CoverBean coverBean = coverBeanList.get(position);
                int type = DataConversionUtil.parseInteger(coverBean.type);
                // Covers with modeltype "2" use the full set of targets. Types 6, 7 and 8 open
                // fixed screens and need no params, while types 1, 2, 3 and 5 need a non-empty
                // params value, passed on as an id or url. For example, type 2 with params "15"
                // opens HotBookDetailActivity with type 0 and id "15". Type 4 and unknown types do
                // nothing.
                if ("2".equals(coverBean.modeltype)) {
                    if (type == 6) {
                        skip("type", 1, FragmentBaseActivity.class);
                    } else if (type == 7) {
                        skip("type", 2, FragmentBaseActivity.class);
                    } else if (type == 8) {
                        skip("position", 1, MainActivity.class);
                    } else {
                        // Every remaining type uses params as its target, so a cover without
                        // params is ignored.
                        if (TextUtils.isEmpty(coverBean.params)) {
                            return;
                        }
                        if (type == 1) {
                            String[] keys = new String[]{"type", "id"};
                            Serializable[] values = new Serializable[]{1, coverBean.params};
                            skip(keys, values, HotBookDetailActivity.class);
                        } else if (type == 2) {
                            String[] keys = new String[]{"type", "id"};
                            Serializable[] values = new Serializable[]{0, coverBean.params};
                            skip(keys, values, HotBookDetailActivity.class);
                        } else if (type == 3) {
                            skip("id", coverBean.params, TeacherDetailActivity.class);
                        } else if (type == 5) {
                            skip("url", coverBean.params, ActionUrlActivity.class);
                        }
                    }
                } else {
                    // Other model types only handle type 5, and only when params holds a url.
                    if (type == 5) {
                        if (!TextUtils.isEmpty(coverBean.params)) {
                            skip("url", coverBean.params, ActionUrlActivity.class);
                        }
                    }
                }
            }
        });
    }

    private void initNews(SuperViewHolder holder, int viewType, int layoutPosition, final Integer item) {
        ViewFlipper viewFlipper = holder.findViewById(R.id.viewFilpper);
        // The news row reads the list stored under its view type, key 1.
        List<HomeMainBean.NewBean> newList = (List<HomeMainBean.NewBean>) mMap.get(viewType);
        addNewsItem(viewFlipper, newList);
    }

    private void addNewsItem(ViewFlipper viewFlipper, final List<HomeMainBean.NewBean> newList) {
        // Clearing first keeps a rebound row from stacking a second copy of every headline in the
        // flipper.
        viewFlipper.removeAllViews();
        for (int i = 0; i < newList.size(); i++) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.layout_home_main_news_viewflipper_item, null);
            TextView tvNews = view.findViewById(R.id.tvNews);
            tvNews.setText(newList.get(i).title);
            viewFlipper.addView(view);
            // The loop index is copied to a final local so the anonymous listener can use it; each
            // headline then opens its own url in ActionUrlActivity.
            final int finalI = i;
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    skip("url", newList.get(finalI).url, ActionUrlActivity.class);
                }
            });
        }
    }

    private void initCategory(SuperViewHolder holder, int viewType, int layoutPosition, final Integer item) {
        RecyclerView recyclerView = holder.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new GridLayoutManager(mContext, 5));
        // The list comes from mMap key 0. Taps are dispatched on the same type strings as in
        // initContent, reading a NavBean instead of a ContentBean.
        final HomeMainCategoryAdapter categoryAdapter = new HomeMainCategoryAdapter(mContext, (List<HomeMainBean.NavBean>) mMap.get(viewType));
        recyclerView.setAdapter(categoryAdapter);
        categoryAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View itemView, int viewType, int layoutPosition) {
                HomeMainBean.NavBean navItem = categoryAdapter.getItem(layoutPosition);
                String type = navItem.type;
                if ("1".equals(type)) {
                    if (HomeLoginUtils.isLogin(mContext)) {
                        skip(MicrolectureActivity.class);
                    }
                } else if ("2".equals(type)) {
                    skip(MainActivity.class);
                } else if ("3".equals(type)) {
                    TurnThirdAPPUtil.turnToThirdAppStore(mContext, "com.taobao.taobao",
                            "taobao://shop.m.taobao.com/shop/shop_index.htm?shopId=110686782",
                            "https://shop110686782.m.taobao.com");
                } else if ("4".equals(type)) {
                    TurnThirdAPPUtil.turnToThirdAppStore(mContext, "com.jingdong.app.mall",
                            "openApp.jdMobile://virtual?params={\"category\":\"jump\",\"des\":\"jshopMain\",\"shopId\":\"10121464\",\"sourceType\":\"M_sourceFrom\",\"sourceValue\":\"dp\"}",
                            "https://shop.m.jd.com/?shopId=10121464");
                } else if ("5".equals(type)) {
                    TurnThirdAPPUtil.turnToThirdAppStore(mContext, "com.xunmeng.pinduoduo",
                            "pinduoduo://com.xunmeng.pinduoduo/mall_page.html?mall_id=983157508",
                            "https://mobile.yangkeduo.com/mall_page.html?mall_id=983157508");
                } else if ("6".equals(type)) {
                    if (!HomeLoginUtils.isLogin(mContext)) {
                        return;
                    }
                    if (!TextUtils.isEmpty(SPUtil.getShareStringData("SP_CLASS_CHILD_ID"))) {
                        skip(SGChoosePointActivity.class);
                    } else {
                        skip(SGChooseSubjectActivity.class);
                    }
                }
            }
        });
    }

    /**
     * Every skip overload starts cls from mContext; they differ only in which extras they add.
     */
    private void skip(Class<?> cls) {
        Intent intent = new Intent();
        intent.setClass(mContext, cls);
        mContext.startActivity(intent);
    }

    private void skip(String key, int value, Class<?> cls) {
        Intent intent = new Intent();
        intent.setClass(mContext, cls);
        // An empty or null key starts the activity with no extra.
        if (!TextUtils.isEmpty(key)) {
            intent.putExtra(key, value);
        }
        mContext.startActivity(intent);
    }

    private void skip(String key, String value, Class<?> cls) {
        Intent intent = new Intent();
        intent.setClass(mContext, cls);
        if (!TextUtils.isEmpty(key)) {
            intent.putExtra(key, value);
        }
        mContext.startActivity(intent);
    }

    private void skip(String[] keys, Serializable[] values, Class<?> cls) {
        Intent intent = new Intent();
        intent.setClass(mContext, cls);

        // Keys and values are read in pairs by index, so values must be at least as long as keys.
        // A pair is skipped when its key is empty or its value is null.
        for (int i = 0; i < keys.length; i++) {
            String key = keys[i];
            Serializable value = values[i];
            if (!TextUtils.isEmpty(key) && value != null) {
                intent.putExtra(key, value);
            }
        }
        mContext.startActivity(intent);
    }
}
