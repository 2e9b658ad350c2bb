/*
 * Converts between rows of the USER_AUDIO_DATA table and UserAudioData objects. Properties gives
 * each of the nineteen columns an ordinal, and that ordinal is also the cursor index p reads. Both
 * bindValues overloads write the same fields to statement parameters one position higher, because
 * SQLite parameters start at 1 while cursor columns start at 0. q and getKey both produce the Long
 * key, one from column 0 of a row and one from the entity, and u copies a supplied row id into the
 * entity.
 */
package melvilor.sleeptracker.sleep.sleepmusic.db.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import sl.AbstractDao;
import sl.Property;

import vl.DaoConfig;

import org.greenrobot.greendao.database.DatabaseStatement;

import model.UserAudioData;

/**
 * The key is a boxed Long so a missing key can be represented: q returns null for a NULL column 0,
 * and getKey returns null for a null entity or id.
 */
public final class UserAudioDataDao extends AbstractDao<UserAudioData, Long> {
    /**
     * Raw table info
     **/
    public static final String TABLENAME = "USER_AUDIO_DATA";


    /**
     * Ordinals must stay in step with the hard-coded indexes in p and bindValues. Ordinal N is
     * cursor index N and parameter N + 1, so Temp3 at 18 is read from index 18 and bound to
     * parameter 19. Only _id passes true as its fourth argument.
     */
    public static class Properties {

        public final static Property _id = new Property(0, Long.class, "_id", true, "_id");
        public final static Property _mp3_id = new Property(1, long.class, "_mp3_id", false, "mp3_id");
        /**
         * The field name _sec_id is paired with column _section_id, and bindValues fills it from
         * the entity's sectionId.
         */
        public final static Property _sec_id = new Property(2, long.class, "_sec_id", false, "_section_id");
        public final static Property Other = new Property(3, String.class, "other", false, "OTHER");
        public final static Property Int1 = new Property(4, int.class, "int1", false, "INT1");
        public final static Property Int2 = new Property(5, int.class, "int2", false, "INT2");
        public final static Property Int3 = new Property(6, int.class, "int3", false, "INT3");
        /**
         * These are written as 1L or 0L and read back with getShort(i) != 0, so any nonzero stored
         * value becomes true.
         */
        public final static Property Boolean1 = new Property(7, boolean.class, "boolean1", false, "BOOLEAN1");
        public final static Property Boolean2 = new Property(8, boolean.class, "boolean2", false, "BOOLEAN2");
        public final static Property Boolean3 = new Property(9, boolean.class, "boolean3", false, "BOOLEAN3");
        public final static Property Float1 = new Property(10, float.class, "float1", false, "FLOAT1");
        public final static Property Float2 = new Property(11, float.class, "float2", false, "FLOAT2");
        public final static Property Float3 = new Property(12, float.class, "float3", false, "FLOAT3");
        public final static Property Long1 = new Property(13, long.class, "long1", false, "LONG1");
        public final static Property Long2 = new Property(14, long.class, "long2", false, "LONG2");
        public final static Property Long3 = new Property(15, long.class, "long3", false, "LONG3");
        public final static Property Temp1 = new Property(16, String.class, "temp1", false, "TEMP1");
        public final static Property Temp2 = new Property(17, String.class, "temp2", false, "TEMP2");
        public final static Property Temp3 = new Property(18, String.class, "temp3", false, "TEMP3");
    }

    public UserAudioDataDao(DaoConfig config) {
        super(config);
    }

    /**
     * Reads only column 0 and returns null rather than a number when that column is NULL.
     */
    @Override
    public final Long q(Cursor cursor) {
        return cursor.isNull(0) ? null : cursor.getLong(0);
    }

    /**
     * Builds one UserAudioData from the current row, passing columns in constructor order, which
     * matches the ordinals. Only _id, other and temp1 to temp3 get an isNull check and can come
     * back null; every other column is read as a primitive.
     */
    @Override
    public final UserAudioData p(Cursor cursor) {
        UserAudioData entity = new UserAudioData(
                cursor.isNull(0) ? null : cursor.getLong(0), // _id
                cursor.getLong(1), // _mp3_id
                cursor.getLong(2), // _sec_id
                cursor.isNull(3) ? null : cursor.getString(3), // other
                cursor.getInt(4), // int1
                cursor.getInt(5), // int2
                cursor.getInt(6), // int3
                cursor.getShort(7) != 0, // boolean1
                cursor.getShort(8) != 0, // boolean2
                cursor.getShort(9) != 0, // boolean3
                cursor.getFloat(10), // float1
                cursor.getFloat(11), // float2
                cursor.getFloat(12), // float3
                cursor.getLong(13), // long1
                cursor.getLong(14), // long2
                cursor.getLong(15), // long3
                cursor.isNull(16) ? null : cursor.getString(16), // temp1
                cursor.isNull(17) ? null : cursor.getString(17), // temp2
                cursor.isNull(18) ? null : cursor.getString(18)); // temp3

        return entity;
    }

