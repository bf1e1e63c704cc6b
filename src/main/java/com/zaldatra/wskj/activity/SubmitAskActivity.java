/*
 * Lets the user write a question of up to 200 characters, attach up to three images and submit it
 * as a book, course or topic question, chosen by the integer type in the launching intent (4, 3 or
 * 10). Alongside the editor it pages through related existing questions, three per page by its
 * page math, and reloads page 1 when an opened question reports deletion. Chosen image paths live
 * in mImages, and initImageSelect rebuilds every thumbnail from that list after each change.
 * Picking an image first passes a camera permission check. A height listener lifts the edit bar
 * above the soft keyboard.
 */
package com.zaldatra.wskj.activity;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bridato.flexiblerichtextview.GlideApp;
import com.zaldatra.wskj.R;
import com.zaldatra.wskj.WSKJApplication;
import com.zaldatra.wskj.adapter.AskListAdapter;
import com.zaldatra.wskj.bean.AskListBean;
import com.zaldatra.wskj.brushquestions.activity.BQAskSearchActivity;
import com.zaldatra.wskj.request.BookAskRequest;
import com.zaldatra.wskj.util.ActivityCollector;
import com.zaldatra.wskj.util.ConfigUtil;
import com.zaldatra.wskj.util.DensityUtil;
import com.zaldatra.wskj.util.EditInputFilterUtil;
import com.zaldatra.wskj.util.HeightProvider;
import com.zaldatra.wskj.util.ImageDisplayUtil;
import com.zaldatra.wskj.util.MultiImageChooseUtils;
import com.zaldatra.wskj.util.SPUtil;
import com.zaldatra.wskj.util.StatusBarUtil;
import com.zaldatra.wskj.util.http.netutils.OnHttpServiceListener;
import com.zaldatra.wskj.util.photo.ImagePicker;
import com.zaldatra.wskj.util.toast.CustomDialogUtil;
import com.zaldatra.wskj.util.toast.DialogFactory;
import com.zaldatra.wskj.util.toast.ToastUtil;
import com.zaldatra.wskj.view.FlowLayout;
import com.zaldatra.wskj.vocational_education.activity.VECollectAskActivity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.byteam.superadapter.OnItemClickListener;

