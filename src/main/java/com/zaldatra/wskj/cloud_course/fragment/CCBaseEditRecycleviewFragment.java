/*
 * Provides a base list screen with pull-to-refresh and load-more paging, plus a bottom area that
 * is either a comment input bar or a single submit bar. Subclasses supply getData and
 * sendAppraise. Callers set mPage and mDataType before calling getData, and mDataType then decides
 * whether showLoading shows a dialog and which indicator dismissLoading ends. Two layout listeners
 * on the input watch the soft keyboard: one toggles the send button, and the other lifts the input
 * bar and can swap back to the submit bar.
 */
package com.zaldatra.wskj.cloud_course.fragment;

import android.graphics.Rect;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.zaldatra.wskj.R;
import com.zaldatra.wskj.fragment.BaseFragment;
import com.zaldatra.wskj.util.EditInputFilterUtil;
import com.zaldatra.wskj.util.HomeLoginUtils;
import com.zaldatra.wskj.util.toast.CustomDialogUtil;

public abstract class CCBaseEditRecycleviewFragment extends BaseFragment implements OnRefreshLoadMoreListener
{
    /**
     * Public so subclasses can attach their own adapter once initViewsAndEvents has set the layout
     * manager.
     */
    public RecyclerView mRecyclerView;

    //页码
    private int mPage = 1;

    /**
     * Created by the first showLoading call in dialog mode and reused after that.
     */
    private CustomDialogUtil mCustomDialogUtil;

    private RelativeLayout mRlEdit;
    private EditText mEtAppraise;
    private Button mBtnSend;
    private RelativeLayout mRlSubmit;
    private TextView mTvSubmit;
    private RelativeLayout mRlBottom;
    private RelativeLayout mRlContent;

    //软键盘是否弹出
    private boolean mIsSoftKeyboardPop = false;

    //分页
    private SmartRefreshLayout mRefreshLayout;
    private LinearLayout mLLEmpty;
    private ImageView mImgEmpty;
    private TextView mTvEmpty;
    private TextView mTvEmptyBtn;

    //0 加载弹框 1 下拉刷新 2 上拉加载
    private int mDataType;

    @Override
    protected int getContentViewLayoutID()
    {
        return R.layout.layout_fragment_cc_base_edit_recycleview;
    }

    @Override
    protected void lazyLoadGetData()
    {

    }

