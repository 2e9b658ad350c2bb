// Stand-in for Firebase Remote Config's ConfigContainer (not served here).
package com.google.firebase.remoteconfig.internal;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Holds only configs and experiments; Firebase's container also keeps fetch time.
 */
public class ConfigContainer {
    private final JSONObject configs;
    private final JSONArray abtExperiments;

    public ConfigContainer(JSONObject configs, JSONArray abtExperiments) {
        this.configs = configs;
        this.abtExperiments = abtExperiments;
    }

    public JSONObject getConfigs() {
        return configs;
    }

    public JSONArray getAbtExperiments() {
        return abtExperiments;
    }
}
