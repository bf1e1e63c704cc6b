/*
 * Holds one download entry as a plain mutable bean: the player-side values (vid, quality, format,
 * progress, rate, save path, status, error, and the VidSts or VidAuth source), plus the course
 * placement and three free string fields. Nothing here validates fields or links them to each
 * other. Callers fill the fields through setters and read them back. Identity comes from equals
 * and hashCode, which both use the same five fields. Instances can therefore key hash sets and
 * maps, but only while those five fields stay unchanged.
 */
package com.aliyun.player.alivcplayerexpand.util.download;

import com.aliyun.player.bean.ErrorCode;
import com.aliyun.player.source.VidAuth;
import com.aliyun.player.source.VidSts;

/**
 * 一条下载记录：一个视频的一个清晰度。除播放器下载信息外，还带有课程信息
 * （课时、章节、分组、排序）以及三个保留字段。
 */
public class AliyunDownloadMediaInfo {

    /**
     * 下载状态
     */
    public enum Status {
        Idle, Prepare, Wait, Start, Stop, Complete, Error, Delete, File
    }

    private String mVid;
    private String mQuality;
    private String mFormat;
    private String mTitle;
    private String mCoverUrl;
    private long mDuration;
    private long mSize;
    private int mProgress;
    private int mFileProgress;
    private long mDownloadRate;
    private String mSavePath;
    private int mQualityIndex;
    private boolean mIsEncripted;
    /**
     * A new record starts at Idle, so getStatus returns null only if setStatus was given null.
     */
    private Status mStatus = Status.Idle;
    private ErrorCode mErrorCode;
    private String mErrorMsg;
    /**
     * Both sources can be held at once; this class does not choose between them or check which one
     * is set.
     */
    private VidSts mVidSts;
    private VidAuth mVidAuth;

    /**
     * mLessonId and mGroupId also take part in equals and hashCode, so changing either one changes
     * which record this counts as.
     */
    private int mLessonId;
    private String mLessonName;
    private String mHandoutUrl;
    private int mChapterId;
    private String mChapterName;
    private String mGroupId;
    private String mGroupName;
    private String mSortId;

    /**
     * Free-form strings; the getter comments below give the two later ones their meaning, and this
     * class stores them without any parsing.
     */
    private String mReservedFieldOne;
    private String mReservedFieldTwo;
    private String mReservedFieldThree;

    /**
     * Plain flags read and written only through their accessors; nothing in this class sets or
     * clears them on its own.
     */
    private boolean mNeedUpdate;
    private boolean mNeedChapterUpdate;

    /**
     * 页面暂停下载时先记下 Stop，再次开始时清空，用来区分用户暂停与其他原因的停止
     */
    public Status mFirstStatus;

    public String getVid() {
        return mVid;
    }

    public void setVid(String vid) {
        this.mVid = vid;
    }

    public String getQuality() {
        return mQuality;
    }

    public void setQuality(String quality) {
        this.mQuality = quality;
    }

    public String getFormat() {
        return mFormat;
    }

    public String getTitle() {
        return mTitle;
    }

    public void setTitle(String title) {
        this.mTitle = title;
    }

    public String getCoverUrl() {
        return mCoverUrl;
    }

    public long getDuration() {
        return mDuration;
    }

    public void setDuration(long duration) {
        this.mDuration = duration;
    }

    public long getSize() {
        return mSize;
    }

    public int getProgress() {
        return mProgress;
    }

    public void setProgress(int progress) {
        this.mProgress = progress;
    }

    public void setFileProgress(int fileProgress) {
        this.mFileProgress = fileProgress;
    }

    /**
     * 下载速度，字节/秒
     */
    public long getDownloadRate() {
        return mDownloadRate;
    }

    public String getSavePath() {
        return mSavePath;
    }

    public void setSavePath(String savePath) {
        this.mSavePath = savePath;
    }

    public int getQualityIndex() {
        return mQualityIndex;
    }

    public void setQualityIndex(int qualityIndex) {
        this.mQualityIndex = qualityIndex;
    }

    public boolean isEncripted() {
        return mIsEncripted;
    }

    public Status getStatus() {
        return mStatus;
    }

    public void setStatus(Status status) {
        this.mStatus = status;
    }

    public ErrorCode getCode() {
        return mErrorCode;
    }

    public void setCode(ErrorCode code) {
        this.mErrorCode = code;
    }

    public void setErrorMsg(String errorMsg) {
        this.mErrorMsg = errorMsg;
    }

    public VidSts getVidSts() {
        return mVidSts;
    }

    public void setVidSts(VidSts vidSts) {
        this.mVidSts = vidSts;
    }

    public VidAuth getVidAuth() {
        return mVidAuth;
    }

    public void setVidAuth(VidAuth vidAuth) {
        this.mVidAuth = vidAuth;
    }

    public int getLessonId() {
        return mLessonId;
    }

    public void setLessonId(int lessonId) {
        this.mLessonId = lessonId;
    }

