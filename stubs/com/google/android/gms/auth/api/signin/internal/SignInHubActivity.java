// Stand-in for Google Sign-In's SignInHubActivity (not served here): never started, only compared against.
package com.google.android.gms.auth.api.signin.internal;

import android.app.Activity;

public final class SignInHubActivity extends Activity {
}
