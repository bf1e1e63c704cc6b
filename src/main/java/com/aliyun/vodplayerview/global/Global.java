/*
 * Keeps an in-memory registry of download records in one shared static list and answers queries
 * over it. updateInfo seeds or refreshes the list, and every lookup scans it in order. Completion
 * is judged solely by progress equal to 100, and category filters sort records by the prefix of
 * their group id. A startup helper also stops unfinished downloads and records their prior status
 * on each record. setVids builds a VidSts playback source for a record from the player config.
 */
package com.aliyun.vodplayerview.global;

import android.text.TextUtils;
import android.util.Log;

import com.aliyun.player.alivcplayerexpand.constants.GlobalPlayerConfig;
import com.aliyun.player.alivcplayerexpand.util.download.AliyunDownloadMediaInfo;
import com.aliyun.player.source.VidSts;

import java.util.ArrayList;
import java.util.List;

public class Global {
    /**
     * Null until updateInfo first runs or something else assigns it; the completed-list queries
     * return an empty list for null, while the unfinished-list queries return null.
     */
    public static List<AliyunDownloadMediaInfo> mDownloadMediaLists;

    /**
     * 查找指定的下载信息
     */
    public static AliyunDownloadMediaInfo getAliyunDownloadMediaInfo(String groupId, int lessonId, String vid, String groupIdExtra) {
        // An empty or null vid never matches, so the method returns null without scanning.
        if (mDownloadMediaLists != null && !TextUtils.isEmpty(vid)) {
            for (AliyunDownloadMediaInfo info : mDownloadMediaLists) {
                // A record matches only on equal vid and lessonId plus a group check: if both the
                // argument and the record's getGroupId() are empty, the group passes; otherwise
                // groupId must be non-empty and equal getGroupIdCom(groupIdExtra). For example,
                // groupId "" against a record whose group is "sc1" is skipped, and the first match
                // in list order is returned.
                if (!vid.equals(info.getVid()) ||
                        ((!TextUtils.isEmpty(groupId) || !TextUtils.isEmpty(info.getGroupId())) && (TextUtils.isEmpty(groupId) || !groupId.equals(info.getGroupIdCom(groupIdExtra)))) ||
                        lessonId != info.getLessonId()) {
                    continue;
                }
                return info;
            }
        }
        return null;
    }

    /**
     * 完成
     */
    public static AliyunDownloadMediaInfo getAliyunDownloadMediaInfoFinished(String groupId, int lessonId, String vid, String groupIdExtra) {
        // Same matching as getAliyunDownloadMediaInfo, but it searches only the records whose
        // progress is 100.
        List<AliyunDownloadMediaInfo> downloadedLists = getDownloadedMediaLists();
        if (downloadedLists != null && !TextUtils.isEmpty(vid)) {
            for (AliyunDownloadMediaInfo info : downloadedLists) {
                if (!vid.equals(info.getVid()) ||
                        ((!TextUtils.isEmpty(groupId) || !TextUtils.isEmpty(info.getGroupId())) && (TextUtils.isEmpty(groupId) || !groupId.equals(info.getGroupIdCom(groupIdExtra)))) ||
                        lessonId != info.getLessonId()) {
                    continue;
                }
                return info;
            }
        }
        return null;
    }

    /**
     * 更新下载信息
     */
    public static void updateInfo(AliyunDownloadMediaInfo info) {
        if (info != null) {
            // The first non-null record creates the list; after that, records are only replaced
            // and never appended.
            if (mDownloadMediaLists == null) {
                mDownloadMediaLists = new ArrayList<>();
                mDownloadMediaLists.add(info);
            } else {
                List<AliyunDownloadMediaInfo> infoList = new ArrayList<>();
                for (AliyunDownloadMediaInfo mediaInfo : mDownloadMediaLists) {
                    // Any element equal to info by equals is swapped for info, so a record with no
                    // equal entry is silently not stored.
                    if (mediaInfo.equals(info)) {
                        infoList.add(info);
                    } else {
                        infoList.add(mediaInfo);
                    }
                }
                // Rebuilding then clear/addAll keeps the same list object, so any other holder of
                // mDownloadMediaLists sees the update.
                mDownloadMediaLists.clear();
                mDownloadMediaLists.addAll(infoList);
            }
        }
    }

