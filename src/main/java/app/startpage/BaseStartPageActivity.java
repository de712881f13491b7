/*
 * Sets up the onboarding screen in onCreate: it inflates activity_start_page, looks up the
 * required views one by one, and throws naming the first one absent. The page list is built on the
 * first getPages call, made during adapter setup, and that one list fixes the adapter, the dot
 * count and which index counts as last. Selection flows from the pager into pageChangeCallback,
 * which moves the dot and posts a PageScrollRunnable. Two native ads are requested by placement
 * key in onCreate and destroyed by the same keys in onDestroy, where the callback is also removed;
 * onResume reattaches the checkbox listener.
 */
package app.startpage;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.util.Size;
import android.view.View;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import app.ads2.AppConfig;
import app.ads2.InterstitialManager;
import app.databinding.ActivityStartPageBinding;
import app.onboarding.OnboardingAdapter;
import app.onboarding.OnboardingItem;
import app.ui.PageClickListener;

import com.elsanor.assistivetouch.phone.ios.R;
import config.ConfigValue;
import com.lanrivio.base.startpage.startpage.StartPageIndicator;
import com.quaravex.eventlog.lib.data.BaseEvent;
import com.quaravex.eventlog.lib.data.ImpressionEvent;

import helpers.AppHelper;

import java.util.Arrays;
import java.util.List;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Onboarding screen with a ViewPager2 of intro pages and a dot indicator kept in step with the
 * pager. It also has two ad frames switched by page and a policy checkbox whose text holds a
 * clickable link. Subclasses supply onPageReady.
 */
public abstract class BaseStartPageActivity extends AppCompatActivity {
    /**
     * The start index that the literal 0 passed to setFocusedItem in onCreate matches; ViewPager2
     * itself also starts at item 0 unless moved.
     */
    public static final int initialPosition = 0;
    /**
     * Assigned only in onCreate, after every required view has been found. Each access checks it
     * and throws Kotlin's uninitialized-property exception while it is still null. No listener,
     * span or runnable that reads it may run before onCreate.
     */
    public ActivityStartPageBinding binding;
    /**
     * Built lazily because the supplier calls getResources and getString, which need a context
     * that is not yet attached while the constructor runs.
     */
    public final Lazy pages;
    /**
     * One instance for the activity's lifetime. onCreate hands it to the pager, and onDestroy
     * passes the same object to remove, so it must not be replaced.
     */
    public final ViewPager2.OnPageChangeCallback pageChangeCallback;

