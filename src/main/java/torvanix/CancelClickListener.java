package torvanix;

import android.content.DialogInterface;
import android.os.Process;

// Cancel on the "reinstall" dialog: the app cannot run without its native decoder, so it ends the
// process, as the store-link button does.
public final class CancelClickListener implements DialogInterface.OnClickListener {
  @Override
  public final void onClick(DialogInterface dialogInterface, int i) {
    dialogInterface.dismiss();
    Process.killProcess(Process.myPid());
    System.exit(0);
  }
}
