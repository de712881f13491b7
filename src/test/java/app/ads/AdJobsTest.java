/*
 * Drives the real screens under Robolectric with each ad class given a paid fill through
 * setTestFill or none, then asserts on which screen opens next and on the ad events the event log
 * prints. Shared singletons carry state between tests, so setUp turns AppConfig overrides on and
 * tearDown clears fills, overrides and the ad registry. The class teardown waits for background
 * work and closes the event database. Most checks count log lines place by place with count, after
 * idle or launch has advanced the main looper far enough for loads, timeouts and delayed
 * navigation to finish.
 */
package app.ads;

import com.elsanor.assistivetouch.phone.ios.FindView;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.startup.InitializationProvider;

import ads.interstitial.BaseInterManager;
import ads.manager.ResumeAdsManagerImpl;
import analytics.AnalyticsConfig;
import analytics.RevenueListener;
import app.ads2.AppConfig;
import app.ads2.InterstitialManager;
import app.eventdb.EventRepository;
import executor.AppExecutors;
import helpers.AppHelper;

import com.elsanor.assistivetouch.phone.ios.R;
import com.elsanor.assistivetouch.phone.ios.start_page.LanguageSettingActivity;
import com.elsanor.assistivetouch.phone.ios.start_page.LanguageStartActivity;
import com.elsanor.assistivetouch.phone.ios.start_page.SetupControlActivity;
import com.elsanor.assistivetouch.phone.ios.start_page.SplashActivity;
import com.elsanor.assistivetouch.phone.ios.start_page.StartPageActivity;
import com.elsanor.assistivetouch.phone.ios.views.ActivityColor;
import com.elsanor.assistivetouch.phone.ios.views.ActivityDisplay;
import com.elsanor.assistivetouch.phone.ios.views.MainActivity;
import com.quaravex.eventlog.lib.database.EventDB;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MediaContent;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAd;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;
import java.util.stream.Collectors;

