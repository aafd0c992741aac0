/*
 * Maps AddTagBean objects to a two-column SQLite table through greenDAO: a long key in "_id" and a
 * text tag. DaoMaster calls the static createTable and dropTable when it builds or rebuilds the
 * schema. The other methods are hooks that greenDAO's AbstractDao calls while inserting, updating
 * and loading. bindValues fills statement slots 1 and 2 from the entity, the readEntity methods
 * pull the same columns back from a cursor at a given offset, and updateKeyAfterInsert writes the
 * new row id back into the entity.
 */
package com.belvivia.bba.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;

import com.belvivia.bba.bean.greendao.AddTagBean;

/**
 * DAO for table "ADD_TAG_BEAN".
 */
public class AddTagBeanDao extends AbstractDao<AddTagBean, Long> {

    public static final String TABLENAME = "ADD_TAG_BEAN";

    /**
     * Properties of entity AddTagBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 must match cursor column offset+0 and bind slot 1. The true flag makes this
         * the primary key, backed by the "_id" column.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Tag = new Property(1, String.class, "tag", false, "TAG");
    }

    public AddTagBeanDao(DaoConfig config) {
        super(config);
    }

    public AddTagBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS "ADD_TAG_BEAN"
        // (...). A second call then does nothing instead of failing on the existing table.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"ADD_TAG_BEAN\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"TAG\" TEXT);"); // 1: tag
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists true, a table that is already gone is skipped instead of raising an error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"ADD_TAG_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, AddTagBean entity) {
        // Clearing comes first so a value bound for an earlier entity cannot stay in a slot whose
        // field is null now. A null id or tag is left unbound, which SQLite stores as NULL. A NULL
        // id lets AUTOINCREMENT choose the key.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String tag = entity.getTag();
        if (tag != null) {
            stmt.bindString(2, tag);
        }
    }

    /**
     * Does the same binding as the DatabaseStatement version, for Android's own statement type.
     * The two overloads must be kept identical.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, AddTagBean entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String tag = entity.getTag();
        if (tag != null) {
            stmt.bindString(2, tag);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the key column, which is the first of this entity's columns in the cursor
        // row.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public AddTagBean readEntity(Cursor cursor, int offset) {
        // Columns are read by position from offset: offset+0 is id and offset+1 is tag, so the
        // order must match the CREATE TABLE order. An SQL NULL becomes a Java null.
        AddTagBean entity = new AddTagBean( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1) // tag
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, AddTagBean entity, int offset) {
        // Refills an existing entity in place from the same column positions, without building a
        // new object.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setTag(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
    }

    @Override
    protected final Long updateKeyAfterInsert(AddTagBean entity, long rowId) {
        // greenDAO passes in the id SQLite assigned on insert. Storing it in the entity gives the
        // entity a key, so later update and delete calls find its row.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(AddTagBean entity) {
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(AddTagBean entity) {
        // An entity without an id counts as not yet stored.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
