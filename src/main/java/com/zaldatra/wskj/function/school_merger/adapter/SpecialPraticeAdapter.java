/*
 * Builds a three-row form for picking a question group, then a chapter with its sub-sections, then
 * a practice quantity; each row's layout follows the ordinal of its ViewType item. The selection
 * state (subject id, chapter id, selected sub-section ids, total count and typed count) lives in
 * the adapter's fields, and the host reads it through the getters. Picks go through
 * SpinnerSelectDialog, which updates the shown text and reports to OnSpecialSelectListener. The
 * host loads chapters or sub-sections, feeds them back through replaceChapterList,
 * replaceChaptersubList and the setters, and then answers through the result callbacks. The
 * five-argument replaceAll must run before rows are bound, because the chapter row reads
 * mTotalBean directly.
 */
package com.zaldatra.wskj.function.school_merger.adapter;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zaldatra.wskj.R;
import com.zaldatra.wskj.function.school_merger.bean.ChapterBean;
import com.zaldatra.wskj.function.school_merger.bean.ChapterSubBean;
import com.zaldatra.wskj.function.school_merger.bean.PraticeSpecialTotalBean;
import com.zaldatra.wskj.function.school_merger.bean.SubjectBean;
import com.zaldatra.wskj.function.school_merger.dialog.SpinnerSelectDialog;
import com.zaldatra.wskj.function.school_merger.enums.PracticeTypeEnum;
import com.zaldatra.wskj.util.DataConversionUtil;
import com.zaldatra.wskj.util.DensityUtil;
import com.zaldatra.wskj.util.SpacesItemDecoration;
import com.zaldatra.wskj.util.toast.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import org.byteam.superadapter.OnItemClickListener;
import org.byteam.superadapter.SimpleMulItemViewType;
import org.byteam.superadapter.SuperAdapter;
import org.byteam.superadapter.internal.SuperViewHolder;

/**
 * Items are only ViewType constants that pick a row layout; the row contents come from mTotalBean
 * and the selection fields.
 */
public class SpecialPraticeAdapter extends SuperAdapter<SpecialPraticeAdapter.ViewType> {
    // 题组列表的选中的id
    private String mSelectSubjectId;
    // 章的选中的id
    private String mSelectChapterId;
    // 小节的选中的id集合
    private List<String> mSelectCsubIdList;
    // 传过来的总的数据
    private PraticeSpecialTotalBean mTotalBean;
    // 小节数量合计
    private String mCount;
    // 输入框的练习题量
    private String mInputCount = "";
    /**
     * Decides whether the chapter row is fixed (samepoint) or opens a picker, and whether a
     * subject must be picked first (special).
     */
    private PracticeTypeEnum mTypeEnum;
    /**
     * May be null; every call on it is guarded.
     */
    private OnSpecialSelectListener mOnSpecialSelectListener;

    public SpecialPraticeAdapter(Context context, List<ViewType> items, PracticeTypeEnum typeEnum, OnSpecialSelectListener listener) {
        // Each ViewType maps to its ordinal as the view type, and each ordinal maps to a layout.
        super(context, items, new SimpleMulItemViewType<ViewType>() {
            @Override
            public int getItemViewType(int position, ViewType viewType) {
                return viewType.ordinal();
            }

            @Override
            public int getLayoutId(int viewType) {
                if (viewType == ViewType.spinnerType.ordinal()) {
                    return R.layout.item_school_merger_study_condition_pratice_spinner;
                } else if (viewType == ViewType.spinnerAndSelectType.ordinal()) {
                    return R.layout.item_school_merger_study_condition_pratice_spinner_and_select;
                }

                // Reached by inputType and by any ordinal other than the first two.
                return R.layout.item_school_merger_study_condition_pratice_input;
            }
        });

        mTypeEnum = typeEnum;
        mOnSpecialSelectListener = listener;
    }

    /**
     * Stores the data and the selection before replaceAll(list) rebinds the rows, so the rows bind
     * against the new state. The id list is stored as given, not copied, so toggles in the
     * sub-section row also change the caller's list. A null list becomes empty so those toggles
     * can add to it.
     */
    public void replaceAll(List<ViewType> list, PraticeSpecialTotalBean totalBean, String selectSubjectId,
                           String selectChapterId, List<String> selectCsubIdList, String count) {
        mTotalBean = totalBean;
        mSelectSubjectId = selectSubjectId;
        mSelectChapterId = selectChapterId;
        mSelectCsubIdList = selectCsubIdList;
        if (mSelectCsubIdList == null) {
            mSelectCsubIdList = new ArrayList<>();
        }
        mCount = count;
        this.replaceAll(list);
    }