    /**
     * Runs before the activity has a context, so it only creates the lazy page supplier and the
     * page callback; neither touches resources or views until onCreate or later.
     */
    public BaseStartPageActivity() {
        // A Kotlin Function0 so that LazyKt.lazy can call invoke; as a local class it reads
        // resources and strings through the enclosing activity.
        final class PagesSupplier extends Lambda implements Function0 {
            public PagesSupplier() {
                // Passes arity 0, the parameter count of Function0.invoke.
                super(0);
            }

            @Override
            public final Object invoke() {
                // Exactly four pages. updateAdVisibility gives index 0 and the last index (here 3)
                // their own ad frames, so adding or reordering pages moves which page shows which
                // ad.
                OnboardingItem.Intro[] introArr = new OnboardingItem.Intro[4];
                // getDimensionPixelSize converts the dimension resource to whole pixels for this
                // device's density; this width and height form page 1's image box.
                int dimensionPixelSize = BaseStartPageActivity.this.getResources().
                        getDimensionPixelSize(R.dimen.start_width_1);
                int dimensionPixelSize2 = BaseStartPageActivity.this.getResources().
                        getDimensionPixelSize(R.dimen.start_height_1);
                Size size = new Size(dimensionPixelSize, dimensionPixelSize2);
                String string = BaseStartPageActivity.this.getString(R.string.title_page_1);
                // checkNotNullExpressionValue throws, with the given text in its message, if
                // getString returned null; every string below gets the same check.
                Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
                String string2 = BaseStartPageActivity.this.getString(R.string.content_page_1);
                Intrinsics.checkNotNullExpressionValue(string2, "getString(...)");
                // Each Intro pairs a drawable with its box size, title and body text; the array
                // slot is the page position, so introArr[0] is page 0.
                introArr[0] = new OnboardingItem.Intro(R.drawable.start_page_1, size, string, string2);
                int dimensionPixelSize3 = BaseStartPageActivity.this.getResources().
                        getDimensionPixelSize(R.dimen.start_width_2);
                int dimensionPixelSize4 = BaseStartPageActivity.this.getResources().
                        getDimensionPixelSize(R.dimen.start_height_2);
                Size size2 = new Size(dimensionPixelSize3, dimensionPixelSize4);
                String string3 = BaseStartPageActivity.this.getString(R.string.title_page_2);
                Intrinsics.checkNotNullExpressionValue(string3, "getString(...)");
                String string4 = BaseStartPageActivity.this.getString(R.string.content_page_2);
                Intrinsics.checkNotNullExpressionValue(string4, "getString(...)");
                introArr[1] = new OnboardingItem.Intro(R.drawable.start_page_2, size2, string3, string4);
                // Pages 2 and 3 share the _2 dimensions; pages 1 and 4 use the _1 dimensions.
                int dimensionPixelSize5 = BaseStartPageActivity.this.getResources().
                        getDimensionPixelSize(R.dimen.start_width_2);
                int dimensionPixelSize6 = BaseStartPageActivity.this.getResources().
                        getDimensionPixelSize(R.dimen.start_height_2);
                Size size3 = new Size(dimensionPixelSize5, dimensionPixelSize6);
                String string5 = BaseStartPageActivity.this.getString(R.string.title_page_3);
                Intrinsics.checkNotNullExpressionValue(string5, "getString(...)");
                String string6 = BaseStartPageActivity.this.getString(R.string.content_page_3);
                Intrinsics.checkNotNullExpressionValue(string6, "getString(...)");
                introArr[2] = new OnboardingItem.Intro(R.drawable.start_page_3, size3, string5, string6);
                int dimensionPixelSize7 = BaseStartPageActivity.this.getResources().
                        getDimensionPixelSize(R.dimen.start_width_1);
                int dimensionPixelSize8 = BaseStartPageActivity.this.getResources().
                        getDimensionPixelSize(R.dimen.start_height_1);
                Size size4 = new Size(dimensionPixelSize7, dimensionPixelSize8);
                String string7 = BaseStartPageActivity.this.getString(R.string.title_page_4);
                Intrinsics.checkNotNullExpressionValue(string7, "getString(...)");
                String string8 = BaseStartPageActivity.this.getString(R.string.content_page_4);
                Intrinsics.checkNotNullExpressionValue(string8, "getString(...)");
                // Slot 3 is the last page, the one updateAdVisibility gives to adFrame2.
                introArr[3] = new OnboardingItem.Intro(R.drawable.start_page_4, size4, string7, string8);
                // List order is page order for the adapter, the indicator count and the ad rules.
                return Arrays.asList(introArr);
            }
        };
        // LazyKt.lazy with no mode argument is synchronized, so invoke runs at most once and every
        // later getValue returns that first list.
        this.pages = LazyKt.lazy(new PagesSupplier());
        // Only onPageSelected is overridden; the scroll and state methods keep ViewPager2's empty
        // defaults.
        this.pageChangeCallback = new ViewPager2.OnPageChangeCallback() {
            @Override
            public final void onPageSelected(int position) {
                // position is the zero-based adapter index of the page just selected; with the
                // four built pages it runs from 0 to 3.
                ActivityStartPageBinding binding = BaseStartPageActivity.this.binding;
                if (binding != null) {
                    // The indicator follows at once. Ad visibility is posted to the pager's queue,
                    // so it runs after this callback returns, using the position captured now.
                    binding.indicator.setFocusedItem(position);
                    BaseStartPageActivity activity = BaseStartPageActivity.this;
                    ActivityStartPageBinding binding2 = activity.binding;
                    if (binding2 != null) {
                        // Each selection posts its own PageScrollRunnable carrying the activity
                        // and that position. Posted runnables run first-in first-out, so after a
                        // fast swipe across several pages they run in selection order and the one
                        // for the final position runs last.
                        binding2.viewPager.post(new PageScrollRunnable(activity, position));
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        // throwUninitializedPropertyAccessException always throws; throw null only
                        // ends the branch so Java sees no fall-through. The same pair follows
                        // every binding check in this class.
                        throw null;
                    }
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
            }
        };
    }

    /**
     * The first call runs PagesSupplier.invoke, so it needs an attached context; onCreate's
     * adapter setup makes that first call, and updateAdVisibility later reuses the cached list for
     * its last-index test. The cast to List holds because invoke returns the result of
     * Arrays.asList.
     */
    public final List<OnboardingItem> getPages() {
        return (List) this.pages.getValue();
    }

    /**
     * Installs a fresh listener, replacing any earlier one. Setting it does not call it, so the
     * next button's color changes only on later check changes, not for the current state.
     */
    public final void bindAgreeListener() {
        // Each call builds a new AgreePolicyListener around this activity; nothing is cached
        // between calls.
        ActivityStartPageBinding binding = this.binding;
        if (binding != null) {
            binding.agreePolicy.setOnCheckedChangeListener(new AgreePolicyListener(this));
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
    }

    /**
     * Subclass hook that StartPagesEndCallback.onComplete calls just before finish, whether the
     * start interstitial closed, failed or was absent, so it runs while the activity is still
     * alive.
     */
    public abstract void onPageReady();

    /**
     * Page 0 shows only adFrame, the last page shows only adFrame2, and every other page hides
     * both. With four pages, 0 gives adFrame, 3 gives adFrame2, and 1 and 2 give neither. With a
     * single page, index 0 wins and adFrame2 never shows.
     */
    public final void updateAdVisibility(int position) {
        // Every branch sets both frames, so the result depends only on the position and the page
        // count, never on what an earlier call left visible. isLastPage is tested only when
        // position is not 0.
        boolean isLastPage = false;
        if (position == 0) {
            ActivityStartPageBinding binding = this.binding;
            if (binding != null) {
                View view = binding.adFrame;
                Intrinsics.checkNotNullExpressionValue(view, "adFrame");
                // Hidden frames are GONE, so they take no layout space.
                view.setVisibility(View.VISIBLE);
                ActivityStartPageBinding binding2 = this.binding;
                if (binding2 != null) {
                    View view2 = binding2.adFrame2;
                    Intrinsics.checkNotNullExpressionValue(view2, "adFrame2");
                    view2.setVisibility(View.GONE);
                    return;
                }
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        } else if (position == getPages().size() - 1) {
            isLastPage = true;
        }
        // True only for a nonzero last index, for example position 3 of 4.
        if (isLastPage) {
            ActivityStartPageBinding binding3 = this.binding;
            if (binding3 != null) {
                View view3 = binding3.adFrame;
                Intrinsics.checkNotNullExpressionValue(view3, "adFrame");
                view3.setVisibility(View.GONE);
                ActivityStartPageBinding binding4 = this.binding;
                if (binding4 != null) {
                    View view4 = binding4.adFrame2;
                    Intrinsics.checkNotNullExpressionValue(view4, "adFrame2");
                    view4.setVisibility(View.VISIBLE);
                    return;
                }
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        // Middle pages land here, such as positions 1 and 2 of four, along with any position
        // outside the list's range.
        ActivityStartPageBinding binding5 = this.binding;
        if (binding5 != null) {
            View view5 = binding5.adFrame;
            Intrinsics.checkNotNullExpressionValue(view5, "adFrame");
            view5.setVisibility(View.GONE);
            ActivityStartPageBinding binding6 = this.binding;
            if (binding6 != null) {
                View view6 = binding6.adFrame2;
                Intrinsics.checkNotNullExpressionValue(view6, "adFrame2");
                view6.setVisibility(View.GONE);
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
    }

    @Override
    public final void onCreate(Bundle bundle) {
        // super.onCreate runs first as the framework requires; AppHelper.prepare is then handed
        // the activity before any layout is inflated or the binding exists.
        super.onCreate(bundle);
        AppHelper.prepare(this);
        // Inflated without a parent; setContentView attaches the root below.
        View inflate = getLayoutInflater().inflate(R.layout.activity_start_page, null, false);
        // The lookups are nested: the first null stops the chain, later views are never looked up,
        // and the matching else arm below records which view failed.
        LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(inflate, R.id.ad_container);
        // Ends up holding the id of the first missing view, in lookup order, for the exception at
        // the end.
        int i = 0;
        if (linearLayout != null) {
            FrameLayout frameLayout = (FrameLayout) ViewBindings.findChildViewById(inflate, R.id.ad_frame);
            if (frameLayout != null) {
                FrameLayout frameLayout2 = (FrameLayout) ViewBindings.findChildViewById(inflate, R.id.ad_frame_2);
                if (frameLayout2 != null) {
                    CheckBox checkBox = (CheckBox) ViewBindings.findChildViewById(inflate, R.id.agree_policy);
                    if (checkBox != null) {
                        StartPageIndicator startPageIndicator = (StartPageIndicator) ViewBindings.findChildViewById(inflate, R.id.indicator);
                        if (startPageIndicator != null) {
                            FrameLayout frameLayout3 = (FrameLayout) ViewBindings.findChildViewById(inflate, R.id.loading_view);
                            if (frameLayout3 != null) {
                                TextView textView = (TextView) ViewBindings.findChildViewById(inflate, R.id.next_btn);
                                if (textView != null) {
                                    ViewPager2 viewPager2 = (ViewPager2) ViewBindings.findChildViewById(inflate, R.id.view_pager);
                                    if (viewPager2 != null) {
                                        // The root must be a ConstraintLayout or this cast throws.
                                        // ad_container must exist, but the binding keeps no
                                        // reference to it.
                                        ConstraintLayout constraintLayout = (ConstraintLayout) inflate;
                                        // binding is assigned before setContentView and before any
                                        // listener or callback is registered, so every read in the
                                        // rest of this method passes its null check.
                                        this.binding = new ActivityStartPageBinding(constraintLayout, frameLayout, frameLayout2, checkBox, startPageIndicator, frameLayout3, textView, viewPager2);
                                        // From here the bound views belong to the activity's
                                        // window, so the later setup acts on the views the
                                        // activity shows.
                                        setContentView(constraintLayout);
                                        // Logged on every onCreate, so a recreated activity, such
                                        // as after rotation, logs the impression again.
                                        BaseEvent impressionEvent = new ImpressionEvent();
                                        // The event name is set on the object before track is
                                        // called with the activity.
                                        impressionEvent.eventName = "start_page_scr_imp";
                                        impressionEvent.track(this);
                                        // Content is laid out behind the status bar, which is
                                        // then made transparent.
                                        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
                                        getWindow().setStatusBarColor(Color.TRANSPARENT);
                                        // The navigation bar stays opaque light grey while only
                                        // the status bar is transparent.
                                        getWindow().setNavigationBarColor(Color.parseColor("#E9E9E9"));
                                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                                            // The short-edges cutout mode lets content
                                            // extend into a notch on the short edges. The field
                                            // exists only from API 28.
                                            getWindow().getAttributes().layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
                                        }
                                        ActivityStartPageBinding binding = this.binding;
                                        if (binding != null) {
                                            // This is the first getPages call, so
                                            // PagesSupplier.invoke runs here, now that the
                                            // activity has resources; the adapter receives the
                                            // same list the indicator count and the ad rule use.
                                            binding.viewPager.setAdapter(new OnboardingAdapter(getPages()));
                                            ActivityStartPageBinding binding2 = this.binding;
                                            if (binding2 != null) {
                                                StartPageIndicator startPageIndicator2 = binding2.indicator;
                                                // Dot size and gap come from dimension resources in
                                                // pixels and dot colours from colour resources;
                                                // getColor(int) on a Context needs API 23 or later.
                                                int dimensionPixelSize = getResources().
                                                        getDimensionPixelSize(R.dimen.indicator_size);
                                                int dimensionPixelSize2 = getResources().
                                                        getDimensionPixelSize(R.dimen.indicator_margin);
                                                int color = getColor(R.color.color_active_dot);
                                                int color2 = getColor(R.color.color_inactive_dot);
                                                // itemSize and spacing are in pixels, read from
                                                // dimension resources.
                                                startPageIndicator2.itemSize = dimensionPixelSize;
                                                startPageIndicator2.spacing = dimensionPixelSize2;
                                                startPageIndicator2.activeColor = color;
                                                startPageIndicator2.inactiveColor = color2;
                                                ActivityStartPageBinding binding3 = this.binding;
                                                if (binding3 != null) {
                                                    // Must match the adapter's page count so every
                                                    // position from onPageSelected has a dot.
                                                    binding3.indicator.setItemCount(getPages().size());
                                                    ActivityStartPageBinding binding4 = this.binding;
                                                    if (binding4 != null) {
                                                        // Starts on the first dot, matching initialPosition
                                                        // 0.
                                                        binding4.indicator.setFocusedItem(0);
                                                        ActivityStartPageBinding binding5 = this.binding;
                                                        if (binding5 != null) {
                                                            // The pageChangeCallback passed here is the same
                                                            // instance onDestroy later passes to remove.
                                                            binding5.viewPager.registerOnPageChangeCallback(this.pageChangeCallback);
                                                            ActivityStartPageBinding binding6 = this.binding;
                                                            if (binding6 != null) {
                                                                // What the next button does is decided by
                                                                // PageClickListener, built with this activity and 1.
                                                                binding6.nextBtn.setOnClickListener(new PageClickListener(this, 1));
                                                                ActivityStartPageBinding binding7 = this.binding;
                                                                if (binding7 != null) {
                                                                    // Each frame gets its own screen tag before
                                                                    // configValue.show receives it below; adFrame2's tag
                                                                    // differs, so the two frames can be told apart by
                                                                    // tag.
                                                                    binding7.adFrame.setTag("start_page_screen");
                                                                    ActivityStartPageBinding binding8 = this.binding;
                                                                    if (binding8 != null) {
                                                                        binding8.adFrame2.setTag("start_page_2_screen");
                                                                        AppConfig appConfig = AppConfig.getInstance();
                                                                                // getInstance is checked for null; a null throws
                                                                                // here, before either ad request.
                                                                                Intrinsics.checkNotNullExpressionValue(appConfig, "getInstance(...)");
                                                                        // Each ad is requested only when its own disable
                                                                        // flag is false, and the two flags are independent.
                                                                        // updateAdVisibility ignores these flags, so a frame
                                                                        // whose ad was never requested can still be made
                                                                        // visible.
                                                                        if (!appConfig.getBoolean("disable_start_page_native")) {
                                                                            // getConfigValue looks the placement up by key;
                                                                            // onDestroy destroys it by the same "start-page"
                                                                            // string, so the two spellings must stay in step.
                                                                            ConfigValue configValue = InterstitialManager.getInstance().getConfigValue("start-page");
                                                                            ActivityStartPageBinding binding9 = this.binding;
                                                                            if (binding9 != null) {
                                                                                // adOptions is built anew from the activity for each
                                                                                // of the two requests.
                                                                                configValue.show(binding9.adFrame, AppHelper.adOptions(this));
                                                                            } else {
                                                                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                                                throw null;
                                                                            }
                                                                        }
                                                                        AppConfig appConfig2 = AppConfig.getInstance();
                                                                                Intrinsics.checkNotNullExpressionValue(appConfig2, "getInstance(...)");
                                                                        if (!appConfig2.getBoolean("disable_start_page_native_2")) {
                                                                            // Same pattern for the second native; its key must
                                                                            // also match the one onDestroy destroys.
                                                                            ConfigValue configValue2 = InterstitialManager.getInstance().getConfigValue("start-page-second");
                                                                            ActivityStartPageBinding binding10 = this.binding;
                                                                            if (binding10 != null) {
                                                                                configValue2.show(binding10.adFrame2, AppHelper.adOptions(this));
                                                                            } else {
                                                                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                                                throw null;
                                                                            }
                                                                        }
                                                                        // onResume also calls this, so on first start the
                                                                        // listener is installed twice; the second simply
                                                                        // replaces the first.
                                                                        bindAgreeListener();
                                                                        // PolicyLinkSpan is the ClickableSpan set on the
                                                                        // policy part of the label; it is constructed with
                                                                        // this activity.
                                                                        PolicyLinkSpan policyLinkSpan = new PolicyLinkSpan(this);
                                                                        String string = getString(R.string.content_agree_policy);
                                                                        // Wrapping the text in a SpannableString lets one
                                                                        // span cover only part of it while the rest stays
                                                                        // plain.
                                                                        SpannableString spannableString = new SpannableString(string);
                                                                        // The policy phrase must occur inside
                                                                        // content_agree_policy, since its position there
                                                                        // fixes where the span starts.
                                                                        String string2 = getString(R.string.policy_app);
                                                                                Intrinsics.checkNotNullExpressionValue(string2, "getString(...)");
                                                                        // The span runs from where policy_app is found to
                                                                        // one past the last occurrence of its final
                                                                        // character, because span ends are exclusive.
                                                                        // Example: text "Read our Policy." with phrase
                                                                        // "Policy" gives start 9, 'y' at 14, end 15. A later
                                                                        // repeat of that character would stretch the span
                                                                        // past the phrase.
                                                                        spannableString.setSpan(policyLinkSpan, spannableString.toString().indexOf(string2), spannableString.toString().lastIndexOf(string2.charAt(string2.length() - 1)) + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                                                                        ActivityStartPageBinding binding11 = this.binding;
                                                                        if (binding11 != null) {
                                                                            // BufferType.SPANNABLE keeps the text as a Spannable
                                                                            // in the checkbox, so the attached span stays in
                                                                            // force.
                                                                            binding11.agreePolicy.setText(spannableString, TextView.BufferType.SPANNABLE);
                                                                            ActivityStartPageBinding binding12 = this.binding;
                                                                            if (binding12 != null) {
                                                                                // Without LinkMovementMethod the ClickableSpan
                                                                                // receives no taps.
                                                                                binding12.agreePolicy.setMovementMethod(LinkMovementMethod.getInstance());
                                                                                ActivityStartPageBinding binding13 = this.binding;
                                                                                if (binding13 != null) {
                                                                                    View view = binding13.loadingView;
                                                                                    Intrinsics.checkNotNullExpressionValue(view, "loadingView");
                                                                                    // Hidden once setup has finished.
                                                                                    view.setVisibility(View.GONE);
                                                                                    ActivityStartPageBinding binding14 = this.binding;
                                                                                    if (binding14 != null) {
                                                                                        // A click listener makes the loading view clickable,
                                                                                        // so while it is shown it consumes taps instead of
                                                                                        // passing them to views beneath.
                                                                                        binding14.loadingView.setOnClickListener(NoOpClickListener.instance);
                                                                                        ActivityStartPageBinding binding15 = this.binding;
                                                                                        if (binding15 != null) {
                                                                                            // Applies the ad rule for the starting page now
                                                                                            // instead of waiting for a page change.
                                                                                            updateAdVisibility(binding15.viewPager.getCurrentItem());
                                                                                            // Normal end of setup; only the missing-view path
                                                                                            // reaches the throw at the end of the method.
                                                                                            return;
                                                                                        }
                                                                                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                                                        throw null;
                                                                                    }
                                                                                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                                                    throw null;
                                                                                }
                                                                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                                                throw null;
                                                                            }
                                                                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                                            throw null;
                                                                        }
                                                                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                                        throw null;
                                                                    }
                                                                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                                    throw null;
                                                                }
                                                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                                throw null;
                                                            }
                                                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                            throw null;
                                                        }
                                                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                        throw null;
                                                    }
                                                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                    throw null;
                                                }
                                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                throw null;
                                            }
                                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                                            throw null;
                                        }
                                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                                        throw null;
                                    }
                                    // view_pager is last in the chain, so this arm runs only when
                                    // all seven views before it were found.
                                    i = R.id.view_pager;
                                } else {
                                    // next_btn is missing while every view looked up before it was
                                    // found.
                                    i = R.id.next_btn;
                                }
                            } else {
                                i = R.id.loading_view;
                            }
                        } else {
                            // Each else arm sits at the depth of the lookup that failed, so i
                            // names exactly that view and none looked up after it.
                            i = R.id.indicator;
                        }
                    } else {
                        i = R.id.agree_policy;
                    }
                } else {
                    i = R.id.ad_frame_2;
                }
            } else {
                // Example: with ad_frame missing, i becomes R.id.ad_frame and the thrown message
                // is Missing required view with ID: followed by getResourceName's
                // package:type/name form.
                i = R.id.ad_frame;
            }
        } else {
            // ad_container is checked first, so a layout missing several views reports
            // ad_container.
            i = R.id.ad_container;
        }
        // Reached only when a required view is missing. The message names that view's resource.
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i)));
    }

    @Override
    public final void onDestroy() {
        // super.onDestroy runs before the cleanup; the binding must have been set by onCreate, or
        // the else arm throws.
        super.onDestroy();
        ActivityStartPageBinding binding = this.binding;
        if (binding != null) {
            // Removing the exact instance registered in onCreate stops the pager from calling back
            // into this activity after it is gone.
            binding.viewPager.unregisterOnPageChangeCallback(this.pageChangeCallback);
            // the two natives end with the screen, as the language screen's does
            InterstitialManager.getInstance().getConfigValue("start-page").destroy();
            InterstitialManager.getInstance().getConfigValue("start-page-second").destroy();
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
    }

    @Override
    public final void onResume() {
        // super.onResume runs first; bindAgreeListener then reads binding, which onCreate has
        // already set, since onResume always follows onCreate.
        super.onResume();
        // Reinstalls the checkbox listener each time the activity returns to the foreground, for
        // instance after the policy link opened another app.
        bindAgreeListener();
    }
}
