// Stand-in for com.aliyun.svideo.common.base.AlivcListSelectorDialogFragment (vendor demo module
// "AlivcCommon" as modified by the app; not published): a dialog listing strings; the selected one
// is drawn in the item colour, the others in the un-item colour, and a tap reports the string and
// closes the dialog. The view is built in code.
package com.aliyun.svideo.common.base;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import java.util.ArrayList;
import java.util.List;

public class AlivcListSelectorDialogFragment extends DialogFragment {

    private static final String TAG = "AlivcListSelectorDialogFragment";

    public interface OnListItemSelectedListener {
        void onClick(String item);
    }

    private FragmentManager mFragmentManager;
    private int mGravity = Gravity.CENTER;
    private boolean mCancelableOutside = true;
    private int mItemColor = Color.RED;
    private int mUnItemColor = Color.BLACK;
    private int mDialogAnimationRes;
    private final List<String> mData = new ArrayList<>();
    private OnListItemSelectedListener mListener;
    private String mSelected;
    private LinearLayout mList;

    public static class Builder {

        private final AlivcListSelectorDialogFragment mFragment = new AlivcListSelectorDialogFragment();

        public Builder(FragmentManager fragmentManager) {
            mFragment.mFragmentManager = fragmentManager;
        }

        public Builder setGravity(int gravity) {
            mFragment.mGravity = gravity;
            return this;
        }

        public Builder setCancelableOutside(boolean cancelableOutside) {
            mFragment.mCancelableOutside = cancelableOutside;
            return this;
        }

        /** Colour of the selected entry. */
        public Builder setItemColor(int color) {
            mFragment.mItemColor = color;
            return this;
        }

        /** Colour of the other entries. */
        public Builder setUnItemColor(int color) {
            mFragment.mUnItemColor = color;
            return this;
        }

        public Builder setNewData(List<String> data) {
            mFragment.mData.clear();
            if (data != null) {
                mFragment.mData.addAll(data);
            }
            return this;
        }

        /** Style resource with the window animations. */
        public Builder setDialogAnimationRes(int animationRes) {
            mFragment.mDialogAnimationRes = animationRes;
            return this;
        }

        public Builder setOnListItemSelectedListener(OnListItemSelectedListener listener) {
            mFragment.mListener = listener;
            return this;
        }

        public AlivcListSelectorDialogFragment create() {
            return mFragment;
        }
    }

    public AlivcListSelectorDialogFragment show() {
        if (mFragmentManager != null && !mFragmentManager.isStateSaved()) {
            show(mFragmentManager, TAG);
        }
        return this;
    }

    /** Marks the entry with this text as selected. */
    public void setPosition(String item) {
        mSelected = item;
        updateColors();
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCanceledOnTouchOutside(mCancelableOutside);
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        float density = getResources().getDisplayMetrics().density;
        mList = new LinearLayout(requireContext());
        mList.setOrientation(LinearLayout.VERTICAL);
        mList.setBackgroundColor(Color.WHITE);
        for (final String item : mData) {
            TextView textView = new TextView(requireContext());
            textView.setText(item);
            textView.setGravity(Gravity.CENTER);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            int padding = (int) (14 * density);
            textView.setPadding(padding, padding, padding, padding);
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mSelected = item;
                    updateColors();
                    if (mListener != null) {
                        mListener.onClick(item);
                    }
                    dismiss();
                }
            });
            mList.addView(textView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        updateColors();
        ScrollView scrollView = new ScrollView(requireContext());
        scrollView.addView(mList);
        return scrollView;
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        Window window = dialog == null ? null : dialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setGravity(mGravity);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            if (mDialogAnimationRes != 0) {
                window.setWindowAnimations(mDialogAnimationRes);
            }
        }
    }

    private void updateColors() {
        if (mList == null) {
            return;
        }
        for (int i = 0; i < mList.getChildCount(); i++) {
            TextView textView = (TextView) mList.getChildAt(i);
            textView.setTextColor(textView.getText().toString().equals(mSelected) ? mItemColor : mUnItemColor);
        }
    }
}
