/*
 * Plain data holder for one mix's origin, filled either field by field after the empty constructor
 * or all at once through the positional constructor. getMixId and setMixId are a second name for
 * the mix key. No method checks or copies anything: each value is stored as given.
 */
package entity;

import java.util.List;

/**
 * The sound ids a custom mix was first built from, a row of CUSTOM_MIX_ORIGIN_ENTITY keyed by the
 * mix id.
 */
public class CustomMixOriginEntity {

    /**
     * Boxed, so it is null after the empty constructor until a key is assigned; getMixId returns
     * that null as is.
     */
    public Long mixSoundId;
    /**
     * The constructor keeps the caller's list reference, so later changes to that list show
     * through this object.
     */
    public List<Long> soundIds;
    public boolean isDeleted;
    public long longBak1;
    public long longBak2;
    public long longBak3;
    public long longBak4;
    public long longBak5;
    public String stringBak1;
    public String stringBak2;
    public String stringBak3;
    public String stringBak4;
    public String stringBak5;
    public int intBak1;
    public int intBak2;
    public int intBak3;
    public int intBak4;
    public int intBak5;
    public boolean booleanBak1;
    public boolean booleanBak2;
    public boolean booleanBak3;
    public boolean booleanBak4;
    public boolean booleanBak5;
    public String jsonBack;

    public CustomMixOriginEntity() {
    }

    /**
     * Arguments are matched by position only. The five longs, five Strings, five ints and five
     * booleans sit in same-typed runs, so two swapped neighbours still compile and land in the
     * wrong columns.
     */
    public CustomMixOriginEntity(Long mixSoundId,
            List<Long> soundIds,
            boolean isDeleted,
            long longBak1,
            long longBak2,
            long longBak3,
            long longBak4,
            long longBak5,
            String stringBak1,
            String stringBak2,
            String stringBak3,
            String stringBak4,
            String stringBak5,
            int intBak1,
            int intBak2,
            int intBak3,
            int intBak4,
            int intBak5,
            boolean booleanBak1,
            boolean booleanBak2,
            boolean booleanBak3,
            boolean booleanBak4,
            boolean booleanBak5,
            String jsonBack) {
        this.mixSoundId = mixSoundId;
        this.soundIds = soundIds;
        this.isDeleted = isDeleted;
        this.longBak1 = longBak1;
        this.longBak2 = longBak2;
        this.longBak3 = longBak3;
        this.longBak4 = longBak4;
        this.longBak5 = longBak5;
        this.stringBak1 = stringBak1;
        this.stringBak2 = stringBak2;
        this.stringBak3 = stringBak3;
        this.stringBak4 = stringBak4;
        this.stringBak5 = stringBak5;
        this.intBak1 = intBak1;
        this.intBak2 = intBak2;
        this.intBak3 = intBak3;
        this.intBak4 = intBak4;
        this.intBak5 = intBak5;
        this.booleanBak1 = booleanBak1;
        this.booleanBak2 = booleanBak2;
        this.booleanBak3 = booleanBak3;
        this.booleanBak4 = booleanBak4;
        this.booleanBak5 = booleanBak5;
        this.jsonBack = jsonBack;
    }

    public Long getMixId() {
        return mixSoundId;
    }

    public void setMixId(Long value) {
        mixSoundId = value;
    }
}
