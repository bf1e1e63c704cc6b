/*
 * Builds the home screen as a vertical list of sections. Each list entry is an Integer that is
 * itself the view type, so the data list only decides which sections appear and in what order.
 * Section contents come from one BQHomeTotalBean, which replaceAllData stores before replacing the
 * list. onBind reads that bean for every section except the certificate entry, so the bean must be
 * set before those sections bind. Course, exercise and news sections build tab pages as child
 * fragments of the host fragment and attach them to a ViewPager tied to a SlidingTabLayout, while
 * clicks on adverts, tips and entry images are passed to BQSkipUtils or BQActivitySkipUtil for
 * navigation.
 */
package com.zaldatra.wskj.brushquestions.adapter;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.SlidingTabLayout;
import com.google.gson.Gson;
import com.tmall.ultraviewpager.UltraViewPager;
import com.zaldatra.wskj.R;
import com.zaldatra.wskj.activity.ActionUrlActivity;
import com.zaldatra.wskj.adapter.UltraViewPagerAdapter;
import com.zaldatra.wskj.brushquestions.Utils.BQActivitySkipUtil;
import com.zaldatra.wskj.brushquestions.Utils.BQSkipUtils;
import com.zaldatra.wskj.brushquestions.Utils.ImageGlideUtil;
import com.zaldatra.wskj.brushquestions.bean.BQHomeTotalBean;
import com.zaldatra.wskj.brushquestions.fragment.BQHomeMainFreeFragment;
import com.zaldatra.wskj.brushquestions.fragment.BQHomeMainNewsFragment;
import com.zaldatra.wskj.request.HomeClickRequest;
import com.zaldatra.wskj.util.DensityUtil;
import com.zaldatra.wskj.util.FragmentUtil;
import com.zaldatra.wskj.view.BannerView;
import com.zaldatra.wskj.view.MyFragmentStatePagerAdapter;
import com.zaldatra.wskj.vocational_education.bean.VEExamNewsInstanceBean;
import com.wzh.viewpager.indicator.UIndicator;

import java.util.ArrayList;
import java.util.List;

import org.byteam.superadapter.SimpleMulItemViewType;
import org.byteam.superadapter.SuperAdapter;
import org.byteam.superadapter.internal.SuperViewHolder;

public class BQHomeMainAdapter extends SuperAdapter<Integer> {
    /**
     * View-type codes; the values 0 to 6 are the Integers placed in the data list.
     */
    public static final int BQ_HOME_MAIN_COUNTDOWN = 0;
    public static final int BQ_HOME_MAIN_FREE_COURSE = 1;
    public static final int BQ_HOME_MAIN_FREE_EXERCISE = 2;
    public static final int BQ_HOME_MAIN_ADVERT = 3;
    public static final int BQ_HOME_MAIN_ADVERT_SINGLE = 4;
    public static final int BQ_HOME_MAIN_NEWS = 5;
    public static final int CERTIFICATE_ENTER = 6;


    /**
     * Set by replaceAllData and null until then; every section except CERTIFICATE_ENTER
     * dereferences it while binding.
     */
    private BQHomeTotalBean mBQHomeBean;
    /**
     * Host fragment whose child FragmentManager owns the tab page fragments built in onBind.
     */
    private Fragment mFragment;
    /**
     * Shared read-tracker that greys out countdown tips already opened; here it is keyed by the
     * tip's info text.
     */
    private VEExamNewsInstanceBean mVEExamNewsInstanceBean;
    /**
     * Passed to typeSkip when an advert is clicked.
     */
    private BQSkipUtils.BQSkipSelectListener mSkipListener;
    /**
     * Handed to every free course or exercise page fragment through setData.
     */
    private BQSkipUtils.BQSkipSelectVideoHasAdvertListener mVideoListener;

