/*
 * Shared click listener for several screens, dispatching on the kind given at construction. It
 * opens the display screen through MainActivity.launchWithAd, restores default shortcut icons in
 * the editor, hides a sub pad, or saves a chosen language. Each case casts target, so pairing a
 * kind with the wrong target type throws ClassCastException.
 */
package app.ui.listeners;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import app.assistive.ui.ShortcutEditorView;

import com.elsanor.assistivetouch.phone.ios.R;
import com.elsanor.assistivetouch.phone.ios.views.ActivityDisplay;
import com.elsanor.assistivetouch.phone.ios.views.MainActivity;
import com.lanrivio.base.startpage.language.LanguageItem;

import data.DefaultLists;
import helpers.AppHelper;
import language.LanguageActivity;
import language.LanguageAdapter;
import panel.SubPad;

import java.util.Objects;

import kotlin.Unit;

/**
 * The kind picks both the action and the required target type: 0 MainActivity, 1
 * ShortcutEditorView, 2 SubPad, otherwise LanguageActivity.
 */
public final class MenuClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public MenuClickListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 0: {
                MainActivity activity = (MainActivity) target;
                // A null target passes the cast, so this check is where it fails.
                Objects.requireNonNull(activity);
                activity.launchWithAd(new Intent(activity, ActivityDisplay.class));
            } break;
            case 1: {
                ShortcutEditorView shortcutEditor = (ShortcutEditorView) target;
                int i = shortcutEditor.mode;
                // Any mode other than these two ids resets through setFavorites with the favourite
                // defaults.
                if (i == R.id.custom_menu) {
                    shortcutEditor.iconGrid.setItems(DefaultLists.defaultHomeItems());
                } else if (i == R.id.custom_device) {
                    shortcutEditor.iconGrid.setItems(DefaultLists.defaultDeviceItems());
                } else {
                    shortcutEditor.iconGrid.setFavorites(DefaultLists.defaultFavItems());
                }
                // The count label is refreshed after every reset path so it matches the new items.
                shortcutEditor.refreshCountLabel();
            } break;
            case 2: {
                SubPad presenter = (SubPad) target;
                // The pad is hidden first, and only then is its listener told through onHidden.
                presenter.hide();
                presenter.listener.onHidden();
            } break;
            default: {
                LanguageActivity activity = (LanguageActivity) target;
                LanguageAdapter adapter = activity.adapter;
                LanguageItem selected = adapter.selectedItem;
                // handled stays null when nothing is selected, and that is what triggers the toast
                // below.
                Unit handled = null;
                if (selected != null) {
                    // The saved value joins language and country with an underscore: language en
                    // with country US gives en_US. apply writes asynchronously.
                    AppHelper.getPreferences(activity).edit().putString("language_selected", selected.language + "_" + selected.country).apply();
                    // setupScreen runs only after the preference edit has been queued.
                    activity.setupScreen();
                    handled = Unit.INSTANCE;
                }
                if (handled == null) {
                    Toast.makeText(activity, activity.getString(R.string.please_select_language), Toast.LENGTH_SHORT).show();
                }
            } break;
        }
    }
}
