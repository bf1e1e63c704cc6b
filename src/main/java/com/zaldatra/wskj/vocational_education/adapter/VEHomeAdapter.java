/*
 * Binds a multi-type home-screen list in which each data item is just an integer row-type code,
 * and all row content comes from one VEHomeTotalBean held in the adapter. setData stores that
 * bean, fixes the flash-sale end time on the elapsed-realtime clock and replaces the row list.
 * onBind then sends each row to its own init method, which fills that row's views from the bean.
 * Row taps open activities directly or are handed to the VEHomeListener and BQSkipSelectListener
 * supplied by the host. The flash-sale row owns the single countdown timer and removes its own row
 * when the countdown ends.
 */
package com.zaldatra.wskj.vocational_education.adapter;

import android.app.Activity;
import android.content.Context;
import android.os.CountDownTimer;
import android.os.SystemClock;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tmall.ultraviewpager.UltraViewPager;
import com.zaldatra.wskj.R;
import com.zaldatra.wskj.activity.ActionUrlActivity;
import com.zaldatra.wskj.adapter.UltraViewPagerAdapter;
import com.zaldatra.wskj.brushquestions.Utils.BQActivitySkipUtil;
import com.zaldatra.wskj.brushquestions.Utils.BQSkipUtils;
import com.zaldatra.wskj.brushquestions.Utils.ImageGlideUtil;
import com.zaldatra.wskj.brushquestions.activity.BQMyOrderListActivity;
import com.zaldatra.wskj.brushquestions.activity.BQTeacherDetailActivity;
import com.zaldatra.wskj.brushquestions.activity.BQTeacherListActivity;
import com.zaldatra.wskj.brushquestions.bean.BQHomeTotalBean;
import com.zaldatra.wskj.util.DataUtils;
import com.zaldatra.wskj.util.DensityUtil;
import com.zaldatra.wskj.util.HomeLoginUtils;
import com.zaldatra.wskj.util.SpacesItemDecoration;
import com.zaldatra.wskj.view.BannerView;
import com.zaldatra.wskj.vocational_education.activity.VEActivationActivity;
import com.zaldatra.wskj.vocational_education.activity.VEDailyTaskActivity;
import com.zaldatra.wskj.vocational_education.activity.VEExamNewsActivity;
import com.zaldatra.wskj.vocational_education.activity.VEExamReminderActivity;
import com.zaldatra.wskj.vocational_education.activity.VEMyClassNoBuyActivity;
import com.zaldatra.wskj.vocational_education.activity.VEMyDataActivity;
import com.zaldatra.wskj.vocational_education.bean.VEHomeTotalBean;
import com.zaldatra.wskj.vocational_education.bean.VEModelBean;
import com.wzh.viewpager.indicator.UIndicator;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.byteam.superadapter.OnItemClickListener;
import org.byteam.superadapter.SimpleMulItemViewType;
import org.byteam.superadapter.SuperAdapter;
import org.byteam.superadapter.internal.SuperViewHolder;

/**
 * Each element of the list is a TYPE_ constant, so the list decides only the order and presence of
 * rows; a code can appear more than once, but every copy binds the same bean data.
 */
public class VEHomeAdapter extends SuperAdapter<Integer> {
    /**
     * Shared by every init method; setData must run before any row binds, or the binders
     * dereference null.
     */
    private VEHomeTotalBean mHomeTotalBean;
    /**
     * Only one countdown exists at a time: each flash-sale bind cancels the previous timer before
     * starting a new one.
     */
    private CountDownTimer mTimer;
    // When the flash sale ends, on the elapsedRealtime clock: top_adv.second counts from the fetch.
    private long mFlashSaleEnd;
    private BQSkipUtils.BQSkipSelectListener mBQSkipSelectListener;
    private VEHomeListener mVEHomeListener;
    /**
     * Needed only for the category entries that start an activity for a result; setACtivity must
     * be called before such a tap.
     */
    private Activity mActivity;

    public void setACtivity(Activity activity) {
        mActivity = activity;
    }

    /**
     * Implemented by the host to handle navigation this adapter does not do itself; every call
     * site checks that the listener is non-null.
     */
    public interface VEHomeListener {
        void skipAllFunction();

        void skipSecondUnderstand(String title);

        void skip15Min(String title);

        void skipPKExam(String title);

        void skipPaperList(int id, String title);

        void skipQuestionBank();

