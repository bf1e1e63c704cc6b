/*
 * Screen for asking a question about a book: the user picks a chapter, then an exam point within
 * that chapter, types a page and an item number, and picks a question type from a grid. onCreate
 * reads bookId and code from the intent and calls getData(0), which fetches the chapter list and
 * question types and preselects the first chapter and its first point. The chapter and point
 * pickers work on mChooseBean, and choosing a chapter clears the point, so the point always
 * belongs to the current chapter. askNext checks every input in a fixed order and hands the values
 * on to SubmitAskActivity.
 */
package com.zaldatra.wskj.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zaldatra.wskj.R;
import com.zaldatra.wskj.adapter.ChooseAskQuestionTypeAdapter;
import com.zaldatra.wskj.bean.AskChooseBean;
import com.zaldatra.wskj.request.BookAskRequest;
import com.zaldatra.wskj.util.AskChoosePopUtil;
import com.zaldatra.wskj.util.http.netutils.OnHttpServiceListener;
import com.zaldatra.wskj.util.toast.CustomDialogUtil;

import java.io.Serializable;
import java.util.List;

public class ChooseAskActivity extends BaseActivity {
    @BindView(R.id.tvTitle)
    TextView mTvTitle;
    @BindView(R.id.imgRight)
    ImageView mImgRight;
    @BindView(R.id.llQuestionType)
    LinearLayout mLlQuestionType;
    @BindView(R.id.tvChapter)
    TextView mTvChapter;
    @BindView(R.id.tvPoint)
    TextView mTvPoint;
    @BindView(R.id.etPage)
    EditText mEtPage;
    @BindView(R.id.etIndex)
    EditText mEtIndex;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;

