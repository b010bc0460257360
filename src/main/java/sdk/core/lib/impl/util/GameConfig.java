/*
 * Reads mpsdk_config.json from the app's assets on the first getConfig call and caches the result
 * in a static field. Later calls return that cached object without reading the file again. Every
 * named field is copied with optString, so a missing key becomes "" rather than null. The static
 * getters return "" when there is no config.
 */
package sdk.core.lib.impl.util;

import app.ad.info.AppUtil;
import app.ad.info.LogUtil;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The game's settings, read once from its assets file mpsdk_config.json.
 */
public class GameConfig {
    public String gameId;
    public String gamePath;
    public String wxAppId;
    public String alipayAppId;
    public String buglyAppId;
    public String actReportPF;
    public String actReportPFType;
    public String forceConfigUrl;
    /**
     * The whole JSON object of the file.
     */
    public JSONObject configJson;

    private static GameConfig config;
    /**
     * read is set before the attempt, so a failed read is never retried, and getConfig returns
     * null for the rest of the process.
     */
    private static boolean read;

    /**
     * Null when the game has no readable mpsdk_config.json.
     */
    public static synchronized GameConfig getConfig() {
        // The method is synchronized, so concurrent first calls cannot both parse the file or see
        // a half-filled config.
        if (!read) {
            read = true;
            try {
                JSONObject json = new JSONObject(AppUtil.readText(AppUtil.getContext().getAssets().open("mpsdk_config.json")));
                GameConfig gameConfig = new GameConfig();
                gameConfig.configJson = json;
                gameConfig.gameId = json.optString("gameId");
                gameConfig.gamePath = json.optString("gamePath");
                gameConfig.wxAppId = json.optString("wxAppId");
                gameConfig.alipayAppId = json.optString("alipayAppId");
                gameConfig.buglyAppId = json.optString("buglyAppId");
                gameConfig.actReportPF = json.optString("actReportPF");
                gameConfig.actReportPFType = json.optString("actReportPFType");
                gameConfig.forceConfigUrl = json.optString("forceConfigUrl");
                config = gameConfig;
            } catch (IOException | JSONException e) {
                LogUtil.log("config", "mpsdk_config.json is not read--" + e);
            }
        }
        return config;
    }

    public static String getGameId() {
        // getConfig is called twice, but only the first call in the process can touch the file.
        return getConfig() == null ? "" : getConfig().gameId;
    }

    public static String getGamePath() {
        return getConfig() == null ? "" : getConfig().gamePath;
    }
}
