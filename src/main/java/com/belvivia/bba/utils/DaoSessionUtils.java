/*
 * Wraps greenDAO access to saved searches, tag records and recording records behind one lazily
 * created singleton. Saved-search methods use a DAO field taken from the application's session
 * when the singleton is built. Tag and recording methods instead fetch their DAO on every call
 * through the static getDaoInstance, which caches the application's DaoSession on first use. Many
 * methods call detachAll first, so later loads build fresh entity objects instead of returning
 * instances held from earlier reads. Most failures are caught and logged, which leaves null or an
 * unchanged table as the only sign. selectTag, selectAllTag, deleteOneTag, deleteTag and
 * searchAllRecordBeanList let exceptions reach the caller.
 */
package com.belvivia.bba.utils;

import android.util.Log;

import com.belvivia.bba.app.MyApp;
import com.belvivia.bba.bean.greendao.AddTagBean;
import com.belvivia.bba.bean.main.MineRecordBean;
import com.belvivia.bba.bean.search.SaveSearchBean;
import com.belvivia.bba.gen.AddTagBeanDao;
import com.belvivia.bba.gen.DaoSession;
import com.belvivia.bba.gen.MineRecordBeanDao;
import com.belvivia.bba.gen.ProcessSiveDaoBeanDao;
import com.belvivia.bba.gen.SaveSearchBeanDao;
import com.belvivia.bba.gen.SiveTotalReportBeanDao;

import java.util.List;

import org.greenrobot.greendao.query.QueryBuilder;
import org.greenrobot.greendao.query.WhereCondition;

/**
 * The instance fields below are initialised when getInstance first constructs the object, so MyApp
 * must already be able to supply its session by then.
 */
public class DaoSessionUtils {

    /**
     * Holds the single object created by getInstance.
     */
    private static DaoSessionUtils instance;
    /**
     * Shared by every static and instance method; filled on the first getDaoInstance call and
     * never reset in this class.
     */
    static DaoSession daoSession = null;


    private ProcessSiveDaoBeanDao processSiveDaoBeanDao = MyApp.getApp().getDaoSession().getProcessSiveDaoBeanDao();
    private SiveTotalReportBeanDao siveTotalReportBeanDao = MyApp.getApp().getDaoSession().getSiveTotalReportBeanDao();

    /**
     * DAO behind insertSave, selectSaveBean and updateSaveBean, read straight from the application
     * session rather than through getDaoInstance.
     */
    private SaveSearchBeanDao searchBeanDao = MyApp.getApp().getDaoSession().getSaveSearchBeanDao();


    /**
     * Fetches the session from MyApp on the first call and returns the cached reference after
     * that.
     */
    public static DaoSession getDaoInstance() {
        if (daoSession == null) {
            daoSession = MyApp.getApp().getDaoSession();
        }
        return daoSession;
    }

    private DaoSessionUtils() {
    }

    /**
     * Double-checked locking: the outer test skips the lock once the object exists, and the inner
     * test stops two threads that both saw null from each building one.
     */
    public static DaoSessionUtils getInstance() {
        if (instance == null) {
            synchronized (DaoSessionUtils.class) {
                if (instance == null) {
                    instance = new DaoSessionUtils();
                }
            }
        }
        return instance;
    }




    /**
     * Any database error, such as a constraint failure on an existing key, is only logged, so the
     * caller cannot tell that the row was not written.
     */
    public void insertSave(SaveSearchBean bean){
        try {
            searchBeanDao.detachAll();
            searchBeanDao.insert(bean);
        } catch (Exception e){
            Log.e("SSSS", "插入数据失败："+e.toString() );
        }
    }

    /**
     * Returns null when no row has this user name, and also when unique() throws because several
     * rows match, since that exception is caught here.
     */
    public SaveSearchBean selectSaveBean(String username){
        SaveSearchBean saveSearchBean = null;
        try {
            searchBeanDao.detachAll();
            saveSearchBean =searchBeanDao.queryBuilder().where(
                    SaveSearchBeanDao.Properties.UserName.eq(username))
                    .build()
                    .unique();
        } catch (Exception e) {
            Log.e("SSSS", "查询数据失败："+e.toString() );
        }
        return  saveSearchBean;
    }

    /**
     * update matches on the entity's primary key, so the bean must carry the key of a row already
     * stored, for example one returned by selectSaveBean.
     */
    public void updateSaveBean(SaveSearchBean bean){
        try {
            searchBeanDao.detachAll();
            searchBeanDao.update(bean);
        } catch (Exception e) {
            Log.e("SSSS", "修改数据失败："+e.toString() );
        }

    }





     /**
      * The session picks the DAO from the bean's class; unlike the tag queries below, no detachAll
      * is done first.
      */
     public void insertDbBean(AddTagBean datas) {
        try {
            getDaoInstance().insert(datas);
            Log.d("LUO", "插入成功");
        } catch (Exception e) {
            e.printStackTrace();
            Log.d("LUO", "插入本地数据失败：" + e.getMessage());
        }
    }

    /**
     * True means no row has this exact tag text, so the tag is free to add; false means one
     * exists. If two rows share the text, unique() throws out of this method.
     */
    public boolean selectTag(String tag) {
        getDaoInstance().getAddTagBeanDao().detachAll();
        AddTagBean bean = getDaoInstance().getAddTagBeanDao().queryBuilder().where(AddTagBeanDao.Properties.Tag.eq(tag)).build().unique();
        if (bean == null) {
            return true;
        }
        return false;
    }

