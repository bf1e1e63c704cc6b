package com.zaldatra.wskj.function.bookscan.bean;

/**
 * The constant names must equal the server tagcode strings, because lookup compares against
 * name().
 */
public enum BookScanTypeEnum {
    tsfy_pz,//专属配图
    tsfy_h5,//专属H5
    tsfy_zssp,//专属专属视频
    tsfy_review,//要览视频
    tsfy_default//默认
}
