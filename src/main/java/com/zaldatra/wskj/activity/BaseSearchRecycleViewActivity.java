/*
 * Adds a search box and an optional drop-down filter list to a list screen whose data is reloaded
 * through reloadData. The keyword comes from three triggers: the keyboard search action, the
 * search icon, and every text change, though the last one counts only when real-time search is on.
 * Each trigger stores the trimmed text in mKeyWord and reloads. The filter shares mSelectPosition
 * with its adapter, where -1 means no filter, and picking a new item updates the label, calls the
 * selectChange hook and reloads. Subclasses read getKeyWord and getSelectPosition when building
 * their query.
 */
package com.zaldatra.wskj.activity;

import android.app.Activity;
import android.os.Bundle;
import android.text.Editable;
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

import java.util.List;

import org.byteam.superadapter.OnItemClickListener;

public abstract class BaseSearchRecycleViewActivity extends CCRecyclerViewActivity {

    @BindView(R.id.tvSelect)
    TextView mTvSelect;//更多
    @BindView(R.id.etSearch)
    EditText mEtSearch;//搜索框
    @BindView(R.id.imgSearch)
    ImageView mImgSearch;//搜索按钮
    @BindView(R.id.rlSelect)
    RelativeLayout mRlSelect;//筛选
    @BindView(R.id.recyclerViewSelect)
    RecyclerView mRecyclerViewSelect;//筛选内容

    /**
     * When false, typing alone never reloads; the keyword changes only on the search action or an
     * icon tap.
     */
    private boolean mActualTimeSearch = false;//是否实时搜索
    private String mKeyWord;//关键字
    private InputMethodManager mManager;//关闭输入法
    private int mSelectPosition = -1;//筛选位置,-1代表无筛选，0代表第一个

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs after super.onCreate so the inherited views exist before they are shown.
        setTitleLineVisible(View.VISIBLE);
        setTopViewVisible(View.VISIBLE);
        initSearch();
    }

    private void initSearch() {
        // With real-time search off, the keyboard's action key is shown as a search key and an
        // editor listener is attached.
        if (!mActualTimeSearch) {
            mEtSearch.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
            setEditorActionListener();
        }
        // Runs after the branch above, and its own setOnEditorActionListener replaces the listener
        // set there, since a TextView keeps only one.
        addSearchListener();
    }

    /**
     * 设置编辑框提示
     *
     * @param hint
     */
    public void setEditHint(String hint) {
        if (mEtSearch != null) {
            mEtSearch.setHint(hint);
        }
    }

    /**
     * 获取搜索关键字
     */
    public String getKeyWord() {
        return mKeyWord;
    }

    /**
     * 监听输入框的搜索事件
     */
    private void addSearchListener() {
        // Cached here so the keyboard can be hidden after a search.
        mManager = ((InputMethodManager) this.getSystemService(Activity.INPUT_METHOD_SERVICE));
        mEtSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Reads the whole field and trims it, so "  math " becomes "math".
                String keyWord = mEtSearch.getText().toString().trim();
                keyWordChange(keyWord);
            }
        });
        mEtSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    //点击搜索时进行的操作
                    mKeyWord = mEtSearch.getText().toString().trim();
                    // The keyboard is hidden only when the input method is active, and then data
                    // reloads with the new keyword.
                    if (mManager != null && mManager.isActive()) {
                        mManager.hideSoftInputFromWindow(mEtSearch.getApplicationWindowToken(), 0);
                    }
                    reloadData();
                    // Returning true consumes the action, so the editor does not handle it
                    // further.
                    return true;
                }
                return false;
            }
        });

        mImgSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The icon path reloads without hiding the keyboard.
                mKeyWord = mEtSearch.getText().toString().trim();
                reloadData();
            }
        });

    }

    /**
     * 搜索输入框变换
     *
     * @param keyword
     */
    public void keyWordChange(String keyword) {
        if (mActualTimeSearch) {
            mKeyWord = keyword;
            reloadData();
        }
    }

    /**
     * 设置按回车键是进行查询
     */
    public void setEditorActionListener() {
        mEtSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {

                // Accepts the unspecified or the search action id, but only when a KeyEvent comes
                // with it.
                if ((actionId == EditorInfo.IME_ACTION_UNSPECIFIED
                        || actionId == EditorInfo.IME_ACTION_SEARCH)
                        && event != null) {
                    // 当按了搜索之后关闭软键盘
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

    public int getSelectPosition() {
        return mSelectPosition;
    }

    /**
     * 设置筛选的显示和数据
     *
     * @param position 默认选中的位置
     */
    public void setSelectVisible(int visibility, List<String> selectList, int position) {
        // Stored first so that initSelect hands the adapter this default selection.
        mSelectPosition = position;
        mTvSelect.setVisibility(visibility);
        // The label is set only for an in-range position. With ["All","Math","Art"] and position 1
        // it reads "Math", while -1 or 3 leaves the current text unchanged.
        if (position >= 0 && selectList != null && position < selectList.size()) {
            mTvSelect.setText(selectList.get(position));
        }

        // The panel always starts hidden. Each call rebuilds the adapter and replaces both click
        // listeners, which capture this selectList.
        setSelectShow(false);
        initSelect(selectList);

        mTvSelect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A null or empty list shows a toast instead of opening the panel.
                if (selectList == null || selectList.size() < 1) {
                    toast("暂无选择项");
                    return;
                }
                // Opens the panel when it is hidden and closes it when it is visible.
                setSelectShow(mRlSelect.getVisibility() == View.VISIBLE ? false : true);
            }
        });

        mRlSelect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the panel closes it without changing the selection.
                setSelectShow(false);
            }
        });


    }

    /**
     * 设置选择框的显示隐藏
     *
     * @param isShow
     */
    private void setSelectShow(boolean isShow) {
        mRlSelect.setVisibility(isShow ? View.VISIBLE : View.GONE);
    }

    private void initSelect(List<String> selectList) {
        // A new layout manager is set each time the filter is initialized.
        mRecyclerViewSelect.setLayoutManager(new LinearLayoutManager(this));

        //设置适配器
        BaseSearchSelectAdapter searchSelectAdapter = new BaseSearchSelectAdapter(this, selectList, mSelectPosition);
        mRecyclerViewSelect.setAdapter(searchSelectAdapter);
        searchSelectAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int viewType, int position) {
                // Re-selecting the current item only closes the panel. Moving from 0 to 2 updates
                // the adapter highlight and the label, then selectChange runs before reloadData so
                // a subclass can adjust its query first.
                if (mSelectPosition != position) {
                    mSelectPosition = position;
                    searchSelectAdapter.setPosition(position);
                    mTvSelect.setText(searchSelectAdapter.getItem(position));
                    selectChange();
                    reloadData();
                }
                setSelectShow(false);
            }
        });
    }

    /**
     * 筛选条件变化
     */
    public void selectChange(){}

    @Override
    public int getLayoutId() {
        // Supplies the layout that holds the search bar, filter label and filter list this class
        // binds.
        return R.layout.activity_base_search_recycleview;
    }
}
