/*
 * Builds one DAO for each of the six tables over a shared DatabaseWrapper and indexes them by
 * entity class. For each DAO it copies the config stored under that DAO's class and initialises
 * the copy. It then constructs the DAO from that copy and registers the DAO with the base session
 * under its entity type.
 */
package app.db;

import java.util.HashMap;

import sqlite.DatabaseWrapper;

import session.DaoSessionBase;

import melvilor.sleeptracker.sleep.sleepmusic.db.gen.CustomMixOriginEntityDao;
import melvilor.sleeptracker.sleep.sleepmusic.db.gen.RecentMixDataDao;
import melvilor.sleeptracker.sleep.sleepmusic.db.gen.UserAudioDataDao;
import melvilor.sleeptracker.sleep.sleepmusic.db.gen.UserAudioFileDataDao;
import melvilor.sleeptracker.sleep.sleepmusic.db.gen.UserSampleDataDao;
import melvilor.sleeptracker.sleep.sleepmusic.db.gen.UserSleepDataDao;

import entity.CustomMixOriginEntity;
import entity.RecentMixData;
import model.AudioItem;
import model.UserAudioData;
import entity.UserSampleData;
import entity.UserSleepData;

import config.DaoTableConfig;

public final class DaoSession extends DaoSessionBase {

    public final CustomMixOriginEntityDao customMixOriginEntityDao;
    public final RecentMixDataDao recentMixDataDao;
    public final UserAudioDataDao userAudioDataDao;
    public final UserAudioFileDataDao userAudioFileDataDao;
    public final UserSampleDataDao userSampleDataDao;
    public final UserSleepDataDao userSleepDataDao;

    /**
     * daoConfigMap must hold a DaoTableConfig under each of the six DAO classes that DaoMaster
     * registers. Each value is cast to DaoTableConfig, so a value of any other type throws
     * ClassCastException.
     */
    public DaoSession(DatabaseWrapper db, HashMap daoConfigMap) {
        super(db);

        // Each DAO works on its own copy of the registered config
        DaoTableConfig customMixOriginEntityDaoConfig = new DaoTableConfig((DaoTableConfig) daoConfigMap.get(CustomMixOriginEntityDao.class));
        // init is called on the new copy, not on the entry stored in daoConfigMap.
        customMixOriginEntityDaoConfig.init();

        DaoTableConfig recentMixDataDaoConfig = new DaoTableConfig((DaoTableConfig) daoConfigMap.get(RecentMixDataDao.class));
        recentMixDataDaoConfig.init();

        DaoTableConfig userAudioDataDaoConfig = new DaoTableConfig((DaoTableConfig) daoConfigMap.get(UserAudioDataDao.class));
        userAudioDataDaoConfig.init();

        DaoTableConfig userAudioFileDataDaoConfig = new DaoTableConfig((DaoTableConfig) daoConfigMap.get(UserAudioFileDataDao.class));
        userAudioFileDataDaoConfig.init();

        DaoTableConfig userSampleDataDaoConfig = new DaoTableConfig((DaoTableConfig) daoConfigMap.get(UserSampleDataDao.class));
        userSampleDataDaoConfig.init();

        DaoTableConfig userSleepDataDaoConfig = new DaoTableConfig((DaoTableConfig) daoConfigMap.get(UserSleepDataDao.class));
        userSleepDataDaoConfig.init();

        // All six configs are copied and initialised before any DAO is built, so each constructor
        // receives a config whose init has already run.
        customMixOriginEntityDao = new CustomMixOriginEntityDao(customMixOriginEntityDaoConfig);
        recentMixDataDao = new RecentMixDataDao(recentMixDataDaoConfig);
        userAudioDataDao = new UserAudioDataDao(userAudioDataDaoConfig);
        userAudioFileDataDao = new UserAudioFileDataDao(userAudioFileDataDaoConfig);
        userSampleDataDao = new UserSampleDataDao(userSampleDataDaoConfig);
        userSleepDataDao = new UserSleepDataDao(userSleepDataDaoConfig);

        registerDao(CustomMixOriginEntity.class, customMixOriginEntityDao);
        registerDao(RecentMixData.class, recentMixDataDao);
        registerDao(UserAudioData.class, userAudioDataDao);
        // The entity key for UserAudioFileDataDao is AudioItem rather than a class named after the
        // table, so lookups by AudioItem resolve to this DAO.
        registerDao(AudioItem.class, userAudioFileDataDao);
        registerDao(UserSampleData.class, userSampleDataDao);
        registerDao(UserSleepData.class, userSleepDataDao);
    }
}
