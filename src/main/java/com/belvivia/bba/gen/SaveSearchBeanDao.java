/*
 * Maps SaveSearchBean objects to a three-column SQLite table. The columns are an auto-assigned
 * long key, a nullable userName, and mList, a list of strings kept as one JSON text column through
 * JsonListConverter. DaoMaster calls createTable and dropTable. greenDAO's AbstractDao calls
 * bindValues when writing, the readEntity methods when loading, and updateKeyAfterInsert once an
 * insert returns its row id. The list is serialized as a whole, so adding one string means saving
 * the entity again with the full list.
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

import com.belvivia.bba.bean.search.SaveSearchBean;

/**
 * DAO for table "SAVE_SEARCH_BEAN".
 * mList is stored as JSON text.
 */
public class SaveSearchBeanDao extends AbstractDao<SaveSearchBean, Long> {

    public static final String TABLENAME = "SAVE_SEARCH_BEAN";

    /**
     * Properties of entity SaveSearchBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * Plain text with no unique constraint; nothing here stops two rows from having the same
         * userName.
         */
        public final static Property UserName = new Property(1, String.class, "userName", false, "USER_NAME");
        public final static Property MList = new Property(2, List.class, "mList", false, "M_LIST");
    }

    /**
     * The anonymous TypeToken subclass keeps List<String> at runtime, which tells Gson to parse
     * the column text as a list of strings.
     */
    private final JsonListConverter<String> mListConverter = new JsonListConverter<>(new TypeToken<List<String>>() {
    }.getType());

    public SaveSearchBeanDao(DaoConfig config) {
        super(config);
    }

    public SaveSearchBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // Column order sets the read offsets (_id at +0, USER_NAME at +1, M_LIST at +2) and the
        // bind slots, which run one higher.
        db.execSQL("CREATE TABLE " + constraint + "\"SAVE_SEARCH_BEAN\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"USER_NAME\" TEXT ," + // 1: userName
                "\"M_LIST\" TEXT);"); // 2: mList
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"SAVE_SEARCH_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, SaveSearchBean entity) {
        // Bindings are cleared first so null fields stay NULL rather than carrying a value from an
        // earlier entity.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String userName = entity.getUserName();
        if (userName != null) {
            stmt.bindString(2, userName);
        }

        // For example, a list holding a and b is stored as the text ["a","b"]. A null list leaves
        // the column NULL, while an empty list is stored as [].
        List<String> mList = entity.getMList();
        if (mList != null) {
            stmt.bindString(3, mListConverter.convertToDatabaseValue(mList));
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, SaveSearchBean entity) {
        // The same steps for Android's SQLiteStatement. Both overloads must change together.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String userName = entity.getUserName();
        if (userName != null) {
            stmt.bindString(2, userName);
        }

        List<String> mList = entity.getMList();
        if (mList != null) {
            stmt.bindString(3, mListConverter.convertToDatabaseValue(mList));
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Key only, read from the first of this entity's columns.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public SaveSearchBean readEntity(Cursor cursor, int offset) {
        // Reads by position from offset. A NULL list column becomes a null list rather than an
        // empty one, so users of mList must allow for null.
        SaveSearchBean entity = new SaveSearchBean( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // userName
            cursor.isNull(offset + 2) ? null : mListConverter.convertToEntityProperty(cursor.getString(offset + 2)) // mList
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, SaveSearchBean entity, int offset) {
        // Refills the given object in place; mList becomes a newly parsed list.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUserName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setMList(cursor.isNull(offset + 2) ? null : mListConverter.convertToEntityProperty(cursor.getString(offset + 2)));
    }

    @Override
    protected final Long updateKeyAfterInsert(SaveSearchBean entity, long rowId) {
        // Writes the assigned row id back, so the entity counts as stored and later updates find
        // its row.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(SaveSearchBean entity) {
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(SaveSearchBean entity) {
        // A null id means the entity has not been stored yet.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