    /**
     * 获取所有完成的下载
     */
    public static List<AliyunDownloadMediaInfo> getDownloadedMediaLists() {
        if (mDownloadMediaLists == null) {
            return new ArrayList<>();
        } else {
            List<AliyunDownloadMediaInfo> infoList = new ArrayList<>();
            for (AliyunDownloadMediaInfo mediaInfo : mDownloadMediaLists) {
                Log.e("------", "-------所有的下载视频----" + mediaInfo.getGroupId() + "----" + mediaInfo.getTitle() + "--------" + mediaInfo.getProgress());
                // Exactly 100 counts as finished; 99 or any other value leaves the record out.
                if (mediaInfo.getProgress() == 100) {
                    infoList.add(mediaInfo);
                }
            }
            return infoList;
        }
    }

    /**
     * 获取指定形式所有完成的下载
     */
    public static List<AliyunDownloadMediaInfo> getDownloadedMediaLists(int type) {
        if (mDownloadMediaLists == null) {
            return new ArrayList<>();
        } else {
            List<AliyunDownloadMediaInfo> infoList = new ArrayList<>();
            for (AliyunDownloadMediaInfo mediaInfo : mDownloadMediaLists) {
                // Records with an empty or null group id are skipped first, because the category
                // predicates call startsWith on the group id.
                if (mediaInfo.getProgress() == 100 && !TextUtils.isEmpty(mediaInfo.getGroupId())) {
                    // Only one category can hold for a given type: 2 takes "sc"/"sm" ids, 1 takes
                    // "mc" ids, 0 takes all others, and any other type yields an empty list.
                    if (iSchool(type, mediaInfo)) {
                        infoList.add(mediaInfo);
                    } else if (isCloudSchool(type, mediaInfo)) {
                        infoList.add(mediaInfo);
                    } else if (isTextual(type, mediaInfo)) {
                        infoList.add(mediaInfo);
                    }
                }
            }
            return infoList;
        }
    }

    /**
     * 类型为2且groupId以sc或sm开头
     */
    public static boolean iSchool(int type, AliyunDownloadMediaInfo mediaInfo) {
        return type == 2 && (mediaInfo.getGroupId().startsWith("sc") || mediaInfo.getGroupId().startsWith("sm"));
    }

    /**
     * 类型包含2且groupId以sc或sm开头
     */
    public static boolean iSchool(List<Integer> mDownloadType, AliyunDownloadMediaInfo mediaInfo) {
        // List form of the type-2 check, true when the list contains 2 regardless of what else it
        // holds.
        return mDownloadType.contains(2) && (mediaInfo.getGroupId().startsWith("sc") || mediaInfo.getGroupId().startsWith("sm"));
    }

    /**
     * 云课程
     */
    public static boolean isCloudSchool(int type, AliyunDownloadMediaInfo mediaInfo) {
        return type == 1 && mediaInfo.getGroupId().startsWith("mc");
    }

    /**
     * 云课程
     */
    public static boolean isCloudSchool(List<Integer> mDownloadType, AliyunDownloadMediaInfo mediaInfo) {
        return mDownloadType.contains(1) && mediaInfo.getGroupId().startsWith("mc");
    }

    /**
     * 文化课
     */
    public static boolean isTextual(int type, AliyunDownloadMediaInfo mediaInfo) {
        // Type 0 is the remainder class: group ids not starting with "mc", "sc" or "sm", such as
        // "abc".
        return (type == 0) && !mediaInfo.getGroupId().startsWith("mc") && !mediaInfo.getGroupId().startsWith("sc") && !mediaInfo.getGroupId().startsWith("sm");
    }

    /**
     * 文化课
     */
    public static boolean isTextual(List<Integer> mDownloadType, AliyunDownloadMediaInfo mediaInfo) {
        return mDownloadType.contains(0) && !mediaInfo.getGroupId().startsWith("mc") && !mediaInfo.getGroupId().startsWith("sc") && !mediaInfo.getGroupId().startsWith("sm");
    }