/** The ad jobs, each once with a fill from the ads stand-in and once without, through the screens. */
@RunWith(RobolectricTestRunner.class)
public class AdJobsTest {
    /**
     * The value is in micros, so 1500000 is the 1.5 the paid event logs; every paid fill in these
     * tests carries it.
     */
    private static final AdValue PAID = new AdValue(1, "USD", 1500000L);
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // Android starts androidx.startup's provider with the process: it starts ProcessLifecycleOwner
        Robolectric.setupContentProvider(InitializationProvider.class, app.getPackageName() + ".androidx-startup");
        // the app's own override mechanism: AppConfig's local values win while debugging is on
        AnalyticsConfig.getInstance().debugEnabled = true;
    }

    @After
    public void tearDown() {
        // A null fill means no fill, so a test that sets none sees every load of that kind fail,
        // which the no-fill tests rely on.
        AppOpenAd.setTestFill(null);
        InterstitialAd.setTestFill(null);
        AdView.setTestFill(null);
        AdLoader.setTestFill(null);
        // Overrides and the debug flag live on singletons that outlive the test, so they are reset
        // here.
        AppConfig.getInstance().overrides.clear();
        AnalyticsConfig.getInstance().debugEnabled = false;
        // each test starts as a new process would: the ad registry is built again by the Application
        InterstitialManager.instance = null;
    }

    /**
     * Other test classes start clean: the apps' start-up work on the shared background executor (device
     * info) ends, and the event log's database of these tests is closed.
     */
    @AfterClass
    public static void drainBackgroundWork() throws Exception {
        // A no-op task is queued on the background executor, and get waits for it to run for up to
        // three minutes, after which it throws TimeoutException.
        FutureTask<Void> drained = new FutureTask<>(() -> null);
        AppExecutors.getInstance().background.execute(drained);
        drained.get(3, TimeUnit.MINUTES);
        // The instance stays null when nothing opened the database, so it is closed only when
        // present.
        if (EventDB.instance != null) {
            EventDB.instance.close();
            EventDB.instance = null;
        }
        EventRepository.instance = null;
    }

    private static void idle(int seconds) {
        // Advances the main looper's clock and runs every task posted for that span, which is how
        // ad timeouts and delayed navigation fire without real waiting.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    /** The user_ads_events logged so far (the event log prints each while debugging is on). */
    private static String adEvents() {
        // Only BaseEvent lines starting with the push prefix are kept, one per line, so count can
        // search them as one string.
        return ShadowLog.getLogsForTag("BaseEvent").stream().map(log -> log.msg)
                .filter(msg -> msg.startsWith("push: user_ads_event")).collect(Collectors.joining("\n"));
    }

    private static void set(String key, Object value) {
        // An override stays until tearDown clears it, and a later set of the same key in one test
        // replaces the earlier value.
        AppConfig.getInstance().overrides.put(key, value);
    }

    private static int count(String adEvent, String place) {
        // Splitting on the whole key, including the place and the trailing comma, matches exact
        // places only. With limit −1, trailing empty pieces are kept, so two matches give three
        // pieces and the result 2, even when a match ends the text.
        return adEvents().split("ad_event=" + adEvent + ", ad_place=" + place + ",", -1).length - 1;
    }

    private static NativeAd nativeAd() {
        // The three texts come back from bound as "Headline|Body|Install", and the icon drawable
        // makes its check true.
        return new NativeAd("Headline", "Body", "Install", new ColorDrawable(Color.RED),
                new MediaContent(new ColorDrawable(Color.BLUE), 1.5f));
    }

    /** Headline, body, call to action, icon and media of the ad bound in the slot; null with no ad view. */
    private static String bound(View slot) {
        TextView headline = slot.findViewById(R.id.ad_headline);
        // isShown also needs every ancestor visible and the view attached, so a hidden slot yields
        // null even when its views are still inside.
        if (headline == null || !slot.isShown()) {
            return null;
        }
        ImageView icon = slot.findViewById(R.id.ad_app_icon);
        MediaView media = slot.findViewById(R.id.ad_media);
        return headline.getText() + "|" + ((TextView) slot.findViewById(R.id.ad_body)).getText() + "|"
                + ((TextView) slot.findViewById(R.id.ad_call_to_action)).getText() + "|"
                + (icon.getDrawable() != null) + (media == null ? "" : "|" + (media.getChildCount() > 0));
    }

    /** The launcher screen, until it opens the next one (its config fetch answers from another thread). */
    private Intent launch() throws InterruptedException {
        Robolectric.buildActivity(SplashActivity.class).setup();
        Intent next = null;
        // Runs up to 200 rounds of 100 ms looper time, 20 s in all, each with a 10 ms real sleep
        // so the config answer from the other thread can post back. If nothing starts, null is
        // returned and the caller's getComponent fails the test.
        for (int i = 0; i < 200 && next == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            next = shadowOf(app).getNextStartedActivity();
            Thread.sleep(10);
        }
        return next;
    }

    private Intent launchAfterTheStartFlow() throws InterruptedException {
        // A launch count and start-page count of 1 mark the first-run flow as done, so the splash
        // heads to MainActivity; commit writes them before the splash reads them.
        app.getSharedPreferences("sharedpreferences", 0).edit()
                .putInt("launch_count", 1).putInt("start_page_count", 1).commit();
        return launch();
    }

    @Test
    public void splashShowsTheFilledInterstitialBehindTheLoadingDialogThenMovesOn() throws Exception {
        InterstitialAd.setTestFill(PAID);
        Intent next = launchAfterTheStartFlow();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // The loading dialog was the last dialog shown, and it is closed again by the time
        // MainActivity opens.
        assertTrue(ShadowDialog.getLatestDialog() instanceof LoadingAdsDialog);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(1, count("ad_show", "splash_screen"));
        // the in-app interstitial is loaded again once the splash ad is dismissed
        assertTrue(((BaseInterManager) InterstitialManager.getInstance().getLoadInterstitial()).ad.isLoaded());
    }

    @Test
    public void splashWithoutFillMovesOnAfterTheFailedLoads() throws Exception {
        Intent next = launchAfterTheStartFlow();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(2, count("ad_load_failed", "splash_screen")); // the interstitial, then the app-open fallback
        assertEquals(0, count("ad_show", "splash_screen"));
    }

    @Test
    public void splashLoadSlowerThanItsTimeoutMovesOnWithoutTheAd() throws Exception {
        InterstitialAd.setTestFill(PAID);
        set("splash_delay_time_interval", 0L); // the ad answers after the timeout has fired
        assertEquals(MainActivity.class.getName(), launchAfterTheStartFlow().getComponent().getClassName());
        assertEquals(0, count("ad_show", "splash_screen"));
    }

    @Test
    public void splashFallsBackToTheAppOpenAdAndShowsItAloneByType() throws Exception {
        // Only the app-open ad has a fill, so with the default type the failed interstitial falls
        // back to it.
        AppOpenAd.setTestFill(PAID);
        assertEquals(MainActivity.class.getName(), launchAfterTheStartFlow().getComponent().getClassName());
        assertTrue(adEvents().contains("ad_event=ad_show, ad_place=splash_screen, ad_type=app_open,"));
        set("splash_ads_type", 3L);
        // The preferences from the first launch are still set, so this launch goes to MainActivity
        // again, now showing the app-open ad by type.
        assertEquals(MainActivity.class.getName(), launch().getComponent().getClassName());
        assertEquals(2, count("ad_show", "splash_screen"));
        // the first launch takes the native-splash path: it preloads and opens the language screen
        app.getSharedPreferences("sharedpreferences", 0).edit().clear().commit();
        assertEquals(LanguageStartActivity.class.getName(), launch().getComponent().getClassName());
        // The language-screen path shows no splash ad, so the count stays at 2.
        assertEquals(2, count("ad_show", "splash_screen"));
    }

    @Test
    public void settingsScreenOpensAfterTheInterstitial() {
        InterstitialAd.setTestFill(PAID);
        set("show_inter_home_screen", true);
        // The ad is loaded before the screen opens, and idle lets the load finish, so it is ready
        // at the click.
        InterstitialManager.getInstance().getLoadInterstitial().load();
        idle(1);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(app).clearNextStartedActivities();
        main.findViewById(R.id.color_row).performClick();
        // Navigation waits for the ad: nothing has started right after the click, and the settings
        // screen opens only after a second of looper time.
        assertNull(shadowOf(app).getNextStartedActivity());
        idle(1);
        assertEquals(ActivityColor.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        assertEquals(1, count("ad_show", ""));
    }

    @Test
    public void settingsScreenOpensAtOnceWithoutAnInterstitial() {
        set("show_inter_home_screen", true);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // With no fill the load fails during idle, so the click opens the screen at once.
        idle(1);
        shadowOf(app).clearNextStartedActivities();
        main.findViewById(R.id.color_row).performClick();
        assertEquals(ActivityColor.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    private Intent finishStartPages() {
        // Ticks the policy box, then taps next once per page, so the last tap leaves the pages;
        // idle(2) lets the start interstitial show and the next screen start.
        StartPageActivity pages = Robolectric.buildActivity(StartPageActivity.class).setup().get();
        idle(1);
        ((CheckBox) pages.findViewById(R.id.agree_policy)).setChecked(true);
        shadowOf(app).clearNextStartedActivities();
        for (int i = 0; i < pages.getPages().size(); i++) {
            pages.findViewById(R.id.next_btn).performClick();
        }
        idle(2);
        return shadowOf(app).getNextStartedActivity();
    }

    @Test
    public void startInterstitialAfterTheStartPages() {
        set("enable_start_page_after", true);
        InterstitialAd.setTestFill(PAID);
        // The start interstitial is loaded ahead, so it is ready when the pages end.
        InterstitialManager.getInstance().getStartInterstitial().load();
        idle(1);
        assertEquals(SetupControlActivity.class.getName(), finishStartPages().getComponent().getClassName());
        assertEquals(1, count("ad_show", "start_page"));
        // Without a fill no second start-page ad shows, yet the pages still lead to the same
        // screen.
        InterstitialAd.setTestFill(null);
        assertEquals(SetupControlActivity.class.getName(), finishStartPages().getComponent().getClassName());
        assertEquals(1, count("ad_show", "start_page"));
    }

    /** The app comes back to the foreground: the process lifecycle's ON_START, which the Application observes. */
    private void comeBack() {
        ((AdsApplication) app).moveToForeground();
        // Gives the resume ad a second of looper time to load and show after the foreground hook.
        idle(1);
    }

    @Test
    public void resumeShowsAnAppOpenAdWhenTheAppComesBack() {
        AppOpenAd.setTestFill(PAID);
        // A plain screen is resumed, so a return to the foreground is eligible for the resume ad.
        ActivityController<ActivityColor> screen = Robolectric.buildActivity(ActivityColor.class).setup();
        idle(1);
        comeBack();
        // Each shown resume ad also logs one paid event from the fill's value.
        assertEquals(1, count("ad_show", "resume"));
        assertEquals(1, count("ad_paid", "resume"));
        // the next ad loads on the next return; within time_interval_app_resume it doesn't show
        comeBack();
        comeBack();
        assertEquals(1, count("ad_show", "resume"));
        // after the app itself sent the user out, one return shows none
        set("time_interval_app_resume", 1L);
        InterstitialManager.getInstance().getTracker().markExternalLaunch();
        comeBack();
        assertEquals(1, count("ad_show", "resume"));
        comeBack();
        assertEquals(2, count("ad_show", "resume"));
        // nor on a first-run screen, nor with disable_ads_resume
        screen.pause().stop();
        Robolectric.buildActivity(SetupControlActivity.class).setup();
        comeBack();
        comeBack();
        assertEquals(2, count("ad_show", "resume"));
        set("disable_ads_resume", true);
        // A plain screen again, so here only disable_ads_resume keeps the count at 2.
        Robolectric.buildActivity(ActivityDisplay.class).setup();
        comeBack();
        comeBack();
        assertEquals(2, count("ad_show", "resume"));
    }

    @Test
    public void resumeWithoutFillKeepsTheScreen() {
        ActivityColor screen = Robolectric.buildActivity(ActivityColor.class).setup().get();
        idle(1);
        comeBack();
        assertEquals(0, count("ad_show", "resume"));
        assertEquals(2, count("ad_load_failed", "resume"));
        // A failed resume load leaves the current screen running.
        assertFalse(screen.isFinishing());
    }

    /** Done on the first-run language screen: the start pages' natives load, then the start pages open. */
    private void chooseLanguage(LanguageStartActivity language) {
        // Picks the first language, confirms, and allows six seconds for the start pages' natives
        // to load or give up before the start pages open.
        RecyclerView list = language.findViewById(R.id.language_list);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        language.findViewById(R.id.btn_done_bottom).performClick();
        idle(6);
        assertEquals(StartPageActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    /** The first start page's native, then the last one's; then the screen ends. */
    private static String startPagesNatives() {
        // This makes one tap fewer than finishStartPages, so the screen rests on the last page
        // instead of leaving it.
        ActivityController<StartPageActivity> screen = Robolectric.buildActivity(StartPageActivity.class).setup();
        StartPageActivity pages = screen.get();
        String first = bound(pages.findViewById(R.id.ad_frame));
        for (int i = 1; i < pages.getPages().size(); i++) {
            pages.findViewById(R.id.next_btn).performClick();
        }
        idle(1);
        // A null from bound becomes the text "null" here, so no ad on either page gives "null
        // null".
        String natives = first + " " + bound(pages.findViewById(R.id.ad_frame_2));
        // Destroying the screen is what ends its ads, which the second call in the test relies on.
        screen.pause().stop().destroy();
        return natives;
    }

    @Test
    public void firstRunNativesBindTheAdAndEndWithTheScreen() throws Exception {
        AdLoader.setTestFill(nativeAd());
        set("start_language_ads_type", 2L);
        // Fresh preferences mean a first launch, which goes to the language screen.
        Intent next = launch();
        assertEquals(LanguageStartActivity.class.getName(), next.getComponent().getClassName());
        // The splash's intent is passed on, so the language screen gets whatever the splash put in
        // it.
        ActivityController<LanguageStartActivity> language = Robolectric.buildActivity(LanguageStartActivity.class, next).setup();
        idle(6);
        View slot = language.get().findViewById(R.id.ad_container_bottom);
        assertEquals("Headline|Body|Install|true", bound(slot)); // the small layout, without media
        chooseLanguage(language.get());
        language.pause().stop().destroy();
        // The slot was taken before destroy, and its ad view is removed with the screen.
        assertNull(slot.findViewById(R.id.ad_headline));
        assertEquals("Headline|Body|Install|true Headline|Body|Install|true", startPagesNatives());
        // their ads were destroyed with the screen: a new start page has none to show
        assertEquals("null null", startPagesNatives());
    }

    @Test
    public void firstRunNativesWithoutFillHideTheirSlots() throws Exception {
        set("start_language_ads_type", 2L);
        Intent next = launch();
        LanguageStartActivity language = Robolectric.buildActivity(LanguageStartActivity.class, next).setup().get();
        idle(6);
        // bound returns null for either no ad view or a hidden slot.
        assertNull(bound(language.findViewById(R.id.ad_container_bottom)));
        chooseLanguage(language);
        assertEquals("null null", startPagesNatives());
    }

    @Test
    public void inAppNativeBindsTheAdInPlaceOfItsShimmer() {
        AdLoader.setTestFill(nativeAd());
        set("start_language_ads_type", 2L);
        set("use_large_native_language", true); // the large layout, with media
        // Only create has run, so the shimmer can be checked before the load completes.
        ActivityController<LanguageSettingActivity> screen = Robolectric.buildActivity(LanguageSettingActivity.class).create();
        View slot = screen.get().findViewById(R.id.ad_container_bottom);
        assertEquals(View.VISIBLE, slot.findViewById(R.id.shimmer_container).getVisibility()); // while it loads
        // The rest of the lifecycle that setup would run after create.
        screen.start().postCreate(null).resume().visible();
        idle(1);
        assertEquals("Headline|Body|Install|true|true", bound(slot));
        assertEquals(View.GONE, slot.findViewById(R.id.shimmer_container).getVisibility());
        // a second frame of the same screen loads an ad of its own, under its own tag
        FrameLayout second = new FrameLayout(screen.get());
        // The tag names the place the second load logs under, which the success count for
        // second_frame checks.
        second.setTag("second_frame");
        ((ViewGroup) slot.getParent()).addView(second);
        InterstitialManager.getInstance().inAppNativeLoader.loadNative(screen.get(), screen.get(), second, AppHelper.largeNativeConfig(screen.get()));
        idle(1);
        assertEquals(1, count("ad_load_success", "second_frame"));
        assertEquals("Headline|Body|Install|true|true", bound(second));
        screen.pause().stop().destroy();
        assertNull(slot.findViewById(R.id.ad_headline));
        AdLoader.setTestFill(null);
        // With the fill removed, a new screen binds nothing.
        LanguageSettingActivity empty = Robolectric.buildActivity(LanguageSettingActivity.class).setup().get();
        idle(1);
        assertNull(bound(empty.findViewById(R.id.ad_container_bottom)));
    }

    @Test
    public void bannersShowOnSettingsAndLanguageScreensAndGoWithThem() {
        AdView.setTestFill(PAID);
        ActivityController<ActivityColor> settings = Robolectric.buildActivity(ActivityColor.class).setup();
        ActivityController<LanguageSettingActivity> language = Robolectric.buildActivity(LanguageSettingActivity.class).setup();
        idle(1);
        FrameLayout banner = settings.get().findViewById(R.id.banner_ad_view_container);
        FrameLayout collapsible = language.get().findViewById(R.id.ad_container_bottom);
        assertTrue(FindView.in(banner, AdView.class).isShown());
        assertTrue(FindView.in(collapsible, AdView.class).isShown());
        // The paid fill yields exactly one paid event under main_screen.
        assertEquals(1, count("ad_paid", "main_screen"));
        // a click takes the user out of the app: logged, and the next return shows no resume ad
        FindView.in(banner, AdView.class).performClick();
        assertEquals(1, count("ad_click", "main_screen"));
        // skipNextResume is read straight from the tracker, so this check needs the registered
        // tracker to be ResumeAdsManagerImpl.
        assertTrue(((ResumeAdsManagerImpl) InterstitialManager.getInstance().getTracker()).skipNextResume);
        settings.pause().stop().destroy();
        // Destroying each screen removes its AdView from the frame, which this test still holds.
        assertNull(FindView.in(banner, AdView.class));
        language.pause().stop().destroy();
        assertNull(FindView.in(collapsible, AdView.class));
    }

    @Test
    public void bannersWithoutFillHideTheirSlots() {
        FrameLayout banner = Robolectric.buildActivity(ActivityColor.class).setup().get().findViewById(R.id.banner_ad_view_container);
        FrameLayout collapsible = Robolectric.buildActivity(LanguageSettingActivity.class).setup().get().findViewById(R.id.ad_container_bottom);
        idle(1);
        assertFalse(FindView.in(banner, AdView.class) != null && FindView.in(banner, AdView.class).isShown());
        assertFalse(FindView.in(collapsible, AdView.class) != null && FindView.in(collapsible, AdView.class).isShown());
        // Each screen logs one failure under its own place.
        assertEquals(1, count("ad_load_failed", "main_screen"));
        assertEquals(1, count("ad_load_failed", "language_screen"));
        // with show_cross_ads_banner the slot shows the house cross-promotion that no_ads_model configures
        set("show_cross_ads_banner", true);
        set("no_ads_model", "{\"type\":2,\"title\":\"House app\",\"description\":\"Try it\",\"packageName\":\"com.example.house\"}");
        // The title from the no_ads_model JSON is what the slot shows below.
        FrameLayout house = Robolectric.buildActivity(ActivityColor.class).setup().get().findViewById(R.id.banner_ad_view_container);
        idle(1);
        TextView title = house.findViewById(R.id.ad_headline);
        assertTrue(title.isShown());
        assertEquals("House app", title.getText().toString());
        // a tap on it opens the package's store page (it isn't installed)
        View card = title;
        // Climbs from the title to the nearest ancestor with a click listener, the card the tap
        // goes to.
        while (!card.hasOnClickListeners()) {
            card = (View) card.getParent();
        }
        card.performClick();
        // The package is not installed, so the tap opens its Play Store details page, built from
        // packageName.
        assertEquals("https://play.google.com/store/apps/details?id=com.example.house",
                shadowOf(app).getNextStartedActivity().getDataString());
    }

    @Test
    public void paidEventLogsTheRevenueToTheListenersAndAsAnAdsEvent() throws Exception {
        ArrayList<Object> revenues = new ArrayList<>();
        // The listener only records that it was called, one entry per call.
        RevenueListener listener = () -> revenues.add(1);
        AnalyticsConfig.getInstance().revenueListeners.add(listener);
        try {
            InterstitialAd.setTestFill(PAID);
            launchAfterTheStartFlow();
            // One paid interstitial at the splash gives exactly one revenue call.
            assertEquals(1, revenues.size());
            assertTrue(adEvents().contains("ad_event=ad_paid, ad_place=splash_screen, ad_type=interstitial, "
                    + "ad_unit_id=YOUR_INTER_AD_UNIT_ID, currency=USD, ad_revenue=1.5}"));
        } finally {
            // Removed in finally because tearDown does not clear the listener list on the shared
            // AnalyticsConfig.
            AnalyticsConfig.getInstance().revenueListeners.remove(listener);
        }
    }
}
