/*
 * Converts CustomMixOriginEntity objects to and from rows of one 24-column table, with the
 * soundIds list kept as a single string through listConverter. Reading in q and p uses zero-based
 * cursor columns, and writing in the two bindValues overloads uses one-based statement parameters,
 * both in Properties ordinal order, so ordinal n is column n and parameter n + 1. Null object
 * fields are skipped when binding and read back as null, while primitive fields are bound on every
 * write. u puts a row id back into the entity, and getKey reads it from there.
 */
package melvilor.sleeptracker.sleep.sleepmusic.db.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import java.util.List;

import entity.CustomMixOriginEntity;

import sl.AbstractDao;
import sl.Property;

import vl.DaoConfig;

import org.greenrobot.greendao.database.DatabaseStatement;

import converter.ListConverter;

public final class CustomMixOriginEntityDao extends AbstractDao<CustomMixOriginEntity, Long> {
    public static final String TABLENAME = "CUSTOM_MIX_ORIGIN_ENTITY";

    /**
     * The one converter that p uses to parse column 1 and both bindValues use to format soundIds,
     * so the read and write forms of that list stay in step.
     */
    public final ListConverter listConverter = new ListConverter(4);

    /**
     * Column metadata for the table; each ordinal must equal the column index p reads and sit one
     * below the parameter index bindValues binds, for example SoundIds is ordinal 1, read as
     * column 1 and bound as parameter 2.
     */
    public static class Properties {
        /**
         * The only primary-key property, stored in the column named _id and nullable because it is
         * a Long.
         */
        public static final Property MixSoundId = new Property(0, Long.class, "mixSoundId", true, "_id");
        public static final Property SoundIds = new Property(1, String.class, "soundIds", false, "SOUND_IDS");
        public static final Property IsDeleted = new Property(2, Boolean.TYPE, "isDeleted", false, "IS_DELETED");
        public static final Property LongBak1 = new Property(3, Long.TYPE, "longBak1", false, "LONG_BAK1");
        public static final Property LongBak2 = new Property(4, Long.TYPE, "longBak2", false, "LONG_BAK2");
        public static final Property LongBak3 = new Property(5, Long.TYPE, "longBak3", false, "LONG_BAK3");
        public static final Property LongBak4 = new Property(6, Long.TYPE, "longBak4", false, "LONG_BAK4");
        public static final Property LongBak5 = new Property(7, Long.TYPE, "longBak5", false, "LONG_BAK5");
        public static final Property StringBak1 = new Property(8, String.class, "stringBak1", false, "STRING_BAK1");
        public static final Property StringBak2 = new Property(9, String.class, "stringBak2", false, "STRING_BAK2");
        public static final Property StringBak3 = new Property(10, String.class, "stringBak3", false, "STRING_BAK3");
        public static final Property StringBak4 = new Property(11, String.class, "stringBak4", false, "STRING_BAK4");
        public static final Property StringBak5 = new Property(12, String.class, "stringBak5", false, "STRING_BAK5");
        public static final Property IntBak1 = new Property(13, Integer.TYPE, "intBak1", false, "INT_BAK1");
        public static final Property IntBak2 = new Property(14, Integer.TYPE, "intBak2", false, "INT_BAK2");
        public static final Property IntBak3 = new Property(15, Integer.TYPE, "intBak3", false, "INT_BAK3");
        public static final Property IntBak4 = new Property(16, Integer.TYPE, "intBak4", false, "INT_BAK4");
        public static final Property IntBak5 = new Property(17, Integer.TYPE, "intBak5", false, "INT_BAK5");
        public static final Property BooleanBak1 = new Property(18, Boolean.TYPE, "booleanBak1", false, "BOOLEAN_BAK1");
        public static final Property BooleanBak2 = new Property(19, Boolean.TYPE, "booleanBak2", false, "BOOLEAN_BAK2");
        public static final Property BooleanBak3 = new Property(20, Boolean.TYPE, "booleanBak3", false, "BOOLEAN_BAK3");
        public static final Property BooleanBak4 = new Property(21, Boolean.TYPE, "booleanBak4", false, "BOOLEAN_BAK4");
        public static final Property BooleanBak5 = new Property(22, Boolean.TYPE, "booleanBak5", false, "BOOLEAN_BAK5");
        public static final Property JsonBack = new Property(23, String.class, "jsonBack", false, "JSON_BACK");
    }

