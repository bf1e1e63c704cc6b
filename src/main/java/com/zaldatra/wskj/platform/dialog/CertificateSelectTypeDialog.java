/*
 * Shows a top-anchored, non-dimming dialog where the user picks a certificate kind, then one of
 * its courses, and optionally an exam year, each level drawn as a row of tappable chips.
 * Selections live in three id/string fields plus the chosen course bean, and every tap updates a
 * field and redraws that row from scratch. Redrawing the kind row also redraws the course and year
 * rows for the highlighted kind. The confirm button hands the course bean and year to the
 * listener, and closing is refused with a toast until a course has been recorded.
 */
package com.zaldatra.wskj.platform.dialog;

import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zaldatra.wskj.R;
import com.zaldatra.wskj.platform.bean.CertificateKindBean;
import com.zaldatra.wskj.util.toast.ToastUtil;
import com.zaldatra.wskj.view.FlowLayout;
import com.zaldatra.wskj.view.dialog.BaseDialog;

import java.util.List;

public class CertificateSelectTypeDialog {

    private Context mContext;

    /**
     * Built once in the constructor and reused by every show and dismiss call.
     */
    private BaseDialog mDialog;

    private List<CertificateKindBean> mKinds;
    /**
     * When false, the year label and row are hidden and the confirm button does not require a
     * year.
     */
    private boolean mHasYear;

    private ImageView mImgBack;

    private TextView mTvTitle;

    private TextView mTvGroup;
    private TextView mTvChild;
    private TextView mTvYear;

    private RelativeLayout mRlGroup;
    private RelativeLayout mRlChild;
    private RelativeLayout mRlYear;

    private FlowLayout mFLGroup;
    private FlowLayout mFLChild;
    private FlowLayout mFLYear;
    /**
     * The three selections hold a kind_id, a course_id and a year string, and are compared against
     * each chip's data whenever a row is redrawn.
     */
    private String mSelectKind;
    private String mSelectCart;
    private String mSelectYear;

    /**
     * Set only while the course row is being drawn, to the course whose course_id matches
     * mSelectCart; this is the bean passed to the listener.
     */
    private CertificateKindBean.ChildBean mChildBean;

    private CertificateTypeListener mListener;

    public CertificateSelectTypeDialog(final Context context, String title, final List<CertificateKindBean> kinds,
                                       boolean year, final CertificateTypeListener listener){
        mContext = context;
        mKinds = kinds;
        mHasYear = year;
        mListener = listener;
        // The view is inflated with no parent, so BaseDialog supplies the window that holds it.
        View viewCart = LayoutInflater.from(context).inflate(R.layout.layout_certificate_select_type_dialog,null);
        initView(viewCart);
        mTvTitle.setText(title);
        if(!mHasYear){
            mTvYear.setVisibility(View.GONE);
            mRlYear.setVisibility(View.GONE);
        }
        // mSelectKind is still null here, so every kind chip is drawn unselected and the course
        // and year rows stay empty until show() runs.
        addItemKinds(mFLGroup);
        mDialog = new BaseDialog(context,viewCart, Gravity.TOP,true);
        mDialog.setCanceledOnTouchOutside(true);
        // Removing the dim flag keeps the screen behind the dialog at full brightness.
        mDialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
    }

