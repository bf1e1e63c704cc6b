/*
 * Callback that asks for a jump, given an int type and a page identifier enum.
 */
package com.zaldatra.wskj.platform.imp;

import com.zaldatra.wskj.function.statistics.enums.PageIdEnum;

public interface PlatformSkipListener {

    void skip(int type, PageIdEnum pageIdEnum);

}
