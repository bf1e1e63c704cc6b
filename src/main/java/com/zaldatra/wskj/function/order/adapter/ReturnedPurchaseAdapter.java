/*
 * Drives a multi-row return-request screen inside a RecyclerView, where each row is one
 * ReturnedPurchase value whose ordinal picks the layout and whose onBind branch fills it from the
 * shared OrderDetailBean. Form rows write the user's choices into adapter fields: received state,
 * reason id, description, image list, courier company and code, and the agreement flag. The host
 * reads these back through the getters once the rows have been bound. The goods row creates the
 * nested order adapter that getSelectOrders depends on, and the apply_detail row nests a second
 * instance of this adapter for the read-only logistics-state, reason and description rows. Image
 * picking and courier submission go to the host through OnAdapterListener, and picked images come
 * back through OnChooseImageResult.
 */
package com.zaldatra.wskj.function.order.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.Html;
import android.text.InputFilter;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zaldatra.wskj.R;
import com.zaldatra.wskj.WSKJApplication;
import com.zaldatra.wskj.bean.OrderDetailBean;
import com.zaldatra.wskj.brushquestions.Utils.ImageGlideUtil;
import com.zaldatra.wskj.function.order.bean.RPOrderBean;
import com.zaldatra.wskj.function.order.dialog.ReturnedPurchaseDialog;
import com.zaldatra.wskj.util.DashedLineItemDecoration;
import com.zaldatra.wskj.util.DataConversionUtil;
import com.zaldatra.wskj.util.DensityUtil;
import com.zaldatra.wskj.util.EditInputFilterUtil;
import com.zaldatra.wskj.util.ImageDisplayUtil;
import com.zaldatra.wskj.util.RegularUtil;
import com.zaldatra.wskj.util.ScreenUtils;
import com.zaldatra.wskj.util.TextViewUtil;
import com.zaldatra.wskj.util.toast.ToastUtil;
import com.zaldatra.wskj.view.FlowLayout;

import java.util.ArrayList;
import java.util.List;

import org.byteam.superadapter.OnItemClickListener;
import org.byteam.superadapter.SimpleMulItemViewType;
import org.byteam.superadapter.SuperAdapter;
import org.byteam.superadapter.internal.SuperViewHolder;

/**
 * @Description 退货订单Adapter
 */
public class ReturnedPurchaseAdapter extends SuperAdapter<ReturnedPurchaseAdapter.ReturnedPurchase> {

    /**
     * Callbacks into the hosting screen; chooseImage receives how many more images may be picked
     * plus a callback that appends the picked paths and redraws the image grid.
     */
    public interface OnAdapterListener {
        void showLoading();

        void dismissLoading(String msg);

        void submitLogis(String company, String code);

        void chooseImage(int maxLength, OnChooseImageResult result);
    }

    /**
     * Handed to the host by chooseImage; the list passed back is appended to the row's image list
     * and the grid is rebuilt.
     */
    public interface OnChooseImageResult {
        void imageResult(List<String> images);
    }

    /**
     * Each value is both a list item and a view type, since getItemViewType returns its ordinal,
     * so reordering constants changes view type ids but not the layout mapping.
     */
    public enum ReturnedPurchase {
        /**
         * Values from procedure through state are the editable form and status rows shown while
         * applying.
         */
        procedure, //退货流程
        goods, //填写退货商品
        logistics, //填写退货物流状态
        cause, //填写退货原因
        des, //填写退货问题描述
        state, //退货申请处理状态

        /**
         * Values from error_cause onward describe an existing application and read their data from
         * the orderback part of the bean.
         */
        error_cause, //申请失败原因
        apply_detail, //申请详情信息
        apply_logis, //物流信息

        /**
         * apply_order reuses the goods layout and fillGoodsUI but hides select-all and shows the
         * refund amount instead.
         */
        apply_order, //申请退货商品信息
        apply_logis_state, //退货物流状态
        apply_back_reason, //退货原因
        apply_back_des, //问题描述

    }


    /**
     * Shared by every row and passed on unchanged to the nested adapter that the apply_detail row
     * creates.
     */
    private OnAdapterListener mOnAdapterListener;
    /**
     * May be null when built through the three-argument constructor; rows that read it need a bean
     * from replaceAllData before they are bound.
     */
    private OrderDetailBean mOrderDetailBean;
    /**
     * Set only when a goods or apply_order row binds, and replaced on each rebind, so
     * getSelectOrders reads from the most recently bound goods row.
     */
    private ReturnedPurchaseOrderAdapter mOrderAdapter;

    /**
     * Holds both remote URLs, which RegularUtil.isHttp accepts, and other paths; fillDes edits
     * this very list in place through initImageSelect.
     */
    private List<String> mImages = new ArrayList<>();
    /**
     * Collects remote URLs removed from an editable grid, so the host can report them through
     * getDeleteImages.
     */
    private List<String> mDeleteImages = new ArrayList<>();
    private String mReasonId;
    private String mDes;
    /**
     * -1 means neither option chosen, and fillLogistics then draws both options unhighlighted; 0
     * is not received and 1 is received.
     */
    private int mIsGet = -1;
    /**
     * Mirrors the courier inputs through text watchers, and is read only when submit is pressed.
     */
    private String mADCompany;
    private String mADCode;
    /**
     * Starts false, so the user must tap the tip row once before submitLogis can fire.
     */
    private boolean mADAgree;

