/*
 * Adapts the SDK init listener to InitCallback and reports success once permissions are done; the
 * SingletonHolder argument is not kept.
 */
package app.login;

import app.ad.info.InitCallback;

import com.talretia.game.mpsdk.base.OnInitListener;

public class InitListenerWrapper implements InitCallback {

    public final OnInitListener listener;

    public InitListenerWrapper(SingletonHolder singletonHolder, OnInitListener onInitListener) {
        this.listener = onInitListener;
    }

    @Override
    public void onPermissionsDone() {
        listener.onSuccess();
    }
}