//提交提问
public class SubmitAskActivity extends BaseActivity implements ImagePicker.OnSelectImageCallback {
    @BindView(R.id.tvTitle)
    TextView mTvTitle;
    @BindView(R.id.viewTitleLine)
    View mViewTitleLine;
    @BindView(R.id.imgRight)
    ImageView mImgSearch;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.llEdit)
    LinearLayout mLLEdit;
    @BindView(R.id.nsContent)
    NestedScrollView mNsContent;
    @BindView(R.id.etContent)
    EditText mEtContent;
    @BindView(R.id.tvEditNum)
    TextView mTvEditNum;
    @BindView(R.id.rlImage)
    RelativeLayout mRlImage;
    private CustomDialogUtil mCustomDialogUtil;
    private FlowLayout mFlowLayout;
    private ImagePicker mImagePicker;    //图片选择器
    /**
     * Picks the related id in getRelevantAsks and the request used by submitAsk; only 4, 3 and 10
     * are handled, and any other value sends related id 0 and makes submitting do nothing.
     */
    private int mType;          //答疑类型
    private int mBookId;        //书籍Id
    private String mCode;
    private int mCid;
    private int mKmId;
    private String mPage;
    private String mNumber;
    private int mQuestionType;  //问题类型
    private int mVsuitId;       //课程ID
    private int mSectionId;     //小节ID
    private int mTopicId;
    /**
     * Request code for opening a question's detail screen; onActivityResult matches it together
     * with the deletion result code.
     */
    private static final int REQUEST_CODE_DELETE = 0;
    /**
     * Thumbnail views kept in the same order as mImages, cleared and refilled by initImageSelect,
     * and handed to the image browser with the paths.
     */
    private List<ImageView> mImageViewLists = new ArrayList<>();

    @BindView(R.id.tvRele)
    TextView mTvRele;
    @BindView(R.id.viewL)
    View mViewL;
    @BindView(R.id.viewRele)
    View mViewRele;
    @BindView(R.id.llRele)
    LinearLayout mLlRele;
    /**
     * Page of related questions now shown; it changes only when a requested page returns a
     * non-empty list, and paging buttons step from it.
     */
    private int mAskPage = 1;

    private AskListAdapter mAdapter;
    @BindView(R.id.tvLast)
    TextView mTvlast;
    @BindView(R.id.tvNext)
    TextView mTvNext;
    /**
     * Starts at -1 so the first reported height is never dropped as a repeat.
     */
    private int mLastHeight = -1;
    private boolean mIsFromVE; // 是否来自于vocational_education职业教育
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_submit_ask);
        ButterKnife.bind(this);
        mCustomDialogUtil = new CustomDialogUtil();
        Intent intent = getIntent();
        // Chooses the VE branches for search and for the screen opened after a successful submit.
        mIsFromVE = getIntent().getBooleanExtra("VE_SHOP_FREOM_VE",false);
        mType = intent.getIntExtra("type", 0);
        mBookId = intent.getIntExtra("bookId", 0);
        mCode = intent.getStringExtra("code");
        mCid = intent.getIntExtra("cid", 0);
        mKmId = intent.getIntExtra("kmId", 0);
        mPage = intent.getStringExtra("page");
        mNumber = intent.getStringExtra("number");
        mQuestionType = intent.getIntExtra("quetsionType", 0);
        mVsuitId = intent.getIntExtra("vsuitId", 0);
        mSectionId = intent.getIntExtra("sectionId", 0);
        mTopicId = intent.getIntExtra("topicId", 0);
        mTvTitle.setText("提问");
        mViewTitleLine.setVisibility(View.VISIBLE);
        mImgSearch.setImageResource(R.mipmap.icon_answering_search);
        mImgSearch.setVisibility(View.VISIBLE);
        // The 200-character limit here must stay in step with the "/200" counter text written by
        // the watcher below.
        mEtContent.setFilters(new InputFilter[]{EditInputFilterUtil.limitEmoji(this), EditInputFilterUtil.limitLength(200)});
        mEtContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Reads the field rather than s; both hold the same text after a change, so the
                // counter shows the current length, e.g. 37 characters gives "37/200".
                String content = mEtContent.getText().toString();
                if (TextUtils.isEmpty(content)) {
                    mTvEditNum.setText("0/200");
                } else {
                    int length = content.length();
                    mTvEditNum.setText(length + "/200");
                }
            }
        });
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The list sits inside the NestedScrollView, so its own nested scrolling is turned off and
        // the outer view scrolls everything.
        mRecyclerView.setNestedScrollingEnabled(false);
        // Created with no data; getRelevantAsks fills it through replaceAll.
        mAdapter = new AskListAdapter(this, null, true);
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int viewType, int itemPosition) {
                AskListBean.AskBean askBean = mAdapter.getItem(itemPosition);
                String keys[] = new String[]{"askId", "contentId", "catId"};
                // mType is sent as catId; the detail screen is opened for a result so a deletion
                // there can trigger a reload of page 1.
                Serializable values[] = new Serializable[]{askBean.ask_id, askBean.content_id, mType};
                skipForResult(keys, values, AnsweringDetailActivity.class, REQUEST_CODE_DELETE);
            }
        });

        // Loads the first page on open; the related section stays as laid out until the reply
        // arrives.
        getRelevantAsks(mAskPage);

        new HeightProvider(this).init().setHeightListener(new HeightProvider.HeightListener() {
            @Override
            public void onHeightChanged(int height) {
                // Repeated reports of the same height are ignored, so the bar is not moved again
                // for an unchanged keyboard.
                if (height == mLastHeight) {
                    return;
                }
                mLastHeight = height;
                int[] location = getLocation(mLLEdit);
                // Heights over 200 are treated as a shown keyboard; smaller values, such as 0 when
                // it hides, go straight to the translation below and pull the bar back down.
                if (height > 200) { //软键盘已弹出
                    int screenHeight = DensityUtil.getScreenHeight(SubmitAskActivity.this);
                    // This is the space below the edit bar: screen height minus half the bar's
                    // unconstrained height minus its top. For example, screen 2000, top 1400 and
                    // height 200 give 2000 - 100 - 1400 = 500. The top is taken without the current
                    // lift, so the result stays valid while the bar is already moved up.
                    int lines = screenHeight - location[3] / 2 - (location[1] - (int) mLLEdit.getTranslationY());
                    // The status bar height is converted from dp to pixels before being taken off
                    // the free space.
                    int statusBarHeight = DensityUtil.dp2px(SubmitAskActivity.this, StatusBarUtil.getStatusBarHeight(SubmitAskActivity.this));
                    int canUsedHeight = lines - statusBarHeight;
                    // When the space below the bar already exceeds the keyboard height, the bar is
                    // not covered and its translation is left as it is.
                    if (canUsedHeight > height) {
                        return;
                    }
                    // Lifts the bar only by the covered part plus a 10dp margin; continuing the
                    // example, with status bar 60, usable space 440 and keyboard 800, the lift is
                    // 800 - 440 + 30 = 390 at density 3.
                    height = height - canUsedHeight + DensityUtil.dp2px(SubmitAskActivity.this, 10);
                }
                // A negative translation moves the bar up by the computed height; the bar's layout
                // position itself never changes.
                mLLEdit.setTranslationY(-height);
            }
        });

        // The flow layout is built in code and added to mRlImage before initImageSelect, which
        // needs it to hold the thumbnails and the add tile.
        mFlowLayout = new FlowLayout(this);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        mFlowLayout.setLayoutParams(layoutParams);
        mRlImage.addView(mFlowLayout);
        initImageSelect();
        // While a finger is down or moving on the editor, the parent is told not to intercept, so
        // long text scrolls inside the EditText instead of the outer scroll view; lifting the
        // finger gives control back, and returning false keeps normal EditText handling.
        mEtContent.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    view.getParent().requestDisallowInterceptTouchEvent(true);
                }
                if (event.getAction() == MotionEvent.ACTION_MOVE) {
                    view.getParent().requestDisallowInterceptTouchEvent(true);
                }
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    view.getParent().requestDisallowInterceptTouchEvent(false);
                }
                return false;
            }
        });
    }

    /**
     * Returns {screen x, screen y, width, height}; the size comes from a fresh measure with no
     * limits, so it is the bar's natural size and can differ from its laid-out size.
     */
    public int[] getLocation(View view) {
        int[] loc = new int[4];
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        loc[0] = location[0];
        loc[1] = location[1];
        int h = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        int w = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        view.measure(w, h);
        loc[2] = view.getMeasuredWidth();
        loc[3] = view.getMeasuredHeight();
        return loc;
    }

    @OnClick({R.id.imgBack, R.id.imgRight, R.id.tvLast, R.id.tvNext, R.id.tvSubmit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.imgBack:
                finish();
                break;
            case R.id.imgRight:
                if (mIsFromVE){
                    // The VE search is opened with fixed values, not with this screen's type or
                    // ids.
                    skip(new String[]{"VE_SHOP_FREOM_VE",  "type", "content_id"},
                            new Serializable[]{true,     2, 3}, BQAskSearchActivity.class, false);
                }else {
                    skip(new String[]{"type", "catId"}, new Serializable[]{-1, mType}, AnsweringSearchActivity.class, false);

                }
                break;
            case R.id.tvLast:
                // Previous is ignored on page 1; getRelevantAsks also makes the button unclickable
                // there.
                if (mAskPage > 1) {
                    getRelevantAsks(mAskPage - 1);
                }
                break;
            case R.id.tvNext:
                // Next always requests; if that page comes back empty, a toast is shown and
                // mAskPage keeps its old value.
                getRelevantAsks(mAskPage + 1);
                break;
            case R.id.tvSubmit:
                submitTip();
                break;
            default:
                break;
        }
    }

    private void getRelevantAsks(int page) {
        showLoading();
        int related_id = 0;
        // Each type filters related questions by its own id; mSectionId is sent for every type.
        if (mType == 4) {
            related_id = mKmId;
        } else if (mType == 3) {
            related_id = mVsuitId;
        } else if (mType == 10) {
            related_id = mTopicId;
        }
        BookAskRequest.getRelevantAsk(page, mType, related_id, mSectionId, new OnHttpServiceListener() {
            @Override
            public void result(Object result) {
                dismissLoading(null);
                AskListBean askListBean = (AskListBean) result;
                // The previous button's look and clickability follow the requested page, set
                // before the list is checked.
                if (page <= 1) {
                    mTvlast.setBackgroundResource(R.drawable.shape_ask_last_bg);
                    mTvlast.setClickable(false);
                } else {
                    mTvlast.setBackgroundResource(R.drawable.shape_ask_next_bg);
                    mTvlast.setClickable(true);
                }
                if (askListBean != null && askListBean.counts > 0) {
                    // Rounds up counts / 3, e.g. counts 7 gives 2 + 1 = 3 pages, so page 3
                    // disables next; with no result or counts 0 the next button keeps its previous
                    // state.
                    int pageNum = askListBean.counts / 3 + (askListBean.counts % 3 > 0 ? 1 : 0);
                    if (page >= pageNum) {
                        mTvNext.setBackgroundResource(R.drawable.shape_ask_last_bg);
                        mTvNext.setClickable(false);
                    } else {
                        mTvNext.setBackgroundResource(R.drawable.shape_ask_next_bg);
                        mTvNext.setClickable(true);
                    }
                }
                // Only a non-empty list replaces the shown items and commits the page; an empty
                // page 1 hides the section, and an empty later page keeps the current items and
                // shows a toast.
                if (askListBean != null && askListBean.list != null && askListBean.list.size() > 0) {
                    mAdapter.replaceAll(askListBean.list);
                    mAskPage = page;
                    showRele(true);
                } else {
                    if (page == 1) {
                        showRele(false);
                    } else {
                        toast("暂无更多提问");
                    }
                }
            }

            @Override
            public void error(String errMsg) {
                // Failures and no-network also hide the whole related section after showing the
                // message.
                dismissLoading(errMsg);
                showRele(false);
            }

            @Override
            public void notNet(String noNetTip) {
                dismissLoading(noNetTip);
                showRele(false);
            }
        });
    }

    /**
     * The label, the list container and the two divider views are always shown or hidden together.
     */
    private void showRele(boolean show) {
        mViewL.setVisibility(show ? View.VISIBLE : View.GONE);
        mTvRele.setVisibility(show ? View.VISIBLE : View.GONE);
        mLlRele.setVisibility(show ? View.VISIBLE : View.GONE);
        mViewRele.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    private void submitAsk(String content) {
        if (mType == 4) {//书籍章节提问
            showLoading();
            // Every request sends the current image paths in mImages along with the trimmed text;
            // callbacks post to the UI thread before touching dialogs or views.
            BookAskRequest.addBookAsk(mBookId, mCode, mCid, mKmId, mPage, mNumber, mQuestionType, content, mImages, new OnHttpServiceListener() {
                @Override
                public void result(Object result) {
                    WSKJApplication.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            dismissLoading("提交成功");
                            // A successful book question also closes any open ChooseAskActivity
                            // before moving on.
                            ActivityCollector.finish(ChooseAskActivity.class);
                            submitSuccess(1);
                        }
                    });
                }

                @Override
                public void error(String errMsg) {
                    WSKJApplication.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            dismissLoading(errMsg);
                        }
                    });
                }

                @Override
                public void notNet(String noNetTip) {
                    WSKJApplication.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            dismissLoading(noNetTip);
                        }
                    });
                }
            });
        } else if (mType == 3) {//课程提问
            showLoading();
            // Course questions send the course id and section id only.
            BookAskRequest.addCourseAsk(mVsuitId, mSectionId, content, mImages, new OnHttpServiceListener() {
                @Override
                public void result(Object result) {
                    WSKJApplication.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            dismissLoading("提交成功");
                            submitSuccess(2);
                        }
                    });
                }

                @Override
                public void error(String errMsg) {
                    WSKJApplication.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            dismissLoading(errMsg);
                        }
                    });
                }

                @Override
                public void notNet(String noNetTip) {
                    WSKJApplication.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            dismissLoading(noNetTip);
                        }
                    });
                }
            });
        } else if (mType == 10) { //题目提问
            showLoading();
            // The type name comes from shared preferences; the rewrite below changes only the text
            // sent, not the stored value.
            String type_name = SPUtil.getShareStringData("QUESTION_ASK_TYPE_NAME");
            // 如果为课程随堂练习，那么类型name应该为"随堂练习"
            if ("课程随堂练习".equals(type_name)) {
                type_name = "随堂练习";
            }
            // 如果为免费题库，那么类型name应该为免费题库>类型name
            else {
                boolean free = SPUtil.getShareBooleanData("question_type_free");
                if (free) {
                    type_name = "免费题库>" + type_name;
                }
            }
            // Topic questions send the topic id and the adjusted type name.
            BookAskRequest.addTopicAsk(mTopicId, content, type_name, mImages, new OnHttpServiceListener() {
                @Override
                public void result(Object result) {
                    WSKJApplication.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            dismissLoading("提交成功");
                            submitSuccess(3);
                        }
                    });
                }

                @Override
                public void error(String errMsg) {
                    WSKJApplication.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            dismissLoading(errMsg);
                        }
                    });
                }

                @Override
                public void notNet(String noNetTip) {
                    WSKJApplication.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            dismissLoading(noNetTip);
                        }
                    });
                }
            });
        }
    }

    /**
     * The page value is the kind of question just sent (1 book, 2 course, 3 topic), and the
     * destination depends on whether the screen came from VE.
     */
    private void submitSuccess(int type) {
        if (mIsFromVE){
            skip(new String[]{"type", "page"}, new Serializable[]{0, type}, VECollectAskActivity.class, true);
        }else {
            skip(new String[]{"type", "page"}, new Serializable[]{0, type}, AnsweringActivity.class, true);
        }
    }


    private void showLoading() {
        mCustomDialogUtil.showDialog(this);
    }

    /**
     * The dialog is always closed; a toast follows only for a non-empty tip, so null closes the
     * dialog silently.
     */
    private void dismissLoading(String tip) {
        mCustomDialogUtil.dismissDialog();
        if (!TextUtils.isEmpty(tip)) {
            toast(tip);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A deletion reported by the detail screen resets to page 1 and reloads it; every other
        // result, including the return from app settings, is passed to the picker once it exists.
        if (requestCode == REQUEST_CODE_DELETE && resultCode == ConfigUtil.ASK_DELETE_SUCCESS) {
            mAskPage = 1;
            getRelevantAsks(1);
        } else {
            if (mImagePicker != null) {
                mImagePicker.onActivityResult(requestCode, resultCode, data);
            }
        }
    }


    /**
     * File paths of the attached images; each thumbnail's index into this list is its delete and
     * browse position.
     */
    private ArrayList<String> mImages = new ArrayList<>();

    /**
     * Rebuilds the whole strip from mImages each time instead of patching it, so indices always
     * match the current list.
     */
    private void initImageSelect() {
        mFlowLayout.removeAllViews();
        mImageViewLists.clear();
        if (mImages.size() > 0) {
            for (int i = 0; i < mImages.size(); i++) {
                // Each thumbnail captures its index; removing one and rebuilding renumbers the
                // rest, e.g. deleting index 0 of three makes the old index 1 the new 0.
                final int finalI = i;
                View view = getLayoutInflater().inflate(R.layout.layout_image_select_item, null);
                mFlowLayout.addView(view);
                ImageView imgIcon = view.findViewById(R.id.imgIcon);
                GlideApp.with(this)
                        .load(mImages.get(i))
                        .centerCrop()
                        .into(imgIcon);
                ImageView imgDel = view.findViewById(R.id.imgDel);
                imgDel.setVisibility(View.VISIBLE);
                imgDel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mImages.remove(finalI);
                        initImageSelect();
                    }
                });
                imgIcon.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Opens the browser at this image, with the views and paths lists in the
                        // same order.
                        ImageDisplayUtil.startBrowse(SubmitAskActivity.this, mImageViewLists, mImages, finalI);
                    }
                });
                mImageViewLists.add(imgIcon);
            }
        }
        // The add tile appears only while fewer than three images are attached, which is the only
        // way to add more; it reuses the item layout, and the delete icon is left as the layout
        // sets it.
        if (mImages.size() < 3) {
            View view = getLayoutInflater().inflate(R.layout.layout_image_select_item, null);
            mFlowLayout.addView(view);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    requestPermission();
                }
            });
        }
    }

    //提交提示
    private void submitTip() {
        // Whitespace-only text counts as empty; otherwise a yes/no dialog is shown, and the
        // trimmed text is submitted only on yes.
        final String content = mEtContent.getText().toString().trim();
        if (TextUtils.isEmpty(content)) {
            toast("请描述遇到的问题");
            return;
        }
        new DialogFactory.TipDialogBuilder(this)
                .message("是否提交?")
                .message1TxtColorRes(R.color.color_dialog_message)
                .positiveButtonTxtColor(R.color.color_dialog_message)
                .negativeButton("否", null)
                .negativeButtonTxtColor(R.color.title_tip)
                .positiveButton("是",
                        new DialogInterface.OnClickListener() {

                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                submitAsk(content);
                            }
                        })
                .build().create(true).show();
    }

    /**
     * Without camera permission an explanation dialog comes first; with it, one picker is created
     * lazily, reused and reports back through onSelectImage.
     */
    private void requestPermission() {
        if (!quanxian()) { //申请权限
            showDialogTipUserRequestPermission();
        } else {
            if (mImagePicker == null) {
                mImagePicker = new ImagePicker(this, false);
                mImagePicker.setCallback(this);
            }
            mImagePicker.pickImage();
        }
    }

    /**
     * Only the camera permission is checked and requested, always at index 0.
     */
    private String[] permissions = new String[]{Manifest.permission.CAMERA};
    /**
     * Kept in a field so the settings prompt can be closed once permission is later granted.
     */
    AlertDialog permissionDialog;

    /**
     * 弹框提示用户获取照相机权限
     */
    private void showDialogTipUserRequestPermission() {
        new AlertDialog.Builder(this)
                .setTitle("照相机权限不可用")
                .setMessage("需要使用照相机权限，您是否允许？（禁止后将无法获取图片）")
                .setPositiveButton("立即开启", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Request code 1 is what onRequestPermissionsResult checks for.
                        ActivityCompat.requestPermissions(SubmitAskActivity.this, permissions, 1);
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        ToastUtil.showToast(SubmitAskActivity.this, "取消授权將不能获取图片", R.mipmap.cuo, 1000);
                    }
                }).setCancelable(false).show();

    }

    private boolean quanxian() {
        // Below API 23 permissions are granted at install, so the check passes without asking.
        if (Build.VERSION.SDK_INT >= 23) {
            int permissionState = ContextCompat.checkSelfPermission(SubmitAskActivity.this, permissions[0]);
            if (permissionState == PackageManager.PERMISSION_GRANTED) {
                return true;
            } else {
                return false;
            }
        } else {
            return true;
        }
    }

    /**
     * 弹框提示用户去应用设置界面手动开启权限
     */
    private void showDialogTipUserGoToAppSettting() {
        // Shown when the permission is still denied after the system request, offering the app
        // settings screen instead.
        permissionDialog = new AlertDialog.Builder(this)
                .setTitle("照相机权限不可用")
                .setMessage("请在-应用设置-权限-中，允许示例应用使用照相机权限")
                .setPositiveButton("立即开启", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        goToAppSetting();
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        permissionDialog.dismiss();
                    }
                }).setCancelable(false).show();
    }

    /**
     * 跳转到当前应用的设置界面
     */
    private void goToAppSetting() {
        Intent intent = new Intent();
        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        // Opens this app's own details page by its package name; the return comes back with
        // request code 1 and is forwarded to the picker in onActivityResult.
        Uri uri = Uri.fromParts("package", getPackageName(), null);
        intent.setData(uri);
        startActivityForResult(intent, 1);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 1) {
            if (Build.VERSION.SDK_INT >= 23 && permissions.length > 0) {
                // Checks the current permission state, not grantResults; a denial leads to the
                // settings prompt, and a grant closes that prompt and opens the picker as
                // requestPermission would.
                if (ContextCompat.checkSelfPermission(this, permissions[0]) != PackageManager.PERMISSION_GRANTED) {
                    showDialogTipUserGoToAppSettting();
                } else {
                    if (permissionDialog != null && permissionDialog.isShowing()) {
                        permissionDialog.dismiss();
                    }
                    if (mImagePicker == null) {
                        mImagePicker = new ImagePicker(this, false);
                        mImagePicker.setCallback(this);
                    }
                    mImagePicker.pickImage();
                }
            }
        }
    }

    @Override
    public void onSelectImage(Uri imageUri) {
        // A null Uri is ignored; otherwise its file path is added and the strip rebuilt, which
        // hides the add tile at three images.
        if (imageUri != null) {
            String path = MultiImageChooseUtils.getPathByUri4kitkat(this, imageUri);
            mImages.add(path);
            initImageSelect();
        }
    }

    /**
     * Cancelling the picker leaves the attached images unchanged.
     */
    @Override
    public void onCancel() {

    }
}
