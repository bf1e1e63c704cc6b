/*
 * Renders one exam sub-question as a vertical list of rows. Each data item is an Integer row-type
 * code, and that code picks both the row's layout and its binding routine. The constructor reads
 * "start/size" strings from the shared object map to find the option or blank rows. All binders
 * read and write the same sub-question bean: user_answer holds choice selections, brief_answer
 * holds typed, picked or uploaded answers keyed by answer_id, and answer_img holds attachment
 * lists. Every edit marks the bean unsaved through answerChange. When an analysis row is present,
 * the answer rows become read-only, and work outside the list (audio, files, videos, asks,
 * scoring) goes through listener callbacks or a network request.
 */
package com.zaldatra.wskj.brushquestions.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.text.Editable;
import android.text.Html;
import android.text.InputFilter;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.bridato.flexiblerichtextview.FlexibleRichTextView;
import com.bridato.flexiblerichtextview.GlideApp;
import com.tencent.smtt.sdk.WebView;
import com.zaldatra.wskj.R;
import com.zaldatra.wskj.WSKJApplication;
import com.zaldatra.wskj.aliyunplay.view.tipsview.LoadingView;
import com.zaldatra.wskj.bean.ProfileInstanceBean;
import com.zaldatra.wskj.bean.ProfileListBean;
import com.zaldatra.wskj.brushquestions.bean.BQAskTotalBean;
import com.zaldatra.wskj.brushquestions.bean.BQQuestionTotalBean;
import com.zaldatra.wskj.brushquestions.bean.BQQuestionTypeBean;
import com.zaldatra.wskj.brushquestions.bean.BQVideoTotalBean;
import com.zaldatra.wskj.commodity.util.FileSkipUtil;
import com.zaldatra.wskj.dialog.BQTestPointExamWriteSelectDialog;
import com.zaldatra.wskj.enums.TopicSaveStateEnum;
import com.zaldatra.wskj.enums.TopicTypeEnum;
import com.zaldatra.wskj.function.revision_topic.utils.WebViewUtils;
import com.zaldatra.wskj.function.school_merger.request.WorkReadOverRequest;
import com.zaldatra.wskj.function.topic.bean.OptionBean;
import com.zaldatra.wskj.function.topic.bean.QuestionBean;
import com.zaldatra.wskj.impl.BQTakePictureResult;
import com.zaldatra.wskj.impl.BQTestPointExamListener;
import com.zaldatra.wskj.util.DataConversionUtil;
import com.zaldatra.wskj.util.DensityUtil;
import com.zaldatra.wskj.util.EditInputFilterUtil;
import com.zaldatra.wskj.util.ImageDisplayUtil;
import com.zaldatra.wskj.util.MediaUtil;
import com.zaldatra.wskj.util.QuestionOptionUtil;
import com.zaldatra.wskj.util.RegularUtil;
import com.zaldatra.wskj.util.SpacesItemDecoration;
import com.zaldatra.wskj.util.http.netutils.OnHttpServiceListener;
import com.zaldatra.wskj.util.toast.CustomDialogUtil;
import com.zaldatra.wskj.util.toast.ToastUtil;
import com.zaldatra.wskj.view.FlowLayout;
import com.zaldatra.wskj.view.html.CustomImageGetter;
import com.zaldatra.wskj.view.html.FillHtmlTagHandler;
import com.zaldatra.wskj.view.html.QuestionHtmlHttpImageGetter;
import com.zaldatra.wskj.vocational_education.VocationalEducationConfig;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.byteam.superadapter.OnItemClickListener;
import org.byteam.superadapter.SimpleMulItemViewType;
import org.byteam.superadapter.SuperAdapter;
import org.byteam.superadapter.internal.SuperViewHolder;
import org.json.JSONException;
import org.json.JSONObject;
import org.sufficientlysecure.htmltextview.HtmlTextView;

/**
 * Each list item is itself a view-type code, so one code can appear many times, for example one
 * QUESTION_TYPE_SECTION row per option. For option and blank rows, the row's position minus
 * mSectionStart gives the index into mSubBean.topic_answer that the row shows.
 */
public class BQTestPointExamQuestionAdapter extends SuperAdapter<Integer> {
    /**
     * Appended between ask and askend in fill-in rows. If the whole built string equals the
     * placeholder alone, the blank had no surrounding text and its title view is hidden. A
     * BOOK_WORK_WORD value equal to it is also treated as empty.
     */
    public static final String WORD_PLACEHOLDER = "____";
    /**
     * View-type codes; the list's Integer items take these values and getLayoutId maps each code
     * to its layout.
     */
    public static final int QUESTION_TYPE_INDEX = 0;//头部
    public static final int QUESTION_TYPE_SG_INDEX = 1;//头部测评
    public static final int QUESTION_TYPE_SG_MP3 = 2;//音频
    public static final int QUESTION_TYPE_DOWNLOAD_WORD = 12;//下载word
    public static final int QUESTION_TYPE_TITLE = 3;//题干
    public static final int QUESTION_TYPE_SECTION = 4;//题目
    public static final int QUESTION_TYPE_WRITE = 5;//填写答案
    public static final int QUESTION_TYPE_ANLY = 6;//分析
    public static final int QUESTION_TYPE_SG_ANLY = 7;//测评答案解析
    public static final int QUESTION_TYPE_WORDS = 8;//填空
    public static final int QUESTION_TYPE_WTITE_SELECT = 9;//填空
    public static final int QUESTION_TYPE_WTITE_SELECT_TIP = 10;//填空 提示
    public static final int QUESTION_TYPE_FILE_WORD = 11;//上传文件
    public static final int QUESTION_TYPE_BOOK_WORK_ANLY = 13;//分析
    public static final int QUESTION_TYPE_BOOK_WORK_WORD = 14;//填空
    /**
     * Never a row in its own right, since getLayoutId has no branch for it. It is used only as a
     * key in mObjectMap, whose Boolean value says whether the options are drawn inside the title
     * WebView (see initTitle and notifySection).
     */
    public static final int QUESTION_TYPE_HTML_OPTION = 15;
    public static final int QUESTION_TYPE_CORRECT_ANSWER_ANLY = 16;//真题分析
    public static final int QUESTION_TYPE_CORRECT_SELECT = 17;//真题判分
    public static final int QUESTION_TYPE_CORRECT_EDIT = 18;//真题主观评分


    /**
     * Host callbacks for anything that leaves the list; most uses are null-checked, so a null
     * listener turns those actions into no-ops.
     */
    private BQTestPointExamListener mListener;
    /**
     * The sub-question whose answers every row edits. Its collections are mutated in place, so
     * changes persist across rebinds and are visible to whoever owns the bean.
     */
    private BQQuestionTypeBean.BQTopicSubBean mSubBean;
    private String mKm;
    private String mTeacherComment;
    /**
     * Keyed by view-type code. INDEX maps to an "index/total" string, the WORDS, WTITE_SELECT and
     * SECTION codes map to a "start/size" string, HTML_OPTION maps to a Boolean, and
     * BOOK_WORK_WORD maps to the HTML to display.
     */
    private Map<Integer, Object> mObjectMap;
    private BQQuestionTotalBean.SelfBean mSelfBean;
    /**
     * Adapter position of the first option or blank row, and how many such rows follow. Binders
     * subtract mSectionStart from layoutPosition to index topic_answer, so these must match where
     * the rows sit in mData. Both stay 0 when no "start/size" string is found, and notifySection
     * then skips its range refresh.
     */
    private int mSectionStart, mSectionSize;
    private boolean mIsMultiple;
    private PlayMusicListener mPlayMusicListener;
    /**
     * Set from the latest ask-list response. The ask button opens the editor only when this equals
     * 1, so asking is refused until a list with is_server 1 has been loaded.
     */
    private int mIsServer;
    private Activity mActivity;
    /**
     * Passed to every QuestionOptionUtil.initQuestionWebview call made by the analysis and title
     * rows.
     */
    private FrameLayout mFlVideo;

    public BQTestPointExamQuestionAdapter(Activity activity, Context context, BQQuestionTotalBean.SelfBean selfBean, List<Integer> data,
                                          Map<Integer, Object> objectMap, BQQuestionTypeBean.BQTopicSubBean subBean,
                                          BQTestPointExamListener listener, String km, String teacherComment,
                                          boolean isMultiple, FrameLayout flVideo, PlayMusicListener playMusicListener) {
        // The view type is the item value itself, so getLayoutId receives the QUESTION_TYPE_*
        // codes directly.
        super(context, data, new SimpleMulItemViewType<Integer>() {
            @Override
            public int getItemViewType(int position, Integer listBean) {
                return listBean;
            }

            @Override
            public int getLayoutId(int viewType) {
                if (viewType == QUESTION_TYPE_INDEX) {
                    return R.layout.layout_bq_test_point_question_index;
                } else if (viewType == QUESTION_TYPE_SG_INDEX) {
                    return R.layout.layout_sg_question_index;
                } else if (viewType == QUESTION_TYPE_SG_MP3) {
                    return R.layout.layout_sg_question_mp3;
                } else if (viewType == QUESTION_TYPE_DOWNLOAD_WORD) {
                    return R.layout.layout_question_word_item;
                } else if (viewType == QUESTION_TYPE_TITLE) {
                    return R.layout.layout_bq_test_point_question_title;
                } else if (viewType == QUESTION_TYPE_SECTION) {
                    return R.layout.layout_bq_test_point_question_section_item;
                } else if (viewType == QUESTION_TYPE_WRITE) {
                    return R.layout.layout_bq_test_point_question_write;
                } else if (viewType == QUESTION_TYPE_ANLY) {
                    return R.layout.layout_bq_test_point_question_anly;
                } else if (viewType == QUESTION_TYPE_SG_ANLY) {
                    return R.layout.layout_sg_question_anly;
                } else if (viewType == QUESTION_TYPE_WORDS) {
                    return R.layout.layout_sg_question_words;
                } else if (viewType == QUESTION_TYPE_WTITE_SELECT) {
                    return R.layout.layout_bq_test_point_exam_write_select_item;
                } else if (viewType == QUESTION_TYPE_WTITE_SELECT_TIP) {
                    return R.layout.layout_bq_test_point_exam_write_select_tip_item;
                } else if (viewType == QUESTION_TYPE_FILE_WORD) {
                    return R.layout.layout_cs_question_word_item;
                } else if (viewType == QUESTION_TYPE_BOOK_WORK_ANLY) {
                    return R.layout.item_book_work_question_anly;
                } else if (viewType == QUESTION_TYPE_BOOK_WORK_WORD) {
                    return R.layout.item_test_point_exam_word_display;
                } else if (viewType == QUESTION_TYPE_CORRECT_ANSWER_ANLY) {
                    return R.layout.item_revision_topic_webview;
                } else if (viewType == QUESTION_TYPE_CORRECT_SELECT) {
                    return R.layout.item_topic_correct_select;
                } else if (viewType == QUESTION_TYPE_CORRECT_EDIT) {
                    return R.layout.item_topic_correct_edit;
                }
                return 0;
            }
        });
        mListener = listener;
        mSubBean = subBean;
        mKm = km;
        mTeacherComment = teacherComment;
        mObjectMap = objectMap;
        mSelfBean = selfBean;
        // Picks which row group the section bounds describe, in order: WORDS first, then
        // WTITE_SELECT, otherwise SECTION. For example, a value "3/4" gives mSectionStart 3 and
        // mSectionSize 4, so rows 3 to 6 map to topic_answer entries 0 to 3.
        if (mData.contains(QUESTION_TYPE_WORDS)) {
            //填空题
            String str = (String) mObjectMap.get(QUESTION_TYPE_WORDS);
            if (!TextUtils.isEmpty(str)) {
                String[] strs = str.split("/");
                mSectionStart = DataConversionUtil.parseInteger(strs[0]);
                mSectionSize = DataConversionUtil.parseInteger(strs[1]);
            }
        } else {
            if (mData.contains(QUESTION_TYPE_WTITE_SELECT)) {
                String str = (String) mObjectMap.get(QUESTION_TYPE_WTITE_SELECT);
                if (!TextUtils.isEmpty(str)) {
                    String[] strs = str.split("/");
                    mSectionStart = DataConversionUtil.parseInteger(strs[0]);
                    mSectionSize = DataConversionUtil.parseInteger(strs[1]);
                }
            } else {
                String str = (String) mObjectMap.get(QUESTION_TYPE_SECTION);
                if (!TextUtils.isEmpty(str)) {
                    String[] strs = str.split("/");
                    mSectionStart = DataConversionUtil.parseInteger(strs[0]);
                    mSectionSize = DataConversionUtil.parseInteger(strs[1]);
                }
            }
        }
        mIsMultiple = isMultiple;
        mPlayMusicListener = playMusicListener;
        mActivity = activity;
        mFlVideo = flVideo;
    }


    //答案切换
    public void notifySection() {
        //指定题型区域刷新
        if (mSectionSize > 0) {
            notifyItemRangeChanged(mSectionStart, mSectionSize);
        }
        // Stays false when the map has no HTML_OPTION entry; the cast assumes any stored value is
        // a Boolean.
        boolean htmlOption = false;
        if (mObjectMap.containsKey(QUESTION_TYPE_HTML_OPTION)) {
            htmlOption = (boolean) mObjectMap.get(QUESTION_TYPE_HTML_OPTION);
        }
        for (int i = 0; i < mData.size(); i++) {
            if (mData.get(i) == QUESTION_TYPE_WRITE) {
                notifyItemChanged(i);
            } else if (htmlOption && mData.get(i) == QUESTION_TYPE_TITLE){
                //选项显示在题干webview中，需要重新绑定
                notifyItemChanged(i);
            }
        }
    }

    /**
     * Per-row binding is done in the three-argument onBindViewHolder below, after super's call, so
     * this hook is left empty.
     */
    @Override
    public void onBind(SuperViewHolder holder, int viewType, int layoutPosition, Integer model) {

    }

