/*
 * Subclass of FileProvider that adds no behavior of its own and gives this module a separate
 * provider class.
 */
package com.wx.common.function.decompression;

import androidx.core.content.FileProvider;

public class CommonFileProvider extends FileProvider {
}
