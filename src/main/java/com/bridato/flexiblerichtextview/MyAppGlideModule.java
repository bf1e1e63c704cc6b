/*
 * Registers the app's Glide configuration.
 */
package com.bridato.flexiblerichtextview;

import com.bumptech.glide.annotation.GlideModule;
import com.bumptech.glide.module.AppGlideModule;

/**
 * 应用唯一的 Glide 模块：Glide 的注解处理器据此在本包生成 GlideApp / GlideRequest。
 */
@GlideModule
public final class MyAppGlideModule extends AppGlideModule {

    /**
     * Returning false stops Glide from scanning the manifest for older-style module declarations.
     */
    @Override
    public boolean isManifestParsingEnabled() {
        return false;
    }
}