    @Override
    public void onBindViewHolder(SuperViewHolder holder, int position, List<Object> payloads) {
        // type and itemType hold the same value, because the view type is the item.
        Integer type = getItem(position);
        int itemType = getItemViewType(position);
        super.onBindViewHolder(holder, position, payloads);
        // Creates the answer containers on first bind so that every binder can get and put without
        // null checks. They are stored on the bean, so the same objects are shared by all rows.
        if (mSubBean.brief_answer == null) {
            mSubBean.brief_answer = new HashMap<String, String>();
        }
        if (mSubBean.user_answer == null) {
            mSubBean.user_answer = new ArrayList<String>();
        }
        if (itemType == QUESTION_TYPE_INDEX) {
            initIndex(itemType, holder, position);
        } else if (itemType == QUESTION_TYPE_TITLE) {
            initTitle(holder, position);
        } else if (itemType == QUESTION_TYPE_SECTION) {
            initSection(holder, position, payloads);
        } else if (itemType == QUESTION_TYPE_WRITE) {
            initWrite(holder, position);
        } else if (itemType == QUESTION_TYPE_ANLY) {
            initAnly(holder, position);
        } else if (itemType == QUESTION_TYPE_WORDS) {
            initWords(holder, position);
        } else if (itemType == QUESTION_TYPE_SG_MP3) {
            initMp3(holder, position, type);
        } else if (itemType == QUESTION_TYPE_WTITE_SELECT) {
            initWriteSelect(holder, position, type);
        } else if (itemType == QUESTION_TYPE_FILE_WORD) {
            initFileWord(holder, position, type);
        } else if (itemType == QUESTION_TYPE_DOWNLOAD_WORD) {
            initDownloadWord(holder, position, type);
        } else if (itemType == QUESTION_TYPE_BOOK_WORK_ANLY) {
            initBookWorkAnly(holder, position, type);
        } else if (itemType == QUESTION_TYPE_BOOK_WORK_WORD) {
            initBookWorkWord(holder, position, type);
        } else if (itemType == QUESTION_TYPE_CORRECT_ANSWER_ANLY) {
            initCorrectAnswerAnly(holder);
        } else if (itemType == QUESTION_TYPE_CORRECT_SELECT) {
            // Right submits the full score_all and wrong submits "0". Both pass isCorrect true so
            // that the analysis WebView row is refreshed once the server answers.
            final TextView tvRight = holder.findViewById(R.id.tvRight);
            final TextView tvError = holder.findViewById(R.id.tvError);
            View.OnClickListener onClickListener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    switch (v.getId()) {
                        case R.id.tvError:
                            handScore("0", true);
                            break;
                        case R.id.tvRight:
                            handScore(mSubBean.score_all, true);
                            break;
                    }
                }
            };
            tvRight.setOnClickListener(onClickListener);
            tvError.setOnClickListener(onClickListener);
        } else if (itemType == QUESTION_TYPE_CORRECT_EDIT) {
            final EditText etScore = holder.findViewById(R.id.etScore);
            final TextView tvSure = holder.findViewById(R.id.tvSure);
            // The previous validator is kept in the view tag and removed before setText. Otherwise
            // a recycled row would stack watchers, and loading the stored handscore would run the
            // validator.
            if (etScore.getTag() instanceof TextWatcher) {
                etScore.removeTextChangedListener((TextWatcher) etScore.getTag());
            }
            etScore.setText(mSubBean.handscore);
            final TextWatcher scoreWatcher = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    String str = s.toString();
                    // Accepts digits with an optional decimal part of at most two places; an empty
                    // string also matches. On a failing change the last character of the text is
                    // dropped. For example, "3.456" becomes "3.45", and the resulting setText
                    // re-enters this callback with text that now passes.
                    if(!str.matches("\\d*(\\.\\d{0,2})?")){
                        etScore.setText(s.toString().substring(0,s.length()-1));
                        etScore.setSelection(etScore.getText().length());
                    }
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            };
            etScore.addTextChangedListener(scoreWatcher);
            etScore.setTag(scoreWatcher);

            tvSure.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Focus is cleared before the value is read and submitted.
                    if (etScore != null) {
                        etScore.clearFocus();
                    }
                    String score = etScore.getText().toString().trim();
                    if (TextUtils.isEmpty(score)) {
                        ToastUtil.showLong(mContext, "请输入分数");
                        return;
                    }
                    // Manual scores pass isCorrect false, so the analysis row is not refreshed
                    // afterwards.
                    handScore(score, false);
                }
            });
        }
    }

    /**
     * Shows a progress dialog, then posts the score for this sub-question using the student,
     * homework and paper ids from selfWordMap. On success the server's "getscore" and "isok" are
     * written back to the bean. Every outcome calls showDialog(null), paired with the
     * showDialog(mContext) made at the start.
     */
    private void handScore(String score, final boolean isCorrect) {
        final CustomDialogUtil customDialogUtil = new CustomDialogUtil();
        customDialogUtil.showDialog(mContext);
        WorkReadOverRequest.handTopicScore(mSelfBean.selfWordMap.get("student_partnercode"),
                mSelfBean.selfWordMap.get("hw_id"), mSelfBean.selfWordMap.get("paper_id"),
                String.valueOf(mSubBean.topic_id), String.valueOf(mSubBean.sub_id),
                mSubBean.score_all, score, new OnHttpServiceListener() {
                    @Override
                    public void result(Object o) {
                        customDialogUtil.showDialog(null);
                        ToastUtil.showLong(mContext, "批阅成功");
                        // A null result becomes the string "null", which is not empty; new
                        // JSONObject then throws and the catch below swallows it, so the bean is
                        // left unchanged.
                        String value = String.valueOf(o);
                        if (!TextUtils.isEmpty(value)) {
                            try {
                                JSONObject jsonObject = new JSONObject(value);
                                mSubBean.handscore = jsonObject.optString("getscore");
                                mSubBean.isok = jsonObject.optInt("isok");
                                // Only the right/wrong path rebinds the first CORRECT_ANSWER_ANLY
                                // row, so its WebView is rebuilt with the updated score; break
                                // stops at the first match.
                                if (isCorrect) {
                                    for (int i = 0; i < getItemCount(); i++) {
                                        if (getItem(i) == QUESTION_TYPE_CORRECT_ANSWER_ANLY) {
                                            notifyItemChanged(i);
                                            break;
                                        }
                                    }
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }

                    @Override
                    public void error(String str) {
                        customDialogUtil.showDialog(null);
                        if (!TextUtils.isEmpty(str)) {
                            ToastUtil.showLong(mContext, str);
                        }
                    }

                    @Override
                    public void notNet(String str) {
                        customDialogUtil.showDialog(null);
                        if (!TextUtils.isEmpty(str)) {
                            ToastUtil.showLong(mContext, str);
                        }
                    }
                });
    }

    /**
     * Rebuilds the analysis WebView on every bind. The old child is removed and destroyed, then a
     * fresh WebView and a hidden loading view are added, and WebViewUtils fills them from the
     * current bean.
     */
    private void initCorrectAnswerAnly(SuperViewHolder holder) {
        final RelativeLayout rlContent = holder.findViewById(R.id.rlContent);
        View oldChild = rlContent.getChildCount() > 0 ? rlContent.getChildAt(0) : null;
        rlContent.removeAllViews();
        // Only the first child is checked, because this method adds the WebView first and the
        // loading view second.
        if (oldChild instanceof WebView) {
            ((WebView) oldChild).destroy();
        }

        final WebView webView = new WebView(mContext);
        webView.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        webView.setBackgroundColor(Color.TRANSPARENT);
        rlContent.addView(webView);

        final LoadingView loadingView = new LoadingView(mContext);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // -1 is RelativeLayout.TRUE, so the loading view is centred over the WebView.
        params.addRule(RelativeLayout.CENTER_IN_PARENT, -1);
        loadingView.setLayoutParams(params);
        loadingView.setVisibility(View.GONE);
        rlContent.addView(loadingView);

        WebViewUtils.initWebViewTopicCorrect(mActivity, webView, loadingView, mSubBean);
    }

    /**
     * Shows the stored book-work HTML. The view is hidden when the value is empty or only the
     * placeholder, but setHtml still runs in both cases.
     */
    private void initBookWorkWord(SuperViewHolder holder, int layoutPosition, Integer type) {
        final HtmlTextView tvWordContent = holder.findViewById(R.id.tvWordContent);
        String wordContent = (String) mObjectMap.get(QUESTION_TYPE_BOOK_WORK_WORD);
        if (!TextUtils.isEmpty(wordContent) && !WORD_PLACEHOLDER.equals(wordContent)) {
            tvWordContent.setVisibility(View.VISIBLE);
        } else {
            tvWordContent.setVisibility(View.GONE);
        }

        QuestionHtmlHttpImageGetter qHIG = new QuestionHtmlHttpImageGetter(tvWordContent);
        tvWordContent.setHtml(RegularUtil.converHtmlStr(wordContent), qHIG);
    }

    /**
     * Builds the review panel for book-work questions. Answer visibility is decided first,
     * isAutoJudge can then hide both answer views, and only after that are the label and divider
     * visibilities derived from the results. The final visibility checks therefore have to stay
     * below the branches that set the views they read.
     */
    private void initBookWorkAnly(SuperViewHolder holder, int layoutPosition, Integer type) {
        //我的答案、正确答案
        TextView tvAnlyTopLabel = holder.findViewById(R.id.tvAnlyTopLabel);
        View viewTopLabel = holder.findViewById(R.id.viewTopLabel);
        // type_id 6 hides the top label; the later checks can also hide it.
        if (mSubBean.type_id == 6) {
            tvAnlyTopLabel.setVisibility(View.GONE);
        } else {
            tvAnlyTopLabel.setVisibility(View.VISIBLE);
        }

        TextView tvAnswer = holder.findViewById(R.id.tvAnswer);
        HtmlTextView tvWordsRightAnswer = holder.findViewById(R.id.tvWordsRigtAnswer);
        // type_id 4, the fill-in rows (WORDS, WTITE_SELECT, BOOK_WORK_WORD) and type_id 9 all show
        // the right answer as HTML built from topic_answer. Other types show plain text: type 7
        // uses getJudgeRightAnswer, and the rest use concat_answer, or
        // QuestionOptionUtil.getAnswerRightOption when concat_answer is empty.
        if (mSubBean.type_id == 4) {
            tvAnswer.setVisibility(View.GONE);
            QuestionHtmlHttpImageGetter qHIG = new QuestionHtmlHttpImageGetter(tvWordsRightAnswer);
            String rightAnswer = QuestionOptionUtil.getRightAnswer(mSubBean.topic_answer);
            String convertAnswer = RegularUtil.converHtmlStr(rightAnswer);
            tvWordsRightAnswer.setHtml(convertAnswer, qHIG);
        } else if (mData.contains(QUESTION_TYPE_WORDS) || mData.contains(QUESTION_TYPE_WTITE_SELECT) ||
                mSubBean.type_id == 9 || mData.contains(QUESTION_TYPE_BOOK_WORK_WORD)) {
            tvAnswer.setVisibility(View.GONE);
            QuestionHtmlHttpImageGetter qHIG = new QuestionHtmlHttpImageGetter(tvWordsRightAnswer);
            String rightAnswer = QuestionOptionUtil.getRightAnswer(mSubBean.topic_answer);
            String convertAnswer = RegularUtil.converHtmlStr(rightAnswer);
            tvWordsRightAnswer.setHtml(convertAnswer, qHIG);
        } else {
            tvWordsRightAnswer.setVisibility(View.GONE);
            if(mSubBean.type_id == 7){
                tvAnswer.setText(QuestionOptionUtil.getJudgeRightAnswer(mSubBean));
            } else {
                tvAnswer.setText(TextUtils.isEmpty(mSubBean.concat_answer) ? QuestionOptionUtil.getAnswerRightOption(mSubBean)
                        : mSubBean.concat_answer);
            }
        }

        //题目解析
        TextView tvAnlyLabel = holder.findViewById(R.id.tvAnlyLabel);
        HtmlTextView tvAnlyInfo = holder.findViewById(R.id.tvAnlyInfo);
        android.webkit.WebView webViewAnal = holder.findViewById(R.id.webViewAnal);
        // The analysis is rendered in the WebView; the HtmlTextView is hidden on both paths.
        if (!TextUtils.isEmpty(mSubBean.subanalysis)) {
            tvAnlyLabel.setVisibility(View.VISIBLE);
            tvAnlyInfo.setVisibility(View.GONE);
            webViewAnal.setVisibility(View.VISIBLE);
            QuestionOptionUtil.initQuestionWebview(mActivity, webViewAnal, mFlVideo, null, mSubBean.subanalysis, mSelfBean.getIsPreventionCheat());
        } else {
            tvAnlyLabel.setVisibility(View.GONE);
            tvAnlyInfo.setVisibility(View.GONE);
            webViewAnal.setVisibility(View.GONE);
        }

        //非自动判分不显示正确答案
        if (!isAutoJudge()) {
            tvAnswer.setVisibility(View.GONE);
            tvWordsRightAnswer.setVisibility(View.GONE);
        }

        //正确答案解析
        TextView tvRightAnlyLabel = holder.findViewById(R.id.tvRightAnlyLabel);
        HtmlTextView tvRightAnlyInfo = holder.findViewById(R.id.tvRightAnlyInfo);
        android.webkit.WebView webViewRight = holder.findViewById(R.id.webViewRight);
        // A right-answer WebView appears only for write questions or type_id 5, and only when the
        // first topic_answer has non-empty answer HTML.
        if ((QuestionOptionUtil.isWriteQuestion(mSubBean) || mSubBean.type_id == 5)
                && mSubBean.topic_answer != null && mSubBean.topic_answer.size() > 0
                && !TextUtils.isEmpty(mSubBean.topic_answer.get(0).answer)) {
            tvRightAnlyInfo.setVisibility(View.GONE);
            webViewRight.setVisibility(View.VISIBLE);
            QuestionOptionUtil.initQuestionWebview(mActivity, webViewRight, mFlVideo, null, mSubBean.topic_answer.get(0).answer, mSelfBean.getIsPreventionCheat());
        } else {
            tvRightAnlyLabel.setVisibility(View.GONE);
            tvRightAnlyInfo.setVisibility(View.GONE);
            webViewRight.setVisibility(View.GONE);
        }
        // If both answer views end up GONE, the top label goes too, and the divider goes when both
        // the top and right-answer labels are GONE. For example, a non-auto-judged choice question
        // with no answer HTML loses its answer views, its top label and viewTopLabel.
        if (tvAnswer.getVisibility() == tvWordsRightAnswer.getVisibility() && tvAnswer.getVisibility() == View.GONE) {
            tvAnlyTopLabel.setVisibility(View.GONE);
        }
        if (tvAnlyTopLabel.getVisibility() == tvRightAnlyLabel.getVisibility() && tvAnlyTopLabel.getVisibility() == View.GONE) {
            viewTopLabel.setVisibility(View.GONE);
        }
        holder.findViewById(R.id.viewAnlyLabel).setVisibility(tvAnlyLabel.getVisibility());

        //错误反馈
        RelativeLayout rlFeedback = holder.findViewById(R.id.rlFeedback);
        // The click listener is attached regardless, but a GONE row cannot receive clicks.
        if (mSelfBean != null && mSelfBean.selfHasFeedBack) {
            rlFeedback.setVisibility(View.VISIBLE);
        } else {
            rlFeedback.setVisibility(View.GONE);
        }
        rlFeedback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.feedbackError(mSubBean);
                }
            }
        });
    }

    /**
     * Single-file upload row. The stored answer is the chosen file's path in brief_answer under
     * the first topic_answer's id, or under "" if there is none. The row switches between the add
     * and delete states depending on whether that entry is non-empty.
     */
    private void initFileWord(SuperViewHolder holder, int layoutPosition, Integer type) {
        TextView tvWordTip = holder.findViewById(R.id.tvWordTip);
        if (!TextUtils.isEmpty(mSubBean.upload_explain)) {
            tvWordTip.setVisibility(View.VISIBLE);
            String explain = mSubBean.upload_explain;
            // Prefixes the upload explanation with a red asterisk rendered through Html.fromHtml.
            tvWordTip.setText(Html.fromHtml("<font color='#EC5959'>* </font>" + explain));
        } else {
            tvWordTip.setVisibility(View.GONE);
        }

        final LinearLayout llDelete = holder.findViewById(R.id.llDelete);
        final TextView tvFileName = holder.findViewById(R.id.tvFileName);
        TextView tvFileDelete = holder.findViewById(R.id.tvFileDelete);
        // In analysis mode the delete action is hidden and the add tap returns early, so the
        // answer cannot change.
        if (isAnlyShow()) {
            tvFileDelete.setVisibility(View.GONE);
        } else {
            tvFileDelete.setVisibility(View.VISIBLE);
        }
        final LinearLayout llAdd = holder.findViewById(R.id.llAdd);
        ImageView imgFileAdd = holder.findViewById(R.id.imgFileAdd);
        final String finalKey = mSubBean.topic_answer == null || mSubBean.topic_answer.size() <= 0 ? "" : mSubBean.topic_answer.get(0).answer_id;
        String answer = mSubBean.brief_answer.get(finalKey);
        if (!TextUtils.isEmpty(answer)) {
            llAdd.setVisibility(View.GONE);
            llDelete.setVisibility(View.VISIBLE);
            // The listener-supplied file_name is preferred; the stored path is shown as a
            // fallback.
            if (!TextUtils.isEmpty(mSubBean.file_name)) {
                tvFileName.setText(mSubBean.file_name);
            } else {
                tvFileName.setText(answer);
            }
        } else {
            llAdd.setVisibility(View.VISIBLE);
            llDelete.setVisibility(View.GONE);
        }
        imgFileAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isAnlyShow()) {
                    return;
                }

                if (mListener != null) {
                    mListener.chooseFile(mSubBean.topic_id, mSubBean.sub_id, new BQChooseFileResult() {
                        @Override
                        public void chooseFile(final String filePath, String fileName) {
                            tvFileName.setText(fileName);
                            // The callback updates the views it captured and the bean directly,
                            // without notifying the adapter.
                            mSubBean.brief_answer.put(finalKey, filePath);
                            llAdd.setVisibility(View.GONE);
                            llDelete.setVisibility(View.VISIBLE);
                            answerChange();
                        }
                    });
                }
            }
        });
        tvFileDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clears every entry in brief_answer, not only finalKey.
                mSubBean.brief_answer.clear();
                llAdd.setVisibility(View.VISIBLE);
                llDelete.setVisibility(View.GONE);
                if (mListener != null) {
                    mListener.deleteFile();
                }
                answerChange();
            }
        });
    }

    /**
     * One blank of a choose-to-fill question. The index is layoutPosition minus mSectionStart.
     * startNum is kept only when there are at least two blanks, the first ask starts with a number
     * like "1.", and the second ask does not. For example, asks "1. The ___" and "then ___" give
     * startNum "1.". In analysis mode the blank is drawn empty.
     */
    private void initWriteSelect(SuperViewHolder holder, int layoutPosition, Integer type) {
        int index = layoutPosition - mSectionStart;
        BQQuestionTypeBean.BQTopicAnswerBean topicAnswerBean = mSubBean.topic_answer.get(index);
        TextView tvIndex = holder.findViewById(R.id.tvIndex);
        String startNum = null;
        if (mSubBean.topic_answer.size() > 1) {
            startNum = getStartNum(mSubBean.topic_answer.get(0).ask);
            String startNum2 = getStartNum(mSubBean.topic_answer.get(1).ask);
            // Clears startNum when the first ask has no number, or when the second ask has one
            // too.
            if (TextUtils.isEmpty(startNum) || !TextUtils.isEmpty(startNum2)) {
                startNum = null;
            }
        }

        tvIndex.setVisibility(View.GONE);
        TextView tvItem = holder.findViewById(R.id.tvItem);
        String brief = "";
        if (mSubBean.brief_answer.containsKey(topicAnswerBean.answer_id) && !isAnlyShow()) {
            brief = mSubBean.brief_answer.get(topicAnswerBean.answer_id);
        }
        setTextView(tvItem, brief, topicAnswerBean, index, startNum);
    }

    /**
     * Strips tags via RegularUtil.dislodgeLabel, then takes the text before the first dot. A
     * trailing-dot string such as "12." gives "12", and "3.apple" gives "3". The result "N." is
     * returned only when DataConversionUtil.parseInteger gives a positive number. A lone "." skips
     * the trailing-dot case because its length is 1, and splitting it yields no parts, so null is
     * returned.
     */
    private String getStartNum(String ask) {
        String start = RegularUtil.dislodgeLabel(ask);
        if (!TextUtils.isEmpty(start) && start.contains(".")) {
            start = start.trim();
            String[] split = null;
            if (start.endsWith(".") && start.length() > 1) {
                split = new String[]{start.substring(0, start.length() - 1)};
            } else {
                split = start.split("\\.");
            }
            if (split.length > 0 && DataConversionUtil.parseInteger(split[0]) > 0) {
                return split[0] + ".";
            }
        }
        return null;
    }

    /**
     * Builds the blank's HTML: an optional white number prefix for every blank but the first, then
     * ask, then the answer inside a <game> tag between full-width parentheses, then askend.
     * FillHtmlTagHandler makes the tagged span tappable. Choosing an option stores it under the
     * blank's answer_id and redraws this TextView by calling the method again, without notifying
     * the adapter.
     */
    private void setTextView(final TextView tvItem, String str, final BQQuestionTypeBean.BQTopicAnswerBean topicAnswerBean,
                             final int index, final String start) {
        // Clears the old spanned text before the new HTML is set.
        tvItem.setText("");
        StringBuffer sb = new StringBuffer();
        if (index != 0 && !TextUtils.isEmpty(start)) {
            sb.append("<font color='#ffffff'>" + start + "</font>");
        }
        if (!TextUtils.isEmpty(topicAnswerBean.ask)) {
            sb.append(topicAnswerBean.ask);
        }
        sb.append("<game>（ ");
        if (!TextUtils.isEmpty(str)) {
            sb.append(str);
        }
        sb.append(" ）</game>");
        if (!TextUtils.isEmpty(topicAnswerBean.askend)) {
            sb.append(topicAnswerBean.askend);
        }
        Html.TagHandler taghandler = new FillHtmlTagHandler();
        ((FillHtmlTagHandler) taghandler).setFillTagClickListener(new FillHtmlTagHandler.FillTagClickListener() {
            @Override
            public void onClick() {
                if (isAnlyShow()) {
                    //分析状态不可点击
                    return;
                }

                if (mSubBean.options != null && mSubBean.options.size() > 0) {
                    // The currently stored answer str is passed to the dialog along with the
                    // options.
                    BQTestPointExamWriteSelectDialog.examWriteSelect(mContext, mSubBean.options, str, new BQTestPointExamWriteSelectDialog.WriteSelectListener() {
                        @Override
                        public void select(int position) {
                            String option = mSubBean.options.get(position);
                            mSubBean.brief_answer.put(topicAnswerBean.answer_id, option);
                            setTextView(tvItem, option, topicAnswerBean, index, start);
                            answerChange();
                        }
                    });
                } else {
                    ToastUtil.showShort(mContext, "无选项");
                }
            }
        });
        CustomImageGetter customImageGetter = new CustomImageGetter(mContext, tvItem);
        tvItem.setText(Html.fromHtml(sb.toString(), customImageGetter, taghandler));
        tvItem.setClickable(true);
        // LinkMovementMethod is needed for taps on the tag's span to reach the click listener.
        tvItem.setMovementMethod(LinkMovementMethod.getInstance());

    }

    /**
     * Analysis mode is inferred from the row list: it is on when any of the three analysis row
     * codes is present. Every editable row checks this on bind, so changing the list's rows
     * switches them between editable and read-only on the next rebind.
     */
    private boolean isAnlyShow() {
        return mData.contains(QUESTION_TYPE_ANLY) || mData.contains(QUESTION_TYPE_BOOK_WORK_ANLY) || mData.contains(QUESTION_TYPE_CORRECT_ANSWER_ANLY);
    }

    /**
     * Wraps str in a span that spans the whole text, is tinted with the given colour resource id
     * and has no underline. A tap opens the same option dialog as setTextView, and the chosen
     * option redraws tvItem through setTextView.
     */
    private SpannableString getSpanClick(TextView tvItem, String str, final String select, int id, final BQQuestionTypeBean.BQTopicAnswerBean topicAnswerBean,
                                         final int index, final String start) {
        SpannableString ss = new SpannableString(str);


        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(mContext.getResources().getColor(id));
                ds.setUnderlineText(false);
            }

            @Override
            public void onClick(View widget) {
                if (isAnlyShow()) {
                    //分析状态不可点击
                    return;
                }
                if (mSubBean.options != null && mSubBean.options.size() > 0) {
                    BQTestPointExamWriteSelectDialog.examWriteSelect(mContext, mSubBean.options, select, new BQTestPointExamWriteSelectDialog.WriteSelectListener() {
                        @Override
                        public void select(int position) {
                            String option = mSubBean.options.get(position);
                            mSubBean.brief_answer.put(topicAnswerBean.answer_id, option);
                            setTextView(tvItem, option, topicAnswerBean, index, start);
                            answerChange();
                        }
                    });
                } else {
                    ToastUtil.showShort(mContext, "无选项");
                }
            }

        };
        ss.setSpan(clickableSpan, 0, str.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return ss;
    }

    /**
     * Audio row. The bean keeps totalDuration, currentPosition and playState, so a rebind restores
     * the player UI. The no_sliding audio state blocks touches on the seek bar and refuses replay
     * once is_play is 1. Play, stop and seek calls go to mPlayMusicListener, which reports back
     * through the PlayMusicResult built here.
     */
    private void initMp3(final SuperViewHolder holder, final int layoutPosition, Integer type) {
        ImageView imgPlay = holder.findViewById(R.id.imgPlay);
        final TextView tvCurrentTine = holder.findViewById(R.id.tvCurrentTine);
        final TextView tvTotalTine = holder.findViewById(R.id.tvTotalTine);
        final SeekBar seekBar = holder.findViewById(R.id.musicSeekBar);
        if (mSelfBean.audioState == BQQuestionTotalBean.AudioState.no_sliding) {
            // Returning true consumes every touch, so the user cannot drag the seek bar.
            seekBar.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    return true;
                }
            });
        }
        // When the duration is unknown, MediaUtil reports it later; the callback stores it and
        // rebinds this row, which now sees totalDuration above 0 and does not query again.
        if (mSubBean.totalDuration <= 0) {
            MediaUtil.getMediaTotalTime(layoutPosition, mSubBean.audiofile, new MediaUtil.MediaListener() {
                @Override
                public void getMediaTotleTime(int position, long time) {
                    mSubBean.totalDuration = time;
                    notifyItemChanged(layoutPosition);
                }
            });
        }
        if (mSubBean.totalDuration > 0) {
            tvCurrentTine.setText(duration2Time(mSubBean.currentPosition));

            tvTotalTine.setText("/" + duration2Time(mSubBean.totalDuration));
            // The seek bar counts seconds: for example, 185000 ms gives max 185, and a position of
            // 61500 ms gives progress 61.
            seekBar.setMax((int) (mSubBean.totalDuration / 1000));
            seekBar.setProgress((int) (mSubBean.currentPosition / 1000));
        } else {
            // Until the duration is known the bar runs 0 to 100, and seeking goes through
            // seekToProgressPlay with that raw progress.
            seekBar.setMax(100);
            seekBar.setProgress(0);
        }

        if (mPlayMusicListener != null) {
            // Each callback updates the bean before the views, so the state outlives this holder
            // being recycled.
            PlayMusicResult playMusicResult = new PlayMusicResult() {
                @Override
                public void updateCurrent(long duration) {
                    mSubBean.currentPosition = duration;
                    tvCurrentTine.setText(duration2Time(duration));
                    seekBar.setProgress((int) (duration / 1000));
                }

                @Override
                public void setDuration(long duration, long currentPosition) {
                    mSubBean.totalDuration = duration;
                    tvTotalTine.setText("/" + duration2Time(mSubBean.totalDuration));
                    seekBar.setMax((int) (duration / 1000));
                    if (currentPosition > 0) {
                        mSubBean.currentPosition = currentPosition;
                        seekBar.setProgress((int) (currentPosition / 1000));
                        tvCurrentTine.setText(duration2Time(mSubBean.currentPosition));
                    }
                }

                @Override
                public void playState(int state) {
                    // States 2 and 3 count as playing: the stop icon is shown, and a tap calls
                    // stopPlay instead of startPlay.
                    if (state == 3 || state == 2) {
                        imgPlay.setImageResource(R.mipmap.icon_sg_mp3_stop);
                    } else {
                        imgPlay.setImageResource(R.mipmap.icon_sg_mp3_play);
                    }
                    mSubBean.playState = state;
                }

                @Override
                public void finishPlay() {
                    mSubBean.currentPosition = mSubBean.totalDuration;
                }
            };
            imgPlay.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mSelfBean.audioState == BQQuestionTotalBean.AudioState.no_sliding && mSubBean.is_play == 1) {
                        ToastUtil.showLong(mContext, "已播放");
                        return;
                    }
                    if (mSubBean.playState == 3 || mSubBean.playState == 2) {
                        mPlayMusicListener.stopPlay(mSubBean, playMusicResult);
                    } else {
                        mPlayMusicListener.startPlay(mSubBean, playMusicResult);
                    }
                }
            });
            seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                    // While the user drags, only the time label follows; the actual seek happens
                    // on release.
                    if (fromUser && mSubBean.totalDuration > 0) {
                        tvCurrentTine.setText(duration2Time(seekBar.getProgress() * 1000));
                    }
                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {

                }

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {
                    if (mSubBean.totalDuration > 0) {
                        int progress = seekBar.getProgress();
                        // Progress is in seconds, so it is multiplied by 1000 back to
                        // milliseconds.
                        mPlayMusicListener.seekToPlay(mSubBean, progress * 1000, playMusicResult);
                    } else {
                        mPlayMusicListener.seekToProgressPlay(mSubBean, seekBar.getProgress(), playMusicResult);
                    }
                }
            });
        }
    }

    /**
     * A fill-in blank row, one per topic_answer starting at mSectionStart. The title is ask, then
     * the placeholder, then askend. It is hidden when both ask and askend are empty, because the
     * string then equals the placeholder. The EditText mirrors its text into brief_answer under
     * the blank's answer_id.
     */
    private void initWords(SuperViewHolder holder, int layoutPosition) {
        BQQuestionTypeBean.BQTopicAnswerBean topicAnswerBean = mSubBean.topic_answer.get(layoutPosition - mSectionStart);
        FlexibleRichTextView tvTitle = holder.findViewById(R.id.tvTitle);
        StringBuffer sb = new StringBuffer();
        if (!TextUtils.isEmpty(topicAnswerBean.ask)) {
            sb.append(topicAnswerBean.ask);
        }
        sb.append(WORD_PLACEHOLDER);
        if (!TextUtils.isEmpty(topicAnswerBean.askend)) {
            sb.append(topicAnswerBean.askend);
        }
        if (WORD_PLACEHOLDER.equals(sb.toString())) {
            tvTitle.setVisibility(View.GONE);
        } else {
            tvTitle.setVisibility(View.VISIBLE);
        }
        tvTitle.setText(RegularUtil.converHtmlStr(sb.toString()));

        final EditText etAnswer = holder.findViewById(R.id.etAnswer);
        // Removing the watcher stored in the tag before setText keeps recycled rows from stacking
        // watchers, and stops the stored answer from being written back as an edit.
        if (etAnswer.getTag() != null && etAnswer.getTag() instanceof TextWatcher) {
            etAnswer.removeTextChangedListener((TextWatcher) etAnswer.getTag());
        }
        etAnswer.setFilters(new InputFilter[]{EditInputFilterUtil.limitEmoji(mContext)});
        final boolean isAnly = isAnlyShow();
        boolean isWebViewEnabled = !isAnly;
        // A FILE_UP question in analysis mode shows an empty field instead of its stored answer.
        if (mSubBean.type_id == TopicTypeEnum.FILE_UP.type && isAnly) {
            etAnswer.setText("");
        } else {
            if (mSubBean.brief_answer.containsKey(topicAnswerBean.answer_id)) {
                etAnswer.setText(mSubBean.brief_answer.get(topicAnswerBean.answer_id));
            } else {
                etAnswer.setText("");
            }
        }
        // The watcher is attached only when editable. Non-empty text is stored; empty text removes
        // the key, and the bean is marked changed only if the key existed.
        if (!isAnly) {
            final TextWatcher textWatcher = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    String answer = etAnswer.getText().toString();
                    String answer_id = topicAnswerBean.answer_id;
                    if (!TextUtils.isEmpty(answer)) {
                        mSubBean.brief_answer.put(answer_id, answer);
                        answerChange();
                    } else {
                        if (mSubBean.brief_answer.containsKey(answer_id)) {
                            mSubBean.brief_answer.remove(answer_id);
                            answerChange();
                        }
                    }
                }
            };
            etAnswer.addTextChangedListener(textWatcher);
            etAnswer.setTag(textWatcher);
        }
        // isWebViewEnabled is simply the inverse of analysis mode.
        etAnswer.setEnabled(isWebViewEnabled);
        final TextView tvImgTip = ((TextView) holder.findViewById(R.id.tvImgTip));
        tvImgTip.setVisibility(View.GONE);
        holder.findViewById(R.id.tvSubmit).setVisibility(View.GONE);
        holder.findViewById(R.id.tvNum).setVisibility(View.GONE);
        etAnswer.setMinHeight(DensityUtil.dp2px(mContext, 50));
        LinearLayout llAntoTip = holder.findViewById(R.id.llAntoTip);
        // The auto-judge tip appears only outside report mode, with the tip flag and selfHasReport
        // set, for questions whose isauto is not 1. Its wording depends on selfHasAnswer.
        if (!mSelfBean.isReport && mSelfBean.selfIsShowAutoTip && mSubBean.isauto != 1 && mSelfBean.selfHasReport) {
            TextView tvAntoTip = holder.findViewById(R.id.tvAntoTip);
            if (mSelfBean.selfHasAnswer) {
                tvAntoTip.setText(" 此类题目暂不支持自动判分，可点击下方【答案】查看");
                llAntoTip.setVisibility(View.VISIBLE);
            } else {
                tvAntoTip.setText(" 此类题目暂不支持自动判分，交卷后可查看答案解析");
                llAntoTip.setVisibility(View.VISIBLE);
            }
        } else {
            llAntoTip.setVisibility(View.GONE);
        }
        final String answer_id = topicAnswerBean.answer_id;

        RelativeLayout rlImage = holder.findViewById(R.id.rlImage);
        // FILE_UP questions get no image area. Otherwise the answer_img list for this blank is
        // created if missing or null, and a picker is drawn with at most one picture.
        if (mSubBean.type_id == TopicTypeEnum.FILE_UP.type) {
            rlImage.setVisibility(View.GONE);
        } else {
            rlImage.setVisibility(View.VISIBLE);
            rlImage.removeAllViews();
            final FlowLayout flowLayout = new FlowLayout(mContext);
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                    RelativeLayout.LayoutParams.WRAP_CONTENT);
            flowLayout.setLayoutParams(layoutParams);
            rlImage.addView(flowLayout);
            List<ImageView> imageViewList = new ArrayList<>();

            if (mSubBean.answer_img == null) {
                mSubBean.answer_img = new HashMap<>();
            }
            if (mSubBean.answer_img.containsKey(answer_id)) {
                if (mSubBean.answer_img.get(answer_id) == null) {
                    mSubBean.answer_img.put(answer_id, new ArrayList<String>());
                }
            } else {
                mSubBean.answer_img.put(answer_id, new ArrayList<String>());
            }
            initImageSelect(flowLayout, 1, mSubBean.answer_img.get(answer_id), imageViewList, true, isWebViewEnabled, true);
        }
    }

    /**
     * Formats milliseconds as mm:ss with zero padding; minutes are not capped. For example, 125000
     * ms is 125 s and gives "02:05", and 3725000 ms gives "62:05".
     */
    private String duration2Time(long duration) {
        long allSecond = duration / 1000L;
        long minute = allSecond / 60L;
        long second = allSecond % 60L;

        return (minute < 10 ? "0" + minute : minute + "")
                + ":" +
                (second < 10 ? "0" + second : second + "");

    }

    /**
     * Free-text answer row, stored in brief_answer under the first topic_answer id, or under ""
     * when there is none. A counter shows the length against 800. type_id 15 drops both the length
     * filter and the counter and uses smaller bottom padding. The row also hosts the attachment
     * area and a submit or confirm button.
     */
    private void initWrite(SuperViewHolder holder, final int layoutPosition) {
        final TextView tvNum = holder.findViewById(R.id.tvNum);
        final EditText etAnswer = holder.findViewById(R.id.etAnswer);

        if (etAnswer.getTag() != null && etAnswer.getTag() instanceof TextWatcher) {
            etAnswer.removeTextChangedListener((TextWatcher) etAnswer.getTag());
        }
        LinearLayout llAntoTip = holder.findViewById(R.id.llAntoTip);
        if (!mSelfBean.isReport && mSelfBean.selfIsShowAutoTip && mSelfBean.selfHasReport && !mSelfBean.isOneHomeWork) {
            TextView tvAntoTip = holder.findViewById(R.id.tvAntoTip);
            if (mSelfBean.selfHasAnswer) {
                tvAntoTip.setText(" 此类题目暂不支持自动判分，可点击下方【答案】查看");
                llAntoTip.setVisibility(View.VISIBLE);
            } else {
                tvAntoTip.setText(" 此类题目暂不支持自动判分，交卷后可查看答案解析");
                llAntoTip.setVisibility(View.VISIBLE);
            }
        } else {
            llAntoTip.setVisibility(View.GONE);
        }
        if (mSubBean.type_id == 15) {
            tvNum.setVisibility(View.GONE);
            etAnswer.setFilters(new InputFilter[]{EditInputFilterUtil.limitEmoji(mContext)});
            etAnswer.setPadding(DensityUtil.dp2px(mContext, 11), DensityUtil.dp2px(mContext, 8),
                    DensityUtil.dp2px(mContext, 11), DensityUtil.dp2px(mContext, 8));
        } else {
            etAnswer.setFilters(new InputFilter[]{EditInputFilterUtil.limitEmoji(mContext),
                    EditInputFilterUtil.limitLength(800)});
            etAnswer.setPadding(DensityUtil.dp2px(mContext, 11), DensityUtil.dp2px(mContext, 8),
                    DensityUtil.dp2px(mContext, 11), DensityUtil.dp2px(mContext, 22));
        }

        String key = "";
        if (mSubBean.topic_answer != null && mSubBean.topic_answer.size() > 0) {
            key = mSubBean.topic_answer.get(0).answer_id;
        }
        // s may be null; setText(null) shows an empty field, and the counter then reads "0/800".
        // "hello" would give "5/800".
        String s = mSubBean.brief_answer.get(key);
        tvNum.setText((TextUtils.isEmpty(s) ? "0" : s.length()) + "/800");
        etAnswer.setText(s);
        final String finalKey = key;
        final TextWatcher textWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            // Every change, including clearing the field, marks the bean as changed.
            @Override
            public void afterTextChanged(Editable s) {
                String text = etAnswer.getText().toString();
                if (TextUtils.isEmpty(text)) {
                    tvNum.setText("0/800");
                    mSubBean.brief_answer.remove(finalKey);
                    answerChange();
                } else {
                    tvNum.setText(text.length() + "/800");
                    mSubBean.brief_answer.put(finalKey, text);
                    answerChange();
                }
            }
        };
        etAnswer.addTextChangedListener(textWatcher);
        etAnswer.setTag(textWatcher);


        TextView tvSubmit = holder.findViewById(R.id.tvSubmit);
        boolean isWebViewEnabled;
        // In analysis mode the button is hidden and both the text and the attachments become
        // read-only.
        if (isAnlyShow()) {
            tvSubmit.setVisibility(View.GONE);
            isWebViewEnabled = false;
        } else {
            tvSubmit.setVisibility(View.VISIBLE);
            isWebViewEnabled = true;
            if (mSelfBean.isOneHomeWork) {
                tvSubmit.setText("交卷");
            } else {
                tvSubmit.setText("确定");
            }
            tvSubmit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // In the one-homework flow the button submits the whole paper through the
                    // listener. Otherwise it only reports whether anything is stored: text in
                    // brief_answer or any attachment list with data.
                    if (mSelfBean.isOneHomeWork) {
                        if (mListener != null) {
                            mListener.submitQuestion();
                        }
                    } else {
                        if ((mSubBean.brief_answer != null && mSubBean.brief_answer.size() > 0) ||
                                QuestionOptionUtil.mapHasData(mSubBean.answer_img)) {
                            ToastUtil.showLong(mContext, "已保存");
                        } else {
                            ToastUtil.showLong(mContext, "请作答");
                        }
                    }
                }
            });
        }
        etAnswer.setEnabled(isWebViewEnabled);

        RelativeLayout rlImage = holder.findViewById(R.id.rlImage);
        rlImage.removeAllViews();
        final FlowLayout flowLayout = new FlowLayout(mContext);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        flowLayout.setLayoutParams(layoutParams);
        rlImage.addView(flowLayout);
        List<ImageView> imageViewList = new ArrayList<>();

        // Makes sure answer_img has a list for this key before the attachment pickers use it.
        if (mSubBean.answer_img == null) {
            mSubBean.answer_img = new HashMap<>();
        }
        if (mSubBean.answer_img.containsKey(key)) {
            if (mSubBean.answer_img.get(key) == null) {
                mSubBean.answer_img.put(key, new ArrayList<String>());
            }
        } else {
            mSubBean.answer_img.put(key, new ArrayList<String>());
        }
        // The one-homework flow uses a single-attachment picker captioned with upload_explain. The
        // other path allows up to 5 files of any kind through chooseAllFile, with a limits tip
        // shown only while editable.
        if (mSelfBean.isOneHomeWork) {
            TextView tvImgTip = holder.findViewById(R.id.tvImgTip);
            tvImgTip.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, null, null);
            if (!TextUtils.isEmpty(mSubBean.upload_explain)) {
                tvImgTip.setText(mSubBean.upload_explain);
            } else {
                tvImgTip.setText("");
            }
            List<String> listString = mSubBean.answer_img.get(key);
            // An empty or missing list is swapped for a new one, which is written into answer_img
            // when a file is added.
            if (listString == null || listString.size() < 1) {
                listString = new ArrayList<>();
            }
            initImageSelectHomework(flowLayout, 1, listString, imageViewList, key, isWebViewEnabled);
        } else {
            TextView tvImgTip = holder.findViewById(R.id.tvImgTip);
            if (tvImgTip != null) {
                tvImgTip.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, null, null);
                tvImgTip.setText("限制单个文件大小不超过50M，文件数量5个以内，" +
                        "支持格式jpg、jpeg、gif、png、doc、docx、 xls、xlsx、ppt、 pptx、 pdf、 mp3、mp4、zip、rar等");
                tvImgTip.setVisibility(isWebViewEnabled ? View.VISIBLE : View.GONE);
            }
            initImageSelect(flowLayout, 5, mSubBean.answer_img.get(key), imageViewList, true, isWebViewEnabled, false);
        }
    }

    /**
     * Redraws the homework attachment area from scratch. Pictures get a thumbnail with a delete
     * badge, and other files get a name row with a delete link. Each removal or addition updates
     * the bean, marks it changed and redraws, so the captured indices always match the current
     * list.
     */
    private void initImageSelectHomework(final FlowLayout flowLayout, final int maxCount, final List<String> imageList,
                                         final List<ImageView> imageViewList, final String key, final boolean isEdit) {
        flowLayout.removeAllViews();
        imageViewList.clear();

        final ArrayList<String> onlyImages = new ArrayList<>();
        if (imageList.size() > 0) {
            for (int i = 0; i < imageList.size(); i++) {
                final int index = i;
                View view;
                String imgPath = imageList.get(i);
                // A path counts as a picture when FileSkipUtil.getImageByType maps it to the
                // picture icon.
                int image = FileSkipUtil.getImageByType(imgPath);
                boolean isImage = image == R.mipmap.icon_file_picture;
                if (isImage) {
                    onlyImages.add(imgPath);
                    view = LayoutInflater.from(mContext).inflate(R.layout.layout_image_select_item, null);
                    ImageView imgIcon = view.findViewById(R.id.imgIcon);
                    GlideApp.with(mContext).load(imageList.get(i)).centerCrop().into(imgIcon);
                    final ImageView imgDel = view.findViewById(R.id.imgDel);
                    if (isEdit) {
                        imgDel.setVisibility(View.VISIBLE);
                    } else {
                        imgDel.setVisibility(View.GONE);
                    }
                    imgDel.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            imageList.remove(index);
                            mSubBean.answer_img.put(key, imageList);
                            answerChange();
                            initImageSelectHomework(flowLayout, maxCount, imageList, imageViewList, key, isEdit);
                        }
                    });
                    imgIcon.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            ImageDisplayUtil.startBrowse(mContext, imageViewList, onlyImages, index);
                        }
                    });
                    imageViewList.add(imgIcon);
                } else {
                    view = LayoutInflater.from(mContext).inflate(R.layout.layout_word_select_item, null);
                    TextView tvFileName = view.findViewById(R.id.tvFileName);
                    TextView tvFileDelete = view.findViewById(R.id.tvFileDelete);
                    if (TextUtils.isEmpty(mSubBean.file_name)) {
                        tvFileName.setText(imgPath);
                    } else {
                        tvFileName.setText(mSubBean.file_name);
                    }
                    tvFileDelete.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            imageList.remove(index);
                            // Removing a non-picture file also clears all of brief_answer.
                            mSubBean.brief_answer.clear();
                            answerChange();
                            initImageSelectHomework(flowLayout, maxCount, imageList, imageViewList, key, isEdit);
                        }
                    });
                    if (isEdit) {
                        tvFileDelete.setVisibility(View.VISIBLE);
                    } else {
                        tvFileDelete.setVisibility(View.GONE);
                    }
                }

                flowLayout.addView(view);
            }

        }

        // The add tile is shown while there is room and the row is editable. A chosen file is
        // appended, its name is kept in file_name, and the area is redrawn with a limit of 1.
        if (imageList.size() < maxCount && isEdit) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.layout_image_select_item, null);
            flowLayout.addView(view);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mListener != null) {
                        mListener.chooseFile(mSubBean.topic_id, mSubBean.sub_id, new BQChooseFileResult() {
                            @Override
                            public void chooseFile(String filePath, String name) {
                                imageList.add(filePath);
                                mSubBean.answer_img.put(key, imageList);
                                mSubBean.file_name = name;
                                answerChange();
                                initImageSelectHomework(flowLayout, 1, imageList, imageViewList, key, isEdit);
                            }
                        });
                    }
                }
            });
        }
    }

    /**
     * Analysis panel with three tabs (answer, video, ask), of which changeTypeState shows one.
     * Videos are fetched each time the video tab is opened. Asks are fetched when the ask tab is
     * opened while the ask list is empty, and the ask editor can attach up to five pictures. The
     * answer tab chooses one of four answer layouts by question type and row content, then applies
     * the auto-judge and display-flag overrides, the analysis and teacher comment, and the
     * right-answer WebView.
     */
    private void initAnly(SuperViewHolder holder, int layoutPosition) {
        TextView tvTypeAnswer = holder.findViewById(R.id.tvTypeAnswer);
        final LinearLayout llAnswer = holder.findViewById(R.id.llAnswer);
        TextView tvTypeVideo = holder.findViewById(R.id.tvTypeVideo);
        final RelativeLayout rlVideo = holder.findViewById(R.id.rlVideo);

        final LinearLayout llEmpty = holder.findViewById(R.id.llEmpty);
        final ImageView imgEmpty = holder.findViewById(R.id.imgEmpty);
        final TextView tvEmpty = holder.findViewById(R.id.tvEmpty);
        final TextView tvEmptyBtn = holder.findViewById(R.id.tvEmptyBtn);
        final RecyclerView recyclerViewVideo = holder.findViewById(R.id.recyclerViewVideo);
        recyclerViewVideo.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerViewVideo.setNestedScrollingEnabled(false);
        if (mSubBean.video_list == null || mSubBean.video_list.size() <= 0) {
            tvTypeVideo.setVisibility(View.GONE);
        } else {
            tvTypeVideo.setVisibility(View.VISIBLE);
        }
        // The video adapter starts with no data and is filled by bqVideoResult, which is also
        // passed to playVideo so that playing a video can refresh the list.
        final BQTestPointExamAnlyVideoAdapter adapter = new BQTestPointExamAnlyVideoAdapter(mContext, null, mKm);
        recyclerViewVideo.setAdapter(adapter);
        final BQVideoResult bqVideoResult = new BQVideoResult() {
            @Override
            public void videoResult(BQVideoTotalBean videoTotalBean) {
                if (videoTotalBean != null && videoTotalBean.video_list != null && videoTotalBean.video_list.size() > 0) {
                    adapter.replaceAll(videoTotalBean.video_list);
                    // setEmptyDefault codes: 0 shows the list, 1 shows the given message, 2 is the
                    // no-network view with refresh, and 3 is the error view with retry.
                    setEmptyDefault(0, null, recyclerViewVideo,
                            llEmpty, imgEmpty, tvEmpty, tvEmptyBtn);
                } else {
                    setEmptyDefault(1, "暂无考点视频", recyclerViewVideo,
                            llEmpty, imgEmpty, tvEmpty, tvEmptyBtn);
                }
            }

            @Override
            public void noNet() {
                setEmptyDefault(2, null, recyclerViewVideo,
                        llEmpty, imgEmpty, tvEmpty, tvEmptyBtn);
            }

            @Override
            public void error() {
                setEmptyDefault(3, null, recyclerViewVideo,
                        llEmpty, imgEmpty, tvEmpty, tvEmptyBtn);
            }
        };
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View itemView, int viewType, int position) {
                if (mListener != null) {
                    mListener.playVideo(adapter.getItem(position).km, adapter.getItem(position), mSubBean.topic_id,
                            mSubBean.sub_id, bqVideoResult);
                }
            }
        });

        final TextView tvTypeAsk = holder.findViewById(R.id.tvTypeAsk);
        final RelativeLayout rlAsk = holder.findViewById(R.id.rlAsk);
        if (!mSelfBean.selfHasAsk) {
            tvTypeAsk.setVisibility(View.GONE);
        }
        RelativeLayout rlImage = holder.findViewById(R.id.rlImage);
        rlImage.removeAllViews();
        final FlowLayout flowLayout = new FlowLayout(mContext);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        flowLayout.setLayoutParams(layoutParams);
        rlImage.addView(flowLayout);
        final List<ImageView> imageViewList = new ArrayList<>();
        // The ask's pictures stay local until submitAsk sends them, and are cleared after a
        // successful submit.
        final List<String> imageList = new ArrayList<>();
        initImageSelect(flowLayout, 5, imageList, imageViewList, false, true, true);


        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.tvTypeAnswer:
                        changeTypeState(tvTypeAnswer, llAnswer, tvTypeVideo, rlVideo, tvTypeAsk, rlAsk);
                        break;
                    case R.id.tvTypeVideo:
                        changeTypeState(tvTypeVideo, rlVideo, tvTypeAnswer, llAnswer, tvTypeAsk, rlAsk);
                        if (mListener != null) {
                            mListener.getVideoList(mSubBean.topic_id, mSubBean.sub_id, bqVideoResult);
                        }
                        break;
                    case R.id.tvEmptyBtn:
                        if (mListener != null) {
                            mListener.getVideoList(mSubBean.topic_id, mSubBean.sub_id, bqVideoResult);
                        }
                        break;
                }
            }
        };

        tvTypeAnswer.setOnClickListener(onClickListener);
        tvTypeVideo.setOnClickListener(onClickListener);
        tvEmptyBtn.setOnClickListener(onClickListener);

        holder.findViewById(R.id.rlFriend).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        holder.findViewById(R.id.rlNotes).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.lookNotes(mSubBean);
                }
            }
        });
        holder.findViewById(R.id.rlFeedback).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.feedbackError(mSubBean);
                }
            }
        });
        View viewLineTwo = holder.findViewById(R.id.viewLineTwo);
        RelativeLayout rlNotes = holder.findViewById(R.id.rlNotes);
        if (!mSelfBean.selftHasNotes) {
            viewLineTwo.setVisibility(View.GONE);
            rlNotes.setVisibility(View.GONE);
        }
        RelativeLayout rlFeedback = holder.findViewById(R.id.rlFeedback);
        // Feedback is also hidden in the cs_model_exam model, even when it is enabled.
        if (!mSelfBean.selfHasFeedBack || mSelfBean.model == BQQuestionTotalBean.ExamModel.cs_model_exam) {
            rlFeedback.setVisibility(View.GONE);
        }

        //填空题
        LinearLayout llNewWordsAnswer = holder.findViewById(R.id.llNewWordsAnswer);
        RecyclerView recyclerViewUserAnswer = holder.findViewById(R.id.recyclerViewUserAnswer);
        TextView tvRViewUserAnswerLabel = holder.findViewById(R.id.tvRViewUserAnswerLabel);

        llNewWordsAnswer.setVisibility(View.GONE);
        TextView tvMyOptionAnswerLabel = holder.findViewById(R.id.tvMyOptionAnswerLabel);
        TextView tvMyAnswer = holder.findViewById(R.id.tvMyAnswer);
        ImageView imgState = holder.findViewById(R.id.imgState);
        TextView tvRightAnswer = holder.findViewById(R.id.tvRigtAnswer);
        LinearLayout llSectionAnswer = holder.findViewById(R.id.llSectionAnswer);
        //填空题
        LinearLayout llWordsAnswer = holder.findViewById(R.id.llWordsAnswer);
        TextView tvMyAnswerLabel = holder.findViewById(R.id.tvMyAnswerLabel);
        tvMyAnswerLabel.setVisibility(View.VISIBLE);
        HtmlTextView tvWordsMyAnswer = holder.findViewById(R.id.tvWordsMyAnswer);
        ImageView imgWordsState = holder.findViewById(R.id.imgWordsState);
        HtmlTextView tvWordsRightAnswer = holder.findViewById(R.id.tvWordsRigtAnswer);
        // type_id 4 shows only the HTML right answer; the user's answer is rendered and then
        // hidden.
        if (mSubBean.type_id == 4) {
            llSectionAnswer.setVisibility(View.GONE);
            llWordsAnswer.setVisibility(View.VISIBLE);
            // The bean's map is replaced by the returned one, so later reads of brief_answer see
            // the whitespace-cleaned answers.
            mSubBean.brief_answer = QuestionOptionUtil.replaceWhiteSpace(mSubBean.brief_answer);
            imgWordsState.setVisibility(View.GONE);
            QuestionHtmlHttpImageGetter myAnswerImageGetter = new QuestionHtmlHttpImageGetter(tvWordsMyAnswer);
            String selfAnswer = QuestionOptionUtil.getSelfAnswer(mSubBean.brief_answer);
            String myAnswerHtml = RegularUtil.converHtmlStr(selfAnswer);
            tvWordsMyAnswer.setHtml(myAnswerHtml, myAnswerImageGetter);

            QuestionHtmlHttpImageGetter rightAnswerImageGetter = new QuestionHtmlHttpImageGetter(tvWordsRightAnswer);
            String rightAnswer = QuestionOptionUtil.getRightAnswer(mSubBean.topic_answer);
            String rightAnswerHtml = RegularUtil.converHtmlStr(rightAnswer);
            tvWordsRightAnswer.setHtml(rightAnswerHtml, rightAnswerImageGetter);

            tvWordsMyAnswer.setVisibility(View.GONE);
            tvMyAnswerLabel.setVisibility(View.GONE);
        } else if ((mData.contains(QUESTION_TYPE_WORDS) || mData.contains(QUESTION_TYPE_WTITE_SELECT))
                && mSubBean.showAnlyIsDoing != 1) {
            llSectionAnswer.setVisibility(View.GONE);
            llWordsAnswer.setVisibility(View.GONE);
            llNewWordsAnswer.setVisibility(View.VISIBLE);
            int space = DensityUtil.dp2px(mContext, 12);
            LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
            layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            recyclerViewUserAnswer.setLayoutManager(layoutManager);
            recyclerViewUserAnswer.setNestedScrollingEnabled(false);
            // The old decoration is removed before a new one is added, so repeated binds do not
            // stack the spacing.
            if (recyclerViewUserAnswer.getItemDecorationCount() > 0) {
                recyclerViewUserAnswer.removeItemDecorationAt(0);
            }
            recyclerViewUserAnswer.addItemDecoration(new SpacesItemDecoration(space, 0, true, true));
            AnswerResultAdapter myAdapter = new AnswerResultAdapter(mContext, mSubBean.topic_answer,
                    mSubBean.answer_img, false);
            recyclerViewUserAnswer.setAdapter(myAdapter);

            RecyclerView recyclerViewRightAnswer = holder.findViewById(R.id.recyclerViewRightAnswer);
            LinearLayoutManager rightLayoutManager = new LinearLayoutManager(mContext);
            rightLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            recyclerViewRightAnswer.setLayoutManager(rightLayoutManager);
            recyclerViewRightAnswer.setNestedScrollingEnabled(false);
            if (recyclerViewRightAnswer.getItemDecorationCount() > 0) {
                recyclerViewRightAnswer.removeItemDecorationAt(0);
            }
            recyclerViewRightAnswer.addItemDecoration(new SpacesItemDecoration(space, 0, true, false));
            AnswerResultAdapter rightAdapter = new AnswerResultAdapter(mContext, mSubBean.topic_answer, mSubBean.answer_img, true);
            recyclerViewRightAnswer.setAdapter(rightAdapter);
        } else if (mData.contains(QUESTION_TYPE_WORDS) || mData.contains(QUESTION_TYPE_WTITE_SELECT)) {
            llSectionAnswer.setVisibility(View.GONE);
            llWordsAnswer.setVisibility(View.VISIBLE);
            mSubBean.brief_answer = QuestionOptionUtil.replaceWhiteSpace(mSubBean.brief_answer);
            boolean result;
            // In report mode the server's verdict is used (isok for school merger, otherwise
            // user_status). Otherwise getWordsResult compares brief_answer with topic_answer
            // locally.
            if (mSelfBean.isReport) {
                if (mSelfBean.selfIsSchoolMerger) {
                    result = mSubBean.isok == 1;
                } else {
                    result = mSubBean.user_status == 1;
                }
            } else {
                result = QuestionOptionUtil.getWordsResult(mSubBean.brief_answer,
                        mSubBean.topic_answer);
            }
            if (result) {
                imgWordsState.setImageResource(R.mipmap.icon_bq_answer_right);
            } else {
                imgWordsState.setImageResource(R.mipmap.icon_sg_answer_error);
            }
            QuestionHtmlHttpImageGetter myAnswerImageGetter = new QuestionHtmlHttpImageGetter(tvWordsMyAnswer);
            String selfAnswer = QuestionOptionUtil.getSelfAnswer(mSubBean.brief_answer);
            String myAnswerHtml = RegularUtil.converHtmlStr(selfAnswer);
            tvWordsMyAnswer.setHtml(myAnswerHtml, myAnswerImageGetter);

            QuestionHtmlHttpImageGetter rightAnswerImageGetter = new QuestionHtmlHttpImageGetter(tvWordsRightAnswer);
            String rightAnswer = QuestionOptionUtil.getRightAnswer(mSubBean.topic_answer);
            String rightAnswerHtml = RegularUtil.converHtmlStr(rightAnswer);
            tvWordsRightAnswer.setHtml(rightAnswerHtml, rightAnswerImageGetter);

            // WORDS questions hide the user's HTML answer; WTITE_SELECT questions keep it.
            if (mData.contains(QUESTION_TYPE_WORDS)) {
                tvWordsMyAnswer.setVisibility(View.GONE);
                tvMyAnswerLabel.setVisibility(View.GONE);
            }
        } else {
            // Choice-style answer. Text comes from user_concat_answer and concat_answer when
            // present, otherwise from QuestionOptionUtil; type 7 uses the judge helpers instead.
            if (mSelfBean.isOneHomeWork) {
                llSectionAnswer.setVisibility(View.GONE);
            } else {
                llSectionAnswer.setVisibility(View.VISIBLE);
            }
            llWordsAnswer.setVisibility(View.GONE);
            String userAnswer = "";
            if (!TextUtils.isEmpty(mSubBean.user_concat_answer)) {
                userAnswer = mSubBean.user_concat_answer;
            } else {
                userAnswer = QuestionOptionUtil.getAnswerUserOption(mSubBean);
            }
            String concat_answer = "";

            if (!TextUtils.isEmpty(mSubBean.concat_answer)) {
                concat_answer = mSubBean.concat_answer;
            } else {
                concat_answer = QuestionOptionUtil.getAnswerRightOption(mSubBean);
            }
            if(mSubBean.type_id == 7){
                tvRightAnswer.setText(QuestionOptionUtil.getJudgeRightAnswer(mSubBean));
                tvMyAnswer.setText(QuestionOptionUtil.getJudgeAnser(mSubBean, mSubBean.user_answer));
            } else {
                tvRightAnswer.setText(concat_answer);
                tvMyAnswer.setText(userAnswer);
            }

            // The "not answered" text checks what is displayed, while the right/wrong check below
            // compares the strings computed above.
            if (TextUtils.isEmpty(tvMyAnswer.getText().toString())) {
                tvMyAnswer.setText("未作答");
            }
            if (!mSelfBean.isReport) {
                // Outside report mode, correctness is exact string equality. For example, "AB"
                // against "AB" is right and "BA" against "AB" is wrong, and an empty right answer
                // is always marked wrong.
                if (!TextUtils.isEmpty(concat_answer) && concat_answer.equals(userAnswer)) {
                    imgState.setImageResource(R.mipmap.icon_bq_answer_right);
                } else {
                    imgState.setImageResource(R.mipmap.icon_sg_answer_error);
                }
            } else {
                boolean result;
                if (mSelfBean.selfIsSchoolMerger) {
                    result = mSubBean.isok == 1;
                } else {
                    result = mSubBean.user_status == 1;
                }
                if (result) {
                    imgState.setImageResource(R.mipmap.icon_bq_answer_right);
                } else {
                    imgState.setImageResource(R.mipmap.icon_sg_answer_error);
                }
            }

        }

        // For non-auto-judged questions the right/wrong icons are hidden. The words area is also
        // hidden for write questions and type 5, and the choice area for HANDLE questions.
        if (!isAutoJudge()) {
            //非自动判分不显示对错
            imgState.setVisibility(View.INVISIBLE);
            imgWordsState.setVisibility(View.GONE);
            if (QuestionOptionUtil.isWriteQuestion(mSubBean) || mSubBean.type_id == 5) {
                llWordsAnswer.setVisibility(View.GONE);
            }
            if (mSubBean.type_id == TopicTypeEnum.HANDLE.type){
                llSectionAnswer.setVisibility(View.GONE);
            }
        } else {
            imgState.setVisibility(View.VISIBLE);
            imgWordsState.setVisibility(View.VISIBLE);
        }

        // These flags run last, so they hide the icons and the user-answer views even if the
        // auto-judge branch showed them.
        if (!mSelfBean.selfIsShowAnswerResult) {
            imgWordsState.setVisibility(View.GONE);
            imgState.setVisibility(View.GONE);
        }
        if (!mSelfBean.selfIsShowUserAnswer) {
            tvMyAnswer.setVisibility(View.GONE);
            tvMyAnswerLabel.setVisibility(View.GONE);
            tvMyOptionAnswerLabel.setVisibility(View.GONE);
            tvRViewUserAnswerLabel.setVisibility(View.GONE);
            recyclerViewUserAnswer.setVisibility(View.GONE);
        }
        //题目解析
        TextView tvAnlyLabel = holder.findViewById(R.id.tvAnlyLabel);
        HtmlTextView tvAnlyInfo = holder.findViewById(R.id.tvAnlyInfo);
        android.webkit.WebView webViewAnal = holder.findViewById(R.id.webViewAnal);
        if (!TextUtils.isEmpty(mSubBean.subanalysis)) {
            tvAnlyLabel.setVisibility(View.VISIBLE);
            tvAnlyInfo.setVisibility(View.GONE);
            webViewAnal.setVisibility(View.VISIBLE);
            QuestionOptionUtil.initQuestionWebview(mActivity, webViewAnal, mFlVideo, null, mSubBean.subanalysis, mSelfBean.getIsPreventionCheat());
        } else {
            tvAnlyLabel.setVisibility(View.GONE);
            tvAnlyInfo.setVisibility(View.GONE);
            webViewAnal.setVisibility(View.GONE);
        }

        //老师批注
        TextView tvTeacherComLabel = holder.findViewById(R.id.tvTeacherComLabel);
        TextView tvTeacherComText = holder.findViewById(R.id.tvTeacherComText);
        // The teacher comment comes from the constructor and is shown only when non-empty.
        if (!TextUtils.isEmpty(mTeacherComment)) {
            tvTeacherComLabel.setVisibility(View.VISIBLE);
            tvTeacherComText.setVisibility(View.VISIBLE);
            tvTeacherComText.setText(mTeacherComment);
        } else {
            tvTeacherComLabel.setVisibility(View.GONE);
            tvTeacherComText.setVisibility(View.GONE);
        }

        //正确答案解析
        TextView tvRightAnlyLabel = holder.findViewById(R.id.tvRightAnlyLabel);
        HtmlTextView tvRightAnlyInfo = holder.findViewById(R.id.tvRightAnlyInfo);
        android.webkit.WebView webViewRight = holder.findViewById(R.id.webViewRight);
        if ((QuestionOptionUtil.isWriteQuestion(mSubBean) || mSubBean.type_id == 5) && mSubBean.topic_answer != null
                && mSubBean.topic_answer.size() > 0 && !TextUtils.isEmpty(mSubBean.topic_answer.get(0).answer)) {
            tvRightAnlyInfo.setVisibility(View.GONE);
            webViewRight.setVisibility(View.VISIBLE);
            QuestionOptionUtil.initQuestionWebview(mActivity, webViewRight, mFlVideo, null, mSubBean.topic_answer.get(0).answer, mSelfBean.getIsPreventionCheat());
        } else {
            tvRightAnlyLabel.setVisibility(View.GONE);
            tvRightAnlyInfo.setVisibility(View.GONE);
            webViewRight.setVisibility(View.GONE);
        }

        final RecyclerView recyclerViewAsk = holder.findViewById(R.id.recyclerViewAsk);
        final TextView tvMoreAsk = holder.findViewById(R.id.tvMoreAsk);
        // Shows at most three asks; the real count is tracked separately so that the "more" link
        // appears when there are more than three.
        BQMyAskAdapter askAdapter = new BQMyAskAdapter(mContext, null, 2);
        recyclerViewAsk.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerViewAsk.setNestedScrollingEnabled(false);
        recyclerViewAsk.setAdapter(askAdapter);
        final LinearLayout llDefaultEmpty = holder.findViewById(R.id.llDefaultEmpty);
        final ImageView imgDefaultEmpty = holder.findViewById(R.id.imgDefaultEmpty);
        final TextView tvDefaultEmpty = holder.findViewById(R.id.tvDefaultEmpty);
        final TextView tvDefaultEmptyBtn = holder.findViewById(R.id.tvDefaultEmptyBtn);

        final LinearLayout llAskEdit = holder.findViewById(R.id.llAskEdit);
        final ImageView imgAsk = holder.findViewById(R.id.imgAsk);
        final TextView tvNum = holder.findViewById(R.id.tvNum);
        final EditText etQuestion = holder.findViewById(R.id.etQuestion);

        // Same tag pattern as the answer fields: the earlier watcher is removed before a new one
        // is added.
        if (etQuestion.getTag() != null && etQuestion.getTag() instanceof TextWatcher) {
            etQuestion.removeTextChangedListener((TextWatcher) etQuestion.getTag());
        }
        etQuestion.setFilters(new InputFilter[]{EditInputFilterUtil.limitLength(300),
                EditInputFilterUtil.limitEmoji(mContext)});
        final TextWatcher questionWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                String text = etQuestion.getText().toString();
                if (!TextUtils.isEmpty(text)) {
                    tvNum.setText(text.length() + "/300");
                } else {
                    tvNum.setText("0/300");
                }
            }
        };
        etQuestion.addTextChangedListener(questionWatcher);
        etQuestion.setTag(questionWatcher);
        final BQAskResult bqAskResult = new BQAskResult() {
            @Override
            public void askResult(BQAskTotalBean askTotalBean) {
                // mIsServer is updated on every response. is_server 0 clears the list and shows
                // the no-permission message. Otherwise, for example, five asks show the first
                // three, set the real count to 5 and reveal the "more" link.
                mIsServer = askTotalBean == null ? 0 : askTotalBean.is_server;
                if (askTotalBean != null && askTotalBean.is_server == 0) {
                    askAdapter.clear();
                    setEmptyDefault(1, VocationalEducationConfig.VE_NO_ASK_POWER, recyclerViewAsk,
                            llDefaultEmpty, imgDefaultEmpty, tvDefaultEmpty, tvDefaultEmptyBtn);
                } else {
                    if (askTotalBean != null && askTotalBean.list != null && askTotalBean.list.size() > 0) {
                        setEmptyDefault(0, null, recyclerViewAsk,
                                llDefaultEmpty, imgDefaultEmpty, tvDefaultEmpty, tvDefaultEmptyBtn);
                        if (askTotalBean.list.size() > 3) {
                            askAdapter.replaceAll(askTotalBean.list.subList(0, 3));
                        } else {
                            askAdapter.replaceAll(askTotalBean.list);
                        }
                        askAdapter.setReaclCount(askTotalBean.list.size());
                    } else {
                        askAdapter.clear();
                        setEmptyDefault(1, "暂无内容", recyclerViewAsk,
                                llDefaultEmpty, imgDefaultEmpty, tvDefaultEmpty, tvDefaultEmptyBtn);
                    }
                }
                if (askAdapter.getRealCount() > 3) {
                    tvMoreAsk.setVisibility(View.VISIBLE);
                } else {
                    tvMoreAsk.setVisibility(View.GONE);
                }
            }

            @Override
            public void noNet() {
                askAdapter.clear();
                askAdapter.setReaclCount(0);
                tvMoreAsk.setVisibility(View.GONE);
                setEmptyDefault(3, null, recyclerViewAsk,
                        llDefaultEmpty, imgDefaultEmpty, tvDefaultEmpty, tvDefaultEmptyBtn);
            }

            @Override
            public void error() {
                askAdapter.clear();
                askAdapter.setReaclCount(0);
                tvMoreAsk.setVisibility(View.GONE);
                setEmptyDefault(3, null, recyclerViewAsk,
                        llDefaultEmpty, imgDefaultEmpty, tvDefaultEmpty, tvDefaultEmptyBtn);
            }
        };
        // A successful submit resets the text and pictures, redraws the picker, returns to list
        // mode and reloads the asks.
        holder.findViewById(R.id.tvSubmit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.submitAsk(mSubBean, etQuestion.getText().toString(), imageList, new BQAskSubmitResult() {
                        @Override
                        public void success() {
                            etQuestion.setText("");
                            imageList.clear();
                            imageViewList.clear();
                            initImageSelect(flowLayout, 5, imageList, imageViewList, false, true, true);
                            llAskEdit.setVisibility(View.GONE);
                            imgAsk.setVisibility(View.VISIBLE);
                            if (mListener != null) {
                                mListener.getAskList(mSubBean.topic_id, bqAskResult);
                            }
                        }
                    });
                }
            }
        });
        // Cancel restores whichever of the list or the empty view matches the adapter's contents,
        // and the "more" link by the real count.
        holder.findViewById(R.id.tvCancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                llAskEdit.setVisibility(View.GONE);
                imgAsk.setVisibility(View.VISIBLE);
                if (askAdapter.getItemCount() < 1) {
                    llDefaultEmpty.setVisibility(View.VISIBLE);
                } else {
                    recyclerViewAsk.setVisibility(View.VISIBLE);
                }
                if (askAdapter.getRealCount() > 3) {
                    tvMoreAsk.setVisibility(View.VISIBLE);
                } else {
                    tvMoreAsk.setVisibility(View.GONE);
                }
            }
        });
        // The editor opens only when the last ask-list response gave is_server 1; the list, the
        // empty view and the "more" link are hidden while editing.
        imgAsk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mIsServer == 1) {
                    llDefaultEmpty.setVisibility(View.GONE);
                    recyclerViewAsk.setVisibility(View.GONE);

                    imgAsk.setVisibility(View.GONE);
                    llAskEdit.setVisibility(View.VISIBLE);
                    tvMoreAsk.setVisibility(View.GONE);
                } else {
                    ToastUtil.showLong(mContext, "没有提问权限");
                }
            }
        });
        tvDefaultEmptyBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.getAskList(mSubBean.topic_id, bqAskResult);
                }
            }
        });

        tvTypeAsk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                changeTypeState(tvTypeAsk, rlAsk, tvTypeVideo, rlVideo, tvTypeAnswer, llAnswer);
                if (mListener != null) {
                    //未设置数据满足条件取数据
                    if (askAdapter.getItemCount() < 1) {
                        mListener.getAskList(mSubBean.topic_id, bqAskResult);
                    }
                }
            }
        });

        askAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View itemView, int viewType, int position) {
                if (mListener != null) {
                    mListener.lookAskDetail(mSubBean.topic_id, askAdapter.getItem(position), bqAskResult);
                }
            }
        });
        tvMoreAsk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.lookMoreAsk(mSubBean.topic_id, bqAskResult);
                }
            }
        });
    }

    /**
     * For school merger, type_ids 1, 2, 3, 7, 8 and 9 count as auto-judged; for others the bean's
     * isauto flag decides, where 1 means yes. This drives whether right answers and right/wrong
     * icons are shown.
     */
    private boolean isAutoJudge() {
        if (mSelfBean.selfIsSchoolMerger) {
            if (mSubBean.type_id == 1 || mSubBean.type_id == 2 ||
                    mSubBean.type_id == 3 ||
                    mSubBean.type_id == 7 ||
                    mSubBean.type_id == 8 ||
                    mSubBean.type_id == 9) {
                return true;
            }
        } else {
            if (mSubBean.isauto == 1) {
                return true;
            }
        }
        return false;
    }

    /**
     * Arguments are (selected tab, its content, other tab, its content, third tab, its content).
     * The selected title gets white text on the selected background; the other two get the
     * title_one colour, no background, and their content hidden.
     */
    private void changeTypeState(TextView tvTitleOne, View contentView, TextView tvTitleTwo, View contentTwo,
                                 TextView tvTitleThree, View contentThree) {
        int colorTwo = mContext.getResources().getColor(R.color.title_one);
        tvTitleOne.setTextColor(mContext.getResources().getColor(R.color.white));
        tvTitleOne.setBackground(mContext.getResources().getDrawable(R.drawable.shape_bq_question_anly_select_bg));
        tvTitleTwo.setTextColor(colorTwo);
        tvTitleTwo.setBackground(null);
        contentTwo.setVisibility(View.GONE);

        tvTitleThree.setTextColor(colorTwo);
        tvTitleThree.setBackground(null);
        contentThree.setVisibility(View.GONE);

        contentView.setVisibility(View.VISIBLE);
    }

    /**
     * The content text is used only for code 1. Codes 2 and 3 use fixed string resources and show
     * the action button, and any code other than 0, 1 or 2 takes the error path.
     */
    private void setEmptyDefault(int type, String content, RecyclerView recyclerView,
                                 LinearLayout llEmptyContent, ImageView imgContent, TextView tvContent, TextView tvEmptyBtn) {
        if (type == 0) {
            recyclerView.setVisibility(View.VISIBLE);
            llEmptyContent.setVisibility(View.GONE);
        } else {
            recyclerView.setVisibility(View.GONE);
            llEmptyContent.setVisibility(View.VISIBLE);
            int imageId;
            if (type == 1) {
                imageId = R.mipmap.icon_bq_default_no_content;
                tvContent.setText(content);
                tvEmptyBtn.setText(mContext.getResources().getString(R.string.empty_no_news_button));
                tvEmptyBtn.setVisibility(View.GONE);
            } else if (type == 2) {
                imageId = R.mipmap.icon_bq_default_load_error;
                tvContent.setText(mContext.getResources().getString(R.string.empty_no_net_tip));
                tvEmptyBtn.setText(mContext.getResources().getString(R.string.empty_refresh));
                tvEmptyBtn.setVisibility(View.VISIBLE);
            } else {
                imageId = R.mipmap.icon_bq_default_load_exception;
                tvContent.setText(mContext.getResources().getString(R.string.empty_ask_error));
                tvEmptyBtn.setText(mContext.getResources().getString(R.string.empty_try_again));
                tvEmptyBtn.setVisibility(View.VISIBLE);
            }

            imgContent.setImageResource(imageId);
        }
    }

    /**
     * One choice-option row. A bind with the "selectSecion" payload only refreshes the state icon,
     * so the HTML is not parsed again. A full bind renders the option, reapplies any cached height
     * and, outside analysis mode, wires the tap to update user_answer. The row's height is then
     * measured once.
     */
    private void initSection(SuperViewHolder holder, final int layoutPosition, List<Object> payloads) {
        final BQQuestionTypeBean.BQTopicAnswerBean topicAnswerBean = mSubBean.topic_answer.get(layoutPosition - mSectionStart);
        final ImageView imgSectionState = holder.findViewById(R.id.imgSectionState);
        if (payloads != null && payloads.contains("selectSecion")) {
            updateSectionState(imgSectionState, topicAnswerBean);
        } else {
            final HtmlTextView tvSection = holder.findViewById(R.id.tvSection);
            // item_height caches the measured height, so a rebind keeps the row at least as tall
            // as it was measured before.
            if (topicAnswerBean.item_height > 0) {
                tvSection.setMinimumHeight(topicAnswerBean.item_height);
            }
            updateSectionState(imgSectionState, topicAnswerBean);
            QuestionHtmlHttpImageGetter qHIG = new QuestionHtmlHttpImageGetter(tvSection);
            tvSection.setHtml(RegularUtil.converHtmlStr(topicAnswerBean.ask), qHIG);
            tvSection.setMovementMethod(null);

            if (!isAnlyShow()) {
                View.OnClickListener onClickListener = new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String answerId = topicAnswerBean.answer_id;

                        // type_id 2 and 8 toggle options freely. Other types keep one answer:
                        // tapping the chosen option clears it and updates only this icon, while
                        // tapping another replaces the choice and refreshes the whole range so the
                        // previous icon is cleared.
                        if (mSubBean.type_id != 2 &&
                                mSubBean.type_id != 8) {
                            topicAnswerBean.item_height = tvSection.getHeight();
                            if (mSubBean.user_answer.contains(answerId)) {
                                mSubBean.user_answer.clear();
                                updateSectionState(imgSectionState, topicAnswerBean);
                            } else {
                                //只能答一个
                                mSubBean.user_answer.clear();
                                mSubBean.user_answer.add(answerId);
                                notifyItemRangeChanged(mSectionStart, mSectionSize, "selectSecion");
                            }
                        } else {
                            topicAnswerBean.item_height = tvSection.getHeight();
                            if (mSubBean.user_answer.contains(answerId)) {
                                mSubBean.user_answer.remove(answerId);
                            } else {
                                //能答多个
                                mSubBean.user_answer.add(answerId);
                            }
                            notifyItemRangeChanged(mSectionStart, mSectionSize, "selectSecion");
                        }
                        answerChange();
                    }
                };
                holder.itemView.setOnClickListener(onClickListener);
                // If the height is already known there is nothing to measure, so the bind stops
                // here.
                if (topicAnswerBean.item_height > 0) {
                    return;
                }
                int delayed = 0;
                // Asks containing "img" wait 250 ms before the height is captured; the layout
                // listener removes itself after its first call.
                if (!TextUtils.isEmpty(topicAnswerBean.ask) && topicAnswerBean.ask.contains("img")) {
                    delayed = 250;
                }
                WSKJApplication.postDelay(new Runnable() {
                    @Override
                    public void run() {
                        if (tvSection != null) {
                            tvSection.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                                @Override
                                public void onGlobalLayout() {
                                    tvSection.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                                    topicAnswerBean.item_height = tvSection.getHeight();
                                }
                            });
                        }
                    }
                }, delayed);
            }
        }
    }

    /**
     * Outside analysis mode the icon reflects membership in user_answer, with multi-select artwork
     * for type_id 2 and 8. In analysis mode the unselected icon is used regardless of the stored
     * answers.
     */
    private void updateSectionState(ImageView imgSectionState, BQQuestionTypeBean.BQTopicAnswerBean topicAnswerBean) {
        String answerId = topicAnswerBean.answer_id;
        if (!isAnlyShow()) {
            int imageId = R.mipmap.icon_bq_section_unselect;
            if (mSubBean.user_answer.contains(answerId)) {
                if (mSubBean.type_id == 2 ||
                        mSubBean.type_id == 8) {
                    imageId = R.mipmap.icon_bq_section_multi_select;
                } else {
                    imageId = R.mipmap.icon_bq_section_select;
                }
            } else {
                if (mSubBean.type_id == 2 ||
                        mSubBean.type_id == 8) {
                    imageId = R.mipmap.icon_bq_section_multi_unselect;
                }
            }
            imgSectionState.setImageResource(imageId);
        } else {
            int imageId = R.mipmap.icon_bq_section_unselect;
            if (mSubBean.type_id == 2 ||
                    mSubBean.type_id == 8) {
                imageId = R.mipmap.icon_bq_section_multi_unselect;
            }
            imgSectionState.setImageResource(imageId);
        }
    }

    /**
     * The title is rendered in the WebView. When HTML_OPTION is true, a QuestionBean holding the
     * options, the user's selections and flags is serialised to JSON and passed in too. show_way
     * is 1 and clickable is 0 in analysis mode. is_single is 1 for type_id 2 and 8.
     */
    private void initTitle(SuperViewHolder holder, int layoutPosition) {
        TextView tvType = holder.findViewById(R.id.tvType);
        FlexibleRichTextView tvTitle = holder.findViewById(R.id.tvTitle);
        RelativeLayout rlTitle = holder.findViewById(R.id.rlTitle);
        android.webkit.WebView webView = holder.findViewById(R.id.webView);
        LoadingView loadingView = holder.findViewById(R.id.loadingView);
        tvTitle.setVisibility(View.GONE);
        tvType.setVisibility(View.GONE);
        rlTitle.setVisibility(View.VISIBLE);
        String json = null;
        boolean isJson = false;
        if(mObjectMap.containsKey(QUESTION_TYPE_HTML_OPTION)){
           isJson =  (boolean) mObjectMap.get(QUESTION_TYPE_HTML_OPTION);
        }
        if (isJson) {
            QuestionBean questionBean = new QuestionBean();
            questionBean.show_way = isAnlyShow() ? 1 : 0;
            questionBean.is_single = mSubBean.type_id == 2 ||
                    mSubBean.type_id == 8 ? 1 : 0;
            // self_arr is the bean's own user_answer list, so the JSON carries the current
            // selections.
            questionBean.self_arr = mSubBean.user_answer;
            if (questionBean.self_arr == null) {
                questionBean.self_arr = new ArrayList<>();
            }
            questionBean.clickable = isAnlyShow() ? 0 : 1;
            if (mSubBean.topic_answer != null && mSubBean.topic_answer.size() > 0) {
                questionBean.options = new ArrayList<>();
                for (BQQuestionTypeBean.BQTopicAnswerBean answerBean : mSubBean.topic_answer) {
                    questionBean.options.add(new OptionBean(answerBean.answer_id, answerBean.ask, answerBean.answer));
                }
            }
            json = JSON.toJSONString(questionBean);
        }
        Log.e("---------", "---json--" + json);
        QuestionOptionUtil.initQuestionWebview(mActivity, webView, loadingView, mFlVideo, null, mSubBean.shorttag, QuestionOptionUtil.dealHtml(mSubBean.subinfo), json, mSubBean, mSelfBean.getIsPreventionCheat());
    }

    /**
     * Header row. The one-homework flow turns it into an invisible 12dp spacer. Otherwise it shows
     * the optional score and the collect toggle, and splits the "index/total" map value: for
     * example "3/20" shows "3" and "/20".
     */
    private void initIndex(int itemType, SuperViewHolder holder, final int layoutPosition) {
        if (mSelfBean.isOneHomeWork) {
            RelativeLayout rlTopIndex = holder.findViewById(R.id.rlTopIndex);
            rlTopIndex.getLayoutParams().height = DensityUtil.dp2px(mContext, 12);
            rlTopIndex.setVisibility(View.INVISIBLE);
        } else {
            TextView tvIndex = holder.findViewById(R.id.tvIndex);
            TextView tvTotal = holder.findViewById(R.id.tvTotal);
            final ImageView imgCollect = holder.findViewById(R.id.imgCollect);
            TextView tvScore = holder.findViewById(R.id.tvScore);
            if (mSelfBean.selfHasScore) {
                String score = mSubBean.score;
                tvScore.setText(TextUtils.isEmpty(score) ? "" : score);
                tvScore.setVisibility(View.VISIBLE);
            } else {
                tvScore.setVisibility(View.GONE);
            }

            if (!mSelfBean.selfHasCollect) {
                imgCollect.setVisibility(View.GONE);
            }
            if (mSubBean.status == 0) {
                imgCollect.setImageResource(R.mipmap.icon_bq_question_collect);
            } else {
                imgCollect.setImageResource(R.mipmap.icon_bq_question_collected);
            }

            if (mListener != null) {
                imgCollect.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // The status is flipped only after the listener reports success; status 0
                        // shows the not-collected icon.
                        mListener.questionCollect(mSubBean.topic_id, mSubBean.status, new BQAskSubmitResult() {
                            @Override
                            public void success() {
                                if (mSubBean.status == 0) {
                                    mSubBean.status = 1;
                                } else {
                                    mSubBean.status = 0;
                                }
                                if (mSubBean.status == 0) {
                                    imgCollect.setImageResource(R.mipmap.icon_bq_question_collect);
                                } else {
                                    imgCollect.setImageResource(R.mipmap.icon_bq_question_collected);
                                }
                            }
                        });
                    }
                });
            }

            // itemType is QUESTION_TYPE_INDEX here, so the lookup reads the header's "index/total"
            // string.
            String s = (String) mObjectMap.get(itemType);
            String[] split = s.split("/");
            tvIndex.setText(split[0]);
            tvTotal.setText("/" + split[1]);
        }
    }

    /**
     * Redraws an attachment strip from scratch. Pictures load as thumbnails, and other files show
     * their type icon. With isJustImage, tapping opens the browser over the whole list at the
     * tapped index; otherwise only pictures open, one at a time. Deletions and additions change
     * imageList in place, mark the bean changed and redraw.
     */
    private void initImageSelect(final FlowLayout flowLayout, final int maxCount, final List<String> imageList,
                                 final List<ImageView> imageViewList, final boolean isUpload, final boolean isEdit,
                                 final boolean isJustImage) {
        flowLayout.removeAllViews();
        imageViewList.clear();

        if (imageList.size() > 0) {
            for (int i = 0; i < imageList.size(); i++) {
                final int finalI1 = i;
                final String imageUrl = imageList.get(i);
                View view = LayoutInflater.from(mContext).inflate(R.layout.layout_image_select_item, null);
                flowLayout.addView(view);
                ImageView imgIcon = view.findViewById(R.id.imgIcon);
                int image = FileSkipUtil.getImageByType(imageUrl);
                boolean isImage = image == R.mipmap.icon_file_picture;
                if (isImage) {
                    GlideApp.with(mContext).load(imageList.get(i)).centerCrop().into(imgIcon);
                } else {
                    GlideApp.with(mContext).load(image).centerInside().into(imgIcon);
                }
                ImageView imgDel = view.findViewById(R.id.imgDel);
                if (isEdit) {
                    imgDel.setVisibility(View.VISIBLE);
                } else {
                    imgDel.setVisibility(View.GONE);
                }
                imgDel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Removal uses the index captured at draw time; the full redraw after each
                        // change keeps those indices in step.
                        imageList.remove(finalI1);
                        answerChange();
                        initImageSelect(flowLayout, maxCount, imageList, imageViewList, isUpload, isEdit, isJustImage);
                    }
                });
                imgIcon.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (isJustImage) {
                            ImageDisplayUtil.startBrowse(mContext, imageViewList, (ArrayList<String>) imageList, finalI1);
                        } else if (isImage) {
                            ArrayList<String> strings = new ArrayList<>();
                            strings.add(imageUrl);
                            List<ImageView> tappedImageViews = new ArrayList<>();
                            tappedImageViews.add(imageViewList.get(finalI1));
                            ImageDisplayUtil.startBrowse(mContext, tappedImageViews, strings, 0);
                        }
                    }
                });
                imageViewList.add(imgIcon);
            }
        }

        // The add tile asks only for the remaining room: for example, with maxCount 5 and two
        // items, 3 more are requested. takePicture is used for picture-only strips and
        // chooseAllFile for any file.
        if (imageList.size() < maxCount && isEdit) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.layout_image_select_item, null);
            flowLayout.addView(view);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mListener != null) {
                        if (isJustImage) {
                            mListener.takePicture(new BQTakePictureResult() {
                                @Override
                                public void getResult(List<String> images) {
                                    imageList.addAll(images);

                                    answerChange();
                                    initImageSelect(flowLayout, maxCount, imageList, imageViewList, isUpload, isEdit, isJustImage);
                                }
                            }, isUpload, maxCount - imageList.size(), mSubBean.topic_id, mSubBean.sub_id);
                        } else {
                            mListener.chooseAllFile(mSubBean.topic_id, mSubBean.sub_id, maxCount - imageList.size(),
                                    new BQTakePictureResult() {
                                        @Override
                                        public void getResult(List<String> images) {
                                            imageList.addAll(images);

                                            answerChange();
                                            initImageSelect(flowLayout, maxCount, imageList, imageViewList, isUpload, isEdit, isJustImage);
                                        }
                                    });

                        }

                    }
                }
            });
        }
    }

    /**
     * Attachment download row driven by ProfileInstanceBean's state. 0 means not downloaded and 1
     * means finished. Otherwise the profile bean decides: state 3 or error shows the error icon,
     * downloading shows a spinning ring, and any other state shows the pause icon. Tapping starts,
     * opens, or pauses and resumes the download.
     */
    private void initDownloadWord(SuperViewHolder holder, final int layoutPosition, Integer type) {
        ImageView imgType = holder.findViewById(R.id.imgType);
        TextView tvName = holder.findViewById(R.id.tvName);
        TextView tvSize = (TextView) holder.findViewById(R.id.tvSize);
        ImageView imgDownload = (ImageView) holder.findViewById(R.id.imgDownload);
        ImageView imgDownloading = (ImageView) holder.findViewById(R.id.imgDownloading);
        ImageView imgState = (ImageView) holder.findViewById(R.id.imgState);

        imgType.setImageResource(FileSkipUtil.getImageByType(mSubBean.audiofile));
        tvName.setText(mSubBean.audiofile_title);
        tvSize.setText(mSubBean.audiofile_size);

        ProfileInstanceBean profileInstanceBean = ProfileInstanceBean.getInstance();
        int downloadState = profileInstanceBean.profileDwonloadState(mSubBean.audiofile);
        int imageId = 0;
        int visibility = View.GONE;
        if (downloadState == 0) {//未下载
            imageId = R.mipmap.icon_file_download_gray;
        } else if (downloadState == 1) {//下载完成
            imageId = R.mipmap.icon_file_download_finish_gray;
        } else {
            ProfileListBean.ProfileBean profileBean = profileInstanceBean.getProfileBean(mSubBean.audiofile);
            if (downloadState == 3 || profileBean.download_state == ProfileListBean.DownloadState.error) {//下载异常
                imageId = R.mipmap.icon_file_download_error_gray;
            } else {
                boolean isDownload = ProfileInstanceBean.isDownloading(profileBean);
                if (isDownload) {//下载中
                    visibility = View.VISIBLE;
                    imageId = R.mipmap.icon_file_download_ring_gray;
                    // The rotation starts only when none is attached, so rebinding does not
                    // restart it.
                    if (imgDownload.getAnimation() == null) {
                        Animation animation = AnimationUtils.loadAnimation(mContext, R.anim.anim_circle_rotate);
                        animation.setInterpolator(new LinearInterpolator());
                        imgDownload.setAnimation(animation);
                        animation.start();
                    }
                } else {
                    //下载暂停的情况
                    imageId = R.mipmap.icon_file_download_pause_gray;
                }
            }
        }
        imgDownloading.setVisibility(visibility);
        imgDownload.setVisibility(visibility);
        if (visibility == View.GONE) {
            imgState.setImageResource(imageId);
            imgState.setVisibility(View.VISIBLE);
        } else {
            imgState.setVisibility(View.GONE);
        }
        ProgressBar progressBar = holder.findViewById(R.id.progressBar);
        int progress = 0;
        int sizeVisibility = View.GONE;
        if (downloadState != 0 && profileInstanceBean.getProfileSizeLong(mSubBean.audiofile) > 0) {
            long profileDownloadSize = profileInstanceBean.getProfileDownloadSize(mSubBean.audiofile);
            long profileSize = profileInstanceBean.getProfileSizeLong(mSubBean.audiofile);
            if(profileSize != 0) {
                // The percentage is computed in long before the cast. For example, 2500000 of
                // 10000000 bytes gives 25.
                progress = (int) (100 * profileDownloadSize / profileSize);
            }
            tvSize.setText(FileSkipUtil.formetFileSize(profileDownloadSize));
            sizeVisibility = View.VISIBLE;
        } else if (!TextUtils.isEmpty(mSubBean.audiofile_size)) {
            tvSize.setText(mSubBean.audiofile_size);
            sizeVisibility = View.VISIBLE;
        }
        tvSize.setVisibility(sizeVisibility);
        progressBar.setProgress(progress);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The state is read again at tap time. After pause or resume this holder is
                // rebound directly rather than through the adapter.
                int downloadState = profileInstanceBean.profileDwonloadState(mSubBean.audiofile);
                if (downloadState == 0) {//未下载
                    FileSkipUtil.addDownload(mContext, profileInstanceBean, mSubBean.getProfileBean());
                } else if (downloadState == 1) {//下载完成
                    FileSkipUtil.oppenProfile(mActivity, profileInstanceBean, layoutPosition, profileInstanceBean.getProfileBean(mSubBean.audiofile));
                } else {//暂停或继续下载
                    FileSkipUtil.pauseOrStartDownload(profileInstanceBean.getProfileBean(mSubBean.audiofile), profileInstanceBean);
                    initDownloadWord(holder, layoutPosition, type);
                }
            }
        });
    }

    /**
     * Marks the sub-question as changed; every edit path in the adapter calls this after writing
     * the bean.
     */
    private void answerChange() {
        mSubBean.is_topic_save = TopicSaveStateEnum.save.type;
    }

    /**
     * Implemented by the host to drive audio for a bean. Results come back through the given
     * PlayMusicResult.
     */
    public interface PlayMusicListener {
        void startPlay(BQQuestionTypeBean.AudioBean subBean, PlayMusicResult playMusicResult);

        void stopPlay(BQQuestionTypeBean.AudioBean subBean, PlayMusicResult playMusicResult);

        void seekToPlay(BQQuestionTypeBean.AudioBean subBean, long time, PlayMusicResult playMusicResult);

        void seekToProgressPlay(BQQuestionTypeBean.AudioBean subBean, int progress, PlayMusicResult playMusicResult);

        void pause();
    }

    /**
     * Outcome of a video-list request: the list, or a no-network or error signal.
     */
    public interface BQVideoResult {
        void videoResult(BQVideoTotalBean videoTotalBean);

        void noNet();

        void error();
    }

    /**
     * Outcome of an ask-list request. initAnly treats is_server 0 as no permission to ask.
     */
    public interface BQAskResult {
        void askResult(BQAskTotalBean askTotalBean);

        void noNet();

        void error();
    }

    public interface BQAskSubmitResult {
        void success();
    }

    public interface BQChooseFileResult {
        void chooseFile(String filePath, String fileName);
    }

    /**
     * Times are in milliseconds, since initMp3 divides them by 1000 for the seek bar. playState
     * values 2 and 3 are treated as playing.
     */
    public interface PlayMusicResult {
        void updateCurrent(long time);

        void setDuration(long time, long current);

        void playState(int state);

        void finishPlay();
    }
}
