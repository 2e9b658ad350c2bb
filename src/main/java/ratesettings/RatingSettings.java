package ratesettings;

/**
 * Settings of the rate-us dialog: layout direction, theme, the text under the stars, the store
 * page to open and whether the stars play their hint animation.
 */
public final class RatingSettings {
    /** The app's language is written right to left. */
    public boolean isRtl;
    /** The app declares RTL support (android:supportsRtl). */
    public boolean hasFlag;
    public String tipText;
    public String storeUrl;
    public String storePackage;
    /** A 5-star rating opens the store at once. */
    public boolean shouldOpenStore;
    public boolean isDark;
    /** The stars light up one by one shortly after the dialog shows. */
    public boolean showDelayed;

    public RatingSettings() {
    }
}
