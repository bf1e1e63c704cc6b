/*
 * Binds the book choice list used when applying for a lesson package. Each row shows a cover, a
 * title, a select toggle and a quantity editor, while price, tip and delete views stay hidden.
 * Quantities change through the +/- buttons or through a custom numeric KeyboardPopupWindow that
 * replaces the system keyboard. Both paths write the bean's select_num and report to
 * BookChooseListener, which also receives selection toggles and validation toasts. setShowEnum
 * chooses between the first three books and the whole list. The owning screen is expected to
 * forward window-focus, back-key and destroy events to onWindowFocusChanged, onKeyDown and
 * onDestroy.
 */
package com.zaldatra.wskj.commodity.adapter;

import android.app.Activity;
import android.content.Context;
import android.text.InputFilter;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.zaldatra.wskj.R;
import com.zaldatra.wskj.brushquestions.Utils.ImageGlideUtil;
import com.zaldatra.wskj.commodity.activity.BookCommodityDetailActivity;
import com.zaldatra.wskj.commodity.bean.BooksListBean;
import com.zaldatra.wskj.util.DataConversionUtil;
import com.zaldatra.wskj.view.KeyboardPopupWindow;

import java.util.List;

import org.byteam.superadapter.SuperAdapter;
import org.byteam.superadapter.internal.SuperViewHolder;

/**
 * 申请备课包图书选择列表适配器
 */

public class ApplyBookChooseAdapter extends SuperAdapter<BooksListBean.BookBean> {

    /**
     * Row whose quantity is being typed on the popup keyboard, or -1 before any field has gained
     * focus. The finish and dismiss listeners use it to find the bean and the row to refresh.
     */
    private int mEditPos = -1;
    private static final int SHOW_CLOSE_NUM = 3;//图书列表显示的最大数量
    /**
     * Upper bound enforced both by the +/- buttons and by the keyboard's finish handler.
     */
    private static final int MAX_COUNT = 99999; //图书数量最大值
    public ShowEnum mShowEnum; //图书列表状态
    public BookChooseListener mListener;
    /**
     * True when the full list passed to setShowEnum has more than SHOW_CLOSE_NUM books, so the
     * expand/collapse footer is needed.
     */
    private boolean mShowBottomView;//是否展示查看全部或者收缩按钮
    private KeyboardPopupWindow mKeyboardPopupWindow;
    /**
     * Until onWindowFocusChanged sets this, focus changes do not refresh the popup's outside-touch
     * setting.
     */
    private boolean isUiCreated = false;//UI是否创建成功


    public ApplyBookChooseAdapter(Context context, List<BooksListBean.BookBean> data, ShowEnum showEnum, BookChooseListener listener) {
        super(context, data,R.layout.layout_bq_shopping_cart_item);
        mListener = listener;
        mShowEnum = showEnum;
        // init casts mContext to Activity to reach its decor view, so the context passed here must
        // be an Activity.
        init();
    }

    /**
     * 刷新数据，如果是查看全部，那么展示所有数据；否则展示前N条数据
     * @param showEnum
     */
    public void setShowEnum(ShowEnum showEnum,List<BooksListBean.BookBean> data){
        mShowEnum = showEnum;
        // For example, 5 books turn the footer on and 3 books turn it off.
        if (data.size()>SHOW_CLOSE_NUM) {
            mShowBottomView = true;
        }else {
            mShowBottomView = false;
        }

        // Collapsed with 5 books shows only the first 3, taken as a subList view of data.
        // ShowEnum.none replaces nothing and only updates the mode and the footer flag.
        if (mShowEnum == ShowEnum.close) {//收起状态只展示前N条
            if (data.size()<=SHOW_CLOSE_NUM) {
                replaceAll(data);
            }else {
                replaceAll(data.subList(0,SHOW_CLOSE_NUM));
            }
        }else if (mShowEnum == ShowEnum.expand) {
            replaceAll(data);
        }
    }