    public String getLessonName() {
        return mLessonName;
    }

    public void setLessonName(String lessonName) {
        this.mLessonName = lessonName;
    }

    public String getHandoutUrl() {
        return mHandoutUrl;
    }

    public void setHandoutUrl(String handoutUrl) {
        this.mHandoutUrl = handoutUrl;
    }

    public int getChapterId() {
        return mChapterId;
    }

    public void setChapterId(int chapterId) {
        this.mChapterId = chapterId;
    }

    public String getChapterName() {
        return mChapterName;
    }

    public void setChapterName(String chapterName) {
        this.mChapterName = chapterName;
    }

    public String getGroupId() {
        return mGroupId;
    }

    public void setGroupId(String groupId) {
        this.mGroupId = groupId;
    }

    /**
     * 与页面分组 id 比较时使用的分组 id。分组 id 在下载时已由页面拼好（前缀、学校 id、课程 id），
     * 所以这里直接返回保存的分组 id；参数是页面拼 id 时用到的学校 id。
     */
    public String getGroupIdCom(String schoolId) {
        // Returns null when no group id was set, whatever ids are passed in.
        return mGroupId;
    }

    /**
     * 同上，参数为学校 id 与用户 id
     */
    public String getGroupIdCom(String schoolId, String userId) {
        return mGroupId;
    }

    public String getmGroupName() {
        return mGroupName;
    }

    public void setmGroupName(String groupName) {
        this.mGroupName = groupName;
    }

    public String getSortId() {
        return mSortId;
    }

    public void setSortId(String sortId) {
        this.mSortId = sortId;
    }

    public String getReservedFieldOne() {
        return mReservedFieldOne;
    }

    public void setmReservedFieldOne(String reservedFieldOne) {
        this.mReservedFieldOne = reservedFieldOne;
    }

    /**
     * 排序号
     */
    public String getReservedFieldTwo() {
        return mReservedFieldTwo;
    }

    public void setmReservedFieldTwo(String reservedFieldTwo) {
        this.mReservedFieldTwo = reservedFieldTwo;
    }

    /**
     * 课程信息（json）
     */
    public String getReservedFieldThree() {
        return mReservedFieldThree;
    }

    public void setmReservedFieldThree(String reservedFieldThree) {
        this.mReservedFieldThree = reservedFieldThree;
    }

    public boolean getNeedUpdate() {
        return mNeedUpdate;
    }

    public void setNeedUpdate(boolean needUpdate) {
        this.mNeedUpdate = needUpdate;
    }

    public boolean getNeedChapterUpdate() {
        return mNeedChapterUpdate;
    }

    public void setNeedChapterUpdate(boolean needChapterUpdate) {
        this.mNeedChapterUpdate = needChapterUpdate;
    }

    /**
     * 同一视频、同一清晰度、同一格式、同一课时与分组即为同一条下载
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // instanceof is false for null, so equals(null) returns false without a separate null
        // check.
        if (!(o instanceof AliyunDownloadMediaInfo)) {
            return false;
        }
        AliyunDownloadMediaInfo that = (AliyunDownloadMediaInfo) o;
        // Example: two records with vid "v1", quality "HD", null format, lesson 5 and group "g"
        // are equal even if their title, status or save path differ. Change the lesson to 6 and
        // they count as two separate downloads.
        return eq(mVid, that.mVid) && eq(mQuality, that.mQuality) && eq(mFormat, that.mFormat)
                && mLessonId == that.mLessonId && eq(mGroupId, that.mGroupId);
    }

    /**
     * Null-safe string comparison: two nulls count as equal, and a null never equals a non-null
     * value.
     */
    private static boolean eq(String a, String b) {
        return a == null ? b == null : a.equals(b);
    }

    @Override
    public int hashCode() {
        // Folds the same five fields as equals, in the same order, using the multiplier 31. A null
        // field adds 0, so equal records always hash alike. Int overflow just wraps, which does no
        // harm to a hash value.
        int result = mVid != null ? mVid.hashCode() : 0;
        result = 31 * result + (mQuality != null ? mQuality.hashCode() : 0);
        result = 31 * result + (mFormat != null ? mFormat.hashCode() : 0);
        // The int lesson id is added directly; two records differing only in lesson id will
        // usually, though not always, get different hashes.
        result = 31 * result + mLessonId;
        result = 31 * result + (mGroupId != null ? mGroupId.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        // Prints only identity, size, progress, status and path; course names, sources, error
        // details and the reserved fields are left out.
        return "AliyunDownloadMediaInfo{" +
                "vid='" + mVid + '\'' +
                ", quality='" + mQuality + '\'' +
                ", format='" + mFormat + '\'' +
                ", title='" + mTitle + '\'' +
                ", size=" + mSize +
                ", progress=" + mProgress +
                ", status=" + mStatus +
                ", savePath='" + mSavePath + '\'' +
                ", lessonId=" + mLessonId +
                ", groupId='" + mGroupId + '\'' +
                '}';
    }
}
