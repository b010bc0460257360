package sdk.core.lib.impl.util;

import app.ad.info.InitCallback;
import app.ad.info.LogUtil;

/**
 * Ends init's permission step once: when every permission is granted already, or when the result
 * of request 999 comes back.
 */
public class PermissionRequestHandler {
    public static final int REQUEST_CODE = 999;

    private final InitCallback callback;
    private boolean done;

    public PermissionRequestHandler(InitCallback callback) {
        this.callback = callback;
    }

    public void grantAll() {
        finish();
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == REQUEST_CODE) {
            finish();
        }
    }

    private synchronized void finish() {
        if (done) {
            return;
        }
        done = true;
        LogUtil.log("init", "permission step done");
        callback.onPermissionsDone();
    }
}