    public CustomMixOriginEntityDao(DaoConfig config) {
        super(config);
    }

    /**
     * Reads only the key from column 0, returning null when that column is SQL NULL instead of
     * calling getLong on a NULL value.
     */
    @Override
    public Long q(Cursor cursor) {
        return cursor.isNull(0) ? null : cursor.getLong(0);
    }

    /**
     * Builds a full entity from one cursor row, reading columns 0 through 23 in ordinal order.
     */
    @Override
    public CustomMixOriginEntity p(Cursor cursor) {
        // Object columns are guarded with isNull so NULL becomes null, while primitive columns are
        // read without that check; booleans are read as getShort(...) != 0, so a stored 1 gives
        // true and 0 gives false.
        CustomMixOriginEntity entity = new CustomMixOriginEntity(
                cursor.isNull(0) ? null : cursor.getLong(0),
                cursor.isNull(1) ? null : listConverter.convertToEntityProperty(cursor.getString(1)),
                cursor.getShort(2) != 0,
                cursor.getLong(3),
                cursor.getLong(4),
                cursor.getLong(5),
                cursor.getLong(6),
                cursor.getLong(7),
                cursor.isNull(8) ? null : cursor.getString(8),
                cursor.isNull(9) ? null : cursor.getString(9),
                cursor.isNull(10) ? null : cursor.getString(10),
                cursor.isNull(11) ? null : cursor.getString(11),
                cursor.isNull(12) ? null : cursor.getString(12),
                cursor.getInt(13),
                cursor.getInt(14),
                cursor.getInt(15),
                cursor.getInt(16),
                cursor.getInt(17),
                cursor.getShort(18) != 0,
                cursor.getShort(19) != 0,
                cursor.getShort(20) != 0,
                cursor.getShort(21) != 0,
                cursor.getShort(22) != 0,
                cursor.isNull(23) ? null : cursor.getString(23)
        );
        return entity;
    }

    /**
     * Returns null both for a null entity and for an entity whose mixSoundId has not been set yet.
     */
    @Override
    public Long getKey(CustomMixOriginEntity entity) {
        if (entity != null) {
            return entity.mixSoundId;
        } else {
            return null;
        }
    }

    @Override
    public void bindValues(SQLiteStatement stmt, CustomMixOriginEntity entity) {
        // Clears earlier bindings first, so a field skipped below because it is null ends up as
        // SQL NULL rather than keeping a value bound for a previous entity on a reused statement.
        stmt.clearBindings();

        CustomMixOriginEntity local = entity;
        Long mixSoundId = local.mixSoundId;
        // Leaving parameter 1 unbound when the id is null writes NULL for the key column.
        if (mixSoundId != null) {
            stmt.bindLong(1, mixSoundId);
        }

        List<Long> soundIds = local.soundIds;
        if (soundIds != null) {
            // Stored as the string listConverter produces, which p turns back into a list when it
            // reads column 1.
            stmt.bindString(2, listConverter.convertToDatabaseValue(soundIds));
        }

        // Writes true as 1 and false as 0, the values that p's getShort(...) != 0 check expects.
        stmt.bindLong(3, local.isDeleted ? 1L : 0L);
        // Primitive longs cannot be null, so these parameters are bound on every call.
        stmt.bindLong(4, local.longBak1);
        stmt.bindLong(5, local.longBak2);
        stmt.bindLong(6, local.longBak3);
        stmt.bindLong(7, local.longBak4);
        stmt.bindLong(8, local.longBak5);

        // Each nullable string has its own null check, so one missing value leaves only that
        // parameter NULL.
        String stringBak1 = local.stringBak1;
        if (stringBak1 != null) {
            stmt.bindString(9, stringBak1);
        }

        String stringBak2 = local.stringBak2;
        if (stringBak2 != null) {
            stmt.bindString(10, stringBak2);
        }

        String stringBak3 = local.stringBak3;
        if (stringBak3 != null) {
            stmt.bindString(11, stringBak3);
        }

        String stringBak4 = local.stringBak4;
        if (stringBak4 != null) {
            stmt.bindString(12, stringBak4);
        }

        String stringBak5 = local.stringBak5;
        if (stringBak5 != null) {
            stmt.bindString(13, stringBak5);
        }

        stmt.bindLong(14, local.intBak1);
        stmt.bindLong(15, local.intBak2);
        stmt.bindLong(16, local.intBak3);
        stmt.bindLong(17, local.intBak4);
        stmt.bindLong(18, local.intBak5);
        // The five booleanBak fields use the same 1 or 0 encoding as isDeleted.
        stmt.bindLong(19, local.booleanBak1 ? 1L : 0L);
        stmt.bindLong(20, local.booleanBak2 ? 1L : 0L);
        stmt.bindLong(21, local.booleanBak3 ? 1L : 0L);
        stmt.bindLong(22, local.booleanBak4 ? 1L : 0L);
        stmt.bindLong(23, local.booleanBak5 ? 1L : 0L);

        String jsonBack = local.jsonBack;
        if (jsonBack != null) {
            stmt.bindString(24, jsonBack);
        }
    }

