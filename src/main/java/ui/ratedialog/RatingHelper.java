/*
 * Sets up the rating dialog's settings and shows the dialog. The constructor fills a
 * RatingSettings from the device language, the app's manifest RTL flag and fixed defaults.
 * showDialog builds a RatingDialog with those settings and wires its stars, cancel, dismiss and
 * action-button listeners. openStore sends the user to the app's store page.
 */
package ui.ratedialog;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.res.Configuration;
import android.net.Uri;
import android.text.TextUtils;

import androidx.appcompat.widget.StarCheckView;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import ratelistener.RatingListener;
import ratesettings.RatingSettings;
import ratestars.StarController;
import melvilor.sleeptracker.sleep.sleepmusic.R;

public final class RatingHelper {

    public RatingSettings settings = null;

    public RatingHelper(Context context) {
        settings = new RatingSettings();
        boolean flag = false;
        try {
            String lan = context.getResources().getConfiguration().locale.getLanguage().toLowerCase();
            // Arabic, Hebrew (legacy code iw), Persian and Urdu count as RTL. A failure reading
            // the locale leaves isRtl false.
            if (lan.equals("ar") || lan.equals("iw") || lan.equals("fa") || lan.equals("ur")) {
                flag = true;
            }
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }

        settings.isRtl = flag;
        // hasFlag is true only when the manifest declares RTL support. Together with isRtl, it
        // decides between the dedicated RTL layout and the mirrored normal one.
        settings.hasFlag = (context.getApplicationInfo().flags & ApplicationInfo.FLAG_SUPPORTS_RTL) == ApplicationInfo.FLAG_SUPPORTS_RTL;
        settings.shouldOpenStore = false;
        settings.isDark = false;
        // The store link is built from this app's package name and is opened in the package set
        // below when possible.
        settings.storeUrl = "https://play.google.com/store/apps/details?id=" + context.getPackageName();
        settings.storePackage = "com.android.vending";
        settings.tipText = context.getResources().getString(R.string.lib_rate_dialog_tip_gpt);
        settings.showDelayed = false;
    }

    /** Opens the store page, falling back to any app that can view the URL. */
    public static void openStore(Context cxt, RatingSettings settings) {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(settings.storeUrl));
            // An empty storePackage leaves the intent unrestricted.
            if (!TextUtils.isEmpty(settings.storePackage)) {
                intent.setPackage(settings.storePackage);
            }
            cxt.startActivity(intent);
        } catch (Exception e) {
            // The retry drops the package restriction and adds FLAG_ACTIVITY_NEW_TASK, so any
            // viewer can take the link and a non-Activity context can start it. A second failure
            // is only printed.
            e.printStackTrace();
            try {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(settings.storeUrl));
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                cxt.startActivity(intent);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    /**
     * listener must be non-null, because it is called directly for logging and errors. Any
     * exception while building the dialog goes to listener.onError instead of propagating.
     */
    public final void showDialog(Context cxt, String userName, RatingListener listener) {
        final RatingDialog ratingDialog = new RatingDialog();
        ratingDialog.userName = userName;
        RatingSettings s = settings;
        try {
            // The dialog is not shown for Indonesian locales
            boolean gpt = false;
            if (RatingDialogBase.isIndonesian(Locale.getDefault())) {
                gpt = true;
            } else {
                Configuration configuration = cxt.getResources().getConfiguration();
                if (configuration != null && RatingDialogBase.isIndonesian(configuration.locale)) {
                    gpt = true;
                }
            }

            if (!gpt) {
                listener.logEvent("Show", "");
                final List<StarCheckView> list = new ArrayList<>();
                // The controller is created with an empty list. The stars are added only after
                // createDialog, because the star fields stay null until that method binds them.
                ratingDialog.starController = new StarController(list);
                ratingDialog.dialog = ratingDialog.createDialog(cxt, s, ratingDialog.starController, listener);
                ratingDialog.dialog.setCanceledOnTouchOutside(false);
                // The order is reversed for the dedicated RTL layout, so in both layouts the list
                // runs from the one-star view to the five-star view.
                if (s.isRtl && !s.hasFlag) {
                    list.add(ratingDialog.star5);
                    list.add(ratingDialog.star4);
                    list.add(ratingDialog.star3);
                    list.add(ratingDialog.star2);
                    list.add(ratingDialog.star1);
                } else {
                    list.add(ratingDialog.star1);
                    list.add(ratingDialog.star2);
                    list.add(ratingDialog.star3);
                    list.add(ratingDialog.star4);
                    list.add(ratingDialog.star5);
                }
                ratingDialog.dialog.setOnCancelListener(new DialogCancelListener(listener));
                ratingDialog.actionButtonBackground.setOnClickListener(new ReviewButtonListener(ratingDialog, s, cxt, listener));
                ratingDialog.dialog.setOnDismissListener(new DialogDismissListener(listener));
            }
        } catch (Exception e) {
            listener.onError(e);
            e.printStackTrace();
        }
    }
}