    @Override
    public void onBind(SuperViewHolder holder, int viewType, final int layoutPosition, final BooksListBean.BookBean item) {
        //底部是否展示查看全部View
        View viewBottom = holder.findViewById(R.id.viewBottom);
        // Only the last row, and only when no footer is needed, hides viewBottom. Every other row
        // shows it.
        if (layoutPosition == getItemCount()-1 && !mShowBottomView) {
            viewBottom.setVisibility(View.GONE);
        }else {
            viewBottom.setVisibility(View.VISIBLE);
        }

        ImageView imgSelect = holder.findViewById(R.id.imgSelect);
        ImageView imgReduce = holder.findViewById(R.id.imgReduce);
        EditText etGoodNum = holder.findViewById(R.id.etGoodNum);
        ImageView imgAdd = holder.findViewById(R.id.imgAdd);
        TextView tvNum = holder.findViewById(R.id.tvNum);
        TextView tvTip = holder.findViewById(R.id.tvTip);
        ImageView imgDelete = holder.findViewById(R.id.imgDelete);

        // The shared cart row layout is trimmed: count label, tip and delete are hidden and the
        // select icon is forced visible.
        tvNum.setVisibility(View.GONE);
        tvTip.setVisibility(View.GONE);
        imgDelete.setVisibility(View.GONE);
        imgSelect.setVisibility(View.VISIBLE);
        // The listener and icon are reset on every bind because rows are recycled across items.
        setClickListener(imgSelect,imgSelect,layoutPosition,item);
        initSelectState(imgSelect,item);

        ImageView imgCover = holder.findViewById(R.id.imgIcon);
        ImageGlideUtil.setImage(mContext,imgCover,item.img,ImageGlideUtil.TYPE_SQUARE);
        TextView tvGoodName = holder.findViewById(R.id.tvTitle);
        tvGoodName.setText(item.title);

        //不展示价格
        TextView tvPrice = holder.findViewById(R.id.tvPrice);
        TextView tvDisPrice = holder.findViewById(R.id.tvDisPrice);

        tvPrice.setVisibility(View.GONE);
        tvDisPrice.setVisibility(View.GONE);

        // Shows the bean's stored count, so any typed text not confirmed through the keyboard's
        // finish is replaced on rebind.
        etGoodNum.setText("" + item.select_num);
        // Re-attached on every bind so the focus listener carries this row's current position.
        disableShowSoftInput(etGoodNum, layoutPosition);
        setAddOrPlusNum(imgAdd, etGoodNum, 1, layoutPosition, item);
        setAddOrPlusNum(imgReduce, etGoodNum, -1, layoutPosition, item);

        // Tapping the row outside its controls opens the book detail for book_id.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                BookCommodityDetailActivity.skipToCurrent(mContext, item.book_id);
            }
        });
    }

    private void initSelectState(ImageView imgSelect,BooksListBean.BookBean item){
        // Only select_state 1 counts as selected; any other value shows the unselected icon.
        if (item.select_state == 1) {
            imgSelect.setImageResource(R.mipmap.icon_bq_buy_select);
        }else {
            imgSelect.setImageResource(R.mipmap.icon_bq_buy_unselect);
        }
    }

    private void setClickListener(View view,ImageView imgSelect,int layoutPosition,BooksListBean.BookBean item){
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                updaeteSelectState(imgSelect,layoutPosition,item);
            }
        });
    }


    /**
     * 修改当前选中状态
     */
    private void updaeteSelectState(ImageView imgSelect,final int layoutPosition,BooksListBean.BookBean item) {
        // Flips 1 to 0. Any other value, including an unset one, becomes 1.
        if (item.select_state == 1) {
            item.select_state = 0;
        }else {
            item.select_state = 1;
        }

        //更新某个位置的选中状态
        initSelectState(imgSelect,item);

        // The position reported is the layoutPosition captured when the row was bound.
        mListener.selectStateChange(layoutPosition, item);
    }

    /**
     * 添加或减少商品数量改变商品数量
     */
    private void setAddOrPlusNum(final View view, final EditText etNum, final int num, final int layoutPosition, final BooksListBean.BookBean item) {
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With select_num 1, minus gives 0, so a toast shows and nothing changes. With
                // 99999, plus gives 100000 and is refused the same way. Accepted values update the
                // bean and the text directly, without a rebind.
                int goodNum = item.select_num;
                int result = goodNum + num;
                if (result < 1) {
                    mListener.toast("图书个数不能小于1");
                }else if (result > MAX_COUNT) {
                    mListener.toast("图书个数不能大于"+MAX_COUNT);
                }else {
                    item.select_num = result;
                    etNum.setText("" + item.select_num);

                    mListener.changeItemNum(layoutPosition, item);
                }
            }
        });
    }

    /**
     * 输入框获得焦点时，隐藏系统键盘，使用自定义键盘
     */
    public void disableShowSoftInput(final EditText etNumber,final int position) {
        // Caps typing at 9 digits. Larger values that still fit are refused by the finish handler
        // against MAX_COUNT.
        etNumber.setFilters(new InputFilter[]{new InputFilter.LengthFilter(9)});
        etNumber.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Both gaining and losing focus point the keyboard at this field and record its
                // row.
                mKeyboardPopupWindow.setEditText(etNumber);
                mEditPos = position;
                if (mKeyboardPopupWindow !=null && isUiCreated){
                    // Outside touches are allowed only when the field loses focus.
                    mKeyboardPopupWindow.refreshKeyboardOutSideTouchable(!hasFocus);
                }
                if (hasFocus) {
                    // Hides the system keyboard first, then shows the custom one for the focused
                    // field.
                    InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(etNumber.getWindowToken(), 0);
                    if (null !=mKeyboardPopupWindow){
                        mKeyboardPopupWindow.setEditText(etNumber);
                        mEditPos = position;
                        mKeyboardPopupWindow.show();
                    }
                }
            }
        });
    }

    /**
     * 初始化自定义数字键盘
     */
    private void init() {
        mKeyboardPopupWindow = new KeyboardPopupWindow(mContext, ((Activity)mContext).getWindow().getDecorView(), null, false,false);
        mKeyboardPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // On dismiss, the edited row is rebound so its text returns to the bean's value.
                // The bounds check covers a list that has shrunk since the edit started.
                if (mEditPos != -1 && mEditPos < getItemCount()){
                    notifyItemChanged(mEditPos);//键盘隐藏之后刷新当前子项数据
                }
                mKeyboardPopupWindow.getEditText().clearFocus();
            }
        });

        mKeyboardPopupWindow.setFinishListener(new KeyboardPopupWindow.FinishListener() {
            @Override
            public void finish() {
                BooksListBean.BookBean item = getItem(mEditPos);
                EditText etNumber = mKeyboardPopupWindow.getEditText();
                // Entries of 0 or less, or above MAX_COUNT, only toast and keep the keyboard open.
                // A valid value such as 120 is stored in the bean, the keyboard is closed, the
                // field is updated and the listener is told.
                int number = DataConversionUtil.parseInteger(etNumber.getText().toString());
                if (number <= 0) {//非法数据
                    mListener.toast("请重新输入数量");
                }else if ( number > MAX_COUNT) {
                    mListener.toast("图书数量不能大于"+MAX_COUNT);
                }else{
                    item.select_num = number;
                    if (null != mKeyboardPopupWindow && mKeyboardPopupWindow.isShowing()){
                        mKeyboardPopupWindow.dismiss();
                    }
                    etNumber.clearFocus();
                    etNumber.setText(""+item.select_num);

                    mListener.changeItemNum(mEditPos, item);
                }
            }
        });
    }

    /**
     * 按键处理
     */
    public boolean onKeyDown() {
        // Returns true when the back press was used to close the keyboard, so the caller can skip
        // its own handling.
        if (null != mKeyboardPopupWindow && mKeyboardPopupWindow.isShowing()) {
            mKeyboardPopupWindow.dismiss();
            return true;
        }
        return false;
    }

    //UI创建完成
    public void onWindowFocusChanged() {
        isUiCreated = true;
    }

    /**
     * 页面销毁时，释放键盘相关的资源
     */
    public void onDestroy() {
        if (null != mKeyboardPopupWindow) {
            mKeyboardPopupWindow.releaseResources();
        }
    }

    /**
     * Implemented by the owning screen to show messages and to react to count and selection
     * changes of a row.
     */
    public interface BookChooseListener{
        public void toast(String msg);
        public void changeItemNum(int pos,BooksListBean.BookBean item);
        public void selectStateChange(int pos,BooksListBean.BookBean item);
    }

    /**
     * 图书展示状态：
     *      收起   {@link #close}
     *      展开   {@link #expand}
     */
    public enum ShowEnum{
        /**
         * none is neither collapsed nor expanded, so setShowEnum leaves the adapter's rows
         * unchanged for it.
         */
        none,expand, close
    }
}
