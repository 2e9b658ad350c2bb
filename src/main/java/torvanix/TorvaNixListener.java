/*
 * Dialog click handler whose URL and activity are fixed at construction; onClick ignores which
 * button was pressed and which dialog sent it.
 */
package torvanix;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Process;
import android.text.TextUtils;

// Opens the link (through the Play Store when it is installed), then ends the process.
public final class TorvaNixListener implements DialogInterface.OnClickListener {
  public final String url;
  public final Activity activity;
  public TorvaNixListener(Activity activity, String str) {
    this.url = str;
    this.activity = activity;
  }
  @Override
  public final void onClick(DialogInterface dialogInterface, int i) {
    Context c = this.activity;
    boolean foundGoogleStore = false;
    // An empty or null URL skips the launch but still falls through to ending the process.
    if (!TextUtils.isEmpty(this.url)) {
      try {
        Intent intent = new Intent("android.intent.action.VIEW");
        intent.setData(Uri.parse(this.url));
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
          // A failed package lookup is only logged and leaves the intent unpinned.
          if (c.getPackageManager().getPackageInfo("com.android.vending", 8192) != null) {
            foundGoogleStore = true;
          }
        } catch (Exception e) {
          e.printStackTrace();
        }
        if (foundGoogleStore) {
          intent.setPackage("com.android.vending");
        }
        c.startActivity(intent);
      } catch (ActivityNotFoundException e2) {
        e2.printStackTrace();
      }
    }
    // Reached whether or not an activity was started, because ActivityNotFoundException is caught
    // above.
    Process.killProcess(Process.myPid());
    System.exit(0);
  }
}
