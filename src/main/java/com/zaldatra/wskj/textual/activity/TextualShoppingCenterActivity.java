/*
 * Opens the shop screen. The static skipToCurrent methods pack a class id, kind id, label code,
 * skip flag and previous page id into extras, then start this activity either directly or for a
 * result. onCreate reads those extras back and hands them, with a fixed model value, to a
 * CCShopFragment added into R.id.container. The key "label" written by skipToCurrent is forwarded
 * to the fragment under "TO_SHOP_LABEL", so both sides must keep the same key names.
 */
package com.zaldatra.wskj.textual.activity;

import android.content.Context;
import android.os.Bundle;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.zaldatra.wskj.R;
import com.zaldatra.wskj.activity.BaseActivity;
import com.zaldatra.wskj.brushquestions.Utils.BQActivitySkipUtil;
import com.zaldatra.wskj.cloud_course.fragment.CCShopFragment;
import com.zaldatra.wskj.fragment.BaseFragment;
import com.zaldatra.wskj.function.statistics.enums.PageIdEnum;
import com.zaldatra.wskj.util.FragmentUtil;

import java.io.Serializable;

public class TextualShoppingCenterActivity extends BaseActivity {


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_textual_shopping_center);

        // Missing string extras arrive as null and specialSkip falls back to false; all of them
        // are passed on unchanged.
        String classId = getIntent().getStringExtra("class_id");
        String kindId = getIntent().getStringExtra("kind_id");
        String label = getIntent().getStringExtra("label");
        boolean needSkip = getIntent().getBooleanExtra("specialSkip", false);
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        CCShopFragment fragment = new CCShopFragment();

        // Keys and values are matched by index, so the two arrays must keep the same length and
        // order; the value 6 goes under VE_SHOP_TYPE_MODEL.
        FragmentUtil.putSerializable(fragment, new String[]{"class_id", "kind_id", "TO_SHOP_LABEL", "VE_SHOP_TYPE_MODEL", "specialSkip"}
                , new Serializable[]{classId, kindId, label, 6, needSkip});
        ft.add(R.id.container, fragment);
        ft.commit();
        mPageIdEnum = PageIdEnum.textual_mall;
        mViewUrl = "https://app.shop.example/getShopTab1V1";
    }


    /**
     * Picks the shop tab; skipToCurrent turns each value into a fixed code string sent under
     * "label".
     */
    public enum ShopLabel {
        exam, book, course
    }

    /**
     * Same as the full overload with needSkip set to false.
     */
    public static void skipToCurrent(Context context, BaseFragment fragment, BaseActivity activity,
                                     int requestCode, String classId, String kindId, ShopLabel label, BaseExamTabActivity.FROM from, PageIdEnum prePageId) {
        skipToCurrent(context, fragment, activity, requestCode, classId, kindId, label, from, prePageId, false);
    }


    /**
     * 跳转到商城
     */
    public static void skipToCurrent(Context context, BaseFragment fragment, BaseActivity activity,
                                     int requestCode, String classId, String kindId, ShopLabel label,
                                     BaseExamTabActivity.FROM from, PageIdEnum prePageId, boolean needSkip) {

        // A null label matches no branch and leaves the code empty, so "label" is sent as "".
        String shopLabel = "";
        if (label == ShopLabel.book) {
            shopLabel = "88";
        } else if (label == ShopLabel.exam) {
            shopLabel = "170";
        } else if (label == ShopLabel.course) {
            shopLabel = "87";
        }


        String[] keys = new String[]{"class_id", "kind_id", "label", "specialSkip", "KEY_PRE_PAGE_ID_ENUM"};
        Serializable[] values = new Serializable[]{classId, kindId, shopLabel, needSkip, prePageId};

        // A zero or negative requestCode starts the activity without waiting for a result. A
        // positive one prefers the fragment, then the activity, and starts nothing if both are
        // null.
        if (requestCode <= 0)
            BQActivitySkipUtil.skip(context, keys, values, TextualShoppingCenterActivity.class);
        else {
            if (fragment != null) {
                fragment.skipForResult(keys, values, TextualShoppingCenterActivity.class, false, requestCode);
            } else if (activity != null) {
                activity.skipForResult(keys, values, TextualShoppingCenterActivity.class, requestCode);
            }
        }

    }
}
