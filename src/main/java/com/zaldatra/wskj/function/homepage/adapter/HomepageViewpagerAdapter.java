/*
 * Supplies ViewPager pages that each show a video cover at 16:9 height and, for the recommand
 * type, an embedded list of news rows. Every page inflates the same layout, and the cover height
 * is computed once in the constructor from the screen width. instantiateItem adds each page to the
 * container and destroyItem removes it, with the inflated view itself serving as the page key. The
 * page count follows mData, but page content does not read any mData entries.
 */
package com.zaldatra.wskj.function.homepage.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;

import com.zaldatra.wskj.R;
import com.zaldatra.wskj.brushquestions.Utils.ImageGlideUtil;
import com.zaldatra.wskj.function.homepage.bean.child.HomeDataChildBean;
import com.zaldatra.wskj.util.ScreenUtils;

import java.util.ArrayList;
import java.util.List;

public class HomepageViewpagerAdapter extends PagerAdapter {

    private Context mContext;
    private List<String> mData;
    private HomepageChildAdapter.Type mType;
    private int m169Height;

    public HomepageViewpagerAdapter(Context context, HomepageChildAdapter.Type type, List<String> data) {
        mContext = context;
        mType = type;
        mData = data;
        // Computed as width × 9 / 16 in integer maths. For example, a 1080 px screen gives 9720 /
        // 16 = 607.5, which truncates to 607 px.
        m169Height = ScreenUtils.getWidth(context) * 9 / 16;
    }

    @Override
    public int getCount() {
        return mData == null ? 0 : mData.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_homepage_set_meal_child, null);
        RelativeLayout rlVideo = (RelativeLayout) view.findViewById(R.id.rlVideo);
        RelativeLayout.LayoutParams vlp = (RelativeLayout.LayoutParams) rlVideo.getLayoutParams();
        // The height is written into the existing layout params object, so it takes effect once
        // the view is added to the container and laid out.
        vlp.height = m169Height;

        ImageView imgVideo = (ImageView) view.findViewById(R.id.imgVideo);
        // Every page loads this same fixed cover URL, whatever its position.
        String imgUrl = "https://img0.baidu.com/it/u=3157976743,1480608591&fm=253&fmt=auto&app=138&f=JPEG?w=889&h=500";
        ImageGlideUtil.setImage(mContext, imgVideo, imgUrl);
        ImageView imgVideoPlay = (ImageView) view.findViewById(R.id.imgVideoPlay);

        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
        recyclerView.setNestedScrollingEnabled(false);
        // Only the recommand type fills the list. For other types the RecyclerView gets no layout
        // manager or adapter and shows nothing.
        if (mType == HomepageChildAdapter.Type.recommand) {
            recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
            List<HomeDataChildBean> list = new ArrayList<>();
            // Three empty HomeDataChildBean rows are added and then handed, with the flag true, to
            // HomepageChildNewsAdapter.
            for (int i = 0; i < 3; i++) {
                list.add(new HomeDataChildBean());
            }
            HomepageChildNewsAdapter adapter = new HomepageChildNewsAdapter(mContext, list, true);
            recyclerView.setAdapter(adapter);
        }
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Removes the view that instantiateItem returned for this position.
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Pages are keyed by their own view, so matching is by identity.
        return view == object;
    }
}
