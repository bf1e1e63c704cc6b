/*
 * Single callback that forwards an Android Intent to the implementer.
 */
package com.zaldatra.wskj.impl;

import android.content.Intent;

public interface SGPlayMusicListener {
    void musicReceiver(Intent intent);
}
