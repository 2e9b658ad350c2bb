/*
 * Plain data holder for a sleep session in which most stored fields answer to two or three
 * accessor names. Each of those pairs reads and writes the same single field with no conversion,
 * so a value set through one alias is what every other alias of that field returns. Five of the
 * spare columns (int1, int2, long1, boolean1, boolean2) also carry named accessors at the end of
 * the class. The remaining spares, and fields such as dataType, minDeep and maxAwake, are reached
 * only as public fields. The count field sits outside both constructors.
 */
package entity;

import java.util.List;

/**
 * One night's sleep session, a row of USER_SLEEP_DATA (keyed by section_id).
 * Fields carry the DAO's property names; the getters and setters below are the other names
 * callers use for the same columns.
 */
public class UserSleepData {

    /**
     * Boxed session key, null after the empty constructor. getSectionId returns it as is, so
     * unboxing it into a long before it is set throws NullPointerException.
     */
    public Long id;
    /**
     * Start and end of the session come through getSectionDate and getSectionEndDate; no method
     * checks that the end follows the start.
     */
    public long section_date;
    /**
     * Shared by three accessor pairs: setStatus(-1) makes getSection_mark() and getRecordState()
     * both return -1.
     */
    public int markStatus;
    /**
     * Reached as getSample_id; the matching end value is endSampleId, behind getSample_end_id.
     */
    public long updateId;
    public long section_end_date;
    public long endSampleId;
    /**
     * Shared by getSection_ratings and getSleepMood and their setters.
     */
    public int sleep_mood;
    /**
     * Behind getDur_fall_sleep and getDurFallSleep: setDur_fall_sleep(480) makes getDurFallSleep()
     * return 480.
     */
    public int dull_fall_sleep;
    /**
     * Held by reference: the constructor and setNoteDataList store the caller's list itself, so
     * later edits to that list show here. It is null after the empty constructor.
     */
    public List<String> sleepNotes;
    public long sectionScore;
    /**
     * The float behind getSleep_score and getSleepScore; sectionScore above is a separate long
     * that these accessors do not touch.
     */
    public float fractionScore;
    /**
     * Behind getAsleep_after and getAsleepAfterLength, a different field from dull_fall_sleep
     * despite the similar accessor names.
     */
    public int asleepAfter_length;
    public String barChartItemStageArray;
    /**
     * Both getChartPoints and getDataArray return this string; the stage string in the field above
     * has only getStageArray.
     */
    public String barChartItemDataArray;
    /**
     * Only getDeleted and setDeleted reach this flag.
     */
    public boolean delete;
    /**
     * Each stage length has two accessor pairs, such as getLightMinute and getLightLength.
     * rem_length sits behind getPinkLength and getRemLength, so setPinkLength(90) makes
     * getRemLength() return 90.
     */
    public int light_length;
    public int deep_length;
    public int awake_length;
    public int rem_length;
    /**
     * An int here, reached through getBaseDb and setBaseDb.
     */
    public int base_db;
    /**
     * Behind both getSleep_goals and getSleepGoal.
     */
    public long sleep_goal;
    /**
     * Behind getShowTrip and setShowTrip.
     */
    public boolean showtrip;
    public int dataType;
    public float minDeep;
    public float maxAwake;
    /**
     * Update times of the notes and the mood, reached through getNotesUpdateTime and
     * getMoodUpdateTime. Setting the notes or the mood does not change them, so a caller must
     * write them itself.
     */
    public long sleep_notes_updateTime;
    public long sleep_mood_updateTime;
    public String other;
    /**
     * Spare columns: int1 and int2 carry getIsErrorDataType and getSyncState below, and the rest
     * have no accessors.
     */
    public int int1;
    public int int2;
    public int int3;
    /**
     * boolean1 and boolean2 back isHideProtectBtn and getDirty below.
     */
    public boolean boolean1;
    public boolean boolean2;
    public boolean boolean3;
    public float float1;
    public float float2;
    public float float3;
    /**
     * long1 backs getServerId below; long2 and long3 are reached only as fields.
     */
    public long long1;
    public long long2;
    public long long3;
    public String temp1;
    public String temp2;
    public String temp3;

    /**
     * Leaves numbers at 0, booleans false, and id, the list and all strings null. markStatus and
     * sleep_mood therefore start at 0, not at any special value.
     */
    public UserSleepData() {
    }

