/*
 * Keeps the chosen exam kind (id and name) and the memory mode in shared preferences through
 * SPUtil, so they survive restarts and are read back by static getters. The mode is saved as an
 * enum ordinal and read back by comparing against heart's ordinal.
 */
package com.zaldatra.wskj.function.daibei;

import android.text.TextUtils;

import com.zaldatra.wskj.function.daibei.bean.ModelEnum;
import com.zaldatra.wskj.util.SPUtil;

/**
 * 考种相关配置
 */

public class DaibeiConfig {
    /**
     * 当前考种id
     */
    public static final String SP_DAIBEI_KIND_ID = "SP_DAIBEI_KIND_ID";
    public static final String SP_DAIBEI_KIND_NAME = "SP_DAIBEI_KIND_NAME";

    public static void saveDaibeiKind(String id, String name) {
        SPUtil.setShareStringData(SP_DAIBEI_KIND_ID, id);
        SPUtil.setShareStringData(SP_DAIBEI_KIND_NAME, name);
    }

    public static String getDaibeiKindName() {
        String name = SPUtil.getShareStringData(SP_DAIBEI_KIND_NAME);
        // A missing or empty stored name yields the prompt label instead, so callers always get
        // text to show.
        return TextUtils.isEmpty(name) ? "切换考种" : name;
    }

    public static String getDaibeiKindId() {
        return SPUtil.getShareStringData(SP_DAIBEI_KIND_ID);
    }

    /**
     * 记忆模式
     */
    public static final String SP_DAIBEI_MODEL = "SP_DAIBEI_MODEL";

    // 获取当前模式
    public static ModelEnum getDaibeiModel() {
        // Only a stored value equal to heart's ordinal gives heart; every other stored int gives
        // noraml.
        return SPUtil.getShareIntData(SP_DAIBEI_MODEL) == ModelEnum.heart.ordinal() ? ModelEnum.heart : ModelEnum.noraml;
    }

    // 保存当前模式
    public static void setDaibeiModel(ModelEnum modelEnum) {
        // Saved by ordinal, so reordering the ModelEnum constants would change what earlier saved
        // values mean.
        SPUtil.setShareIntData(SP_DAIBEI_MODEL, modelEnum.ordinal());
    }
}
