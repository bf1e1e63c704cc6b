/*
 * Abstract base screen that puts a search box and two drop-down pickers, one for chapter and one
 * for section, above a list. The exchange button switches between keyword mode and chapter/section
 * mode. Every change of keyword or selection calls reloadData, and subclasses read the current
 * filter through getKeyWord, getSelectChapterId and getSelectChaptersubId. The picker state lives
 * in mChapterList, where a "全部" entry is put first at both levels, and in two index fields that
 * point into it. Only one list adapter, mSelectAdapter, is shared by both pickers, and
 * mSelectTypeEnum records which picker is open. onCreate must run before
 * setChapterChapterSubSelect, because the click handlers that method installs use mSelectAdapter,
 * which initSelect creates.
 */
package com.zaldatra.wskj.function.ebook.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.zaldatra.wskj.R;
import com.zaldatra.wskj.adapter.BaseSearchSelectAdapter;
import com.zaldatra.wskj.cloud_course.activity.CCRecyclerViewActivity;
import com.zaldatra.wskj.commodity.bean.CourseChapterProbationBean;
import com.zaldatra.wskj.function.ebook.enums.SearchTypeEnum;
import com.zaldatra.wskj.function.ebook.enums.SelectTypeEnum;
import com.zaldatra.wskj.util.EditInputFilterUtil;

import java.util.ArrayList;
import java.util.List;

import org.byteam.superadapter.OnItemClickListener;

//搜索加 选择查询  章 节 的
public abstract class SearchChooseChapterChapterSubActivity extends CCRecyclerViewActivity {
    @BindView(R.id.tvChapter)
    TextView mTvChapter;
    @BindView(R.id.tvChapterSub)
    TextView mTvChapterSub;
    @BindView(R.id.rlSearch)
    RelativeLayout mRlSearch;
    @BindView(R.id.etSearch)
    EditText mEtSearch;
    @BindView(R.id.imgSearch)
    ImageView mImgSearch;
    @BindView(R.id.imgExChange)
    ImageView mImgExChange;
    @BindView(R.id.rlSelect)
    RelativeLayout mRlSelect;
    @BindView(R.id.recyclerViewSelect)
    RecyclerView mRecyclerViewSelect;
    private InputMethodManager mManager;
    //默认 是 查询 章 下属 节
    private SearchTypeEnum mSearchTypeEnum;
    /**
     * Null means no picker is open. Otherwise it tells the shared item-click handler which index
     * to update.
     */
    private SelectTypeEnum mSelectTypeEnum;
    /**
     * Holds the caller's chapters with a synthetic "全部" chapter at index 0, and each chapter's
     * section list also starts with a "全部" entry.
     */
    private List<CourseChapterProbationBean> mChapterList;
    private List<String> mChapterTextList;
    //true 实时搜索
    private boolean mActualTimeSearch = false;
    /**
     * Index 0 of both lists is the "全部" entry, so this text matches the default position 0.
     */
    private final String mDefualtText = "全部";
    private BaseSearchSelectAdapter mSelectAdapter;
    //下拉按钮 选中 展示的 默认下标
    private final int mDefaultPosition = 0;
    private int mChapterSelectPosition, mChapterSubSelectPosition;
    //搜索 关键字
    private String mKeyWord;

    /**
     * Sets the defaults before any view exists, so getters called early return the first entry's
     * ids.
     */
    public SearchChooseChapterChapterSubActivity() {
        mSearchTypeEnum = SearchTypeEnum.chapterChapterSub;
        mChapterSelectPosition = mDefaultPosition;
        mChapterSubSelectPosition = mDefaultPosition;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_search_choose_chapter_chaptersub;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitleLineVisible(0);
        setTopViewVisible(0);
        initSearch();
        // Resets both pickers to "全部" and position 0, then shows the controls for the current
        // mode.
        initExChange();
        initSelect();
    }

