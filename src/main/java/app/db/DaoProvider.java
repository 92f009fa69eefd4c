package app.db;

import cc.fenvatec.app.App;
import cc.fenvatec.bean.response.RoomInfo;
import cc.fenvatec.bean.response.VideoInfo;
import cc.fenvatec.dao.RoomInfoDao;
import cc.fenvatec.dao.SearchTagDao;
import cc.fenvatec.dao.VideoInfoDao;

import app.advert.bean.EventMessage;
import app.advert.bean.TagBean;

import java.util.Date;
import java.util.List;

import l.d.b.j.f;
import l.d.b.j.h_2;

public class DaoProvider {

    public static SearchTagDao searchTagDao = App.getInstance().getDaoSession().getSearchTagDao();
    public static VideoInfoDao videoInfoDao = App.getInstance().getDaoSession().getVideoInfoDao();
    public static RoomInfoDao roomInfoDao = App.getInstance().getDaoSession().getRoomInfoDao();

    public static SearchTagDao getSearchTagDao() {
        return searchTagDao;
    }

    public static VideoInfoDao getVideoInfoDao() {
        return videoInfoDao;
    }

    public static RoomInfoDao getRoomInfoDao() {
        return roomInfoDao;
    }

    public static class HistoryDao {

        public static final void clearSearchTags() {
            getSearchTagDao().g();
        }

        public static final List<TagBean> loadSearchTags() {
            f<TagBean> qb = getSearchTagDao().x();
            qb.n(SearchTagDao.Properties._id);
            return qb.k();
        }

        public static final void saveSearchTag(TagBean bean) {
            f<TagBean> qb = getSearchTagDao().x();
            qb.o(SearchTagDao.Properties.TagName.a(bean.getTagName()));
            List<TagBean> beans = qb.k();
            if (beans != null && beans.size() != 0 && beans.get(0).getId() != null) {
                getSearchTagDao().f(beans.get(0));
            }
            qb = getSearchTagDao().x();
            qb.l(SearchTagDao.Properties._id);
            beans = qb.k();
            if (beans.size() > 8) {
                getSearchTagDao().f(beans.get(0));
            }
            getSearchTagDao().q(bean);
            org.greenrobot.eventbus.EventBus.getDefault().post(new EventMessage(4001, null));
        }

    }

    public static class VideoDao {

        public static final void clearVideoInfos() {
            getVideoInfoDao().g();
        }

        public static final VideoInfo findVideoInfo(Integer vid) {
            f<VideoInfo> qb = getVideoInfoDao().x();
            qb.o(VideoInfoDao.Properties.VDetailId.a(vid));
            List<VideoInfo> beans = qb.k();
            if (beans != null && beans.size() != 0) {
                return beans.get(0);
            }
            return null;
        }

        public static final List<VideoInfo> loadVideos() {
            f<VideoInfo> qb = getVideoInfoDao().x();
            qb.n(VideoInfoDao.Properties._id, VideoInfoDao.Properties.VCreateTime);
            qb.o(VideoInfoDao.Properties.IsLive.a(0));
            return qb.k();
        }

        public static final List<VideoInfo> loadRecentVideos() {
            f<VideoInfo> qb = getVideoInfoDao().x();
            qb.n(VideoInfoDao.Properties._id, VideoInfoDao.Properties.VCreateTime);
            qb.o(VideoInfoDao.Properties.IsLive.a(0));
            qb.j(5);
            return qb.k();
        }

        public static final void saveVideoInfo(VideoInfo bean) {
            h_2 cond;
            if (bean.getVDetailId() == null) {
                bean.setVDetailId(bean.getId());
            }
            if (bean.getIsLive() != 1) {
                cond = VideoInfoDao.Properties.VDetailId.a(bean.getVDetailId());
            } else {
                cond = VideoInfoDao.Properties.RoomId.a(bean.getRoomId());
            }
            f<VideoInfo> qb = getVideoInfoDao().x();
            qb.o(cond);
            List<VideoInfo> beans = qb.k();
            if (beans == null || beans.size() == 0) {
                getVideoInfoDao().q(bean);
            } else {
                VideoInfo videoInfo = beans.get(0);
                if (bean.getIsLive() != 1) {
                    videoInfo.setvRemake(bean.getvRemake());
                } else {
                    videoInfo.setVCreateTime(""+new Date().getTime());
                }
                getVideoInfoDao().A(videoInfo);
            }
            org.greenrobot.eventbus.EventBus.getDefault().post(new EventMessage(4000, null));
        }

        public static final void updateVideoInfo(VideoInfo videoInfo) {
            getVideoInfoDao().A(videoInfo);
        }

    }


    public static class LiveCache {

        public static final void deleteRoomInfo(RoomInfo roomInfo) {
            f<RoomInfo> qb = getRoomInfoDao().x();
            qb.o(RoomInfoDao.Properties.Rid.a(roomInfo.rid), RoomInfoDao.Properties.SourceId.a(roomInfo.sourceId));
            List<RoomInfo> beans = qb.k();
            if (beans == null || beans.size() == 0) {
                return;
            }
            getRoomInfoDao().f(roomInfo);
        }

        public static final void clearRoomInfos() {
            getRoomInfoDao().g();
        }

        public static final RoomInfo findRoomInfo(RoomInfo roomInfo) {
            f<RoomInfo> qb = getRoomInfoDao().x();
            qb.o(RoomInfoDao.Properties.Rid.a(roomInfo.rid), RoomInfoDao.Properties.SourceId.a(roomInfo.sourceId));
            List<RoomInfo> beans = qb.k();
            if (beans != null && beans.size() != 0) {
                return beans.get(0);
            }
            return null;
        }

        public static final List<RoomInfo> loadRoomInfos() {
            f<RoomInfo> qb = getRoomInfoDao().x();
            qb.n(RoomInfoDao.Properties._id);
            return qb.k();
        }

        public static final List<RoomInfo> loadRecentRoomInfos() {
            f<RoomInfo> qb = getRoomInfoDao().x();
            qb.n(RoomInfoDao.Properties._id);
            qb.j(5);
            return qb.k();
        }

        public static final void replaceRoomInfo(RoomInfo roomInfo) {
            f<RoomInfo> qb = getRoomInfoDao().x();
            qb.o(RoomInfoDao.Properties.Rid.a(roomInfo.rid), RoomInfoDao.Properties.SourceId.a(roomInfo.sourceId));
            List<RoomInfo> beans = qb.k();
            if (beans != null && beans.size() != 0) {
                deleteRoomInfo(beans.get(0));
            }
            getRoomInfoDao().q(roomInfo);
            org.greenrobot.eventbus.EventBus.getDefault().post(new EventMessage(4000, null));
        }

    }

}
