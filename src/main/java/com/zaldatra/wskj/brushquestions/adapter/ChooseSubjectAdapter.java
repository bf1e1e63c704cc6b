/*
 * Drives a choose-subject screen from a mixed list. Each BQClassBean row becomes a collapsible
 * header with a nested list of its kinds. Each other row (a BQSubjectBean) becomes a kind name
 * followed by a flow of subject chips. Which header starts expanded comes from the saved class and
 * kind ids, read from the config class picked by mFromType; mExpandMap then holds the expand state
 * per position. Taps go out through ChooseSubjectListener as a class, kind or subject choice.
 * replaceAllData must be used to swap the list so the expand state is rebuilt for the new
 * positions.
 */
package com.zaldatra.wskj.brushquestions.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zaldatra.wskj.R;
import com.zaldatra.wskj.bean.BQClassBean;
import com.zaldatra.wskj.brushquestions.BrushQuestionsConfig;
import com.zaldatra.wskj.brushquestions.bean.BQSubjectBean;
import com.zaldatra.wskj.studygarden.adapter.SGChooseSubjectChildAdapter;
import com.zaldatra.wskj.view.FlowLayout;
import com.zaldatra.wskj.vocational_education.VocationalEducationConfig;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.byteam.superadapter.OnItemClickListener;
import org.byteam.superadapter.SimpleMulItemViewType;
import org.byteam.superadapter.SuperAdapter;
import org.byteam.superadapter.internal.SuperViewHolder;

public class ChooseSubjectAdapter extends SuperAdapter<Object> {

    /**
     * View type for BQClassBean rows; every other item gets TYPE_CHILD.
     */
    public static final int TYPE_TOTAL = 0;
    public static final int TYPE_CHILD = 1;

    /**
     * Expand state keyed by adapter position, where true means the nested kind list is shown. A
     * position with no entry counts as collapsed. Because the key is a position, the state stays
     * with the index and not with the item.
     */
    private Map<Integer, Boolean> mExpandMap;

    private ChooseSubjectListener mChooseSubjectListener;

    /**
     * Chooses where the saved selection is read from: 0 uses BrushQuestionsConfig, 2 the shop ids,
     * 3 the ask-reply ids, and any other value the general VocationalEducationConfig ids. For
     * chips, only 1 reads the course id from VocationalEducationConfig.
     */
    private int mFromType;

    /**
     * Uses fromType 0, so the saved selection comes from BrushQuestionsConfig.
     */
    public ChooseSubjectAdapter(Context context, List<Object> items, int layoutId, ChooseSubjectListener chooseSubjectListener) {
        this(context, items, layoutId, 0, chooseSubjectListener);
    }

    public ChooseSubjectAdapter(Context context, List<Object> items, int layoutId, int fromType, ChooseSubjectListener chooseSubjectListener) {
        // BQClassBean items map to TYPE_TOTAL and the header layout; anything else maps to
        // TYPE_CHILD and the kind-with-chips layout.
        super(context, items, new SimpleMulItemViewType<Object>() {
            @Override
            public int getItemViewType(int position, Object data) {
                if (data instanceof BQClassBean) {
                    return TYPE_TOTAL;
                } else {
                    return TYPE_CHILD;
                }
            }

            @Override
            public int getLayoutId(int viewType) {
                switch (viewType) {
                    case TYPE_TOTAL:
                        return R.layout.layout_sg_choose_subject_item;
                    default:
                        return R.layout.layout_bq_choose_subject_item;
                }
            }
        });
        mFromType = fromType;
        mExpandMap = new HashMap<>();
        // Seeding before the first bind lets the row of the current selection appear already open.
        initExpand(items);
        mChooseSubjectListener = chooseSubjectListener;
    }

    /**
     * Clears and reseeds the expand map before replacing the items. Calling replaceAll alone would
     * keep flags at positions that now hold different items.
     */
    public void replaceAllData(List<Object> items) {
        mExpandMap.clear();
        initExpand(items);
        replaceAll(items);
    }

