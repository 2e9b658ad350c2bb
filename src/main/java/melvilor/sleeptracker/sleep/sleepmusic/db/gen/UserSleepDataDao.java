/*
 * Maps UserSleepData objects to and from rows of the USER_SLEEP_DATA table for an AbstractDao
 * keyed by Long. The Properties list fixes each field's position: property ordinal N is read from
 * cursor column N in p and written to statement parameter N+1 in both bindValues overloads, so all
 * three places must change together. The sleepNotes list passes through the shared listConverter
 * in both directions, booleans travel as 1 or 0, and absent reference values are left unbound. u
 * writes a row id back into the entity, so getKey then returns the same key that q reads from
 * column 0.
 */
package melvilor.sleeptracker.sleep.sleepmusic.db.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import java.util.List;

import sl.AbstractDao;
import sl.Property;

import vl.DaoConfig;

import org.greenrobot.greendao.database.DatabaseStatement;

import converter.ListConverter;

import entity.UserSleepData;

/**
 * Declared final, so none of these row mappings can be overridden; the Long type argument is the
 * key type that getKey, q and u all return.
 */
public final class UserSleepDataDao extends AbstractDao<UserSleepData, Long> {

    /**
     * No method in this class reads this constant; binding and reading work purely by parameter
     * and column position.
     */
    public static final String TABLENAME = "USER_SLEEP_DATA";
    /**
     * One instance, built in the constructor, serializes sleepNotes in both bindValues overloads
     * and parses it back in p, so the text it writes must be text that convertToEntityProperty
     * accepts.
     */
    public final ListConverter listConverter;

    /**
     * Each entry's first argument is the cursor column index used in p and one less than the bind
     * position in bindValues; for example, Sleep_goal is ordinal 20, read from column 20 and bound
     * at parameter 21.
     */
    public static class Properties {
        /**
         * Only this entry passes true, and it is the one nullable Long that getKey, q and u treat
         * as the key; its column is section_id rather than id.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "section_id");
        public final static Property Section_date = new Property(1, long.class, "section_date", false, "section_date");
        public final static Property MarkStatus = new Property(2, int.class, "markStatus", false, "mark_Status");
        public final static Property UpdateId = new Property(3, long.class, "updateId", false, "sample_id");
        public final static Property Section_end_date = new Property(4, long.class, "section_end_date", false, "section_end_date");
        public final static Property EndSampleId = new Property(5, long.class, "endSampleId", false, "sample_end_id");
        public final static Property Sleep_mood = new Property(6, int.class, "sleep_mood", false, "section_ratings");
        /**
         * Column names do not follow property names here: this value is stored in sleep_duration,
         * while AsleepAfter_length below uses dur_fall_sleep, so query by the column string, not
         * the field name.
         */
        public final static Property Dull_fall_sleep = new Property(7, int.class, "dull_fall_sleep", false, "sleep_duration");
        /**
         * Declared as String because the column holds the converter's text; the entity field
         * itself is a List of strings.
         */
        public final static Property SleepNotes = new Property(8, String.class, "sleepNotes", false, "text_note");
        public final static Property SectionScore = new Property(9, long.class, "sectionScore", false, "section_score");
        public final static Property FractionScore = new Property(10, float.class, "fractionScore", false, "new_score");
        public final static Property AsleepAfter_length = new Property(11, int.class, "asleepAfter_length", false, "dur_fall_sleep");
        public final static Property BarChartItemStageArray = new Property(12, String.class, "barChartItemStageArray", false, "BAR_CHART_ITEM_STAGE_ARRAY");
        public final static Property BarChartItemDataArray = new Property(13, String.class, "barChartItemDataArray", false, "BAR_CHART_ITEM_DATA_ARRAY");
        /**
         * Stored as 1 or 0 in a column literally named delete, like the other boolean entries.
         */
        public final static Property Delete = new Property(14, boolean.class, "delete", false, "delete");
        public final static Property Light_length = new Property(15, int.class, "light_length", false, "LIGHT_LENGTH");
        public final static Property Deep_length = new Property(16, int.class, "deep_length", false, "DEEP_LENGTH");
        public final static Property Awake_length = new Property(17, int.class, "awake_length", false, "AWAKE_LENGTH");
        public final static Property Rem_length = new Property(18, int.class, "rem_length", false, "REM_LENGTH");
        public final static Property Base_db = new Property(19, int.class, "base_db", false, "BASE_DB");
        public final static Property Sleep_goal = new Property(20, long.class, "sleep_goal", false, "SLEEP_GOAL");
        public final static Property Showtrip = new Property(21, boolean.class, "showtrip", false, "SHOWTRIP");
        public final static Property DataType = new Property(22, int.class, "dataType", false, "DATA_TYPE");
        public final static Property MinDeep = new Property(23, float.class, "minDeep", false, "MIN_DEEP");
        public final static Property MaxAwake = new Property(24, float.class, "maxAwake", false, "MAX_AWAKE");
        public final static Property Sleep_notes_updateTime = new Property(25, long.class, "sleep_notes_updateTime", false, "SLEEP_NOTES_UPDATE_TIME");
        public final static Property Sleep_mood_updateTime = new Property(26, long.class, "sleep_mood_updateTime", false, "SLEEP_MOOD_UPDATE_TIME");
        public final static Property Other = new Property(27, String.class, "other", false, "OTHER");
        /**
         * These numbered slots, ordinals 28 to 42, are bound and read exactly like the named
         * fields, one typed value each.
         */
        public final static Property Int1 = new Property(28, int.class, "int1", false, "INT1");
        public final static Property Int2 = new Property(29, int.class, "int2", false, "INT2");
        public final static Property Int3 = new Property(30, int.class, "int3", false, "INT3");
        public final static Property Boolean1 = new Property(31, boolean.class, "boolean1", false, "BOOLEAN1");
        public final static Property Boolean2 = new Property(32, boolean.class, "boolean2", false, "BOOLEAN2");
        public final static Property Boolean3 = new Property(33, boolean.class, "boolean3", false, "BOOLEAN3");
        public final static Property Float1 = new Property(34, float.class, "float1", false, "FLOAT1");
        public final static Property Float2 = new Property(35, float.class, "float2", false, "FLOAT2");
        public final static Property Float3 = new Property(36, float.class, "float3", false, "FLOAT3");
        public final static Property Long1 = new Property(37, long.class, "long1", false, "LONG1");
        public final static Property Long2 = new Property(38, long.class, "long2", false, "LONG2");
        public final static Property Long3 = new Property(39, long.class, "long3", false, "LONG3");
        public final static Property Temp1 = new Property(40, String.class, "temp1", false, "TEMP1");
        public final static Property Temp2 = new Property(41, String.class, "temp2", false, "TEMP2");
        public final static Property Temp3 = new Property(42, String.class, "temp3", false, "TEMP3");
    }