    /**
     * Builds the adapter without a detail bean; replaceAllData supplies one later.
     */
    public ReturnedPurchaseAdapter(Context context, List<ReturnedPurchase> items, OnAdapterListener listener) {
        this(context, items, null, listener);
    }

    /**
     * The anonymous view-type helper maps each enum ordinal to a layout; four read-only types
     * share the "other" layout, and goods and apply_order share the goods layout.
     */
    public ReturnedPurchaseAdapter(Context context, List<ReturnedPurchase> items, OrderDetailBean detailBean, OnAdapterListener listener) {
        super(context, items, new SimpleMulItemViewType<ReturnedPurchase>() {
            @Override
            public int getItemViewType(int position, ReturnedPurchase returnedPurchase) {
                return returnedPurchase.ordinal();
            }

            @Override
            public int getLayoutId(int viewType) {
                if (viewType == ReturnedPurchase.procedure.ordinal()) {
                    return R.layout.layout_returned_purchase_procedure;
                } else if (viewType == ReturnedPurchase.goods.ordinal()) {
                    return R.layout.layout_returned_purchase_goods;
                } else if (viewType == ReturnedPurchase.logistics.ordinal()) {
                    return R.layout.layout_returned_purchase_logistics;
                } else if (viewType == ReturnedPurchase.cause.ordinal()) {
                    return R.layout.layout_returned_purchase_cause;
                } else if (viewType == ReturnedPurchase.des.ordinal()) {
                    return R.layout.layout_returned_purchase_des;
                } else if (viewType == ReturnedPurchase.state.ordinal()) {
                    return R.layout.layout_returned_purchase_status;
                } else if (viewType == ReturnedPurchase.error_cause.ordinal() || viewType == ReturnedPurchase.apply_logis_state.ordinal() || viewType == ReturnedPurchase.apply_back_reason.ordinal() || viewType == ReturnedPurchase.apply_back_des.ordinal()) {
                    return R.layout.layout_returned_purchase_other;
                } else if (viewType == ReturnedPurchase.apply_order.ordinal()) {
                    return R.layout.layout_returned_purchase_goods;
                } else if (viewType == ReturnedPurchase.apply_logis.ordinal()) {
                    return R.layout.layout_returned_purchase_logs_info;
                } else if (viewType == ReturnedPurchase.apply_detail.ordinal()) {
                    return R.layout.layout_include_recycleview;
                }
                // Reached only for a view type not listed above, so no layout id is returned.
                return 0;
            }
        });
        mOnAdapterListener = listener;
        mOrderDetailBean = detailBean;
    }

    /**
     * 恢复上次选择状态
     *
     * @param logs   物流状态
     * @param reason 退货理由
     * @param des    描述
     * @param images 图片
     */
    public void setLastChoose(int logs, String reason, String des, List<String> images) {
        // Copies the values into the fields without notifying the adapter, so rows already bound
        // keep showing the old choices until they are bound again.
        mIsGet = logs;
        mReasonId = reason;
        mDes = des;
        // mImages is set at declaration and never reassigned, so the list is always cleared and
        // refilled rather than replaced, which keeps references held by a bound image grid valid.
        if (mImages != null) {
            mImages.clear();
            mImages.addAll(images);
        }
    }

    /**
     * 更新数据
     */
    public void replaceAllData(OrderDetailBean detailBean, List<ReturnedPurchase> items) {
        // Replaces the bean before the item list, so the rebind that replaceAll triggers already
        // reads the new bean.
        mOrderDetailBean = detailBean;
        replaceAll(items);
    }

    /**
     * 获得当前选择的商品
     */
    public List<RPOrderBean> getSelectOrders() {
        // Returns null until a goods row has been bound and mOrderAdapter exists.
        if (mOrderAdapter != null) {
            return mOrderAdapter.getRPSelectInfos();
        }
        return null;
    }

    /**
     * 获得物流状态
     */
    public int getLogs() {
        // Returns -1 if the user never tapped either logistics option.
        return mIsGet;
    }

    /**
     * 获得退货原因
     */
    public String getReasonId() {
        return mReasonId;
    }

    /**
     * 获得描述
     */
    public String getDes() {
        return mDes;
    }

    /**
     * 获取图片
     */
    public List<String> getImages() {
        // Keeps only entries RegularUtil.isHttp rejects, so remote images already held by the
        // server are left out; for example, a list of one remote URL and one local path returns
        // only the local path.
        List<String> images = new ArrayList<>();
        for (String image : mImages) {
            if (!RegularUtil.isHttp(image)) {
                images.add(image);
            }
        }
        return images;
    }

    /**
     * 删除的图片
     */
    public String getDeleteImages() {
        // Joins removed remote URLs with commas and drops the last comma, so ["a","b"] gives
        // "a,b"; duplicates stay, and an empty list gives null rather than an empty string.
        if (mDeleteImages.size() > 0) {
            StringBuilder deleteImages = new StringBuilder();
            for (String image : mDeleteImages) {
                deleteImages.append(image + ",");
            }
            return deleteImages.substring(0, deleteImages.length() - 1);
        }
        return null;
    }


