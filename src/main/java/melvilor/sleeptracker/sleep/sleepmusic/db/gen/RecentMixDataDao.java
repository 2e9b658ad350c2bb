/*
 * Maps RecentMixData objects to and from rows of 25 columns, reading with zero-based cursor
 * indexes 0 to 24 and writing with one-based parameters 1 to 25 in Properties ordinal order. The
 * key is mixSoundId, stored in _id; lastPlayTime is a nullable Long, other and the five temp
 * fields are nullable strings, and the ints, booleans, floats and longs are primitives bound on
 * every write. Both bindValues overloads bind the same values, and u writes a row id back into the
 * entity for getKey.
 */
package melvilor.sleeptracker.sleep.sleepmusic.db.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import entity.RecentMixData;

import sl.AbstractDao;
import sl.Property;

import vl.DaoConfig;

import org.greenrobot.greendao.database.DatabaseStatement;

/**
 * DAO for table "RECENT_MIX_DATA".
 */
public final class RecentMixDataDao extends AbstractDao<RecentMixData, Long> {
    public static final String TABLENAME = "RECENT_MIX_DATA";

    /**
     * Ordinal n here is cursor column n in p and parameter n + 1 in bindValues; for example Float1
     * is ordinal 14, read with getFloat(14) and bound with bindDouble(15, ...).
     */
    public static class Properties {
        public static final Property MixSoundId = new Property(0, Long.class, "mixSoundId", true, "_id");
        /**
         * Unlike most columns, lastPlayTime and delete use their field names as column names
         * rather than an upper-case form, so queries must name them exactly as written here.
         */
        public static final Property LastPlayTime = new Property(1, Long.class, "lastPlayTime", false, "lastPlayTime");
        public static final Property Delete = new Property(2, Boolean.TYPE, "delete", false, "delete");
        public static final Property Other = new Property(3, String.class, "other", false, "OTHER");
        public static final Property Int1 = new Property(4, Integer.TYPE, "int1", false, "INT1");
        public static final Property Int2 = new Property(5, Integer.TYPE, "int2", false, "INT2");
        public static final Property Int3 = new Property(6, Integer.TYPE, "int3", false, "INT3");
        public static final Property Int4 = new Property(7, Integer.TYPE, "int4", false, "INT4");
        public static final Property Int5 = new Property(8, Integer.TYPE, "int5", false, "INT5");
        public static final Property Boolean1 = new Property(9, Boolean.TYPE, "boolean1", false, "BOOLEAN1");
        public static final Property Boolean2 = new Property(10, Boolean.TYPE, "boolean2", false, "BOOLEAN2");
        public static final Property Boolean3 = new Property(11, Boolean.TYPE, "boolean3", false, "BOOLEAN3");
        public static final Property Boolean4 = new Property(12, Boolean.TYPE, "boolean4", false, "BOOLEAN4");
        public static final Property Boolean5 = new Property(13, Boolean.TYPE, "boolean5", false, "BOOLEAN5");
        /**
         * Floats are read with getFloat and written with bindDouble; widening a float to double
         * keeps its value, and reading it back through getFloat narrows it again.
         */
        public static final Property Float1 = new Property(14, Float.TYPE, "float1", false, "FLOAT1");
        public static final Property Float2 = new Property(15, Float.TYPE, "float2", false, "FLOAT2");
        public static final Property Float3 = new Property(16, Float.TYPE, "float3", false, "FLOAT3");
        public static final Property Long1 = new Property(17, Long.TYPE, "long1", false, "LONG1");
        public static final Property Long2 = new Property(18, Long.TYPE, "long2", false, "LONG2");
        public static final Property Long3 = new Property(19, Long.TYPE, "long3", false, "LONG3");
        public static final Property Temp1 = new Property(20, String.class, "temp1", false, "TEMP1");
        public static final Property Temp2 = new Property(21, String.class, "temp2", false, "TEMP2");
        public static final Property Temp3 = new Property(22, String.class, "temp3", false, "TEMP3");
        public static final Property Temp4 = new Property(23, String.class, "temp4", false, "TEMP4");
        public static final Property Temp5 = new Property(24, String.class, "temp5", false, "TEMP5");
    }

    public RecentMixDataDao(DaoConfig config) {
        super(config);
    }

    /**
     * Returns the key from column 0, or null when that column is SQL NULL.
     */
    @Override
    public Long q(Cursor cursor) {
        return cursor.isNull(0) ? null : cursor.getLong(0);
    }

    /**
     * Reads every column in ordinal order; only mixSoundId, lastPlayTime, other and temp1 to temp5
     * are checked with isNull, and booleans come from getShort(...) != 0, so a stored 1 reads as
     * true.
     */
    @Override
    public RecentMixData p(Cursor cursor) {
        RecentMixData entity = new RecentMixData(
                cursor.isNull(0) ? null : cursor.getLong(0),
                cursor.isNull(1) ? null : cursor.getLong(1),
                cursor.getShort(2) != 0,
                cursor.isNull(3) ? null : cursor.getString(3),
                cursor.getInt(4),
                cursor.getInt(5),
                cursor.getInt(6),
                cursor.getInt(7),
                cursor.getInt(8),
                cursor.getShort(9) != 0,
                cursor.getShort(10) != 0,
                cursor.getShort(11) != 0,
                cursor.getShort(12) != 0,
                cursor.getShort(13) != 0,
                cursor.getFloat(14),
                cursor.getFloat(15),
                cursor.getFloat(16),
                cursor.getLong(17),
                cursor.getLong(18),
                cursor.getLong(19),
                cursor.isNull(20) ? null : cursor.getString(20),
                cursor.isNull(21) ? null : cursor.getString(21),
                cursor.isNull(22) ? null : cursor.getString(22),
                cursor.isNull(23) ? null : cursor.getString(23),
                cursor.isNull(24) ? null : cursor.getString(24)
        );
        return entity;
    }

