package app.ad.info;

/**
 * Answer of one GET made by AppUtil.httpGet.
 */
public interface ReportCallback {
    void onSuccess(String body);

    void onError(String msg);
}
