/*
 * Saves a paper's answers to a per-paper text file under the app's external files directory and
 * writes them back into question data when the paper is loaded again. The saved data is a set of
 * nested maps: question type id as text, then a question key, then a sub-question key of the form
 * "sub_id_type_id", and finally an answer bean holding the image field and either comma-joined
 * list answers or the brief answer. savePaperTopicAnswer builds a new structure and overwrites the
 * file. saveTopicAnswer and saveTopicSubAnswer read the file, merge one entry into it and write it
 * back. Every save sets the captured sub-question's is_topic_save flag to doNotSave, and the
 * incremental saves check that flag to skip unchanged work. Gson writes the JSON and fastjson
 * reads it back.
 */
package com.zaldatra.wskj.util;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.zaldatra.wskj.bean.PaperTopicSaveTotalBean;
import com.zaldatra.wskj.brushquestions.bean.BQQuestionTotalBean;
import com.zaldatra.wskj.brushquestions.bean.BQQuestionTypeBean;
import com.zaldatra.wskj.enums.TopicSaveStateEnum;

import java.io.File;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

public class PaperTopicCacheUtils {

    /**
     * 当前试卷的所有作答
     *
     * @param context          上下文
     * @param paperID          试卷id
     * @param questionTotalBean 试卷总数据
     */
    public static void savePaperTopicAnswer(Context context, String paperID, BQQuestionTotalBean questionTotalBean) {
        // An empty paper id has no cache file, so nothing is written.
        if (TextUtils.isEmpty(paperID))
            return;
        // A new structure is built instead of loading the file, so the final write replaces
        // everything saved for this paper. A null or empty paper still writes an empty map.
        PaperTopicSaveTotalBean paperTopicSaveTotalBean = new PaperTopicSaveTotalBean();
        paperTopicSaveTotalBean.paperSubMap = new HashMap<>();

        // 题型
        if (questionTotalBean != null && questionTotalBean.topic_list != null && questionTotalBean.topic_list.size() > 0) {
            for (BQQuestionTypeBean typeBean : questionTotalBean.topic_list) {
                // 每一个题型下面的问题
                Map<String, PaperTopicSaveTotalBean.TopicBean> topicMap = new HashMap<>();
                if (typeBean != null && typeBean.list != null && typeBean.list.size() > 0) {
                    for (BQQuestionTypeBean.BQQuestionBean questionBean : typeBean.list) {
                        // 每一道题
                        if (questionBean == null)
                            continue;
                        PaperTopicSaveTotalBean.TopicBean topicBean = new PaperTopicSaveTotalBean.TopicBean();
                        topicBean.subMap = new HashMap<>();
                        topicBean.is_sign = questionBean.is_sign;
                        // Question key example: topic_id 15 and type_id 3 give "15_3".
                        // handlePaperTopicAnswer builds the same key to find the entry again.
                        String topicKey = questionBean.topic_id + "_" + questionBean.type_id;
                        if (questionBean != null && questionBean.topic_sub != null && questionBean.topic_sub.size() > 0) {
                            for (BQQuestionTypeBean.BQTopicSubBean topicSubBean : questionBean.topic_sub) {
                                // 小题
                                if (topicSubBean != null) {
                                    PaperTopicSaveTotalBean.AnswerBean answerBean = new PaperTopicSaveTotalBean.AnswerBean();
                                    answerBean.answer_img = topicSubBean.answer_img;
                                    // Sub-questions with type ids 1, 2, 7 and 8 hold user_answer
                                    // as a list, which is stored as one comma-joined string. For
                                    // example, ["A","C"] is stored as "A,C", and the restore step
                                    // splits it on the same comma. Every other type stores
                                    // brief_answer as it is.
                                    if (topicSubBean.type_id == 1 || topicSubBean.type_id == 2 || topicSubBean.type_id == 7 || topicSubBean.type_id == 8) {
                                        // 列表作答，以逗号拼接保存
                                        if (topicSubBean.user_answer != null) {
                                            answerBean.user_answer = String.join(",", topicSubBean.user_answer);
                                        }
                                    } else {
                                        // 其他题型保存 brief_answer
                                        if (topicSubBean.brief_answer != null) {
                                            answerBean.user_answer = topicSubBean.brief_answer;
                                        }
                                    }
                                    // Sub key example: sub_id 4 with type_id 1 gives "4_1". If two
                                    // sub-questions in one question share a key, the later put
                                    // overwrites the earlier one and only its answer is kept.
                                    String topicSubKey = topicSubBean.sub_id + "_" + topicSubBean.type_id;
                                    topicBean.subMap.put(topicSubKey, answerBean);
                                    // Marks the sub-question as captured, so saveTopicAnswer and
                                    // saveTopicSubAnswer skip it until something sets the flag
                                    // back to save.
                                    topicSubBean.is_topic_save = TopicSaveStateEnum.doNotSave.type;
                                }
                            }
                        }

                        topicMap.put(topicKey, topicBean);
                    }
                }
                // Type maps are keyed by String.valueOf(type_id), which is the form the restore
                // loop looks up. A type with no questions still gets an empty map.
                paperTopicSaveTotalBean.paperSubMap.put(String.valueOf(typeBean.type_id), topicMap);
            }
        }

        // Overwrites the paper's cache file with the structure built above.
        savePaperTopicSaveTotalBean(context, paperID, paperTopicSaveTotalBean);
    }