    /**
     * Sets 43 fields strictly by position. Runs of same-typed ints (the four stage lengths and
     * base_db) and of longs sit side by side, so a swapped pair compiles and fills the wrong
     * column. count is not among the parameters, so it stays 0.
     */
    public UserSleepData(Long id,
            long section_date,
            int markStatus,
            long updateId,
            long section_end_date,
            long endSampleId,
            int sleep_mood,
            int dull_fall_sleep,
            List<String> sleepNotes,
            long sectionScore,
            float fractionScore,
            int asleepAfter_length,
            String barChartItemStageArray,
            String barChartItemDataArray,
            boolean delete,
            int light_length,
            int deep_length,
            int awake_length,
            int rem_length,
            int base_db,
            long sleep_goal,
            boolean showtrip,
            int dataType,
            float minDeep,
            float maxAwake,
            long sleep_notes_updateTime,
            long sleep_mood_updateTime,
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
        this.section_date = section_date;
        this.markStatus = markStatus;
        this.updateId = updateId;
        this.section_end_date = section_end_date;
        this.endSampleId = endSampleId;
        this.sleep_mood = sleep_mood;
        this.dull_fall_sleep = dull_fall_sleep;
        this.sleepNotes = sleepNotes;
        this.sectionScore = sectionScore;
        this.fractionScore = fractionScore;
        this.asleepAfter_length = asleepAfter_length;
        this.barChartItemStageArray = barChartItemStageArray;
        this.barChartItemDataArray = barChartItemDataArray;
        this.delete = delete;
        this.light_length = light_length;
        this.deep_length = deep_length;
        this.awake_length = awake_length;
        this.rem_length = rem_length;
        this.base_db = base_db;
        this.sleep_goal = sleep_goal;
        this.showtrip = showtrip;
        this.dataType = dataType;
        this.minDeep = minDeep;
        this.maxAwake = maxAwake;
        this.sleep_notes_updateTime = sleep_notes_updateTime;
        this.sleep_mood_updateTime = sleep_mood_updateTime;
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

    /** Not a column: the night's sample count, set by SleepRecordManager.addSession for SleepScoreCalculator. */
    public long count;

    public Long getSectionId() {
        return id;
    }

    public void setSectionId(Long value) {
        id = value;
    }

    public long getSectionDate() {
        return section_date;
    }

    public void setSectionDate(long value) {
        section_date = value;
    }

    public long getSectionEndDate() {
        return section_end_date;
    }

    public void setSectionEndDate(long value) {
        section_end_date = value;
    }

    /** Session state: 1 while tracking, -1 once finished. */
    public int getSection_mark() {
        return markStatus;
    }

    public void setSection_mark(int value) {
        markStatus = value;
    }

    public int getStatus() {
        return markStatus;
    }

    public void setStatus(int value) {
        markStatus = value;
    }

    public int getRecordState() {
        return markStatus;
    }

    public void setRecordState(int value) {
        markStatus = value;
    }

    public long getSample_id() {
        return updateId;
    }

    public void setSample_id(long value) {
        updateId = value;
    }

    public long getSample_end_id() {
        return endSampleId;
    }

    public void setSample_end_id(long value) {
        endSampleId = value;
    }

    /** Mood rating (column section_ratings); -1 when not rated. */
    public int getSection_ratings() {
        return sleep_mood;
    }

    public void setSection_ratings(int value) {
        sleep_mood = value;
    }

    public int getSleepMood() {
        return sleep_mood;
    }

    public void setSleepMood(int value) {
        sleep_mood = value;
    }

    /** Session length in minutes (column sleep_duration). */
    public int getDur_fall_sleep() {
        return dull_fall_sleep;
    }

    public void setDur_fall_sleep(int value) {
        dull_fall_sleep = value;
    }

    public int getDurFallSleep() {
        return dull_fall_sleep;
    }

    public void setDurFallSleep(int value) {
        dull_fall_sleep = value;
    }

    public List<String> getNoteDataList() {
        return sleepNotes;
    }

    public void setNoteDataList(List<String> value) {
        sleepNotes = value;
    }

    /** Score 0..9.8 (column new_score). */
    public float getSleep_score() {
        return fractionScore;
    }

    public void setSleep_score(float value) {
        fractionScore = value;
    }

    public float getSleepScore() {
        return fractionScore;
    }

    public void setSleepScore(float value) {
        fractionScore = value;
    }

    /** Minutes until falling asleep (column dur_fall_sleep). */
    public int getAsleep_after() {
        return asleepAfter_length;
    }

    public void setAsleep_after(int value) {
        asleepAfter_length = value;
    }

    public int getAsleepAfterLength() {
        return asleepAfter_length;
    }

    public void setAsleepAfterLength(int value) {
        asleepAfter_length = value;
    }

    public String getStageArray() {
        return barChartItemStageArray;
    }

    public void setStageArray(String value) {
        barChartItemStageArray = value;
    }

    public String getChartPoints() {
        return barChartItemDataArray;
    }

    public void setChartPoints(String value) {
        barChartItemDataArray = value;
    }

    public String getDataArray() {
        return barChartItemDataArray;
    }

    public void setDataArray(String value) {
        barChartItemDataArray = value;
    }

    public boolean getDeleted() {
        return delete;
    }

    public void setDeleted(boolean value) {
        delete = value;
    }

    public int getLightMinute() {
        return light_length;
    }

    public void setLightMinute(int value) {
        light_length = value;
    }

    public int getLightLength() {
        return light_length;
    }

    public void setLightLength(int value) {
        light_length = value;
    }

    public int getDeepMinute() {
        return deep_length;
    }

    public void setDeepMinute(int value) {
        deep_length = value;
    }

    public int getDeepLength() {
        return deep_length;
    }

    public void setDeepLength(int value) {
        deep_length = value;
    }

    public int getAwakeMinute() {
        return awake_length;
    }

    public void setAwakeMinute(int value) {
        awake_length = value;
    }

    public int getAwakeLength() {
        return awake_length;
    }

    public void setAwakeLength(int value) {
        awake_length = value;
    }

    public int getPinkLength() {
        return rem_length;
    }

    public void setPinkLength(int value) {
        rem_length = value;
    }

    public int getRemLength() {
        return rem_length;
    }

    public void setRemLength(int value) {
        rem_length = value;
    }

    public int getBaseDb() {
        return base_db;
    }

    public void setBaseDb(int value) {
        base_db = value;
    }

    public long getSleep_goals() {
        return sleep_goal;
    }

    public void setSleep_goals(long value) {
        sleep_goal = value;
    }

    public long getSleepGoal() {
        return sleep_goal;
    }

    public void setSleepGoal(long value) {
        sleep_goal = value;
    }

    public boolean getShowTrip() {
        return showtrip;
    }

    public void setShowTrip(boolean value) {
        showtrip = value;
    }

    public long getNotesUpdateTime() {
        return sleep_notes_updateTime;
    }

    public void setNotesUpdateTime(long value) {
        sleep_notes_updateTime = value;
    }

    public long getMoodUpdateTime() {
        return sleep_mood_updateTime;
    }

    public void setMoodUpdateTime(long value) {
        sleep_mood_updateTime = value;
    }

    /** Kept in the spare column INT1: 0 normal, 1 cut short, 2 interrupted (app killed while tracking). */
    public int getIsErrorDataType() {
        return int1;
    }

    /**
     * Stores any int as given; the 0, 1 and 2 codes above are a convention that callers keep.
     */
    public void setIsErrorDataType(int value) {
        int1 = value;
    }

    /** Kept in the spare column BOOLEAN1. */
    public boolean isHideProtectBtn() {
        return boolean1;
    }

    public void setHideProtectBtn(boolean value) {
        boolean1 = value;
    }

    /** Kept in the spare column INT2: 2 once restored from the cloud backup. */
    public int getSyncState() {
        return int2;
    }

    /**
     * No other accessor shares int2, and any int is stored unchanged.
     */
    public void setSyncState(int value) {
        int2 = value;
    }

    /** Kept in the spare column LONG1. */
    public long getServerId() {
        return long1;
    }

    public void setServerId(long value) {
        long1 = value;
    }

    /** Kept in the spare column BOOLEAN2. */
    public boolean getDirty() {
        return boolean2;
    }

    /**
     * Writes boolean2. Nothing in this class clears it, so it stays set until a caller calls
     * setDirty(false).
     */
    public void setDirty(boolean value) {
        boolean2 = value;
    }
}
