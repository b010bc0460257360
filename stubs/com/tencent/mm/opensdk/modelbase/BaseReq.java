/*
 * Stand-in of the WeChat OpenSDK class of this name, for tests and the example: no WeChat app can
 * be had here, so WXAPIFactory's API plays the app. Only the members that the SDK calls.
 */
package com.tencent.mm.opensdk.modelbase;

public abstract class BaseReq {
}
