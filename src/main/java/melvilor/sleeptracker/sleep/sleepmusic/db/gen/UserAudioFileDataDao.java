/*
 * Converts between rows of the USER_AUDIO_FILE_DATA table and AudioItem objects. The twenty-five
 * columns are nine leading ones, _id through temp, followed by the same sixteen generic columns,
 * other through temp3, that UserAudioDataDao maps. p reads each column at the cursor index equal
 * to its Properties ordinal, and the two bindValues overloads write it to parameter ordinal + 1.
 * q, getKey and u read or set the Long key.
 */
package melvilor.sleeptracker.sleep.sleepmusic.db.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import sl.AbstractDao;
import sl.Property;

import vl.DaoConfig;

import org.greenrobot.greendao.database.DatabaseStatement;

import model.AudioItem;

/**
 * The key is a boxed Long, so a row or entity without an id yields null from q and getKey.
 */
public final class UserAudioFileDataDao extends AbstractDao<AudioItem, Long> {

    public static final String TABLENAME = "USER_AUDIO_FILE_DATA";

    /**
     * Column properties of entity AudioItem.
     */
    public static class Properties {

        /**
         * Ordinal N is the cursor index in p and parameter N + 1 in bindValues; Path at 5, for
         * example, is read from index 5 and bound to parameter 6. Only this entry passes true as
         * its fourth argument.
         */
        public final static Property _id = new Property(0, Long.class, "_id", true, "_id");
        public final static Property FileName = new Property(1, String.class, "fileName", false, "file_name");
        public final static Property CreateDate = new Property(2, long.class, "createDate", false, "create_date");
        /**
         * From here on, several column names differ from the field names: totalDur uses
         * total_duration, avgVolume uses file_avg_volume and path uses file_path.
         */
        public final static Property TotalDur = new Property(3, long.class, "totalDur", false, "total_duration");
        public final static Property AvgVolume = new Property(4, long.class, "avgVolume", false, "file_avg_volume");
        public final static Property Path = new Property(5, String.class, "path", false, "file_path");
        public final static Property FileSize = new Property(6, long.class, "fileSize", false, "file_size");
        public final static Property HourZone = new Property(7, long.class, "hourZone", false, "hour_zone");
        /**
         * Temp is an int column, separate from the String columns temp1 to temp3 at ordinals 22 to
         * 24.
         */
        public final static Property Temp = new Property(8, int.class, "temp", false, "temp");
        /**
         * Other starts the sixteen generic columns. Here they sit at ordinals 9 to 24 rather than
         * 3 to 18 as in UserAudioDataDao, so their cursor and parameter positions differ between
         * the two DAOs.
         */
        public final static Property Other = new Property(9, String.class, "other", false, "OTHER");
        public final static Property Int1 = new Property(10, int.class, "int1", false, "INT1");
        public final static Property Int2 = new Property(11, int.class, "int2", false, "INT2");
        public final static Property Int3 = new Property(12, int.class, "int3", false, "INT3");
        public final static Property Boolean1 = new Property(13, boolean.class, "boolean1", false, "BOOLEAN1");
        public final static Property Boolean2 = new Property(14, boolean.class, "boolean2", false, "BOOLEAN2");
        public final static Property Boolean3 = new Property(15, boolean.class, "boolean3", false, "BOOLEAN3");
        public final static Property Float1 = new Property(16, float.class, "float1", false, "FLOAT1");
        public final static Property Float2 = new Property(17, float.class, "float2", false, "FLOAT2");
        public final static Property Float3 = new Property(18, float.class, "float3", false, "FLOAT3");
        public final static Property Long1 = new Property(19, long.class, "long1", false, "LONG1");
        public final static Property Long2 = new Property(20, long.class, "long2", false, "LONG2");
        public final static Property Long3 = new Property(21, long.class, "long3", false, "LONG3");
        public final static Property Temp1 = new Property(22, String.class, "temp1", false, "TEMP1");
        public final static Property Temp2 = new Property(23, String.class, "temp2", false, "TEMP2");
        public final static Property Temp3 = new Property(24, String.class, "temp3", false, "TEMP3");
    }

    public UserAudioFileDataDao(DaoConfig config) {
        super(config);
    }

    /**
     * Returns the key from column 0, or null when that column is NULL.
     */
    @Override
    public final Long q(Cursor cursor) {
        return cursor.isNull(0) ? null : cursor.getLong(0);
    }

    /**
     * Creates an AudioItem, passing columns in constructor order matching the ordinals. path,
     * other and temp1 to temp3 are null-checked; fileName at index 1 is read with getString
     * directly, and the numeric columns are read as primitives.
     */
    @Override
    public final AudioItem p(Cursor cursor) {
        AudioItem entity = new AudioItem(
                cursor.isNull(0) ? null : cursor.getLong(0), // _id
                cursor.getString(1), // fileName
                cursor.getLong(2), // createDate
                cursor.getLong(3), // totalDur
                cursor.getLong(4), // avgVolume
                cursor.isNull(5) ? null : cursor.getString(5), // path
                cursor.getLong(6), // fileSize
                cursor.getLong(7), // hourZone
                cursor.getInt(8), // temp
                cursor.isNull(9) ? null : cursor.getString(9), // other
                cursor.getInt(10), // int1
                cursor.getInt(11), // int2
                cursor.getInt(12), // int3
                cursor.getShort(13) != 0, // boolean1
                cursor.getShort(14) != 0, // boolean2
                cursor.getShort(15) != 0, // boolean3
                cursor.getFloat(16), // float1
                cursor.getFloat(17), // float2
                cursor.getFloat(18), // float3
                cursor.getLong(19), // long1
                cursor.getLong(20), // long2
                cursor.getLong(21), // long3
                cursor.isNull(22) ? null : cursor.getString(22), // temp1
                cursor.isNull(23) ? null : cursor.getString(23), // temp2
                cursor.isNull(24) ? null : cursor.getString(24)); // temp3
        return entity;
    }

