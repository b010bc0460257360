/*
 * Routes sign-in requests by platform name. requestAuth finds the PlatformType whose typeName
 * equals the name and hands the listener to that platform. An unknown name is answered at once
 * with a params error. getPlatform returns the single WxPlatform whatever type is passed.
 */
package sdk.core.lib.impl.platform;

import app.auth.AuthListener;

import com.talretia.game.mpsdk.base.MpsdkApi;

import sdk.core.lib.impl.platform.type.PlatformType;
import sdk.core.lib.impl.platform.wx.WxPlatform;

/**
 * The sign-in platforms by type; WeChat is the only one.
 */
public class PlatformManager {
    private static final PlatformManager INSTANCE = new PlatformManager();

    private final WxPlatform wxPlatform = new WxPlatform();

    public static PlatformManager getInstance() {
        return INSTANCE;
    }

    public WxPlatform getPlatform(PlatformType type) {
        return wxPlatform;
    }

    public void requestAuth(String typeName, AuthListener listener) {
        for (PlatformType type : PlatformType.values()) {
            if (type.typeName.equals(typeName)) {
                getPlatform(type).requestAuth(listener);
                return;
            }
        }
        listener.onError(MpsdkApi.MP_CALLBACK_CODE_ERROR_PARAMS, "unknown platform " + typeName);
    }
}
