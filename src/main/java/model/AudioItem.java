/*
 * Holds one recording row as public fields, filled field by field or through the constructor that
 * takes every stored value in field order. Most accessors are aliases: several getter and setter
 * pairs read and write the same field, so a write through one alias shows through all of them. The
 * float setters for avgVolume truncate on write, and neither constructor sets order or weight.
 */
package model;

/**
 * A night recording clip, a row of USER_AUDIO_FILE_DATA. The getters and setters below are the
 * other names callers use for the same columns.
 */
public class AudioItem {

    /**
     * A boxed Long, so it can be null; the no-argument constructor leaves it null and the other
     * fields at zero, false or null.
     */
    public Long id;
    public String fileName;
    public long createDate;
    public long totalDur;
    public long avgVolume;
    public String path;
    public long fileSize;
    public long hourZone;
    public int temp;
    public String other;
    /**
     * The numbered int, boolean, float, long and String fields have no accessors here; only the
     * full constructor and direct field access set them.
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

    public AudioItem() {
    }

    public AudioItem(Long id,
            String fileName,
            long createDate,
            long totalDur,
            long avgVolume,
            String path,
            long fileSize,
            long hourZone,
            int temp,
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
        this.fileName = fileName;
        this.createDate = createDate;
        this.totalDur = totalDur;
        this.avgVolume = avgVolume;
        this.path = path;
        this.fileSize = fileSize;
        this.hourZone = hourZone;
        this.temp = temp;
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

    /** Not columns: only the io comparators read them. */
    public long order;
    /**
     * These start at 0 when an item is built, since neither constructor sets them.
     */
    public long weight;

    public Long getId() {
        return id;
    }

    public void setId(Long value) {
        id = value;
    }

    public String getTitle() {
        return fileName;
    }

    /**
     * setTitle and setName both write fileName, so the last call wins.
     */
    public void setTitle(String value) {
        fileName = value;
    }

    public String getName() {
        return fileName;
    }

    public void setName(String value) {
        fileName = value;
    }

    /** Start of the clip (column create_date). */
    public long getStartTime() {
        return createDate;
    }

    public void setStartTime(long value) {
        createDate = value;
    }

    /** Length in ms (column total_duration). */
    public long getDuration() {
        return totalDur;
    }

    public void setDuration(long value) {
        totalDur = value;
    }

    /** Average loudness (column file_avg_volume). */
    public long getVolume() {
        return avgVolume;
    }

    public void setVolume(long value) {
        avgVolume = value;
    }

    /**
     * Widened to float on read; setLoudVolume and setLevel cast back to long, truncating toward
     * zero, so 42.7f stores 42 and -1.5f stores -1.
     */
    public float getLoudVolume() {
        return avgVolume;
    }

    public void setLoudVolume(float value) {
        avgVolume = (long) value;
    }

    public float getLevel() {
        return avgVolume;
    }

    public void setLevel(float value) {
        avgVolume = (long) value;
    }

    public String getPath() {
        return path;
    }

    /**
     * getPath and getFilePath return the same field, and setFilePath is its only setter.
     */
    public String getFilePath() {
        return path;
    }

    public void setFilePath(String value) {
        path = value;
    }

    /** Hour of the night the clip belongs to (column hour_zone). */
    public long getHourIndex() {
        return hourZone;
    }

    public void setHourIndex(long value) {
        hourZone = value;
    }

    /**
     * getHourIndex, getSectionId and getRecordId all read hourZone, so setting any one of them
     * changes the other two.
     */
    public long getSectionId() {
        return hourZone;
    }

    public void setSectionId(long value) {
        hourZone = value;
    }

    public long getRecordId() {
        return hourZone;
    }

    public void setRecordId(long value) {
        hourZone = value;
    }

    /** State in column temp; -1 once the user deleted the clip. */
    public int getStatus() {
        return temp;
    }

    public void setStatus(int value) {
        temp = value;
    }

    /**
     * Type and database id share temp with the status, so setType or setDbId overwrites the -1
     * marker, and setStatus(-1) changes both of them.
     */
    public int getType() {
        return temp;
    }

    public void setType(int value) {
        temp = value;
    }

    public int getDbId() {
        return temp;
    }

    public void setDbId(int value) {
        temp = value;
    }

    /** Loudness track as a JSON array, drawn as the clip's spectrum (column OTHER). */
    public String getVolumeTrack() {
        return other;
    }

    public void setVolumeTrack(String value) {
        other = value;
    }

    /**
     * Same JSON text as getVolumeTrack; setSpectrumData replaces it for both.
     */
    public String getSpectrumData() {
        return other;
    }

    public void setSpectrumData(String value) {
        other = value;
    }
}