    // 设置章节列表
    public void replaceChapterList(List<ChapterBean> chapterList) {
        // Clears the three chapter lists in place, creating any that are missing. Each chapter
        // also yields a SelectBean (id, name) for the picker dialog. Sub-sections are emptied
        // because they belonged to the previous chapter. Does nothing when mTotalBean is null, and
        // refreshes no row; updateChapterShow does that.
        if (mTotalBean != null) {
            if (mTotalBean.chapterList != null) {
                mTotalBean.chapterList.clear();
            } else {
                mTotalBean.chapterList = new ArrayList<>();
            }
            if (mTotalBean.chapterSelectList != null) {
                mTotalBean.chapterSelectList.clear();
            } else {
                mTotalBean.chapterSelectList = new ArrayList<>();
            }
            if (mTotalBean.chapterSubList != null) {
                mTotalBean.chapterSubList.clear();
            } else {
                mTotalBean.chapterSubList = new ArrayList<>();
            }
            if (chapterList != null && chapterList.size() > 0) {
                mTotalBean.chapterList.addAll(chapterList);
                for (ChapterBean chapterBean : chapterList) {
                    mTotalBean.chapterSelectList.add(new SpinnerSelectDialog.SelectBean(chapterBean.chapter_id, chapterBean.chapter));
                }
            }
        }
    }

    // 替换章
    public void replaceSelectChapter(String id) {
        // Only stores the id; the label changes after updateChapterShow.
        mSelectChapterId = id;
    }

    // 更新章节显示
    public void updateChapterShow() {
        // Takes the row second from last as the chapter row, just above the input row; with 3
        // items it refreshes position 1.
        notifyItemChanged(getItemCount() - 2);
    }

    // 替换小节列表
    public void replaceChaptersubList(List<ChapterSubBean> chaptersubList) {
        // Replaces the sub-section data in place without redrawing any row.
        if (mTotalBean != null) {
            if (mTotalBean.chapterSubList != null) {
                mTotalBean.chapterSubList.clear();
            } else {
                mTotalBean.chapterSubList = new ArrayList<>();
            }
            if (chaptersubList != null && chaptersubList.size() > 0) {
                mTotalBean.chapterSubList.addAll(chaptersubList);
            }
        }
    }

    // 替换选中小节集合
    public void replaceSelectChaptersub(List<String> selectIdList) {
        // A null list becomes empty so the toggle, join and clear code can use it.
        mSelectCsubIdList = selectIdList;
        if (mSelectCsubIdList == null) {
            mSelectCsubIdList = new ArrayList<>();
        }
    }

    // 设置数量合计
    public void setCount(String count) {
        // A new total also discards the typed quantity, then redraws the last row, which is the
        // input row.
        mCount = count;
        mInputCount = "";
        notifyItemChanged(getItemCount() - 1);
    }

    // 计算数量合计
    public String calCount() {
        // Picks the most specific total. If some but not all sub-sections are selected, it sums
        // their tcounts; otherwise it uses the selected chapter's tcounts, otherwise the selected
        // subject's. Example: sub-sections a, b and c with 10, 20 and 30, with a and c selected,
        // give "40". Selecting all three falls through to the chapter total. Nothing matching
        // gives "0".
        int count = 0;
        if (mSelectCsubIdList != null && mSelectCsubIdList.size() > 0 && mTotalBean != null
                && mTotalBean.chapterSubList != null && mSelectCsubIdList.size() < mTotalBean.chapterSubList.size()) {
            for (ChapterSubBean bean : mTotalBean.chapterSubList) {
                // Sub-sections with an empty id are never counted.
                if (!TextUtils.isEmpty(bean.chaptersub_id) && mSelectCsubIdList.contains(bean.chaptersub_id)) {
                    count += DataConversionUtil.parseInteger(bean.tcounts);
                }
            }
        } else if (!TextUtils.isEmpty(mSelectChapterId)) {
            for (ChapterBean bean : mTotalBean.chapterList) {
                if (mSelectChapterId.equals(bean.chapter_id)) {
                    count += DataConversionUtil.parseInteger(bean.tcounts);
                    // Only the first chapter with that id is counted.
                    break;
                }
            }
        } else if (!TextUtils.isEmpty(mSelectSubjectId)) {
            for (SubjectBean bean : mTotalBean.subjectList) {
                if (mSelectSubjectId.equals(bean.getSubjectId())) {
                    count += DataConversionUtil.parseInteger(bean.tcounts);
                    break;
                }
            }
        }

        return String.valueOf(count);
    }

