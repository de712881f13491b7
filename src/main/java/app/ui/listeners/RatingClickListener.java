/*
 * Submit handler for the rating dialog: a rating under five stars opens a mail composer for
 * feedback, and five stars opens the app's store listing. Either way the dialog is closed
 * afterwards if it is still showing.
 */
package app.ui.listeners;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.RatingBar;

import com.elsanor.assistivetouch.phone.ios.views.MainActivity;

import java.util.Objects;

public final class RatingClickListener implements View.OnClickListener {
    public final MainActivity activity;
    public final RatingBar ratingBar;
    public final Dialog dialog;

    public RatingClickListener(MainActivity activity, RatingBar ratingBar, Dialog dialog) {
        this.activity = activity;
        this.ratingBar = ratingBar;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        Context context = this.activity;
        RatingBar ratingBar = this.ratingBar;
        Dialog dialog = this.dialog;
        Objects.requireNonNull(context);
        // Ratings below five stars send feedback by mail instead of opening the store.
        if (ratingBar.getRating() < 5.0f) {
            Exception e;
            try {
                // Uri.encode percent-escapes the subject and body, turning each space into %20, so
                // they stay valid inside the mailto query.
                String str = "mailto:" + "support@appmaker.example" +
                        "?subject=" +
                        Uri.encode("Feed back for Assistive Touch iOS") +
                        "&body=" +
                        Uri.encode("Please write your opinion in here: ");
                Intent intent = new Intent("android.intent.action.SENDTO");
                intent.setData(Uri.parse(str));
                // With no mail app installed, the ActivityNotFoundException is caught and the
                // click goes on to close the dialog.
                try {
                    context.startActivity(intent);
                } catch (ActivityNotFoundException e2) {
                    e = e2;
                }
            } catch (Exception e3) {
                e = e3;
            }
        } else {
            try {
                // The market scheme opens an installed store app; if no app handles it, the web
                // listing below is tried.
                context.startActivity(new Intent("android.intent.action.VIEW",
                        Uri.parse("market://details?id=com.example.mainapp")));
            } catch (ActivityNotFoundException e) {
                // This fallback is not inside a try, so if it also fails the exception leaves
                // onClick before the dialog is dismissed.
                context.startActivity(new Intent("android.intent.action.VIEW",
                        Uri.parse("https://play.google.com/store/apps/details?id=com.example.mainapp")));
            }
        }
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
