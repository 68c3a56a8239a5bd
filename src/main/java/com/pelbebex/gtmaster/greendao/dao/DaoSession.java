/*
 * Holds one DAO per entity for a database session. Each DAO gets its own copy of the master's
 * config, with an identity scope of the requested type, and registerDao links each entity class to
 * its DAO so generic session calls can find it.
 */
package com.pelbebex.gtmaster.greendao.dao;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

import com.pelbebex.gtmaster.greendao.entity.AudioEntity;
import com.pelbebex.gtmaster.greendao.entity.KeywordEntity;

// Written by hand in the form greenDAO 3.2.2 generates.

/**
 * {@inheritDoc}
 * 
 * @see org.greenrobot.greendao.AbstractDaoSession
 */
public class DaoSession extends AbstractDaoSession {

    private final DaoConfig audioEntityDaoConfig;
    private final DaoConfig keywordEntityDaoConfig;

    private final AudioEntityDao audioEntityDao;
    private final KeywordEntityDao keywordEntityDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // Cloning keeps identity caches per session, so two sessions from one DaoMaster never
        // share cached entities.
        audioEntityDaoConfig = daoConfigMap.get(AudioEntityDao.class).clone();
        audioEntityDaoConfig.initIdentityScope(type);

        keywordEntityDaoConfig = daoConfigMap.get(KeywordEntityDao.class).clone();
        keywordEntityDaoConfig.initIdentityScope(type);

        audioEntityDao = new AudioEntityDao(audioEntityDaoConfig, this);
        keywordEntityDao = new KeywordEntityDao(keywordEntityDaoConfig, this);

        // Registration lets the session's generic insert, update, delete and load calls pick the
        // DAO from the entity's class.
        registerDao(AudioEntity.class, audioEntityDao);
        registerDao(KeywordEntity.class, keywordEntityDao);
    }
    
    public void clear() {
        // After clearing, the next query builds fresh objects from the database instead of
        // returning cached ones.
        audioEntityDaoConfig.clearIdentityScope();
        keywordEntityDaoConfig.clearIdentityScope();
    }

    public AudioEntityDao getAudioEntityDao() {
        return audioEntityDao;
    }

    public KeywordEntityDao getKeywordEntityDao() {
        return keywordEntityDao;
    }

}
