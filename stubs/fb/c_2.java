// Stand-in for Google Mobile Ads' RewardedAd.load under an obfuscated name: hands on to the RewardedAd stand-in.
package fb;

import android.content.Context;

import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;

import na.f_2;

public final class c_2 {

    private c_2() {
    }

    public static void load(Context context, String adUnitId, f_2 adRequest, RewardedAdLoadCallback loadCallback) {
        RewardedAd.load(context, adUnitId, adRequest, loadCallback);
    }
}