    /**
     * Reads the selected class and kind ids for mFromType, then scans the list in order. The first
     * class whose class_id matches, or the first subject whose kind_id matches, is marked
     * expanded. Example: classId "12" and a list [class "5", class "12", class "30"] gives
     * mExpandMap {1: true}.
     */
    private void initExpand(List<Object> datas) {
        String classId;
        String kindId;
        if (mFromType == 2) {
            classId = VocationalEducationConfig.getVeShopClassId();
            kindId = VocationalEducationConfig.getVeShopKindId();
        } else if (mFromType == 0) {
            classId = BrushQuestionsConfig.getSelectedClassId();
            kindId = BrushQuestionsConfig.getSelectedKindId();
        } else if (mFromType == 3) {
            classId = VocationalEducationConfig.getVeAskReplyClassId();
            kindId = VocationalEducationConfig.getVeAskReplyKindId();
        } else {
            classId = VocationalEducationConfig.getClassId();
            kindId = VocationalEducationConfig.getKindId();
        }
        // A null or empty list leaves the map empty, after the config has already been read.
        if (datas == null || datas.size() <= 0) return;
        for (int i = 0; i < datas.size(); i++) {
            Object data = datas.get(i);
            // An empty classId means no class row can match, so class rows are skipped and only
            // kind ids are compared.
            if (data instanceof BQClassBean && !TextUtils.isEmpty(classId)) {
                BQClassBean bean = (BQClassBean) data;
                if (bean != null && classId.equals(bean.class_id)) {
                    mExpandMap.put(i, true);
                    // Returning on the first match means at most one position is marked expanded.
                    return;
                }
            } else if (data instanceof BQSubjectBean && !TextUtils.isEmpty(kindId)) {
                BQSubjectBean bean = (BQSubjectBean) data;
                if (bean != null && kindId.equals(bean.kind_id)) {
                    mExpandMap.put(i, true);
                    return;
                }
            }
        }
    }

