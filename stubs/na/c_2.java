// Stand-in for Google Mobile Ads' AdListener under its obfuscated name (not served here): callbacks do nothing.
package na;

public abstract class c_2 {
    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(m_2 loadAdError) {
    }

    public void onAdOpened() {
    }

    public void onAdClicked() {
    }

    public void onAdClosed() {
    }

    public void onAdImpression() {
    }
}