    /**
     * Gives null for a null entity as well as for one with no mixSoundId yet.
     */
    @Override
    public Long getKey(RecentMixData entity) {
        if (entity != null) {
            return entity.mixSoundId;
        } else {
            return null;
        }
    }

    @Override
    public void bindValues(SQLiteStatement stmt, RecentMixData entity) {
        // Cleared first so each null field skipped below is NULL in the row and not a value left
        // on the statement from an earlier entity.
        stmt.clearBindings();

        RecentMixData local = entity;
        Long mixSoundId = local.mixSoundId;
        if (mixSoundId != null) {
            stmt.bindLong(1, mixSoundId);
        }

        Long lastPlayTime = local.lastPlayTime;
        // A null lastPlayTime leaves parameter 2 unbound, which p reads back as null through its
        // isNull check on column 1.
        if (lastPlayTime != null) {
            stmt.bindLong(2, lastPlayTime);
        }

        // Stored as 1 for true and 0 for false, matching the getShort(2) != 0 read in p.
        stmt.bindLong(3, local.delete ? 1L : 0L);

        String other = local.other;
        if (other != null) {
            stmt.bindString(4, other);
        }

        // Primitive ints, booleans, floats and longs have no null case and are bound on every
        // call, for example int1 is written to parameter 5 each time.
        stmt.bindLong(5, local.int1);
        stmt.bindLong(6, local.int2);
        stmt.bindLong(7, local.int3);
        stmt.bindLong(8, local.int4);
        stmt.bindLong(9, local.int5);
        stmt.bindLong(10, local.boolean1 ? 1L : 0L);
        stmt.bindLong(11, local.boolean2 ? 1L : 0L);
        stmt.bindLong(12, local.boolean3 ? 1L : 0L);
        stmt.bindLong(13, local.boolean4 ? 1L : 0L);
        stmt.bindLong(14, local.boolean5 ? 1L : 0L);
        stmt.bindDouble(15, local.float1);
        stmt.bindDouble(16, local.float2);
        stmt.bindDouble(17, local.float3);
        stmt.bindLong(18, local.long1);
        stmt.bindLong(19, local.long2);
        stmt.bindLong(20, local.long3);

        // The five temp strings are each checked separately, so any subset of them can be NULL in
        // the same row.
        String temp1 = local.temp1;
        if (temp1 != null) {
            stmt.bindString(21, temp1);
        }

        String temp2 = local.temp2;
        if (temp2 != null) {
            stmt.bindString(22, temp2);
        }

        String temp3 = local.temp3;
        if (temp3 != null) {
            stmt.bindString(23, temp3);
        }

        String temp4 = local.temp4;
        if (temp4 != null) {
            stmt.bindString(24, temp4);
        }

        String temp5 = local.temp5;
        if (temp5 != null) {
            stmt.bindString(25, temp5);
        }
    }

    /**
     * Same field-to-parameter mapping as the SQLiteStatement overload, written against greenDAO's
     * DatabaseStatement; the two must be changed together when columns change.
     */
    @Override
    public void bindValues(DatabaseStatement stmt, RecentMixData entity) {
        stmt.clearBindings();

        RecentMixData local = entity;
        Long mixSoundId = local.mixSoundId;
        if (mixSoundId != null) {
            stmt.bindLong(1, mixSoundId);
        }

        Long lastPlayTime = local.lastPlayTime;
        if (lastPlayTime != null) {
            stmt.bindLong(2, lastPlayTime);
        }

        stmt.bindLong(3, local.delete ? 1L : 0L);

        String other = local.other;
        if (other != null) {
            stmt.bindString(4, other);
        }

        stmt.bindLong(5, local.int1);
        stmt.bindLong(6, local.int2);
        stmt.bindLong(7, local.int3);
        stmt.bindLong(8, local.int4);
        stmt.bindLong(9, local.int5);
        stmt.bindLong(10, local.boolean1 ? 1L : 0L);
        stmt.bindLong(11, local.boolean2 ? 1L : 0L);
        stmt.bindLong(12, local.boolean3 ? 1L : 0L);
        stmt.bindLong(13, local.boolean4 ? 1L : 0L);
        stmt.bindLong(14, local.boolean5 ? 1L : 0L);
        stmt.bindDouble(15, local.float1);
        stmt.bindDouble(16, local.float2);
        stmt.bindDouble(17, local.float3);
        stmt.bindLong(18, local.long1);
        stmt.bindLong(19, local.long2);
        stmt.bindLong(20, local.long3);

        String temp1 = local.temp1;
        if (temp1 != null) {
            stmt.bindString(21, temp1);
        }

        String temp2 = local.temp2;
        if (temp2 != null) {
            stmt.bindString(22, temp2);
        }

        String temp3 = local.temp3;
        if (temp3 != null) {
            stmt.bindString(23, temp3);
        }

        String temp4 = local.temp4;
        if (temp4 != null) {
            stmt.bindString(24, temp4);
        }

        String temp5 = local.temp5;
        if (temp5 != null) {
            stmt.bindString(25, temp5);
        }
    }

    /**
     * Sets mixSoundId from rowId and returns it as the key, so getKey on this entity then returns
     * the stored row id.
     */
    @Override
    public Long u(long rowId, RecentMixData entity) {
        entity.mixSoundId = rowId;
        return rowId;
    }

}
