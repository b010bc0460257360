/*
 * Runs the SDK under an Application whose getAssets returns the system's assets instead of the
 * game's. It checks that every config getter then gives an empty string, or null for the JSON
 * object, and that WeChat auth then fails.
 */
package com.talretia.game.mpsdk.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;
import android.content.res.AssetManager;
import android.content.res.Resources;

import org.junit.Test;
import org.robolectric.annotation.Config;

/**
 * A game without mpsdk_config.json (its own JVM: the config is read once).
 */
@Config(application = NoConfigTest.GameWithoutAssets.class)
public class NoConfigTest extends SdkTest {
    public static class GameWithoutAssets extends Application {
        @Override
        public AssetManager getAssets() {
            return Resources.getSystem().getAssets();
        }
    }

    @Test
    public void gettersAreEmptyWithoutTheConfigAsset() {
        assertEquals("", api.getGameId());
        assertEquals("", api.getGamePath());
        assertEquals("", api.getWXAppId());
        assertEquals("", api.getForceConfigUrl());
        assertNull(api.getMpConfigJsonObj());
    }

    @Test
    public void weChatAuthFailsWithoutAnAppIdToRegister() throws Exception {
        initGranted();
        // init succeeds first, so the C403 error comes from the auth step itself.
        api.authWX(activity, recorder);
        recorder.expect("error C403");
    }
}
