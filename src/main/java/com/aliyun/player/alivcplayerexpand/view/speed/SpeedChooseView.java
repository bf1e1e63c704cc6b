/*
 * Empty class that has no fields or methods.
 */
package com.aliyun.player.alivcplayerexpand.view.speed;

public class SpeedChooseView {
}
