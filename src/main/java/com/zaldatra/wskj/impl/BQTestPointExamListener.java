/*
 * Callback interface with sixteen methods. Eight of them take a result type nested in
 * BQTestPointExamQuestionAdapter, and two take a BQTakePictureResult, so the implementer can
 * report back to the caller through the object it is handed. The remaining six receive only plain
 * values or beans, or nothing at all.
 */
package com.zaldatra.wskj.impl;

import com.zaldatra.wskj.brushquestions.adapter.BQTestPointExamQuestionAdapter;
import com.zaldatra.wskj.brushquestions.bean.BQAskTotalBean;
import com.zaldatra.wskj.brushquestions.bean.BQQuestionTypeBean;

import java.util.List;

public interface BQTestPointExamListener {
    void questionCollect(int type, int position, BQTestPointExamQuestionAdapter.BQAskSubmitResult bqResult);

    /**
     * Takes the topic, the typed text and the image list in one call, plus the callback the
     * implementer reports the outcome through.
     */
    void submitAsk(BQQuestionTypeBean.BQTopicSubBean bqTopicSubBean, String text, List<String> imgPaths, BQTestPointExamQuestionAdapter.BQAskSubmitResult bqResult);

    void getAskList(int position, BQTestPointExamQuestionAdapter.BQAskResult bqAskResult);

    void chooseFile(int type, int position, BQTestPointExamQuestionAdapter.BQChooseFileResult bqChooseFileResult);

    void getVideoList(int position, int type, BQTestPointExamQuestionAdapter.BQVideoResult bqVideoResult);

    /**
     * Takes both a path string and the video bean, along with the type and position that identify
     * the item, and the callback used to return results.
     */
    void playVideo(String videoPath, BQQuestionTypeBean.BQVideoBean video, int type, int position, BQTestPointExamQuestionAdapter.BQVideoResult bqVideoResult);

    void submitQuestion();

    void lookAskDetail(int type, BQAskTotalBean.BQAskBean mAskBean, BQTestPointExamQuestionAdapter.BQAskResult askResult);

    void lookMoreAsk(int type, BQTestPointExamQuestionAdapter.BQAskResult askResult);

    void lookNotes(BQQuestionTypeBean.BQTopicSubBean topic);

    void chooseQustionChange(boolean isNotLast);

    void deleteFile();

    void feedbackError(BQQuestionTypeBean.BQTopicSubBean topic);

    void muitipleScroll();

    /**
     * Takes BQTakePictureResult rather than an adapter callback, so the selected files come back
     * as a plain string list.
     */
    void takePicture(BQTakePictureResult result, boolean multiple, int selectNum, int chooseType, int type);

    void chooseAllFile(int selectNum, int chooseType, int type, BQTakePictureResult result);
}
