// Stand-in for Google Mobile Ads' AdActivity (not served here): never started, only compared against.
package com.google.android.gms.ads;

import android.app.Activity;

public final class AdActivity extends Activity {
}