        void skipFlashSale(BQHomeTotalBean.BQHomeAdvBean bean);

    }

    /**
     * The view-type callback returns the item unchanged, so the row-type codes double as
     * RecyclerView view types.
     */
    public VEHomeAdapter(Context context, List<Integer> data, BQSkipUtils.BQSkipSelectListener bqSkipSelectListener, VEHomeListener listener) {
        super(context, data, new SimpleMulItemViewType<Integer>() {
            @Override
            public int getItemViewType(int position, Integer item) {
                return item;
            }

            @Override
            public int getLayoutId(int viewType) {
                // Maps each row-type code to its layout; the order of checks does not matter
                // because the codes are distinct.
                if (viewType == TYPE_BANNER) {
                    return R.layout.layout_ve_home_banner;
                } else if (viewType == TYPE_COUNTDOWN) {
                    return R.layout.layout_ve_home_countdown;
                } else if (viewType == TYPE_CATEGORY) {
                    return R.layout.layout_ve_home_category;
                } else if (viewType == TYPE_FLASH_SALE) {
                    return R.layout.layout_ve_home_flash_sale;
                } else if (viewType == TYPE_COURSE) {
                    return R.layout.layout_ve_home_course;
                } else if (viewType == TYPE_EXERCISE) {
                    return R.layout.layout_ve_home_exercise;
                } else if (viewType == TYPE_TEACHER) {
                    return R.layout.layout_ve_home_teacher;
                } else if (viewType == TYPE_NEWS) {
                    return R.layout.layout_ve_home_news;
                }
                // Any code outside 0 to 7 gets layout id 0, which no layout resource has.
                return 0;
            }
        });
        mBQSkipSelectListener = bqSkipSelectListener;
        mVEHomeListener = listener;
    }

    /**
     * Values stored in the data list; onBind, getLayoutId and updateNewsReadState all compare
     * against them.
     */
    public static final int TYPE_BANNER = 0;
    public static final int TYPE_COUNTDOWN = 1;
    public static final int TYPE_CATEGORY = 2;
    public static final int TYPE_FLASH_SALE = 3;
    public static final int TYPE_COURSE = 4;
    public static final int TYPE_EXERCISE = 5;
    public static final int TYPE_TEACHER = 6;
    public static final int TYPE_NEWS = 7;

    /**
     * Stores the bean before replaceAll so rows rebound by the replacement already read the new
     * data.
     */
    public void setData(List<Integer> data, VEHomeTotalBean bean) {
        mHomeTotalBean = bean;
        // With no top_adv the end stays 0, which makes any later countdown duration negative.
        mFlashSaleEnd = bean.top_adv == null ? 0 : SystemClock.elapsedRealtime() + 1000L * bean.top_adv.second;
        replaceAll(data);
    }

    /**
     * Rebinds only the first news row, which builds a new VEHomeNewsAdapter from the current
     * articles list; if no news row exists nothing happens.
     */
    public void updateNewsReadState() {
        if (mData != null && mData.contains(TYPE_NEWS)) {
            for (int i = 0; i < mData.size(); i++) {
                if (mData.get(i) == TYPE_NEWS) {
                    notifyItemChanged(i);
                    return;
                }
            }
        }
    }

    /**
     * Dispatches on viewType; an unknown code binds nothing, leaving whatever a recycled view last
     * showed.
     */
    @Override
    public void onBind(SuperViewHolder holder, int viewType, int layoutPosition, Integer item) {
        if (viewType == TYPE_BANNER) {
            initBanner(holder, viewType, layoutPosition, item);
        } else if (viewType == TYPE_COUNTDOWN) {
            initCountdown(holder, viewType, layoutPosition, item);
        } else if (viewType == TYPE_CATEGORY) {
            initCategory(holder, viewType, layoutPosition, item);
        } else if (viewType == TYPE_FLASH_SALE) {
            initFlashSale(holder, viewType, layoutPosition, item);
        } else if (viewType == TYPE_COURSE) {
            initCourse(holder, viewType, layoutPosition, item);
        } else if (viewType == TYPE_EXERCISE) {
            initExercise(holder, viewType, layoutPosition, item);
        } else if (viewType == TYPE_TEACHER) {
            initTeacher(holder, viewType, layoutPosition, item);
        } else if (viewType == TYPE_NEWS) {
            initNews(holder, viewType, layoutPosition, item);
        }
    }

