/*
 * Runs on its own thread and reports event 999006 for each stored ad record whose click time
 * passes AppUtil.isClickTimeValid. After reporting a record, it deletes that record so it is not
 * sent again. Records come from the SpManager singleton, and reports go through the
 * AdReportContext report engine.
 */
package app.ad.info;

import android.util.Log;

import java.util.Map;
import java.util.Set;

public class ReportEventTask extends Thread {
    public final String gameId;
    public final String openId;

    public ReportEventTask(AdReportContext adReportContext, String gameId, String openId) {
        this.gameId = gameId;
        this.openId = openId;
    }

    @Override
    public void run() {
        try {
            Log.i("Report", "mpsdk--reportEvent999006---在点击视频关闭的时候调用了");
            // Both ids must be non-empty, otherwise nothing is read or reported.
            if (this.gameId == null || this.gameId.isEmpty() || this.openId == null || this.openId.isEmpty()) {
                Log.i("Report", "mpsdk--reportEvent999006---gameid|openid|adObj is null. gameId=" + this.gameId + " ,openId=" + this.openId);
                return;
            }
            Map<String, Map<String, String>> adInfos = SpManager.SpManagerHolder.INSTANCE.manager.getAdInfos();
            if (adInfos != null && !adInfos.isEmpty()) {
                Set<String> keySet = adInfos.keySet();
                for (String adId : keySet) {
                    Map<String, String> adInfo = adInfos.get(adId);
                    // Missing or empty fields fall back to 0 and empty strings. A record without
                    // clickTime is still passed to the validity check, with 0.
                    long clickTime = 0;
                    String param1 = "";
                    String param2 = "";
                    if (adInfo != null && !adInfo.isEmpty()) {
                        param1 = (adInfo.get("param1") == null || adInfo.get("param1").isEmpty()) ? "" : adInfo.get("param1");
                        param2 = (adInfo.get("param2") == null || adInfo.get("param2").isEmpty()) ? "" : adInfo.get("param2");
                        if (adInfo.get("clickTime") != null && !adInfo.get("clickTime").isEmpty()) {
                            // A non-numeric clickTime throws NumberFormatException. The outer
                            // catch swallows it, which ends the loop for every remaining ad.
                            clickTime = Long.valueOf(adInfo.get("clickTime"));
                        }
                    }
                    if (AppUtil.isClickTimeValid(adId, clickTime)) {
                        AdReportContext.ReportEngineHolder.INSTANCE.reportEngine.reportEvent(this.openId, this.gameId, 999006, param1, param2);
                        // getAdInfos builds a fresh map on each call, so rewriting storage here
                        // does not disturb the keySet being iterated.
                        SpManager.SpManagerHolder.INSTANCE.manager.removeAdInfo(adId);
                    }
                }
            }
        } catch (Exception ignored) {
        }
    }
}