    /**
     * 获取指定形式所有完成的下载
     */
    public static List<AliyunDownloadMediaInfo> getDownloadedMediaLists(List<Integer> mDownloadType) {
        if (mDownloadMediaLists == null) {
            return new ArrayList<>();
        } else {
            List<AliyunDownloadMediaInfo> infoList = new ArrayList<>();
            for (AliyunDownloadMediaInfo mediaInfo : mDownloadMediaLists) {
                // With a list of types the result is the union of categories; for [0, 1], "mc12"
                // and "abc" are included and "sc3" is not.
                if (mediaInfo.getProgress() == 100 && !TextUtils.isEmpty(mediaInfo.getGroupId())) {
                    if (iSchool(mDownloadType, mediaInfo)) {
                        infoList.add(mediaInfo);
                    } else if (isCloudSchool(mDownloadType, mediaInfo)) {
                        infoList.add(mediaInfo);
                    } else if (isTextual(mDownloadType, mediaInfo)) {
                        infoList.add(mediaInfo);
                    }
                }
            }
            return infoList;
        }
    }

    /**
     * 获取指定groupId下的所有下载
     */
    public static List<AliyunDownloadMediaInfo> getDownloadGroupInfo(String groupId, String groupIdExtra) {
        List<AliyunDownloadMediaInfo> infoList = new ArrayList<>();
        // An empty groupId yields an empty list; matching uses getGroupIdCom(groupIdExtra) rather
        // than the raw group id.
        if (mDownloadMediaLists != null && !TextUtils.isEmpty(groupId)) {
            for (AliyunDownloadMediaInfo mediaInfo : mDownloadMediaLists) {
                if (groupId.equals(mediaInfo.getGroupIdCom(groupIdExtra))) {
                    infoList.add(mediaInfo);
                }
            }
        }
        return infoList;
    }


    /**
     * 获取指定vid已完成的下载
     */
    public static AliyunDownloadMediaInfo getDownloadedInfo(String vid) {
        // Matches by vid alone, ignoring group and lesson, and returns the first completed record
        // found.
        List<AliyunDownloadMediaInfo> downloadedMediaLists = getDownloadedMediaLists();
        for (AliyunDownloadMediaInfo info : downloadedMediaLists) {
            if (info.getVid().equals(vid)) {
                return info;
            }
        }
        return null;
    }


    /**
     * 所有未完成的下载
     */
    public static List<AliyunDownloadMediaInfo> getDownloadingMediaLists() {
        if (mDownloadMediaLists == null) {
            return null;
        } else {
            List<AliyunDownloadMediaInfo> infoList = new ArrayList<>();
            for (AliyunDownloadMediaInfo mediaInfo : mDownloadMediaLists) {
                // Everything below 100 (or above) is treated as unfinished, the complement of
                // getDownloadedMediaLists.
                if (mediaInfo.getProgress() != 100) {
                    infoList.add(mediaInfo);
                }
            }
            return infoList;
        }
    }

    /**
     * 指定类型所有未完成的下载
     */
    public static List<AliyunDownloadMediaInfo> getDownloadingMediaLists(int type) {
        if (mDownloadMediaLists == null) {
            return null;
        } else {
            List<AliyunDownloadMediaInfo> infoList = new ArrayList<>();
            for (AliyunDownloadMediaInfo mediaInfo : mDownloadMediaLists) {
                // Same category rules as the completed-by-type query, applied to records whose
                // progress is not 100.
                if (mediaInfo.getProgress() != 100 && !TextUtils.isEmpty(mediaInfo.getGroupId())) {
                    if (iSchool(type, mediaInfo)) {
                        infoList.add(mediaInfo);
                    } else if (isCloudSchool(type, mediaInfo)) {
                        infoList.add(mediaInfo);
                    } else if (isTextual(type, mediaInfo)) {
                        infoList.add(mediaInfo);
                    }
                }
            }
            return infoList;
        }
    }

    /**
     * 指定类型所有未完成的下载
     */
    public static List<AliyunDownloadMediaInfo> getDownloadingMediaLists(List<Integer> mDownloadType) {
        if (mDownloadMediaLists == null) {
            return null;
        } else {
            List<AliyunDownloadMediaInfo> infoList = new ArrayList<>();
            for (AliyunDownloadMediaInfo mediaInfo : mDownloadMediaLists) {
                if (mediaInfo.getProgress() != 100 && !TextUtils.isEmpty(mediaInfo.getGroupId())) {
                    if (iSchool(mDownloadType, mediaInfo)) {
                        infoList.add(mediaInfo);
                    } else if (isCloudSchool(mDownloadType, mediaInfo)) {
                        infoList.add(mediaInfo);
                    } else if (isTextual(mDownloadType, mediaInfo)) {
                        infoList.add(mediaInfo);
                    }
                }
            }
            return infoList;
        }
    }


