/*
 * Loads images into ImageViews through the app's GlideApp, with preset scaling, rounded or
 * circular corners, and type-based placeholder and error images. Every public loader first calls
 * isDestroy and returns without loading if the context is null or a finishing or destroyed
 * Activity, because Glide refuses to start a load for a destroyed activity. Placeholders come from
 * getPlaceOrErrorIcon, which maps the TYPE_ constants to drawable resources and falls back to a
 * color resource. Corner radii are given in dp and converted to pixels with DensityUtil.dp2px
 * before being handed to the transform.
 */
package com.zaldatra.wskj.brushquestions.Utils;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.widget.ImageView;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.CenterInside;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.load.resource.bitmap.FitCenter;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.bridato.flexiblerichtextview.GlideApp;
import com.zaldatra.wskj.R;
import com.zaldatra.wskj.util.DensityUtil;
import com.zaldatra.wskj.util.RoundedCornersTransform;

public class ImageGlideUtil {

    /**
     * These values are the defType or defaultType arguments of the loaders below;
     * getPlaceOrErrorIcon compares against them with ==.
     */
    public static int TYPE_SQUARE = 1;//方形图片
    public static int TYPE_16_9 = 2;//16：9图片——比如轮播图
    public static int TYPE_BOOK = 3;//书籍图片
    public static int TYPE_MIDDLE_BANNER = 4;//列表页中间的广告条图片
    public static int TYPE_BANNER = 5;//顶部宣传条图片
    public static int TYPE_ACTIVATION = 6;//激活页面图标

    // 通过类型，获取默认的图片，如果不等与上面的类型，那么返回不等于空的颜色值
    public static int getPlaceOrErrorIcon(int type){
        // The checks run in order and return on the first match. Any other value, including the 0
        // passed by the three-argument setImage, falls through to the color resource at the end.
        if (type == TYPE_SQUARE)
            return R.mipmap.icon_default_square;

        if (type == TYPE_16_9)
            return R.mipmap.icon_deafult_16_9;

        if (type == TYPE_BOOK)
            return R.mipmap.icon_default_book;

        if (type == TYPE_MIDDLE_BANNER)
            return R.mipmap.icon_default_middle_banner;

        if (type == TYPE_BANNER)
            return R.mipmap.icon_deafult_top_banner;

        if (type == TYPE_ACTIVATION)
            return R.mipmap.icon_activation_defult_success;

        // A color resource id is returned here; Glide accepts it as a placeholder or error image
        // just like a drawable id.
        return  R.color.color_item_line;
    }

    //  设置高清图
    public static void setHDImage(Context context, ImageView iv, String imgUrl){
        if (isDestroy(context))
            return;
        // There are no placeholder or transform options, so scaling follows Glide's default for
        // the view.
        GlideApp.with(context).load(imgUrl).into(iv);
    }

    // 设置高清图，但是不进行内存缓存
    public static void setHDImageSkipMemoryCache(Context context, ImageView iv, String imgUrl){
        if (isDestroy(context))
            return;
        // Only the memory cache is skipped. The disk cache still applies, so repeat loads are
        // decoded again but not necessarily downloaded again.
        GlideApp.with(context).load(imgUrl)
                .skipMemoryCache(true).into(iv);
    }

    // centerCrop 的方式显示图片，带圆角，使用宣传条占位图
    public static void setImageCenterCrop(Context context, ImageView iv, String imgUrl){
        if (isDestroy(context))
            return;
        // The banner placeholder is always used here, whatever image is loaded.
        int dfaultImage = getPlaceOrErrorIcon(TYPE_BANNER);
        // The transforms run in order: the image is first cropped to the view, and then the 4dp
        // corners are rounded on that cropped bitmap.
        RequestOptions options = new RequestOptions()
                .transforms(new CenterCrop(), new RoundedCorners(DensityUtil.dp2px(context, 4)))
                .placeholder(dfaultImage)
                .error(dfaultImage);
        // 插入展示
        GlideApp.with(context).load(imgUrl).apply(options).into(iv);
    }

    //  fitCenter 的方式显示图片，根据类型判断占位图
    public static void setImageFitCenter(Context context, ImageView iv, Object url, int defType){
        // This Object overload accepts any Glide model, such as a Uri or File, and adds no rounded
        // corners. A call with a String argument resolves to the more specific String overload
        // below, which does round them.
        if (isDestroy(context))
            return;
        int dfaultImage = getPlaceOrErrorIcon(defType);
        RequestOptions options = new RequestOptions()
                .transforms(new FitCenter())
                .placeholder(dfaultImage)
                .error(dfaultImage);
        // 插入展示
        GlideApp.with(context).load(url).apply(options).into(iv);
    }


