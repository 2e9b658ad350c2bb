/*
 * Abstract view of a testing configuration: a default split-install error code and error codes per
 * module. EMPTY has no default code and an empty, unmodifiable per-module map.
 */
package app.testing;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public abstract class LocalTestingConfig {
    public static final LocalTestingConfigValue EMPTY;

    public abstract Integer getDefaultSplitInstallErrorCode();

    public abstract Map getSplitInstallErrorCodeByModule();

    static {
        Map map = Collections.unmodifiableMap(new HashMap());
        if (map == null) {
            throw new NullPointerException("Null splitInstallErrorCodeByModule");
        }
        EMPTY = new LocalTestingConfigValue(null, map);
    }
}
