package com.talretia.game.demo.wxapi;

/**
 * The game's WeChat entry, as its manifest declares it: the SDK's entry Activity does the work.
 */
public class WXEntryActivity extends sdk.core.lib.impl.platform.wx.WXEntryActivity {
}