    // 设置中部居中的图，但是进行缓存
    public static void setImageCenterCrop(Context context, ImageView iv, String imgUrl,int defType){
        if (isDestroy(context))
            return;
        int dfaultImage = getPlaceOrErrorIcon(defType);
        RequestOptions options = new RequestOptions()
                .transforms(new CenterCrop(), new RoundedCorners(DensityUtil.dp2px(context, 4)))
                .placeholder(dfaultImage)
                .error(dfaultImage);
        // 插入展示
        GlideApp.with(context).load(imgUrl).apply(options).into(iv);
    }

    // fitCenter 的方式显示图片
    public static void setImageFitCenter(Context context, ImageView iv, String imgUrl,int defType){
        if (isDestroy(context))
            return;
        int dfaultImage = getPlaceOrErrorIcon(defType);
        // FitCenter then rounding means the corners are cut on the scaled, uncropped image, so
        // they match the image edges, not the view's.
        RequestOptions options = new RequestOptions()
                .transforms(new FitCenter(), new RoundedCorners(DensityUtil.dp2px(context, 4)))
                .placeholder(dfaultImage)
                .error(dfaultImage);
        // 插入展示
        GlideApp.with(context).load(imgUrl).apply(options).into(iv);
    }

    // centerCrop 的方式显示图片
    public static void setImageDefault(Context context, ImageView iv, String imgUrl,int defType){
        if (isDestroy(context))
            return;
        int dfaultImage = getPlaceOrErrorIcon(defType);
        // Plain center crop with no rounded corners, unlike the setImageCenterCrop overloads.
        RequestOptions options = new RequestOptions()
                .transforms(new CenterCrop())
                .placeholder(dfaultImage)
                .error(dfaultImage);
        // 插入展示
        GlideApp.with(context).load(imgUrl).apply(options).into(iv);
    }

    // centerCrop 的方式显示图片，带圆角，根据类型判断占位图
    public static void setImageCenterCrop(Context context, ImageView iv, Object imgUrl,int defType){
        // Any Glide model is accepted here; a String argument still resolves to the String
        // overload above, which gives the same result.
        if (isDestroy(context))
            return;
        int dfaultImage = getPlaceOrErrorIcon(defType);
        RequestOptions options = new RequestOptions()
                .transforms(new CenterCrop(), new RoundedCorners(DensityUtil.dp2px(context, 4)))
                .placeholder(dfaultImage)
                .error(dfaultImage);
        // 插入展示
        GlideApp.with(context).load(imgUrl).apply(options).into(iv);
    }

    // 方形或者16：9
    public static void setImage(Context context, ImageView iv, String imgUrl){
        if (isDestroy(context))
            return;
        // Passing 0, which matches no TYPE_ constant, makes the placeholder the color resource.
        // The four-argument overload repeats the destroy check.
        setImage(context,iv,imgUrl,0);
    }

    // 方形或者16：9
    public static void setImage(Context context, ImageView iv, String imgUrl,int defaultType){
        if (isDestroy(context))
            return;
        int dfaultImage = getPlaceOrErrorIcon(defaultType);
        RequestOptions options = new RequestOptions()
                .transforms(new FitCenter(), new RoundedCorners(DensityUtil.dp2px(context, 4)))
                .placeholder(dfaultImage)
                .error(dfaultImage);
        // 插入展示
        GlideApp.with(context).load(imgUrl).apply(options).into(iv);
    }


    // 方形或者16：9，无圆角
    public static void setImageNoCorner(Context context, ImageView iv, String imgUrl,int defaultType){
        if (isDestroy(context))
            return;
        int dfaultImage = getPlaceOrErrorIcon(defaultType);
        RequestOptions options = new RequestOptions()
                .transforms(new FitCenter())
                .placeholder(dfaultImage)
                .error(dfaultImage);
        // 插入展示
        GlideApp.with(context).load(imgUrl).apply(options).into(iv);
    }

