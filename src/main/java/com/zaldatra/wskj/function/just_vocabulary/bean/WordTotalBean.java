/*
 * Serializable model for a word-practice payload: paging flags, word lists, homework info, and
 * extra fields the app fills in for self-test screens. WordBean holds one word with pronunciation
 * and example sentences, and getRealySentences lines up the word's slash-separated tag with its
 * sentences before dropping ones with no English text.
 */
package com.zaldatra.wskj.function.just_vocabulary.bean;

import android.text.TextUtils;

import com.zaldatra.wskj.brushquestions.bean.BQHomeTotalBean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * @describe  单词抽象实体类
 */
public class WordTotalBean implements Serializable{

    public int page;
    public int is_last;
    public List<WordBean> words;
    public List<WordBean> list;
    public HomeworkSubBean homeworksub;

    public String days_id; //暂存数据查看结果页

    public String chaptersub_id; //章节id,系统练习查看统计时使用
    public String chapter_id; //章节id,

    //自定页面
    public Map<String, String> selfMap;//暂存要用到的id
    public BQHomeTotalBean.BQHomeAdvBean advs;
    public boolean selfHasResviewBtn;
    public boolean selfHasResultPage;
    public int skipToPos; //自测的时候使用
    public String selfTitle;

    public static class HomeworkSubBean implements Serializable{
        public String hwsub_id;
        public String title;
        public int    topiccounts;
        public String chaptersub_id;
        public String craetetime;
        public String updatetime;
        public String startdate;
        public String stopdate;
        public String hw_id; //作业id
    }

    public static class WordBean implements Serializable {
        public String words_id;
        public String book_id;
        public String chapter_id;
        public String chaptersub_id;
        public String words;
        public String alphabet_en;
        public String sound_en;
        public String alphabet_am;
        public String sound_am;
        public String tag;
        public String meaning;
        public List<SentenceBean> sentences;
        public String wordtag;

        /**
         * Builds a new list on each call but writes tags into the shared SentenceBean objects. The
         * i-th tag goes to the i-th sentence by original position, counting sentences that are
         * later filtered out. Example: tag "n/v" with three sentences sets the first two tags to
         * "n" and "v" and leaves the third's tag as it was. A null sentences list yields an empty
         * list.
         */
        public List<SentenceBean> getRealySentences(){
            List<SentenceBean> sentenceBeans = new ArrayList<>();
            if(sentences!=null){
                String[] tags = null;
                if(!TextUtils.isEmpty(tag)){
                    // A tag without a slash becomes a one-element array, so the loop below handles
                    // both cases alike.
                    if(tag.contains("/")){
                        tags = tag.split("/");
                    }else{
                        tags = new String[]{tag};
                    }
                }
                for (int i = 0; i <sentences.size() ; i++) {
                    SentenceBean sentenceBean = sentences.get(i);
                    // Fewer tags than sentences is allowed; the extra sentences keep their own
                    // tag.
                    if(tags!=null&&tags.length>i){
                        sentenceBean.tag = tags[i];
                    }
                    if(!TextUtils.isEmpty(sentenceBean.en)){ //显示时过滤
                        sentenceBeans.add(sentenceBean);
                    }

                }
            }
            return sentenceBeans;
        }

    }

    public static class SentenceBean implements Serializable{
        public String words_id;
        public String craetetime;
        public String updatetime;
        public String en;
        public String cn;
        public String sound;
        public String tag;
    }
}
