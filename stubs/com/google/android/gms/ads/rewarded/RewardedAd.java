// Stand-in for Google Mobile Ads' RewardedAd (not served here): loads and shows nothing real. A load
// reports no fill unless a test sets testReward; then it loads an ad whose show() reports that reward.
package com.google.android.gms.ads.rewarded;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.OnPaidEventListener;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.ResponseInfo;

public class RewardedAd {
    /** Test hook: the reward a loaded ad gives; null (the default) means no ad is ever filled. */
    public static RewardItem testReward;

    private final ResponseInfo responseInfo = new ResponseInfo();
    private FullScreenContentCallback fullScreenContentCallback;
    private OnPaidEventListener onPaidEventListener;

    public static void load(Context context, String adUnitId, Object adRequest, RewardedAdLoadCallback loadCallback) {
        if (testReward == null) {
            loadCallback.onAdFailedToLoad(LoadAdError.noFill());
        } else {
            loadCallback.onAdLoaded(new RewardedAd());
        }
    }

    public ResponseInfo getResponseInfo() {
        return responseInfo;
    }

    public FullScreenContentCallback getFullScreenContentCallback() {
        return fullScreenContentCallback;
    }

    public void setFullScreenContentCallback(FullScreenContentCallback callback) {
        fullScreenContentCallback = callback;
    }

    public void setOnPaidEventListener(OnPaidEventListener listener) {
        onPaidEventListener = listener;
    }

    /** Shows nothing: reports shown, the test reward if one is set, and dismissed. */
    public void show(Activity activity, OnUserEarnedRewardListener listener) {
        FullScreenContentCallback callback = fullScreenContentCallback;
        if (callback != null) {
            callback.onAdShowedFullScreenContent();
            callback.onAdImpression();
        }
        RewardItem reward = testReward;
        if (reward != null && listener != null) {
            listener.onUserEarnedReward(reward);
        }
        if (callback != null) {
            callback.onAdDismissedFullScreenContent();
        }
    }
}