    /**
     * Assigns rowId to entity.id and returns it as a Long. A null entity causes a
     * NullPointerException here, whereas getKey accepts it.
     */
    @Override
    public final Long u(long rowId, AudioItem entity) {
        entity.id = rowId;
        return rowId;
    }

    /**
     * Returns null for a null entity and also for an entity whose id is still null.
     */
    @Override
    public final Long getKey(AudioItem entity) {
        if (entity != null) {
            return entity.id;
        } else {
            return null;
        }
    }

    /**
     * Clears all bindings first so every parameter begins as NULL. id, path, other and temp1 to
     * temp3 are skipped when null and stay NULL, rather than carrying a value left from a previous
     * entity on a reused statement.
     */
    @Override
    public final void bindValues(SQLiteStatement stmt, AudioItem entity) {
        AudioItem userAudioFileData = entity;
        stmt.clearBindings();

        Long id = userAudioFileData.id;
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // fileName is bound without a null test, so it must be non-null here; Android's
        // SQLiteStatement.bindString throws IllegalArgumentException for a null value.
        stmt.bindString(2, userAudioFileData.fileName);
        stmt.bindLong(3, userAudioFileData.createDate);
        stmt.bindLong(4, userAudioFileData.totalDur);
        stmt.bindLong(5, userAudioFileData.avgVolume);
        String path = userAudioFileData.path;
        if (path != null) {
            stmt.bindString(6, path);
        }
        stmt.bindLong(7, userAudioFileData.fileSize);
        stmt.bindLong(8, userAudioFileData.hourZone);
        // The int temp is widened to long for bindLong.
        stmt.bindLong(9, userAudioFileData.temp);
        String other = userAudioFileData.other;
        if (other != null) {
            stmt.bindString(10, other);
        }
        stmt.bindLong(11, userAudioFileData.int1);
        stmt.bindLong(12, userAudioFileData.int2);
        stmt.bindLong(13, userAudioFileData.int3);
        // Booleans go in as 1L or 0L, and p treats any nonzero short as true.
        stmt.bindLong(14, userAudioFileData.boolean1 ? 1L : 0L);
        stmt.bindLong(15, userAudioFileData.boolean2 ? 1L : 0L);
        stmt.bindLong(16, userAudioFileData.boolean3 ? 1L : 0L);
        // Floats are widened to double, and p reads them back with getFloat.
        stmt.bindDouble(17, userAudioFileData.float1);
        stmt.bindDouble(18, userAudioFileData.float2);
        stmt.bindDouble(19, userAudioFileData.float3);
        stmt.bindLong(20, userAudioFileData.long1);
        stmt.bindLong(21, userAudioFileData.long2);
        stmt.bindLong(22, userAudioFileData.long3);
        String temp1 = userAudioFileData.temp1;
        if (temp1 != null) {
            stmt.bindString(23, temp1);
        }

        String temp2 = userAudioFileData.temp2;
        if (temp2 != null) {
            stmt.bindString(24, temp2);
        }

        String temp3 = userAudioFileData.temp3;
        if (temp3 != null) {
            stmt.bindString(25, temp3);
        }
    }

    /**
     * Follows the same sequence as the SQLiteStatement overload, applied to greenDAO's
     * DatabaseStatement. Keep the two bodies identical when columns change.
     */
    @Override
    public final void bindValues(DatabaseStatement stmt, AudioItem entity) {
        AudioItem userAudioFileData = entity;
        stmt.clearBindings();

        Long id = userAudioFileData.id;
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindString(2, userAudioFileData.fileName);
        stmt.bindLong(3, userAudioFileData.createDate);
        stmt.bindLong(4, userAudioFileData.totalDur);
        stmt.bindLong(5, userAudioFileData.avgVolume);
        String path = userAudioFileData.path;
        if (path != null) {
            stmt.bindString(6, path);
        }
        stmt.bindLong(7, userAudioFileData.fileSize);
        stmt.bindLong(8, userAudioFileData.hourZone);
        stmt.bindLong(9, userAudioFileData.temp);
        String other = userAudioFileData.other;
        if (other != null) {
            stmt.bindString(10, other);
        }
        stmt.bindLong(11, userAudioFileData.int1);
        stmt.bindLong(12, userAudioFileData.int2);
        stmt.bindLong(13, userAudioFileData.int3);
        stmt.bindLong(14, userAudioFileData.boolean1 ? 1L : 0L);
        stmt.bindLong(15, userAudioFileData.boolean2 ? 1L : 0L);
        stmt.bindLong(16, userAudioFileData.boolean3 ? 1L : 0L);
        stmt.bindDouble(17, userAudioFileData.float1);
        stmt.bindDouble(18, userAudioFileData.float2);
        stmt.bindDouble(19, userAudioFileData.float3);
        stmt.bindLong(20, userAudioFileData.long1);
        stmt.bindLong(21, userAudioFileData.long2);
        stmt.bindLong(22, userAudioFileData.long3);
        String temp1 = userAudioFileData.temp1;
        if (temp1 != null) {
            stmt.bindString(23, temp1);
        }

        String temp2 = userAudioFileData.temp2;
        if (temp2 != null) {
            stmt.bindString(24, temp2);
        }

        String temp3 = userAudioFileData.temp3;
        if (temp3 != null) {
            stmt.bindString(25, temp3);
        }
    }
}
