/*
 * Builds the screen shown after a book is activated, from a list of Integer codes where each code
 * picks one of three row layouts. The picture row is a full-width header image with the book
 * title. The text row is a greeting with the user's masked phone number. The detail row is a
 * nested list of the entries in the result bean. Item values are used directly as view types.
 * Tapping a detail entry opens a screen chosen by that entry's type string, through the two skip
 * helpers.
 */
package com.zaldatra.wskj.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.bridato.flexiblerichtextview.GlideApp;
import com.zaldatra.wskj.R;
import com.zaldatra.wskj.activity.ActionUrlActivity;
import com.zaldatra.wskj.activity.CourseListActivity;
import com.zaldatra.wskj.activity.DailyTaskActivity;
import com.zaldatra.wskj.activity.MyAskActivity;
import com.zaldatra.wskj.activity.MyProfileListActivity;
import com.zaldatra.wskj.activity.QuestionBankActivity;
import com.zaldatra.wskj.bean.BookActivationResultBean;
import com.zaldatra.wskj.bean.UserBean;
import com.zaldatra.wskj.util.DensityUtil;
import com.zaldatra.wskj.util.SpacesItemDecoration;
import com.zaldatra.wskj.util.TextViewUtil;

import java.util.List;

import org.byteam.superadapter.IMulItemViewType;
import org.byteam.superadapter.OnItemClickListener;
import org.byteam.superadapter.SuperAdapter;
import org.byteam.superadapter.internal.SuperViewHolder;

public class BookActivationSuccessAdapter extends SuperAdapter<Integer> {
    /**
     * These three values are both the items placed in the list and the view types they map to.
     */
    public static final int TYPE_PICTURE = 0;
    public static final int TYPE_TEXT = 1;
    public static final int TYPE_DETAIL = 2;
    /**
     * Result bean shared by the row kinds: booktitle feeds the picture row and list feeds the
     * detail row. It is set once, in the constructor.
     */
    private BookActivationResultBean mBean;
    public BookActivationSuccessAdapter(Context context, List<Integer> items, BookActivationResultBean bean) {
        super(context, items, new IMulItemViewType<Integer>() {
            @Override
            public int getViewTypeCount() {
                return 3;
            }

            @Override
            public int getItemViewType(int position, Integer type) {
                return type;
            }

            @Override
            public int getLayoutId(int viewType) {
                if (viewType == TYPE_PICTURE) {
                    return R.layout.layout_book_activation_success_image_item;
                } else if (viewType == TYPE_TEXT) {
                    return R.layout.layout_book_activation_success_text_item;
                } else if (viewType == TYPE_DETAIL) {
                    return R.layout.layout_book_activation_success_detail_item;
                }
                return 0;
            }
        });
        mBean = bean;
    }

    @Override
    public void onBind(SuperViewHolder holder, int viewType, int layoutPosition, Integer item) {
        if (viewType == TYPE_PICTURE) {
            final WindowManager windowManager = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
            final ImageView imgPic = holder.findViewById(R.id.imgPic);
            // The cast requires the imgPic element in the picture layout to sit inside a
            // RelativeLayout; any other parent throws ClassCastException here.
            ViewGroup.MarginLayoutParams params = (RelativeLayout.LayoutParams) imgPic.getLayoutParams();
            // Width is fixed to the full display width before loading, while height stays
            // wrap_content until the drawable's real size is known in the listener.
            params.width = windowManager.getDefaultDisplay().getWidth();
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            imgPic.setLayoutParams(params);
            GlideApp.with(mContext)
                    .load(R.mipmap.icon_activation_success_head_bg)
                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                    .apply(new RequestOptions().override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL))
                    .listener(new RequestListener<Drawable>() {
                        @Override
                        public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                            ViewGroup.MarginLayoutParams params = (RelativeLayout.LayoutParams) imgPic.getLayoutParams();
                            // The scale maps the image's width onto the display width. Example:
                            // display 1080 px and drawable 750x300 give scale 1.44, so height is
                            // round(300*1.44) = 432 plus vertical padding.
                            float mScale = (float) windowManager.getDefaultDisplay().getWidth() / (float) resource.getIntrinsicWidth();
                            int height = Math.round(resource.getIntrinsicHeight() * mScale) + imgPic.getPaddingTop() + imgPic.getPaddingBottom();
                            params.height = height;
                            imgPic.setLayoutParams(params);
                            // Returning false lets Glide go on and set the drawable into imgPic
                            // itself.
                            return false;
                        }
                    })
                    .into(imgPic);