    public BQHomeMainAdapter(Context context, List<Integer> datas, Fragment fragment, BQSkipUtils.BQSkipSelectListener skipListener, BQSkipUtils.BQSkipSelectVideoHasAdvertListener listener) {
        super(context, datas, new SimpleMulItemViewType<Integer>() {
            @Override
            public int getItemViewType(int position, Integer item) {
                // The Integer item is returned unchanged as the view type, so a list like [6, 0,
                // 3, 5] yields certificate entry, countdown, advert banner and news sections in
                // that order.
                return item;
            }

            @Override
            public int getLayoutId(int viewType) {
                if (viewType == BQ_HOME_MAIN_COUNTDOWN) {
                    return R.layout.layout_home_main_countdown_item;
                } else if (viewType == BQ_HOME_MAIN_FREE_COURSE) {
                    return R.layout.layout_home_main_free_item;
                } else if (viewType == BQ_HOME_MAIN_FREE_EXERCISE) {
                    return R.layout.layout_home_main_free_exercise_item;
                } else if (viewType == BQ_HOME_MAIN_ADVERT) {
                    return R.layout.layout_home_main_advert_item;
                } else if (viewType == BQ_HOME_MAIN_ADVERT_SINGLE) {
                    return R.layout.layout_home_main_single_advert_item;
                } else if (viewType == BQ_HOME_MAIN_NEWS) {
                    return R.layout.layout_home_main_news_item;
                } else if (viewType == CERTIFICATE_ENTER){
                    return R.layout.layout_certificate_home_enter;
                }
                // Any value outside 0 to 6 gets layout id 0.
                return 0;
            }
        });

        mFragment = fragment;
        mVEExamNewsInstanceBean = VEExamNewsInstanceBean.getInstance();
        mSkipListener = skipListener;
        mVideoListener = listener;
    }

    public void replaceAllData(List<Integer> datas, BQHomeTotalBean bean) {
        // The bean is stored before replaceAll so any rebind caused by the new list reads the new
        // bean rather than the previous one.
        mBQHomeBean = bean;
        replaceAll(datas);
    }

