/*
 * Maps SiveTotalReportBean objects to rows of a three-column SQLite table through greenDAO's
 * AbstractDao. Writing goes through bindValues, which fills a prepared statement from the entity.
 * Reading goes through readEntity, which rebuilds an entity from a cursor. Both use the column
 * order id, currentId, reportBeans, and that order must match the ordinals in Properties and the
 * CREATE TABLE statement. The report list passes through one shared converter in both directions:
 * it is saved as a single TEXT value and parsed back on load. After an insert, the generated row
 * id is written back into the entity.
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

import com.belvivia.bba.bean.siveprocess.SiveTotalReportBean;
import com.belvivia.bba.bean.siveprocess.SiveReportBean;

/**
 * DAO for table "SIVE_TOTAL_REPORT_BEAN".
 * reportBeans is stored as JSON text.
 */
public class SiveTotalReportBeanDao extends AbstractDao<SiveTotalReportBean, Long> {

    public static final String TABLENAME = "SIVE_TOTAL_REPORT_BEAN";

    /**
     * Properties of entity SiveTotalReportBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The first Property argument is the column ordinal, which readEntity adds to offset to
         * find the cursor column. The last argument is the SQL column name. Id is the primary key
         * and maps to _id.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property CurrentId = new Property(1, String.class, "currentId", false, "CURRENT_ID");
        /**
         * This is declared as a raw List. The element type comes only from reportBeansConverter.
         */
        public final static Property ReportBeans = new Property(2, List.class, "reportBeans", false, "REPORT_BEANS");
    }

    /**
     * The anonymous TypeToken subclass captures the full generic type List<SiveReportBean>, which
     * List.class cannot carry. That lets the converter rebuild typed elements when it reads the
     * column.
     */
    private final JsonListConverter<SiveReportBean> reportBeansConverter = new JsonListConverter<>(new TypeToken<List<SiveReportBean>>() {
    }.getType());

    public SiveTotalReportBeanDao(DaoConfig config) {
        super(config);
    }

    public SiveTotalReportBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // When ifNotExists is true, the statement becomes CREATE TABLE IF NOT EXISTS and does
        // nothing if the table already exists.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"SIVE_TOTAL_REPORT_BEAN\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"CURRENT_ID\" TEXT ," + // 1: currentId
                "\"REPORT_BEANS\" TEXT);"); // 2: reportBeans
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"SIVE_TOTAL_REPORT_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, SiveTotalReportBean entity) {
        // Statements are reused across entities, and a null field is simply left unbound. Clearing
        // first makes such a column get NULL instead of the previous entity's value.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            // Bind indexes start at 1, one above the Property ordinals: id is 1, currentId is 2
            // and reportBeans is 3.
            stmt.bindLong(1, id);
        }

        String currentId = entity.getCurrentId();
        if (currentId != null) {
            stmt.bindString(2, currentId);
        }

        List<SiveReportBean> reportBeans = entity.getReportBeans();
        if (reportBeans != null) {
            stmt.bindString(3, reportBeansConverter.convertToDatabaseValue(reportBeans));
        }
    }

    /**
     * This does the same binding as the DatabaseStatement overload, but for Android's
     * SQLiteStatement. The two overloads must keep the same indexes and null handling.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, SiveTotalReportBean entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String currentId = entity.getCurrentId();
        if (currentId != null) {
            stmt.bindString(2, currentId);
        }

        List<SiveReportBean> reportBeans = entity.getReportBeans();
        if (reportBeans != null) {
            stmt.bindString(3, reportBeansConverter.convertToDatabaseValue(reportBeans));
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is in the first column at offset. Offset is nonzero when this entity's columns
        // follow other columns in a joined query.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public SiveTotalReportBean readEntity(Cursor cursor, int offset) {
        SiveTotalReportBean entity = new SiveTotalReportBean( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // currentId
            cursor.isNull(offset + 2) ? null : reportBeansConverter.convertToEntityProperty(cursor.getString(offset + 2)) // reportBeans
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, SiveTotalReportBean entity, int offset) {
        // This fills an existing entity instead of creating one, using the same offsets as the
        // constructing readEntity above.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setCurrentId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setReportBeans(cursor.isNull(offset + 2) ? null : reportBeansConverter.convertToEntityProperty(cursor.getString(offset + 2)));
    }

    @Override
    protected final Long updateKeyAfterInsert(SiveTotalReportBean entity, long rowId) {
        // Copies the row id that SQLite assigned into the entity, so a later update or delete
        // finds the row through getKey.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(SiveTotalReportBean entity) {
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(SiveTotalReportBean entity) {
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true lets greenDAO run update on entities of this table.
        return true;
    }
}
