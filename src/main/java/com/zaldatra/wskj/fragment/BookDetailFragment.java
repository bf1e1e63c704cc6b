/*
 * Shows a book's detail content in one of two modes. The one-list setData fills a scroll view with
 * full-width images and optional info and buy-tip texts. The two-list setData feeds a recycler
 * view, and two tabs switch it between the lists. mImgType tracks the tab and is reset to the
 * first list by each setData. Images load through Glide and are scaled to the screen width read in
 * initViewsAndEvents. GIFs are kept so they can restart when scrolling stops, and still images
 * pass through compressImage. The one-list setData uses bound views directly, so it needs
 * initViewsAndEvents to have run first.
 */
package com.zaldatra.wskj.fragment;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;
import com.bridato.flexiblerichtextview.GlideApp;
import com.zaldatra.wskj.R;
import com.zaldatra.wskj.adapter.BookDetailAdapter;
import com.zaldatra.wskj.brushquestions.Utils.ImageUtils;
import com.zaldatra.wskj.util.ActivityCollector;
import com.zaldatra.wskj.util.DensityUtil;
import com.zaldatra.wskj.util.TextViewUtil;
import com.zaldatra.wskj.view.NewNestedScrollView;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * 书籍详情鉴赏界面碎片
 */
public class BookDetailFragment extends BaseFragment {

    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.llSet)
    LinearLayout mLLSet;
    @BindView(R.id.imgSetOne)
    ImageView mImgSetOne;
    @BindView(R.id.imgSetTwo)
    ImageView mImgSetTwo;
    //空界面
    @BindView(R.id.llEmpty)
    LinearLayout mLLEmpty;
    @BindView(R.id.imgEmpty)
    ImageView mImgEmpty;
    @BindView(R.id.tvEmpty)
    TextView mTvEmpty;
    @BindView(R.id.tvEmptyBtn)
    TextView mTvEmptyBtn;

    /**
     * Created in initViewsAndEvents and null before that; the two-list setData treats null as a
     * reason to do nothing.
     */
    private BookDetailAdapter mAdapter;
    /**
     * mOneList backs the first tab and the scroll-mode images, and mTwoList backs the second tab;
     * both are handed to the adapter as they are.
     */
    private List<String> mOneList,mTwoList;
    /**
     * mIsAllImgs holds the flag passed to the two-list setData. mImgType is 0 while the first list
     * shows and 1 for the second, so a tap on the current tab can return early.
     */
    private int mIsAllImgs, mImgType;
    @BindView(R.id.nsContent)
    NewNestedScrollView mNsContent;
    @BindView(R.id.llImgContent)
    LinearLayout mLlImgContent;
    @BindView(R.id.tvTextInfo)
    TextView mTvTextInfo;
    @BindView(R.id.tvBuyTipLabel)
    TextView mTvBuyTipLabel;
    @BindView(R.id.tvBuyTip)
    TextView mTvBuyTip;

    /**
     * GIFs loaded by fillImage. The list is cleared on each refill and its GIFs are restarted when
     * the scroll view goes idle.
     */
    private List<GifDrawable> mGifTargetList;
    /**
     * Screen width in pixels. Every loaded image is resized so its width equals this.
     */
    private int mWidth;

    /**
     * Scroll mode with images only; the info and buy-tip views all end up hidden.
     */
    public void setData(List<String> list) {
        setData(list, (String) null);
    }

    public void setData(List<String> list, String infoText) {
        setData(list, infoText, null, null);
    }

    //设置图片和顶部文字
    public void setData(List<String> list, String infoText, String buyTipLabel, String buyTipText) {
        // This mode shows a single image column in the scroll view, so the tab bar and the
        // recycler list are hidden.
        mImgType = 0;
        mOneList = list;
        mLLSet.setVisibility(View.GONE);

        mRecyclerView.setVisibility(View.GONE);
        mNsContent.setVisibility(View.VISIBLE);

        // The list must be non-null because fillImage reads its size.
        fillImage(list);

        // Each text view shows only for non-empty text. A null or empty value hides it, so text
        // set by an earlier call stays out of sight.
        if (!TextUtils.isEmpty(infoText)) {
            mTvTextInfo.setText(infoText);
            mTvTextInfo.setVisibility(View.VISIBLE);
        } else {
            mTvTextInfo.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(buyTipLabel)) {
            mTvBuyTipLabel.setText(buyTipLabel);
            mTvBuyTipLabel.setVisibility(View.VISIBLE);
        } else {
            mTvBuyTipLabel.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(buyTipText)) {
            mTvBuyTip.setText(buyTipText);
            mTvBuyTip.setVisibility(View.VISIBLE);
        } else {
            mTvBuyTip.setVisibility(View.GONE);
        }
    }

    //设置书籍列表
    public void setData(List<String> one, List<String> two, int isAllImgs) {
        // Before initViewsAndEvents has run, the lists passed here are dropped rather than kept
        // for later.
        if (mAdapter == null) {
            return;
        }
        mImgType = 0;
        mImgSetOne.setVisibility(View.VISIBLE);
        mImgSetTwo.setVisibility(View.GONE);
        mAdapter.replaceAllData(one);
        mOneList = one;
        mTwoList = two;
        mIsAllImgs = isAllImgs;
        // Only isAllImgs == 1 reveals the tab bar. Any other value hides it and leaves only the
        // first list in view.
        if (isAllImgs == 1) {
            TextViewUtil.setBackgroundShape(mLLSet);
            mLLSet.setVisibility(View.VISIBLE);
        } else {
            mLLSet.setVisibility(View.GONE);
        }
        // The adapter's item count after the replace decides between the list and the empty view.
        updateEmpty();
    }

    @Override
    protected void initViewsAndEvents(View rootView) {
        ButterKnife.bind(this, rootView);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mAdapter = new BookDetailAdapter(mContext, null);
        mRecyclerView.setAdapter(mAdapter);

        // Read once here, so images loaded later all scale to the width at bind time.
        mWidth = DensityUtil.getScreenWidth(mContext);

        mNsContent.addScrollChangeListener(new NewNestedScrollView.AddScrollChangeListener() {
            @Override
            public void onScrollChange(int l, int t, int oldl, int oldt) {

            }

            @Override
            public void onScrollState(NewNestedScrollView.ScrollState scrollState) {
                // Only IDLE is handled, and it restarts every kept GIF once scrolling stops.
                switch (scrollState) {
                    case IDLE:
                        //停止滚动时重新播放GIF
                        if (mGifTargetList != null && mGifTargetList.size() > 0) {
                            for (GifDrawable gifDrawable : mGifTargetList) {
                                gifDrawable.start();
                            }
                        }
                        break;
                }
            }
        });
    }

    /**
     * A tap on the tab already showing returns without touching the adapter, which keeps the
     * scroll position. Otherwise the other list is loaded, the view jumps to its top, the marker
     * moves and the empty state is refreshed.
     */
    @OnClick({R.id.tvSetOne, R.id.tvSetTwo})
    public void onView(View v) {
        switch (v.getId()) {
            case R.id.tvSetOne:
                if (mImgType == 0) {
                    return;
                }
                mImgType = 0;
                mAdapter.replaceAllData(mOneList);
                // The scroll happens only when the list has a row to scroll to.
                if (mAdapter.getItemCount() > 0) {
                    mRecyclerView.scrollToPosition(0);
                }
                mImgSetOne.setVisibility(View.VISIBLE);
                mImgSetTwo.setVisibility(View.GONE);
                updateEmpty();
                break;
            case R.id.tvSetTwo:
                if (mImgType == 1) {
                    return;
                }
                mImgType = 1;
                mAdapter.replaceAllData(mTwoList);
                if (mAdapter.getItemCount() > 0) {
                    mRecyclerView.scrollToPosition(0);
                }
                mImgSetOne.setVisibility(View.GONE);
                mImgSetTwo.setVisibility(View.VISIBLE);
                updateEmpty();
                break;
        }
    }

    /**
     * Item count > 0 maps to type 0 (list); zero items map to type 1 (no content).
     */
    private void updateEmpty() {
        if (mAdapter.getItemCount() > 0) {
            setEmptyDefault(0);
        } else {
            setEmptyDefault(1);
        }
    }

    /**
     * Type 0 shows the list, 1 no content, 2 the no-network tip, and any other value the
     * request-error tip. All the empty states hide the button.
     */
    public void setEmptyDefault(int type) {
        if (type == 0) {
            mRecyclerView.setVisibility(View.VISIBLE);
            mLLEmpty.setVisibility(View.GONE);
        } else if (type == 1) {
            mRecyclerView.setVisibility(View.GONE);
            mLLEmpty.setVisibility(View.VISIBLE);
            mImgEmpty.setImageResource(R.mipmap.icon_bq_default_no_content);
            mTvEmpty.setText("暂无内容");
            mTvEmptyBtn.setVisibility(View.GONE);
        } else if (type == 2) {
            mRecyclerView.setVisibility(View.GONE);
            mLLEmpty.setVisibility(View.VISIBLE);
            mImgEmpty.setImageResource(R.mipmap.icon_bq_default_load_error);
            mTvEmpty.setText(getResources().getString(R.string.empty_no_net_tip));
            mTvEmptyBtn.setVisibility(View.GONE);
        } else {
            mRecyclerView.setVisibility(View.GONE);
            mLLEmpty.setVisibility(View.VISIBLE);
            mImgEmpty.setImageResource(R.mipmap.icon_bq_default_load_exception);
            mTvEmpty.setText(getResources().getString(R.string.empty_ask_error));
            mTvEmptyBtn.setVisibility(View.GONE);
        }
    }

    /**
     * 填充图片
     * @param imgUris 图片集合
     */
    private void fillImage(List<String> imgUris) {
        // Old image views and GIF references are dropped first, so repeated calls do not pile up
        // images.
        mLlImgContent.removeAllViews();
        if (mGifTargetList != null) {
            mGifTargetList.clear();
        } else {
            mGifTargetList = new ArrayList<>();
        }
        for (int i = 0; i < imgUris.size(); i++) {
            // Stops adding images once ActivityCollector reports the host activity destroyed.
            // Glide will not start loads for a destroyed activity.
            if (ActivityCollector.isDestroy(getActivity())) {
                return;
            }
            // Each view is added at once with wrap-content height and resized when its image
            // arrives. Images therefore keep list order even if they load out of order.
            final ImageView imageView = new ImageView(getActivity());
            imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            // Loads at original size, cached on disk but not in memory. A SimpleTarget receives
            // the drawable, so the view can be resized before the image is set.
            GlideApp
                    .with(getActivity())
                    .asDrawable()
                    .load(imgUris.get(i))
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .skipMemoryCache(true)
                    .apply(new RequestOptions().override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL))
                    .into(new SimpleTarget<Drawable>() {
                        @Override
                        public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                            ViewGroup.LayoutParams params = imageView.getLayoutParams();
                            // Height scales by the same ratio as width. On a 1080 px screen, a
                            // 540×800 image gives widthScale 2.0 and height 1600 plus the view's
                            // vertical padding.
                            float widthScale = (float) mWidth / resource.getIntrinsicWidth();
                            params.height = Math.round(resource.getIntrinsicHeight() * widthScale) + imageView.getPaddingTop() + imageView.getPaddingBottom();
                            params.width = mWidth;
                            imageView.setLayoutParams(params);
                            // GIFs are started and kept for the idle-scroll restart. Any other
                            // drawable is set as a bitmap from compressImage.
                            if (resource instanceof GifDrawable) {
                                GifDrawable gifDrawable = (GifDrawable) resource;
                                gifDrawable.start();
                                mGifTargetList.add(gifDrawable);
                                imageView.setImageDrawable(gifDrawable);
                            } else {
                                imageView.setImageBitmap(compressImage(resource));
                            }
                        }
                    });
            mLlImgContent.addView(imageView);
        }
    }

    /**
     * 质量压缩方法
     *
     * @param drawable 原图
     * @return 压缩后的图片
     */
    public static Bitmap compressImage(Drawable drawable) {
        Bitmap image = ImageUtils.drawableToBitmap(drawable);
        return compressImage(image);
    }

    /**
     * Encodes as JPEG at quality 100. While the bytes exceed 6 MB, it re-encodes at 90, then 80
     * and so on. Only after a re-encode is a new bitmap decoded from the smaller bytes; otherwise
     * the input bitmap itself is returned.
     */
    public static Bitmap compressImage(Bitmap image) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        image.compress(Bitmap.CompressFormat.JPEG, 100, baos);// 质量压缩方法，这里100表示不压缩，把压缩后的数据存放到baos中
        int options = 90;
        boolean isDelete = false;
        // Integer division in KB: 7,000,000 bytes is 6835 KB, above 6144, so it retries at 90.
        // 6,291,455 bytes is 6143 KB and stops.
        while (baos.toByteArray().length / 1024 > 1024 * 6) {   //循环判断如果压缩后图片是否大于6M,大于继续压缩
            baos.reset();//重置baos即清空baos
            image.compress(Bitmap.CompressFormat.JPEG, options, baos);//这里压缩options%，把压缩后的数据存放到baos中
            options -= 10;//每次都减少10
            isDelete = true;//是否经过再次压缩
        }
        // The decoded bitmap carries the JPEG loss, while the source bitmap stays unchanged.
        if (true == isDelete) {
            ByteArrayInputStream isBm = new ByteArrayInputStream(baos.toByteArray());//把压缩后的数据baos存放到ByteArrayInputStream中
            Bitmap bitmap = BitmapFactory.decodeStream(isBm, null, null);//把ByteArrayInputStream数据生成图片
            try {
                isBm.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
            return bitmap;
        } else {
            try {
                baos.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
            return image;
        }
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.layout_fragment_book_detail;
    }

    /**
     * Nothing is loaded here; all content arrives through the setData calls.
     */
    @Override
    protected void lazyLoadGetData() {

    }
}
