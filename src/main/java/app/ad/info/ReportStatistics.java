package app.ad.info;

import com.talretia.game.mpsdk.utils.MpsdkNativeUtils;

import java.net.URLEncoder;

import sdk.core.lib.impl.util.GameConfig;

/**
 * Sends one statistic with the game id and device id to the report server.
 */
public class ReportStatistics {

    /**
     * Logs the answer of a report; nothing is retried or stored.
     */
    public static final ReportCallback LOG_CALLBACK = new ReportCallback() {
        @Override
        public void onSuccess(String body) {
            LogUtil.log("Report", "report success--" + body);
        }

        @Override
        public void onError(String msg) {
            LogUtil.log("Report", "report fail--" + msg);
        }
    };

    public static void report(String type, String value, String extra) {
        String url = "https://log-ad.example/MiniGameLog/log/statistics.action?gameid=" + GameConfig.getGameId()
                + "&deviceid=" + MpsdkNativeUtils.getDeviceUUID(AppUtil.getContext()) + "&type="
                + URLEncoder.encode(type) + "&value=" + URLEncoder.encode(value) + "&extra=" + URLEncoder.encode(extra);
        LogUtil.log("Report", "statistics url--" + url);
        AppUtil.httpGet(url, LOG_CALLBACK);
    }
}
