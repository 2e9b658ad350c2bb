// Stand-in for the User Messaging Platform's internal component holder (not served here): zza(context).zzb() gives
// the app's ConsentInformation.
package com.google.android.gms.internal.consent_sdk;

import android.content.Context;

import com.google.android.ump.ConsentInformation;

public final class zzd {

    private static zzd instance;

    private final ConsentInformation consentInformation = new ConsentInformation();

    private zzd() {
    }

    public static synchronized zzd zza(Context context) {
        if (instance == null) {
            instance = new zzd();
        }
        return instance;
    }

    public ConsentInformation zzb() {
        return consentInformation;
    }
}
