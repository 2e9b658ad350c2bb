package storage;

/** A key/long value row of WorkManager's Preference table. */
public final class Preference {
    public final String key;
    public final Long value;

    public Preference(String key, long value) {
        this.key = key;
        this.value = value;
    }
}
