/*
 * Holds the ids that transform reports carry and sends those reports as GETs through
 * AppUtil.httpGet. Each report's arguments become query parameters. init fills the device and game
 * fields, but the URLs read only deviceId; game and open ids are passed in on each call. The
 * shared instance lives in Holder, and a ReportEngine for generic events lives in
 * ReportEngineHolder. The day checks count calendar days from the stored account's creation time.
 */
package app.ad.info;

import com.talretia.game.mpsdk.base.Account;
import com.talretia.game.mpsdk.base.MpsdkApi;

import java.net.URLEncoder;
import java.util.Calendar;

/**
 * Ids shared by the transform reports, and the reports themselves. Each report is a GET to the
 * report server that carries its arguments.
 */
public class AdReportContext {
    public static final String REPORT_URL = "https://log-ad.example/MiniGameLog/log/";

    /**
     * Empty strings rather than null, so a URL built before init carries empty values instead of
     * the text null; appType starts at 0.
     */
    public String deviceId = "";
    public String gameId = "";
    public String openId = "";
    public int appType;
    public String deviceInfo = "";
    public String channel = "";

    public enum Holder {
        INSTANCE;
        public AdReportContext instance = new AdReportContext();
    }

    public enum ReportEngineHolder {
        INSTANCE;
        public ReportEngine reportEngine = new ReportEngine();
    }

    public void init(String deviceId, String gameId, int appType, String deviceInfo, String channel) {
        this.deviceId = deviceId;
        this.gameId = gameId;
        this.appType = appType;
        this.deviceInfo = deviceInfo;
        this.channel = channel;
    }

    /**
     * Event types 1 to 3 are the active scenes, 8 the next-day and 9 the third-day retention; a
     * report the server took is recorded in SpManager's matching state.
     */
    public void reportTransform(String gameId, String openId, long time, int value, final int eventType) {
        // onSuccess runs for any 2xx answer, so the state is recorded whatever the body says; for
        // example, eventType 8 with a 200 reply calls setNextDayRetentionState(8).
        AppUtil.httpGet(transformUrl("transform", gameId, openId, time, value, eventType), new ReportCallback() {
            @Override
            public void onSuccess(String body) {
                LogUtil.log("Report", "report transform " + eventType + " success--" + body);
                SpManager spManager = SpManager.SpManagerHolder.INSTANCE.manager;
                // An event type that fits none of these branches is logged and nothing is
                // recorded.
                if (eventType >= MpsdkApi.TRANSFORM_ACTIVE_SCENE_START
                        && eventType <= MpsdkApi.TRANSFORM_ACTIVE_SCENE_VIDEO_END) {
                    spManager.setTransformActiveState(eventType);
                } else if (eventType == 8) {
                    spManager.setNextDayRetentionState(eventType);
                } else if (eventType == 9) {
                    spManager.setThirdDayRetentionState(eventType);
                }
            }

            @Override
            public void onError(String msg) {
                LogUtil.log("Report", "report transform " + eventType + " fail--" + msg);
            }
        });
    }

    public void reportVideoTransform(String gameId, String openId, long time, int value, int eventType) {
        // Same URL shape under the videoTransform action; the answer is only logged and no
        // SpManager state is set.
        AppUtil.httpGet(transformUrl("videoTransform", gameId, openId, time, value, eventType),
                ReportStatistics.LOG_CALLBACK);
    }

    public void reportTransformLevel(String gameId, String openId, int level) {
        // Level reports carry no time, value or event type.
        AppUtil.httpGet(REPORT_URL + "transformLevel.action?gameid=" + gameId + "&userid=" + openId + "&deviceid="
                + deviceId + "&level=" + level, ReportStatistics.LOG_CALLBACK);
    }

    /**
     * For example, transformUrl("transform", "g1", "u1", 1000, 1, 8) gives REPORT_URL +
     * "transform.action?gameid=g1&userid=u1&deviceid=" + deviceId +
     * "&time=1000&value=1&eventtype=8".
     */
    private String transformUrl(String action, String gameId, String openId, long time, int value, int eventType) {
        return REPORT_URL + action + ".action?gameid=" + gameId + "&userid=" + openId + "&deviceid=" + deviceId
                + "&time=" + time + "&value=" + value + "&eventtype=" + eventType;
    }

    public boolean isFirstDay(long time) {
        return dayOfAccount(time) == 0;
    }

    public boolean isSecondDay(long time) {
        return dayOfAccount(time) == 1;
    }

    public boolean isThirdDay(long time) {
        return dayOfAccount(time) == 2;
    }

    /**
     * Calendar days from the stored account's createTime to time: 0 on the day it was created.
     */
    private long dayOfAccount(long time) {
        Account account = SpManager.SpManagerHolder.INSTANCE.manager.getUserAccount();
        // Without a stored account the count starts from epoch time 0, so for any current time
        // none of the three day checks is true.
        long createTime = account == null ? 0 : account.getCreateTime();
        // Rounding absorbs days of 23 or 25 hours around a daylight saving change. For example,
        // created at 23:50 and checked at 00:10 the next day, the two midnights are 86400000 ms
        // apart, which gives 1, the second day.
        return Math.round((startOfDay(time) - startOfDay(createTime)) / 86400000.0);
    }

    /**
     * Midnight in the default time zone that Calendar.getInstance uses.
     */
    private static long startOfDay(long time) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(time);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTimeInMillis();
    }

    public static class ReportEngine {
        /**
         * Only param1 and param2 are URL-encoded, with the platform's default charset; openId and
         * gameId go in as given.
         */
        public void reportEvent(String openId, String gameId, int type, String param1, String param2) {
            AppUtil.httpGet(REPORT_URL + "event.action?gameid=" + gameId + "&userid=" + openId + "&eventtype=" + type
                    + "&param1=" + URLEncoder.encode(param1) + "&param2=" + URLEncoder.encode(param2),
                    ReportStatistics.LOG_CALLBACK);
        }
    }
}