    private void initExChange() {
        mTvChapter.setText(mDefualtText);
        mChapterSelectPosition = mDefaultPosition;
        mTvChapterSub.setText(mDefualtText);
        mChapterSubSelectPosition = mDefaultPosition;
        setExChangeState();
        mImgExChange.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //切换查询 类型
                if (mSearchTypeEnum == SearchTypeEnum.chapterChapterSub) {
                    mSearchTypeEnum = SearchTypeEnum.search;
                } else {
                    mSearchTypeEnum = SearchTypeEnum.chapterChapterSub;
                }
                setExChangeState();
            }
        });
    }

    private void setExChangeState() {
        if (mSearchTypeEnum == SearchTypeEnum.search) {
            mTvChapter.setVisibility(View.GONE);
            mTvChapterSub.setVisibility(View.GONE);
            mRlSearch.setVisibility(View.VISIBLE);
            mImgExChange.setImageResource(R.mipmap.icon_search_left);
        } else {
            mTvChapter.setVisibility(View.VISIBLE);
            mTvChapterSub.setVisibility(View.VISIBLE);
            mRlSearch.setVisibility(View.GONE);
            mImgExChange.setImageResource(R.mipmap.icon_search_right);
        }
    }

    private void initSearch() {
        // The field is private and only initialised to false, so in this class the keyboard search
        // action is set up and typing alone never reloads.
        if (!mActualTimeSearch) {
            mEtSearch.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
            setEditorActionListener();
        }
        // Applies EditInputFilterUtil's emoji filter and its length filter, with 20 passed as the
        // length.
        mEtSearch.setFilters(new InputFilter[]{EditInputFilterUtil.limitEmoji(this), EditInputFilterUtil.limitLength(20)});
        addSearchListener();
    }

    //设置 edit 提示
    public void setEditHint(String hint) {
        if (mEtSearch != null) {
            mEtSearch.setHint(hint);
        }
    }

    public String getKeyWord() {
        return mKeyWord;
    }

    private void addSearchListener() {
        // Fetched once and used by both editor-action handlers to hide the keyboard. It is
        // null-checked there.
        mManager = (InputMethodManager) this.getSystemService(INPUT_METHOD_SERVICE);
        mEtSearch.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Runs on every edit, but keyWordChange only stores the text and reloads when
                // real-time search is on.
                String keyword = mEtSearch.getText().toString().trim();
                keyWordChange(keyword);
            }
        });
        // A TextView holds one editor-action listener, so this replaces the one initSearch set
        // through setEditorActionListener just before. This handler is the one in effect, and it
        // reacts to the search action whether or not a key event is present.
        mEtSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    mKeyWord = mEtSearch.getText().toString().trim();
                    if (mManager != null && mManager.isActive()) {
                        mManager.hideSoftInputFromWindow(mEtSearch.getApplicationWindowToken(), 0);
                    }
                    reloadData();
                    return true;
                }
                return false;
            }
        });
        mImgSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Takes the trimmed text at tap time, so an empty box reloads with an empty
                // keyword.
                mKeyWord = mEtSearch.getText().toString().trim();
                reloadData();
            }
        });
    }

    //关键字变化
    public void keyWordChange(String keyword) {
        if (mActualTimeSearch) {
            mKeyWord = keyword;
            reloadData();
        }
    }

    //设置 软键盘 搜索 按键
    public void setEditorActionListener() {
        mEtSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Action id 0 is the plain Enter key. A null event is rejected, so an IME search
                // action without a key event is ignored here.
                if ((actionId == 0 || actionId == EditorInfo.IME_ACTION_SEARCH) && event != null) {
                    mKeyWord = mEtSearch.getText().toString().trim();
                    if (mManager != null && mManager.isActive()) {
                        mManager.hideSoftInputFromWindow(mEtSearch.getApplicationWindowToken(), 0);
                    }
                    reloadData();
                    return true;
                }
                return false;
            }

        });
    }

    //设置 章 节 数据 及 初始 选中
    public void setChapterChapterSubSelect(List<CourseChapterProbationBean> chapterList, int stageSelectPostion, int subjectSelectPosition) {
        mChapterSelectPosition = stageSelectPostion;
        mChapterSubSelectPosition = subjectSelectPosition;
        // Negative positions are clamped to 0, the "全部" entry, while too-large ones are only
        // bounds-checked when the labels are set below.
        if (mChapterSelectPosition < 0) {
            mChapterSelectPosition = 0;
        }
        if (mChapterSubSelectPosition < 0) {
            mChapterSubSelectPosition = 0;
        }
        mChapterList = new ArrayList<>();
        CourseChapterProbationBean chapterBean = new CourseChapterProbationBean();
        chapterBean.chapter = "全部";
        mChapterList.add(chapterBean);
        if (chapterList != null) {
            mChapterList.addAll(chapterList);
        }
        for (CourseChapterProbationBean chapterProbationBean : mChapterList) {
            if (chapterProbationBean != null) {
                if (chapterProbationBean.chaptersubs == null) {
                    chapterProbationBean.chaptersubs = new ArrayList<>();
                }
                CourseChapterProbationBean.ChapterSubBean subBean = new CourseChapterProbationBean.ChapterSubBean();
                subBean.chaptersub = "全部";
                chapterProbationBean.chaptersubs.add(0, subBean);
            }
        }

        mChapterTextList = new ArrayList<>();
        if (mChapterList != null) {
            for (CourseChapterProbationBean bean : mChapterList) {
                mChapterTextList.add(bean.chapter);
            }
        }

        if (mChapterSelectPosition >= 0 && mChapterSelectPosition < mChapterTextList.size()) {
            mTvChapter.setText(mChapterTextList.get(mChapterSelectPosition));
            List<CourseChapterProbationBean.ChapterSubBean> subList = mChapterList.get(mChapterSelectPosition).chaptersubs;
            // If the section index is past the end, the section label keeps its earlier text while
            // the stored position stays unchanged.
            if (subList != null && mChapterSubSelectPosition < subList.size()) {
                mTvChapterSub.setText(subList.get(mChapterSubSelectPosition).chaptersub);
            }
        }

        mTvChapter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 已经是 选章
                if (mSelectTypeEnum == SelectTypeEnum.chapter) {
                    setSelectShow(false);
                } else {
                    if (mChapterTextList == null || mChapterTextList.size() < 1) {
                        toast("无可选的章");
                    } else {
                        mSelectTypeEnum = SelectTypeEnum.chapter;
                        // The shared list is refilled with chapter names, and the current index is
                        // marked as selected.
                        mSelectAdapter.replaceData(mChapterTextList, mChapterSelectPosition);
                        setSelectShow(true);
                    }
                }
            }
        });

        mTvChapterSub.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mSelectTypeEnum == SelectTypeEnum.chapterSub) {
                    setSelectShow(false);
                } else {
                    List<String> stringList = new ArrayList<>();
                    // Section names come from the currently selected chapter, so the list always
                    // follows the chapter choice.
                    if (mChapterSelectPosition >= 0 && mChapterSelectPosition < mChapterList.size()) {
                        CourseChapterProbationBean chapterBean = mChapterList.get(mChapterSelectPosition);
                        if (chapterBean.chaptersubs != null) {
                            for (CourseChapterProbationBean.ChapterSubBean chapterSubBean : chapterBean.chaptersubs) {
                                stringList.add(chapterSubBean.chaptersub);
                            }
                        }
                    }
                    if (stringList.size() < 1) {
                        if (TextUtils.isEmpty(getSelectChapterId())) {
                            toast("请先选择章");
                        } else {
                            toast("无可选的节");
                        }
                    } else {
                        mSelectTypeEnum = SelectTypeEnum.chapterSub;
                        mSelectAdapter.replaceData(stringList, mChapterSubSelectPosition);
                        setSelectShow(true);
                    }
                }
            }
        });
        //点击 gone
        mRlSelect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setSelectShow(false);
            }
        });
    }

    private void setSelectShow(boolean show) {
        mRlSelect.setVisibility(show ? View.VISIBLE : View.GONE);
        if (!show) {
            // Clearing the type on close means the next label tap opens a picker again, and
            // setSelectState drops the green highlight.
            mSelectTypeEnum = null;
        }
        setSelectState();
    }

    private void initSelect() {
        mRecyclerViewSelect.setLayoutManager(new LinearLayoutManager(this));
        mSelectAdapter = new BaseSearchSelectAdapter(this, null, -1);
        mRecyclerViewSelect.setAdapter(mSelectAdapter);
        mSelectAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View v, int layoutResId, int position) {
                // Marks the tapped row before the type check, and both pickers share this one
                // adapter.
                mSelectAdapter.setPosition(position);
                // 选章
                if (mSelectTypeEnum == SelectTypeEnum.chapter) {
                    if (mChapterSelectPosition != position) {
                        mChapterSelectPosition = position;
                        mTvChapter.setText(mSelectAdapter.getItem(position));
                        // A new chapter resets the section to index 0, "全部", because the old index
                        // pointed into the previous chapter's sections.
                        mChapterSubSelectPosition = 0;
                        mTvChapterSub.setText(mDefualtText);
                        // Reloads only when the index really changed. Tapping the current row just
                        // closes the list.
                        reloadData();
                    }
                } else if (mSelectTypeEnum == SelectTypeEnum.chapterSub) {
                    if (mChapterSubSelectPosition != position) {
                        mChapterSubSelectPosition = position;
                        mTvChapterSub.setText(mSelectAdapter.getItem(position));
                        reloadData();
                    }
                }
                // Runs for every tap, so the list always closes after a choice.
                setSelectShow(false);
            }
        });
    }

    private void setSelectState() {
        // Both labels start with the plain border, and only the label of the open picker gets the
        // green one.
        int backgroundChapter = R.drawable.shape_edit_corner_4_line_bg;
        int backgroundChapterSub = R.drawable.shape_edit_corner_4_line_bg;
        if (mSelectTypeEnum == SelectTypeEnum.chapter) {
            backgroundChapter = R.drawable.shape_green_corner_line_4;
        } else if (mSelectTypeEnum == SelectTypeEnum.chapterSub) {
            backgroundChapterSub = R.drawable.shape_green_corner_line_4;
        }
        mTvChapter.setBackgroundResource(backgroundChapter);
        mTvChapterSub.setBackgroundResource(backgroundChapterSub);
    }

    //获取 选中的 章 id
    public String getSelectChapterId() {
        String chapterId = null;
        // Returns null before setChapterChapterSubSelect has run or when the index is out of
        // range. At index 0 it returns whatever chapter_id the synthetic "全部" bean holds.
        if (mChapterList != null && mChapterSelectPosition >= 0 && mChapterSelectPosition < mChapterList.size()) {
            chapterId = mChapterList.get(mChapterSelectPosition).chapter_id;
        }
        return chapterId;
    }

    //获取 选中的 节点
    public String getSelectChaptersubId() {
        String chaptersubId = null;
        if (mChapterList != null && mChapterSelectPosition >= 0 && mChapterSelectPosition < mChapterList.size()) {
            CourseChapterProbationBean courseChapterProbationBean = mChapterList.get(mChapterSelectPosition);
            // Needs both indices in range. Otherwise the result is null, just as when no chapter
            // list is set.
            if (mChapterSubSelectPosition >= 0 && courseChapterProbationBean.chaptersubs != null && courseChapterProbationBean.chaptersubs.size() > mChapterSubSelectPosition) {
                chaptersubId = courseChapterProbationBean.chaptersubs.get(mChapterSubSelectPosition).chaptersub_id;
            }
        }
        return chaptersubId;
    }
}
