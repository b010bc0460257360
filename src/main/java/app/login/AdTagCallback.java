/*
 * Handles the login server's reply to AccountProvider.fetchAdTag. A request error, an empty body,
 * a missing code, a parse failure and a success each end in one log line. After the provider check
 * nothing is thrown, and the tag read from the "code" field is only logged.
 */
package app.login;

import app.ad.info.AppUtil;
import app.ad.info.LogUtil;

import java.util.Map;

public class AdTagCallback implements app.ad.info.ReportCallback {
    public final AccountProvider accountProvider;

    public AdTagCallback(AccountProvider accountProvider) {
        this.accountProvider = accountProvider;
    }

    @Override
    public void onError(String msg) {
        LogUtil.log("account", "fetchAdTag-error--" + msg);
    }

    @Override
    public void onSuccess(String body) {
        if (this.accountProvider == null) {
            // A callback built without an account provider fails before anything is logged.
            throw new NullPointerException();
        } else {
            LogUtil.log("account", "fetchAdTag-response--" + body);
            if (body == null || body.isEmpty()) {
                LogUtil.log("account", "fetchAdTag-fail,采用默认值");
                return;
            }
            try {
                // Any exception from parsing or from reading the map is caught below and logged,
                // so a bad body does not reach the HTTP caller.
                Map result = AppUtil.fromJson(body, null);
                // A missing code becomes an empty string, so the next check treats it like an
                // empty one; for example, {"code":"abc"} yields adTag "abc".
                String adTag = result.get("code") == null ? "" : result.get("code").toString();
                if (adTag == null || adTag.isEmpty()) {
                    LogUtil.log("account", "fetchAdTag-fail,采用默认值");
                    return;
                }
                LogUtil.log("account", "fetchAdTag-success,adTag=" + adTag);
            } catch (Exception e) {
                LogUtil.log("account", "fetchAdTag-error,采用默认值. error--" + e.getMessage());
            }
        }
    }
}
