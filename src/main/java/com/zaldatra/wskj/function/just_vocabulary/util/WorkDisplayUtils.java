/*
 * Opens the vocabulary detail screen and hands it the word data through a sticky EventBus event
 * instead of intent extras. All overloads funnel into the nine-argument
 * skipToWordDisplayFroResult, which wraps the words, display type and optional plan, day and word
 * ids in a WordMessageEvent. It posts the event before calling VocabularyActivity.skipToCurrent.
 * Because a sticky event stays available to subscribers that register later, the activity can
 * still receive it after it starts. The overloads without a caller pass a null activity and a null
 * fragment with reqCode -1, and the shorter ones pass null ids.
 */
package com.zaldatra.wskj.function.just_vocabulary.util;

import android.content.Context;

import com.zaldatra.wskj.activity.BaseActivity;
import com.zaldatra.wskj.fragment.BaseFragment;
import com.zaldatra.wskj.function.just_vocabulary.activity.VocabularyActivity;
import com.zaldatra.wskj.function.just_vocabulary.bean.WordMessageEvent;
import com.zaldatra.wskj.function.just_vocabulary.bean.WordTotalBean;

import org.greenrobot.eventbus.EventBus;

public class WorkDisplayUtils {
    /**
     * Request code that callers can pass as reqCode when they want a result back from the detail
     * screen.
     */
    public final static int REQUEST_CODE_WORD_DETAIL = 100;

    /**
     * 跳转单词详情界面
     *
     * @param type    显影 复习   还是 背诵
     */
    public static void skipToWordDisplay(Context context, WordTotalBean wordTotalBean, WordMessageEvent.Type type, String planId, String daysId, String wordId) {
        // Passes no activity or fragment and reqCode -1, while still forwarding the plan, day and
        // word ids.
        skipToWordDisplayFroResult(context, null, null, -1, wordTotalBean, type, planId, daysId, wordId);
    }

    /**
     * 跳转单词详情界面
     *
     * @param type    显影 复习   还是 背诵
     */
    public static void skipToWordDisplay(Context context, WordTotalBean wordTotalBean, WordMessageEvent.Type type) {
        // Null is used for the caller, and reqCode is -1, and every id is null, so only the words
        // and type reach the event.
        skipToWordDisplayFroResult(context, null, null, -1, wordTotalBean, type);
    }

    /**
     * 跳转单词详情界面 需要返回值
     *
     * @param type    显影 复习   还是 背诵
     */
    public static void skipToWordDisplayFroResult(Context context, BaseActivity baseAct, BaseFragment baseFragment,
                                                  int reqCode, WordTotalBean wordTotalBean, WordMessageEvent.Type type) {
        skipToWordDisplayFroResult(context, baseAct, baseFragment, reqCode, wordTotalBean, type, null, null, null);
    }

    /**
     * 跳转单词详情界面
     *
     * @param baseFragment 与 baseAct 选其一
     * @param reqCode      reqCode
     * @param type         显影 复习   还是 背诵
     */
    public static void skipToWordDisplayFroResult(Context context, BaseActivity baseAct, BaseFragment baseFragment,
                                                  int reqCode, WordTotalBean wordTotalBean, WordMessageEvent.Type type, String planId, String daysId, String wordId) {
        WordMessageEvent wordMessageEvent = new WordMessageEvent(wordTotalBean, type, planId, daysId, wordId);
        // The post must come before the launch so the event is already stored when the new screen
        // subscribes.
        EventBus.getDefault().postSticky(wordMessageEvent);
        VocabularyActivity.skipToCurrent(context, baseAct, baseFragment, reqCode);
    }
}
