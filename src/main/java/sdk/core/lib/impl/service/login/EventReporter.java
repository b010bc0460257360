/*
 * Builds a GET request to gameEvent.action on the report server and sends it with
 * ReportStatistics.LOG_CALLBACK. Both public methods meet in send. reportEvent takes the game id
 * from GameConfig and the open id from the stored account, and adds a subtypeid parameter.
 * reportEventWithOpenId takes both ids from the caller and adds venderid instead.
 */
package sdk.core.lib.impl.service.login;

import app.ad.info.AdReportContext;
import app.ad.info.AppUtil;
import app.ad.info.ReportStatistics;
import app.login.AccountProvider;

import java.net.URLEncoder;

import sdk.core.lib.impl.util.GameConfig;

/**
 * Sends the game's business events to the report server.
 */
public class EventReporter {

    public enum Holder {
        INSTANCE;
        public EventReporter instance = new EventReporter();
    }

    /**
     * With the game id of the config and the stored open id.
     */
    public void reportEvent(int eventTypeId, String subTypeId, String eventJson) {
        send(GameConfig.getGameId(), AccountProvider.AccountProviderHolder.INSTANCE.accountProvider.getOpenId(),
                eventTypeId, "&subtypeid=" + URLEncoder.encode(subTypeId), eventJson);
    }

    public void reportEventWithOpenId(String gameId, String openId, int eventTypeId, String venderId, String dataJson) {
        send(gameId, openId, eventTypeId, "&venderid=" + URLEncoder.encode(venderId), dataJson);
    }

    /**
     * idParam arrives already URL-encoded and with its leading "&". Only that id and the JSON data
     * are encoded here; gameId, openId and the type id go into the URL as they are.
     */
    private void send(String gameId, String openId, int eventTypeId, String idParam, String json) {
        AppUtil.httpGet(AdReportContext.REPORT_URL + "gameEvent.action?gameid=" + gameId + "&userid=" + openId
                + "&typeid=" + eventTypeId + idParam + "&data=" + URLEncoder.encode(json), ReportStatistics.LOG_CALLBACK);
    }
}
