/*
 * Builds and launches a feedback mail intent. sendFeedbackEmail checks a permission, then collects
 * up to two files from AppUtils.getFile as attachment URIs. It reads a version suffix from a
 * properties asset and appends the app version, device model, OS release, screen size, locale and
 * time zone to the message body. The intent targets a package chosen through PackageChecker when
 * one is installed. If no activity handles it, the method retries once with no package set and
 * attaches the files only when the permission was granted.
 */
package app.support2;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;

import androidx.compose.ui.platform.x_2;
import androidx.core.content.FileProvider;

import compat.ColorCompat;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Locale;
import java.util.Properties;
import java.util.TimeZone;

import app.util3.AppUtils;

import melvilor.sleeptracker.sleep.sleepmusic.R;

public final class FeedbackMailer {

    /**
     * This single recipient address is used by both the first attempt and the fallback intent.
     */
    public static final String supportEmail = x_2.q("", "");

    /**
     * Opens a mail app with a feedback message, device details and attached files.
     * @param activity A valid Activity object, used to access app resources
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR2)
    public static void sendFeedbackEmail(Activity activity) {
        // isAllowed only decides whether the fallback intent carries attachments; the first
        // attempt attaches files in every case.
        boolean isAllowed = false;
        if (activity != null) {
            if (ColorCompat.checkSelfPermission(activity, x_2.q("", "")) != PackageManager.PERMISSION_GRANTED)
                isAllowed = false;
            else {
                isAllowed = true;
            }
        }
        else {
            isAllowed = false;
        }

        // Passed as the multiple-attachment extra; it holds zero, one or two URIs, depending on
        // which files exist.
        ArrayList<Uri> fileUris = new ArrayList<>();

        Uri logUri = null;
        Uri instalationLogUri = null;

        File logFile = AppUtils.getFile(activity, x_2.q("", ""));
        if (logFile.exists()) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                String authority = activity.getPackageName() + x_2.q("", "");
                logUri = FileProvider.getUriForFile(activity, authority, logFile);
                fileUris.add(logUri);
            }
            else {
                logUri = Uri.fromFile(logFile);
                fileUris.add(logUri);
            }
        }

        logFile = AppUtils.getFile(activity, x_2.q("", ""));
        // Any failure while resolving the second file is swallowed, so the file is simply left out
        // of the attachments.
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                if (logFile.exists()) {
                    String authority = activity.getPackageName() + x_2.q("", "");
                    instalationLogUri = FileProvider.getUriForFile(activity, authority, logFile);
                    fileUris.add(instalationLogUri);
                }
            }
            else if (logFile.exists()) {
                instalationLogUri = Uri.fromFile(logFile);
                fileUris.add(instalationLogUri);
            }
        }
        catch(Exception e) {
            // Eat Exception
        }

        // version stays empty if the package lookup throws NameNotFoundException.
        String version = "";
        try {
            Properties props = new Properties();
            // A missing or unreadable asset is only logged; props then stay empty and the suffix
            // stays "".
            try {
                props.load(activity.getAssets().open(x_2.q("", "")));
            }
            catch(IOException e) {
                e.printStackTrace();
            }

            String postfks = "";

            // The suffix is appended directly after versionName when the version string is built.
            if (props.containsKey(x_2.q("", "")))
                postfks = props.getProperty(x_2.q("", ""));

            version = x_2.q("", "") + activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0).versionName + postfks;
        }
        catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        // Getting device information
        StringBuffer body = new StringBuffer();
        body.append("\n\n");
        body.append(activity.getString(R.string.td_feedback_mail_text));

        body.append(x_2.q("", "") + version);
        body.append(x_2.q("", "") + Build.MODEL); //Device model
        body.append(x_2.q("", "") + Build.VERSION.RELEASE);
        body.append(x_2.q("", ""));
        // Appends the screen size in pixels as the width, a separator and the height.
        body.append(activity.getResources().getDisplayMetrics().widthPixels + x_2.q("", "") + activity.getResources().getDisplayMetrics().heightPixels);
        body.append(x_2.q("", ""));
        Locale locale = activity.getResources().getConfiguration().locale;
        body.append(locale.getLanguage() + x_2.q("", "") + locale.getCountry());
        body.append(x_2.q("", ""));
        // Appends the short display name of the default time zone, without the daylight-saving
        // form.
        body.append(TimeZone.getDefault().getDisplayName(false, TimeZone.SHORT));
        body.append(x_2.q("", ""));


        System.out.println(body.toString());


        // The title resource is a format string that takes the app name as its argument.
        String title = String.format(activity.getString(R.string.td_feedback_email_title), activity.getString(R.string.app_name));

        try {
            Intent sendIntent = new Intent(x_2.q("", ""));
            sendIntent.setType(x_2.q("", ""));
            sendIntent.putExtra(x_2.q("", ""), new String[]{supportEmail});
            sendIntent.putExtra(x_2.q("", ""), title);
            sendIntent.putExtra(x_2.q("", ""), body.toString());
            sendIntent.putParcelableArrayListExtra(x_2.q("", ""), fileUris);

            // The primary package takes precedence; if neither package is installed, no package is
            // set and the system picks the handler.
            if (PackageChecker.getInstance().isPrimaryInstalled(activity)) {
                sendIntent.setPackage(x_2.q("", ""));
            }
            else if (PackageChecker.getInstance().isAltInstalled(activity)) {
                sendIntent.setPackage(x_2.q("", ""));
            }

            activity.startActivity(sendIntent);
        }
        catch(ActivityNotFoundException e) {
            try {
                e.printStackTrace();
                Intent sendIntent = new Intent(x_2.q("", ""));
                sendIntent.setType(x_2.q("", ""));
                sendIntent.putExtra(x_2.q("", ""), new String[] { supportEmail });
                sendIntent.putExtra(x_2.q("", ""), title);
                sendIntent.putExtra(x_2.q("", ""), body.toString());
                if (isAllowed) {
                    sendIntent.putParcelableArrayListExtra(x_2.q("", ""), fileUris);
                }

                activity.startActivity(sendIntent);
            }
            catch (ActivityNotFoundException e1) {
                e1.printStackTrace();
            }
        }
    }
}