    /**
     * All mapping configuration comes from the DaoConfig passed to the superclass; this class only
     * adds the list converter.
     */
    public UserSleepDataDao(DaoConfig config) {
        super(config);
        // The argument 5 is passed through unchanged; the same converter then serves every read
        // and write on this DAO.
        listConverter = new ListConverter(5);
    }

    /**
     * Writes every field of the entity into parameters 1 to 43 of a compiled statement, in ordinal
     * order plus one.
     */
    @Override
    public final void bindValues(SQLiteStatement stmt, UserSleepData entity) {
        // Bindings persist on a reused statement, so without this a null field skipped below would
        // silently keep the previous entity's value.
        stmt.clearBindings();

        // A null id is left unbound and therefore stays NULL after clearBindings.
        Long id = entity.id;
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.section_date);
        // int fields widen to long for binding; p narrows them back with getInt.
        stmt.bindLong(3, entity.markStatus);
        stmt.bindLong(4, entity.updateId);
        stmt.bindLong(5, entity.section_end_date);
        stmt.bindLong(6, entity.endSampleId);
        stmt.bindLong(7, entity.sleep_mood);
        stmt.bindLong(8, entity.dull_fall_sleep);
 
        // The list is serialized only when present; a null list leaves parameter 9 NULL, which p
        // turns back into null via isNull.
        List<String> sleepNotes = entity.sleepNotes;
        if (sleepNotes != null) {
            stmt.bindString(9, listConverter.convertToDatabaseValue(sleepNotes));
        }
        stmt.bindLong(10, entity.sectionScore);
        // Floats are bound as doubles and read back with getFloat; widening is exact, so 0.75f is
        // stored as 0.75 and returns as 0.75f.
        stmt.bindDouble(11, entity.fractionScore);
        stmt.bindLong(12, entity.asleepAfter_length);
 
        String barChartItemStageArray = entity.barChartItemStageArray;
        if (barChartItemStageArray != null) {
            stmt.bindString(13, barChartItemStageArray);
        }
 
