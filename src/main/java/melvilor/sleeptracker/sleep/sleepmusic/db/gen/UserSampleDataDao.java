/*
 * Converts between rows of the USER_SAMPLE_DATA table and UserSampleData objects. Its thirty
 * columns are fourteen sample fields, id through sampleChannel, followed by the same sixteen
 * generic columns, other through temp3, used by the other two DAOs. p reads each column at the
 * cursor index equal to its Properties ordinal, and both bindValues overloads bind it at ordinal +
 * 1. q, getKey and u read or assign the Long id.
 */
package melvilor.sleeptracker.sleep.sleepmusic.db.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import sl.AbstractDao;
import sl.Property;

import vl.DaoConfig;

import org.greenrobot.greendao.database.DatabaseStatement;

import entity.UserSampleData;

/**
 * The key is a boxed Long, so q and getKey can report a missing id as null.
 */
public final class UserSampleDataDao extends AbstractDao<UserSampleData, Long> {

    public static final String TABLENAME = "USER_SAMPLE_DATA";

    public static class Properties {

        /**
         * Unlike in the other two DAOs, this key property is named Id, though its column is still
         * _id. It is the only entry that passes true as the fourth argument.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * Field sampleStartTime is stored in column sample_section_id. parentSectionId is stored
         * in _section_id, the column that UserAudioDataDao uses for _sec_id.
         */
        public final static Property SampleStartTime = new Property(1, long.class, "sampleStartTime", false, "sample_section_id");
        public final static Property ParentSectionId = new Property(2, long.class, "parentSectionId", false, "_section_id");
        /**
         * The three volume values, sampleBaseDb and the three sensor maxima are float columns,
         * widened to double when bound and read back with getFloat.
         */
        public final static Property SampleMinVolume = new Property(3, float.class, "sampleMinVolume", false, "min_volume");
        public final static Property SampleMaxVolume = new Property(4, float.class, "sampleMaxVolume", false, "max_volume");
        public final static Property SampleAvgVolume = new Property(5, float.class, "sampleAvgVolume", false, "avg_volume");
        /**
         * sampleRepeatCount and sampleChannel are int columns bound through bindLong.
         */
        public final static Property SampleRepeatCount = new Property(6, int.class, "sampleRepeatCount", false, "repeat_count");
        public final static Property SampleCurrtime = new Property(7, long.class, "sampleCurrtime", false, "sample_curr_time");

        public final static Property SampleLastDuration = new Property(8, long.class, "sampleLastDuration", false, "last_duration");

        public final static Property SampleBaseDb = new Property(9, float.class, "sampleBaseDb", false, "sample_base_db");

        public final static Property SensorMaxDx = new Property(10, float.class, "sensorMaxDx", false, "sensor_max_dx");
        public final static Property SensorMaxDy = new Property(11, float.class, "sensorMaxDy", false, "sensor_max_dy");
        public final static Property SensorMaxDz = new Property(12, float.class, "sensorMaxDz", false, "sensor_max_dz");
        public final static Property SampleChannel = new Property(13, int.class, "sampleChannel", false, "sample_channel");

        /**
         * Other at 14 starts the generic block, which ends with Temp3 at 29. Each ordinal is the
         * cursor index in p and one less than the parameter number in bindValues.
         */
        public final static Property Other = new Property(14, String.class, "other", false, "OTHER");

        public final static Property Int1 = new Property(15, int.class, "int1", false, "INT1");
        public final static Property Int2 = new Property(16, int.class, "int2", false, "INT2");
        public final static Property Int3 = new Property(17, int.class, "int3", false, "INT3");
        /**
         * These are stored as 1 or 0 and read back as true for any nonzero short.
         */
        public final static Property Boolean1 = new Property(18, boolean.class, "boolean1", false, "BOOLEAN1");
        public final static Property Boolean2 = new Property(19, boolean.class, "boolean2", false, "BOOLEAN2");
        public final static Property Boolean3 = new Property(20, boolean.class, "boolean3", false, "BOOLEAN3");
        public final static Property Float1 = new Property(21, float.class, "float1", false, "FLOAT1");
        public final static Property Float2 = new Property(22, float.class, "float2", false, "FLOAT2");
        public final static Property Float3 = new Property(23, float.class, "float3", false, "FLOAT3");
        public final static Property Long1 = new Property(24, long.class, "long1", false, "LONG1");
        public final static Property Long2 = new Property(25, long.class, "long2", false, "LONG2");
        public final static Property Long3 = new Property(26, long.class, "long3", false, "LONG3");
        public final static Property Temp1 = new Property(27, String.class, "temp1", false, "TEMP1");
        public final static Property Temp2 = new Property(28, String.class, "temp2", false, "TEMP2");
        public final static Property Temp3 = new Property(29, String.class, "temp3", false, "TEMP3");
    }

