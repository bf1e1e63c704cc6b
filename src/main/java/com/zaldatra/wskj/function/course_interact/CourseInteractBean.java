/*
 * Holds one interactive component of a course video, the learner's in-progress answers to it, and
 * the grading of those answers. There are three kinds of exercise. Grouping uses group and
 * groupsub with selfList and selfSelected. A task compares selfKey with mkeys. A topic question is
 * graded by type_id. The request class fills these fields from a server response.
 * CourseInteractTotalView.setData clears the answer fields and two of the show flags before the
 * components are displayed.
 */
package com.zaldatra.wskj.function.course_interact;

import android.graphics.Color;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CourseInteractBean {
    public String id;//组件id
    public String course_id;//隶属课程id
    public String file_id;//隶属的视频id
    public String title;//组件标题
    public String downloadDataPath; // 存放本地图片的路径
    public long vlengths;
    public int para54_id;
    public int sortid;
    public int isshow;
    public int stylecounts;

    /**
     * Keyed by integer; InteractOneListener only keeps a fetched component when this map is
     * non-null and non-empty.
     */
    public Map<Integer, StyleBean> style;

    public List<GroupBean> group;

    public List<GroupSubBean> groupsub;

    public TaskBean task;
    public List<TaskSubBean> tasksubs;

    public TopicBean topic;

    public static class StyleBean{
        public String vi_id;
        public String color;
        public String bgcolor;
        public String bgimg;

        /**
         * Accepts only the seven-character "#RRGGBB" form, so "#FF0000" gives red while null,
         * "#F00", "red" or the nine-character "#AARRGGBB" give white; a parse failure is swallowed
         * and white is returned.
         */
        public int getTextColor(){
            int reuslt = Color.WHITE;
            if(!TextUtils.isEmpty(color) && color.startsWith("#") && color.length() == 7){
                try {
                    reuslt = Color.parseColor(color);
                } catch (Exception e){
                    e.getMessage();
                }
            }
            return reuslt;
        }
    }

    public static class GroupBean{
        public String group_id;
        public String img;

        public List<String> imgs;

        /**
         * Created empty in the constructor so that setData can clear it without a null check.
         */
        public List<Integer> selfList;

        public GroupBean(){
            selfList = new ArrayList<>();
        }
    }

    public static class GroupSubBean{
        public String vi_id;
        public String group_id;
        public String gs_img;
        public String img;
        public boolean selfSelected;//用户自己选中的
    }

    public static class TaskBean{
        public String vi_id;
        public String task;
        public String img;
        public String tipimg;

        public String selfKey; // 用户选中的answer的key

        public String mkeys;

        /**
         * Plain string equality, so "2" matches "2" but not "2,3"; an empty selection is never
         * right, even when mkeys is empty.
         */
        public boolean answerIsRight(){
            return !TextUtils.isEmpty(selfKey) && selfKey.equals(mkeys);
        }

        /**
         * setData stores "" here, which this check treats as not yet answered.
         */
        public boolean hasDone(){
            return !TextUtils.isEmpty(selfKey);
        }
    }

    public static class TaskSubBean{
        public String vi_id;
        public String img;
        public int next_vi_id;
    }

    public static class TopicBean{
        public String info;

        public String analysis;//问题答对or答错的解

        public List<TopicOptionBean> list;
        public int type_id; // 1、7:单选, 2:多选, 3:填空

        /**
         * Holds the answer_id values chosen for a choice question; unlike selfAnswerMap it is not
         * created in the constructor and may be null.
         */
        public List<String> selectAnsewerList;

        /**
         * Fill-in answers keyed by answer_id, compared against TopicOptionBean.answer.
         */
        public Map<String, String> selfAnswerMap;

        public TopicBean(){
            selfAnswerMap = new HashMap<>();
        }

        /**
         * Done if any choice is selected or any fill-in value is non-empty; a map whose values are
         * all empty counts as not done.
         */
        public boolean hasDone(){
            boolean result = (selectAnsewerList != null && selectAnsewerList.size() > 0);
            if(!result && selfAnswerMap != null && selfAnswerMap.size() > 0){
                Collection<String> list = selfAnswerMap.values();
                for(String one : list){
                    if(!TextUtils.isEmpty(one)) {
                        result = true;
                        break;
                    }
                }
            }
            return result;
        }

        /**
         * Types 1 and 7 need exactly one selection whose option has answer "1". Type 2 fails as
         * soon as a correct option is missing, then requires as many selections as correct
         * options: correct {A,C} with {A,C} gives 2 == 2, true, but {A,B,C} gives 2 != 3, false.
         * Type 3 needs one non-empty, exactly equal entry per option. Any other type_id is false,
         * and list must be non-null once a branch reaches it.
         */
        public boolean answerIsRight(){
            boolean result = false;
            if(type_id == 1 || type_id == 7){
                if(selectAnsewerList != null && selectAnsewerList.size() == 1){
                    for(TopicOptionBean one : list){
                        if(selectAnsewerList.get(0).equals(one.answer_id)){
                            if("1".equals(one.answer)){
                                result = true;
                            }
                            break;
                        }
                    }
                }
            } else if(type_id == 2){
                if(selectAnsewerList != null && selectAnsewerList.size() > 0){
                    int rightCount = 0;
                    for(TopicOptionBean one : list){
                        if("1".equals(one.answer)){
                            rightCount ++;
                            if(!selectAnsewerList.contains(one.answer_id)){
                                return false;
                            }
                        }
                    }

                    if(rightCount == selectAnsewerList.size()){
                        result = true;
                    }
                }
            } else if(type_id == 3){
                // containsKey still rejects a map of the right size that holds a stray key in
                // place of a real answer_id.
                if(selfAnswerMap.size() == list.size()){
                    result = true;
                    for (TopicOptionBean one : list){
                        if(!selfAnswerMap.containsKey(one.answer_id) || TextUtils.isEmpty(selfAnswerMap.get(one.answer_id)) ||
                                !selfAnswerMap.get(one.answer_id).equals(one.answer)){
                            result = false;
                            break;
                        }
                    }
                }
            }
            return result;
        }

    }

    public static class TopicOptionBean{
        public String vi_id;
        public String info;
        public int sortid;

        public String ask;

        public int type_id;
        public String answer_id;
        public String answer;//选择题中"1"表示正确选项, 填空题为正确答案
        public String askend;
    }

    /**
     * setData resets showQuestionAnly and showDragAnswer to 0 but leaves showTaskAnswer unchanged.
     */
    public int showQuestionAnly;
    public int showDragAnswer;
    public int showTaskAnswer;
}
