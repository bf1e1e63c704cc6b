package com.wx.common.function.decompression;

/**
 * RarUtil calls both methods from its background thread, not the main thread.
 */
public interface OnDecompressionListener {

    /**
     * 正在解压缩
     */
    void decompression();

    /**
     * 解压缩完成
     *
     * @param success  是否成功
     * @param message  成功或者失败信息
     * @param filePath 文件路径
     */
    void decompressionFinish(boolean success, String message, String filePath);

}