    public UserSampleDataDao(DaoConfig config) {
        super(config);
    }

    /**
     * Returns column 0 as the key, or null when it is NULL.
     */
    @Override
    public final Long q(Cursor cursor) {
        return cursor.isNull(0) ? null : cursor.getLong(0);
    }

    /**
     * Fills the constructor in ordinal order from indexes 0 to 29. Only id, other and temp1 to
     * temp3 can come back null; the remaining columns, including every sample and sensor value,
     * are read as primitives.
     */
    @Override
    public final UserSampleData p(Cursor cursor) {
        UserSampleData entity = new UserSampleData(
                cursor.isNull(0) ? null : cursor.getLong(0),
                cursor.getLong(1), // sampleStartTime
                cursor.getLong(2), // parentSectionId
                cursor.getFloat(3), // sampleMinVolume
                cursor.getFloat(4), // sampleMaxVolume
                cursor.getFloat(5), // sampleAvgVolume
                cursor.getInt(6), // sampleRepeatCount
                cursor.getLong(7), // sampleCurrtime
                cursor.getLong(8), // sampleLastDuration
                cursor.getFloat(9), // sampleBaseDb
                cursor.getFloat(10), // sensorMaxDx
                cursor.getFloat(11), // sensorMaxDy
                cursor.getFloat(12), // sensorMaxDz
                cursor.getInt(13), // sampleChannel
                cursor.isNull(14) ? null : cursor.getString(14), // other
                cursor.getInt(15), // int1
                cursor.getInt(16), // int2
                cursor.getInt(17), // int3
                cursor.getShort(18) != 0, // boolean1
                cursor.getShort(19) != 0, // boolean2
                cursor.getShort(20) != 0, // boolean3
                cursor.getFloat(21), // float1
                cursor.getFloat(22), // float2
                cursor.getFloat(23), // float3
                cursor.getLong(24), // long1
                cursor.getLong(25), // long2
                cursor.getLong(26), // long3
                cursor.isNull(27) ? null : cursor.getString(27), // temp1
                cursor.isNull(28) ? null : cursor.getString(28), // temp2
                cursor.isNull(29) ? null : cursor.getString(29)); // temp3
        return entity;
    }

    /**
     * Copies rowId into entity.id and returns it boxed; a null entity throws here.
     */
    @Override
    public final Long u(long rowId, UserSampleData entity) {
        entity.id = rowId;
        return rowId;
    }

    /**
     * Yields null for a null entity or for one whose id has not been set.
     */
    @Override
    public final Long getKey(UserSampleData entity) {
        if (entity != null) {
            return entity.id;
        } else {
            return null;
        }
    }

