package app.model2;

/** Bus message: a sound could not be opened from the app's assets. */
public final class AssetLoadFailedEvent {
    public AssetLoadFailedEvent() {
    }
}