        String barChartItemDataArray = entity.barChartItemDataArray;
        if (barChartItemDataArray != null) {
            stmt.bindString(14, barChartItemDataArray);
        }
        // true is stored as 1 and false as 0; p treats any nonzero value as true.
        stmt.bindLong(15, entity.delete ? 1L : 0L);
        stmt.bindLong(16, entity.light_length);
        stmt.bindLong(17, entity.deep_length);
        stmt.bindLong(18, entity.awake_length);
        stmt.bindLong(19, entity.rem_length);
        stmt.bindLong(20, entity.base_db);
        stmt.bindLong(21, entity.sleep_goal);
        stmt.bindLong(22, entity.showtrip ? 1L : 0L);
        stmt.bindLong(23, entity.dataType);
        stmt.bindDouble(24, entity.minDeep);
        stmt.bindDouble(25, entity.maxAwake);
        stmt.bindLong(26, entity.sleep_notes_updateTime);
        stmt.bindLong(27, entity.sleep_mood_updateTime);
 
        String other = entity.other;
        if (other != null) {
            stmt.bindString(28, other);
        }
        stmt.bindLong(29, entity.int1);
        stmt.bindLong(30, entity.int2);
        stmt.bindLong(31, entity.int3);
        stmt.bindLong(32, entity.boolean1 ? 1L : 0L);
        stmt.bindLong(33, entity.boolean2 ? 1L : 0L);
        stmt.bindLong(34, entity.boolean3 ? 1L : 0L);
        stmt.bindDouble(35, entity.float1);
        stmt.bindDouble(36, entity.float2);
        stmt.bindDouble(37, entity.float3);
        stmt.bindLong(38, entity.long1);
        stmt.bindLong(39, entity.long2);
        stmt.bindLong(40, entity.long3);
 
        String temp1 = entity.temp1;
        if (temp1 != null) {
            stmt.bindString(41, temp1);
        }
 
        String temp2 = entity.temp2;
        if (temp2 != null) {
            stmt.bindString(42, temp2);
        }
 
