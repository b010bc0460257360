package app.ad.info;

/**
 * Told by PermissionRequestHandler when init's permission step ends.
 */
public interface InitCallback {
    void onPermissionsDone();
}
