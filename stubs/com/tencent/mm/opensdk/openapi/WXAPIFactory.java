/*
 * Stand-in of the WeChat OpenSDK class of this name, for tests and the example: no WeChat app can
 * be had here, so WXAPIFactory's API plays the app. Only the members that the SDK calls.
 */
package com.tencent.mm.opensdk.openapi;

import android.content.Context;
import android.content.Intent;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import java.util.UUID;

public class WXAPIFactory {
    /**
     * Set by a run: whether the WeChat app is there, and what it answers an auth with (ERR_OK
     * with a fresh code, ERR_USER_CANCEL, ERR_AUTH_DENIED, ...).
     */
    public static boolean installed = true;
    public static int answer = BaseResp.ErrCode.ERR_OK;

    public static IWXAPI createWXAPI(final Context context, String appId, boolean checkSignature) {
        return new IWXAPI() {
            @Override
            public boolean registerApp(String id) {
                return id != null && !id.isEmpty();
            }

            @Override
            public boolean isWXAppInstalled() {
                return installed;
            }

            /**
             * As the app does: starts the game's .wxapi.WXEntryActivity with the answer.
             */
            @Override
            public boolean sendReq(BaseReq req) {
                String pkg = context.getPackageName();
                Intent intent = new Intent().setClassName(pkg, pkg + ".wxapi.WXEntryActivity")
                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        .putExtra("errCode", answer)
                        .putExtra("state", ((SendAuth.Req) req).state);
                if (answer == BaseResp.ErrCode.ERR_OK) {
                    intent.putExtra("code", UUID.randomUUID().toString().replace("-", ""));
                }
                context.startActivity(intent);
                return true;
            }

            @Override
            public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
                SendAuth.Resp resp = new SendAuth.Resp();
                resp.errCode = intent.getIntExtra("errCode", BaseResp.ErrCode.ERR_COMM);
                resp.code = intent.getStringExtra("code");
                resp.state = intent.getStringExtra("state");
                handler.onResp(resp);
                return true;
            }
        };
    }
}
