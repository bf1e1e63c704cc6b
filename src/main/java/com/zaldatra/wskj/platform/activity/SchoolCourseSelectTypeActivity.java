/*
 * Shows the course subjects fetched from the server as selectable chips in the flow layout and
 * returns the chosen subject to the caller. The selected subject id lives in mKCTypeId, and every
 * tap rebuilds the whole list. The rebuild restyles each chip, sets the button text and records in
 * mSelectPos which subject has children. When the selected subject has children, the button opens
 * SchoolCourseSelectCatActivity with those children as JSON, and that screen's successful result
 * is passed straight back to the caller. When it has none, the button finishes at once with the
 * subject id and an empty sub id.
 */
package com.zaldatra.wskj.platform.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.zaldatra.wskj.R;
import com.zaldatra.wskj.platform.bean.SchoolCourseTypeListBean;
import com.zaldatra.wskj.platform.request.SchoolReqeust;
import com.zaldatra.wskj.util.http.netutils.OnHttpServiceListener;

import java.io.Serializable;

public class SchoolCourseSelectTypeActivity extends BaseSelectActivity {
    /**
     * Request code for the category screen, matched in onActivityResult to forward its result.
     */
    private static final int REQUEST_CAT = 0x01;

    private String mLastKCTypeId;   //上次选中的科目id
    private String mKCTypeId;  //选中的科目id
    private String mKCTypeSubId; //选中的科目下的一级类别id
    /**
     * Set only when a load returns a non-empty category list, so clickNext can read cats from it
     * only after a successful load.
     */
    private SchoolCourseTypeListBean mBean;

    /**
     * Only set when the selected subject has children, so it keeps its old value when a childless
     * subject is chosen.
     */
    private int mSelectPos = 0; //当前选中的位置

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setClickTextVisible(View.GONE);
        // Both ids start from the same extra so the subject the screen was opened with is
        // remembered after the user changes the selection.
        mLastKCTypeId = mKCTypeId = getIntent().getStringExtra("typeId");
        mKCTypeSubId = getIntent().getStringExtra("typeSubId");
        getData();
    }

    @Override
    protected void clickNext() {
        // The button text was set by setItemSelectState during the last fillData; "完成" (done)
        // means the selected subject has no children, so there is nothing deeper to choose.
        if ("完成".equals(getClickText())) {
            Intent intent = new Intent();
            intent.putExtra("typeId", mKCTypeId);
            // A childless subject has no subcategory, so the sub id is returned blank.
            intent.putExtra("typeSubId", "");
            setResult(RESULT_OK, intent);
            finish();
            return;
        }
        // The incoming sub id is passed on only while the original subject is still selected. For
        // example, opened with typeId "5" and typeSubId "12": if "5" is still chosen the next
        // screen gets "12"; if the user switched to "7" it gets null.
        String typeSubId = null;
        if (!TextUtils.isEmpty(mLastKCTypeId) && mLastKCTypeId.equals(mKCTypeId))
            typeSubId = mKCTypeSubId;
        // The children list is turned into a JSON string so it fits the Serializable extras array;
        // mSelectPos points at the selected subject that has children.
        skipForResult(new String[]{"typeId", "typeSubId", "data"},
                new Serializable[]{mKCTypeId, typeSubId,
                        new Gson().toJson(mBean.cats.get(mSelectPos).childs)},
                SchoolCourseSelectCatActivity.class, REQUEST_CAT);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result closes this screen; cancelling the category screen leaves the
        // user here to pick again.
        if (REQUEST_CAT == requestCode && RESULT_OK == resultCode) {
            setResult(RESULT_OK, data);
            finish();
        }
    }

    @Override
    public void getData() {
        showLoading();
        SchoolReqeust.getSchoolCourseCat(new OnHttpServiceListener<SchoolCourseTypeListBean>() {
            @Override
            public void result(SchoolCourseTypeListBean bean) {
                dismissLoading(null);
                // A null bean, a null list and an empty list all count as no data.
                if (null == bean || null == bean.cats || bean.cats.size() < 1) {
                    setEmptyDefault(1);
                } else {
                    setEmptyDefault(0);
                    mBean = bean;
                    fillData();
                }
            }

            @Override
            public void error(String mess) {
                dismissLoading(mess);
                setEmptyDefault(3);
            }

            @Override
            public void notNet(String mess) {
                dismissLoading(mess);
                setEmptyDefault(2);
            }
        });
    }

    private void fillData() {
        // Every call starts from an empty layout, so chip styles and the button text are
        // recomputed from mKCTypeId each time.
        mFlowLayout.removeAllViews();
        for (int i = 0; i < mBean.cats.size(); i++) {
            SchoolCourseTypeListBean.CatBean catBean = mBean.cats.get(i);
            View view = getItemView();
            TextView tv = view.findViewById(R.id.tvItem);
            tv.setText(catBean.cat_name);
            setItemSelectState(tv, catBean, i);
            setItemClick(tv, catBean, i);
            mFlowLayout.addView(view);
        }
    }

    private void setItemClick(TextView textView, SchoolCourseTypeListBean.CatBean catBean, int i) {
        // 设置内容监听
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the id is stored; the rebuild works out the highlight, the button text and
                // mSelectPos from it.
                mKCTypeId = catBean.cat_id;
                fillData();
            }
        });
    }

    private void setItemSelectState(TextView textView, SchoolCourseTypeListBean.CatBean catBean, int i) {
        int defaultTextColorId;
        int defaultBgId;

        // A chip counts as selected when its id equals a non-empty mKCTypeId, or when both ids are
        // empty. If several chips match, the last one decides the button text.
        if ((!TextUtils.isEmpty(mKCTypeId) && mKCTypeId.equals(catBean.cat_id) ||
                (TextUtils.isEmpty(mKCTypeId) && TextUtils.isEmpty(catBean.cat_id)))) {
            defaultTextColorId = R.color.color_app_theme;
            defaultBgId = R.drawable.shape_select_flow_select_bg;
            //有子分类,下一步
            if (null != catBean.childs &&
                    catBean.childs.size() >= 1) {
                // If no chip matches, neither branch runs, and the button text and mSelectPos stay
                // as they were.
                mSelectPos = i;
                setClickText("下一步");
            } else {
                setClickText("完成");
            }
        } else {
            defaultTextColorId = R.color.title_two;
            defaultBgId = R.drawable.shape_select_flow_unselect_bg;
        }
        textView.setTextColor(getResources().getColor(defaultTextColorId));
        textView.setBackgroundResource(defaultBgId);
    }
}
