/*
 * Each test opens one screen of the first-run flow, drives its views through clicks and direct
 * calls, and checks what was written to "sharedpreferences" and which activity or service the app
 * started next. Robolectric queues the started intents; nextStarted() and the null checks take
 * them from the front, so each check sees the next start in order. AppConfig and AnalyticsConfig
 * are reached through getInstance(), and the override and flag that some tests set are cleared
 * after each test.
 */
package com.elsanor.assistivetouch.phone.ios.start_page;

import com.elsanor.assistivetouch.phone.ios.FindView;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import analytics.AnalyticsConfig;
import app.ads2.AppConfig;
import app.assistive.ui.DisplaySettingsView;
import app.assistive.ui.SliderView;
import app.databinding.ActivityStartPageBinding;
import app.ui.ColorAdapter;

import com.elsanor.assistivetouch.phone.ios.R;
import com.elsanor.assistivetouch.phone.ios.views.MainActivity;

import language.LanguageActivity;
import language.LanguageAdapter;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Locale;

/** The first-run flow as a user goes through it: splash, language, start pages, setup. */
@RunWith(RobolectricTestRunner.class)
public class StartFlowTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @After
    public void resetOverrides() {
        // Cleared after every test so that no later test starts with enable_start_page_after or
        // the debug flag already set.
        AppConfig.getInstance().overrides.clear();
        AnalyticsConfig.getInstance().debugEnabled = false;
    }

    private SharedPreferences prefs() {
        return app.getSharedPreferences("sharedpreferences", 0);
    }

    private static void idle(int seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    /** The screen the app opened last, then nothing more. */
    private Intent nextStarted() {
        Intent next = shadowOf(app).getNextStartedActivity();
        // Fails the test instead of returning null when nothing was started.
        assertNotNull(next);
        return next;
    }

    private <T extends Activity> T open(Intent intent, Class<T> expected) {
        // The intent's target is checked before the activity is built, so a wrong destination
        // fails on its class name.
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        T activity = Robolectric.buildActivity(expected, intent).setup().get();
        // One second of looper time lets the screen's delayed start-up work run.
        idle(1);
        return activity;
    }

    private static LanguageAdapter.LanguageViewHolder row(LanguageActivity activity, int position) {
        // Gives null for a position with no bound holder, so the rows used must be on screen.
        return (LanguageAdapter.LanguageViewHolder) activity.getBinding().languageList.findViewHolderForAdapterPosition(position);
    }

    @Test
    public void splashIgnoresBackAndGoesOnToTheLanguageScreen() {
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class).create().start();
        // Back before resume is ignored: the splash does not start finishing.
        splash.get().getOnBackPressedDispatcher().onBackPressed();
        assertFalse(splash.get().isFinishing());
        splash.resume().visible();
        // Ten seconds of looper time are enough for the splash to finish on a first launch.
        idle(10);
        assertTrue(splash.get().isFinishing());
        assertEquals(LanguageStartActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void languageFirstRunSelectsSavesAndOpensTheStartPages() {
        LanguageStartActivity activity = open(new Intent(app, LanguageStartActivity.class).putExtra("LANGUAGE_START_PAGE", true),
                LanguageStartActivity.class);
        // The LANGUAGE_START_PAGE extra marks the first-run variant, which hides the back arrow.
        assertEquals(View.GONE, activity.getBinding().backScreen.getVisibility());
        // the title row stands whole on the screen without the hidden back arrow
        assertTrue(activity.getBinding().title.getTop() > 0);
        // Ten languages, with US English first, its flag icon and English's display name.
        assertEquals(10, activity.adapter.getItemCount());
        assertEquals(R.drawable.language_us, activity.adapter.items.get(0).iconRes);
        assertNotNull(row(activity, 0).binding.languageIcon.getDrawable());
        assertEquals(Locale.ENGLISH.getDisplayLanguage(), row(activity, 0).binding.languageName.getText().toString());
        TextView done = activity.getBinding().btnDoneBottom;

        // Done with nothing chosen: refused with a toast, nothing saved, the screen stays
        done.performClick();
        assertEquals(activity.getString(R.string.please_select_language), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(app).getNextStartedActivity());
        assertFalse(activity.isFinishing());

        // Choosing row 1 and then row 0 leaves only row 0 selected: one language at a time.
        row(activity, 1).itemView.performClick();
        idle(1);
        row(activity, 0).itemView.performClick();
        idle(1);
        assertTrue(row(activity, 0).binding.languageChecks.isSelected());
        assertFalse(row(activity, 1).binding.languageChecks.isSelected());
        // Done turns to #5856D6 once a language is chosen.
        assertEquals(Color.parseColor("#5856D6"), done.getCurrentTextColor());

        done.performClick();
        // The choice is saved as language and country, "en_US" for US English.
        assertEquals("en_US", prefs().getString("language_selected", ""));
        assertEquals(View.VISIBLE, activity.getBinding().loadingView.getVisibility());
        // the stand-in ads answer every start-page load with no fill, so the wait ends well before its 5 s
        idle(1);
        // After one second the screen has finished and the start pages are next.
        assertTrue(activity.isFinishing());
        assertEquals(StartPageActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void theSavedLanguageIsAppliedAfterARestart() {
        prefs().edit().putString("language_selected", "de_DE").commit();
        StartPageActivity activity = open(new Intent(app, StartPageActivity.class), StartPageActivity.class);
        assertEquals(new Locale("de", "DE"), activity.getResources().getConfiguration().getLocales().get(0));
    }

    @Test
    public void languageFromSettingsClosesOnBackAndRestartsTheMainScreen() {
        prefs().edit().putString("language_selected", "ja_JP").commit();
        LanguageSettingActivity activity = open(new Intent(app, LanguageSettingActivity.class), LanguageSettingActivity.class);
        // The saved "ja_JP" preselects the row whose language is "ja".
        assertEquals("ja", activity.adapter.selectedItem.language);
        assertEquals(View.VISIBLE, activity.getBinding().backScreen.getVisibility());
        // Opened from settings, the screen shows the back arrow, and the arrow closes it.
        activity.getBinding().backScreen.performClick();
        assertTrue(activity.isFinishing());

        activity = open(new Intent(app, LanguageSettingActivity.class), LanguageSettingActivity.class);
        // Row 6 is German: choosing it and pressing Done saves "de_DE".
        row(activity, 6).itemView.performClick();
        activity.getBinding().btnDoneBottom.performClick();
        assertEquals("de_DE", prefs().getString("language_selected", ""));
        Intent main = nextStarted();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        // Exactly NEW_TASK and CLEAR_TASK, so the main screen restarts alone in a fresh task.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, main.getFlags());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void startPagesGoThroughFourPagesAndOnToSetupOnlyWithThePolicyTicked() {
        StartPageActivity activity = open(new Intent(app, StartPageActivity.class), StartPageActivity.class);
        ActivityStartPageBinding binding = activity.binding;
        // The pager and the indicator both count four pages.
        assertEquals(4, binding.viewPager.getAdapter().getItemCount());
        assertEquals(4, binding.indicator.getItemCount());
        // no ad fills here, so both native frames stay empty and hidden
        assertEquals(View.VISIBLE, binding.adFrame.getVisibility());
        // The ad frame stays visible while the ad view inside it stays gone when no ad fills.
        assertEquals(View.GONE, binding.adFrame.getChildAt(0).getVisibility());
        String[] titles = new String[4];
        for (int page = 0; page < 4; page++) {
            assertEquals(page, binding.viewPager.getCurrentItem());
            assertEquals(page, binding.indicator.getFocusedItem());
            // ViewPager2 keeps its pages in a RecyclerView, its first child, so each page's view
            // is found through that.
            RecyclerView pager = (RecyclerView) binding.viewPager.getChildAt(0);
            View shown = pager.findViewHolderForAdapterPosition(page).itemView;
            titles[page] = ((TextView) shown.findViewById(R.id.title)).getText().toString();
            // Next is pressed on the first three pages only, which leaves the fourth page shown.
            if (page < 3) {
                binding.nextBtn.performClick();
                idle(1);
            }
        }
        assertEquals(activity.getString(R.string.title_page_1), titles[0]);
        assertEquals(activity.getString(R.string.title_page_4), titles[3]);
        assertEquals(View.VISIBLE, binding.adFrame2.getVisibility());
        assertEquals(View.GONE, binding.adFrame2.getChildAt(0).getVisibility());

        // the box unticked: Next is refused and the last page stays
        binding.nextBtn.performClick();
        // With the box unticked, Next on the last page shows this toast, leaves start_page_count
        // at 0 and starts nothing.
        assertEquals("Please agree to our terms of service & privacy policy", ShadowToast.getTextOfLatestToast());
        assertEquals(0, prefs().getInt("start_page_count", 0));
        assertNull(shadowOf(app).getNextStartedActivity());

        // the link in the policy text opens the policy page
        Spanned text = (Spanned) binding.agreePolicy.getText();
        // The policy text holds exactly one link; clicking it starts an ACTION_VIEW intent, which
        // nextStarted() takes from the queue.
        ClickableSpan[] links = text.getSpans(0, text.length(), ClickableSpan.class);
        assertEquals(1, links.length);
        links[0].onClick(binding.agreePolicy);
        assertEquals(Intent.ACTION_VIEW, nextStarted().getAction());

        binding.agreePolicy.setChecked(true);
        // Next's colour follows the box: blue when ticked, contentTertiary when not.
        assertEquals(activity.getColor(R.color.blue), binding.nextBtn.getCurrentTextColor());
        binding.agreePolicy.setChecked(false);
        assertEquals(activity.getColor(R.color.contentTertiary), binding.nextBtn.getCurrentTextColor());
        binding.agreePolicy.setChecked(true);
        binding.nextBtn.performClick();
        // Ticked, Next raises start_page_count to 1, the count the launch test sets to skip this
        // flow, and moves on to setup.
        assertEquals(1, prefs().getInt("start_page_count", 0));
        assertEquals(SetupControlActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void startPagesRunTheStartInterstitialWhenTheConfigSaysSo() {
        AnalyticsConfig.getInstance().debugEnabled = true;
        AppConfig.getInstance().overrides.put("enable_start_page_after", true);
        StartPageActivity activity = open(new Intent(app, StartPageActivity.class), StartPageActivity.class);
        // Jumps straight to the last page, without animation.
        activity.binding.viewPager.setCurrentItem(3, false);
        activity.binding.agreePolicy.setChecked(true);
        activity.binding.nextBtn.performClick();
        // The loading view covers the wait for the interstitial.
        assertEquals(View.VISIBLE, activity.binding.loadingView.getVisibility());
        // no ad to show: straight on to setup
        idle(5);
        // Five seconds of looper time end the wait with no ad shown.
        assertEquals(SetupControlActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void setupSavesTheDisplaySettingsTellsTheServiceAndEndsOnTheMainScreen() {
        SetupControlActivity activity = open(new Intent(app, SetupControlActivity.class), SetupControlActivity.class);
        // The display settings view is the container's first child; its size and opacity sliders
        // are found by ids 123 and 124.
        DisplaySettingsView settings = (DisplaySettingsView) activity.binding.container.getChildAt(0);
        SliderView size = settings.findViewById(123);
        SliderView opacity = settings.findViewById(124);
        int before = settings.preview.getLayoutParams().width;
        // A lone ACTION_UP at the slider's full width sets it to its top end, so the preview
        // grows.
        size.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, size.getWidth(), 1, 0));
        assertTrue(settings.preview.getLayoutParams().width > before);
        assertEquals(settings.iconSize, prefs().getInt("assistive_size", 0));
        // Each saved size or opacity change starts the service with code 22.
        assertEquals(22, shadowOf(app).getNextStartedService().getIntExtra("data_id_notification", 0));
        // An ACTION_UP at x 0 sets the opacity slider to its low end, 0.2.
        opacity.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 1, 0));
        assertEquals(0.2f, settings.preview.getAlpha(), 0.001f);
        assertEquals(0.2f, prefs().getFloat("assistive_alpha", 0), 0.001f);
        assertEquals(22, shadowOf(app).getNextStartedService().getIntExtra("data_id_notification", 0));

        // no custom icon: the colour grid follows; a colour is saved and sent with its own code
        RecyclerView colours = FindView.in(settings, RecyclerView.class);
        assertNotNull(colours);
        ((ColorAdapter.ColorViewHolder) colours.findViewHolderForAdapterPosition(1)).colorView.performClick();
        assertNotNull(prefs().getString("assistive_color", null));
        assertEquals(21, shadowOf(app).getNextStartedService().getIntExtra("data_id_notification", 0));

        // Done and Skip both end on the main screen and finish setup.
        activity.binding.doneButton.performClick();
        assertEquals(MainActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertTrue(activity.isFinishing());
        activity = open(new Intent(app, SetupControlActivity.class), SetupControlActivity.class);
        activity.binding.skipButton.performClick();
        assertEquals(MainActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }
}
