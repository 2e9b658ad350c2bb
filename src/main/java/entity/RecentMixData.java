/*
 * Plain data holder for one recent-mix row whose two key values each answer to several accessor
 * names. getMixId, getId and getPrimaryValue with their setters all read and write mixSoundId,
 * while getTimestamp, getPlayedAt and getSecondaryValue with their setters all read and write
 * lastPlayTime. Because the aliases share one field, a write through any name is seen through
 * every other, and no method validates or converts a value.
 */
package entity;

/**
 * A recently played mix, a row of RECENT_MIX_DATA keyed by the mix id.
 */
public class RecentMixData {

    /**
     * Boxed Long, null after the empty constructor, so a caller that unboxes getId() into a long
     * before a key is set gets a NullPointerException.
     */
    public Long mixSoundId;
    /**
     * Also boxed and null by default. For example, setPlayedAt(1000L) followed by getTimestamp()
     * returns 1000, since both go to this field.
     */
    public Long lastPlayTime;
    public boolean delete;
    public String other;
    public int int1;
    public int int2;
    public int int3;
    public int int4;
    public int int5;
    public boolean boolean1;
    public boolean boolean2;
    public boolean boolean3;
    public boolean boolean4;
    public boolean boolean5;
    public float float1;
    public float float2;
    public float float3;
    public long long1;
    public long long2;
    public long long3;
    public String temp1;
    public String temp2;
    public String temp3;
    public String temp4;
    public String temp5;

    public RecentMixData() {
    }

    /**
     * Sets all 25 fields in declaration order. The runs of five ints, five booleans, three floats,
     * three longs and five Strings are matched by position only, so same-typed arguments swapped
     * within a run go unnoticed.
     */
    public RecentMixData(Long mixSoundId,
            Long lastPlayTime,
            boolean delete,
            String other,
            int int1,
            int int2,
            int int3,
            int int4,
            int int5,
            boolean boolean1,
            boolean boolean2,
            boolean boolean3,
            boolean boolean4,
            boolean boolean5,
            float float1,
            float float2,
            float float3,
            long long1,
            long long2,
            long long3,
            String temp1,
            String temp2,
            String temp3,
            String temp4,
            String temp5) {
        this.mixSoundId = mixSoundId;
        this.lastPlayTime = lastPlayTime;
        this.delete = delete;
        this.other = other;
        this.int1 = int1;
        this.int2 = int2;
        this.int3 = int3;
        this.int4 = int4;
        this.int5 = int5;
        this.boolean1 = boolean1;
        this.boolean2 = boolean2;
        this.boolean3 = boolean3;
        this.boolean4 = boolean4;
        this.boolean5 = boolean5;
        this.float1 = float1;
        this.float2 = float2;
        this.float3 = float3;
        this.long1 = long1;
        this.long2 = long2;
        this.long3 = long3;
        this.temp1 = temp1;
        this.temp2 = temp2;
        this.temp3 = temp3;
        this.temp4 = temp4;
        this.temp5 = temp5;
    }

    public Long getMixId() {
        return mixSoundId;
    }

    public void setMixId(Long value) {
        mixSoundId = value;
    }

    /**
     * Second name for the mix key: setId(7L) makes getMixId() and getPrimaryValue() both return 7.
     */
    public Long getId() {
        return mixSoundId;
    }

    public void setId(Long value) {
        mixSoundId = value;
    }

    public Long getPrimaryValue() {
        return mixSoundId;
    }

    public void setPrimaryValue(Long value) {
        mixSoundId = value;
    }

    public Long getTimestamp() {
        return lastPlayTime;
    }

    public void setTimestamp(Long value) {
        lastPlayTime = value;
    }

    public Long getPlayedAt() {
        return lastPlayTime;
    }

    public void setPlayedAt(Long value) {
        lastPlayTime = value;
    }

    /**
     * Third name for the play time, shared with getTimestamp and getPlayedAt.
     */
    public Long getSecondaryValue() {
        return lastPlayTime;
    }

    public void setSecondaryValue(Long value) {
        lastPlayTime = value;
    }

    /** The delete column: true once the mix was removed from the recent list. */
    public boolean isDeleted() {
        return delete;
    }

    public void setDeleted(boolean value) {
        delete = value;
    }

    public boolean isSynced() {
        return delete;
    }

    public void setSynced(boolean value) {
        delete = value;
    }

    public boolean getPinned() {
        return delete;
    }

    public void setPinned(boolean value) {
        delete = value;
    }

    public boolean getExtraValue() {
        return delete;
    }

    public void setExtraValue(boolean value) {
        delete = value;
    }
}
