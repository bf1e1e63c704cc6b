/*
 * Callback that receives a single list of download media records when loading succeeds.
 */
package com.zaldatra.wskj.aliyunplay.utils.database;

import com.aliyun.player.alivcplayerexpand.util.download.AliyunDownloadMediaInfo;

import java.util.List;

public interface LoadDbDatasListener {
    public void onLoadSuccess(List<AliyunDownloadMediaInfo> values);
}
