package com.talretia.game.mpsdk.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;
import android.content.res.AssetManager;
import android.content.res.Resources;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * A game without mpsdk_config.json (its own JVM: the config is read once).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = NoConfigTest.GameWithoutAssets.class)
public class NoConfigTest {
    public static class GameWithoutAssets extends Application {
        @Override
        public AssetManager getAssets() {
            return Resources.getSystem().getAssets();
        }
    }

    @Test
    public void gettersAreEmptyWithoutTheConfigAsset() {
        MpsdkApi api = MpsdkApi.getInstance();
        assertEquals("", api.getGameId());
        assertEquals("", api.getGamePath());
        assertEquals("", api.getWXAppId());
        assertEquals("", api.getForceConfigUrl());
        assertNull(api.getMpConfigJsonObj());
    }
}