    // 设置高清图，没有占位图，也没有圆角
    public static void setCIImage(Context context, ImageView iv, String imgUrl,int defaultType) {
        if (isDestroy(context))
            return;
        getPlaceOrErrorIcon(defaultType);

        GlideApp.with(context).load(imgUrl).into(iv);

    }

    // 设置上圆角图片
    public static void setTopCornerImage(Context context, ImageView imageView, Object uri) {
        if (isDestroy(context))
            return;
        // Only the first two corner flags are set and the last two are cleared, giving the
        // top-only rounding named in the method comment, with a 4dp radius.
        RoundedCornersTransform transform = new RoundedCornersTransform(context, DensityUtil.dp2px(context, 4));
        transform.setNeedCorner(true, true, false, false);
        final RequestOptions mRequestOptions = new RequestOptions()
                .transforms(new CenterCrop(), transform)
                .placeholder(R.color.color_item_line)
                .error(R.color.color_item_line);
        GlideApp.with(context)
                .load(uri)
                .apply(mRequestOptions)
                .into(imageView);
    }


    // 圆角，但是有图片完全显示
    public static void setTopCornerInsideImage(Context context, ImageView iv, String imgUrl,int defaultType) {
        if (isDestroy(context))
            return;
        RoundedCornersTransform transform = new RoundedCornersTransform(context, DensityUtil.dp2px(context, 4));
        transform.setNeedCorner(true, true, false, false);
        int dfaultImage = getPlaceOrErrorIcon(defaultType);

        RequestOptions options = new RequestOptions()
                .transforms(new FitCenter(),transform)
                .placeholder(dfaultImage)
                .error(dfaultImage);

        GlideApp.with(context).load(imgUrl).apply(options).into(iv);

    }

    // 圆角，但是有图片完全显示,置上居中
    public static void setTopCornerCenterInsideImage(Context context, ImageView iv, String imgUrl,int defaultType) {
        if (isDestroy(context))
            return;
        RoundedCornersTransform transform = new RoundedCornersTransform(context, DensityUtil.dp2px(context, 4));
        transform.setNeedCorner(true, true, false, false);
        int dfaultImage = getPlaceOrErrorIcon(defaultType);

        RequestOptions options = new RequestOptions()
                .transforms(new CenterInside(),transform)
                .placeholder(dfaultImage)
                .error(dfaultImage);

        GlideApp.with(context).load(imgUrl).apply(options).into(iv);

    }


    public static void setImage(Context context, ImageView iv, int imgRes){
        if (isDestroy(context))
            return;
        // This loads a local resource id, so no placeholder or error image is set.
        RequestOptions options = new RequestOptions()
                .transforms(new CenterCrop(),new RoundedCorners(DensityUtil.dp2px(context, 4)));
        GlideApp.with(context).load(imgRes).apply(options).into(iv);
    }

    public static void setDefaultImage(Context context, ImageView iv, String imgUrl){
        if (isDestroy(context))
            return;
        // Glide's built-in center crop, with no corners and no placeholder.
        GlideApp.with(context).load(imgUrl).centerCrop().into(iv);
    }

    public static void setDefaultInsideImage(Context context, ImageView iv, String imgUrl){
        if (isDestroy(context))
            return;
        GlideApp.with(context).load(imgUrl).centerInside().into(iv);
    }

    public static void setDefaultInsideImage(Context context, ImageView iv, String imgUrl, int defType){
        if (isDestroy(context))
            return;
        // getPlaceOrErrorIcon is called once each for the placeholder and the error image, and
        // both calls give the same resource.
        GlideApp.with(context)
                .load(imgUrl)
                .centerInside()
                .placeholder(getPlaceOrErrorIcon(defType))
                .error(getPlaceOrErrorIcon(defType))
                .into(iv);
    }

    public static void setDefaultImage(Context context, ImageView iv, String imgUrl, int defType){
        if (isDestroy(context))
            return;
        GlideApp.with(context)
                .load(imgUrl)
                .centerCrop()
                .placeholder(getPlaceOrErrorIcon(defType))
                .error(getPlaceOrErrorIcon(defType))
                .into(iv);
    }

    public static void setDefaultImage(Context context, ImageView iv, String imgUrl, int corner,int defType){
        if (isDestroy(context))
            return;
        // corner is in dp; for example, 6 becomes dp2px(context, 6) pixels of radius after the
        // crop.
        RequestOptions options = new RequestOptions()
                .transforms(new CenterCrop(),new RoundedCorners(DensityUtil.dp2px(context, corner)));
        GlideApp.with(context)
                .load(imgUrl)
                .apply(options)
                .placeholder(getPlaceOrErrorIcon(defType))
                .error(getPlaceOrErrorIcon(defType))
                .into(iv);
    }

