/*
 * A plain holder for the values the "more" panel starts from; speed defaults to One, while volume
 * and brightness default to 0.
 */
package com.zaldatra.wskj.aliyunplay.view.more;

/**
 * “更多”面板打开时的当前值：倍速、音量、亮度
 */
public class AliyunShowMoreValue {

    private SpeedValue speed = SpeedValue.One;
    /**
     * ShowMoreView uses this value directly as seek-bar progress, so it is expected in 0..100.
     */
    private int volume;
    private int screenBrightness;

    public SpeedValue getSpeed() {
        return speed;
    }

    public void setSpeed(SpeedValue speed) {
        this.speed = speed;
    }

    public int getVolume() {
        return volume;
    }

    public void setVolume(int volume) {
        this.volume = volume;
    }

    public int getScreenBrightness() {
        return screenBrightness;
    }

    public void setScreenBrightness(int screenBrightness) {
        this.screenBrightness = screenBrightness;
    }
}
