/*
 * Builds ViewPager banner pages from a list of image URL strings, creating one full-size ImageView
 * per page in instantiateItem and removing it in destroyItem. In the default mode, loading is
 * handed to ImageGlideUtil with the corner radius. When needDrawable is set, Glide loads each URL
 * into a target that shows the image with rounded corners and caches a blurred bitmap under the
 * page position. getDrawbleByPosition reads that cache back. The first blurred bitmap is also
 * reported once through ImageLoadListener. Clicks pass the page position to the
 * SelectPositionListener.
 */
package com.zaldatra.wskj.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.bridato.flexiblerichtextview.GlideApp;
import com.zaldatra.wskj.R;
import com.zaldatra.wskj.brushquestions.Utils.ImageGlideUtil;
import com.zaldatra.wskj.brushquestions.Utils.ImageUtils;
import com.zaldatra.wskj.util.DensityUtil;
import com.zaldatra.wskj.view.BannerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class UltraViewPagerAdapter extends PagerAdapter {

    private Context mContext;
    private List<String> mDatas;
    private boolean mNeedDrawable;
    /**
     * Only read in the default mode, where it is passed to setDefaultBannerImage.
     */
    private int mCorner = 0;// 四个圆角

    /**
     * Blurred bitmaps keyed by page position, filled only when mNeedDrawable is true and emptied
     * by replaceDataAll.
     */
    private Map<Integer,Bitmap> mImageDrawable;

    private ImageLoadListener mImageLoadListener;

    BannerView.SelectPositionListener mSelectPositionListener;



    public void setSelectListener(BannerView.SelectPositionListener listener){
        mSelectPositionListener=listener;
    }


    /**
     * Default mode: no blurred-bitmap cache and no load listener.
     */
    public UltraViewPagerAdapter(Context context, List<String> datas, int corner) {
        this(context, datas, false, corner,null);
    }

    public UltraViewPagerAdapter(Context context, List<String> datas, boolean needDrawable, int corner, ImageLoadListener listener) {
        this.mContext = context;
        this.mDatas = datas;
        this.mNeedDrawable = needDrawable;
        mImageDrawable=new HashMap<>();
        this.mCorner = corner;
        this.mImageLoadListener = listener;
    }


    /**
     * 在绑定了viewpager不能修改datas集合、使用此方法替换集合
     *
     * @param datas
     */
    public void replaceDataAll(List<String> datas) {
        // Cache keys are positions, so entries from the old list must not survive a replacement.
        // Because the constructor keeps the caller's list reference, clearing here also empties
        // that list.
        mImageDrawable.clear();
        if (mDatas != null) {
            mDatas.clear();
        } else {
            mDatas = new ArrayList<>();
        }
        if (datas != null) {
            mDatas.addAll(datas);
        }
    }

    /**
     * Falls back to converting the default mipmap into a new bitmap on every call when no blurred
     * bitmap is cached for the position, for example before its load finishes.
     */
    public Bitmap getDrawbleByPosition(int position) {
        if (mImageDrawable.containsKey(position) && mImageDrawable.get(position) != null) {
            return mImageDrawable.get(position);
        } else {
            return ImageUtils.drawableToBitmap(mContext.getResources().getDrawable(R.mipmap.icon_deafult_16_9));
        }
    }


    @Override
    public int getCount() {
        // A null list yields zero pages rather than failing.
        return mDatas == null ? 0 : mDatas.size();
    }

    private int getDefaultImage() {

        return ImageGlideUtil.getPlaceOrErrorIcon(ImageGlideUtil.TYPE_BANNER);
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        ImageView imageView =new ImageView(mContext);
        ViewPager.LayoutParams params = new ViewPager.LayoutParams();
        params.width = ViewPager.LayoutParams.MATCH_PARENT;
        params.height = ViewPager.LayoutParams.MATCH_PARENT;
        imageView.setLayoutParams(params);
        RequestOptions requestOptions=new RequestOptions().transforms(new CenterCrop(), new RoundedCorners(6));
        if (mNeedDrawable) {
            // URL and position are captured at creation, so the callback stores its bitmap under
            // the position the page was built for.
            final String url = mDatas.get(position);
            final ImageView finalImageView = imageView;
            SimpleTarget<Drawable> simpleTarget=new SimpleTarget<Drawable>() {
                @Override
                public void onResourceReady(Drawable drawable, Transition<? super Drawable> transition) {
                    // The corner radius is 4dp converted to pixels for the current screen density.
                    RequestOptions requestOptions=new RequestOptions().transforms(new CenterCrop(), new RoundedCorners(DensityUtil.dp2px(mContext,4)))
                            .placeholder(getDefaultImage()).error(getDefaultImage());

                    // The already decoded drawable is loaded again so the transforms apply to the
                    // visible image.
                    GlideApp.with(mContext).load(drawable).apply(requestOptions).into(finalImageView);
                    Bitmap drawableBitmap = ImageUtils.drawableToBitmap(drawable);
                    // Blurred with radius argument 12, and this blurred copy is what gets cached
                    // and reported.
                    Bitmap bitmap = ImageUtils.fastblur(drawableBitmap, 12);
                    mImageDrawable.put(position,  bitmap);

                    // Only the first load to complete in the adapter's lifetime reaches the
                    // listener, whichever position it belongs to.
                    if (mImageLoadListener != null && ! mLoadFinish) {
                        mLoadFinish = true;
                        mImageLoadListener.imageLoaded( bitmap);
                    }
                }

                @Override
                public void onStart() {
                    super.onStart();
                }
            };
                // Glide delivers the centre-cropped result to simpleTarget, not to the ImageView
                // directly.
                GlideApp.with(mContext).load(url).placeholder(getDefaultImage()).error(getDefaultImage()).centerCrop().into(simpleTarget);
        }else {
            ImageGlideUtil.setDefaultBannerImage(mContext, imageView, mDatas.get(position), mCorner);
        }

        // The position captured here is reported, not the pager's current item.
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mSelectPositionListener != null) {
                    mSelectPositionListener.onSelectClick(position);
                }
            }
        });
        // The same view is added and returned so that isViewFromObject's identity check matches
        // it.
        container.addView(imageView);
        return imageView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Only the view is removed; the cached bitmap for this position stays until
        // replaceDataAll.
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    /**
     * Becomes true after the first load reaches the listener and is not reset by replaceDataAll.
     */
    private boolean mLoadFinish;

    /**
     * Receives the blurred bitmap, not the original image.
     */
    public interface ImageLoadListener {
        void imageLoaded(Bitmap drawable);
    }
}
