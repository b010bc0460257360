/*
 * Checks MpsdkApi.getAdInfo against ad objects of several network classes. Each recognised class
 * yields a six-key JSON object tagged with its platform. Mediation wrappers give the result of the
 * ad they wrap. Values longer than 200 characters are cut to 200. Null, unknown classes,
 * subclasses and mismatched wrappers give null.
 */
package app.ad.info;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.anythink.core.api.ATAdInfo;
import com.bytedance.msdk.api.reward.TTRewardAd;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.kwad.sdk.api.KsRewardVideoAd;
import com.qq.e.ads.rewardvideo.RewardVideoAD;
import com.talretia.game.mpsdk.base.MpsdkApi;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Reads the plain stand-ins under stubs/ through getAdInfo, one field layout per ad class.
 */
@RunWith(RobolectricTestRunner.class)
public class AdInfoParserTest {

    /**
     * Every check goes through the public getAdInfo entry point.
     */
    private static JSONObject parse(Object ad) {
        return MpsdkApi.getInstance().getAdInfo(ad);
    }

    private static void assertInfo(Object ad, String platform, String appName, String packageName,
            String desc, String icon, String downloadUrl) throws Exception {
        JSONObject info = parse(ad);
        // Requiring exactly six keys makes any extra or missing key fail the test.
        assertEquals(6, info.length());
        assertEquals(platform, info.getString("platform"));
        assertEquals(appName, info.getString("appname"));
        assertEquals(packageName, info.getString("packagename"));
        assertEquals(desc, info.getString("desc"));
        assertEquals(icon, info.getString("appicon"));
        assertEquals(downloadUrl, info.getString("downloadurl"));
    }

    @Test
    public void eachAdClassGivesItsValuesUnderItsPlatform() throws Exception {
        // The csj class takes five values including a download URL; the gdt and ks classes take
        // four.
        TTRewardVideoAd csj = new TTRewardVideoAd("Csj App", "com.example.csj", "csj desc",
                "https://example.com/csj.png", "https://example.com/csj.apk");
        RewardVideoAD gdt = new RewardVideoAD("Gdt App", "com.example.gdt", "gdt desc",
                "https://example.com/gdt.png");
        KsRewardVideoAd ks = new KsRewardVideoAd("Ks App", "com.example.ks", "ks desc",
                "https://example.com/ks.png");

        assertInfo(csj, "csj", "Csj App", "com.example.csj", "csj desc",
                "https://example.com/csj.png", "https://example.com/csj.apk");
        // Only the csj layout carries a download URL; the others store "".
        assertInfo(gdt, "gdt", "Gdt App", "com.example.gdt", "gdt desc",
                "https://example.com/gdt.png", "");
        assertInfo(ks, "ks", "Ks App", "com.example.ks", "ks desc",
                "https://example.com/ks.png", "");
        // The mediation classes hand the network's own ad to that network's parser.
        assertInfo(new TTRewardAd(1, csj), "csj", "Csj App", "com.example.csj", "csj desc",
                "https://example.com/csj.png", "https://example.com/csj.apk");
        // Network id 28 with a ks ad gives exactly the ks result, so the wrapper adds nothing of
        // its own.
        assertInfo(new ATAdInfo(28, ks), "ks", "Ks App", "com.example.ks", "ks desc",
                "https://example.com/ks.png", "");
    }

    @Test
    public void valuesLongerThan200CharactersAreCut() throws Exception {
        // Worked example: a 250-character value of 200 'a's followed by 50 'b's must come back as
        // the 200 'a's. The short download URL passes through unchanged.
        String head = "a".repeat(200);
        String value = head + "b".repeat(50);
        assertInfo(new TTRewardVideoAd(value, value, value, value, "https://example.com/csj.apk"),
                "csj", head, head, head, head, "https://example.com/csj.apk");
    }

    @Test
    public void nullOtherClassesAndMisfitsGiveNull() throws Exception {
        TTRewardVideoAd csj = new TTRewardVideoAd("Csj App", "com.example.csj", "csj desc",
                "https://example.com/csj.png", "https://example.com/csj.apk");
        KsRewardVideoAd ks = new KsRewardVideoAd("Ks App", "com.example.ks", "ks desc",
                "https://example.com/ks.png");

        // Null input gives null rather than an exception.
        assertNull(parse(null));
        assertNull(parse(new Object()));
        // The class name must match exactly, so a subclass is not read.
        assertNull(parse(new KsRewardVideoAd("Ks App", "com.example.ks", "ks desc", "icon") {}));
        // An unknown network id, a csj ad under the gdt id, and an adapter without the csj field.
        assertNull(parse(new TTRewardAd(2, csj)));
        assertNull(parse(new TTRewardAd(3, csj)));
        assertNull(parse(new ATAdInfo(15, ks)));
    }
}
