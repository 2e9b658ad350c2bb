/*
 * Holds one row that links a recorded clip (mp3Id) to a sleep session. It has no logic of its own:
 * the full constructor copies each argument into the field of the same name in declaration order,
 * and getAudioId/setAudioId read and write mp3Id under the audio name.
 */
package model;

/**
 * Links a recording clip (mp3Id) to its sleep session (sectionId), a row of USER_AUDIO_DATA.
 */
public class UserAudioData {

    /**
     * A boxed Long, so it may be null; the no-argument constructor leaves it null.
     */
    public Long id;
    /**
     * getAudioId and setAudioId read and write this same field.
     */
    public long mp3Id;
    public long sectionId;
    public String other;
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

    /**
     * Every field keeps its Java default: id and the strings null, numbers 0, booleans false.
     */
    public UserAudioData() {
    }

    /**
     * Arguments must follow the field order exactly. Swapping two of the same type, such as int1
     * and int2, still compiles but stores each in the other's field.
     */
    public UserAudioData(Long id,
            long mp3Id,
            long sectionId,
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
        this.mp3Id = mp3Id;
        this.sectionId = sectionId;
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

    public long getAudioId() {
        return mp3Id;
    }

    public void setAudioId(long value) {
        mp3Id = value;
    }
}
