/*
 * Fills PlayTestActivity.mAliyunVodPlayerView with the view of id playView, looked up under the
 * window's decor view when no root is given, and clears it on unbind. The target is nulled first,
 * so a second unbind throws IllegalStateException.
 */
package com.zaldatra.wskj.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zaldatra.wskj.R;
import com.zaldatra.wskj.aliyunplay.widget.AliyunVodPlayerView;

public class PlayTestActivity_ViewBinding implements Unbinder {
  private PlayTestActivity target;

  public PlayTestActivity_ViewBinding(PlayTestActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PlayTestActivity_ViewBinding(PlayTestActivity target, View source) {
    this.target = target;

    target.mAliyunVodPlayerView = Utils.findRequiredViewAsType(source, R.id.playView, "field 'mAliyunVodPlayerView'", AliyunVodPlayerView.class);
  }

  @Override
  public void unbind() {
    PlayTestActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mAliyunVodPlayerView = null;
  }
}
