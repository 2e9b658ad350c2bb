// Stand-in for Play Core's missing-splits activity (not served here): the app only names its class.
package com.google.android.play.core.missingsplits;

import android.app.Activity;

public class PlayCoreMissingSplitsActivity extends Activity {
}