    @Override
    public void onBind(SuperViewHolder holder, final int viewType, int layoutPosition, Integer item) {
        if(viewType == CERTIFICATE_ENTER){
            final ImageView courseView = holder.findViewById(R.id.imgCourseEnter);
            final ImageView examView = holder.findViewById(R.id.imgExamEnter);
            //计算出控件的高与宽
            int mWidth = (DensityUtil.getScreenWidth(mContext) - DensityUtil.dp2px(mContext, 36)) / 2;
            // Two images share one row: each is half of the screen width less 36dp, with a 476:228
            // aspect. On a 1080px screen at density 3, (1080 - 108) / 2 = 486 wide and 486 * 228 /
            // 476 = 232 high after integer division.
            int mHeight = mWidth * 228 / 476;
            LinearLayout.LayoutParams courseParams =
                    (LinearLayout.LayoutParams) courseView.getLayoutParams();
            // Both params objects are edited in place; they must be LinearLayout params or the
            // casts above throw ClassCastException.
            courseParams.width = mWidth;
            courseParams.height = mHeight;
            LinearLayout.LayoutParams examParams =
                (LinearLayout.LayoutParams) examView.getLayoutParams();
            examParams.width = mWidth;
            examParams.height = mHeight;
            // The left image opens the vocational education entry and the right one opens brush
            // questions.
            courseView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    BQSkipUtils.skipVocationalEducation(mContext);
                }
            });

            examView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    BQSkipUtils.skipBrushQuestion(mContext);
                }
            });
        }else if (viewType == BQ_HOME_MAIN_COUNTDOWN) {
            ViewFlipper viewFlipper = holder.findViewById(R.id.viewFilpper);
            // addNewsItem clears the flipper before filling it, so after the three passes it holds
            // one view per exam tip, not three.
            for (int i = 0; i < 3; i++) {
                addNewsItem(viewFlipper, R.layout.layout_home_main_countdown_child_item, mBQHomeBean.exams);
            }
        } else if (viewType == BQ_HOME_MAIN_FREE_COURSE || viewType == BQ_HOME_MAIN_FREE_EXERCISE) {
            // The course and exercise sections share one path; only the icon, indicator color,
            // pager id, title and source list differ by view type.
            int drawable;
            int color;
            ViewPager viewPager;
            String title;
            if (viewType == BQ_HOME_MAIN_FREE_COURSE) {
                drawable = R.mipmap.icon_bq_free_course_label;
                color = R.color.tab_course_line;
                viewPager = holder.findViewById(R.id.vpFree);
                title = "免费课程";
            } else {
                drawable = R.mipmap.icon_bq_free_exercise;
                color = R.color.tab_exercise_line;
                viewPager = holder.findViewById(R.id.vpFreeEx);
                title = "免费练习";
            }
            TextView textView = holder.findViewById(R.id.tvFree);
            textView.setText(title);
            textView.setCompoundDrawablesRelativeWithIntrinsicBounds(mContext.getResources().getDrawable(drawable), null, null, null);
            SlidingTabLayout commentTabs = holder.findViewById(R.id.tlFree);
            commentTabs.setIndicatorColor(mContext.getResources().getColor(color));


            // Pager height follows a 332:190 card at half the screen width minus 36dp, plus 10dp.
            // With a 486px card width at density 3 that is 486 * 190 / 332 = 278, plus 30, giving
            // 308.
            int mWidth = (DensityUtil.getScreenWidth(mContext) - DensityUtil.dp2px(mContext, 36)) / 2;
            int mHeight = mWidth * 190 / 332 + DensityUtil.dp2px(mContext, 10);

            LinearLayout.LayoutParams layoutParams =
                    (LinearLayout.LayoutParams) viewPager.getLayoutParams();
            layoutParams.height = mHeight;
            viewPager.setLayoutParams(layoutParams);
            // Saving is turned off so the pager does not save and restore its own state with the
            // view hierarchy; its pages are rebuilt on every bind instead.
            viewPager.setSaveEnabled(false);


            final List<String> titles = new ArrayList<>();
            final List<Fragment> fragments = new ArrayList<>();

            // Filled from curs_cats or practice_cats depending on the section.
            List<BQHomeTotalBean.BQFreeBean> freeBeans = new ArrayList<>();
            if (viewType == BQ_HOME_MAIN_FREE_COURSE) {
                freeBeans.addAll(mBQHomeBean.curs_cats);
            } else {
                freeBeans.addAll(mBQHomeBean.practice_cats);
            }


            // One tab per category: the tab title is tagsub, and the page fragment receives the
            // view type, the video listener and the category's list as a JSON string under the key
            // data.
            for (int i = 0; i < freeBeans.size(); i++) {
                titles.add(freeBeans.get(i).tagsub);
                BQHomeMainFreeFragment fragment = new BQHomeMainFreeFragment();
                fragment.setData(viewType, mVideoListener);
                FragmentUtil.putSerializable(fragment, "data", new Gson().toJson(freeBeans.get(i).list));
                fragments.add(fragment);
            }


            // New fragments are built on every bind and attached through the host fragment's
            // child FragmentManager.
            MyFragmentStatePagerAdapter fragmentPagerAdapter = new MyFragmentStatePagerAdapter(mFragment.getChildFragmentManager()) {
                @Override
                public Fragment getItem(int position) {
                    return fragments.get(position);
                }

                @Override
                public int getCount() {
                    // titles and fragments are filled in the same loop, so this count also matches
                    // the fragment list.
                    return titles == null ? 0 : titles.size();
                }

                @Override
                public CharSequence getPageTitle(int position) {
                    return titles.get(position);
                }
            };
            viewPager.setAdapter(fragmentPagerAdapter);
            // Tab titles are passed as an array in the same order as the pages.
            commentTabs.setViewPager(viewPager, titles.toArray(new String[titles.size()]));

        } else if (viewType == BQ_HOME_MAIN_ADVERT_SINGLE) {
            ImageView imageView = holder.findViewById(R.id.imgAdvert);
            // Only the first waist_advs entry is shown and clicked, so the list must hold at least
            // one entry.
            ImageGlideUtil.setDefaultBannerImage(mContext, imageView, mBQHomeBean.waist_advs.get(0).img);
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Records a click for the entry's pagetag_id before navigating.
                    HomeClickRequest.homeClickAdd(mBQHomeBean.waist_advs.get(0).pagetag_id);
                    BQSkipUtils.typeSkip(mContext, mBQHomeBean.waist_advs.get(0), mSkipListener);
                }
            });
        } else if (viewType == BQ_HOME_MAIN_ADVERT) {
            List<BQHomeTotalBean.BQHomeAdvBean> list = mBQHomeBean.waist_advs;
            UltraViewPager  ultraViewPager = holder.findViewById(R.id.ultraViewPager);
            UIndicator indicator = holder.findViewById(R.id.indicator);
            List<String> urls = new ArrayList<>();
            // Banner pages show the image of every waist_advs entry in list order, so page index i
            // maps to list entry i.
            for (int i = 0; i < list.size(); i++) {
                urls.add(list.get(i).img);
            }
            UltraViewPagerAdapter adapter = new UltraViewPagerAdapter(mContext, urls, 0);
            ultraViewPager.setAdapter(adapter);
            indicator.attachToViewPager(ultraViewPager.getViewPager());
            adapter.setSelectListener(new BannerView.SelectPositionListener() {
                @Override
                public void onSelectClick(int position) {
                    // The entry is looked up by the banner's current page, and the click is
                    // recorded before typeSkip navigates.
                    HomeClickRequest.homeClickAdd(list.get(ultraViewPager.getCurrentItem()).pagetag_id);
                    BQSkipUtils.typeSkip(mContext, list.get(ultraViewPager.getCurrentItem()), mSkipListener);
                }
            });
        } else if (viewType == BQ_HOME_MAIN_NEWS) {
            ViewPager viewPager = holder.findViewById(R.id.viewPager);
            viewPager.setId(viewType);
            SlidingTabLayout commentTabs = holder.findViewById(R.id.tablayout);
            List<String> titles = new ArrayList<>();
            List<Fragment> fragments = new ArrayList<>();
            // Tabs and an adapter are set only when cats has entries; a null or empty cats list
            // leaves the pager without a new adapter.
            if (mBQHomeBean.cats != null && mBQHomeBean.cats.size() > 0) {
                for (BQHomeTotalBean.BQHomeCatBean catBean : mBQHomeBean.cats) {
                    titles.add(catBean.cat_name);
                    BQHomeMainNewsFragment newsFragment = new BQHomeMainNewsFragment();
                    // Each news page gets its category id under the key id.
                    FragmentUtil.putString(newsFragment, "id", catBean.cat_id);
                    fragments.add(newsFragment);
                }
                MyFragmentStatePagerAdapter fragmentPagerAdapter = new MyFragmentStatePagerAdapter(mFragment.getChildFragmentManager()) {
                    @Override
                    public Fragment getItem(int position) {
                        return fragments.get(position);
                    }

                    @Override
                    public int getCount() {
                        return titles == null ? 0 : titles.size();
                    }

                    @Override
                    public CharSequence getPageTitle(int position) {
                        return titles.get(position);
                    }
                };
                viewPager.setAdapter(fragmentPagerAdapter);
                commentTabs.setViewPager(viewPager, titles.toArray(new String[titles.size()]));
            }
        }
    }


    private void addNewsItem(ViewFlipper viewFlipper, int viewRes, List<BQHomeTotalBean.BQExamTipBean> beans) {
        // Clears earlier tip views so repeated calls do not stack duplicates.
        viewFlipper.removeAllViews();
        for (int i = 0; i < beans.size(); i++) {
            BQHomeTotalBean.BQExamTipBean tipBean = beans.get(i);
            // Inflated with a null parent and added to the flipper afterwards.
            View tipView = LayoutInflater.from(mContext).inflate(viewRes, null);
            TextView tvContent = tipView.findViewById(R.id.tvContent);
            ImageView imgLabel = tipView.findViewById(R.id.imgLabel);
            tvContent.setText(tipBean.info);
            // A tip whose info text was opened before is drawn in the title_tip color, and the
            // others in color_new_title.
            if (mVEExamNewsInstanceBean.hasRead(tipBean.info)) {
                tvContent.setTextColor(mContext.getResources().getColor(R.color.title_tip));
            } else {
                tvContent.setTextColor(mContext.getResources().getColor(R.color.color_new_title));
            }
            viewFlipper.addView(tipView);
            // The tip type picks the label: 3 is a tip, 1 and 2 are countdowns, 4 is news. Any
            // other type keeps the layout's default label and the plain info text set above.
            if (tipBean.type == 3) {
                imgLabel.setImageResource(R.mipmap.icon_exam_tip_label);
                tvContent.setText(tipBean.info);
            } else if (tipBean.type == 1 || tipBean.type == 2) {
                imgLabel.setImageResource(R.mipmap.icon_exam_countdown_label);
                // Countdown text appends the day count in bold monospace and the day unit; for
                // info X and day 30 the HTML is X  <font ><b><tt>30</tt></b></font>  天.
                tvContent.setText(Html.fromHtml(tipBean.info + "  " + "<font ><b><tt>" + tipBean.day + "</tt></b></font>" + "  天"));
            } else if (tipBean.type == 4) {
                imgLabel.setImageResource(R.mipmap.icon_exam_news_label);
                tvContent.setText(tipBean.info);
            }
            tipView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Only tips with a non-empty article_url react. The text turns to the read
                    // color at once, the info text is recorded as read, and ActionUrlActivity
                    // opens with the link under the extra key url.
                    if (!TextUtils.isEmpty(tipBean.article_url)) {
                        tvContent.setTextColor(mContext.getResources().getColor(R.color.title_tip));
                        mVEExamNewsInstanceBean.addRead(tipBean.info);
                        BQActivitySkipUtil.skip(mContext, "url", tipBean.article_url, ActionUrlActivity.class);
                    }
                }
            });
        }
    }
}
