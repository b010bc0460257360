/*
 * Stand-in of the WeChat OpenSDK class of this name, for tests and the example: no WeChat app can
 * be had here, so WXAPIFactory's API plays the app. Only the members that the SDK calls.
 */
package com.tencent.mm.opensdk.modelmsg;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;

public class SendAuth {
    public static class Req extends BaseReq {
        public String scope;
        public String state;
    }

    public static class Resp extends BaseResp {
        public String code;
        public String state;
    }
}
