/*
 * Immutable value holding a default split-install error code, which may be null, and a map of
 * error codes by module, with value-based equality, hashing and text form.
 */
package app.testing;

import java.util.Map;

public final class LocalTestingConfigValue extends LocalTestingConfig {
    public final Integer defaultErrorCode;
    public final Map errorCodesByModule;

    public LocalTestingConfigValue(Integer num, Map map) {
        this.defaultErrorCode = num;
        this.errorCodesByModule = map;
    }

    @Override
    public final Integer getDefaultSplitInstallErrorCode() {
        return this.defaultErrorCode;
    }

    @Override
    public final Map getSplitInstallErrorCodeByModule() {
        return this.errorCodesByModule;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        // Compares through the getters of any LocalTestingConfig, so another subclass holding
        // equal values counts as equal.
        if (obj instanceof LocalTestingConfig) {
            LocalTestingConfig localTestingConfig = (LocalTestingConfig) obj;
            Integer num = this.defaultErrorCode;
            if ((num == null ? localTestingConfig.getDefaultSplitInstallErrorCode() == null : num.equals(localTestingConfig.getDefaultSplitInstallErrorCode())) && this.errorCodesByModule.equals(localTestingConfig.getSplitInstallErrorCodeByModule())) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        Integer num = this.defaultErrorCode;
        // Combines the default code's hash, or 0 when null, with the map's hash using the
        // multiplier 1000003, so equal values give equal hashes.
        return ((((num == null ? 0 : num.hashCode()) ^ 1000003) * 1000003) ^ this.errorCodesByModule.hashCode());
    }

    @Override
    public final String toString() {
        String obj = String.valueOf(this.defaultErrorCode);
        String obj2 = String.valueOf(this.errorCodesByModule);
        int length = obj.length();
        int length2 = obj2.length();
        // Capacity is both value lengths plus 81, the length of the fixed text around them, so the
        // builder never has to grow.
        StringBuilder stringBuilder = new StringBuilder(length + 81 + length2);
        stringBuilder.append("LocalTestingConfig{defaultSplitInstallErrorCode=").append(obj).append(", splitInstallErrorCodeByModule=").append(obj2).append("}");
        return stringBuilder.toString();
    }
}
