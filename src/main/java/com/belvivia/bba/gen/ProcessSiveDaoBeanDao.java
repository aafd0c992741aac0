/*
 * Maps ProcessSiveDaoBean objects to a three-column SQLite table. The columns are an auto-assigned
 * long key, a nullable text currentId, and processSiveBeanList, a list of ProcessSiveBean stored
 * as one JSON text column through JsonListConverter. DaoMaster creates and drops the table through
 * the static methods. greenDAO's AbstractDao calls bindValues on insert and update, readEntity on
 * load, and updateKeyAfterInsert after an insert. Every field is nullable, so each is bound only
 * when set and read back as null when its column is NULL. The list is serialized whole on each
 * write and parsed anew on each load.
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

import com.belvivia.bba.bean.siveprocess.ProcessSiveDaoBean;
import com.belvivia.bba.bean.processsive.ProcessSiveBean;

/**
 * DAO for table "PROCESS_SIVE_DAO_BEAN".
 * processSiveBeanList is stored as JSON text.
 */
public class ProcessSiveDaoBeanDao extends AbstractDao<ProcessSiveDaoBean, Long> {

    public static final String TABLENAME = "PROCESS_SIVE_DAO_BEAN";

    /**
     * Properties of entity ProcessSiveDaoBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * Stored as text with no unique constraint, so several rows may hold the same currentId.
         */
        public final static Property CurrentId = new Property(1, String.class, "currentId", false, "CURRENT_ID");
        /**
         * Raw List class; the element type ProcessSiveBean comes only from the converter below.
         */
        public final static Property ProcessSiveBeanList = new Property(2, List.class, "processSiveBeanList", false, "PROCESS_SIVE_BEAN_LIST");
    }

    /**
     * The anonymous TypeToken subclass keeps List<ProcessSiveBean> at runtime, so Gson parses each
     * item back as a ProcessSiveBean rather than as a map.
     */
    private final JsonListConverter<ProcessSiveBean> processSiveBeanListConverter = new JsonListConverter<>(new TypeToken<List<ProcessSiveBean>>() {
    }.getType());

    public ProcessSiveDaoBeanDao(DaoConfig config) {
        super(config);
    }

    public ProcessSiveDaoBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // Each column's position here must match the offsets in readEntity and the bind slots,
        // which run one higher. For example, CURRENT_ID is cursor offset+1 and bind slot 2.
        db.execSQL("CREATE TABLE " + constraint + "\"PROCESS_SIVE_DAO_BEAN\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"CURRENT_ID\" TEXT ," + // 1: currentId
                "\"PROCESS_SIVE_BEAN_LIST\" TEXT);"); // 2: processSiveBeanList
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"PROCESS_SIVE_DAO_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, ProcessSiveDaoBean entity) {
        // Cleared first so a field that is null now cannot keep a value bound for an earlier
        // entity.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        // A null currentId is skipped and so stored as NULL. An empty string is bound and stored
        // as empty text, so the two read back differently.
        String currentId = entity.getCurrentId();
        if (currentId != null) {
            stmt.bindString(2, currentId);
        }

        // A list of two items is bound as one JSON array text holding two objects. A null list
        // leaves the column NULL, and an empty list is stored as [].
        List<ProcessSiveBean> processSiveBeanList = entity.getProcessSiveBeanList();
        if (processSiveBeanList != null) {
            stmt.bindString(3, processSiveBeanListConverter.convertToDatabaseValue(processSiveBeanList));
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, ProcessSiveDaoBean entity) {
        // Mirror of the DatabaseStatement version for Android's SQLiteStatement. The two must stay
        // identical.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String currentId = entity.getCurrentId();
        if (currentId != null) {
            stmt.bindString(2, currentId);
        }

        List<ProcessSiveBean> processSiveBeanList = entity.getProcessSiveBeanList();
        if (processSiveBeanList != null) {
            stmt.bindString(3, processSiveBeanListConverter.convertToDatabaseValue(processSiveBeanList));
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads just the key, at the first of this entity's columns in the cursor row.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public ProcessSiveDaoBean readEntity(Cursor cursor, int offset) {
        // Each column is null-checked first, so a NULL id, currentId or list becomes a Java null.
        // The list column is parsed only when it is present.
        ProcessSiveDaoBean entity = new ProcessSiveDaoBean( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // currentId
            cursor.isNull(offset + 2) ? null : processSiveBeanListConverter.convertToEntityProperty(cursor.getString(offset + 2)) // processSiveBeanList
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, ProcessSiveDaoBean entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setCurrentId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        // Updates the passed object in place. Its list field receives a newly parsed list, not the
        // previous instance.
        entity.setProcessSiveBeanList(cursor.isNull(offset + 2) ? null : processSiveBeanListConverter.convertToEntityProperty(cursor.getString(offset + 2)));
    }

    @Override
    protected final Long updateKeyAfterInsert(ProcessSiveDaoBean entity, long rowId) {
        // greenDAO passes the row id SQLite assigned. Writing it into the entity is what makes
        // hasKey true afterwards.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(ProcessSiveDaoBean entity) {
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(ProcessSiveDaoBean entity) {
        // A null id marks an entity that has not been stored yet.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
