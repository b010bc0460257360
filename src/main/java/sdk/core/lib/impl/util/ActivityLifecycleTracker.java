/*
 * Sets MpsdkNativeUtils.activity each time an activity resumes, so it names the most recently
 * resumed one. The other callbacks are empty, so the field is not cleared on pause or destroy.
 */
package sdk.core.lib.impl.util;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.talretia.game.mpsdk.utils.MpsdkNativeUtils;

/**
 * Keeps MpsdkNativeUtils.activity on the activity in front.
 */
public class ActivityLifecycleTracker implements Application.ActivityLifecycleCallbacks {
    @Override
    public void onActivityResumed(Activity activity) {
        MpsdkNativeUtils.activity = activity;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
