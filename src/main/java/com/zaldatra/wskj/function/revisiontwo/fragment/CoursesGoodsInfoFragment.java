/*
 * Builds a product detail page from fragment arguments: a JSON array of key/value rows becomes
 * text rows in one layout, and a JSON array of image URLs becomes full-width ImageViews loaded
 * with Glide. initViewsAndEvents parses both arguments, wires a scroll listener, fills the info
 * section, then hands the URLs to fillImage. Animated GIFs are started as they load and collected
 * in mGifTargetList, which the scroll listener walks to restart each one when scrolling goes idle.
 * Static images pass through compressImage, which re-encodes as JPEG and lowers the quality only
 * when the encoded size is above 6 MB.
 */
package com.zaldatra.wskj.function.revisiontwo.fragment;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;
import com.bridato.flexiblerichtextview.GlideApp;
import com.bridato.flexiblerichtextview.GlideRequest;
import com.zaldatra.wskj.R;
import com.zaldatra.wskj.brushquestions.Utils.ImageUtils;
import com.zaldatra.wskj.fragment.BaseFragment;
import com.zaldatra.wskj.function.revisiontwo.bean.CoursesGoodsTotalBean;
import com.zaldatra.wskj.util.ActivityCollector;
import com.zaldatra.wskj.util.DensityUtil;
import com.zaldatra.wskj.util.FragmentUtil;
import com.zaldatra.wskj.view.NewNestedScrollView;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class CoursesGoodsInfoFragment extends BaseFragment {


    /**
     * GIF drawables loaded by fillImage; created or cleared at the start of each fillImage call,
     * filled by the Glide callbacks, and read by the idle-scroll listener.
     */
    private List<GifDrawable> mGifTargetList;
    /**
     * Screen width in pixels, set first in initViewsAndEvents and used by every Glide callback to
     * stretch its image to full width.
     */
    private int mWidth;

    @Override
    protected void initViewsAndEvents(View mRootView) {
        mWidth = DensityUtil.getScreenWidth(mContext);

        // Compared with "1" below; only when it matches does the one special key get the
        // two-TextView row layout.
        String isbkStr = FragmentUtil.getString(this, "goods_course_istb");
        String infoStr = FragmentUtil.getString(this, "goods_info");
        List<CoursesGoodsTotalBean.InfoKVBean> infoList = null;
        // A malformed array only prints the stack trace and leaves infoList null, which hides the
        // info section further down.
        if (!TextUtils.isEmpty(infoStr)){
            try {
                infoList = JSONObject.parseArray(infoStr, CoursesGoodsTotalBean.InfoKVBean.class);
            }catch (Exception e){
                e.printStackTrace();
            }
        }
        String picStr = FragmentUtil.getString(this, "goods_images");
        List<String> picList = null;
        if (!TextUtils.isEmpty(picStr)){
            try {
                picList = JSONObject.parseArray(picStr, String.class);
            }catch (Exception e){
                e.printStackTrace();
            }
        }

        NewNestedScrollView nsContent = mRootView.findViewById(R.id.nsContent);

        // Only the IDLE state is acted on; scroll offsets are ignored.
        nsContent.addScrollChangeListener(new NewNestedScrollView.AddScrollChangeListener() {
            @Override
            public void onScrollState(NewNestedScrollView.ScrollState state) {
                switch (state){
                    case IDLE:{
                        if (mGifTargetList != null && mGifTargetList.size() > 0){
                            for (GifDrawable gifDrawable : mGifTargetList){
                                // Restarts every collected GIF, so animation resumes once the user
                                // stops scrolling.
                                gifDrawable.start();
                            }
                        }
                        break;
                    }
                }
            }

            @Override
            public void onScrollChange(int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
            }
        });

        LinearLayout llInfo = mRootView.findViewById(R.id.llInfo);
        if (infoList != null && infoList.size() >= 1){
            String key;
            String value;
            // 4 dp of vertical padding shared by both row styles, converted once outside the loop.
            int dp4vertical = DensityUtil.dp2px(mContext, 4.0f);
            for (CoursesGoodsTotalBean.InfoKVBean bean : infoList){
                key = bean.k;
                value = bean.v;
                // Only a flag of "1" together with a key equal to this literal inflates the row
                // with separate selectable key and value views; every other row, including this
                // key when the flag differs, becomes a single TextView.
                if (("1".equals(isbkStr)) && ("适用层次".equals(key))){
                    View inflate = LayoutInflater.from(mContext).inflate(R.layout.item_courses_goods_info_text, null);
                    inflate.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                    TextView tvKey = inflate.findViewById(R.id.tvKey);
                    tvKey.setTextIsSelectable(true);
                    // Key and value are joined with a full-width colon, the same separator the
                    // single-TextView branch uses.
                    tvKey.setText(key + "：");
                    TextView tvValue = inflate.findViewById(R.id.tvValue);
                    tvValue.setTextIsSelectable(true);
                    tvValue.setText(value);
                    inflate.setPadding(0, dp4vertical, 0, dp4vertical);
                    llInfo.addView(inflate);
                }else {
                    // A null key or value is concatenated as the text "null" rather than skipped.
                    String info = key + "：" + value;
                    TextView textView = new TextView(mContext);
                    textView.setTextIsSelectable(true);
                    textView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                    textView.setTextSize(TypedValue.COMPLEX_UNIT_SP,  13.f);
                    textView.setTextColor(Color.parseColor("#333333"));
                    textView.setText(info);
                    textView.setPadding(0, dp4vertical, 0, dp4vertical);
                    llInfo.addView(textView);
                }
            }
            // Shown only when the list had at least one entry; a null or empty list hides the
            // whole section.
            llInfo.setVisibility(View.VISIBLE);
        }else {
            llInfo.setVisibility(View.GONE);
        }

        LinearLayout llImg = mRootView.findViewById(R.id.llImgContent);
        // With no parsed URLs the image container is left untouched and fillImage is never called.
        if (picList != null && picList.size() > 0){
            fillImage(llImg, picList);
        }
    }


    /**
     * Adds one ImageView per URL to llImg in list order; the views are added at once, while each
     * image arrives later in its own SimpleTarget callback that sizes the view. If the activity is
     * destroyed partway, the loop stops and the views already added stay.
     */
    private void fillImage(LinearLayout llImg, List<String> picList){
        if (mGifTargetList != null){
            mGifTargetList.clear();
        }else {
            mGifTargetList = new ArrayList<>();
        }
        String url;
        for (int i = 0; i < picList.size(); i++){
            // Checked before each Glide request so no load is started against a destroyed
            // activity.
            if (ActivityCollector.isDestroy(getActivity())){
                return;
            }
            url = picList.get(i);

            ImageView imageView = new ImageView(getActivity());
            imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            GlideRequest<Drawable> glideRequest = GlideApp.with(getActivity()).asDrawable().load(url);
            // Every cached form is kept on disk but none in memory, so showing the page again
            // reads from disk rather than the memory cache.
            glideRequest = glideRequest.diskCacheStrategy(DiskCacheStrategy.ALL).skipMemoryCache(true);
            RequestOptions options = new RequestOptions()
                    .override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL);
            glideRequest = glideRequest.apply(options);
            glideRequest.into(new SimpleTarget<Drawable>() {
                @Override
                public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                    ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
                    // Fits the intrinsic width to the screen: with mWidth 1080 and a 540 by 900
                    // image, scale is 2.0, height becomes 1800 plus vertical padding and width
                    // 1080.
                    float scale = mWidth / (float)resource.getIntrinsicWidth();
                    layoutParams.height = Math.round(resource.getIntrinsicHeight() * scale) + imageView.getPaddingTop() + imageView.getPaddingBottom();
                    layoutParams.width = mWidth;
                    imageView.setLayoutParams(layoutParams);
                    if (resource instanceof GifDrawable){
                        GifDrawable gifDrawable = (GifDrawable) resource;
                        gifDrawable.start();
                        // The GIF is started here and kept so the idle-scroll listener can restart
                        // it later.
                        mGifTargetList.add(gifDrawable);
                        imageView.setImageDrawable(gifDrawable);
                    }else {
                        // Static images are turned into a bitmap and possibly recompressed before
                        // display.
                        imageView.setImageBitmap(compressImage(resource));
                    }
                }
            });
            // Added before its image arrives, so the view first takes its wrap-content size and
            // grows when the callback sets its height.
            llImg.addView(imageView);
        }
    }

    /**
     * Nothing is fetched lazily; all content comes from the arguments in initViewsAndEvents.
     */
    @Override
    protected void lazyLoadGetData() {

    }


    /**
     * Drawable转bitmap并压缩
     */
    public static Bitmap compressImage(Drawable drawable){
        // The conversion is delegated to ImageUtils, and the Bitmap overload then applies the size
        // check.
        Bitmap bitmap = ImageUtils.drawableToBitmap(drawable);
        return compressImage(bitmap);
    }
    /**
     * 图片压缩
     */
    public static Bitmap compressImage(Bitmap image) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // A quality-100 encode is made first only to measure the size; it is discarded if the
        // image is small enough.
        image.compress(Bitmap.CompressFormat.JPEG, 100, baos);
        //判断如果图片大于6M,进行压缩避免在生成图片（BitmapFactory.decodeStream）时溢出
        if ((baos.toByteArray().length / 1024) > 6 * 1024) {
            // Sizes are compared in KB against 6 * 1024 = 6144. A first encode of 7000 KB enters
            // here, is redone at 90, and if still above 6144 KB at 80, 70 and so on, clearing the
            // stream before each pass.
            int mQuality = 90;
            while ((baos.toByteArray().length / 1024) > 6 * 1024) {
                baos.reset();// 重置baos即清空baos
                image.compress(Bitmap.CompressFormat.JPEG, mQuality, baos);// 按mQuality压缩，把压缩后的数据存放到baos中
                mQuality -= 10;
            }
            // Only the final, smaller encoding is decoded, so the returned Bitmap carries JPEG
            // loss and no transparency.
            ByteArrayInputStream isBm = new ByteArrayInputStream(baos.toByteArray());
            Bitmap bitmap = BitmapFactory.decodeStream(isBm, null, null);
            try {
                isBm.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
            return bitmap;
        } else {
            try {
                // Small images return the original Bitmap unchanged; the stream is only closed.
                baos.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return image;
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.fragment_courses_goods_info;
    }



}