        String temp3 = entity.temp3;
        if (temp3 != null) {
            stmt.bindString(43, temp3);
        }
    }

    /**
     * Same parameter layout as the SQLiteStatement overload above; a change to either must be made
     * in both, or rows written through one path will not match the other.
     */
    @Override
    public final void bindValues(DatabaseStatement stmt, UserSleepData entity) {
        stmt.clearBindings();

        Long id = entity.id;
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.section_date);
        stmt.bindLong(3, entity.markStatus);
        stmt.bindLong(4, entity.updateId);
        stmt.bindLong(5, entity.section_end_date);
        stmt.bindLong(6, entity.endSampleId);
        stmt.bindLong(7, entity.sleep_mood);
        stmt.bindLong(8, entity.dull_fall_sleep);
 
        List<String> sleepNotes = entity.sleepNotes;
        if (sleepNotes != null) {
            stmt.bindString(9, listConverter.convertToDatabaseValue(sleepNotes));
        }
        stmt.bindLong(10, entity.sectionScore);
        stmt.bindDouble(11, entity.fractionScore);
        stmt.bindLong(12, entity.asleepAfter_length);
 
        String barChartItemStageArray = entity.barChartItemStageArray;
        if (barChartItemStageArray != null) {
            stmt.bindString(13, barChartItemStageArray);
        }
 
        String barChartItemDataArray = entity.barChartItemDataArray;
        if (barChartItemDataArray != null) {
            stmt.bindString(14, barChartItemDataArray);
        }
        stmt.bindLong(15, entity.delete ? 1L : 0L);
        stmt.bindLong(16, entity.light_length);
        stmt.bindLong(17, entity.deep_length);
        stmt.bindLong(18, entity.awake_length);
        stmt.bindLong(19, entity.rem_length);
        stmt.bindLong(20, entity.base_db);
        stmt.bindLong(21, entity.sleep_goal);
        stmt.bindLong(22, entity.showtrip ? 1L : 0L);
        stmt.bindLong(23, entity.dataType);
        stmt.bindDouble(24, entity.minDeep);
        stmt.bindDouble(25, entity.maxAwake);
        stmt.bindLong(26, entity.sleep_notes_updateTime);
        stmt.bindLong(27, entity.sleep_mood_updateTime);
 
        String other = entity.other;
        if (other != null) {
            stmt.bindString(28, other);
        }
        stmt.bindLong(29, entity.int1);
        stmt.bindLong(30, entity.int2);
        stmt.bindLong(31, entity.int3);
        stmt.bindLong(32, entity.boolean1 ? 1L : 0L);
        stmt.bindLong(33, entity.boolean2 ? 1L : 0L);
        stmt.bindLong(34, entity.boolean3 ? 1L : 0L);
        stmt.bindDouble(35, entity.float1);
        stmt.bindDouble(36, entity.float2);
        stmt.bindDouble(37, entity.float3);
        stmt.bindLong(38, entity.long1);
        stmt.bindLong(39, entity.long2);
        stmt.bindLong(40, entity.long3);
 
        String temp1 = entity.temp1;
        if (temp1 != null) {
            stmt.bindString(41, temp1);
        }
 
        String temp2 = entity.temp2;
        if (temp2 != null) {
            stmt.bindString(42, temp2);
        }
 
        String temp3 = entity.temp3;
        if (temp3 != null) {
            stmt.bindString(43, temp3);
        }
    }

    /**
     * Returns null both for a null entity and for an entity whose id is not yet set, so callers
     * cannot tell the two apart from the result.
     */
    @Override
    public final Long getKey(UserSleepData entity) {
        if (entity != null) {
            return entity.id;
        } else {
            return null;
        }
    }

    /** Builds an entity from the current cursor row, columns starting at index 0. */
    @Override
    public final UserSleepData p(Cursor cursor) {
        // Arguments follow the entity constructor's parameter order, which must match the column
        // order; only the id, sleepNotes and the string columns check isNull, because primitive
        // fields have no null to hold.
        UserSleepData entity = new UserSleepData( //
            cursor.isNull(0) ? null : cursor.getLong(0), // id
            cursor.getLong(1), // section_date
            cursor.getInt(2), // markStatus
            cursor.getLong(3), // updateId
            cursor.getLong(4), // section_end_date
            cursor.getLong(5), // endSampleId
            cursor.getInt(6), // sleep_mood
            cursor.getInt(7), // dull_fall_sleep
            cursor.isNull(8) ? null : listConverter.convertToEntityProperty(cursor.getString(8)), // sleepNotes
            cursor.getLong(9), // sectionScore
            cursor.getFloat(10), // fractionScore
            cursor.getInt(11), // asleepAfter_length
            cursor.isNull(12) ? null : cursor.getString(12), // barChartItemStageArray
            cursor.isNull(13) ? null : cursor.getString(13), // barChartItemDataArray
            cursor.getShort(14) != 0, // delete
            cursor.getInt(15), // light_length
            cursor.getInt(16), // deep_length
            cursor.getInt(17), // awake_length
            cursor.getInt(18), // rem_length
            cursor.getInt(19), // base_db
            cursor.getLong(20), // sleep_goal
            cursor.getShort(21) != 0, // showtrip
            cursor.getInt(22), // dataType
            cursor.getFloat(23), // minDeep
            cursor.getFloat(24), // maxAwake
            cursor.getLong(25), // sleep_notes_updateTime
            cursor.getLong(26), // sleep_mood_updateTime
            cursor.isNull(27) ? null : cursor.getString(27), // other
            cursor.getInt(28), // int1
            cursor.getInt(29), // int2
            cursor.getInt(30), // int3
            cursor.getShort(31) != 0, // boolean1
            cursor.getShort(32) != 0, // boolean2
            cursor.getShort(33) != 0, // boolean3
            cursor.getFloat(34), // float1
            cursor.getFloat(35), // float2
            cursor.getFloat(36), // float3
            cursor.getLong(37), // long1
            cursor.getLong(38), // long2
            cursor.getLong(39), // long3
            cursor.isNull(40) ? null : cursor.getString(40), // temp1
            cursor.isNull(41) ? null : cursor.getString(41), // temp2
            cursor.isNull(42) ? null : cursor.getString(42) // temp3
        );
        // A new entity is built on every call; nothing is cached between rows.
        return entity;
    }
    
    /** Reads the primary key from column 0 of the current cursor row. */
    @Override
    public final Long q(Cursor cursor) {
        // Reads the same column 0 that p uses for id, so the key agrees with the id of an entity
        // built from that row.
        return cursor.isNull(0) ? null : cursor.getLong(0);
    }    
    
    /** Stores the row id assigned on insert as the entity's id. */
    @Override
    public final Long u(long rowId, UserSleepData entity) {
        // Overwrites any id the entity already held, and the same value is returned so the caller
        // need not read it back from the entity.
        entity.id = rowId;
        return rowId;
    }
}