    /**
     * 保存当前问题的所有作答
     *
     * @param context                上下文
     * @param paperID                试卷id
     * @param topicTypeKey           题型key
     * @param questionBean           问题数据
     */
    public static void saveTopicAnswer(Context context, String paperID, String topicTypeKey, BQQuestionTypeBean.BQQuestionBean questionBean) {
        // Needs both a question and a paper id, because without either there is nothing to key the
        // write by.
        if (questionBean == null || TextUtils.isEmpty(paperID))
            return;

        // 判断当前问题是否包含没有保存的作答
        boolean isSave = false;
        // Writes only when at least one sub-question is still flagged save. If none is flagged,
        // the file is neither read nor written.
        if (questionBean.topic_sub != null && questionBean.topic_sub.size() > 0) {
            for (BQQuestionTypeBean.BQTopicSubBean topicSubBean : questionBean.topic_sub) {
                if (topicSubBean.is_topic_save == TopicSaveStateEnum.save.type) {
                    isSave = true;
                    break;
                }
            }
        }

        if (!isSave)
            return;

        // Loads the existing cache so other questions' answers survive the write. A missing or
        // unparsable file gives null, and the method starts from an empty structure.
        PaperTopicSaveTotalBean paperTopicSaveTotalBean = getPaperTopicSaveTotalBean(context, paperID);
        if (paperTopicSaveTotalBean == null) {
            paperTopicSaveTotalBean = new PaperTopicSaveTotalBean();
        }
        if (paperTopicSaveTotalBean.paperSubMap == null) {
            paperTopicSaveTotalBean.paperSubMap = new HashMap<>();
        }

        // 每一道题
        PaperTopicSaveTotalBean.TopicBean questionSaveBean = new PaperTopicSaveTotalBean.TopicBean();
        questionSaveBean.subMap = new HashMap<>();
        questionSaveBean.is_sign = questionBean.is_sign;
        String topicKey = questionBean.topic_id + "_" + questionBean.type_id;
        if (questionBean != null && questionBean.topic_sub != null && questionBean.topic_sub.size() > 0) {
            for (BQQuestionTypeBean.BQTopicSubBean topicSubBean : questionBean.topic_sub) {
                // 小题
                if (topicSubBean != null) {
                    PaperTopicSaveTotalBean.AnswerBean answerBean = new PaperTopicSaveTotalBean.AnswerBean();
                    answerBean.answer_img = topicSubBean.answer_img;
                    if (topicSubBean.type_id == 1 || topicSubBean.type_id == 2 || topicSubBean.type_id == 7 || topicSubBean.type_id == 8) {
                        // 列表作答，以逗号拼接保存
                        if (topicSubBean.user_answer != null) {
                            answerBean.user_answer = String.join(",", topicSubBean.user_answer);
                        }
                    } else {
                        // 其他题型保存 brief_answer
                        if (topicSubBean.brief_answer != null) {
                            answerBean.user_answer = topicSubBean.brief_answer;
                        }
                    }
                    String topicSubKey = topicSubBean.sub_id + "_" + topicSubBean.type_id;
                    questionSaveBean.subMap.put(topicSubKey, answerBean);
                    // Every non-null sub-question is reset here, including those that were not
                    // flagged save.
                    topicSubBean.is_topic_save = TopicSaveStateEnum.doNotSave.type;
                }
            }
        }

        // 每一个题型下面的问题
        Map<String, PaperTopicSaveTotalBean.TopicBean> topicMap = null;
        // topicTypeKey comes from the caller. The restore step finds the entry only if the key
        // equals String.valueOf of the type's type_id.
        if (paperTopicSaveTotalBean.paperSubMap.containsKey(topicTypeKey)) {
            topicMap = paperTopicSaveTotalBean.paperSubMap.get(topicTypeKey);
        }
        if (topicMap == null) {
            topicMap = new HashMap<>();
        }
        // Replaces any earlier entry for this question key and keeps the other questions of the
        // same type.
        topicMap.put(topicKey, questionSaveBean);
        paperTopicSaveTotalBean.paperSubMap.put(topicTypeKey, topicMap);

        savePaperTopicSaveTotalBean(context, paperID, paperTopicSaveTotalBean);
    }

