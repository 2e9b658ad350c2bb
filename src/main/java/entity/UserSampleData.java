/*
 * Plain data holder for one sampled minute, filled by the constructor or by direct field writes.
 * The accessor pairs give each stored field a second name that callers use instead of the field
 * name. Each accessor reads or writes exactly one field with no conversion, so the accessor name
 * says nothing of the value's meaning; the comments on the accessors carry that. getVolume and
 * getSampleId both read sampleMaxVolume.
 */
package entity;

/**
 * One aggregated minute of a sleep session, a row of USER_SAMPLE_DATA: sound levels, sample
 * count and movement sensor maxima. The getters and setters below are the other names callers use.
 */
public class UserSampleData {

    /**
     * Boxed row key, null after the empty constructor. None of the accessors reads it, so it is
     * reached only as a field.
     */
    public Long id;
    /**
     * Only a field: no accessor pair reads sampleStartTime, unlike sampleCurrtime, which sits
     * behind getStartTime.
     */
    public long sampleStartTime;
    public long parentSectionId;
    /**
     * The three levels of the minute, declared in the order min, max, avg, are reached through
     * getSectionId, getSampleId and getDbLevel respectively.
     */
    public float sampleMinVolume;
    public float sampleMaxVolume;
    public float sampleAvgVolume;
    public int sampleRepeatCount;
    public long sampleCurrtime;
    public long sampleLastDuration;
    public float sampleBaseDb;
    /**
     * Per-axis movement maxima, reached through getBattery, getRingTemp and getHrv in x, y, z
     * order.
     */
    public float sensorMaxDx;
    public float sensorMaxDy;
    public float sensorMaxDz;
    public int sampleChannel;
    public String other;
    /**
     * Spare columns with no accessors; they are set only through the constructor or direct field
     * writes.
     */
    public int int1;
    public int int2;
    public int int3;
    public boolean boolean1;
    public boolean boolean2;
    public boolean boolean3;
    public float float1;
    public float float2;
    public float float3;
    public long long1;
    public long long2;
    public long long3;
    public String temp1;
    public String temp2;
    public String temp3;

    public UserSampleData() {
    }

    /**
     * Takes all 30 fields by position. The three volume floats, the four base and sensor floats,
     * and the long runs are same-typed neighbours, so a swapped pair compiles and is stored
     * silently.
     */
    public UserSampleData(Long id,
            long sampleStartTime,
            long parentSectionId,
            float sampleMinVolume,
            float sampleMaxVolume,
            float sampleAvgVolume,
            int sampleRepeatCount,
            long sampleCurrtime,
            long sampleLastDuration,
            float sampleBaseDb,
            float sensorMaxDx,
            float sensorMaxDy,
            float sensorMaxDz,
            int sampleChannel,
            String other,
            int int1,
            int int2,
            int int3,
            boolean boolean1,
            boolean boolean2,
            boolean boolean3,
            float float1,
            float float2,
            float float3,
            long long1,
            long long2,
            long long3,
            String temp1,
            String temp2,
            String temp3) {
        this.id = id;
        this.sampleStartTime = sampleStartTime;
        this.parentSectionId = parentSectionId;
        this.sampleMinVolume = sampleMinVolume;
        this.sampleMaxVolume = sampleMaxVolume;
        this.sampleAvgVolume = sampleAvgVolume;
        this.sampleRepeatCount = sampleRepeatCount;
        this.sampleCurrtime = sampleCurrtime;
        this.sampleLastDuration = sampleLastDuration;
        this.sampleBaseDb = sampleBaseDb;
        this.sensorMaxDx = sensorMaxDx;
        this.sensorMaxDy = sensorMaxDy;
        this.sensorMaxDz = sensorMaxDz;
        this.sampleChannel = sampleChannel;
        this.other = other;
        this.int1 = int1;
        this.int2 = int2;
        this.int3 = int3;
        this.boolean1 = boolean1;
        this.boolean2 = boolean2;
        this.boolean3 = boolean3;
        this.float1 = float1;
        this.float2 = float2;
        this.float3 = float3;
        this.long1 = long1;
        this.long2 = long2;
        this.long3 = long3;
        this.temp1 = temp1;
        this.temp2 = temp2;
        this.temp3 = temp3;
    }

    /** Owning session id (column _section_id). */
    public long getDataType() {
        return parentSectionId;
    }

    public void setDataType(long value) {
        parentSectionId = value;
    }

    /** Lowest level of the minute (column min_volume). */
    public float getSectionId() {
        return sampleMinVolume;
    }

    public void setSectionId(float value) {
        sampleMinVolume = value;
    }

    /** Highest level of the minute (column max_volume). */
    public float getSampleId() {
        return sampleMaxVolume;
    }

    public void setSampleId(float value) {
        sampleMaxVolume = value;
    }

    /** RMS level of the minute (column avg_volume). */
    public float getDbLevel() {
        return sampleAvgVolume;
    }

    /**
     * setDbLevel writes sampleAvgVolume only; the min and max levels are separate fields and are
     * not adjusted to bracket it.
     */
    public void setDbLevel(float value) {
        sampleAvgVolume = value;
    }

    /** Number of readings in the minute. */
    public int getSegmentType() {
        return sampleRepeatCount;
    }

    public void setSegmentType(int value) {
        sampleRepeatCount = value;
    }

    /** Time of the sample. */
    public long getStartTime() {
        return sampleCurrtime;
    }

    public void setStartTime(long value) {
        sampleCurrtime = value;
    }

    /** Length of the sampled stretch in ms. */
    public long getEndTime() {
        return sampleLastDuration;
    }

    public void setEndTime(long value) {
        sampleLastDuration = value;
    }

    /**
     * Returns sampleChannel unchanged; setStatus writes the same field.
     */
    public int getStatus() {
        return sampleChannel;
    }

    public void setStatus(int value) {
        sampleChannel = value;
    }

    /** Background noise level (column sample_base_db). */
    public float getSleepScore() {
        return sampleBaseDb;
    }

    public void setSleepScore(float value) {
        sampleBaseDb = value;
    }

    /** Movement sensor maxima, x/y/z. */
    public float getBattery() {
        return sensorMaxDx;
    }

    public void setBattery(float value) {
        sensorMaxDx = value;
    }

    /**
     * The y-axis maximum, stored in sensorMaxDy.
     */
    public float getRingTemp() {
        return sensorMaxDy;
    }

    public void setRingTemp(float value) {
        sensorMaxDy = value;
    }

    /**
     * The z-axis maximum, stored in sensorMaxDz.
     */
    public float getHrv() {
        return sensorMaxDz;
    }

    public void setHrv(float value) {
        sensorMaxDz = value;
    }

    /**
     * Read-only second name for sampleMaxVolume: after setSampleId(0.8f), getVolume() returns 0.8.
     */
    public float getVolume() {
        return sampleMaxVolume;
    }
}