    // 获取数量输入值
    public String getInputTopicCount() {
        // Empty when nothing has been typed or right after setCount.
        return mInputCount;
    }

    // 获取选中的题组id
    public String getSelectSubjectId() {
        return mSelectSubjectId;
    }

    // 获取选中的章id
    public String getSelectChapterId() {
        return mSelectChapterId;
    }

    // 获取选中的小节ids
    public String getSelectChaptersubIds() {
        if (mSelectCsubIdList != null) {
            // Comma-joined, e.g. ["a","b"] gives "a,b" and an empty list gives "".
            return String.join(",", mSelectCsubIdList);
        }
        return null;
    }

    // 获取选中的小节idlist
    public List<String> getParamChaptersubIds() {
        // Returns null when the selected count equals the number of sub-sections, meaning the
        // whole chapter. Only the sizes are compared, not the ids.
        if (mSelectCsubIdList != null && mTotalBean.chapterSubList != null
                && mTotalBean.chapterSubList.size() == mSelectCsubIdList.size()) {
            return null;
        }
        return mSelectCsubIdList;
    }

    @Override
    public void onBind(SuperViewHolder viewHolder, int viewType, int layoutPosition, ViewType item) {
        // Subject (question group) row.
        if (viewType == ViewType.spinnerType.ordinal()) {
            LinearLayout llSelect = (LinearLayout) viewHolder.findViewById(R.id.llSelect);
            TextView tvItem = (TextView) viewHolder.findViewById(R.id.tvItem);
            // The placeholder text and tip colour are set on every bind because views are
            // recycled. They are replaced by the name and highlight colour only when the selected
            // id is found in subjectSelectList.
            tvItem.setText("请选择题组");
            tvItem.setTextColor(mContext.getResources().getColor(R.color.title_tip));
            if (mTotalBean != null && mTotalBean.subjectSelectList != null && !TextUtils.isEmpty(mSelectSubjectId)) {
                for (SpinnerSelectDialog.SelectBean bean : mTotalBean.subjectSelectList) {
                    if (mSelectSubjectId.equals(bean.id)) {
                        tvItem.setText(bean.name);
                        tvItem.setTextColor(mContext.getResources().getColor(R.color.title_one));
                        break;
                    }
                }
            }
            llSelect.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Opens the subject picker on tap; the dialog callback has already shown the
                    // chosen name by the time select runs.
                    spinnerSelect(tvItem, "选择题组", mTotalBean.subjectSelectList, mSelectSubjectId, new OnSpinnerSelectListener() {
                        @Override
                        public void select(int position, String id) {
                            // Re-picking the current subject does nothing. A new one is stored and
                            // reported with no result callback.
                            if (TextUtils.isEmpty(mSelectSubjectId) || !mSelectSubjectId.equals(id)) {
                                mSelectSubjectId = id;
                                if (mOnSpecialSelectListener != null) {
                                    mOnSpecialSelectListener.subjectSelect(mSelectSubjectId, null);
                                }
                            }
                        }
                    });
                }
            });
        } else if (viewType == ViewType.spinnerAndSelectType.ordinal()) {
            initSpinnerAndSelect(viewHolder, layoutPosition, item);
        } else if (viewType == ViewType.inputType.ordinal()) {
            // Quantity input row.
            EditText etText = (EditText) viewHolder.findViewById(R.id.etText);
            TextView tvTip = (TextView) viewHolder.findViewById(R.id.tvTip);
            if (TextUtils.isEmpty(mCount)) {
                // "--" stands in for the total while no count is known.
                tvTip.setText("注意：数量合计--");
            } else {
                tvTip.setText("注意：数量合计" + mCount);
            }
            // The watcher is kept in the view's tag under R.id.etText. Removing the previous one
            // first stops a recycled EditText from stacking watchers that each write mInputCount.
            Object oldWatcher = etText.getTag(R.id.etText);
            if (oldWatcher instanceof TextWatcher) {
                etText.removeTextChangedListener((TextWatcher) oldWatcher);
            }
            TextWatcher watcher = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable editable) {
                    // Clamps the typed value: a negative result empties it, and a value above the
                    // total becomes the total. Example: with mCount "50", typing "80" stores "50".
                    String input = etText.getText().toString();
                    int iCount = DataConversionUtil.parseInteger(mCount);
                    int inputCount = DataConversionUtil.parseInteger(input);
                    if (inputCount < 0) {
                        input = "";
                    } else if (inputCount > iCount) {
                        input = String.valueOf(iCount);
                    }
                    mInputCount = input;

                    // setText runs only when clamping changed the value. setText re-enters
                    // afterTextChanged, and the second pass finds the value in range, so the
                    // recursion stops.
                    if (inputCount < 0 || inputCount > iCount) {
                        etText.setText(mInputCount);
                    }
                }
            };
            etText.addTextChangedListener(watcher);
            etText.setTag(R.id.etText, watcher);
            // Runs after the watcher is attached, so restoring the saved text also re-clamps it
            // against the current total.
            etText.setText(mInputCount);
        }
    }

    /**
     * Binds the chapter row: a chapter picker plus a toggleable list of the chapter's
     * sub-sections.
     */
    private void initSpinnerAndSelect(SuperViewHolder viewHolder, int layoutPosition, ViewType item) {
        TextView tvChaptersub = (TextView) viewHolder.findViewById(R.id.tvChaptersub);

        RecyclerView recyclerView = (RecyclerView) viewHolder.findViewById(R.id.recyclerView);
        // Lets the inner list lay out fully inside the outer list instead of scrolling by itself.
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        // Each bind adds one decoration, so removing index 0 first keeps the spacing from doubling
        // on rebinds.
        if (recyclerView.getItemDecorationCount() > 0) {
            recyclerView.removeItemDecorationAt(0);
        }
        // 15dp of spacing converted to pixels.
        int space = DensityUtil.dp2px(mContext, 15.0F);
        SpacesItemDecoration decoration = new SpacesItemDecoration(space, space, true, true);
        recyclerView.addItemDecoration(decoration);
        // A fresh inner adapter is built on every bind from the current sub-sections and selected
        // ids.
        PraticeSelectAdpter selectAdpter = new PraticeSelectAdpter(mContext, mTotalBean.chapterSubList, mSelectCsubIdList);
        recyclerView.setAdapter(selectAdpter);

        // The sub-section header is hidden when there are no sub-sections.
        if (selectAdpter.getItemCount() > 0) {
            tvChaptersub.setVisibility(View.VISIBLE);
        } else {
            tvChaptersub.setVisibility(View.GONE);
        }
        selectAdpter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int viewType, int position) {
                // A tap toggles the id in the shared selection list, pushes the list back to the
                // inner adapter so its marks update, and reports the new list.
                String id = selectAdpter.getItem(position).chaptersub_id;
                if (mSelectCsubIdList.contains(id)) {
                    mSelectCsubIdList.remove(id);
                } else {
                    mSelectCsubIdList.add(id);
                }
                selectAdpter.setSelectIdList(mSelectCsubIdList);
                if (mOnSpecialSelectListener != null) {
                    mOnSpecialSelectListener.chaptersubSelect(mSelectCsubIdList);
                }
            }
        });

        LinearLayout llSpinner = (LinearLayout) viewHolder.findViewById(R.id.llSpinner);
        TextView tvChapter = (TextView) viewHolder.findViewById(R.id.tvChapter);
        tvChapter.setText("请选择章");
        tvChapter.setTextColor(mContext.getResources().getColor(R.color.title_tip));
        // For samepoint the chapter is only shown, matched by id; no picker listener is set.
        if (mTypeEnum == PracticeTypeEnum.samepoint) { // 章固定
            for (ChapterBean chapterBean : mTotalBean.chapterList) {
                if (chapterBean.chapter_id.equals(mSelectChapterId)) {
                    tvChapter.setText(chapterBean.chapter);
                    tvChapter.setTextColor(mContext.getResources().getColor(R.color.title_one));
                    break;
                }
            }
        } else {
            if (mTotalBean.chapterList != null && !TextUtils.isEmpty(mSelectChapterId)) {
                for (ChapterBean chapterBean : mTotalBean.chapterList) {
                    if (mSelectChapterId.equals(chapterBean.chapter_id)) {
                        tvChapter.setText(chapterBean.chapter);
                        tvChapter.setTextColor(mContext.getResources().getColor(R.color.title_one));
                        break;
                    }
                }
            }
            llSpinner.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // In special mode a chapter cannot be picked before a subject.
                    if (TextUtils.isEmpty(mSelectSubjectId) && mTypeEnum == PracticeTypeEnum.special) {
                        ToastUtil.showLong(mContext, "请选择题组");
                        return;
                    }
                    // With no chapters loaded, asks the host through subjectSelect with a callback
                    // and opens the picker only if chapters come back. The picker reads
                    // mTotalBean.chapterSelectList, so the host must fill it (for example through
                    // replaceChapterList) before calling change.
                    if (mTotalBean.chapterSelectList == null || mTotalBean.chapterSelectList.size() < 1) {
                        if (mOnSpecialSelectListener != null) {
                            mOnSpecialSelectListener.subjectSelect(mSelectSubjectId, new OnChangeChapterResult() {
                                @Override
                                public void change(List<ChapterBean> chapterList) {
                                    if (chapterList == null || chapterList.size() < 1) {
                                        ToastUtil.showLong(mContext, "无可选择的章");
                                    } else {
                                        showSelectChapter(tvChapter, tvChaptersub, selectAdpter);
                                    }
                                }
                            });
                        }
                        return;
                    }
                    showSelectChapter(tvChapter, tvChaptersub, selectAdpter);
                }
            });
        }
    }

    /**
     * On a new chapter, clears the selected sub-sections and asks the host for that chapter's
     * list. The callback then reloads the inner adapter and the header visibility. Re-picking the
     * same chapter changes nothing.
     */
    private void showSelectChapter(TextView tvChapter, TextView tvChaptersub, PraticeSelectAdpter selectAdpter) {
        spinnerSelect(tvChapter, "选择章", mTotalBean.chapterSelectList, mSelectChapterId, new OnSpinnerSelectListener() {
            @Override
            public void select(int position, String id) {
                if (TextUtils.isEmpty(mSelectChapterId) || !mSelectChapterId.equals(id)) {
                    mSelectChapterId = id;
                    if (mSelectCsubIdList != null) {
                        // Cleared in place, so the inner adapter and the caller holding this list
                        // see the empty selection.
                        mSelectCsubIdList.clear();
                    }
                    if (mOnSpecialSelectListener != null) {
                        mOnSpecialSelectListener.chapterSelect(mSelectChapterId, new OnChangeChaptersubResult() {
                            @Override
                            public void change(List<ChapterSubBean> chaptersubList) {
                                selectAdpter.replaceAll(chaptersubList, mSelectCsubIdList);
                                if (selectAdpter.getItemCount() > 0) {
                                    tvChaptersub.setVisibility(View.VISIBLE);
                                } else {
                                    tvChaptersub.setVisibility(View.GONE);
                                }
                            }
                        });
                    }
                }
            }
        });
    }

    /**
     * Receives the index in the picker list and the chosen id.
     */
    private interface OnSpinnerSelectListener {
        void select(int position, String id);
    }

    /**
     * When the dialog reports an id, finds the first SelectBean with that id, shows its name in
     * the highlight colour, then forwards its index and id. If no bean matches, nothing happens.
     */
    private void spinnerSelect(TextView tvItem, String title, List<SpinnerSelectDialog.SelectBean> list,
                               String select, OnSpinnerSelectListener onSpinnerSelectListener) {
        selectDialogShow(title, list, select, new SpinnerSelectDialog.onSelectListener() {
            @Override
            public void select(String sid) {
                for (int i = 0; i < list.size(); i++) {
                    SpinnerSelectDialog.SelectBean bean = list.get(i);
                    if (sid.equals(bean.id)) {
                        tvItem.setText(bean.name);
                        tvItem.setTextColor(mContext.getResources().getColor(R.color.title_one));
                        if (onSpinnerSelectListener != null) {
                            onSpinnerSelectListener.select(i, sid);
                        }
                        break;
                    }
                }
            }
        });
    }

    /**
     * The one place where the picker dialog is opened.
     */
    private void selectDialogShow(String title, List<SpinnerSelectDialog.SelectBean> list,
                                  String select, SpinnerSelectDialog.onSelectListener listener) {
        SpinnerSelectDialog.show(mContext, title, list, select, listener);
    }

    /**
     * The declaration order matters: the ordinals serve as view type ids and select the layouts.
     */
    public enum ViewType {
        spinnerType,
        spinnerAndSelectType,
        inputType
    }

    /**
     * subjectSelect gets a null callback from the subject row, but a callback from the chapter row
     * when chapters must be loaded; chapterSelect always gets one.
     */
    public interface OnSpecialSelectListener {
        void subjectSelect(String id, OnChangeChapterResult listener);

        void chapterSelect(String id, OnChangeChaptersubResult listener);

        void chaptersubSelect(List<String> list);
    }

    /**
     * Called by the host after loading chapters; an empty or null list makes the adapter show the
     * no-chapter message.
     */
    public interface OnChangeChapterResult {
        void change(List<ChapterBean> chapterList);
    }

    /**
     * Called by the host with the sub-sections of the new chapter; the list replaces the inner
     * adapter's data.
     */
    public interface OnChangeChaptersubResult {
        void change(List<ChapterSubBean> chaptersubList);
    }
}
