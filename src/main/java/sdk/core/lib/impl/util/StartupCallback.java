package sdk.core.lib.impl.util;

import app.ad.info.ScreenShotObserver;

/**
 * The screenshot listener that startup hands the observer.
 */
public class StartupCallback implements ScreenShotObserver.ScreenShotListener {
}
