package support;

import java.util.Map;

/** Builder of a local testing config: [map] collects the parsed values by key. */
public final class MultiBuilder {
    public final int kind;
    public Map map;

    public MultiBuilder(int kind) {
        this.kind = kind;
    }
}
