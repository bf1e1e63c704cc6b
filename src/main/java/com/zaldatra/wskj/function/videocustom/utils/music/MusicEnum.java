package com.zaldatra.wskj.function.videocustom.utils.music;

/**
 * Five named kinds of audio cue, one being background music.
 */
public enum MusicEnum {
    start, click, countdown, end, bgm
}