    /**
     * Returns every tag row, or an empty list for an empty table; errors are not caught.
     */
    public List<AddTagBean> selectAllTag() {
        getDaoInstance().getAddTagBeanDao().detachAll();
        List<AddTagBean> list = getDaoInstance().getAddTagBeanDao().queryBuilder().list();
        return list;
    }

    /**
     * Removes the row whose key matches the bean's key.
     */
    public void deleteOneTag(AddTagBean bean) {
        getDaoInstance().getAddTagBeanDao().detachAll();
        getDaoInstance().getAddTagBeanDao().delete(bean);
    }

    /**
     * Removes every tag row in one statement.
     */
    public void deleteTag() {
        getDaoInstance().getAddTagBeanDao().deleteAll();
    }

     /**
      * Writes the row whether or not one with the same key exists, replacing the stored one in
      * that case.
      */
     public void insertOrReplaceDbBean(AddTagBean datas) {
        try {
            getDaoInstance().insertOrReplace(datas);
        } catch (Exception e) {
            e.printStackTrace();
            Log.d("LUO", "插入或替换本地数据失败：" + e.getMessage());
        }
    }

     /**
      * Static, unlike its neighbours, so it can be called without getInstance; it still gets the
      * session through getDaoInstance.
      */
     public static void deleteDbBean(AddTagBean datas) {
        try {
            getDaoInstance().delete(datas);
        } catch (Exception e) {
            e.printStackTrace();
            Log.d("LUO", "删除本地数据失败：" + e.getMessage());
        }
    }

     /**
      * Only the argument's runtime class is used, to choose the table, so every row of that table
      * is removed, not just the given bean.
      */
     public void deleteAllDbBean(AddTagBean datas) {
        try {
            getDaoInstance().deleteAll(datas.getClass());
        } catch (Exception e) {
            e.printStackTrace();
            Log.d("LUO", "删除本地所有数据失败：" + e.getMessage());
        }
    }

     /**
      * The session matches the stored row by the bean's primary key.
      */
     public void updateDbBean(AddTagBean datas) {
        try {
            getDaoInstance().update(datas);
        } catch (Exception e) {
            e.printStackTrace();
            Log.d("LUO", "修改本地所有数据失败：" + e.getMessage());
        }
    }

     /**
      * The bean only names the entity class; the result holds every row of that class, or null if
      * loading throws.
      */
     public List<AddTagBean> queryAll(AddTagBean datas) {
        List<AddTagBean> tDataList = null;
        try {
            tDataList = (List<AddTagBean>) getDaoInstance().loadAll(datas.getClass());
        } catch (Exception e) {
            e.printStackTrace();
            Log.d("LUO", "查询本地所有数据失败：" + e.getMessage());
        }
        return tDataList;
    }


     /**
      * sqlWhere is used verbatim as the WHERE clause against the table of the argument's class, so
      * it must use database column names and quote its own string values. Returns null on any
      * failure.
      */
     public List<? extends AddTagBean> querySqlAll(AddTagBean datas, String sqlWhere) throws ClassCastException {
        List<? extends AddTagBean> list = null;
        try {
            WhereCondition.StringCondition st = new WhereCondition.StringCondition(sqlWhere);
            QueryBuilder<?> queryBuilder = getDaoInstance().queryBuilder(datas.getClass());
            list = (List<? extends AddTagBean>) queryBuilder.where(st).build().list();
        } catch (Exception e) {
            e.printStackTrace();
            Log.d("LUO", "sql按条件查询本地数据失败：" + e.getMessage());
        }
        return list;
    }


    /**
     * The conversation recordings kept until uploaded, one row per receive record; null when there
     * is none or the query fails.
     */
    public MineRecordBean searchByReceiveBaseId(int receiveBaseId) {
        MineRecordBean bean = null;
        try {
            getDaoInstance().getMineRecordBeanDao().detachAll();
            List<MineRecordBean> list = getDaoInstance().getMineRecordBeanDao().queryBuilder()
                    .where(MineRecordBeanDao.Properties.ReceiveBaseId.eq(receiveBaseId))
                    .build().list();
            // Several rows may share the id; only the first returned is used, so, unlike unique(),
            // duplicates do not throw.
            if (!list.isEmpty()) {
                bean = list.get(0);
            }
        } catch (Exception e) {
            Log.e("SSSS", "查询录音失败：" + e.toString());
        }
        return bean;
    }

    /**
     * Not wrapped in try, so a database error reaches the caller.
     */
    public List<MineRecordBean> searchAllRecordBeanList() {
        getDaoInstance().getMineRecordBeanDao().detachAll();
        return getDaoInstance().getMineRecordBeanDao().queryBuilder().list();
    }

    public void insertRecordBean(MineRecordBean bean) {
        try {
            getDaoInstance().getMineRecordBeanDao().detachAll();
            getDaoInstance().getMineRecordBeanDao().insert(bean);
        } catch (Exception e) {
            Log.e("SSSS", "插入录音失败：" + e.toString());
        }
    }

    /**
     * Matches the stored row by primary key; a failure is only logged.
     */
    public void updateRecordBean(MineRecordBean bean) {
        try {
            getDaoInstance().getMineRecordBeanDao().detachAll();
            getDaoInstance().getMineRecordBeanDao().update(bean);
        } catch (Exception e) {
            Log.e("SSSS", "修改录音失败：" + e.toString());
        }
    }

    /**
     * Removes by the bean's key; a failure is only logged.
     */
    public void deleteRecordBean(MineRecordBean bean) {
        try {
            getDaoInstance().getMineRecordBeanDao().detachAll();
            getDaoInstance().getMineRecordBeanDao().delete(bean);
        } catch (Exception e) {
            Log.e("SSSS", "删除录音失败：" + e.toString());
        }
    }

}