    /**
     * 保存当前小题作答的所有作答
     *
     * @param context                上下文
     * @param paperID                试卷id
     * @param topicTypeKey           题型key
     * @param topicID                问题id
     * @param is_sign                是否标记
     * @param topicSubBean           小题
     */
    public static void saveTopicSubAnswer(Context context, String paperID, String topicTypeKey, String topicID, int is_sign, BQQuestionTypeBean.BQTopicSubBean topicSubBean) {
        // A sub-question already flagged doNotSave has nothing new to write, so the
        // read-modify-write is skipped.
        if (TextUtils.isEmpty(paperID) || topicSubBean == null || topicSubBean.is_topic_save == TopicSaveStateEnum.doNotSave.type)
            return;

        // Loads the current cache, or starts empty when the file is missing or cannot be parsed.
        PaperTopicSaveTotalBean paperTopicSaveTotalBean = getPaperTopicSaveTotalBean(context, paperID);
        if (paperTopicSaveTotalBean == null) {
            paperTopicSaveTotalBean = new PaperTopicSaveTotalBean();
        }
        if (paperTopicSaveTotalBean.paperSubMap == null) {
            paperTopicSaveTotalBean.paperSubMap = new HashMap<>();
        }

        // 每一个题型下面的问题
        Map<String, PaperTopicSaveTotalBean.TopicBean> topicMap = null;
        if (paperTopicSaveTotalBean.paperSubMap.containsKey(topicTypeKey)) {
            topicMap = paperTopicSaveTotalBean.paperSubMap.get(topicTypeKey);
        }
        if (topicMap == null) {
            topicMap = new HashMap<>();
        }

        // 每一道题
        PaperTopicSaveTotalBean.TopicBean questionSaveBean = null;
        // topicID is used as the map key exactly as passed. handlePaperTopicAnswer looks questions
        // up by topic_id + "_" + type_id, so the entry is found on restore only when topicID has
        // that form.
        if (topicMap.containsKey(topicID)) {
            questionSaveBean = topicMap.get(topicID);
        }
        if (questionSaveBean == null) {
            questionSaveBean = new PaperTopicSaveTotalBean.TopicBean();
        }

        if (questionSaveBean.subMap == null) {
            questionSaveBean.subMap = new HashMap<>();
        }
        // The question's mark state is overwritten with the value the caller passes, even when an
        // entry already existed.
        questionSaveBean.is_sign = is_sign;

        PaperTopicSaveTotalBean.AnswerBean answerBean = new PaperTopicSaveTotalBean.AnswerBean();
        answerBean.answer_img = topicSubBean.answer_img;
        if (topicSubBean.type_id == 1 || topicSubBean.type_id == 2 || topicSubBean.type_id == 7 || topicSubBean.type_id == 8) {
            // 列表作答，以逗号拼接保存
            if (topicSubBean.user_answer != null) {
                answerBean.user_answer = String.join(",", topicSubBean.user_answer);
            }
        } else {
            // 其他题型保存 brief_answer
            if (topicSubBean.brief_answer != null) {
                answerBean.user_answer = topicSubBean.brief_answer;
            }
        }
        String topicSubKey = topicSubBean.sub_id + "_" + topicSubBean.type_id;
        // Only this sub-question's entry is replaced, and the other answers already saved for the
        // question are kept.
        questionSaveBean.subMap.put(topicSubKey, answerBean);

        topicMap.put(topicID, questionSaveBean);

        paperTopicSaveTotalBean.paperSubMap.put(topicTypeKey, topicMap);

        savePaperTopicSaveTotalBean(context, paperID, paperTopicSaveTotalBean);

        // The flag is cleared after the file write, so the next call for this sub-question returns
        // early until its flag is set to save again.
        topicSubBean.is_topic_save = TopicSaveStateEnum.doNotSave.type;
    }

