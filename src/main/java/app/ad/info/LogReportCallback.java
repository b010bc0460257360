/*
 * Logs the outcome of an ad content report under the "Report" tag, adding the error message on
 * failure.
 */
package app.ad.info;

import android.util.Log;

public final class LogReportCallback implements ReportCallback{

    @Override
    public void onSuccess(String message) {
        Log.d("Report", "mpsdk--reportAdContentCensusEvent---上报成功");
    }

    @Override
    public void onError(String message) {
        Log.d("Report", "mpsdk--reportAdContentCensusEvent---上报失败:"+message);
    }
}