    /**
     * Writes rowId into entity.id and returns the same value boxed. The entity is dereferenced, so
     * unlike getKey this method cannot take null.
     */
    @Override
    public final Long u(long rowId, UserAudioData entity) {
        entity.id = rowId;
        return rowId;
    }

    /**
     * Returns null both for a null entity and for an entity whose id is still null.
     */
    @Override
    public final Long getKey(UserAudioData entity) {
        if (entity != null) {
            return entity.id;
        } else {
            return null;
        }
    }

    /**
     * clearBindings runs first so every parameter starts as NULL. A null id, other or temp field
     * is then simply not bound, so it stays NULL instead of keeping a value from an earlier entity
     * bound to the same statement.
     */
    @Override
    public final void bindValues(SQLiteStatement stmt, UserAudioData entity) {
        UserAudioData audioData = entity;

        stmt.clearBindings();

        Long id = audioData.id;
        // When id is null, parameter 1 is left NULL.
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, audioData.mp3Id);
        stmt.bindLong(3, audioData.sectionId);

        String other = audioData.other;
        if (other != null) {
            stmt.bindString(4, other);
        }
        stmt.bindLong(5, audioData.int1);
        stmt.bindLong(6, audioData.int2);
        stmt.bindLong(7, audioData.int3);
        // Booleans are stored as the integers 1 or 0.
        stmt.bindLong(8, audioData.boolean1 ? 1L : 0L);
        stmt.bindLong(9, audioData.boolean2 ? 1L : 0L);
        stmt.bindLong(10, audioData.boolean3 ? 1L : 0L);
        // Float values are widened to double for binding, and p narrows them back with getFloat.
        stmt.bindDouble(11, audioData.float1);
        stmt.bindDouble(12, audioData.float2);
        stmt.bindDouble(13, audioData.float3);
        stmt.bindLong(14, audioData.long1);
        stmt.bindLong(15, audioData.long2);
        stmt.bindLong(16, audioData.long3);
        String temp1 = audioData.temp1;
        if (temp1 != null) {
            stmt.bindString(17, temp1);
        }

        String temp2 = audioData.temp2;
        if (temp2 != null) {
            stmt.bindString(18, temp2);
        }

        String temp3 = audioData.temp3;
        if (temp3 != null) {
            stmt.bindString(19, temp3);
        }
    }

    /**
     * Repeats the SQLiteStatement overload step for step on greenDAO's DatabaseStatement. A column
     * change must be made in both bodies and in p.
     */
    @Override
    public final void bindValues(DatabaseStatement stmt, UserAudioData entity) {
        UserAudioData audioData = entity;

        stmt.clearBindings();

        Long id = audioData.id;
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, audioData.mp3Id);
        stmt.bindLong(3, audioData.sectionId);

        String other = audioData.other;
        if (other != null) {
            stmt.bindString(4, other);
        }
        stmt.bindLong(5, audioData.int1);
        stmt.bindLong(6, audioData.int2);
        stmt.bindLong(7, audioData.int3);
        stmt.bindLong(8, audioData.boolean1 ? 1L : 0L);
        stmt.bindLong(9, audioData.boolean2 ? 1L : 0L);
        stmt.bindLong(10, audioData.boolean3 ? 1L : 0L);
        stmt.bindDouble(11, audioData.float1);
        stmt.bindDouble(12, audioData.float2);
        stmt.bindDouble(13, audioData.float3);
        stmt.bindLong(14, audioData.long1);
        stmt.bindLong(15, audioData.long2);
        stmt.bindLong(16, audioData.long3);
        String temp1 = audioData.temp1;
        if (temp1 != null) {
            stmt.bindString(17, temp1);
        }

        String temp2 = audioData.temp2;
        if (temp2 != null) {
            stmt.bindString(18, temp2);
        }

        String temp3 = audioData.temp3;
        if (temp3 != null) {
            stmt.bindString(19, temp3);
        }
    }
}
