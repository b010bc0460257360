/*
 * Stand-in of the WeChat OpenSDK class of this name, for tests and the example: no WeChat app can
 * be had here, so WXAPIFactory's API plays the app. Only the members that the SDK calls.
 */
package com.tencent.mm.opensdk.modelbase;

public abstract class BaseResp {
    public int errCode;
    public String errStr;

    public interface ErrCode {
        int ERR_OK = 0;
        int ERR_COMM = -1;
        int ERR_USER_CANCEL = -2;
        int ERR_AUTH_DENIED = -4;
    }
}