    /**
     * clearBindings resets every parameter to NULL, so the nullable fields can simply be skipped
     * when null. Each value binds at its ordinal + 1; for example, sensorMaxDz at ordinal 12 goes
     * to parameter 13.
     */
    @Override
    public final void bindValues(SQLiteStatement stmt, UserSampleData entity) {
        UserSampleData userAudioSample = entity;
        stmt.clearBindings();

        Long id = userAudioSample.id;
        // A null id leaves parameter 1 NULL.
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, userAudioSample.sampleStartTime);
        stmt.bindLong(3, userAudioSample.parentSectionId);
        stmt.bindDouble(4, userAudioSample.sampleMinVolume);
        stmt.bindDouble(5, userAudioSample.sampleMaxVolume);
        stmt.bindDouble(6, userAudioSample.sampleAvgVolume);
        // The int repeat count is widened to long.
        stmt.bindLong(7, userAudioSample.sampleRepeatCount);
        stmt.bindLong(8, userAudioSample.sampleCurrtime);
        stmt.bindLong(9, userAudioSample.sampleLastDuration);
        stmt.bindDouble(10, userAudioSample.sampleBaseDb);
        stmt.bindDouble(11, userAudioSample.sensorMaxDx);
        stmt.bindDouble(12, userAudioSample.sensorMaxDy);
        stmt.bindDouble(13, userAudioSample.sensorMaxDz);
        stmt.bindLong(14, userAudioSample.sampleChannel);
        // other binds to parameter 15 only when non-null.
        String other = userAudioSample.other;
        if (other != null) {
            stmt.bindString(15, other);
        }
        stmt.bindLong(16, userAudioSample.int1);
        stmt.bindLong(17, userAudioSample.int2);
        stmt.bindLong(18, userAudioSample.int3);
        // true becomes 1L and false becomes 0L.
        stmt.bindLong(19, userAudioSample.boolean1 ? 1L : 0L);
        stmt.bindLong(20, userAudioSample.boolean2 ? 1L : 0L);
        stmt.bindLong(21, userAudioSample.boolean3 ? 1L : 0L);
        stmt.bindDouble(22, userAudioSample.float1);
        stmt.bindDouble(23, userAudioSample.float2);
        stmt.bindDouble(24, userAudioSample.float3);
        stmt.bindLong(25, userAudioSample.long1);
        stmt.bindLong(26, userAudioSample.long2);
        stmt.bindLong(27, userAudioSample.long3);
        // temp1 to temp3 bind to parameters 28 to 30 only when non-null; otherwise those
        // parameters keep the NULL set by clearBindings.
        String temp1 = userAudioSample.temp1;
        if (temp1 != null) {
            stmt.bindString(28, temp1);
        }

        String temp2 = userAudioSample.temp2;
        if (temp2 != null) {
            stmt.bindString(29, temp2);
        }

        String temp3 = userAudioSample.temp3;
        if (temp3 != null) {
            stmt.bindString(30, temp3);
        }
    }

    /**
     * Mirrors the SQLiteStatement overload on greenDAO's DatabaseStatement, with the same
     * parameter numbers. Both bodies and p must change together if a column is added or moved.
     */
    @Override
    public final void bindValues(DatabaseStatement stmt, UserSampleData entity) {
        UserSampleData userAudioSample = entity;
        stmt.clearBindings();

        Long id = userAudioSample.id;
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, userAudioSample.sampleStartTime);
        stmt.bindLong(3, userAudioSample.parentSectionId);
        stmt.bindDouble(4, userAudioSample.sampleMinVolume);
        stmt.bindDouble(5, userAudioSample.sampleMaxVolume);
        stmt.bindDouble(6, userAudioSample.sampleAvgVolume);
        stmt.bindLong(7, userAudioSample.sampleRepeatCount);
        stmt.bindLong(8, userAudioSample.sampleCurrtime);
        stmt.bindLong(9, userAudioSample.sampleLastDuration);
        stmt.bindDouble(10, userAudioSample.sampleBaseDb);
        stmt.bindDouble(11, userAudioSample.sensorMaxDx);
        stmt.bindDouble(12, userAudioSample.sensorMaxDy);
        stmt.bindDouble(13, userAudioSample.sensorMaxDz);
        stmt.bindLong(14, userAudioSample.sampleChannel);
        String other = userAudioSample.other;
        if (other != null) {
            stmt.bindString(15, other);
        }
        stmt.bindLong(16, userAudioSample.int1);
        stmt.bindLong(17, userAudioSample.int2);
        stmt.bindLong(18, userAudioSample.int3);
        stmt.bindLong(19, userAudioSample.boolean1 ? 1L : 0L);
        stmt.bindLong(20, userAudioSample.boolean2 ? 1L : 0L);
        stmt.bindLong(21, userAudioSample.boolean3 ? 1L : 0L);
        stmt.bindDouble(22, userAudioSample.float1);
        stmt.bindDouble(23, userAudioSample.float2);
        stmt.bindDouble(24, userAudioSample.float3);
        stmt.bindLong(25, userAudioSample.long1);
        stmt.bindLong(26, userAudioSample.long2);
        stmt.bindLong(27, userAudioSample.long3);
        String temp1 = userAudioSample.temp1;
        if (temp1 != null) {
            stmt.bindString(28, temp1);
        }

        String temp2 = userAudioSample.temp2;
        if (temp2 != null) {
            stmt.bindString(29, temp2);
        }

        String temp3 = userAudioSample.temp3;
        if (temp3 != null) {
            stmt.bindString(30, temp3);
        }
    }
}