    /**
     * Dispatches by enum value rather than by viewType; both come from the same item, so the
     * branches match the layouts chosen in the constructor.
     */
    @Override
    public void onBind(SuperViewHolder holder, int viewType, int layoutPosition, ReturnedPurchase item) {
        if (item == ReturnedPurchase.procedure) {
            //退货流程
            fillProcedure(holder);
        } else if (item == ReturnedPurchase.goods || item == ReturnedPurchase.apply_order) {
            //商品信息
            fillGoodsUI(holder, item);
        } else if (item == ReturnedPurchase.logistics) {
            //选择物流状态
            fillLogistics(holder, layoutPosition);
        } else if (item == ReturnedPurchase.cause) {
            //退货原因
            fillCause(holder, layoutPosition);
        } else if (item == ReturnedPurchase.des) {
            //描述
            fillDes(holder, layoutPosition);
        } else if (item == ReturnedPurchase.state) {
            //状态
            fillState(holder);
        } else if (item == ReturnedPurchase.error_cause || item == ReturnedPurchase.apply_logis_state
                || item == ReturnedPurchase.apply_back_reason || item == ReturnedPurchase.apply_back_des) {
            //其他
            fillOther(holder, item);
        } else if (item == ReturnedPurchase.apply_logis) {
            //物流信息
            fillLogisInfo(holder);
        } else if (item == ReturnedPurchase.apply_detail) {
            //申请的详细信息,以内嵌列表排列
            RecyclerView recyclerView = holder.findViewById(R.id.recyclerView);
            // The 8dp vertical padding and white rounded background make the nested list look like
            // one card.
            int padding = DensityUtil.dp2px(mContext, 8);
            recyclerView.setPadding(0, padding, 0, padding);
            recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
            recyclerView.setNestedScrollingEnabled(false);
            recyclerView.setBackgroundResource(R.drawable.shape_white_4_bg);
            // Builds a fresh child adapter on every bind with three read-only rows, which
            // fillOther then renders; the child has its own image and choice fields, separate from
            // this adapter's.
            List<ReturnedPurchase> orderItems = new ArrayList<>();
            orderItems.add(ReturnedPurchase.apply_logis_state);
            orderItems.add(ReturnedPurchase.apply_back_reason);
            orderItems.add(ReturnedPurchase.apply_back_des);
            recyclerView.setAdapter(new ReturnedPurchaseAdapter(mContext, orderItems, mOrderDetailBean, mOnAdapterListener));
        }
    }

