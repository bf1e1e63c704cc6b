/*
 * Pairs one download record with the checked flag used to select rows for deletion in the download
 * list; the flag starts false and lives only in this wrapper, never in the record.
 */
package com.zaldatra.wskj.aliyunplay.view.download;

import com.aliyun.player.alivcplayerexpand.util.download.AliyunDownloadMediaInfo;

/**
 * 下载列表中的一行：下载记录和它在列表中是否被选中（删除用）
 */
public class AlivcDownloadMediaInfo {

    private final AliyunDownloadMediaInfo mAliyunDownloadMediaInfo;
    /**
     * Toggled by long-press and cleared by the list's cancel action; copied over when the list
     * swaps in a fresh wrapper for the same record.
     */
    private boolean isCheckedState;

    public AlivcDownloadMediaInfo(AliyunDownloadMediaInfo aliyunDownloadMediaInfo) {
        mAliyunDownloadMediaInfo = aliyunDownloadMediaInfo;
    }

    public AliyunDownloadMediaInfo getAliyunDownloadMediaInfo() {
        return mAliyunDownloadMediaInfo;
    }

    public boolean isCheckedState() {
        return isCheckedState;
    }

    public void setCheckedState(boolean checkedState) {
        isCheckedState = checkedState;
    }
}