    /**
     * The title-character strip is made INVISIBLE rather than GONE, so it still keeps its space in
     * the layout.
     */
    private void initNews(SuperViewHolder holder, int viewType, int layoutPosition, Integer item) {
        ((TextView) holder.findViewById(R.id.tvLabel)).setText("考试快讯");
        ((RecyclerView) holder.findViewById(R.id.recyclerViewText)).setVisibility(View.INVISIBLE);
        RecyclerView recyclerView = holder.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        // A new list adapter is built on every bind, so the articles shown always match the bean
        // held at that moment.
        recyclerView.setAdapter(new VEHomeNewsAdapter(mContext, mHomeTotalBean.articles));
        holder.findViewById(R.id.tvMore).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BQActivitySkipUtil.skip(mContext, VEExamNewsActivity.class);
            }
        });
    }

    /**
     * Teacher carousel: fills the four-character label strip, pages through
     * mHomeTotalBean.teachers, and links the indicator to the pager's inner ViewPager.
     */
    private void initTeacher(SuperViewHolder holder, int viewType, int layoutPosition, Integer item) {
        ((TextView) holder.findViewById(R.id.tvLabel)).setText("师资团队");
        RecyclerView recyclerText = holder.findViewById(R.id.recyclerViewText);
        recyclerText.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.HORIZONTAL, false));
        List<String> labelChars = new ArrayList<>();

        labelChars.add("顶");
        labelChars.add("尖");
        labelChars.add("师");
        labelChars.add("资");
        // Each string in labelChars is one cell of the horizontal label strip.
        recyclerText.setAdapter(new VEHomeTypeTextAdapter(mContext, labelChars));

        final UltraViewPager ultraViewPager;
        UIndicator indicator;
        ultraViewPager = holder.findViewById(R.id.ultraViewPager);
        indicator = holder.findViewById(R.id.indicator);
        VEUltraViewPagerTeacherAdapter adapter = new VEUltraViewPagerTeacherAdapter(mContext, mHomeTotalBean.teachers);
        ultraViewPager.setAdapter(adapter);
        indicator.attachToViewPager(
                ultraViewPager.getViewPager());
        holder.findViewById(R.id.tvMore).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BQActivitySkipUtil.skip(mContext, "VE_SHOP_FREOM_VE", true, BQTeacherListActivity.class);
            }
        });
        adapter.setSelectListener(new BannerView.SelectPositionListener() {
            @Override
            public void onSelectClick(int position) {
                // Uses the pager's current item rather than the position passed in, so the teacher
                // opened is the one on screen; teacher_id is passed under the key "teacher_id".
                BQActivitySkipUtil.skip(mContext, "teacher_id", mHomeTotalBean.teachers.get(ultraViewPager.getCurrentItem()).teacher_id, BQTeacherDetailActivity.class);
            }
        });
    }

    /**
     * Lays out three exercise boxes, one tall box on the left and two stacked on the right, sized
     * from the screen width, and fills them from the first three practice entries.
     */
    private void initExercise(SuperViewHolder holder, int viewType, int layoutPosition, Integer item) {
        ((TextView) holder.findViewById(R.id.tvMore)).setVisibility(View.GONE);
        ((TextView) holder.findViewById(R.id.tvLabel)).setText("智能练习");
        RecyclerView recyclerText = holder.findViewById(R.id.recyclerViewText);
        recyclerText.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.HORIZONTAL, false));
        List<String> labelChars = new ArrayList<>();

        labelChars.add("经");
        labelChars.add("典");
        labelChars.add("好");
        labelChars.add("题");
        recyclerText.setAdapter(new VEHomeTypeTextAdapter(mContext, labelChars));

        //左布局
        RelativeLayout rlLeft = holder.findViewById(R.id.rlOne);
        TextView tvLeftNum = holder.findViewById(R.id.tvOneNum);
        //右边上布局
        RelativeLayout rlRightTop = holder.findViewById(R.id.rlTwo);
        TextView tvRightTopNum = holder.findViewById(R.id.tvTwoNum);
        //右边下布局同右边上布局
        RelativeLayout rlRightBottom = holder.findViewById(R.id.rlThree);
        TextView tvRightBottomNum = holder.findViewById(R.id.tvThreeNum);
        // 可用宽度按 150:187 分给左右两侧
        int totalWidth = DensityUtil.getScreenWidth(mContext) - DensityUtil.dp2px(mContext, 38);
        // Example: totalWidth 674 gives leftWidth 674*150/337 = 300 and rightWidth 674*187/337 =
        // 374; integer division can leave up to one pixel unused.
        int leftWidth = totalWidth * 150 / 337;
        int rightWidth = totalWidth * 187 / 337;
        // Keeps the right boxes at a 187:96 aspect ratio; with rightWidth 374 this gives 192.
        int rightHeight = rightWidth * 96 / 187;
        // The left box spans both right boxes plus the 13dp gap between them, so its bottom lines
        // up with the lower right box; with rightHeight 192 it is 384 px plus 13dp.
        int leftHeight = rightHeight * 2 + DensityUtil.dp2px(mContext, 13);
        setWH(leftWidth, leftHeight, rlLeft);
        setWH(rightWidth, rightHeight, rlRightTop);
        setWH(rightWidth, rightHeight, rlRightBottom);
        // The left count text sits 20/205 of the left box height from its top, so it scales with
        // the box.
        int leftNumTop = leftHeight * 20 / 205;
        RelativeLayout.LayoutParams leftNumParams = (RelativeLayout.LayoutParams) tvLeftNum.getLayoutParams();
        leftNumParams.setMargins(0, leftNumTop, 0, 0);
        tvLeftNum.setLayoutParams(leftNumParams);
        setExerciseNumHeight(tvRightTopNum, rightHeight);
        setExerciseNumHeight(tvRightBottomNum, rightHeight);
        ImageView ivLeft = holder.findViewById(R.id.imgOne);
        ImageView ivRightTop = holder.findViewById(R.id.imgTwo);
        ImageView ivRightBottom = holder.findViewById(R.id.imgThree);
        // practice must hold at least three entries; with fewer, get throws while binding.
        ImageGlideUtil.setImage(mContext, ivLeft, mHomeTotalBean.practice.get(0).img);
        ImageGlideUtil.setImage(mContext, ivRightTop, mHomeTotalBean.practice.get(1).img);
        ImageGlideUtil.setImage(mContext, ivRightBottom, mHomeTotalBean.practice.get(2).img);
        TextView leftName = holder.findViewById(R.id.tvOneName);
        TextView rightTopName = holder.findViewById(R.id.tvTwoName);
        TextView rightBottomName = holder.findViewById(R.id.tvThreeName);
        RelativeLayout.LayoutParams leftNameParams = (RelativeLayout.LayoutParams) leftName.getLayoutParams();
        // The left title sits above the bottom edge by 23/205 of the box height.
        leftNameParams.setMargins(0, 0, 0, leftHeight * 23 / 205);
        leftName.setLayoutParams(leftNameParams);

        RelativeLayout.LayoutParams rightTopNameParams = (RelativeLayout.LayoutParams) rightTopName.getLayoutParams();
        // Both right titles use the same offsets, 14/187 of the width from the left and 28/97 of
        // the height from the top.
        rightTopNameParams.setMargins(rightWidth * 14 / 187, rightHeight * 28 / 97, 0, 0);
        rightTopName.setLayoutParams(rightTopNameParams);

        RelativeLayout.LayoutParams rightBottomNameParams = (RelativeLayout.LayoutParams) rightBottomName.getLayoutParams();
        rightBottomNameParams.setMargins(rightWidth * 14 / 187, rightHeight * 28 / 97, 0, 0);
        rightBottomName.setLayoutParams(rightBottomNameParams);

        leftName.setText(mHomeTotalBean.practice.get(0).title);
        tvLeftNum.setText(mHomeTotalBean.practice.get(0).people_num + "人在参与");
        rightTopName.setText(mHomeTotalBean.practice.get(1).title);
        tvRightTopNum.setText(mHomeTotalBean.practice.get(1).people_num + "人在参与");
        rightBottomName.setText(mHomeTotalBean.practice.get(2).title);
        tvRightBottomNum.setText(mHomeTotalBean.practice.get(2).people_num + "人在参与");


        // Without a listener the three boxes get no click handlers, so taps do nothing.
        if (mVEHomeListener != null) {
            rlLeft.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // HomeLoginUtils.isLogin gates the first two boxes; when it returns false the
                    // tap is dropped.
                    if (HomeLoginUtils.isLogin(mContext)) {
                        mVEHomeListener.skipPKExam(mHomeTotalBean.practice.get(0).title);
                    }
                }
            });
            rlRightTop.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (HomeLoginUtils.isLogin(mContext)) {
                        mVEHomeListener.skipPaperList(347, mHomeTotalBean.practice.get(1).title);
                    }
                }
            });
            rlRightBottom.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The question-bank box has no login check, unlike the other two.
                    mVEHomeListener.skipQuestionBank();
                }
            });
        }

    }

    /**
     * Puts a count text 64/97 of the box height below the box top; for a 192 px box that is 126
     * px.
     */
    private void setExerciseNumHeight(TextView tvNum, int height) {
        int topNum = height * 64 / 97;
        RelativeLayout.LayoutParams numParams = (RelativeLayout.LayoutParams) tvNum
                .getLayoutParams();
        numParams.setMargins(0, topNum, 0, 0);
        tvNum.setLayoutParams(numParams);
    }

    /**
     * Used for all three exercise boxes.
     */
    private void setWH(int w, int h, RelativeLayout box) {
        // Mutates and reassigns the existing RelativeLayout params so the parent's layout rules
        // are kept and only the size changes.
        RelativeLayout.LayoutParams boxParams = (RelativeLayout.LayoutParams) box.getLayoutParams();
        boxParams.width = w;
        boxParams.height = h;
        box.setLayoutParams(boxParams);
    }

    /**
     * Course row: fills the label strip and lists mHomeTotalBean.suit; the header's more link
     * opens the shop with the id string passed to skipToShop.
     */
    private void initCourse(SuperViewHolder holder, int viewType, int layoutPosition, Integer item) {
        ((TextView) holder.findViewById(R.id.tvMore)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BQSkipUtils.skipToShop(mContext, "87");
            }
        });
        ((TextView) holder.findViewById(R.id.tvLabel)).setText("名师精品课");
        RecyclerView recyclerText = holder.findViewById(R.id.recyclerViewText);
        recyclerText.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.HORIZONTAL, false));
        List<String> labelChars = new ArrayList<>();

        labelChars.add("高");
        labelChars.add("效");
        labelChars.add("速");
        labelChars.add("成");
        recyclerText.setAdapter(new VEHomeTypeTextAdapter(mContext, labelChars));

        RecyclerView recyclerView = holder.findViewById(R.id.recyclerView);
        // A recycled view keeps its item decorations, so tag 1 marks that the layout manager and
        // spacing have already been set and adding them again would double the spacing.
        if (recyclerView.getTag() instanceof Integer && (int) recyclerView.getTag() == 1) {
            // 已初始化过，避免重复添加分割线
        } else {
            recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
            recyclerView.addItemDecoration(new SpacesItemDecoration(
                    DensityUtil.dp2px(mContext, 10),
                    DensityUtil.dp2px(mContext, 10),
                    true));
            recyclerView.setTag(1);
        }
        // The adapter is replaced on each bind, while the one-time setup above is kept.
        recyclerView.setAdapter(new VEHomeCourseAdapter(mContext, mHomeTotalBean.suit));
    }

    /**
     * Flash-sale row: positions the time box over the banner picture once its size is known, runs
     * the countdown to mFlashSaleEnd, and routes taps by top_adv.type.
     */
    private void initFlashSale(SuperViewHolder holder, int viewType,
                               final int layoutPosition, Integer item) {
        final LinearLayout llTime = holder.findViewById(R.id.llTime);
        final RelativeLayout rlPic = holder.findViewById(R.id.rlPic);
        // The picture's size is not known during bind, so the time box offsets are applied after
        // the first layout pass.
        rlPic.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                int height = rlPic.getHeight();
                int width = rlPic.getWidth();
                // Earlier passes may report height 0; the listener stays registered until a real
                // size appears, then removes itself so the margins are set once.
                if (height > 0) {
                    rlPic.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                    // Example: a 351 x 130 px picture gives a top margin of 91 px and a right
                    // margin of 124 px.
                    int topTime = height * 91 / 130;
                    int leftTime = width * 124 / 351;
                    RelativeLayout.LayoutParams imageParams = (RelativeLayout.LayoutParams) llTime.getLayoutParams();
                    imageParams.setMargins(0, topTime, leftTime, 0);
                    llTime.setLayoutParams(imageParams);
                }
            }
        });

        final TextView tvHour = holder.findViewById(R.id.tvHour);
        final TextView tvMinute = holder.findViewById(R.id.tvMinute);
        final TextView tvSecond = holder.findViewById(R.id.tvSecond);
        // Cancelling before reassigning stops the old timer from updating views that may now
        // belong to another row.
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
        // Runs until the end the fetched top_adv.second set, so a rebind goes on from the time left,
        // and ticks once per second.
        mTimer = new CountDownTimer(mFlashSaleEnd - SystemClock.elapsedRealtime(), 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Adding one rounds the whole seconds up, so 4999 ms left shows 5 and the display
                // only reaches 0 in onFinish.
                setTime((int) (millisUntilFinished / 1000) + 1, tvHour, tvMinute, tvSecond);
            }

            @Override
            public void onFinish() {
                setTime(0, tvHour, tvMinute, tvSecond);
                // Removes the row at the position captured at bind time, so the flash sale drops
                // out of the list when time runs out.
                remove(layoutPosition);
            }
        }.start();

        ImageView imgPic = holder.findViewById(R.id.imgPic);
        // top_adv must be non-null here; setData leaves it as received.
        ImageGlideUtil.setDefaultImage(mContext, imgPic, mHomeTotalBean.top_adv.img);

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // type 206 goes to the host's skipFlashSale; every other type goes through the
                // shared typeSkip routing.
                if (mHomeTotalBean.top_adv.type == 206) {
                    if (mVEHomeListener != null) {
                        mVEHomeListener.skipFlashSale(mHomeTotalBean.top_adv);
                    }
                } else {
                    BQSkipUtils.typeSkip(mContext, mHomeTotalBean.top_adv, mBQSkipSelectListener);
                }
            }
        });
    }

    /**
     * Splits a second count into hours, minutes and seconds and writes each through
     * DataUtils.unitFormat; zero or negative input shows all zeros.
     */
    private void setTime(int totalSecond, TextView tvHour, TextView tvMinute, TextView tvSecond) {
        int hour = 0;
        int minute = 0;
        int second = 0;
        if (totalSecond > 0) {
            // Below one hour the hour stays 0; for example 125 gives minute 2 and second 5.
            if (totalSecond / 60 < 60) {
                second = totalSecond % 60;
                minute = totalSecond / 60;
            } else {
                // Example: 3725 gives hour 1, minute 3725/60%60 = 2 and second 3725-3600-120 = 5.
                hour = totalSecond / 60 / 60;
                minute = totalSecond / 60 % 60;
                second = totalSecond - hour * 3600 - minute * 60;
            }
        }
        tvHour.setText(DataUtils.unitFormat(hour));
        tvMinute.setText(DataUtils.unitFormat(minute));
        tvSecond.setText(DataUtils.unitFormat(second));
    }

    /**
     * Category grid with four columns built from model_arr; a tap runs the login gate, then
     * dispatches on the entry's type code.
     */
    private void initCategory(SuperViewHolder holder, int viewType, int layoutPosition, Integer item) {
        RecyclerView recyclerView = holder.findViewById(R.id.recyclerView);
        // Four cells per row, so model_arr entries wrap every four items.
        GridLayoutManager manager = new GridLayoutManager(mContext, 4);
        recyclerView.setLayoutManager(manager);
        final VEHomeCategoryAdapter adapter = new VEHomeCategoryAdapter(mContext, mHomeTotalBean.model_arr);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View itemView, int viewType, int position) {
                // Reads the entry from the adapter at the tapped position, so it matches what the
                // grid shows.
                VEModelBean vbm = adapter.getItem(position);
                //我的课程和考试快讯无需登录
                if (vbm.type != 6 && vbm.type != 10 && !HomeLoginUtils.isLogin(mContext)) {
                    return;
                }

                // The three listener calls skip silently when no VEHomeListener was supplied; type
                // codes not listed here do nothing after the login check.
                if (vbm.type == 1) {
                    if (mVEHomeListener != null) {
                        mVEHomeListener.skipSecondUnderstand(vbm.title);
                    }
                } else if (vbm.type == 2) { //15分钟
                    if (mVEHomeListener != null) {
                        mVEHomeListener.skip15Min(vbm.title);
                    }
                } else if (vbm.type == 3) {
                    BQActivitySkipUtil.skip(mContext, new String[]{"VE_TITLE", "isfree"}, new Serializable[]{vbm.title, 1}, VEMyDataActivity.class);
                } else if (vbm.type == 4) {
                    // Types 4 and 5 start for a result with request code 1 through mActivity, so
                    // the host Activity receives the result.
                    BQActivitySkipUtil.skipForResult(mActivity, VEActivationActivity.class, 1);
                } else if (vbm.type == 5) {
                    BQActivitySkipUtil.skipForResult(mActivity, VEDailyTaskActivity.class, 1);
                } else if (vbm.type == 6) { //我的课程
                    BQActivitySkipUtil.skip(mContext, VEMyClassNoBuyActivity.class);
                } else if (vbm.type == 7 || vbm.type == 9) { //考试时间
                    BQActivitySkipUtil.skip(mContext, VEExamReminderActivity.class);
                } else if (vbm.type == 10) { //考试快讯
                    BQActivitySkipUtil.skip(mContext, VEExamNewsActivity.class);
                } else if (vbm.type == 11) { //我的订单
                    BQActivitySkipUtil.skip(mContext, BQMyOrderListActivity.class);
                } else if (vbm.type == 100) { //全部功能
                    if (mVEHomeListener != null) {
                        mVEHomeListener.skipAllFunction();
                    }
                }
            }
        });
    }

    /**
     * Exam notice row: the icon and text depend on exam_txt.type, and a tap opens article_url when
     * it is non-empty.
     */
    private void initCountdown(SuperViewHolder holder, int viewType, int layoutPosition, Integer item) {
        final ImageView imgLabel = holder.findViewById(R.id.imgLabel);
        TextView tvInfo = holder.findViewById(R.id.tvInfo);
        // Types 1 and 2 share one branch; a type outside 1 to 4 leaves the icon and text unset, so
        // a recycled view can show old content.
        if (mHomeTotalBean.exam_txt.type == 3) {
            imgLabel.setImageResource(R.mipmap.icon_ve_label_tip);
            tvInfo.setText(mHomeTotalBean.exam_txt.info);
        } else if (mHomeTotalBean.exam_txt.type == 1
                || mHomeTotalBean.exam_txt.type == 2) {
            imgLabel.setImageResource(R.mipmap.icon_ve_countdown_label);
            // The day count is appended in bold red monospace through Html markup, followed by the
            // unit character.
            tvInfo.setText(Html.fromHtml(mHomeTotalBean.exam_txt.info + "<font color='#FB252C'><b><tt>" + mHomeTotalBean.exam_txt.day + "</tt></b></font>天"));
        } else if (mHomeTotalBean.exam_txt.type == 4) {
            imgLabel.setImageResource(R.mipmap.icon_ve_hot_news_label);
            tvInfo.setText(mHomeTotalBean.exam_txt.info);
        }

        // When article_url is empty or null the tap does nothing.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!TextUtils.isEmpty(mHomeTotalBean.exam_txt.article_url)) {
                    BQActivitySkipUtil.skip(mContext, "url", mHomeTotalBean.exam_txt.article_url, ActionUrlActivity.class);
                }
            }
        });
        // Sets the selected state, which a TextView needs for marquee scrolling if its layout
        // enables it.
        tvInfo.setSelected(true);
    }

    /**
     * Banner carousel: collects the image URLs from advs in order, so page i shows advs[i], and a
     * tap routes the ad on the current page through typeSkip.
     */
    private void initBanner(SuperViewHolder holder, int viewType, int layoutPosition, Integer item) {
        final UltraViewPager ultraViewPager;
        UIndicator indicator;
        ultraViewPager = holder.findViewById(R.id.ultraViewPager);
        indicator = holder.findViewById(R.id.indicator);
        List<String> data = new ArrayList<>();
        // An empty advs list gives an empty pager; a null list throws here.
        for (int i = 0; i < mHomeTotalBean.advs.size(); i++) {
            data.add(mHomeTotalBean.advs.get(i).img);
        }
        final UltraViewPagerAdapter adapter = new UltraViewPagerAdapter(mContext, data, 4);
        ultraViewPager.setAdapter(adapter);
        indicator.attachToViewPager(
                ultraViewPager.getViewPager());
        adapter.setSelectListener(new BannerView.SelectPositionListener() {
            @Override
            public void onSelectClick(int position) {
                // Looks up the ad by the pager's current item, matching the page the user sees,
                // rather than by the position argument.
                BQSkipUtils.typeSkip(mContext, mHomeTotalBean.advs.get(ultraViewPager.getCurrentItem()), mBQSkipSelectListener);
            }
        });
    }
}