    //  图片不进行缓存
    public static void setDefaultImageNoCache(Context context, ImageView iv, String imgUrl){
        if (isDestroy(context))
            return;
        // Both the memory and the disk cache are bypassed, so every call fetches the image again
        // from its source.
        GlideApp.with(context).load(imgUrl)
                .centerCrop()
                .placeholder(getPlaceOrErrorIcon(TYPE_SQUARE))
                .error(getPlaceOrErrorIcon(TYPE_SQUARE))
                .skipMemoryCache(true)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .into(iv);
    }

    // 顶到 ImageView W\H
    public static void setDefaultMatrixImage(Context context, ImageView iv, String imgUrl){
        if (isDestroy(context))
            return;
        // No transform is requested, so Glide picks one from the ImageView's scaleType.
        GlideApp.with(context).load(imgUrl).into(iv);
    }

    public static void setDefaultImage(Context context, ImageView iv, int imgRes){
        if (isDestroy(context))
            return;
        GlideApp.with(context).load(imgRes).centerCrop().into(iv);
    }

    public static void setDefaultFitCneterImage(Context context, ImageView iv, Object imgRes){
        if (isDestroy(context))
            return;
        // Accepts any Glide model and scales it to fit inside the view, with no placeholder.
        GlideApp.with(context).load(imgRes).fitCenter().into(iv);
    }


    // 显示宣传条图片
    public static void setDefaultBannerImage(Context context, ImageView iv, String imgUrl){
        if (isDestroy(context))
            return;
        GlideApp.with(context).
                load(imgUrl)
                .centerCrop()
                .placeholder(getPlaceOrErrorIcon(TYPE_BANNER))
                .error(getPlaceOrErrorIcon(TYPE_BANNER))
                .into(iv);
    }

    // 显示宣传条图片
    public static void setDefaultBannerImage(Context context, ImageView iv, String imgUrl,int corner){
        if (isDestroy(context))
            return;
        // A non-positive corner falls back to the square-corner banner load. For example, 0 goes
        // there, while 8 gets an 8dp radius converted to pixels.
        if(corner <= 0){
            setDefaultBannerImage(context,iv,imgUrl);
            return;
        }
        GlideApp.with(context).
                load(imgUrl)
                .transforms(new CenterCrop(),new RoundedCorners(DensityUtil.dp2px(context, corner)))
                .placeholder(getPlaceOrErrorIcon(TYPE_BANNER))
                .error(getPlaceOrErrorIcon(TYPE_BANNER))
                .into(iv);
    }

    // 设置圆形图
    public static void setCircleImage(Context context, ImageView iv, String imgUrl) {
        if (isDestroy(context))
            return;
        // bitmapTransform makes CircleCrop the only transform, and the round placeholder is shown
        // while loading and on failure.
        GlideApp.with(context)
                .load(imgUrl)
                .apply(RequestOptions.bitmapTransform(new CircleCrop())
                .placeholder(R.mipmap.icon_default_circle)
                .error(R.mipmap.icon_default_circle))
                .into(iv);
    }

    // 设置圆形图
    public static void setCircleImagePerson(Context context, ImageView iv, String imgUrl) {
        if (isDestroy(context))
            return;
        // Same as setCircleImage but with the person-style round placeholder.
        GlideApp.with(context)
                .load(imgUrl)
                .apply(RequestOptions.bitmapTransform(new CircleCrop())
                        .placeholder(R.mipmap.icon_default_circle_person)
                        .error(R.mipmap.icon_default_circle_person))
                .into(iv);
    }

    // 获取当前页面是否销毁了
    public static boolean isDestroy(Context context){
        // A null context counts as destroyed, so every loader returns without loading.
        if (context == null)
            return true;
        // Non-Activity contexts, such as the application context, are never treated as destroyed.
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            if (activity.isFinishing()) {
                return true;
            }
          // Activity.isDestroyed exists only from API 17 (JELLY_BEAN_MR1). On older devices only
          // isFinishing is checked, and a destroyed but not finishing activity is reported as
          // alive.
          return android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 &&
                    activity.isDestroyed();
        }
        return false;
    }

}