    @Override
    public void onBind(SuperViewHolder viewHolder, int viewType, int layoutPosition, final Object item) {
        if (item instanceof BQClassBean) {
            initTotalView(viewHolder, layoutPosition, (BQClassBean) item);
        } else if (item instanceof BQSubjectBean) {
            final BQSubjectBean bean = (BQSubjectBean) item;
            TextView tvSpecie = viewHolder.findViewById(R.id.tvSpecie);
            tvSpecie.setText(bean.kind_name);
            RelativeLayout rlSubject = viewHolder.findViewById(R.id.rlSubject);
            // Holders are recycled, so the old chip container is removed and a fresh FlowLayout is
            // built each bind. Without this, chips from earlier items would pile up.
            rlSubject.removeAllViews();
            FlowLayout flowLayout = new FlowLayout(mContext);
            flowLayout.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT));
            rlSubject.addView(flowLayout);
            String selectedSubjectId;
            // Only fromType 1 takes the selected subject from VocationalEducationConfig; all other
            // types use BrushQuestionsConfig.
            if (mFromType == 1) {
                selectedSubjectId = VocationalEducationConfig.getCourseId();
            } else {
                selectedSubjectId = BrushQuestionsConfig.getSelectedSubjectId();
            }
            // Expects bean.child to be non-null; this loop does no null check.
            for (int i = 0; i < bean.child.size(); i++) {
                final BQSubjectBean.ChildBean childBean = bean.child.get(i);
                View view = LayoutInflater.from(mContext).inflate(R.layout.layout_bq_choose_subject_chile_item, null);
                TextView tvSubject = view.findViewById(R.id.tvSubject);
                // A chip is drawn selected only when the saved id is non-empty and equals its
                // course_id.
                if (!TextUtils.isEmpty(selectedSubjectId) && selectedSubjectId.equals(childBean.course_id)) {
                    changeSelectState(tvSubject, true);
                } else {
                    changeSelectState(tvSubject, false);
                }
                // Falls back to the course field when course_name is empty.
                if (!TextUtils.isEmpty(childBean.course_name)) {
                    tvSubject.setText(childBean.course_name);
                } else {
                    tvSubject.setText(childBean.course);
                }
                // With no listener the chips are shown but not clickable.
                if (mChooseSubjectListener != null) {
                    tvSubject.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            mChooseSubjectListener.selectSubject(bean, childBean);
                        }
                    });
                }
                flowLayout.addView(view);
            }
        }
    }

    /**
     * Binds a header row. It sets the title, fills a nested RecyclerView with a copy of item.child
     * (empty if child is null), shows or hides that list from mExpandMap, and wires the toggle and
     * click handlers.
     */
    private void initTotalView(SuperViewHolder viewHolder, final int layoutPosition, final BQClassBean item) {
        final TextView tvType = viewHolder.findViewById(R.id.tvType);
        tvType.setText(item.class_name);
        final RecyclerView recyclerView = viewHolder.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        // Nested scrolling is turned off so the inner list moves with the outer one instead of
        // scrolling on its own.
        recyclerView.setNestedScrollingEnabled(false);
        List<Object> list = new ArrayList<>();
        if (item.child != null && item.child.size() > 0) {
            list.addAll(item.child);
        }
        final SGChooseSubjectChildAdapter adapter = new SGChooseSubjectChildAdapter(mContext, list, mFromType);
        recyclerView.setAdapter(adapter);
        // Shows the list only when the position is marked expanded and the class id is not "-1". A
        // "-1" row binds collapsed even if its flag is true.
        if (mExpandMap.containsKey(layoutPosition) && mExpandMap.get(layoutPosition) && !"-1".equals(item.class_id)) {
            recyclerView.setVisibility(View.VISIBLE);
        } else {
            recyclerView.setVisibility(View.GONE);
        }
        LinearLayout llType = viewHolder.findViewById(R.id.llType);
        final ImageView imgArrow = viewHolder.findViewById(R.id.imgArrow);
        // A class with id "-1" is selected directly instead of being expanded
        if ("-1".equals(item.class_id)) {
            imgArrow.setVisibility(View.GONE);
            tvType.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mChooseSubjectListener != null) {
                        mChooseSubjectListener.selectClassId(item);
                    }
                }
            });
        } else {
            imgArrow.setVisibility(View.VISIBLE);
            updateArrow(imgArrow, layoutPosition);
        }
        // Toggles both the flag and the visibility in place, with no adapter refresh. The handler
        // uses the position captured at bind time.
        llType.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mExpandMap.containsKey(layoutPosition) && mExpandMap.get(layoutPosition)) {
                    recyclerView.setVisibility(View.GONE);
                    mExpandMap.put(layoutPosition, false);
                } else {
                    recyclerView.setVisibility(View.VISIBLE);
                    mExpandMap.put(layoutPosition, true);
                }
                updateArrow(imgArrow, layoutPosition);
            }
        });
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View itemView, int viewType, int layoutPosition) {
                if (mChooseSubjectListener != null) {
                    // The position here comes from the nested adapter, and the cast requires the
                    // class's child list to hold BQSubjectBean items.
                    mChooseSubjectListener.selectKind(item, (BQSubjectBean) adapter.getItem(layoutPosition));
                }
            }
        });
    }

    /**
     * Down arrow when the position is marked expanded; right arrow otherwise, including when it
     * has no entry.
     */
    private void updateArrow(ImageView view, int pos) {
        if (mExpandMap.containsKey(pos) && mExpandMap.get(pos)) {
            view.setImageResource(R.mipmap.icon_sg_arrow_down);
        } else {
            view.setImageResource(R.mipmap.icon_sg_arrow_right);
        }
    }

    /**
     * Selected chips get white text on the select background; others get title_one text on the
     * unselect background.
     */
    private void changeSelectState(TextView ts, boolean isSelect) {
        int textColorId;
        int backgroundId;
        if (isSelect) {
            textColorId = R.color.white;
            backgroundId = R.drawable.shape_bq_choose_subject_select_bg;
        } else {
            textColorId = R.color.title_one;
            backgroundId = R.drawable.shape_bq_choose_subject_unselect_bg;
        }
        ts.setTextColor(mContext.getResources().getColor(textColorId));
        ts.setBackground(mContext.getResources().getDrawable(backgroundId));
    }

    /**
     * Receives the user's choice: a whole class for "-1" headers, a kind inside a class, or one
     * subject chip within a kind.
     */
    public interface ChooseSubjectListener {
        void selectClassId(BQClassBean classBean);

        void selectKind(BQClassBean classBean, BQSubjectBean subjectBean);

        void selectSubject(BQSubjectBean subjectBean, BQSubjectBean.ChildBean childBean);
    }

}
