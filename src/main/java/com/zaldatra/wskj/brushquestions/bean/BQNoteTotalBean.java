/*
 * Note lists plus a single detail note and share content. BQNoteBean extends the question bean and
 * adds note fields. Its accessors prefer the note-specific value and fall back to the question's
 * own title or info, or to the creation time. getCourseNoteBean copies part of a note into the
 * cloud-course NoteBean.
 */
package com.zaldatra.wskj.brushquestions.bean;

import android.text.TextUtils;

import com.zaldatra.wskj.brushquestions.request.BQArticleDetailBean;
import com.zaldatra.wskj.cloud_course.bean.CCCourseNoteTotalBean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class BQNoteTotalBean {

    /**
     * page : 2
     * list : [{"cat_id":"1","cat_name":"技术经济","content_id":"157","code":"BFSP-002;4","course":"测试公共课分类","course_id":"256","id":"56","kind":"","kind_id":"0","lesson":"测试视频37","lesson_id":"1875","subtitle":"","title":"题干字段(备注标题)","topic":"程137","topic_id":"137","type":"","typenm":"判断题","updatetime":"0000-00-00 00:00:00","user_id":"344","isshow":"0","info":"内容字段(笔记内容)","vsuit_id":"C-F37b597abcf164d21b0557349b22da4f8","video_id":"37","avid":"A42ecda6d3e9d4267908b245b03137282","allsortid":"0"}]
     */

    public int page;
    /**
     * list and topic_list hold the same bean type.
     */
    public List<BQNoteBean> list;
    public List<BQNoteBean> topic_list;
    public BQNoteBean detail;//笔记详情
    public BQArticleDetailBean.BQArticleShareBean share;

    /**
     * Inherits info, the question stem, and the audio fields from the question bean hierarchy.
     */
    public static class BQNoteBean extends BQQuestionTypeBean.BQQuestionBean implements Serializable {

        /******************** 新接口 ******************/
        public List<CCCourseNoteTotalBean.ImageBean> imgs;
        public int isshow;//是否 前台显示: 1 -显示，2-隐藏,3-删除
        public String note_info;
        public String note_title;
        public String user_img;
        public String title;
        public String user_nick;
        public String createtime;
        public List<String> note_img;
        public String updatetime;
        public String lesson_id;
        public String vsuit_id;
        public String avid;
        public String lesson;
        public String video_id;
        public int note_id;
        public int note_status;

        /**
         * 获取备注标题  笔记标题 note_title 空的时候用 title
         */
        public String getTitle() {
            // TextUtils.isEmpty treats null and "" alike: note_title "" with title "Q1" gives
            // "Q1". When both are empty, title is returned as it is, possibly null.
            if (!TextUtils.isEmpty(note_title)) return note_title;
            return title;
        }

        /**
         * 获取备注内容
         */
        public String getContent() {
            //如果有笔记内容  用笔记内容
            //如果没有  题干内容 info
            return !TextUtils.isEmpty(note_info) ? note_info : info;
        }

        /**
         * Returns null, not an empty list, when both image sources are null or empty.
         */
        public List<String> getImageList() {
            if (this.note_img != null && note_img.size() > 0) {
                // note_img wins and is returned as the same list object, so a caller that changes
                // it changes the bean.
                return this.note_img;

            } else if (this.imgs != null && this.imgs.size() > 0) {
                // Otherwise a new list is built from each imgs entry's img string, keeping their
                // order.
                List<String> list = new ArrayList<>();
                for (CCCourseNoteTotalBean.ImageBean img : this.imgs) {
                    list.add(img.img);
                }
                return list;
            }
            return null;
        }

        /**
         * 获取最新时间
         *
         * @return 若更新笔记后返回更新时间，否则返回创建时间
         */
        public String getTime() {

            // updatetime is used only when non-empty; otherwise createtime is returned, which may
            // itself be null.
            if (!TextUtils.isEmpty(updatetime)) return updatetime;
            return createtime;
        }

        /**
         * Copies info and title directly rather than through getContent and getTitle, so note_info
         * and note_title are not carried over. imgs is the same list object, not copied.
         */
        public CCCourseNoteTotalBean.NoteBean getCourseNoteBean() {
            CCCourseNoteTotalBean.NoteBean noteBean = new CCCourseNoteTotalBean.NoteBean();
            noteBean.imgs = imgs;
            // Converts the int id to text by concatenation: 12 becomes "12", and an unset id
            // becomes "0".
            noteBean.note_id = note_id + "";
            noteBean.info = info;
            noteBean.title = title;
            noteBean.updatetime = updatetime;
            noteBean.lesson_id = lesson_id;
            noteBean.vsuit_id = vsuit_id;
            return noteBean;
        }
    }
}