    /**
     * 填写退货流程
     */
    private void fillProcedure(SuperViewHolder holder) {
        // Builds a horizontal strip of up to four steps, marking steps done according to
        // orderback.status, then shows one tip line chosen by status.
        RecyclerView recyclerView = holder.findViewById(R.id.recyclerView);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        // Assuming a 1080px screen at density 3: width becomes 1080-144=936, the space is 36, and
        // itemWidth is (936-180)/4=189 with integer division.
        int screenWidth = ScreenUtils.getWidth(mContext) - DensityUtil.dp2px(mContext, 48); //屏幕宽
        int defaultSpace = DensityUtil.dp2px(mContext, 12); //边距
        int itemWidth = (screenWidth - defaultSpace * 5) / 4; //item的宽度
        int imgWidth = DensityUtil.dp2px(mContext, 22); //图标的宽度
        // Continuing the example, an icon 66px wide leaves imgSpace 123, so spaceLeft is 61 and
        // spaceRight is 33; these values tell the dashed-line decoration where to draw between
        // icons.
        int imgSpace = itemWidth - imgWidth; //item图标的间距
        int spaceLeft = imgSpace / 2;
        int spaceRight = imgWidth / 2;
        int spaceStatus = DensityUtil.dp2px(mContext, 5);
        List<Integer> colors = new ArrayList<>();
        // The two arrays differ only from the second entry on; step one uses the selected icon in
        // both because the apply step always counts as done.
        Integer[] selectIcons = {R.mipmap.icon_returned_procedure_1_select,
                R.mipmap.icon_returned_procedure_2_select,
                R.mipmap.icon_returned_procedure_3_select,
                R.mipmap.icon_returned_procedure_4_select};
        Integer[] unselectIcons = {R.mipmap.icon_returned_procedure_1_select,
                R.mipmap.icon_returned_procedure_2_unselect,
                R.mipmap.icon_returned_procedure_3_unselect,
                R.mipmap.icon_returned_procedure_4_unselect};
        // The whole marking pass is skipped when tips_arr is null, and colors then stays empty.
        if (mOrderDetailBean.tips_arr != null) {
            // Index of the last completed step; it stays 0 when orderback is null or the status is
            // not one of 1 to 5, so only the apply step is marked.
            int position = 0; //截取坐标
            if (mOrderDetailBean.orderback != null) {
                // Status 3 gives position 2, so steps 0, 1 and 2 are marked done, step 3 is not,
                // and colors becomes [select, select, unselect].
                if (mOrderDetailBean.orderback.status == 2 || mOrderDetailBean.orderback.status == 5) {
                    //待商家处理,处理驳回
                    position = 1;
                } else if (mOrderDetailBean.orderback.status == 3) {
                    //待退货
                    position = 2;
                } else if (mOrderDetailBean.orderback.status == 4 || mOrderDetailBean.orderback.status == 1) {
                    //退款中,退款成功
                    position = 4;
                }
            }
            // Adds a colour only for steps after the first, so colors holds one fewer entry than
            // tips_arr.
            for (int i = 0; i < mOrderDetailBean.tips_arr.size(); i++) {
                OrderDetailBean.ProcedureBean procedureBean = mOrderDetailBean.tips_arr.get(i);
                if (i == 0) {
                    //申请总是选中的
                    procedureBean.self_color = R.color.title_one;
                    procedureBean.self_img = selectIcons[0];
                } else if (i <= position) {
                    //已选中的
                    colors.add(R.color.color_procedure_select);
                    procedureBean.self_color = R.color.title_one;
                    // Steps past the fourth have no icon in the arrays and keep whatever self_img
                    // they already had.
                    if (i < 4) {
                        procedureBean.self_img = selectIcons[i];
                    }
                } else {
                    //未选中的
                    colors.add(R.color.color_procedure_unselect);
                    procedureBean.self_color = R.color.title_tip;
                    if (i < 4) {
                        procedureBean.self_img = unselectIcons[i];
                    }
                }
            }
        }
        // Each rebind adds a new decoration, so any decoration already attached is removed first;
        // otherwise dashed lines would be drawn once per bind.
        if (recyclerView.getItemDecorationCount() > 0) {
            recyclerView.removeItemDecorationAt(0);
        }
        recyclerView.addItemDecoration(new DashedLineItemDecoration(mContext, defaultSpace, spaceLeft, spaceRight, spaceStatus, colors));
        // The step adapter receives the same ProcedureBean objects whose colour and icon were set
        // above, plus the computed itemWidth.
        ReturnedPurchaseProcedureAdapter adapter = new ReturnedPurchaseProcedureAdapter(mContext, mOrderDetailBean.tips_arr, itemWidth);
        recyclerView.setAdapter(adapter);

        TextView textView = holder.findViewById(R.id.tvTip);
        // Checked in order: no orderback hides the tip; status 5 with an answer shows the
        // rejection answer; status 3 with isget 1, no courier code and a logistics tip shows that
        // tip; status 1 or 4 with back_tips shows it; every other case hides the row.
        if (mOrderDetailBean.orderback == null) {
            textView.setVisibility(View.GONE);
        } else if (!TextUtils.isEmpty(mOrderDetailBean.orderback.answer) && mOrderDetailBean.orderback.status == 5) {
            //驳回显示驳回原因
            textView.setText(mOrderDetailBean.orderback.answer);
            textView.setVisibility(View.VISIBLE);
        } else if (mOrderDetailBean.orderback.status == 3
                && mOrderDetailBean.orderback.isget == 1 && TextUtils.isEmpty(mOrderDetailBean.orderback.expcode)
                && !TextUtils.isEmpty(mOrderDetailBean.logistics_tips)) {
            //待退货,待填写快递信息
            textView.setText(mOrderDetailBean.logistics_tips);
            textView.setVisibility(View.VISIBLE);
        } else if ((mOrderDetailBean.orderback.status == 1 || mOrderDetailBean.orderback.status == 4) && !TextUtils.isEmpty(mOrderDetailBean.back_tips)) {
            //退款成功,退款中
            textView.setText(mOrderDetailBean.back_tips);
            textView.setVisibility(View.VISIBLE);
        } else {
            textView.setVisibility(View.GONE);
        }
    }

