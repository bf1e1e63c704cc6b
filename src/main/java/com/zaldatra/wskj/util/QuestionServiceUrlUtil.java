/*
 * Chooses question-bank API paths by a stored flag. Every getter reads the "question_type_free"
 * preference on each call through isFreeQuestion. It returns the "Free" variant when the flag is
 * true and the regular path otherwise. Changing the stored flag therefore switches all later
 * requests at once.
 */
package com.zaldatra.wskj.util;

public class QuestionServiceUrlUtil {

    /**
     * 是否免费题库，免费-true、首页-false
     */
    public static boolean isFreeQuestion(){
        return SPUtil.getShareBooleanData("question_type_free");
    }

    /**
     * Unlike the other getters, the two paths here share no common name: "/getItemBank" when free,
     * "/getTopicIndex" otherwise.
     */
    public static String getQuestionBankURL(){
        if (isFreeQuestion()){
            return "/getItemBank";
        }else {
            return "/getTopicIndex";
        }
    }

    public static String getChapterListURL(){
        if (isFreeQuestion()){
            return "/getFreeChapters";
        }else {
            return "/getChapters";
        }
    }

    public static String getSpecialsURL(){
        if (isFreeQuestion()){
            return "/getFreeSpecials";
        }else {
            return "/getSpecials";
        }
    }

    public static String getTrueTopicsURL(){
        if (isFreeQuestion()){
            return "/getFreeTrueTopics";
        }else {
            return "/getTrueTopics";
        }
    }

    public static String getSimulationsURL(){
        if (isFreeQuestion()){
            return "/getFreeSimulations";
        }else {
            return "/getSimulations";
        }
    }

    public static String getSpecialTopicsURL(){
        if (isFreeQuestion()){
            return "/getFreeSpecialTopics";
        }else {
            return "/getSpecialTopics";
        }
    }

}