    /**
     * 将本地缓存的作答填回当前试卷数据
     *
     * @param context                上下文
     * @param paperID                试卷id
     * @param questionTotalBean      试卷总数据
     * @return 填入作答后的试卷数据
     */
    public static BQQuestionTotalBean handlePaperTopicAnswer(Context context, String paperID, BQQuestionTotalBean questionTotalBean) {
        // The file is read before the id check, but an empty id makes the read return null, so the
        // early return below still applies.
        PaperTopicSaveTotalBean saveBean = getPaperTopicSaveTotalBean(context, paperID);

        // With no saved answers or no question types, the paper is returned unchanged.
        if (TextUtils.isEmpty(paperID) || saveBean == null || saveBean.paperSubMap == null || saveBean.paperSubMap.size() < 1 || questionTotalBean == null || questionTotalBean.topic_list == null || questionTotalBean.topic_list.size() <= 0)
            return questionTotalBean;

        // 题型
        for (BQQuestionTypeBean typeBean : questionTotalBean.topic_list) {
            // 每一个题型下面的问题
            Map<String, PaperTopicSaveTotalBean.TopicBean> topicMap = null;
            String topicTypeKey = String.valueOf(typeBean.type_id);
            if (saveBean.paperSubMap != null && saveBean.paperSubMap.containsKey(topicTypeKey)) {
                topicMap = saveBean.paperSubMap.get(topicTypeKey);
            }
            // A type with no saved entry or no questions keeps its loaded data.
            if (topicMap == null || topicMap.size() < 1 || typeBean == null || typeBean.list == null || typeBean.list.size() <= 0)
                continue;
            for (BQQuestionTypeBean.BQQuestionBean questionBean : typeBean.list) {
                // 每一道题
                if (questionBean == null)
                    continue;
                String topicKey = questionBean.topic_id + "_" + questionBean.type_id;
                // Questions with no saved entry keep their loaded answers.
                if (!topicMap.containsKey(topicKey) || topicMap.get(topicKey) == null)
                    continue;
                PaperTopicSaveTotalBean.TopicBean questionSaveBean = topicMap.get(topicKey);
                if (questionBean != null && questionBean.topic_sub != null && questionBean.topic_sub.size() > 0) {
                    for (BQQuestionTypeBean.BQTopicSubBean topicSubBean : questionBean.topic_sub) {
                        // 小题
                        if (topicSubBean == null || QuestionOptionUtil.initChildSection(topicSubBean) == 1)
                            continue;
                        String topicSubKey = topicSubBean.sub_id + "_" + topicSubBean.type_id;
                        if (questionSaveBean.subMap == null || !questionSaveBean.subMap.containsKey(topicSubKey) || questionSaveBean.subMap.get(topicSubKey) == null)
                            continue;
                        PaperTopicSaveTotalBean.AnswerBean answerBean = questionSaveBean.subMap.get(topicSubKey);
                        // The saved image always replaces the loaded one, even when the saved
                        // value is null.
                        topicSubBean.answer_img = answerBean.answer_img;
                        if (answerBean.user_answer != null) {
                            if (topicSubBean.type_id == 1 || topicSubBean.type_id == 2 || topicSubBean.type_id == 7 || topicSubBean.type_id == 8) {
                                // 逗号拼接的作答还原为列表
                                if (answerBean.user_answer instanceof String) {
                                    String result = String.valueOf(answerBean.user_answer);
                                    if (!TextUtils.isEmpty(result)) {
                                        String[] resultTemp = String.valueOf(answerBean.user_answer).split(",");
                                        topicSubBean.user_answer = Arrays.asList(resultTemp);
                                    }
                                }
                            } else {
                                // 其他题型还原 brief_answer
                                if (answerBean.user_answer instanceof Map) {
                                    topicSubBean.brief_answer = (Map<String, String>) answerBean.user_answer;
                                }
                            }
                        }
                    }
                }
            }
        }

        // The input object is filled in place and then returned.
        return questionTotalBean;
    }

