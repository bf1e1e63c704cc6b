/*
 * Shows a sign-in roster for the item named by the "id" intent extra, as pages in a ViewPager
 * under a tab strip, with a search box and an export action. onCreate binds the views, reads the
 * id, builds the pages and then wires up the search box. The search listeners send the trimmed
 * keyword to whichever fragment matches mCurrentPos, and setSelectPos keeps mCurrentPos in step
 * with the selected page. Export first gets storage permission, then asks for a download URL for
 * the roster filtered by the first fragment's keyword, and hands that URL to a file download task
 * while a loading dialog is shown.
 */
package com.zaldatra.wskj.cloud_school.activity;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.flyco.tablayout.SlidingTabLayout;
import com.zaldatra.wskj.R;
import com.zaldatra.wskj.activity.BaseActivity;
import com.zaldatra.wskj.brushquestions.Utils.BQActivitySkipUtil;
import com.zaldatra.wskj.cloud_school.fragment.SigininNoPersonFragment;
import com.zaldatra.wskj.cloud_school.fragment.SigninAllPersonFragment;
import com.zaldatra.wskj.cloud_school.request.SchoolSigninRequest;
import com.zaldatra.wskj.function.book_work.bean.ExportBean;
import com.zaldatra.wskj.function.book_work.bean.FileBean;
import com.zaldatra.wskj.function.book_work.request.FileDownloadTask;
import com.zaldatra.wskj.util.StatusBarUtil;
import com.zaldatra.wskj.util.UsesPermissionUtil;
import com.zaldatra.wskj.util.http.netutils.OnHttpServiceListener;
import com.zaldatra.wskj.util.toast.CustomDialogUtil;
import com.zaldatra.wskj.view.MyFragmentStatePagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 签到名单
 */
public class SigninPersonListActivity extends BaseActivity {
    @BindView(R.id.llTop)
    LinearLayout mLlTop;
    @BindView(R.id.viewStatue)
    View mViewStatue;
    @BindView(R.id.imgBack)
    ImageView mImgBack;
    @BindView(R.id.tablayout)
    SlidingTabLayout mTabLayout;
    @BindView(R.id.viewPager)
    ViewPager mViewPager;
    @BindView(R.id.llSearchBg)
    LinearLayout mLlSearchBg;
    @BindView(R.id.etSearch)
    EditText mEtSearch;
    @BindView(R.id.tvExport)
    TextView mTvExport;

    /**
     * Page titles and their fragments are kept index-aligned: getCount uses the title list size,
     * so each title needs a fragment at the same index or getItem fails.
     */
    private List<String> mTitleList;
    private List<Fragment> mFragmentList;

    /**
     * The id from the launching intent, passed both to the roster fragment and to the export
     * request.
     */
    private String mId;
    private InputMethodManager mManager;

    /**
     * Index of the selected page; it decides which fragment receives search keywords.
     */
    private int mCurrentPos;
    /**
     * Created on the first showLoading and reused for later dialogs.
     */
    private CustomDialogUtil mCustomDialogUtil;

    @Override
    protected boolean getDoBar() {
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.transparencyBar(this);
        StatusBarUtil.setStatusBarLightMode(this);
        setContentView(R.layout.activity_signin_person_list);
        ButterKnife.bind(this);
        mId = getIntent().getStringExtra("id");
        // The pages are built before the search listeners are attached, so the setText("") done by
        // the initial setSelectPos(0) does not yet fire the watcher, and mFragmentList exists
        // before any keyword is routed.
        initTabViewPager();
        addSearchListener();
    }