            TextView tvTip = holder.findViewById(R.id.tvTip);
            // When booktitle is null or empty the tip is GONE, so it takes no space under the
            // header.
            if (!TextUtils.isEmpty(mBean.booktitle)) {
                tvTip.setVisibility(View.VISIBLE);
                tvTip.setText(mBean.booktitle);
            } else {
                tvTip.setVisibility(View.GONE);
            }
        } else if (viewType == TYPE_TEXT) {
            TextView tvText = holder.findViewById(R.id.tvText);
            // The mobile number comes from the UserBean singleton and is passed through
            // phoneNotAllShow before it is put into the greeting.
            String text = "尊敬的" + TextViewUtil.phoneNotAllShow(UserBean.getInstance().mobile) + "用户,\n您已成功激活图书并获得相应赠品！";
            tvText.setText(text);
        } else if (viewType == TYPE_DETAIL) {
            final RecyclerView recyclerView = holder.findViewById(R.id.recyclerView);
            // Tag 1 marks a RecyclerView that is already configured. Without this guard, every
            // rebind of the same holder would add another SpacesItemDecoration, stacking the 13dp
            // gaps.
            if(!(recyclerView.getTag() instanceof Integer && (Integer)recyclerView.getTag()==1)){
                recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
                recyclerView.setNestedScrollingEnabled(false);
                recyclerView.addItemDecoration(new SpacesItemDecoration(DensityUtil.dp2px(mContext, 13)));
                recyclerView.setTag(1);
            }
            // A new inner adapter is built on each bind, so the nested list always reflects the
            // current mBean.list.
            final BookActivationSuccessImageAdapter adapter = new BookActivationSuccessImageAdapter(mContext,mBean.list);
            recyclerView.setAdapter(adapter);
            adapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(View view, int viewType, int position) {
                    // The entry is read from the inner adapter, because position refers to the
                    // nested list and not to this one.
                    BookActivationResultBean.DetailBean detailBean = adapter.getItem(position);
                    // Types "1" to "5" open fixed screens. Type "6" opens ActionUrlActivity with
                    // its link under key "url", but only when the link is non-empty. An empty type
                    // or any other value does nothing.
                    if (!TextUtils.isEmpty(detailBean.type)) {
                        if (detailBean.type.equals("1")) {
                            skip(CourseListActivity.class);
                        } else if (detailBean.type.equals("2")) {
                            skip(QuestionBankActivity.class);
                        } else if (detailBean.type.equals("3")) {
                            skip(MyProfileListActivity.class);
                        } else if (detailBean.type.equals("4")) {
                            skip(MyAskActivity.class);
                        } else if (detailBean.type.equals("5")) {
                            skip(DailyTaskActivity.class);
                        } else if (detailBean.type.equals("6")) {
                            if(!TextUtils.isEmpty(detailBean.link)){
                                skip("url",detailBean.link, ActionUrlActivity.class);
                            }
                        }
                    }
                }
            });
        }
    }

    /**
     * Starts cls with FLAG_ACTIVITY_CLEAR_TOP. If an instance already exists in the task, the
     * activities above it are finished instead of a second copy being stacked.
     */
    private void skip(Class<?> cls){
        Intent intent = new Intent(mContext, cls);
// 清除栈顶单例activity
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        mContext.startActivity(intent);

    }

    /**
     * Adds the key/value extra only when key is non-empty. Unlike the one-argument overload it
     * sets no flags, so a new activity is always pushed.
     */
    protected void skip(String key, String value, Class<?> cls) {
        Intent intent = new Intent();
        intent.setClass(mContext, cls);
        if (!TextUtils.isEmpty(key)) {
            intent.putExtra(key, value);
        }
        mContext.startActivity(intent);
    }
}