    /**
     * 所有未完成的下载，进行中的下载记下原状态后置为停止
     */
    public static List<AliyunDownloadMediaInfo> getAppFirstDownloadingMediaLists() {
        if (mDownloadMediaLists == null) {
            return null;
        } else {
            List<AliyunDownloadMediaInfo> infoList = new ArrayList<>();
            for (AliyunDownloadMediaInfo mediaInfo : mDownloadMediaLists) {
                // Unlike the other queries this mutates the shared records in place, and every
                // unfinished record is returned whatever its status.
                if (mediaInfo.getProgress() != 100) {
                    Log.e("-----------", "------第一次--1111---***" + mediaInfo.getStatus() + "----******" + mediaInfo.mFirstStatus);
                    // An active status (Prepare, Wait or Start) is saved in mFirstStatus and the
                    // record is forced to Stop.
                    if ((mediaInfo.getStatus() == AliyunDownloadMediaInfo.Status.Prepare) || (mediaInfo.getStatus() == AliyunDownloadMediaInfo.Status.Wait) || (mediaInfo.getStatus() == AliyunDownloadMediaInfo.Status.Start)) {
                        mediaInfo.mFirstStatus = mediaInfo.getStatus();
                        mediaInfo.setStatus(AliyunDownloadMediaInfo.Status.Stop);
                        Log.e("-----------", "------第一次--222222---***" + mediaInfo.getStatus() + "-------" + mediaInfo.mFirstStatus);
                    } else if (mediaInfo.getStatus() == AliyunDownloadMediaInfo.Status.Stop) {
                        // A record already in Stop toggles mFirstStatus on each call: Start
                        // becomes Stop on the second call, null on the third and Stop again on the
                        // fourth, since null differs from Stop; the setStatus here leaves the
                        // status at Stop.
                        if (mediaInfo.mFirstStatus != AliyunDownloadMediaInfo.Status.Stop) {
                            mediaInfo.mFirstStatus = mediaInfo.getStatus();
                            mediaInfo.setStatus(AliyunDownloadMediaInfo.Status.Stop);
                        } else {
                            mediaInfo.mFirstStatus = null;
                        }
                    }
                    // Statuses other than the four handled above are left unchanged but the record
                    // is still included.
                    infoList.add(mediaInfo);
                    Log.e("-----------", "------第一次--333333---***" + mediaInfo.getStatus() + "-------" + mediaInfo.mFirstStatus);
                }
            }
            Log.e("----------", "-------------第一次下载中视频个数---" + infoList.size());
            return infoList;
        }
    }

    /**
     * Builds a VidSts from the record's vid, plus region and STS credentials from
     * GlobalPlayerConfig, and attaches it with setVidSts.
     */
    private static void setVids(AliyunDownloadMediaInfo mediaInfo) {
        VidSts vidSts = new VidSts();
        vidSts.setVid(mediaInfo.getVid());    // 设置VID  必填参数
        // The title is copied only when non-empty, so an empty title leaves VidSts with its own
        // default.
        if (!TextUtils.isEmpty(mediaInfo.getTitle())) {
            vidSts.setTitle(mediaInfo.getTitle()); //可以不传递,点播用户可忽略此项，默认使用上传时的视频名称
        }
        vidSts.setRegion(GlobalPlayerConfig.mRegion);    // 设置区域 可选参数
        vidSts.setAccessKeyId(GlobalPlayerConfig.mStsAccessKeyId);   // 设置accessKeyId  必选参数
        vidSts.setSecurityToken(GlobalPlayerConfig.mStsSecurityToken);  //  设置securityToken 必选参数
        vidSts.setAccessKeySecret(GlobalPlayerConfig.mStsAccessKeySecret);    // 设置accessKeySecret 必选参数
        mediaInfo.setVidSts(vidSts);  // 为AliyunDownloadMediaInfo设置Vid参数
    }

}