    /**
     * 物流信息
     */
    private void fillLogisInfo(SuperViewHolder holder) {
        // Shows the return address, then either courier inputs with an agreement toggle and submit
        // button, or, once expcode exists, the saved company and code with the inputs hidden.
        TextView tvLabel = holder.findViewById(R.id.tvLabel);
        TextView tvAddInfo = holder.findViewById(R.id.tvAddInfo);
        TextView tvADCompany = holder.findViewById(R.id.tvADCompany);
        EditText etLogisCompany = holder.findViewById(R.id.etLogsCompany);
        TextView tvADCode = holder.findViewById(R.id.tvADCode);
        EditText etLogisCode = holder.findViewById(R.id.etLogsCode);
        TextView tvSubmit = holder.findViewById(R.id.tvSubmit);
        TextView tvTip = holder.findViewById(R.id.tvTip);

        //过滤emoji
        etLogisCompany.setFilters(new InputFilter[]{EditInputFilterUtil.limitEmoji(mContext)});
        // Both inputs get only the emoji filter, so neither field has a length limit here.
        etLogisCode.setFilters(new InputFilter[]{EditInputFilterUtil.limitEmoji(mContext)});

        //配置状态
        setAddInfoState(tvAddInfo);
        // A saved courier code decides which mode applies; company and code are shown together
        // even if only the code is set.
        if (TextUtils.isEmpty(mOrderDetailBean.orderback.expcode)) {
            String title = "完善退货物流信息";
            tvLabel.setText(title);
        } else {
            String title = "退货信息";
            tvLabel.setText(title);
            tvADCompany.setText("物流公司：" + mOrderDetailBean.orderback.expcompany);
            etLogisCompany.setVisibility(View.GONE);
            tvADCode.setText("快递单号：" + mOrderDetailBean.orderback.expcode);
            etLogisCode.setVisibility(View.GONE);
            tvSubmit.setVisibility(View.GONE);
            tvTip.setVisibility(View.GONE);
        }

        etLogisCompany.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Fields are updated after every edit, so the submit check always sees the current
                // text without reading the views again.
                mADCompany = etLogisCompany.getText().toString();
            }
        });
        etLogisCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                mADCode = etLogisCode.getText().toString();
            }
        });

        tvTip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int res;
                // Picks the icon for the state being switched to before flipping the flag: the
                // unselect icon when it was agreed, the select icon when it was not.
                if (mADAgree) {
                    res = R.mipmap.icon_square_unselect;
                } else {
                    res = R.mipmap.icon_square_select;
                }
                mADAgree = !mADAgree;

                Drawable drawable = mContext.getResources().getDrawable(res);
                tvTip.setCompoundDrawablesRelativeWithIntrinsicBounds(drawable, null, null, null);
            }
        });

        tvSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checks run in order, company, then code, then agreement, so only the first
                // missing item is shown in a toast.
                if (TextUtils.isEmpty(mADCompany)) {
                    ToastUtil.showLong(mContext, "请输入物流公司");
                } else if (TextUtils.isEmpty(mADCode)) {
                    ToastUtil.showLong(mContext, "请输入快递单号");
                } else if (!mADAgree) {
                    ToastUtil.showLong(mContext, "请同意接受退货商品邮费自理");
                } else {
                    if (mOnAdapterListener != null) {
                        // Nothing is sent when no listener was supplied, and the fields are not
                        // cleared after submission.
                        mOnAdapterListener.submitLogis(mADCompany, mADCode);
                    }
                }
            }
        });
    }

    /**
     * 设置收件人信息,末尾附带复制图标
     */
    private void setAddInfoState(final TextView textView) {
        // Sets the plain label first so the TextView can lay it out, then in a posted runnable
        // rebuilds it with a space inserted near the first line break and a tappable copy icon at
        // the end.
        final String address = mOrderDetailBean.send_back_address;
        // The trailing space here plus the one appended later give the icon span a character of
        // its own to replace.
        final String label = "收件人信息：" + address + " ";
        textView.setText(label);
        // Posting waits until the view has laid out the new text, since getLayout and getWidth are
        // not usable before layout.
        textView.post(new Runnable() {
            @Override
            public void run() {
                // Average character width on the first line: the line's pixel width divided by its
                // end offset plus one.
                float floatWidth = textView.getLayout().getLineWidth(0) / (textView.getLayout().getLineEnd(0) + 1);
                // This is how many average-width characters fit across the view. For example, a
                // 320px view at 10px per character gives 32, and a space is inserted at index 31, or at the end of a label that fits on one line.
                int index = (int) Math.floor(textView.getWidth() / floatWidth);
                // Math.min keeps the insert position inside the label when the computed index is
                // past its end.
                StringBuilder builder = new StringBuilder(label).insert(Math.min(index - 1, label.length()), " ");

                // The extra space appended here is the last character, which the ImageSpan and
                // ClickableSpan both cover.
                SpannableStringBuilder stringBuilder = new SpannableStringBuilder(builder.toString() + " ");
                Drawable drawable = mContext.getResources().getDrawable(R.mipmap.icon_order_copy);
                drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());//设置大小，必须设置，否则显示不出来
                // ALIGN_BASELINE lines the icon up with the text baseline; only the final
                // character is replaced, so the visible address text is unchanged.
                stringBuilder.setSpan(new ImageSpan(drawable, ImageSpan.ALIGN_BASELINE), stringBuilder.length() - 1, stringBuilder.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                ClickableSpan span = new ClickableSpan() {
                    @Override
                    public void onClick(View widget) {
                        // Copies the address captured when the label was built, not any later
                        // value of send_back_address.
                        WSKJApplication.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                TextViewUtil.copy(mContext, address);
                            }
                        });
                    }
                };
                stringBuilder.setSpan(span, stringBuilder.length() - 1, stringBuilder.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                // The first 6 characters are exactly the 收件人信息： prefix, so only the label part
                // gets the darker colour.
                stringBuilder.setSpan(new ForegroundColorSpan(Color.parseColor("#333333")), 0, 6, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                textView.setText(stringBuilder);
                // Without LinkMovementMethod the TextView would not route taps to the
                // ClickableSpan, and the copy icon would do nothing.
                textView.setMovementMethod(LinkMovementMethod.getInstance());
            }
        });
    }

    /**
     * 填写退货申请相关信息
     */
    private void fillOther(SuperViewHolder holder, ReturnedPurchase item) {
        // Renders one read-only detail row: a label plus either a single-line value or a
        // multi-line description, with photos only for the description row.
        LinearLayout linearLayout = holder.findViewById(R.id.llItem);
        TextView tvLabel = holder.findViewById(R.id.tvLabel);
        TextView tvSingle = holder.findViewById(R.id.tvSingle);
        TextView tvDes = holder.findViewById(R.id.tvDes);
        View viewLine = holder.findViewById(R.id.viewLine);

        String label = "";
        String single = "";
        String des = "";
        int visibilityLine = View.VISIBLE;
        int visibilityDes = View.GONE;
        int visibilitySingle = View.GONE;
        // -1 means no background; in that case the row's background is cleared below rather than
        // keeping one from an earlier bind.
        int background = -1;
        int defaultSpace = 0; //边距
        // error_cause is the only case with its own card background and 8dp padding, and it hides
        // the divider; apply_back_des also hides the divider.
        if (item == ReturnedPurchase.error_cause) {
            label = "失败原因";
            single = "";
            des = mOrderDetailBean.orderback.answer;
            background = R.drawable.shape_white_4_bg;
            defaultSpace = DensityUtil.dp2px(mContext, 8);
            visibilityDes = View.VISIBLE;
            visibilityLine = View.GONE;
        } else if (item == ReturnedPurchase.apply_logis_state) {
            label = "物流状态";
            single = mOrderDetailBean.orderback.isget == 1 ? "已收到货物" : "未收到货物";
            des = "";
            visibilitySingle = View.VISIBLE;
        } else if (item == ReturnedPurchase.apply_back_reason) {
            label = "退货原因";
            single = getReasonById(mOrderDetailBean.orderback.reasonID);
            des = "";
            visibilitySingle = View.VISIBLE;
        } else if (item == ReturnedPurchase.apply_back_des) {
            label = "问题描述";
            single = "";
            des = mOrderDetailBean.orderback.reason;
            visibilityDes = View.VISIBLE;
            visibilityLine = View.GONE;
        }
        tvLabel.setText(label);
        tvSingle.setText(single);
        tvSingle.setVisibility(visibilitySingle);
        tvDes.setText(des);
        tvDes.setVisibility(visibilityDes);
        viewLine.setVisibility(visibilityLine);
        if (background != -1) {
            linearLayout.setBackgroundResource(background);
        } else {
            linearLayout.setBackground(null);
        }
        // Padding is always reset, to 0 for the rows without a card, so a recycled view does not
        // keep padding from another row type.
        linearLayout.setPadding(0, defaultSpace, 0, defaultSpace);

        RelativeLayout rlImg = holder.findViewById(R.id.rlImage);
        // Only the description row shows images, and only when orderback_imgs holds at least one
        // entry.
        if (item == ReturnedPurchase.apply_back_des && mOrderDetailBean.orderback_imgs != null && mOrderDetailBean.orderback_imgs.size() > 0) {
            rlImg.setVisibility(View.VISIBLE);
            //可用图片组件
            FlowLayout flowLayout = new FlowLayout(mContext);
            RelativeLayout.LayoutParams rlp = new RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            flowLayout.setLayoutParams(rlp);
            rlImg.addView(flowLayout);
            List<String> images = new ArrayList<>();
            for (OrderDetailBean.OrderbackImgBean bean : mOrderDetailBean.orderback_imgs) {
                images.add(bean.img);
            }
            // Read-only grid: canEdit is false, so no delete buttons or add tile appear and the
            // list copied from the beans is never changed.
            initImageSelect(flowLayout, 3, images, new ArrayList<ImageView>(), false, false);
        } else {
            rlImg.setVisibility(View.GONE);
        }
    }

    /**
     * 根据id获取描述
     */
    private String getReasonById(String id) {
        // Returns the reason_info of the first entry whose reason_id equals id, or "" when id is
        // empty, the reason list is null, or nothing matches.
        if (!TextUtils.isEmpty(id) && mOrderDetailBean.reason != null) {
            for (OrderDetailBean.ReasonBean reasonBean : mOrderDetailBean.reason) {
                if (id.equals(reasonBean.reason_id)) {
                    return reasonBean.reason_info;
                }
            }
        }
        return "";
    }

    /**
     * 填写退货状态
     */
    private void fillState(SuperViewHolder holder) {
        // Status 1 to 4 shows the success icon; any other status, including 5, shows the error
        // icon.
        ImageView imgState = holder.findViewById(R.id.imgState);
        TextView tvState = holder.findViewById(R.id.tvState);
        int res;
        if (mOrderDetailBean.orderback.status == 1 || mOrderDetailBean.orderback.status == 2 ||
                mOrderDetailBean.orderback.status == 3 || mOrderDetailBean.orderback.status == 4) {
            res = R.mipmap.icon_order_back_success;
        } else {
            res = R.mipmap.icon_order_back_error;
        }
        String state = "";
        String tip = "";
        if (!TextUtils.isEmpty(mOrderDetailBean.reason_title)) {
            state = mOrderDetailBean.reason_title;
        }
        // The description is added on a new line only when a title exists, so a description
        // without a title is not shown.
        if (!TextUtils.isEmpty(state) && !TextUtils.isEmpty(mOrderDetailBean.reason_desc)) {
            tip = state + "\n" + mOrderDetailBean.reason_desc;
        } else {
            tip = state;
        }
        tvState.setText(tip);
        imgState.setImageResource(res);
    }

    /**
     * 填写退货问题描述
     */
    private void fillDes(SuperViewHolder holder, int position) {
        // Binds the problem-description editor with a 300-character counter and an editable image
        // grid backed directly by mImages.
        RelativeLayout relativeLayout = holder.findViewById(R.id.rlEdit);
        relativeLayout.setBackgroundResource(R.drawable.shape_light_gray_corner_4);
        TextView tvRed = holder.findViewById(R.id.tvRed);
        tvRed.setVisibility(View.GONE);
        EditText editText = holder.findViewById(R.id.etEdit);
        TextView tvNum = holder.findViewById(R.id.tvNum);

        //过滤emoji与长度
        editText.setFilters(new InputFilter[]{EditInputFilterUtil.limitEmoji(mContext), EditInputFilterUtil.limitLength(300)});

        // Reset to zero first; the setText call below updates it again through the watcher.
        tvNum.setText("0/300");
        // The watcher is attached before setText so that restoring mDes also refreshes the
        // counter; an empty value shows 0/300, and 25 characters show 25/300.
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                mDes = editText.getText().toString();
                if (TextUtils.isEmpty(mDes)) {
                    tvNum.setText("0/300");
                } else {
                    tvNum.setText(mDes.length() + "/300");
                }
            }
        });
        // Writes the saved description back, which through the watcher stores the same text in
        // mDes again.
        editText.setText(mDes);

        //可用图片组件
        RelativeLayout rlImage = holder.findViewById(R.id.rlImage);
        // Walks backwards so removing a child does not shift the indexes still to be checked,
        // clearing grids left by earlier binds of this holder.
        for (int i = rlImage.getChildCount() - 1; i >= 0; i--) {
            if (rlImage.getChildAt(i) instanceof FlowLayout) {
                rlImage.removeViewAt(i);
            }
        }
        final FlowLayout flowLayout = new FlowLayout(mContext);
        RelativeLayout.LayoutParams rlp = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        flowLayout.setLayoutParams(rlp);
        rlImage.addView(flowLayout);

        final List<ImageView> imageViewList = new ArrayList<>();
        // Passes mImages itself, so deletions and additions in the grid change the list that
        // getImages and getDeleteImages read.
        initImageSelect(flowLayout, 3, mImages, imageViewList, true, true);
    }

    /**
     * 处理选择图片
     */
    private void initImageSelect(final FlowLayout flowLayout, final int maxLength, final List<String> images, final List<ImageView> imageViewList, final boolean needUpload, final boolean canEdit) {
        // Clears and rebuilds every tile from images, so each change redraws the whole grid;
        // removeAllViews and clear keep tiles and the browse list from piling up.
        flowLayout.removeAllViews();
        imageViewList.clear();

        // Each image gets a tile loaded through ImageGlideUtil as a square, and its ImageView is
        // recorded in imageViewList in the same order as images.
        for (int i = 0; i < images.size(); i++) {
            View childView = LayoutInflater.from(mContext).inflate(R.layout.layout_image_select_item, null);
            flowLayout.addView(childView);
            ImageView imgIcon = childView.findViewById(R.id.imgIcon);
            ImageGlideUtil.setImage(mContext, imgIcon, images.get(i), ImageGlideUtil.TYPE_SQUARE);
            //添加删除按钮
            ImageView imgDel = childView.findViewById(R.id.imgDel);
            if (canEdit) {
                imgDel.setVisibility(View.VISIBLE);
            } else {
                imgDel.setVisibility(View.GONE);
            }
            // Both indexes hold the same i; each click handler captures the position the tile had
            // when this rebuild ran, which stays correct because every change triggers a full
            // rebuild.
            final int delIndex = i, itemIndex = i;
            imgDel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String value = images.get(itemIndex);
                    // Only remote URLs are recorded as deleted; local paths are simply dropped
                    // from the list.
                    if (RegularUtil.isHttp(value)) {
                        mDeleteImages.add(value);
                    }
                    images.remove(itemIndex);
                    // The recursive call redraws the grid from the shortened list, which also
                    // refreshes the captured indexes.
                    initImageSelect(flowLayout, maxLength, images, imageViewList, needUpload, canEdit);
                }
            });
            imgIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The cast needs images to be an ArrayList at runtime; mImages and the list
                    // built in fillOther both are.
                    ImageDisplayUtil.startBrowse(mContext, imageViewList, (ArrayList<String>) images, delIndex);
                }
            });
            imageViewList.add(imgIcon);
        }
        // The add tile appears only while the grid is editable and below maxLength; with maxLength
        // 3 and one image it stays, and chooseImage is asked for 3-1=2 more.
        if (images.size() < maxLength && canEdit) {
            View childView = LayoutInflater.from(mContext).inflate(R.layout.layout_image_select_item, null);
            flowLayout.addView(childView);
            childView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnAdapterListener != null) {
                        // Picked paths are appended after the existing ones, and the grid is
                        // redrawn so the add tile disappears once the limit is reached.
                        mOnAdapterListener.chooseImage(maxLength - images.size(), new OnChooseImageResult() {
                            @Override
                            public void imageResult(List<String> pictures) {
                                images.addAll(pictures);
                                initImageSelect(flowLayout, maxLength, images, imageViewList, needUpload, canEdit);
                            }
                        });
                    }
                }
            });
        }
    }

    /**
     * 填写退货原因
     */
    private void fillCause(SuperViewHolder holder, final int posotion) {
        // Shows the name of the current reason, and opens the reason dialog on tap with the
        // current id so that choice can be shown as selected.
        LinearLayout linearLayout = holder.findViewById(R.id.llCause);
        final TextView textView = holder.findViewById(R.id.tvCause);
        // Before any choice mReasonId is null and getReasonById returns "", so the row starts
        // blank.
        textView.setText(getReasonById(mReasonId));
        linearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads mOrderDetailBean.reason when tapped, not when bound, so the dialog lists
                // the reasons of the bean current at that moment.
                ReturnedPurchaseDialog.returnedPurchaseDialog(mContext, mOrderDetailBean.reason, mReasonId, new OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, int viewType, int position) {
                        //选中退货原因
                        mReasonId = mOrderDetailBean.reason.get(position).reason_id;
                        // The position reported by the dialog indexes the same reason list that
                        // was passed to it.
                        textView.setText(mOrderDetailBean.reason.get(position).reason_info);
                    }
                });
            }
        });
    }

    /**
     * 填写退货物流状态
     */
    private void fillLogistics(SuperViewHolder holder, final int position) {
        // Draws two mutually exclusive options from mIsGet and rebinds this row when either is
        // tapped.
        TextView textViewNotGet = holder.findViewById(R.id.tvNotGetGoods);
        TextView textViewGet = holder.findViewById(R.id.tvGetGoods);
        int res1, res2, textColor1, textColor2;
        // The chosen option gets the green outline and theme colour, the other stays grey; with
        // mIsGet -1 both stay grey.
        if (mIsGet == 0) {
            //未收到货物
            res1 = R.drawable.shape_green_corner_line_4;
            res2 = R.drawable.shape_light_gray_corner_4;
            textColor1 = R.color.color_app_theme;
            textColor2 = R.color.title_one;
        } else if (mIsGet == 1) {
            //已收到货物
            res1 = R.drawable.shape_light_gray_corner_4;
            res2 = R.drawable.shape_green_corner_line_4;
            textColor1 = R.color.title_one;
            textColor2 = R.color.color_app_theme;
        } else {
            res1 = R.drawable.shape_light_gray_corner_4;
            res2 = R.drawable.shape_light_gray_corner_4;
            textColor1 = R.color.title_one;
            textColor2 = R.color.title_one;
        }
        textViewNotGet.setTextColor(mContext.getResources().getColor(textColor1));
        textViewNotGet.setBackgroundResource(res1);
        textViewGet.setTextColor(mContext.getResources().getColor(textColor2));
        textViewGet.setBackgroundResource(res2);
        // Taps only change mIsGet; notifyItemChanged reruns this method so the highlight follows
        // the stored value.
        textViewNotGet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mIsGet = 0;
                // Uses the layout position captured at bind time to find which row to refresh.
                notifyItemChanged(position);
            }
        });
        textViewGet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mIsGet = 1;
                notifyItemChanged(position);
            }
        });
    }

    /**
     * 填写商品信息
     */
    private void fillGoodsUI(SuperViewHolder holder, ReturnedPurchase item) {
        // Shows the order code with a copy button and builds a nested list of the order's goods,
        // wiring select-all and the summary line to that list's selection callback.
        TextView textViewSelect = holder.findViewById(R.id.tvSelectAll);
        TextView textViewInfo = holder.findViewById(R.id.tvGoodsInfo);

        TextView tvOrderNum = holder.findViewById(R.id.tvOrderNum);
        tvOrderNum.setText("订单号: " + mOrderDetailBean.detail.ordercode);
        ImageView imageViewCopy = holder.findViewById(R.id.imgCopy);
        imageViewCopy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TextViewUtil.copy(mContext, mOrderDetailBean.detail.ordercode);
            }
        });

        RecyclerView recyclerView = holder.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.setNestedScrollingEnabled(false);
        // A new order adapter replaces mOrderAdapter on each bind, so selections held by the
        // previous one are not carried over.
        mOrderAdapter = new ReturnedPurchaseOrderAdapter(mContext, mOrderDetailBean.list, item, new ReturnedPurchaseOrderAdapter.OnPROrderListener() {
            @Override
            public void changeSelect() {
                setSelectState(textViewSelect);
                mOrderAdapter.setRPInfo(textViewInfo);
            }
        });
        recyclerView.setAdapter(mOrderAdapter);

        // From the normal state a tap selects everything; from any other state it clears the
        // selection.
        textViewSelect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOrderAdapter.isSelectAll() == ReturnedPurchaseOrderAdapter.SelectState.normal) {
                    mOrderAdapter.setSelectAll(true);
                } else {
                    mOrderAdapter.setSelectAll(false);
                }
            }
        });

        // The apply_order row hides select-all and shows the refund amount from orderback.backpay
        // instead of the selection summary.
        if (item == ReturnedPurchase.apply_order) {
            textViewSelect.setVisibility(View.GONE);
            // The amount is styled with an HTML font tag, which Html.fromHtml turns into coloured
            // text.
            String tip = "金额：<font color='#EC5959'>￥" + DataConversionUtil.toNPoint(mOrderDetailBean.orderback.backpay) + "</font>";

            textViewInfo.setText(Html.fromHtml(tip));
        } else {
            // Editable goods rows draw the starting select-all icon and summary, and the
            // changeSelect callback redraws both after later changes.
            setSelectState(textViewSelect);

            mOrderAdapter.setRPInfo(textViewInfo);
        }
    }

    /**
     * Shows the checked icon only when the order adapter reports a state other than normal or
     * unSelect; with no adapter yet it shows the unchecked icon.
     */
    private void setSelectState(TextView textView) {
        int res;
        if (mOrderAdapter != null) {
            if (mOrderAdapter.isSelectAll() == ReturnedPurchaseOrderAdapter.SelectState.normal
                    || mOrderAdapter.isSelectAll() == ReturnedPurchaseOrderAdapter.SelectState.unSelect) {
                res = R.mipmap.icon_bq_buy_unselect;
            } else {
                res = R.mipmap.icon_bq_buy_select;
            }
        } else {
            res = R.mipmap.icon_bq_buy_unselect;
        }
        textView.setCompoundDrawablesRelativeWithIntrinsicBounds(mContext.getResources().getDrawable(res), null, null, null);
    }
}
