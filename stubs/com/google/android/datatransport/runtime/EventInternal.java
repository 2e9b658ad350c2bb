// Stand-in for Google datatransport's EventInternal (not served here): a transport name and metadata.
package com.google.android.datatransport.runtime;

import java.util.HashMap;
import java.util.Map;

public final class EventInternal {
    private final String transportName;
    private final Map<String, String> metadata;

    public EventInternal(String transportName, Map<String, String> metadata) {
        this.transportName = transportName;
        this.metadata = metadata;
    }

    public String getTransportName() {
        return transportName;
    }

    /**
     * Returns the stored map itself, which callers can change, where the library wraps it as
     * unmodifiable.
     */
    public Map<String, String> getMetadata() {
        return metadata;
    }

    /** toBuilder */
    public Builder i() {
        return new Builder(transportName, new HashMap<>(metadata));
    }

    public static final class Builder {
        private final String transportName;
        private final Map<String, String> metadata;

        Builder(String transportName, Map<String, String> metadata) {
            this.transportName = transportName;
            this.metadata = metadata;
        }

        public Builder addMetadata(String key, String value) {
            metadata.put(key, value);
            return this;
        }

        /** build */
        public EventInternal b() {
            return new EventInternal(transportName, metadata);
        }
    }
}
