package app.db;

import cc.fenvatec.bean.response.RoomInfo;
import cc.fenvatec.bean.response.VideoInfo;
import cc.fenvatec.dao.RoomInfoDao;
import cc.fenvatec.dao.SearchTagDao;
import cc.fenvatec.dao.VideoInfoDao;

import app.advert.bean.TagBean;

import java.util.Map;

import org.greenrobot.greendao.identityscope.IdentityScopeType;

public class DaoSession extends l.d.b.c_2 {

    public final l.d.b.i.a searchTagIdentityScope;
    public final l.d.b.i.a roomInfoIdentityScope;
    public final l.d.b.i.a videoInfoIdentityScope;

    public final SearchTagDao searchTagDao;
    public final RoomInfoDao roomInfoDao;
    public final VideoInfoDao videoInfoDao;

    public DaoSession(l.d.b.g.a db, IdentityScopeType type, Map<Class<? extends l.d.b.a<?, ?>>, l.d.b.i.a> daoConfigMap) {
        super(db);
        this.searchTagIdentityScope = daoConfigMap.get(SearchTagDao.class).clone();
        this.searchTagIdentityScope.f(type);
        this.roomInfoIdentityScope = daoConfigMap.get(RoomInfoDao.class).clone();
        this.roomInfoIdentityScope.f(type);
        this.videoInfoIdentityScope = daoConfigMap.get(VideoInfoDao.class).clone();
        this.videoInfoIdentityScope.f(type);
        this.searchTagDao = new SearchTagDao(searchTagIdentityScope,this);
        this.roomInfoDao = new RoomInfoDao(roomInfoIdentityScope,this);
        this.videoInfoDao = new VideoInfoDao(videoInfoIdentityScope,this);
        a(TagBean.class, searchTagDao);
        a(RoomInfo.class, roomInfoDao);
        a(VideoInfo.class, videoInfoDao);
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