    @Override
    protected void initViewsAndEvents(View view)
    {
        mRlContent = (RelativeLayout)view.findViewById(R.id.rlContent);

        // setBg and setBgId are hooks: when a subclass returns true from setBg, the content area
        // gets the colour resource from setBgId, which is white by default.
        if(setBg())
        {
            mRlContent.setBackgroundColor(mContext.getResources().getColor(setBgId()));
        }

        //分页
        mRefreshLayout = (SmartRefreshLayout)view.findViewById(R.id.refreshLayout);
        // This fragment receives both refresh and load-more callbacks, which set the data type and
        // page before calling getData.
        mRefreshLayout.setOnRefreshLoadMoreListener(this);

        mRecyclerView = (RecyclerView)view. findViewById(R.id.recyclerView);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));

        mLLEmpty = (LinearLayout)view.findViewById(R.id.llEmpty);
        mImgEmpty = (ImageView)view.findViewById(R.id.imgEmpty);
        mTvEmpty = (TextView)view.findViewById(R.id.tvEmpty);
        mTvEmptyBtn = (TextView)view.findViewById(R.id.tvEmptyBtn);

        mTvEmptyBtn.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // Retrying from the empty view starts over like a first load: type 0 makes
                // showLoading show the dialog, and page 1 requests the first page.
                mDataType = 0;
                mPage = 1;
                getData();
            }
        });


        mRlBottom = (RelativeLayout)view.findViewById(R.id.rlBottom);
        mRlEdit = (RelativeLayout)view.findViewById(R.id.rlEdit);
        //发表评论
        mEtAppraise = (EditText)view.findViewById(R.id.etAppraise);
        // setFilters replaces any filters from the layout with the single filter from
        // EditInputFilterUtil.
        mEtAppraise.setFilters(new InputFilter[]{EditInputFilterUtil.limitEmoji(mContext)});

        mBtnSend = (Button)view.findViewById(R.id.btnSend);
        mBtnSend.setText("提交");


        mRlSubmit = (RelativeLayout)view.findViewById(R.id.rlSubmit);
        mTvSubmit = (TextView)view.findViewById(R.id.tvSubmit);

        // Both keyboard listeners attach to the input's tree observer, so they need the views
        // found above.
        initEdit();
        initSoftkeyboard();

    }

    public void setButtonEditNew()
    {

        mRlEdit.setBackgroundColor(mContext.getResources().getColor(R.color.white));
        mRlEdit.setVisibility(View.VISIBLE);

    }


    public void setButtomViewVisible(int visible)
    {
        mRlBottom.setVisibility(visible);
    }

    //刷新数据
    public void refreshData()
    {
        // The layout exists only after initViewsAndEvents, so earlier calls do nothing.
        // autoRefresh starts the pull-to-refresh, which then arrives in onRefresh.
        if(mRefreshLayout != null)
        {
            mRefreshLayout.autoRefresh();
        }
    }

    protected boolean setBg()
    {
        return false;
    }

    protected int setBgId() { return R.color.white; }

    /**
     * Uses mRlContent directly, so it works only after initViewsAndEvents has run.
     */
    public void setBgColor(int colorId)
    {
        mRlContent.setBackgroundColor(mContext.getResources().getColor(colorId));
    }

    /**
     * Subclasses call this after a successful load to point at the next page; onLoadMore does not
     * advance the page itself.
     */
    public void setPage(int page)
    {
        mPage = page;
    }

    public int getPage()
    {
        return mPage;
    }

    public abstract void getData();

    /**
     * Set this before showLoading and keep it until dismissLoading, because both read it to pick
     * the same indicator.
     */
    public void setDataType(int type)
    {
        mDataType = type;
    }

    public void setRefresh(boolean isRefresh)
    {
        //是否可以下拉刷新
        mRefreshLayout.setEnableRefresh(isRefresh);
    }

    public void setLoadMore(boolean isLoadMore)
    {
        //是否可以上拉加载
        mRefreshLayout.setEnableLoadMore(isLoadMore);
    }

    public void setEditHint(String hint)
    {
        mEtAppraise.setHint(hint);
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout)
    {
        // Load more keeps the current page, which the subclass advanced after its last successful
        // load.
        mDataType = 2;
        getData();
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout)
    {
        // A pull refresh restarts from page 1 so the subclass replaces the list instead of
        // appending to it.
        mDataType = 1;
        mPage = 1;
        getData();
    }

    private ViewTreeObserver.OnGlobalLayoutListener mEditLayoutListener;
    private ViewTreeObserver.OnGlobalLayoutListener mKeyboardLayoutListener;

    //编辑框逻辑处理
    private void initEdit()
    {
        //键盘收起，发送按钮消失
        mEditLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener()
        {
            @Override
            public void onGlobalLayout()
            {
                Rect r = new Rect();
                mEtAppraise.getWindowVisibleDisplayFrame(r);//获取当前窗口可视区域大小
                int screenHeight = mEtAppraise.getRootView().getHeight(); //屏幕高度
                // Keyboard height is the root view height minus the bottom of the visible window
                // area; for example, a 2000-pixel root with the frame ending at 1200 gives 800.
                int softKeyBoardHeight = screenHeight - r.bottom;
                // A gap of more than 200 pixels counts as the keyboard being open and shows the
                // send button; a smaller gap, such as 50, hides it.
                if(softKeyBoardHeight > 200)
                {
                    mBtnSend.setVisibility(View.VISIBLE);
                    mBtnSend.setClickable(true);
                    // 软键盘弹出
                }
                else
                {
                    mBtnSend.setVisibility(View.GONE);
                    // 软键盘收起
                }
            }
        };
        mEtAppraise.getViewTreeObserver().addOnGlobalLayoutListener(mEditLayoutListener);

        mBtnSend.setOnTouchListener(new View.OnTouchListener()
        {
            public boolean onTouch(View view, MotionEvent event)
            {
                // Sends on touch-down rather than on click, and only when logged in. Returning
                // false leaves the event unconsumed, so normal touch handling still runs.
                if(event.getAction() == MotionEvent.ACTION_DOWN)
                {
                    if(HomeLoginUtils.isLogin(mContext))
                    {
                        sendAppraise();
                    }
                }
                return false;
            }
        });


    }

    /**
     * Makes the input unfocusable so taps never open the keyboard; taps on the input or its bar go
     * to the given listener instead.
     */
    public void setEditEnableFalse(View.OnClickListener onClickListener)
    {
        mEtAppraise.setCursorVisible(false);
        mEtAppraise.setFocusable(false);
        mEtAppraise.setFocusableInTouchMode(false);
        mEtAppraise.setOnClickListener(onClickListener);
        mRlEdit.setOnClickListener(onClickListener);
    }

    public void setBottomButonText(String text)
    {
        mTvSubmit.setText(text);
    }

    /**
     * Switches the bottom area from the input bar to the submit bar and sets the submit bar's
     * click action.
     */
    public void setBottomButon(View.OnClickListener onClickListener)
    {
        setEditVisible(View.GONE);
        mRlSubmit.setOnClickListener(onClickListener);
        setBottonButonVisible(View.VISIBLE);
    }

    public void setBottonButonVisible(int visible)
    {
        mRlSubmit.setVisibility(visible);
    }

    public void setEditVisible(int visible)
    {
        mRlEdit.setVisibility(visible);
    }

    public void addView(View view)
    {
        if(view != null)
        {
            mRlContent.addView(view);
        }
    }


    /**
     * Set by setBottomEditAndButton and never cleared here; the keyboard listener reads it to
     * restore the submit bar when the keyboard closes.
     */
    private boolean mIsBottomEditAndButton;

    public void setBottomEditAndButton()
    {
        mIsBottomEditAndButton = true;

        setEditVisible(View.GONE);
        setBottonButonVisible(View.VISIBLE);

        // A tap on the submit bar opens the input through showReplyEdit.
        setBottomButon(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                showReplyEdit();
            }
        });
    }

    /**
     * Swaps the submit bar for the input bar, gives the input focus so the cursor appears, then
     * calls showInputManager.
     */
    public void showReplyEdit()
    {
        setBottonButonVisible(View.GONE);
        setEditVisible(View.VISIBLE);

        mEtAppraise.setFocusable(true);
        mEtAppraise.setFocusableInTouchMode(true);
        mEtAppraise.requestFocus(); //获取焦点 光标出现

        showInputManager();
    }

    //发布评论
    public abstract void sendAppraise();

    public String getEditData()
    {
        // Leading and trailing whitespace is removed, so input made only of spaces comes back
        // empty.
        return mEtAppraise.getText().toString().trim();
    }

    public void setEditData(String data)
    {
        mEtAppraise.setText(data);
    }


    //软键盘的处理方法
    private int mScreenHeight = 0; //屏幕高度
    /**
     * Keyboard heights from the previous and current layout passes; -1 means no pass has run yet.
     */
    private int mOldh = -1;
    private int mNowh = -1;

    private void initSoftkeyboard() {
        //界面根布局的高度变化监听回调
        mKeyboardLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Rect r = new Rect();
                // Layout passes can arrive while the fragment has no activity; with no window to
                // measure, the pass is skipped.
                if(getActivity() == null)
                {
                    return;
                }

                getActivity().getWindow()
                        .getDecorView()
                        .getWindowVisibleDisplayFrame(r);    //获取当前界面可视部分
                // The first measured bottom edge is taken as the full height, which assumes the
                // keyboard is closed on the first pass; later heights are measured against it.
                if (mScreenHeight == 0) { //为0 初始化（第一次启动）
                    mScreenHeight = r.bottom;
                }
                // For example, a full height of 2000 and a bottom edge of 1200 give a keyboard
                // height of 800.
                mNowh = mScreenHeight - r.bottom; // 键盘高度
                //当前软键盘显示的高度 不等于之前软键盘高度
                if (mOldh != -1 && mNowh != mOldh) {
                    //键盘处理

                    RelativeLayout.LayoutParams layoutParams =
                            (RelativeLayout.LayoutParams)mRlEdit.getLayoutParams();

                    // Runs only when the height changed after the first pass. A positive height
                    // lifts the input bar with a bottom margin of that many pixels (for example
                    // 800), and zero drops it back.
                    if (mNowh > 0) {
                        mIsSoftKeyboardPop = true;
                        layoutParams.setMargins(0,0,0, mNowh);
                    } else {
                        mIsSoftKeyboardPop = false;
                        layoutParams.setMargins(0,0,0, 0);
                    }

                    // In bottom-edit-and-button mode, closing the keyboard puts the submit bar
                    // back in place of the input.
                    if(mIsBottomEditAndButton)
                    {
                        if(!mIsSoftKeyboardPop)
                        {
                            setBottomEditAndButton();
                        }
                    }


                }

                // Recorded on every pass so the next pass can tell whether the height changed.
                mOldh = mNowh;
            }
        };
        mEtAppraise.getViewTreeObserver().addOnGlobalLayoutListener(mKeyboardLayoutListener);
    }

    @Override
    public void onDestroyView()
    {
        // Removes both listeners before the view goes away so they stop running against a
        // destroyed layout.
        if(mEtAppraise != null)
        {
            ViewTreeObserver observer = mEtAppraise.getViewTreeObserver();
            observer.removeOnGlobalLayoutListener(mEditLayoutListener);
            observer.removeOnGlobalLayoutListener(mKeyboardLayoutListener);
        }
        super.onDestroyView();
    }

    //loading
    public void showLoading()
    {
        // Only the first-load mode shows the blocking dialog; refresh and load-more rely on the
        // refresh layout's own indicators.
        if(mDataType == 0)
        {
            if(mCustomDialogUtil == null)
            {
                mCustomDialogUtil = new CustomDialogUtil();
            }
            mCustomDialogUtil.showDialog(mContext);
        }

    }

    public void dismissLoading(String msg)
    {
        // Ends whichever indicator matches mDataType. Any value other than 1 or 2 closes the
        // dialog that showLoading created, so this pairs with an earlier showLoading in mode 0.
        if(mDataType == 1)
        {
            mRefreshLayout.finishRefresh(true);
        }
        else if(mDataType == 2)
        {
            mRefreshLayout.finishLoadMore(true);
        }
        else
        {
            mCustomDialogUtil.dismissDialog();
        }

        // A null or empty message ends the indicator without a toast.
        if(!TextUtils.isEmpty(msg))
        {
            toast(msg);
        }
    }

    public String getEmptyText()
    {
        // Subclasses can override getEmptyText to change the no-content text.
        return "暂无内容";
    }

    //0 加载成功 1 无数据 2 无网络 其他 请求出错
    public void setEmptyDefault(int type)
    {
        // Only type 1 hides the retry button; types 2 and above show it and change its text.
        if(type == 0)
        {
            // Type 0 shows the list and hides the empty view without changing the retry button.
            mRecyclerView.setVisibility(View.VISIBLE);
            mLLEmpty.setVisibility(View.GONE);
        }
        else if(type == 1)
        {
            mRecyclerView.setVisibility(View.GONE);
            mLLEmpty.setVisibility(View.VISIBLE);
            mImgEmpty.setImageResource(R.mipmap.icon_bq_default_no_content);
            mTvEmpty.setText(getEmptyText());
            mTvEmptyBtn.setText(mContext.getResources().getString(R.string.empty_no_news_button));
            mTvEmptyBtn.setVisibility(View.GONE);
        }
        else if(type == 2)
        {
            mRecyclerView.setVisibility(View.GONE);
            mLLEmpty.setVisibility(View.VISIBLE);
            mImgEmpty.setImageResource(R.mipmap.icon_bq_default_load_error);
            mTvEmpty.setText(mContext.getResources().getString(R.string.empty_no_net_tip));
            mTvEmptyBtn.setText(mContext.getResources().getString(R.string.empty_refresh));
            mTvEmptyBtn.setVisibility(View.VISIBLE);
        }
        else
        {
            // Every type other than 0, 1 and 2 lands here, including 3 and negative values.
            mRecyclerView.setVisibility(View.GONE);
            mLLEmpty.setVisibility(View.VISIBLE);
            mImgEmpty.setImageResource(R.mipmap.icon_bq_default_load_exception);
            mTvEmpty.setText(mContext.getResources().getString(R.string.empty_ask_error));
            mTvEmptyBtn.setText(mContext.getResources().getString(R.string.empty_try_again));
            mTvEmptyBtn.setVisibility(View.VISIBLE);
        }
    }
}