    /**
     * 根据 id 本地获取作答缓存文件
     *
     * @param context 上下文
     * @param id      试卷id
     */
    public static PaperTopicSaveTotalBean getPaperTopicSaveTotalBean(Context context, String id) {
        // Returns null when the id is empty, the file is empty or missing, or parsing fails.
        if (TextUtils.isEmpty(id))
            return null;

        PaperTopicSaveTotalBean bean = null;
        String json = FileUtil.getDataByPath(getPaperSavePath(context, id));
        if (!TextUtils.isEmpty(json)) {
            //解析
            try {
                bean = JSONObject.parseObject(json, PaperTopicSaveTotalBean.class);
            } catch (Exception e) {
                // A parse error is printed and swallowed, so callers see null and start over with
                // an empty structure.
                e.printStackTrace();
            }
        }
        return bean;
    }

    /**
     * 本地保存试卷作答缓存
     *
     * @param context             上下文
     * @param id                     试卷id
     * @param topicSaveTotalBean 保存参数
     */
    public static void savePaperTopicSaveTotalBean(Context context, String id, PaperTopicSaveTotalBean topicSaveTotalBean) {
        if (topicSaveTotalBean == null || TextUtils.isEmpty(id))
            return;
        Gson gson = new Gson();
        // Gson writes the JSON, and getPaperTopicSaveTotalBean reads it back with fastjson into
        // the same bean class.
        String json = gson.toJson(topicSaveTotalBean);
        FileUtil.saveData(getPaperSavePath(context, id), json);
    }

    /**
     * 本地删除试卷作答缓存
     *
     * @param context             上下文
     * @param id                     试卷id
     */
    public static void deletePaperTopicSaveTotalBean(Context context, String id) {
        if (TextUtils.isEmpty(id))
            return;
        // Removes the paper's cache file, so the next load restores nothing.
        FileUtil.deleteFile(getPaperSavePath(context, id));
    }

    /**
     * 根据 id 本地获取保存试卷路径
     *
     * @param context 上下文
     * @param id      试卷id
     * @return 缓存文件路径，id 为空时返回空字符串
     */
    public static String getPaperSavePath(Context context, String id) {
        if (TextUtils.isEmpty(id))
            return "";
        // The PaperCache folder is created on first use. For example, id "1001" maps to
        // PaperCache/1001.txt inside the external files directory.
        String path = context.getExternalFilesDir("") + File.separator + "PaperCache";

        File file = new File(path);
        if (!file.exists()) {
            file.mkdirs();
        }
        return path + File.separator + id + ".txt";
    }

    /**
     * 根据 id 本地获取 PaperTransfer 目录下的文件路径
     *
     * @param context 上下文
     * @param id      试卷id
     * @return 文件路径，id 为空时返回空字符串
     */
    public static String getPaperTransferSavePath(Context context, String id) {
        if (TextUtils.isEmpty(id))
            return "";
        // Same layout as getPaperSavePath, but under a PaperTransfer folder; no method in this
        // class calls it.
        String path = context.getExternalFilesDir("") + File.separator + "PaperTransfer";

        File file = new File(path);
        if (!file.exists()) {
            file.mkdirs();
        }
        return path + File.separator + id + ".txt";
    }
}
