// Stand-in for Play Billing's ProxyBillingActivity (not served here): never started, only compared against.
package com.android.billingclient.api;

import android.app.Activity;

public class ProxyBillingActivity extends Activity {
}
