package com.talretia.game.mpsdk.base;

/**
 * 平台参数. init receives it and reads nothing from it.
 */
public class LaunchOptions {
}
