/*
 * Maps MineRecordBean objects to a three-column SQLite table. The columns are an auto-assigned
 * long key, a required int receiveBaseId, and mList, a list of RecordKeyBean kept as one JSON text
 * column through JsonListConverter. DaoMaster calls the static createTable and dropTable.
 * greenDAO's AbstractDao calls bindValues when writing, the readEntity methods when loading, and
 * updateKeyAfterInsert after an insert. The list is serialized on write and parsed on read, so the
 * stored list is a copy: changing the entity's list after saving has no effect until it is saved
 * again.
 */
package com.belvivia.bba.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.google.gson.reflect.TypeToken;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;

import java.util.List;

import com.belvivia.bba.bean.main.MineRecordBean;
import com.belvivia.bba.mvp.view.record.bean.RecordKeyBean;

/**
 * DAO for table "MINE_RECORD_BEAN".
 * mList is stored as JSON text.
 */
public class MineRecordBeanDao extends AbstractDao<MineRecordBean, Long> {

    public static final String TABLENAME = "MINE_RECORD_BEAN";

    /**
     * Properties of entity MineRecordBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * A primitive int, so the column is NOT NULL and a value never set is stored as 0.
         */
        public final static Property ReceiveBaseId = new Property(1, int.class, "receiveBaseId", false, "RECEIVE_BASE_ID");
        /**
         * Declared with the raw List class; the element type comes from mListConverter, not from
         * this property.
         */
        public final static Property MList = new Property(2, List.class, "mList", false, "M_LIST");
    }

    /**
     * The anonymous TypeToken subclass keeps the full List<RecordKeyBean> type at runtime, so Gson
     * parses each item back as a RecordKeyBean.
     */
    private final JsonListConverter<RecordKeyBean> mListConverter = new JsonListConverter<>(new TypeToken<List<RecordKeyBean>>() {
    }.getType());

    public MineRecordBeanDao(DaoConfig config) {
        super(config);
    }

    public MineRecordBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // The column order here fixes the cursor offsets readEntity uses (id at +0,
        // RECEIVE_BASE_ID at +1, M_LIST at +2) and the bind slots, which run one higher.
        db.execSQL("CREATE TABLE " + constraint + "\"MINE_RECORD_BEAN\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"RECEIVE_BASE_ID\" INTEGER NOT NULL ," + // 1: receiveBaseId
                "\"M_LIST\" TEXT);"); // 2: mList
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"MINE_RECORD_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, MineRecordBean entity) {
        // Cleared first so a field that is null now is left unbound, and stored as NULL, instead
        // of keeping an earlier value.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // Always bound, with no null check, since an int cannot be null. This keeps the NOT NULL
        // column satisfied.
        stmt.bindLong(2, entity.getReceiveBaseId());

        // A null list leaves the column NULL. An empty list is bound as the JSON text [] and reads
        // back as an empty list, so the two cases stay distinct.
        List<RecordKeyBean> mList = entity.getMList();
        if (mList != null) {
            stmt.bindString(3, mListConverter.convertToDatabaseValue(mList));
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, MineRecordBean entity) {
        // The same binding for Android's SQLiteStatement. Any column change must be made in both
        // overloads.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getReceiveBaseId());

        List<RecordKeyBean> mList = entity.getMList();
        if (mList != null) {
            stmt.bindString(3, mListConverter.convertToDatabaseValue(mList));
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the key, from the first of this entity's columns in the row.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public MineRecordBean readEntity(Cursor cursor, int offset) {
        // getInt is used without an isNull check because the column is NOT NULL. M_LIST goes
        // through the converter only when it is not NULL, so a stored NULL loads as a null list
        // rather than being parsed.
        MineRecordBean entity = new MineRecordBean( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getInt(offset + 1), // receiveBaseId
            cursor.isNull(offset + 2) ? null : mListConverter.convertToEntityProperty(cursor.getString(offset + 2)) // mList
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, MineRecordBean entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setReceiveBaseId(cursor.getInt(offset + 1));
        // Refills an existing object from the same positions. Its mList is replaced by a newly
        // parsed list, not updated in place.
        entity.setMList(cursor.isNull(offset + 2) ? null : mListConverter.convertToEntityProperty(cursor.getString(offset + 2)));
    }

    @Override
    protected final Long updateKeyAfterInsert(MineRecordBean entity, long rowId) {
        // Stores the id SQLite assigned, so later update or delete calls target that row.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(MineRecordBean entity) {
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(MineRecordBean entity) {
        // An entity with a null id is treated as not yet inserted.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