    private void initView(View viewCart){
        mTvTitle = viewCart.findViewById(R.id.tvTitle);

        mImgBack = viewCart.findViewById(R.id.imgBack);
        mImgBack.setImageResource(R.mipmap.icon_page_close);
        mImgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The back icon and the close area behave alike: while no course bean has been
                // recorded, they show a toast naming the missing level instead of closing.
                if(mChildBean == null){
                    chooseTip();
                } else {
                    dismiss();
                }
            }
        });

        TextView tvRight = viewCart.findViewById(R.id.tvRight);
        tvRight.setVisibility(View.VISIBLE);
        tvRight.setText("确定");
        tvRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A course is always required, and a year only when the year row is shown; for
                // example, with mHasYear false and a course chosen, confirm succeeds even while
                // mSelectYear is null.
                if(TextUtils.isEmpty(mSelectCart) || (mHasYear && TextUtils.isEmpty(mSelectYear))){
                    chooseTip();
                } else {
                    if(mListener != null){
                        mListener.select(mChildBean,mSelectYear);
                    }
                    dismiss();
                }
            }

        });

        viewCart.findViewById(R.id.viewClose).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(mChildBean == null){
                    chooseTip();
                } else {
                    dismiss();
                }
            }
        });

        viewCart.findViewById(R.id.viewTitleLine).setVisibility(View.VISIBLE);

        mTvGroup = viewCart.findViewById(R.id.tvGroup);
        mRlGroup = viewCart.findViewById(R.id.rlGroup);
        // The three flow layouts are created here, before the constructor's first addItemKinds
        // call, because that method writes into mFLChild and mFLYear.
        addFlowLayoutGroup();

        mTvChild = viewCart.findViewById(R.id.tvChild);
        mRlChild = viewCart.findViewById(R.id.rlChild);
        addFlowLayoutChild();

        mTvYear = viewCart.findViewById(R.id.tvYear);
        mRlYear = viewCart.findViewById(R.id.rlYear);
        addFlowLayoutYear();

    }

    /**
     * Names the first level still unset, checked top-down: kind, then course, and otherwise the
     * year.
     */
    private void  chooseTip(){
        String tip = "";
        if(TextUtils.isEmpty(mSelectKind)){
            tip = "请选择考种";
        } else if(TextUtils.isEmpty(mSelectCart)){
            tip = "请选择科目";
        }  else {
            tip = "请选择考季";
        }
        ToastUtil.showLong(mContext,tip);
    }


    /**
     * The FlowLayout fills the width of its RelativeLayout and grows in height with its chips; the
     * child and year rows below are built the same way.
     */
    private void addFlowLayoutGroup(){
        mFLGroup = new FlowLayout(mContext);
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        mFLGroup.setLayoutParams(params);
        mRlGroup.addView(mFLGroup);
    }

    private void addFlowLayoutChild(){
        mFLChild = new FlowLayout(mContext);
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        mFLChild.setLayoutParams(params);
        mRlChild.addView(mFLChild);
    }

    private void addFlowLayoutYear(){
        mFLYear = new FlowLayout(mContext);
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        mFLYear.setLayoutParams(params);
        mRlYear.addView(mFLYear);
    }


    /**
     * Rebuilds every kind chip. Only the chip whose kind_id equals mSelectKind is highlighted, and
     * that chip also triggers a redraw of the course row and, if enabled, the year row, using that
     * kind's lists. For example, if kinds A and B exist and B is selected, the course row shows
     * B's courses.
     */
    private void addItemKinds(final FlowLayout fl){
        fl.removeAllViews();
        for(int i = 0;i < mKinds.size();i++){
            final CertificateKindBean kindBean = mKinds.get(i);
            View viewItem = getItemView();
            TextView textView = viewItem.findViewById(R.id.tvItem);
            textView.setText(kindBean.kind);
            int bg = R.drawable.shape_books_category_unselect_bg;
            int color = R.color.title_one;
            if(TextUtils.isEmpty(mSelectKind) || !mSelectKind.equals(kindBean.kind_id)){
                bg = R.drawable.shape_books_category_unselect_bg;
                color = R.color.title_one;
            }  else {
                bg = R.drawable.shape_books_category_select_bg;
                color = R.color.color_app_theme;
                addItemCourse(mFLChild,kindBean.child);
                if(mHasYear){
                    addItemYear(mFLYear,kindBean.syears);
                }
            }
            textView.setBackgroundResource(bg);
            textView.setTextColor(mContext.getResources().getColor(color));
            fl.addView(viewItem);

            viewItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A new kind clears the course and year selections, so B's courses are redrawn
                    // with none highlighted and confirm is blocked until one is tapped.
                    mSelectKind = kindBean.kind_id;
                    mSelectCart = null;
                    mSelectYear = null;
                    addItemKinds(fl);
                }
            });
        }
    }

    /**
     * Rebuilds the course chips and highlights the one whose course_id equals mSelectCart; drawing
     * that chip is what stores its bean in mChildBean.
     */
    private void addItemCourse(final FlowLayout fl, final List<CertificateKindBean.ChildBean> childs){
        fl.removeAllViews();
        for(int i = 0;i < childs.size();i++){
            final CertificateKindBean.ChildBean childBean = childs.get(i);
            View viewItem = getItemView();
            TextView textView = viewItem.findViewById(R.id.tvItem);
            textView.setText(childBean.course);
            int bg = R.drawable.shape_books_category_unselect_bg;
            int color = R.color.title_one;
            if(TextUtils.isEmpty(mSelectCart) || !mSelectCart.equals(childBean.course_id)){
                bg = R.drawable.shape_books_category_unselect_bg;
                color = R.color.title_one;
            }  else {
                bg = R.drawable.shape_books_category_select_bg;
                color = R.color.color_app_theme;
                mChildBean = childBean;
            }
            textView.setBackgroundResource(bg);
            textView.setTextColor(mContext.getResources().getColor(color));
            fl.addView(viewItem);

            viewItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mSelectCart = childBean.course_id;
                    // Only the course row is redrawn, so the kind and year rows keep their state.
                    addItemCourse(fl,childs);
                }
            });
        }
    }

    /**
     * Highlighting uses string equality with mSelectYear, so the same year appearing twice in the
     * list would highlight twice.
     */
    private void addItemYear(final FlowLayout fl, final List<String> years){
        fl.removeAllViews();
        for(int i = 0;i < years.size();i++){
            final String year = years.get(i);
            View viewItem = getItemView();
            TextView textView = viewItem.findViewById(R.id.tvItem);
            textView.setText(year);
            int bg = R.drawable.shape_books_category_unselect_bg;
            int color = R.color.title_one;
            if(TextUtils.isEmpty(mSelectYear) || !mSelectYear.equals(year)){
                bg = R.drawable.shape_books_category_unselect_bg;
                color = R.color.title_one;
            }  else {
                bg = R.drawable.shape_books_category_select_bg;
                color = R.color.color_app_theme;
            }
            textView.setBackgroundResource(bg);
            textView.setTextColor(mContext.getResources().getColor(color));
            fl.addView(viewItem);

            viewItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mSelectYear = year;
                    addItemYear(fl,years);
                }
            });
        }
    }

    private View getItemView(){
        // Each call inflates a new chip, since one view cannot sit in two parents or appear twice
        // in one row.
        return LayoutInflater.from(mContext).inflate(R.layout.layout_books_category_thrid_item,null);
    }

    /**
     * Sets all three selections from the caller and redraws, so a preset course is highlighted and
     * its bean recorded before the dialog appears. An empty kind defaults to the first kind's id,
     * so an empty kinds list throws here.
     */
    public void show(String kind, String child, String year){
        mSelectKind = kind;
        mSelectYear = year;
        mSelectCart = child;
        if(TextUtils.isEmpty(mSelectKind)) {
            mSelectKind = mKinds.get(0).kind_id;
        }
        addItemKinds(mFLGroup);
        mDialog.show();
    }

    public void dismiss(){
        if(mDialog != null) {
            mDialog.dismiss();
        }
    }

    /**
     * On API 21 and above, it lets the dialog content lay out under a transparent status bar; on
     * older versions, it sets the translucent status flag.
     */
    private void setTranslucentStatus() {
        // 5.0以上系统状态栏透明
        if (Build.VERSION.SDK_INT >= 21) {
            Window window = mDialog.getWindow();
            View decorView = window.getDecorView();
            //两个 flag 要结合使用，表示让应用的主体内容占用系统状态栏的空间
            int option = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
            decorView.setSystemUiVisibility(option);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor( Color.TRANSPARENT);
        } else {
            //5.0以下系统状态栏设为半透明，至少需要KitKat（4.4）才能使用
            mDialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }

    /**
     * Called only from the confirm button, with the recorded course bean and the current year
     * string, just before the dialog closes.
     */
    public interface CertificateTypeListener{
        void select(CertificateKindBean.ChildBean childBean, String year);
    }

}
