// Stand-in for the User Messaging Platform's ConsentInformation (not served here): no consent is required on this
// build and no form is available, so an update reports success at once.
package com.google.android.ump;

import android.app.Activity;

public class ConsentInformation {

    public static final int STATUS_UNKNOWN = 0;
    public static final int STATUS_NOT_REQUIRED = 1;
    public static final int STATUS_REQUIRED = 2;
    public static final int STATUS_OBTAINED = 3;

    private int consentStatus = STATUS_UNKNOWN;

    public void requestConsentInfoUpdate(Activity activity, Object params,
                                         OnConsentInfoUpdateSuccessListener onSuccess,
                                         OnConsentInfoUpdateFailureListener onFailure) {
        consentStatus = STATUS_NOT_REQUIRED;
        onSuccess.onConsentInfoUpdateSuccess();
    }

    public int getConsentStatus() {
        return consentStatus;
    }

    public boolean isConsentFormAvailable() {
        return false;
    }

    public boolean canRequestAds() {
        return consentStatus == STATUS_NOT_REQUIRED || consentStatus == STATUS_OBTAINED;
    }

    public interface OnConsentInfoUpdateSuccessListener {
        void onConsentInfoUpdateSuccess();
    }

    public interface OnConsentInfoUpdateFailureListener {
        void onConsentInfoUpdateFailure(FormError error);
    }
}
