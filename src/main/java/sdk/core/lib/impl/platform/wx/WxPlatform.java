package sdk.core.lib.impl.platform.wx;

import android.content.Context;

import app.ad.info.LogUtil;
import app.auth.AuthListener;

import com.talretia.game.mpsdk.base.MpsdkApi;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * Signs in through the WeChat app with the WeChat OpenSDK. WeChat answers through the game's
 * entry Activity (WXEntryActivity), which hands the answer to onResp.
 */
public class WxPlatform {
    static IWXAPI api;
    private static boolean registered;
    private static AuthListener pendingListener;

    public void init(Context context, String appId) {
        api = WXAPIFactory.createWXAPI(context, appId, true);
        registered = api.registerApp(appId);
        LogUtil.log("wx", "registerApp--" + registered);
    }

    public void requestAuth(AuthListener listener) {
        if (api == null || !registered) {
            listener.onError(MpsdkApi.MP_CALLBACK_CODE_ERROR_WX_INIT, "wx init fail");
        } else if (!api.isWXAppInstalled()) {
            listener.onError(MpsdkApi.MP_CALLBACK_CODE_ERROR_WX_UNINSTALL, "wx is not installed");
        } else {
            pendingListener = listener;
            SendAuth.Req req = new SendAuth.Req();
            req.scope = "snsapi_userinfo";
            req.state = "mpsdk";
            api.sendReq(req);
        }
    }

    /**
     * The code goes to onAuthCode; a cancel, a denial or any other answer to its own call.
     */
    static void onResp(BaseResp resp) {
        AuthListener listener = pendingListener;
        pendingListener = null;
        if (listener == null) {
            return;
        }
        if (resp.errCode == BaseResp.ErrCode.ERR_OK) {
            listener.onAuthCode(((SendAuth.Resp) resp).code);
        } else if (resp.errCode == BaseResp.ErrCode.ERR_USER_CANCEL) {
            listener.onCancel();
        } else if (resp.errCode == BaseResp.ErrCode.ERR_AUTH_DENIED) {
            listener.onDenied();
        } else {
            listener.onError("" + resp.errCode, resp.errStr);
        }
    }
}
