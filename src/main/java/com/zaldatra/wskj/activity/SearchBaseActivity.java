/*
 * Adds a keyword search box to a list screen that inherits its loading from
 * CCRecyclerViewActivity. The keyword is read from mEtSearch, trimmed and stored in mKeyWord when
 * the user presses the keyboard's search action or the search icon. reloadData is then called, so
 * the list can query with getKeyWord. Typing alone triggers a reload only in real-time mode,
 * controlled by mActualTimeSearch. initSearch dereferences mEtSearch and mImgSearch, so it runs
 * only after super.onCreate.
 */
package com.zaldatra.wskj.activity;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.zaldatra.wskj.R;
import com.zaldatra.wskj.cloud_course.activity.CCRecyclerViewActivity;

public abstract class SearchBaseActivity extends CCRecyclerViewActivity {
    private InputMethodManager mManager;
    /**
     * When true, every text change stores the trimmed text and reloads; it starts false and no
     * code in this class changes it, so searching happens on an explicit submit.
     */
    private boolean mActualTimeSearch =false;
    @BindView(R.id.etSearch)
    EditText mEtSearch;
    @BindView(R.id.imgSearch)
    ImageView mImgSearch;
    /**
     * Last submitted keyword, trimmed; getKeyWord returns null until the first submit.
     */
    private String mKeyWord;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitleLineVisible(View.VISIBLE);
        setTopViewVisible(View.VISIBLE);
        initSearch();
    }

    public void setSearchHint(String text){
        mEtSearch.setHint(text);
    }

    private void initSearch(){

        // Outside real-time mode the keyboard's action key is shown as a search button.
        if(!mActualTimeSearch){
            mEtSearch.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
            setEditorActionListener();
        }
        addSearchListener();
    }
    public String getKeyWord(){
        return mKeyWord;
    }

    private void addSearchListener() {
        // Obtained here because the listeners below use it to hide the keyboard after a submit.
        mManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        mEtSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Reads the field rather than s; both hold the same text once the change is
                // applied.
                String toString =mEtSearch.getText().toString().trim();
                keyWordChange(toString);
            }
        });

        // An EditText holds a single editor action listener, so this one, set after initSearch
        // calls setEditorActionListener, is the one in effect. It accepts the search action with
        // or without a key event, and IME_NULL only when an event is present.
        mEtSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH || (actionId == EditorInfo.IME_NULL && event != null)) {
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

        // The icon submits without hiding the keyboard, unlike the editor action.
        mImgSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mKeyWord= mEtSearch.getText().toString().trim();
                reloadData();
            }
        });
    }

    public void keyWordChange(String keyWord){
        //判断是否实时搜索
        if(mActualTimeSearch){
            mKeyWord = keyWord ;
            reloadData();
        }
    }


    public void setEditorActionListener(){
        mEtSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Unlike the listener in addSearchListener, this requires a non-null key event for
                // the search action as well.
                if ((actionId == EditorInfo.IME_NULL || actionId == EditorInfo.IME_ACTION_SEARCH)&& event != null) {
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

    @Override
    public int getLayoutId() {
        return R.layout.activity_search_base;
    }

    @Override
    protected boolean isSetBg() {
        return false;
    }

}
