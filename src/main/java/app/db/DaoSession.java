/*
 * Built by DaoMaster.newSession: clones each registered DaoConfig, gives each clone an identity
 * scope of the requested type, creates one DAO per config and registers it under its entity class.
 * Cloning keeps the identity caches of different sessions apart while all of them share the same
 * database.
 */
package app.db;

import cc.fenvatec.bean.response.RoomInfo;
import cc.fenvatec.bean.response.VideoInfo;
import cc.fenvatec.dao.RoomInfoDao;
import cc.fenvatec.dao.SearchTagDao;
import cc.fenvatec.dao.VideoInfoDao;

import app.advert.bean.TagBean;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.internal.DaoConfig;

import org.greenrobot.greendao.identityscope.IdentityScopeType;

public class DaoSession extends AbstractDaoSession {

    public final DaoConfig searchTagDaoConfig;
    public final DaoConfig roomInfoDaoConfig;
    public final DaoConfig videoInfoDaoConfig;

    public final SearchTagDao searchTagDao;
    public final RoomInfoDao roomInfoDao;
    public final VideoInfoDao videoInfoDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig> daoConfigMap) {
        super(db);
        // get returns null for a DAO class that DaoMaster did not register, and then clone throws
        // here.
        this.searchTagDaoConfig = daoConfigMap.get(SearchTagDao.class).clone();
        this.searchTagDaoConfig.initIdentityScope(type);
        this.roomInfoDaoConfig = daoConfigMap.get(RoomInfoDao.class).clone();
        this.roomInfoDaoConfig.initIdentityScope(type);
        this.videoInfoDaoConfig = daoConfigMap.get(VideoInfoDao.class).clone();
        this.videoInfoDaoConfig.initIdentityScope(type);
        this.searchTagDao = new SearchTagDao(searchTagDaoConfig,this);
        this.roomInfoDao = new RoomInfoDao(roomInfoDaoConfig,this);
        this.videoInfoDao = new VideoInfoDao(videoInfoDaoConfig,this);
        // Lets the session's generic entity methods find the DAO from the entity class; for
        // example, a TagBean is routed to searchTagDao.
        registerDao(TagBean.class, searchTagDao);
        registerDao(RoomInfo.class, roomInfoDao);
        registerDao(VideoInfo.class, videoInfoDao);
    }

    public SearchTagDao getSearchTagDao() {
        return this.searchTagDao;
    }

    public RoomInfoDao getRoomInfoDao() {
        return this.roomInfoDao;
    }

    public VideoInfoDao getVideoInfoDao() {
        return this.videoInfoDao;
    }
}
