/*
 * Holds one DAO per entity for a single session, all sharing one database. The constructor clones
 * each DaoConfig from the map DaoMaster built, gives the copy its own identity scope (the cache of
 * loaded entities), and builds the DAO on that copy. As a result, two sessions never share cached
 * objects. registerDao maps each entity class to its DAO, which the base session uses for its
 * generic insert, load and delete calls. clear empties every cache at once.
 */
package com.belvivia.bba.gen;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

import com.belvivia.bba.bean.greendao.AddTagBean;
import com.belvivia.bba.bean.main.MineRecordBean;
import com.belvivia.bba.bean.search.SaveSearchBean;
import com.belvivia.bba.bean.siveprocess.ProcessSiveDaoBean;
import com.belvivia.bba.bean.siveprocess.SiveTotalReportBean;

/**
 * {@inheritDoc}
 *
 * @see org.greenrobot.greendao.AbstractDaoSession
 */
public class DaoSession extends AbstractDaoSession {

    private final DaoConfig addTagBeanDaoConfig;
    private final DaoConfig mineRecordBeanDaoConfig;
    private final DaoConfig processSiveDaoBeanDaoConfig;
    private final DaoConfig saveSearchBeanDaoConfig;
    private final DaoConfig siveTotalReportBeanDaoConfig;

    private final AddTagBeanDao addTagBeanDao;
    private final MineRecordBeanDao mineRecordBeanDao;
    private final ProcessSiveDaoBeanDao processSiveDaoBeanDao;
    private final SaveSearchBeanDao saveSearchBeanDao;
    private final SiveTotalReportBeanDao siveTotalReportBeanDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // Cloning leaves the master's config untouched, so this session gets its own cache.
        // initIdentityScope must run before the DAO is built on this config, because the DAO reads
        // the scope from it.
        addTagBeanDaoConfig = daoConfigMap.get(AddTagBeanDao.class).clone();
        addTagBeanDaoConfig.initIdentityScope(type);

        mineRecordBeanDaoConfig = daoConfigMap.get(MineRecordBeanDao.class).clone();
        mineRecordBeanDaoConfig.initIdentityScope(type);

        processSiveDaoBeanDaoConfig = daoConfigMap.get(ProcessSiveDaoBeanDao.class).clone();
        processSiveDaoBeanDaoConfig.initIdentityScope(type);

        saveSearchBeanDaoConfig = daoConfigMap.get(SaveSearchBeanDao.class).clone();
        saveSearchBeanDaoConfig.initIdentityScope(type);

        siveTotalReportBeanDaoConfig = daoConfigMap.get(SiveTotalReportBeanDao.class).clone();
        siveTotalReportBeanDaoConfig.initIdentityScope(type);

        // Passing this session lets each DAO reach back to the session that owns it.
        addTagBeanDao = new AddTagBeanDao(addTagBeanDaoConfig, this);
        mineRecordBeanDao = new MineRecordBeanDao(mineRecordBeanDaoConfig, this);
        processSiveDaoBeanDao = new ProcessSiveDaoBeanDao(processSiveDaoBeanDaoConfig, this);
        saveSearchBeanDao = new SaveSearchBeanDao(saveSearchBeanDaoConfig, this);
        siveTotalReportBeanDao = new SiveTotalReportBeanDao(siveTotalReportBeanDaoConfig, this);

        // Keys are entity classes, so a generic call such as insert(entity) finds the DAO from the
        // object's class. An entity class left out here has no DAO in this session.
        registerDao(AddTagBean.class, addTagBeanDao);
        registerDao(MineRecordBean.class, mineRecordBeanDao);
        registerDao(ProcessSiveDaoBean.class, processSiveDaoBeanDao);
        registerDao(SaveSearchBean.class, saveSearchBeanDao);
        registerDao(SiveTotalReportBean.class, siveTotalReportBeanDao);
    }

    public void clear() {
        // After clearing, a load reads from the database again and returns new objects. Entities
        // already handed out keep their old field values.
        addTagBeanDaoConfig.clearIdentityScope();
        mineRecordBeanDaoConfig.clearIdentityScope();
        processSiveDaoBeanDaoConfig.clearIdentityScope();
        saveSearchBeanDaoConfig.clearIdentityScope();
        siveTotalReportBeanDaoConfig.clearIdentityScope();
    }

    public AddTagBeanDao getAddTagBeanDao() {
        return addTagBeanDao;
    }

    public MineRecordBeanDao getMineRecordBeanDao() {
        return mineRecordBeanDao;
    }

    public ProcessSiveDaoBeanDao getProcessSiveDaoBeanDao() {
        return processSiveDaoBeanDao;
    }

    public SaveSearchBeanDao getSaveSearchBeanDao() {
        return saveSearchBeanDao;
    }

    public SiveTotalReportBeanDao getSiveTotalReportBeanDao() {
        return siveTotalReportBeanDao;
    }

}
