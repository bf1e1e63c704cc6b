/*
 * Callback receiving download media records split into three lists, named wait, complete and
 * downing, in a single call.
 */
package com.zaldatra.wskj.aliyunplay.utils.database;

import com.aliyun.player.alivcplayerexpand.util.download.AliyunDownloadMediaInfo;

import java.util.List;

public interface LoadDbDatasInitListener {
    public void onLoadSuccess(List<AliyunDownloadMediaInfo> wait, List<AliyunDownloadMediaInfo> complete, List<AliyunDownloadMediaInfo> downing);
}
