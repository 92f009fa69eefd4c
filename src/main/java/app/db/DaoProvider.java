/*
 * Static entry points to the three DAOs, taken once from the app's DaoSession, grouped into
 * helpers for search history, saved videos and live rooms. The save methods keep one row per key
 * by deleting or updating a match before writing. They also post an EventMessage on the default
 * EventBus, 4001 for tags and 4000 for videos and rooms, so listeners can reload.
 */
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

import org.greenrobot.greendao.query.QueryBuilder;
import org.greenrobot.greendao.query.WhereCondition;

public class DaoProvider {

    /**
     * Resolved in the static initializer, so the App session must exist before this class is first
     * touched, or class initialisation fails.
     */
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
            getSearchTagDao().deleteAll();
        }

        /**
         * Newest first, by descending _id.
         */
        public static final List<TagBean> loadSearchTags() {
            QueryBuilder<TagBean> qb = getSearchTagDao().queryBuilder();
            qb.orderDesc(SearchTagDao.Properties._id);
            return qb.list();
        }

        /**
         * Removes an earlier tag with the same name, trims the oldest row when more than 8 remain,
         * then inserts. Example: with 9 rows and a new name, 9 > 8 deletes the lowest _id to leave
         * 8, and the insert brings it back to 9, so history settles at 9 tags.
         */
        public static final void saveSearchTag(TagBean bean) {
            QueryBuilder<TagBean> qb = getSearchTagDao().queryBuilder();
            qb.where(SearchTagDao.Properties.TagName.eq(bean.getTagName()));
            List<TagBean> beans = qb.list();
            // A match with a null id is not treated as stored and is left alone; only the first
            // match is removed.
            if (beans != null && beans.size() != 0 && beans.get(0).getId() != null) {
                getSearchTagDao().delete(beans.get(0));
            }
            qb = getSearchTagDao().queryBuilder();
            qb.orderAsc(SearchTagDao.Properties._id);
            beans = qb.list();
            if (beans.size() > 8) {
                getSearchTagDao().delete(beans.get(0));
            }
            getSearchTagDao().insert(bean);
            org.greenrobot.eventbus.EventBus.getDefault().post(new EventMessage(4001, null));
        }

    }

    public static class VideoDao {

        public static final void clearVideoInfos() {
            getVideoInfoDao().deleteAll();
        }

        public static final VideoInfo findVideoInfo(Integer vid) {
            QueryBuilder<VideoInfo> qb = getVideoInfoDao().queryBuilder();
            // Gives the first row with this detail id, or null when there is none.
            qb.where(VideoInfoDao.Properties.VDetailId.eq(vid));
            List<VideoInfo> beans = qb.list();
            if (beans != null && beans.size() != 0) {
                return beans.get(0);
            }
            return null;
        }

        public static final List<VideoInfo> loadVideos() {
            QueryBuilder<VideoInfo> qb = getVideoInfoDao().queryBuilder();
            // Only non-live rows (IsLive 0), newest _id first, with VCreateTime as the second sort
            // key.
            qb.orderDesc(VideoInfoDao.Properties._id, VideoInfoDao.Properties.VCreateTime);
            qb.where(VideoInfoDao.Properties.IsLive.eq(0));
            return qb.list();
        }

        public static final List<VideoInfo> loadRecentVideos() {
            QueryBuilder<VideoInfo> qb = getVideoInfoDao().queryBuilder();
            qb.orderDesc(VideoInfoDao.Properties._id, VideoInfoDao.Properties.VCreateTime);
            qb.where(VideoInfoDao.Properties.IsLive.eq(0));
            // Same query as loadVideos, capped at 5 rows.
            qb.limit(5);
            return qb.list();
        }

        public static final void saveVideoInfo(VideoInfo bean) {
            WhereCondition cond;
            if (bean.getVDetailId() == null) {
                // The entity's own id stands in for the detail id, so the lookup below always has
                // a key.
                bean.setVDetailId(bean.getId());
            }
            // Non-live entries are matched by detail id and live ones (IsLive 1) by room id.
            if (bean.getIsLive() != 1) {
                cond = VideoInfoDao.Properties.VDetailId.eq(bean.getVDetailId());
            } else {
                cond = VideoInfoDao.Properties.RoomId.eq(bean.getRoomId());
            }
            QueryBuilder<VideoInfo> qb = getVideoInfoDao().queryBuilder();
            qb.where(cond);
            List<VideoInfo> beans = qb.list();
            if (beans == null || beans.size() == 0) {
                getVideoInfoDao().insert(bean);
            } else {
                VideoInfo videoInfo = beans.get(0);
                if (bean.getIsLive() != 1) {
                    // An existing non-live row only takes the new remark; a live row only gets its
                    // create time refreshed as a decimal millisecond string.
                    videoInfo.setvRemake(bean.getvRemake());
                } else {
                    videoInfo.setVCreateTime(""+new Date().getTime());
                }
                // The stored row is what gets updated, so any other fields changed on bean are not
                // saved.
                getVideoInfoDao().update(videoInfo);
            }
            org.greenrobot.eventbus.EventBus.getDefault().post(new EventMessage(4000, null));
        }

        public static final void updateVideoInfo(VideoInfo videoInfo) {
            // Writes directly and posts no EventBus message, unlike saveVideoInfo.
            getVideoInfoDao().update(videoInfo);
        }

    }


    public static class LiveCache {

        public static final void deleteRoomInfo(RoomInfo roomInfo) {
            QueryBuilder<RoomInfo> qb = getRoomInfoDao().queryBuilder();
            // Rooms are identified by rid together with sourceId.
            qb.where(RoomInfoDao.Properties.Rid.eq(roomInfo.rid), RoomInfoDao.Properties.SourceId.eq(roomInfo.sourceId));
            List<RoomInfo> beans = qb.list();
            if (beans == null || beans.size() == 0) {
                return;
            }
            // Delete goes by the passed entity's own key, not by the matched row.
            getRoomInfoDao().delete(roomInfo);
        }

        public static final void clearRoomInfos() {
            getRoomInfoDao().deleteAll();
        }

        public static final RoomInfo findRoomInfo(RoomInfo roomInfo) {
            QueryBuilder<RoomInfo> qb = getRoomInfoDao().queryBuilder();
            qb.where(RoomInfoDao.Properties.Rid.eq(roomInfo.rid), RoomInfoDao.Properties.SourceId.eq(roomInfo.sourceId));
            List<RoomInfo> beans = qb.list();
            if (beans != null && beans.size() != 0) {
                return beans.get(0);
            }
            return null;
        }

        public static final List<RoomInfo> loadRoomInfos() {
            QueryBuilder<RoomInfo> qb = getRoomInfoDao().queryBuilder();
            qb.orderDesc(RoomInfoDao.Properties._id);
            return qb.list();
        }

        public static final List<RoomInfo> loadRecentRoomInfos() {
            QueryBuilder<RoomInfo> qb = getRoomInfoDao().queryBuilder();
            qb.orderDesc(RoomInfoDao.Properties._id);
            qb.limit(5);
            return qb.list();
        }

        /**
         * Drops any row with the same rid and sourceId, then inserts the room again as a new row
         * and notifies listeners.
         */
        public static final void replaceRoomInfo(RoomInfo roomInfo) {
            QueryBuilder<RoomInfo> qb = getRoomInfoDao().queryBuilder();
            qb.where(RoomInfoDao.Properties.Rid.eq(roomInfo.rid), RoomInfoDao.Properties.SourceId.eq(roomInfo.sourceId));
            List<RoomInfo> beans = qb.list();
            if (beans != null && beans.size() != 0) {
                deleteRoomInfo(beans.get(0));
            }
            getRoomInfoDao().insert(roomInfo);
            org.greenrobot.eventbus.EventBus.getDefault().post(new EventMessage(4000, null));
        }

    }

}
