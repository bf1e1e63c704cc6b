/*
 * Distinguishes the plain video directory from the playback directory.
 */
package com.zaldatra.wskj.function.school_merger.enums;

public enum CourseVideoDirEnum {
    videodir,//目录
    videoplaydir//播放目录
}
