/*
 * Receives the icon-ad data reply and keeps a non-empty body as a raw string in SpManager under
 * the key MPSDKIconAdDatas; a null or empty body is only logged. The error path and the success
 * path both start by setting the loader's loading flag to true through IconLoader.setLoading.
 */
package app.login;

import app.ad.info.LogUtil;
import app.ad.info.SpManager;

public class IconDataCallback implements app.ad.info.ReportCallback {

    public final IconLoader iconLoader;

    public IconDataCallback(IconLoader iconLoader) {
        this.iconLoader = iconLoader;
    }

    @Override
    public void onError(String msg) {
        IconLoader.setLoading(this.iconLoader, true);
        LogUtil.log("ad", "loadIconData-error--" + msg);
    }

    @Override
    public void onSuccess(String body) {
        IconLoader.setLoading(
            this.iconLoader, true
        );
        if (this.iconLoader == null) {
            throw new NullPointerException();
        } else {
            LogUtil.log("ad", "loadIconData-response--" + body);
            if (body == null || body.isEmpty()) {
                LogUtil.log("ad", "loadIconData--response is null");
            } else {
                SpManager.SpManagerHolder.INSTANCE.manager.putValue("MPSDKIconAdDatas", body);
            }
        }
    }
}
