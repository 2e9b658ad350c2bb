// Stand-in for Google Sign-In (not served here): no account is signed in unless a test sets testAccount;
// otherwise the sign-in result is a cancelled sign-in.
package com.google.android.gms.auth.api.signin;

import android.content.Intent;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public final class GoogleSignIn {
    /** Status code of a sign-in the user cancelled. */
    public static final int SIGN_IN_CANCELLED = 12501;

    /** Test hook: the account a sign-in returns. */
    public static GoogleSignInAccount testAccount;

    public static Task<GoogleSignInAccount> getSignedInAccountFromIntent(Intent data) {
        GoogleSignInAccount account = testAccount;
        if (account != null) {
            return Tasks.forResult(account);
        }
        return Tasks.forException(new ApiException(new Status(SIGN_IN_CANCELLED)));
    }
}