    /**
     * Shows and hides the blocking loading dialog around each request.
     */
    private CustomDialogUtil mCustomDialogUtil;
    private int mBookId;
    private String mCode;
    private ChooseAskQuestionTypeAdapter mAdapter;
    /**
     * Last server response; getData replaces it and the pickers read its list.
     */
    private AskChooseBean mChooseBean;
    /**
     * Chapter and point chosen so far; both are null until a load or a picker sets them, and
     * askNext refuses to continue while either is null.
     */
    private AskChooseBean.AskChooseItem mSelectChapter;
    private AskChooseBean.KmsItem mSelectKms;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_ask);
        ButterKnife.bind(this);
        mCustomDialogUtil = new CustomDialogUtil();

        mTvTitle.setText("图书提问");
        mImgRight.setImageResource(R.mipmap.icon_answering_search);
        mImgRight.setVisibility(View.VISIBLE);
        // Question types are laid out three per row; nested scrolling is turned off so the grid
        // scrolls with its parent.
        mRecyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        mRecyclerView.setNestedScrollingEnabled(false);
        // Starts empty; getData fills it with replaceData once the response arrives.
        mAdapter = new ChooseAskQuestionTypeAdapter(this, null, false);
        mRecyclerView.setAdapter(mAdapter);
        // Defaults to 0 when the intent carries no bookId.
        mBookId = getIntent().getIntExtra("bookId", 0);
        mCode = getIntent().getStringExtra("code");
        getData(0);
    }

    @OnClick({R.id.imgBack, R.id.imgRight, R.id.llChapter, R.id.llPoint, R.id.tvNext})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.imgBack:
                finish();
                break;
            case R.id.imgRight:
                // Opens the search screen, passing catId 4.
                skip("catId", 4, AnsweringSearchActivity.class, false);
                break;
            case R.id.llChapter:
                // With no chapters loaded yet, it reloads with type 1 so the chapter picker opens
                // once the data arrives.
                if (mChooseBean == null || mChooseBean.list == null || mChooseBean.list.size() < 1) {
                    getData(1);
                } else {
                    selectChapter();
                }
                break;
            case R.id.llPoint:
                // A point can only be picked after a chapter, because the point list comes from
                // the chosen chapter's kms.
                if (mSelectChapter == null) {
                    toast("请先选中章节");
                    return;
                }
                if (mChooseBean == null || mChooseBean.list == null || mChooseBean.list.size() < 1) {
                    getData(2);
                } else {
                    selectPoint();
                }
                break;
            case R.id.tvNext:
                askNext();
                break;
        }
    }

    /**
     * Validation runs in order: chapter, point, page, index, question type. Only the first failure
     * is shown as a toast.
     */
    private void askNext() {
        if (mSelectChapter == null) {
            toast("请选择章节");
            return;
        }
        if (mSelectKms == null) {
            toast("请选择考点");
            return;
        }
        String page = mEtPage.getText().toString();
        String index = mEtIndex.getText().toString();

        if (TextUtils.isEmpty(page)) {
            toast("请输入页码");
            return;
        }
        if (TextUtils.isEmpty(index)) {
            toast("请输入序号");
            return;
        }

        // -1 from the adapter means no question type is selected.
        int selectType = mAdapter.getSelectType();
        if (selectType == -1) {
            toast("请选择题型");
            return;
        }

        // Keys and values are parallel arrays matched by position, so 4 goes with type and
        // selectType with quetsionType; page and index stay strings as typed.
        skip(new String[]{"type", "bookId", "code", "cid", "kmId", "page", "number", "quetsionType"},
                new Serializable[]{4, mBookId, mCode, mSelectKms.cid, mSelectKms.km_id, page, index, selectType},
                SubmitAskActivity.class, false);
    }

    private void selectChapter() {
        AskChoosePopUtil.chapterPop(this, mChooseBean.list, new AskChoosePopUtil.SelectListener() {
            @Override
            public void select(int index) {
                // The old point belongs to the previous chapter, so it is cleared before the new
                // chapter is stored.
                mSelectKms = null;
                mTvPoint.setText("");
                mSelectChapter = mChooseBean.list.get(index);
                mTvChapter.setText(mSelectChapter.chapter);
            }
        });
    }

    public void selectPoint() {
        AskChoosePopUtil.pointPop(this, mSelectChapter.kms, new AskChoosePopUtil.SelectListener() {
            @Override
            public void select(int index) {
                mSelectKms = mSelectChapter.kms.get(index);
                mTvPoint.setText(mSelectKms.km);
            }
        });
    }

    /**
     * Loads the chapters and question types; type 1 then opens the chapter picker,
     * type 2 the point picker, type 0 preselects the first chapter and point.
     */
    private void getData(int type) {
        // The selection is cleared before the request, so a failed load leaves no chapter or point
        // selected.
        mSelectChapter = null;
        mSelectKms = null;
        mTvChapter.setText("");
        mTvPoint.setText("");
        showLoading();
        BookAskRequest.getBookAsk(mBookId, mCode, new OnHttpServiceListener() {
            @Override
            public void result(Object result) {
                // Null means no toast on success.
                dismissLoading(null);
                mChooseBean = (AskChooseBean) result;
                if (mChooseBean != null) {
                    // The question-type row is hidden when the response has no types.
                    if (mChooseBean.types == null || mChooseBean.types.size() <= 0) {
                        mLlQuestionType.setVisibility(View.GONE);
                    } else {
                        mLlQuestionType.setVisibility(View.VISIBLE);
                        mAdapter.replaceData(mChooseBean.types);
                    }

                    if (type == 1) {
                        selectChapter();
                    } else if (type == 2) {
                        selectPoint();
                    }

                    // Type 0 preselects: with chapters [A, B] where A has points [p1, p2], both
                    // labels show A and p1 and both selections are set; if A has no points, the
                    // point stays null.
                    if (type == 0 && mChooseBean.list != null && mChooseBean.list.size() > 0) {
                        mTvChapter.setText(mChooseBean.list.get(0).chapter);

                        mSelectKms = null;
                        mTvPoint.setText("");
                        mSelectChapter = mChooseBean.list.get(0);
                        List<AskChooseBean.KmsItem> kms = mChooseBean.list.get(0).kms;
                        if (kms != null && kms.size() > 0) {
                            mTvPoint.setText(kms.get(0).km);
                            mSelectKms = kms.get(0);
                        }
                    }
                } else {
                    // A null response only gives feedback when the user opened a picker; the
                    // initial load stays silent.
                    if (type == 1) {
                        toast("暂无章节");
                    } else if (type == 2) {
                        toast("暂无考点");
                    }
                }
            }

            @Override
            public void error(String msg) {
                // Server errors and missing network both close the dialog and show the given
                // message.
                dismissLoading(msg);
            }

            @Override
            public void notNet(String msg) {
                dismissLoading(msg);
            }
        });
    }

    private void showLoading() {
        mCustomDialogUtil.showDialog(this);
    }

    /**
     * The toast is skipped for a null or empty message, which is what the success path passes.
     */
    private void dismissLoading(String msg) {
        mCustomDialogUtil.dismissDialog();
        if (!TextUtils.isEmpty(msg)) {
            toast(msg);
        }
    }
}
