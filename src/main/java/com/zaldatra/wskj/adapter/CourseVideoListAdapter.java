/*
 * Feeds an ExpandableListView whose groups are chapters and whose children are lessons, in one of
 * two modes set at construction. Mode 0 plays lessons and offers an exercise button, and mode 1
 * lets the user tick lessons for download. Each lesson's download state is worked out when its row
 * is bound, by matching its avid against the vid of the entries in mDownloadInfoList, which the
 * setters refresh. Binding the current lesson's row also records its group and child positions,
 * and getNextLesson steps on from those positions. User actions go out through VideoListListner.
 */
package com.zaldatra.wskj.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zaldatra.wskj.R;
import com.aliyun.player.alivcplayerexpand.util.download.AliyunDownloadMediaInfo;
import com.zaldatra.wskj.bean.CourseVideoBean;
import com.zaldatra.wskj.util.toast.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class CourseVideoListAdapter extends BaseExpandableListAdapter {

    private Context mContext;
    private List<CourseVideoBean.ChapterBean> mDatas;
    private CourseVideoBean.LessonBean mCurrentLesson;
    private VideoListListner mListener;
    /**
     * Positions of the current lesson, written by getChildView when that row is drawn; both start
     * at 0, so until the current row is bound getNextLesson works from the first lesson of the
     * first chapter.
     */
    private int mCurrentGPos;
    private int mCurrentCPos;
    private int mType=0;//0是普通列表模式，1是下载模式
    private ArrayList<AliyunDownloadMediaInfo> mDownloadInfoList=new ArrayList<>();
    /**
     * Lessons ticked for download; it is created only in mode 1, so it stays null otherwise and
     * getDownloadSelect then returns null.
     */
    private List<CourseVideoBean.LessonBean> mSelectList;


    public CourseVideoListAdapter(Context mContext, List<CourseVideoBean.ChapterBean> datas, int type, VideoListListner listener) {
        this(mContext,datas,type,null,listener);
    }

    public CourseVideoListAdapter(Context mContext, List<CourseVideoBean.ChapterBean> datas, int type, CourseVideoBean.LessonBean currentLesson, VideoListListner listener) {
        this.mContext = mContext;
        this.mDatas = datas;
        this.mType = type;
        this.mCurrentLesson = currentLesson;
        this.mListener = listener;
        if(type==1){
            mSelectList=new ArrayList<>();
        }
    }

    public void replaceList(List<CourseVideoBean.ChapterBean> datas){
        this.mDatas=datas;
        notifyDataSetChanged();
    }

    //设置本地下载列表
    public void setDownloadInfoList(List<AliyunDownloadMediaInfo> downloadInfoList) {
        mDownloadInfoList.clear();
        if(downloadInfoList!=null){
            mDownloadInfoList.addAll(downloadInfoList);
        }
        notifyDataSetChanged();
    }

    public void addDownloadinfo(AliyunDownloadMediaInfo info){
        mDownloadInfoList.add(info);
        notifyDataSetChanged();
    }

    /**
     * Stores the new current lesson and rebinds the rows. It then returns the index of the first
     * chapter containing a lesson with the same lesson_id, or -1 for a null lesson or no match.
     */
    public int setCurrentLesson(CourseVideoBean.LessonBean currentLesson) {
        if(currentLesson==null){
            return -1;
        }
        this.mCurrentLesson = currentLesson;
        notifyDataSetChanged();

        if(mDatas!=null&&mDatas.size()>0){
            for (int i = 0; i < mDatas.size(); i++) {
                CourseVideoBean.ChapterBean chapterBean = mDatas.get(i);
                if(chapterBean.lessons!=null&&chapterBean.lessons.size()>0){
                    for (int j = 0; j < chapterBean.lessons.size(); j++) {
                        if(chapterBean.lessons.get(j).lesson_id==currentLesson.lesson_id){
                            return i;
                        }
                    }
                }
            }
        }

        return -1;
    }

    //获取下一集
    public CourseVideoBean.LessonBean getNextLesson(){
        // Returns null when the stored positions are negative or the chapter index is past the
        // end, which can happen once replaceList supplies fewer chapters.
        if(mCurrentGPos<0||mCurrentCPos<0
                ||getGroupCount()<=mCurrentGPos){
            return null;
        }

        int childrenCount = getChildrenCount(mCurrentGPos);
        // Example: at chapter 0, lesson 2, in a chapter of 3 lessons, 3 > 3 fails, so the result
        // is lesson 0 of chapter 1 if that chapter has lessons; an empty next chapter yields null
        // rather than being skipped.
        if (childrenCount>(mCurrentCPos+1)){
            return (CourseVideoBean.LessonBean) getChild(mCurrentGPos,mCurrentCPos+1);
        } else if(getGroupCount()>(mCurrentGPos+1)&&getChildrenCount(mCurrentGPos+1)>0){
            return (CourseVideoBean.LessonBean) getChild(mCurrentGPos+1,0);
        }else{
            return null;
        }
    }

    public void updateDownloadState(AliyunDownloadMediaInfo info, List<AliyunDownloadMediaInfo> downloadList) {
        // Only a finished download (progress 100) triggers a refresh, replacing the whole local
        // list with downloadList; progress updates before that cause no rebinding.
        if(info!=null&&info.getProgress()==100){
            if(mDownloadInfoList!=null&&mDatas!=null){
                mDownloadInfoList.clear();
                if(downloadList!=null){
                    mDownloadInfoList.addAll(downloadList);
                }
                notifyDataSetChanged();
            }
        }
    }

    public List<CourseVideoBean.LessonBean> getDownloadSelect() {
        return mSelectList;
    }

    @Override
    public int getGroupCount() {
        return mDatas==null? 0 :mDatas.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // A chapter with null lessons counts as having none, so it is shown without children.
        return mDatas.get(groupPosition).lessons==null?0:mDatas.get(groupPosition).lessons.size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return mDatas.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return mDatas.get(groupPosition).lessons.get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        // A new row is inflated on every call instead of reusing convertView; the arrow image
        // follows isExpanded.
        convertView= LayoutInflater.from(mContext).inflate(R.layout.layout_course_video_list_group_item,null);
        TextView tvTitle=convertView.findViewById(R.id.tvTitle);
        tvTitle.setText(mDatas.get(groupPosition).chapter);
        ImageView imgArrow=convertView.findViewById(R.id.imgArrow);
        if(isExpanded){
            imgArrow.setImageResource(R.mipmap.icon_arrow_down);
        }else{
            imgArrow.setImageResource(R.mipmap.icon_arrow_right);
        }

        return convertView;
    }

    @Override
    public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        convertView= LayoutInflater.from(mContext).inflate(R.layout.layout_course_video_list_child_item,null);
        final CourseVideoBean.LessonBean lessonBean = mDatas.get(groupPosition).lessons.get(childPosition);
        TextView tvLocal=convertView.findViewById(R.id.tvLocal);
        // The computed state is also written onto the lesson bean, so its isLocal value is
        // refreshed each time the row is drawn.
        final int isLocal = isLocal(lessonBean);
        lessonBean.isLocal = isLocal;
        if(isLocal==0){
            tvLocal.setVisibility(View.GONE);
        }else{
            if(isLocal==1){
                tvLocal.setText("本地");
            }else{
                tvLocal.setText("下载中");
            }
            tvLocal.setVisibility(View.VISIBLE);
        }

        TextView tvTitle=convertView.findViewById(R.id.tvTitle);
        tvTitle.setText(lessonBean.lesson);
        int colorId;
        // The current lesson gets one title colour and records its positions; lessons with
        // studytime above 0 get another, and the rest use title_one.
        if(mCurrentLesson!=null&&mCurrentLesson.lesson_id==lessonBean.lesson_id){
            colorId= R.color.color_eg_tab_default;
            mCurrentGPos =groupPosition;
            mCurrentCPos =childPosition;
        }else{
            if(lessonBean.studytime>0){
                colorId= R.color.color_edit_hint;
            }else {
                colorId= R.color.title_one;
            }
        }

        tvTitle.setTextColor(mContext.getResources().getColor(colorId));

        TextView tvMakeWork=convertView.findViewById(R.id.tvMakeWork);
        final ImageView imgSelect=convertView.findViewById(R.id.imgSelect);
        if(mType==0){
            imgSelect.setVisibility(View.GONE);
            if(lessonBean.tcounts>0){
                tvMakeWork.setVisibility(View.VISIBLE);
            }else {
                tvMakeWork.setVisibility(View.GONE);
            }
        }else{
            imgSelect.setVisibility(View.VISIBLE);
            tvMakeWork.setVisibility(View.GONE);
            // In download mode only lessons with no local entry can be ticked; downloaded or
            // downloading lessons get the no-select icon.
            if(isLocal==0){
                if(mSelectList.contains(lessonBean)){
                    imgSelect.setImageResource(R.mipmap.icon_oval_select);
                }else {
                    imgSelect.setImageResource(R.mipmap.icon_oval_unselect);
                }
            }else{
                imgSelect.setImageResource(R.mipmap.icon_oval_no_slect);
            }
        }
        View viewLine=convertView.findViewById(R.id.viewLine);
        // The divider shows only under the last lesson of a chapter.
        if(childPosition==getChildrenCount(groupPosition)-1){
            viewLine.setVisibility(View.VISIBLE);
        }else{
            viewLine.setVisibility(View.GONE);
        }


        // Without a listener no clicks are wired, so neither the rows nor the exercise button
        // respond.
        if(mListener!=null){
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(mType==0) {
                        mListener.playVideo(groupPosition, childPosition, mDatas.get(groupPosition).lessons.get(childPosition));
                    }else {
                        // isLocal is captured at bind time, so a row that was local when drawn
                        // ignores taps until it is rebound.
                        if(isLocal!=0){
                            return;
                        }
                        // A lesson without an avid cannot be matched to a download and only raises
                        // a toast. Otherwise the tick icon is changed in place without rebinding,
                        // and the listener hears whether anything is still selected.
                        if(TextUtils.isEmpty(lessonBean.avid)){
                            ToastUtil.showLong(mContext,"视频正在上传中,请耐心等待！");
                        }else {
                            // contains and remove compare with the bean's equals, so selection
                            // follows whatever equality LessonBean defines.
                            if(mSelectList.contains(lessonBean)){
                                mSelectList.remove(lessonBean);
                                imgSelect.setImageResource(R.mipmap.icon_oval_unselect);
                            }else{
                                mSelectList.add(lessonBean);
                                imgSelect.setImageResource(R.mipmap.icon_oval_select);
                            }
                            mListener.selectDownload(mSelectList.size()>0);
                        }
                    }


                }
            });

            tvMakeWork.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mListener.skiMakeWork(groupPosition,childPosition,lessonBean);
                }
            });

        }


        return convertView;
    }

    /**
     * 0 :未下载
     * 1 :下载完成
     * 2 : 下载中
     */
    private int isLocal(CourseVideoBean.LessonBean lessonBean) {
        // Only the first entry whose vid equals avid decides the result: Complete, or Start with
        // progress 100, counts as downloaded, and any other status counts as in progress. No match
        // or an empty list gives 0.
        if(mDownloadInfoList.size()<1){
            return 0;
        }
        for (AliyunDownloadMediaInfo info:mDownloadInfoList) {
            if(info.getVid().equals(lessonBean.avid)){
                AliyunDownloadMediaInfo.Status status = info.getStatus();
                if ((status == AliyunDownloadMediaInfo.Status.Start && info.getProgress()==100)||status == AliyunDownloadMediaInfo.Status.Complete){
                    return 1;
                }else {
                    return 2;
                }
            }

        }

        return 0;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    /**
     * playVideo fires on row taps in mode 0, skiMakeWork fires from the exercise button, and
     * selectDownload fires after each tick change in mode 1.
     */
    public interface VideoListListner{
        void playVideo(int groupPosition,int childPosition,CourseVideoBean.LessonBean lessonBean);
        void skiMakeWork(int groupPosition,int childPosition,CourseVideoBean.LessonBean lessonBean);
        void selectDownload(boolean hasSelect);
    }

}