    /**
     * 搜索监听
     */
    private void addSearchListener() {
        mManager = ((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE));
        // Fires on every edit, so the list filters as the user types, not only when the search is
        // submitted.
        mEtSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                String keyword = mEtSearch.getText().toString().trim();
                setSearchKeyword(keyword);
            }
        });
        mEtSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                // Only the search action is consumed; returning false for other actions leaves the
                // editor's default handling in place.
                boolean isSearch = false;
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    isSearch = true;

                    String keyword = mEtSearch.getText().toString().trim();
                    // Hides the soft keyboard once a search is submitted, if the input method is
                    // active.
                    if (mManager.isActive()) {
                        mManager.hideSoftInputFromWindow(mEtSearch.getApplicationWindowToken(), 0);
                    }
                    setSearchKeyword(keyword);
                }
                return isSearch;
            }
        });
    }

    /**
     * 设置搜索内容
     *
     * @param keyword 关键字
     */
    private void setSearchKeyword(String keyword) {
        // Position 0 routes to the all-persons fragment; any other position casts the fragment at
        // index 1.
        if (mCurrentPos == 0) {
            SigninAllPersonFragment fragment = ((SigninAllPersonFragment) mFragmentList.get(0));
            fragment.setKeyword(keyword);
        } else {
            SigininNoPersonFragment fragment = ((SigininNoPersonFragment) mFragmentList.get(1));
            fragment.setKeyword(keyword);
        }
    }

    private void initTabViewPager() {
        mTitleList = new ArrayList<>();
        mFragmentList = new ArrayList<>();

        // One title and one fragment are added, so the pager holds a single page.
        mTitleList.add("签到名单");

        mFragmentList.add(new SigninAllPersonFragment().setData(mId));

        mViewPager.setAdapter(new MyFragmentStatePagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int i) {
                return mFragmentList.get(i);
            }

            @Override
            public int getCount() {
                // A null title list yields zero pages instead of a crash.
                return mTitleList == null ? 0 : mTitleList.size();
            }

            @Override
            public CharSequence getPageTitle(int i) {
                return mTitleList.get(i);
            }
        });
        // The tab strip gets the same titles as the adapter, so tab labels and pages line up by
        // index.
        mTabLayout.setViewPager(mViewPager, mTitleList.toArray(new String[mTitleList.size()]));

        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                setSelectPos(position);

            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        // Applies the position-0 styling and state on first display, because onPageSelected is not
        // called for the initial page.
        setSelectPos(0);
    }

    /**
     * 根据选择的位置修改显示
     *
     * @param pos 0:全部；1：未签到
     */
    private void setSelectPos(int pos) {
        // Set before the search text is cleared below. Once the watcher is attached, clearing
        // fires it and sends an empty keyword to the fragment for the new position, which resets
        // that fragment's filter.
        mCurrentPos = pos;
        int tvSelectColor;
        int searchBg;
        int backImg;
        int colorSelect;
        // Position 0 gets a white top bar, a green-outlined search box and the default back icon;
        // other positions get the theme colour with a white search box and a white back icon.
        if (pos == 0) {
            backImg = R.mipmap.icon_title_back;
            searchBg = R.drawable.shape_sign_search_white_green_line_bg;
            tvSelectColor = R.color.color_tab_select;
            colorSelect = R.color.white;
        } else {
            searchBg = R.drawable.shape_sign_search_white_bg;
            backImg = R.mipmap.icon_white_back;
            tvSelectColor = R.color.white;
            colorSelect = R.color.color_app_theme;
        }
        mLlTop.setBackgroundColor(getResources().getColor(colorSelect));
        //清除搜索
        mEtSearch.setText("");
        mTabLayout.setTabTextColor(getResources().getColor(R.color.color_tab_select), getResources().getColor(tvSelectColor),
                pos);
        mLlSearchBg.setBackgroundResource(searchBg);
        mImgBack.setImageResource(backImg);
    }

    @OnClick({R.id.imgBack, R.id.tvSignedNum, R.id.tvNoSignNum, R.id.tvExport})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.imgBack:
                finish();
                break;
            case R.id.tvExport:
                //检测权限
                UsesPermissionUtil.requestPermissoonStorage(new UsesPermissionUtil.OnRequestPermissionResult() {
                    @Override
                    public void permissionSuccess() {
                        getFileDownloadUrl();
                    }
                });
                break;
        }
    }

    /**
     * 显示加载框
     */
    private void showLoading() {
        if (mCustomDialogUtil == null) {
            mCustomDialogUtil = new CustomDialogUtil();
        }
        mCustomDialogUtil.showDialog(this);
    }


    /**
     * 隐藏加载框
     *
     * @param errorMsg 错误提示
     */
    private void dismissLoading(String errorMsg) {
        if (mCustomDialogUtil != null) {
            mCustomDialogUtil.dismissDialog();
        }
        // A null or empty message closes the dialog silently; any other message is also shown as a
        // toast.
        if (!TextUtils.isEmpty(errorMsg)) {
            toast(errorMsg);
        }
    }

    /**
     * 获取导出地址
     */
    private void getFileDownloadUrl() {
        // Without pages there is no keyword source, so nothing is requested and no dialog is
        // shown.
        if (mFragmentList == null || mFragmentList.size() < 1) {
            return;
        }
        showLoading();
        // Export uses the keyword held by the first fragment, so the exported roster matches that
        // page's current search filter.
        SigninAllPersonFragment fragment = ((SigninAllPersonFragment) mFragmentList.get(0));
        SchoolSigninRequest.getExportSignUserData(mId, fragment.getKeyWord(), new OnHttpServiceListener<ExportBean>() {
            @Override
            public void result(ExportBean bean) {
                // The dialog closes before the response is checked, so it is dismissed even when
                // the response has no URL.
                dismissLoading(null);
                if (bean == null || TextUtils.isEmpty(bean.url)) {
                    toast("未获取到导出内容");
                    return;
                }
                // The file is named "签到名单." plus the file type that FileBean derives from the URL.
                new FileDownloadTask(SigninPersonListActivity.this)
                        .setUrl(bean.url)
                        .setName("签到名单." + FileBean.getFileType(bean.url))
                        .run();
            }

            @Override
            public void error(String message) {
                // Both failure paths close the dialog and toast the message supplied by the
                // request layer.
                dismissLoading(message);
            }

            @Override
            public void notNet(String message) {
                dismissLoading(message);
            }
        });
    }

    /**
     * 跳转到当前页面
     *
     * @param context 上下文对象
     * @param id      id
     */
    public static void skipToCurrent(Context context, String id) {
        // Starts this screen with the id under the "id" key that onCreate reads back.
        BQActivitySkipUtil.skip(context, "id", id, SigninPersonListActivity.class);
    }
}