    /**
     * Binds the same fields to the same parameters as the SQLiteStatement overload, through
     * greenDAO's DatabaseStatement interface; an edit to one overload needs the same edit to the
     * other, or the two write paths would store different columns.
     */
    @Override
    public void bindValues(DatabaseStatement stmt, CustomMixOriginEntity entity) {
        stmt.clearBindings();

        CustomMixOriginEntity local = entity;
        Long mixSoundId = local.mixSoundId;
        if (mixSoundId != null) {
            stmt.bindLong(1, mixSoundId);
        }

        List<Long> soundIds = local.soundIds;
        if (soundIds != null) {
            stmt.bindString(2, listConverter.convertToDatabaseValue(soundIds));
        }

        stmt.bindLong(3, local.isDeleted ? 1L : 0L);
        stmt.bindLong(4, local.longBak1);
        stmt.bindLong(5, local.longBak2);
        stmt.bindLong(6, local.longBak3);
        stmt.bindLong(7, local.longBak4);
        stmt.bindLong(8, local.longBak5);

        String stringBak1 = local.stringBak1;
        if (stringBak1 != null) {
            stmt.bindString(9, stringBak1);
        }

        String stringBak2 = local.stringBak2;
        if (stringBak2 != null) {
            stmt.bindString(10, stringBak2);
        }

        String stringBak3 = local.stringBak3;
        if (stringBak3 != null) {
            stmt.bindString(11, stringBak3);
        }

        String stringBak4 = local.stringBak4;
        if (stringBak4 != null) {
            stmt.bindString(12, stringBak4);
        }

        String stringBak5 = local.stringBak5;
        if (stringBak5 != null) {
            stmt.bindString(13, stringBak5);
        }

        stmt.bindLong(14, local.intBak1);
        stmt.bindLong(15, local.intBak2);
        stmt.bindLong(16, local.intBak3);
        stmt.bindLong(17, local.intBak4);
        stmt.bindLong(18, local.intBak5);
        stmt.bindLong(19, local.booleanBak1 ? 1L : 0L);
        stmt.bindLong(20, local.booleanBak2 ? 1L : 0L);
        stmt.bindLong(21, local.booleanBak3 ? 1L : 0L);
        stmt.bindLong(22, local.booleanBak4 ? 1L : 0L);
        stmt.bindLong(23, local.booleanBak5 ? 1L : 0L);

        String jsonBack = local.jsonBack;
        if (jsonBack != null) {
            stmt.bindString(24, jsonBack);
        }
    }

    /**
     * Copies rowId into the entity's mixSoundId and returns it boxed, so a later getKey on the
     * same entity gives that id.
     */
    @Override
    public Long u(long rowId, CustomMixOriginEntity entity) {
        entity.mixSoundId = rowId;
        return rowId;
    }
}
