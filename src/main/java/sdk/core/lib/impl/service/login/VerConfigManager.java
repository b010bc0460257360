/*
 * Sends GET requests to three login-server actions and hands the parsed results to the game's
 * listeners. Each request gets its own JsonCallback subclass. The shared onSuccess and onError
 * logs the body and turns a failed request, an empty body or a body that is not JSON into an error
 * code through onFail. Parsed JSON goes to onJson. The version-config and open-status handlers
 * accept only code 2000 as success. The risk check reports through onComplete on every path.
 */
package sdk.core.lib.impl.service.login;

import app.ad.info.AppUtil;
import app.ad.info.LogUtil;
import app.ad.info.ReportCallback;

import com.talretia.game.mpsdk.base.MpsdkApi;
import com.talretia.game.mpsdk.base.OnCheckUserRiskLevelListener;
import com.talretia.game.mpsdk.base.OnOpenStatusListener;
import com.talretia.game.mpsdk.base.OnVerControllerListener;
import com.talretia.game.mpsdk.base.VerConfig;

import java.net.URLEncoder;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Asks the login server for the version config, the open status and a user's risk level.
 */
public class VerConfigManager {
    /**
     * All three actions are built on this base path.
     */
    private static final String LOGIN_URL = "https://login.example/MiniLogin/data/";

    public enum Holder {
        INSTANCE;
        public VerConfigManager instance = new VerConfigManager();
    }

    /**
     * Fills a VerConfig from the server's answer. Without a listener the result is only logged.
     */
    public void queryVerConfig(String codeVer, String gameId, final OnVerControllerListener listener) {
        // A null codeVer is sent as an empty parameter rather than the text "null". gameId is
        // inserted unencoded.
        String url = LOGIN_URL + "GetVerConfig.action?gameId=" + gameId + "&codeVer=" + (codeVer == null ? "" : codeVer);
        AppUtil.httpGet(url, new JsonCallback("verConfig") {
            @Override
            void onJson(String body, JSONObject json) throws JSONException {
                // Any other code, including a missing one (optInt gives 0), goes to onFail with
                // the server's code and msg as text. Missing ones become "".
                if (json.optInt("code") != 2000) {
                    onFail(json.optString("code"), json.optString("msg"));
                    return;
                }
                VerConfig verConfig = new VerConfig();
                // level is the only field read with getInt, so a missing or non-numeric level
                // throws JSONException, which JsonCallback.onSuccess reports as the JSON error.
                // The optString fields fall back to "" instead.
                verConfig.setLevel(json.getInt("level"));
                verConfig.setStatus(json.optString("status"));
                verConfig.setTimeLimit(json.optString("timeLimit"));
                verConfig.setCodeVer(json.optString("codeVer"));
                // ipArea is optional; when it is absent, setIpArea is never called.
                JSONObject area = json.optJSONObject("ipArea");
                if (area != null) {
                    VerConfig.IpArea ipArea = verConfig.new IpArea();
                    ipArea.setCountry(area.optString("country"));
                    ipArea.setProvince(area.optString("province"));
                    ipArea.setCity(area.optString("city"));
                    verConfig.setIpArea(ipArea);
                }
                verConfig.setIpAddr(json.optString("ipAddr"));
                verConfig.setServerTime(json.optString("serverTime"));
                // The raw body is kept as well, so keys not copied above can still be read from
                // it.
                verConfig.setVerConfigJsonData(body);
                LogUtil.log("verConfig", "success--" + verConfig);
                if (listener != null) {
                    listener.onSuccess(verConfig);
                }
            }

            @Override
            void onFail(String code, String msg) {
                // Both the success path and this failure path skip a null listener, so the request
                // may be fired only for its log output.
                if (listener != null) {
                    listener.onError(code, msg);
                }
            }
        });
    }

    /**
     * The flag is not read; the open status goes to the listener as the server gives it.
     */
    public void queryOpenStatus(String gameId, boolean flag, final OnOpenStatusListener listener) {
        AppUtil.httpGet(LOGIN_URL + "GetOpenStatus.action?gameId=" + gameId, new JsonCallback("openStatus") {
            @Override
            void onJson(String body, JSONObject json) {
                if (json.optInt("code") != 2000) {
                    onFail(json.optString("code"), json.optString("msg"));
                } else {
                    // Unlike queryVerConfig, this code has no null check, so a listener must be
                    // given.
                    listener.onSuccess(json.optString("openStatus"));
                }
            }

            @Override
            void onFail(String code, String msg) {
                listener.onError(code, msg);
            }
        });
    }

    /**
     * A failed request or an unreadable answer counts as not legal.
     */
    public void checkRiskLevel(String gameId, String openId, String clientIp, final OnCheckUserRiskLevelListener listener) {
        // Only clientIp is encoded, and a null clientIp is sent as empty. gameId and openId are
        // inserted as given.
        String url = LOGIN_URL + "CheckRiskLevel.action?gameId=" + gameId + "&openId=" + openId + "&clientIp="
                + URLEncoder.encode(clientIp == null ? "" : clientIp);
        AppUtil.httpGet(url, new JsonCallback("riskLevel") {
            @Override
            void onJson(String body, JSONObject json) {
                // The server's code is passed on without checking for 2000, and a missing
                // isLegalUser reads as false.
                listener.onComplete(json.optString("code"), json.optBoolean("isLegalUser"));
            }

            @Override
            void onFail(String code, String msg) {
                // A failed request, an empty body or a parse error reports its error code together
                // with false.
                listener.onComplete(code, false);
            }
        });
    }

    /**
     * Turns a failed request, an empty answer and one that is not JSON into C400, C405 and C401.
     */
    abstract static class JsonCallback implements ReportCallback {
        /**
         * The tag only labels this request's log lines.
         */
        private final String tag;

        JsonCallback(String tag) {
            this.tag = tag;
        }

        abstract void onJson(String body, JSONObject json) throws JSONException;

        abstract void onFail(String code, String msg);

        @Override
        public void onSuccess(String body) {
            LogUtil.log(tag, "response--" + body);
            // The empty body is checked before parsing so that it gets its own code, rather than
            // the JSON error that new JSONObject("") would give.
            if (body == null || body.isEmpty()) {
                onFail(MpsdkApi.MP_CALLBACK_CODE_ERROR_RESPONSE_IS_NULL, "response is null");
                return;
            }
            try {
                // A JSONException thrown inside onJson, such as from getInt("level"), is also
                // caught here, so onJson implementations need no try of their own.
                onJson(body, new JSONObject(body));
            } catch (JSONException e) {
                onFail(MpsdkApi.MP_CALLBACK_CODE_ERROR_JSON, e.getMessage());
            }
        }

        @Override
        public void onError(String msg) {
            LogUtil.log(tag, "error--" + msg);
            // Every transport error maps to the single fail code, with the message passed through.
            onFail(MpsdkApi.MP_CALLBACK_CODE_FAIL, msg);
        }
    }
}
