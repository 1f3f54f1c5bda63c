/*
 * Robolectric tests that drive the library through the manifest's launcher: startup with the
 * permission answer, the hand-off to the Unity activity, the splash, remote-config handling,
 * banner, native, interstitial and reward ads, the lifecycle hooks and the demo buttons. GMAd on
 * the test classpath draws each ad as a TextView reading AD, and a click on it reports reward,
 * then close. Time moves only through idle, which advances the paused main looper.
 */
package com.gallavik;

import static android.Manifest.permission.*;
import static android.content.pm.PackageManager.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.*;
import android.content.*;
import android.os.*;
import android.view.*;
import android.widget.*;

import com.gallavik.ad.*;
import com.gallavik.hcrzzrr.R;
import com.gallavik.internal.*;
import com.gallavik.utils.SPUtils;
import com.umeng.cconfig.UMRemoteConfig;
import com.umeng.commonsdk.UMConfigure;
import com.unity3d.player.UnityPlayerActivity;

import org.json.*;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;
import java.util.*;

/** The app keeps static state: a Config of its own gives each test a fresh process. */
@RunWith(RobolectricTestRunner.class)
public class XlabTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Kept so a test can drive the launcher's later lifecycle, as lifecycleAndBannerAndNative does
     * with pause and stop.
     */
    private ActivityController<? extends Activity> launcher;

    /** Starts the manifest's launcher; the Application has run already, as on a phone. */
    private Activity boot(boolean granted) throws Exception {
        // startWith boots without these grants so the launcher's request shows up as a started
        // activity.
        if (granted) shadowOf(app).grantPermissions(READ_PHONE_STATE, ACCESS_FINE_LOCATION, WRITE_EXTERNAL_STORAGE);
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // The launcher class comes from the manifest rather than a name, so the tests follow
        // whatever activity the manifest marks.
        Class<?> main = Class.forName(launch.getComponent().getClassName());
        // setup runs create, start, postCreate, resume and visible, so the activity is resumed
        // when boot returns.
        launcher = Robolectric.buildActivity(main.asSubclass(Activity.class), launch).setup();
        return launcher.get();
    }

    private static void idle(long ms) {
        // The main looper is paused in Robolectric's default mode, so posted work and timers run
        // only when a test idles it; idleFor runs everything due within ms.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    private static ArrayList<View> ads(Activity activity) {
        ArrayList<View> ads = new ArrayList<>();
        // A text search of the decor view finds every AD view, whether in a slot's container or
        // over the content.
        activity.getWindow().getDecorView().findViewsWithText(ads, "AD", View.FIND_VIEWS_WITH_TEXT);
        return ads;
    }

    /** The start (README): the screen's text, the permission request answered, then the launch. */
    @Test
    @Config(instrumentedPackages = "start")
    public void start() throws Exception {
        startWith(PERMISSION_GRANTED);
    }

    @Test
    @Config(instrumentedPackages = "denied")
    public void launchGoesOnWhenDenied() throws Exception {
        startWith(PERMISSION_DENIED);
    }

    /**
     * Checks the ABI text, answers the three-permission request with answer, then expects Umeng
     * initialised and the Unity activity started exactly 2000 ms later while the launcher
     * finishes, whatever the answer.
     */
    private void startWith(int answer) throws Exception {
        Activity activity = boot(false);
        CharSequence abis = ((TextView) activity.findViewById(R.id.tv_cpu_info)).getText();
        System.out.println("Screen: " + abis);
        assertEquals(Arrays.toString(Build.SUPPORTED_ABIS), abis);
        // Reusing the request intent as result data, with one result per permission filled in,
        // lets Robolectric dispatch it as the permission answer.
        Intent ask = shadowOf(activity).getNextStartedActivity();
        ask.putExtra(EXTRA_REQUEST_PERMISSIONS_RESULTS, new int[]{answer, answer, answer});
        shadowOf(activity).receiveResult(ask, Activity.RESULT_OK, ask);
        assertTrue(UMConfigure.getInitStatus());
        // One ms short of 2000 nothing has started; the next ms releases the launch, pinning the
        // delay at 2000.
        idle(1999);
        assertNull(shadowOf(activity).peekNextStartedActivity());
        idle(1);
        String next = shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
        System.out.println("After the launch screen: " + next);
        assertEquals(UnityPlayerActivity.class.getName(), next);
        assertTrue(activity.isFinishing());
    }

    @Test
    @Config(instrumentedPackages = "splash")
    public void splashCloseLaunches() throws Exception {
        // Written before boot, so it is already in preferences when the launcher starts.
        SPUtils.put("kaiping_key", true);
        Activity activity = boot(true);
        // With the flag on, 2000 ms pass without a launch, unlike startWith; the launch waits for
        // the click that closes the splash ad.
        idle(2000);
        assertNull(shadowOf(activity).peekNextStartedActivity());
        ads(activity).get(0).performClick();
        assertNotNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    @Config(instrumentedPackages = "config")
    public void remoteConfigIsAppliedWithDefaults() throws Exception {
        boot(true);
        // ITL_CD and NTV_CD arrive as strings and are read back as ints; the
        // AUTH_1_bytedance_gromore value is a JSON object whose AUTH_CITY array is saved as its
        // text.
        fetch("ITL_CD", "45", "NTV_CD", "20", "kaiping_key", "true", "AUTH_1_bytedance_gromore", "{\"AUTH_CITY\":[1]}");
        // The static field itself changes, so throttling follows a fetch without a restart.
        assertEquals(45, InterstitialAdHelper.mInterval);
        assertTrue(ActivityTracker.kaipingkey);
        assertEquals(20, SPUtils.getInt("NTV_CD", 0));
        SharedPreferences prefs = app.getSharedPreferences("xlab", 0);
        assertEquals("[1]", prefs.getString("AUTH_CITY", null));
        // An empty fetch resets the checked keys to their defaults: ITL_CD 60, NTV_CD 30,
        // kaiping_key false and AUTH_CITY [].
        fetch();
        assertEquals(60, SPUtils.getInt("ITL_CD", 0));
        assertEquals(30, SPUtils.getInt("NTV_CD", 0));
        assertFalse(ActivityTracker.kaipingkey);
        assertEquals("[]", prefs.getString("AUTH_CITY", null));
        // A gromore object without AUTH_CITY still applies its own keys, here SHOW_SKIP_AUTH as a
        // boolean.
        fetch("AUTH_1_bytedance_gromore", "{\"SHOW_SKIP_AUTH\":true}");
        assertTrue(SPUtils.getBoolean("SHOW_SKIP_AUTH", false));
    }

    /** Plays Umeng's server through the SDK's own entry for a fetched answer. */
    private static void fetch(String... keysAndValues) throws Exception {
        // cc holds each pair as the text of a {k, v} object, and is itself sent as text inside the
        // outer object with a ts.
        JSONArray cc = new JSONArray();
        // keysAndValues needs an even length; an odd last key throws
        // ArrayIndexOutOfBoundsException.
        for (int i = 0; i < keysAndValues.length; i += 2)
            cc.put(new JSONObject().put("k", keysAndValues[i]).put("v", keysAndValues[i + 1]).toString());
        String json = new JSONObject().put("ts", "" + System.nanoTime()).put("cc", cc.toString()).toString();
        UMRemoteConfig.getInstance().handlerMessage(1, json, null);
        // Runs anything the handling posted to the main looper before the caller asserts.
        idle(0);
    }

    @Test
    @Config(instrumentedPackages = "ads")
    public void lifecycleAndBannerAndNative() throws Exception {
        Activity activity = boot(true);
        assertSame(activity, ActivityLifecycleTracker.getCurrentActivity());
        // Both calls only post; idle(0) runs them in order, so the banner, added first, is
        // ads()[0].
        XlabHelper.showBannerAd(2);
        XlabHelper.showNativeAd(1);
        idle(0);
        // The AD view's parent is the container AdSlot added with a 200 px height and the chosen
        // gravity.
        View banner = (View) ads(activity).get(0).getParent();
        assertEquals(Gravity.BOTTOM, ((FrameLayout.LayoutParams) banner.getLayoutParams()).gravity);
        BannerAdHelper.hideAd(); // its next banner is loading: the second banner stands in
        // The test body runs on the main thread, so direct calls need no idle.
        BannerAdHelper.showAd(1);
        // Index 1: the native ad, still at the top, now comes first, and the second banner's
        // container was added last.
        View top = (View) ads(activity).get(1).getParent();
        assertEquals(Gravity.TOP, ((FrameLayout.LayoutParams) top.getLayoutParams()).gravity);
        XlabHelper.hideBannerAd();
        XlabHelper.hideNativeAd();
        idle(0);
        assertEquals(0, ads(activity).size());
        // Pausing and stopping the launcher marks the app as in the background and forwards the
        // pause to both attribution SDKs, which log under their tags.
        launcher.pause().stop();
        assertTrue(ActivityLifecycleTracker.isInBackground());
        assertEquals("onPause MainActivity", ShadowLog.getLogsForTag("AppLog").get(0).msg);
        assertEquals("onPause MainActivity", ShadowLog.getLogsForTag("TurboAgent").get(0).msg);
        // Once the Unity activity is resumed, ads shown next land in it: the count covers the
        // banner at the top and the native ad at the bottom.
        ActivityController<UnityPlayerActivity> unity = Robolectric.buildActivity(UnityPlayerActivity.class).setup();
        XlabHelper.showBannerAd(1);
        XlabHelper.showNativeAd(2);
        idle(0);
        assertEquals(2, ads(unity.get()).size());
        unity.destroy(); // hides the banner and the native ad
        idle(0);
        assertEquals(0, ads(unity.get()).size());
    }

    @Test
    @Config(instrumentedPackages = "fullscreen")
    public void interstitialOncePerIntervalAndRewardThenClose() throws Exception {
        Activity activity = boot(true);
        // Waits of 0, 59000 and 1000 ms: the first call shows; the second is 59 s after it, under
        // the 60 s default, so nothing shows; the third reaches 60 s and shows again.
        for (int wait : new int[]{0, 59_000, 1000}) {
            idle(wait);
            XlabHelper.showInterstitialAd();
            idle(0);
            assertEquals(wait == 59_000 ? 0 : 1, ads(activity).size());
            // The click closes the ad, and its hide starts loading the next one, which the
            // following idle completes.
            if (wait != 59_000) ads(activity).get(0).performClick();
        }
        List<String> heard = new ArrayList<>();
        AdShowListener listener = new AdShowListener() {
            public void onError(String errInfo) { heard.add("error"); }
            public void onRewarded() { heard.add("rewarded"); }
            public void onClose() { heard.add("closed"); }
        };
        XlabHelper.showRewardVideoAd(listener);
        idle(0);
        // The click reports reward then close; close hides the slot and posts a new load that has
        // not run yet.
        ads(activity).get(0).performClick();
        RewardVideoAdHelper.showAd(listener); // the next ad is still loading
        // A null listener gets AdSlot's empty default, so heard grows only by the error from the
        // call before.
        RewardVideoAdHelper.showAd(null);
        assertEquals(Arrays.asList("rewarded", "closed", "error"), heard);
    }

    /**
     * Booted without grants; the OAID button copies the id under the package name as clip label
     * and logs it, and the crash button throws IllegalArgumentException with message hello.
     */
    @Test
    public void demoCopiesOaidAndCrashes() throws Exception {
        Activity activity = boot(false);
        ClipboardManager clipboard = activity.getSystemService(ClipboardManager.class);
        activity.findViewById(R.id.btn_oaid).performClick();
        assertEquals(app.getPackageName(), clipboard.getPrimaryClip().getDescription().getLabel());
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("Xlab");
        String oaid = clipboard.getPrimaryClip().getItemAt(0).getText().toString();
        // The last Xlab log line must carry the same OAID the clipboard holds.
        assertEquals("OnSupport isSupported: true, oaid: " + oaid, logs.get(logs.size() - 1).msg);
        View crash = activity.findViewById(R.id.btn_crash);
        assertEquals("hello", assertThrows(IllegalArgumentException.class, crash::performClick).getMessage());
    }
}
