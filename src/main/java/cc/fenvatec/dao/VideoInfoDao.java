/*
 * Maps VideoInfo objects to rows of the VIDEO_INFO SQLite table for greenDAO, which calls these
 * methods when it inserts, updates, loads and refreshes entities. One order of 46 columns runs
 * through the Properties ordinals, the column list in createTable, the 1-based parameter numbers
 * in both bindValues methods and the cursor columns read at offset plus ordinal, so any column
 * change has to be made in all of them. Writing binds each non-null field after clearBindings, so
 * null fields are stored as SQL NULL. Reading turns NULL back into Java null, except for the two
 * primitive columns. The row id SQLite picks on insert is copied back into _id by
 * updateKeyAfterInsert.
 */
package cc.fenvatec.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import cc.fenvatec.bean.response.VideoInfo;

import app.db.DaoSession;

import org.greenrobot.greendao.internal.DaoConfig;

import java.util.Date;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;

/**
 * DAO for table "VIDEO_INFO".
 */
public class VideoInfoDao extends AbstractDao<VideoInfo, Long> {

    /**
     * The same table name is also written out as a quoted literal in createTable and dropTable, so
     * renaming the table means changing all three strings.
     */
    public static final String TABLENAME = "VIDEO_INFO";

    /**
     * Properties of entity VideoInfo.
     */
    public static class Properties {
        /**
         * Each Property takes its ordinal, Java type, entity property name, primary-key flag and
         * column name; the ordinal is both the cursor column relative to offset and one less than
         * the bind parameter number. Only this property has the primary-key flag set.
         */
        public final static Property _id = new Property(0, Long.class, "_id", true, "_id");
        public final static Property Name = new Property(1, String.class, "name", false, "NAME");
        public final static Property RoomId = new Property(2, String.class, "roomId", false, "ROOM_ID");
        public final static Property Pic = new Property(3, String.class, "pic", false, "PIC");
        public final static Property Type = new Property(4, String.class, "type", false, "TYPE");
        /**
         * A plain nullable integer column, separate from the _id key above; it plays no part in
         * key handling, insert ids or hasKey.
         */
        public final static Property Id = new Property(5, Integer.class, "id", false, "ID");
        public final static Property Weight = new Property(6, Integer.class, "weight", false, "WEIGHT");
        public final static Property CreatTime = new Property(7, String.class, "creatTime", false, "CREAT_TIME");
        public final static Property VName = new Property(8, String.class, "vName", false, "V_NAME");
        public final static Property VPic = new Property(9, String.class, "vPic", false, "V_PIC");
        public final static Property VPicTow = new Property(10, String.class, "vPicTow", false, "V_PIC_TOW");
        public final static Property CreateTime = new Property(11, String.class, "createTime", false, "CREATE_TIME");
        /**
         * Declared with the primitive boolean type, which is why its column is NOT NULL and why
         * the read and bind code never checks it for null.
         */
        public final static Property Flag = new Property(12, boolean.class, "flag", false, "FLAG");
        public final static Property Url = new Property(13, String.class, "url", false, "URL");
        public final static Property VDetailId = new Property(14, Integer.class, "vDetailId", false, "V_DETAIL_ID");
        public final static Property VTitle = new Property(15, String.class, "vTitle", false, "V_TITLE");
        public final static Property VUrlType = new Property(16, String.class, "vUrlType", false, "V_URL_TYPE");
        public final static Property VRemake = new Property(17, String.class, "vRemake", false, "V_REMAKE");
        public final static Property VTest1 = new Property(18, String.class, "vTest1", false, "V_TEST1");
        public final static Property VTest2 = new Property(19, String.class, "vTest2", false, "V_TEST2");
        public final static Property VCreateTime = new Property(20, String.class, "vCreateTime", false, "V_CREATE_TIME");
        public final static Property VUrl = new Property(21, String.class, "vUrl", false, "V_URL");
        public final static Property VTypeId = new Property(22, Integer.class, "vTypeId", false, "V_TYPE_ID");
        /**
         * Date properties are stored as INTEGER columns holding Date.getTime() milliseconds and
         * rebuilt with new Date(millis) on read, so sorting or comparing in SQL works on that
         * number.
         */
        public final static Property DbCreateTime = new Property(23, Date.class, "dbCreateTime", false, "DB_CREATE_TIME");
        public final static Property RecommendType = new Property(24, Integer.class, "recommendType", false, "RECOMMEND_TYPE");
        /**
         * The second primitive property besides Flag: column IS_LIVE is NOT NULL and the value is
         * bound and read without any null check.
         */
        public final static Property IsLive = new Property(25, int.class, "isLive", false, "IS_LIVE");
        public final static Property VClass = new Property(26, String.class, "vClass", false, "V_CLASS");
        public final static Property VWriter = new Property(27, String.class, "vWriter", false, "V_WRITER");
        public final static Property VActor = new Property(28, String.class, "vActor", false, "V_ACTOR");
        public final static Property VBlurb = new Property(29, String.class, "vBlurb", false, "V_BLURB");
        public final static Property VArea = new Property(30, String.class, "vArea", false, "V_AREA");
        public final static Property VLang = new Property(31, String.class, "vLang", false, "V_LANG");
        public final static Property VYear = new Property(32, String.class, "vYear", false, "V_YEAR");
        public final static Property VScore = new Property(33, String.class, "vScore", false, "V_SCORE");
        public final static Property VContent = new Property(34, String.class, "vContent", false, "V_CONTENT");
        public final static Property SqlDate = new Property(35, Date.class, "sqlDate", false, "SQL_DATE");
        public final static Property PlayProgress = new Property(36, Integer.class, "playProgress", false, "PLAY_PROGRESS");
        public final static Property MemoryProgress = new Property(37, Integer.class, "memoryProgress", false, "MEMORY_PROGRESS");
        /**
         * Declared Long, unlike the Integer progress fields around it, so bind and read use the
         * full long value here instead of an int.
         */
        public final static Property MemoryProgressNew = new Property(38, Long.class, "memoryProgressNew", false, "MEMORY_PROGRESS_NEW");
        public final static Property ResourcePosition = new Property(39, Integer.class, "resourcePosition", false, "RESOURCE_POSITION");
        public final static Property MemoryIndex = new Property(40, Integer.class, "memoryIndex", false, "MEMORY_INDEX");
        public final static Property RecommendRemark = new Property(41, String.class, "recommendRemark", false, "RECOMMEND_REMARK");
        public final static Property SourceType = new Property(42, String.class, "sourceType", false, "SOURCE_TYPE");
        public final static Property RecommendName = new Property(43, String.class, "recommendName", false, "RECOMMEND_NAME");
        public final static Property Avatar = new Property(44, String.class, "avatar", false, "AVATAR");
        public final static Property Nick = new Property(45, String.class, "nick", false, "NICK");
    }


    /**
     * Hands the config and session straight to AbstractDao, which keeps them and uses the config
     * for this table's statements and column metadata; the DAO adds no state of its own.
     */
    public VideoInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        // The trailing space in "IF NOT EXISTS " is needed because the string is joined directly
        // to the quoted table name; an empty constraint gives a plain CREATE TABLE, which fails if
        // the table already exists.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // Columns are listed in Properties ordinal order, and the bind and read methods depend on
        // that order, so a new column must go in the same position everywhere. _id is INTEGER
        // PRIMARY KEY, which makes it an alias of SQLite's rowid. Only FLAG and IS_LIVE are NOT
        // NULL, matching the two primitive properties.
        db.execSQL("CREATE TABLE " + constraint + "\"VIDEO_INFO\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: _id
                "\"NAME\" TEXT," + // 1: name
                "\"ROOM_ID\" TEXT," + // 2: roomId
                "\"PIC\" TEXT," + // 3: pic
                "\"TYPE\" TEXT," + // 4: type
                "\"ID\" INTEGER," + // 5: id
                "\"WEIGHT\" INTEGER," + // 6: weight
                "\"CREAT_TIME\" TEXT," + // 7: creatTime
                "\"V_NAME\" TEXT," + // 8: vName
                "\"V_PIC\" TEXT," + // 9: vPic
                "\"V_PIC_TOW\" TEXT," + // 10: vPicTow
                "\"CREATE_TIME\" TEXT," + // 11: createTime
                "\"FLAG\" INTEGER NOT NULL ," + // 12: flag
                "\"URL\" TEXT," + // 13: url
                "\"V_DETAIL_ID\" INTEGER," + // 14: vDetailId
                "\"V_TITLE\" TEXT," + // 15: vTitle
                "\"V_URL_TYPE\" TEXT," + // 16: vUrlType
                "\"V_REMAKE\" TEXT," + // 17: vRemake
                "\"V_TEST1\" TEXT," + // 18: vTest1
                "\"V_TEST2\" TEXT," + // 19: vTest2
                "\"V_CREATE_TIME\" TEXT," + // 20: vCreateTime
                "\"V_URL\" TEXT," + // 21: vUrl
                "\"V_TYPE_ID\" INTEGER," + // 22: vTypeId
                "\"DB_CREATE_TIME\" INTEGER," + // 23: dbCreateTime
                "\"RECOMMEND_TYPE\" INTEGER," + // 24: recommendType
                "\"IS_LIVE\" INTEGER NOT NULL ," + // 25: isLive
                "\"V_CLASS\" TEXT," + // 26: vClass
                "\"V_WRITER\" TEXT," + // 27: vWriter
                "\"V_ACTOR\" TEXT," + // 28: vActor
                "\"V_BLURB\" TEXT," + // 29: vBlurb
                "\"V_AREA\" TEXT," + // 30: vArea
                "\"V_LANG\" TEXT," + // 31: vLang
                "\"V_YEAR\" TEXT," + // 32: vYear
                "\"V_SCORE\" TEXT," + // 33: vScore
                "\"V_CONTENT\" TEXT," + // 34: vContent
                "\"SQL_DATE\" INTEGER," + // 35: sqlDate
                "\"PLAY_PROGRESS\" INTEGER," + // 36: playProgress
                "\"MEMORY_PROGRESS\" INTEGER," + // 37: memoryProgress
                "\"MEMORY_PROGRESS_NEW\" INTEGER," + // 38: memoryProgressNew
                "\"RESOURCE_POSITION\" INTEGER," + // 39: resourcePosition
                "\"MEMORY_INDEX\" INTEGER," + // 40: memoryIndex
                "\"RECOMMEND_REMARK\" TEXT," + // 41: recommendRemark
                "\"SOURCE_TYPE\" TEXT," + // 42: sourceType
                "\"RECOMMEND_NAME\" TEXT," + // 43: recommendName
                "\"AVATAR\" TEXT," + // 44: avatar
                "\"NICK\" TEXT);"); // 45: nick
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false the statement fails when the table is missing; with true, a missing
        // table is silently ignored.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"VIDEO_INFO\"";
        db.execSQL(sql);
    }

    /**
     * greenDAO binds an entity's values into the insert statement before running it; parameter
     * numbers are 1-based, so each field binds at its Properties ordinal plus one, for example
     * Flag (ordinal 12) at parameter 13 and Nick (ordinal 45) at parameter 46.
     */
    @Override
    public final void bindValues(SQLiteStatement stmt, VideoInfo entity) {
        // Null fields are skipped rather than bound to NULL, so this clear is what makes them
        // NULL; without it a statement reused from an earlier entity would keep that entity's
        // value in every parameter the current entity leaves null.
        stmt.clearBindings();

        // When _id is null it stays unbound and so NULL, and the INTEGER PRIMARY KEY AUTOINCREMENT
        // column makes SQLite assign a fresh row id; a non-null _id inserts with that exact key.
        Long _id = entity.get_id();
        if (_id != null) {
            stmt.bindLong(1, _id);
        }

        String name = entity.getName();
        if (name != null) {
            stmt.bindString(2, name);
        }

        String roomId = entity.getRoomId();
        if (roomId != null) {
            stmt.bindString(3, roomId);
        }

        String pic = entity.getPic();
        if (pic != null) {
            stmt.bindString(4, pic);
        }

        String type = entity.getType();
        if (type != null) {
            stmt.bindString(5, type);
        }

        // Integer values are widened to long for bindLong; readEntity reads them back with getInt.
        Integer id = entity.getId();
        if (id != null) {
            stmt.bindLong(6, id);
        }

        Integer weight = entity.getWeight();
        if (weight != null) {
            stmt.bindLong(7, weight);
        }

        String creatTime = entity.getCreatTime();
        if (creatTime != null) {
            stmt.bindString(8, creatTime);
        }

        String vName = entity.getVName();
        if (vName != null) {
            stmt.bindString(9, vName);
        }

        String vPic = entity.getVPic();
        if (vPic != null) {
            stmt.bindString(10, vPic);
        }

        String vPicTow = entity.getVPicTow();
        if (vPicTow != null) {
            stmt.bindString(11, vPicTow);
        }

        String createTime = entity.getCreateTime();
        if (createTime != null) {
            stmt.bindString(12, createTime);
        }
        // The primitive boolean is always bound, true as 1 and false as 0, which keeps the NOT
        // NULL FLAG column satisfied.
        stmt.bindLong(13, entity.getFlag() ? 1L : 0L);

        String url = entity.getUrl();
        if (url != null) {
            stmt.bindString(14, url);
        }

        Integer vDetailId = entity.getVDetailId();
        if (vDetailId != null) {
            stmt.bindLong(15, vDetailId);
        }

        String vTitle = entity.getVTitle();
        if (vTitle != null) {
            stmt.bindString(16, vTitle);
        }

        String vUrlType = entity.getVUrlType();
        if (vUrlType != null) {
            stmt.bindString(17, vUrlType);
        }

        String vRemake = entity.getVRemake();
        if (vRemake != null) {
            stmt.bindString(18, vRemake);
        }

        String vTest1 = entity.getVTest1();
        if (vTest1 != null) {
            stmt.bindString(19, vTest1);
        }

        String vTest2 = entity.getVTest2();
        if (vTest2 != null) {
            stmt.bindString(20, vTest2);
        }

        String vCreateTime = entity.getVCreateTime();
        if (vCreateTime != null) {
            stmt.bindString(21, vCreateTime);
        }

        String vUrl = entity.getVUrl();
        if (vUrl != null) {
            stmt.bindString(22, vUrl);
        }

        Integer vTypeId = entity.getVTypeId();
        if (vTypeId != null) {
            stmt.bindLong(23, vTypeId);
        }

        Date dbCreateTime = entity.getDbCreateTime();
        if (dbCreateTime != null) {
            // Stored as milliseconds since the epoch; for example new Date(0) binds 0, and
            // readEntity turns 0 back into new Date(0).
            stmt.bindLong(24, dbCreateTime.getTime());
        }

        Integer recommendType = entity.getRecommendType();
        if (recommendType != null) {
            stmt.bindLong(25, recommendType);
        }
        // isLive is a primitive int, so it is always bound without a null check, which keeps the
        // NOT NULL IS_LIVE column satisfied even when the value is 0.
        stmt.bindLong(26, entity.getIsLive());

        String vClass = entity.getVClass();
        if (vClass != null) {
            stmt.bindString(27, vClass);
        }

        String vWriter = entity.getVWriter();
        if (vWriter != null) {
            stmt.bindString(28, vWriter);
        }

        String vActor = entity.getVActor();
        if (vActor != null) {
            stmt.bindString(29, vActor);
        }

        String vBlurb = entity.getVBlurb();
        if (vBlurb != null) {
            stmt.bindString(30, vBlurb);
        }

        String vArea = entity.getVArea();
        if (vArea != null) {
            stmt.bindString(31, vArea);
        }

        String vLang = entity.getVLang();
        if (vLang != null) {
            stmt.bindString(32, vLang);
        }

        String vYear = entity.getVYear();
        if (vYear != null) {
            stmt.bindString(33, vYear);
        }

        String vScore = entity.getVScore();
        if (vScore != null) {
            stmt.bindString(34, vScore);
        }

        String vContent = entity.getVContent();
        if (vContent != null) {
            stmt.bindString(35, vContent);
        }

        Date sqlDate = entity.getSqlDate();
        if (sqlDate != null) {
            stmt.bindLong(36, sqlDate.getTime());
        }

        Integer playProgress = entity.getPlayProgress();
        if (playProgress != null) {
            stmt.bindLong(37, playProgress);
        }

        Integer memoryProgress = entity.getMemoryProgress();
        if (memoryProgress != null) {
            stmt.bindLong(38, memoryProgress);
        }

        // Bound as the full long, so values beyond the int range survive the round trip, unlike
        // the Integer columns next to it.
        Long memoryProgressNew = entity.getMemoryProgressNew();
        if (memoryProgressNew != null) {
            stmt.bindLong(39, memoryProgressNew);
        }

        Integer resourcePosition = entity.getResourcePosition();
        if (resourcePosition != null) {
            stmt.bindLong(40, resourcePosition);
        }

        Integer memoryIndex = entity.getMemoryIndex();
        if (memoryIndex != null) {
            stmt.bindLong(41, memoryIndex);
        }

        String recommendRemark = entity.getRecommendRemark();
        if (recommendRemark != null) {
            stmt.bindString(42, recommendRemark);
        }

        String sourceType = entity.getSourceType();
        if (sourceType != null) {
            stmt.bindString(43, sourceType);
        }

        String recommendName = entity.getRecommendName();
        if (recommendName != null) {
            stmt.bindString(44, recommendName);
        }

        String avatar = entity.getAvatar();
        if (avatar != null) {
            stmt.bindString(45, avatar);
        }

        String nick = entity.getNick();
        if (nick != null) {
            // The last parameter, 46, matches the 46th column NICK; a statement with fewer
            // parameters than this index would fail when binding.
            stmt.bindString(46, nick);
        }
    }

    /**
     * Same mapping as the SQLiteStatement bindValues, with the same parameter indices, bound through a
     * different statement type. The two must be kept in step whenever a column changes.
     */
    @Override
    public final void bindValues(DatabaseStatement stmt, VideoInfo entity) {
        // Runs before any value is bound, in the place clearBindings takes in the other bindValues.
        stmt.clearBindings();

        Long _id = entity.get_id();
        if (_id != null) {
            stmt.bindLong(1, _id);
        }

        String name = entity.getName();
        if (name != null) {
            stmt.bindString(2, name);
        }

        String roomId = entity.getRoomId();
        if (roomId != null) {
            stmt.bindString(3, roomId);
        }

        String pic = entity.getPic();
        if (pic != null) {
            stmt.bindString(4, pic);
        }

        String type = entity.getType();
        if (type != null) {
            stmt.bindString(5, type);
        }

        Integer id = entity.getId();
        if (id != null) {
            stmt.bindLong(6, id);
        }

        Integer weight = entity.getWeight();
        if (weight != null) {
            stmt.bindLong(7, weight);
        }

        String creatTime = entity.getCreatTime();
        if (creatTime != null) {
            stmt.bindString(8, creatTime);
        }

        String vName = entity.getVName();
        if (vName != null) {
            stmt.bindString(9, vName);
        }

        String vPic = entity.getVPic();
        if (vPic != null) {
            stmt.bindString(10, vPic);
        }

        String vPicTow = entity.getVPicTow();
        if (vPicTow != null) {
            stmt.bindString(11, vPicTow);
        }

        String createTime = entity.getCreateTime();
        if (createTime != null) {
            stmt.bindString(12, createTime);
        }
        stmt.bindLong(13, entity.getFlag() ? 1L : 0L);

        String url = entity.getUrl();
        if (url != null) {
            stmt.bindString(14, url);
        }

        Integer vDetailId = entity.getVDetailId();
        if (vDetailId != null) {
            stmt.bindLong(15, vDetailId);
        }

        String vTitle = entity.getVTitle();
        if (vTitle != null) {
            stmt.bindString(16, vTitle);
        }

        String vUrlType = entity.getVUrlType();
        if (vUrlType != null) {
            stmt.bindString(17, vUrlType);
        }

        String vRemake = entity.getVRemake();
        if (vRemake != null) {
            stmt.bindString(18, vRemake);
        }

        String vTest1 = entity.getVTest1();
        if (vTest1 != null) {
            stmt.bindString(19, vTest1);
        }

        String vTest2 = entity.getVTest2();
        if (vTest2 != null) {
            stmt.bindString(20, vTest2);
        }

        String vCreateTime = entity.getVCreateTime();
        if (vCreateTime != null) {
            stmt.bindString(21, vCreateTime);
        }

        String vUrl = entity.getVUrl();
        if (vUrl != null) {
            stmt.bindString(22, vUrl);
        }

        Integer vTypeId = entity.getVTypeId();
        if (vTypeId != null) {
            stmt.bindLong(23, vTypeId);
        }

        Date dbCreateTime = entity.getDbCreateTime();
        if (dbCreateTime != null) {
            stmt.bindLong(24, dbCreateTime.getTime());
        }

        Integer recommendType = entity.getRecommendType();
        if (recommendType != null) {
            stmt.bindLong(25, recommendType);
        }
        stmt.bindLong(26, entity.getIsLive());

        String vClass = entity.getVClass();
        if (vClass != null) {
            stmt.bindString(27, vClass);
        }

        String vWriter = entity.getVWriter();
        if (vWriter != null) {
            stmt.bindString(28, vWriter);
        }

        String vActor = entity.getVActor();
        if (vActor != null) {
            stmt.bindString(29, vActor);
        }

        String vBlurb = entity.getVBlurb();
        if (vBlurb != null) {
            stmt.bindString(30, vBlurb);
        }

        String vArea = entity.getVArea();
        if (vArea != null) {
            stmt.bindString(31, vArea);
        }

        String vLang = entity.getVLang();
        if (vLang != null) {
            stmt.bindString(32, vLang);
        }

        String vYear = entity.getVYear();
        if (vYear != null) {
            stmt.bindString(33, vYear);
        }

        String vScore = entity.getVScore();
        if (vScore != null) {
            stmt.bindString(34, vScore);
        }

        String vContent = entity.getVContent();
        if (vContent != null) {
            stmt.bindString(35, vContent);
        }

        Date sqlDate = entity.getSqlDate();
        if (sqlDate != null) {
            stmt.bindLong(36, sqlDate.getTime());
        }

        Integer playProgress = entity.getPlayProgress();
        if (playProgress != null) {
            stmt.bindLong(37, playProgress);
        }

        Integer memoryProgress = entity.getMemoryProgress();
        if (memoryProgress != null) {
            stmt.bindLong(38, memoryProgress);
        }

        Long memoryProgressNew = entity.getMemoryProgressNew();
        if (memoryProgressNew != null) {
            stmt.bindLong(39, memoryProgressNew);
        }

        Integer resourcePosition = entity.getResourcePosition();
        if (resourcePosition != null) {
            stmt.bindLong(40, resourcePosition);
        }

        Integer memoryIndex = entity.getMemoryIndex();
        if (memoryIndex != null) {
            stmt.bindLong(41, memoryIndex);
        }

        String recommendRemark = entity.getRecommendRemark();
        if (recommendRemark != null) {
            stmt.bindString(42, recommendRemark);
        }

        String sourceType = entity.getSourceType();
        if (sourceType != null) {
            stmt.bindString(43, sourceType);
        }

        String recommendName = entity.getRecommendName();
        if (recommendName != null) {
            stmt.bindString(44, recommendName);
        }

        String avatar = entity.getAvatar();
        if (avatar != null) {
            stmt.bindString(45, avatar);
        }

        String nick = entity.getNick();
        if (nick != null) {
            stmt.bindString(46, nick);
        }
    }

    /**
     * Returns null both for a null entity and for one not yet inserted, so callers cannot tell the
     * two cases apart from the result alone.
     */
    @Override
    public Long getKey(VideoInfo entity) {
        if (entity != null) {
            return entity.get_id();
        } else {
            return null;
        }
    }

    /**
     * Builds a new entity from one cursor row, reading column offset plus ordinal for each
     * property, so the entity's columns may start partway through a wider row; with offset 3, name
     * is read from column 4 and nick from column 48.
     */
    @Override
    public VideoInfo readEntity(Cursor cursor, int offset) {
        // Each nullable column is checked with isNull first so that SQL NULL becomes Java null
        // instead of whatever getInt, getLong or getString return for a null cell. The constructor
        // arguments must stay in Properties order, since the VideoInfo constructor receives them
        // by position.
        VideoInfo entity = new VideoInfo(
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // _id
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // name
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // roomId
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // pic
                cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // type
                cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5), // id
                cursor.isNull(offset + 6) ? null : cursor.getInt(offset + 6), // weight
                cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // creatTime
                cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // vName
                cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // vPic
                cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // vPicTow
                cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // createTime
                cursor.getShort(offset + 12) != 0, // flag
                cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // url
                cursor.isNull(offset + 14) ? null : cursor.getInt(offset + 14), // vDetailId
                cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // vTitle
                cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // vUrlType
                cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17), // vRemake
                cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18), // vTest1
                cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19), // vTest2
                cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20), // vCreateTime
                cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21), // vUrl
                cursor.isNull(offset + 22) ? null : cursor.getInt(offset + 22), // vTypeId
                cursor.isNull(offset + 23) ? null : new Date(cursor.getLong(offset + 23)), // dbCreateTime
                cursor.isNull(offset + 24) ? null : cursor.getInt(offset + 24), // recommendType
                cursor.getInt(offset + 25), // isLive
                cursor.isNull(offset + 26) ? null : cursor.getString(offset + 26), // vClass
                cursor.isNull(offset + 27) ? null : cursor.getString(offset + 27), // vWriter
                cursor.isNull(offset + 28) ? null : cursor.getString(offset + 28), // vActor
                cursor.isNull(offset + 29) ? null : cursor.getString(offset + 29), // vBlurb
                cursor.isNull(offset + 30) ? null : cursor.getString(offset + 30), // vArea
                cursor.isNull(offset + 31) ? null : cursor.getString(offset + 31), // vLang
                cursor.isNull(offset + 32) ? null : cursor.getString(offset + 32), // vYear
                cursor.isNull(offset + 33) ? null : cursor.getString(offset + 33), // vScore
                cursor.isNull(offset + 34) ? null : cursor.getString(offset + 34), // vContent
                cursor.isNull(offset + 35) ? null : new Date(cursor.getLong(offset + 35)), // sqlDate
                cursor.isNull(offset + 36) ? null : cursor.getInt(offset + 36), // playProgress
                cursor.isNull(offset + 37) ? null : cursor.getInt(offset + 37), // memoryProgress
                cursor.isNull(offset + 38) ? null : cursor.getLong(offset + 38), // memoryProgressNew
                cursor.isNull(offset + 39) ? null : cursor.getInt(offset + 39), // resourcePosition
                cursor.isNull(offset + 40) ? null : cursor.getInt(offset + 40), // memoryIndex
                cursor.isNull(offset + 41) ? null : cursor.getString(offset + 41), // recommendRemark
                cursor.isNull(offset + 42) ? null : cursor.getString(offset + 42), // sourceType
                cursor.isNull(offset + 43) ? null : cursor.getString(offset + 43), // recommendName
                cursor.isNull(offset + 44) ? null : cursor.getString(offset + 44), // avatar
                cursor.isNull(offset + 45) ? null : cursor.getString(offset + 45) // nick
        );
        // The result is a fresh object on every call; keeping identical rows as one shared
        // instance is left to the caller.
        return entity;
    }

    /**
     * Called after an insert with the id SQLite returned; because _id aliases rowid, that id is
     * exactly the stored _id value, and writing it back lets a later update or delete of this same
     * object find its row.
     */
    @Override
    public final Long updateKeyAfterInsert(VideoInfo entity, long rowId) {
        // Overwrites any _id the entity had before the insert; when one was bound, SQLite returns
        // that same value, so nothing changes.
        entity.set_id(rowId);
        return rowId;
    }

    /**
     * Reads only the key column at offset plus 0, the same cell readEntity puts into _id, so a row
     * can be identified without building the whole entity.
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, VideoInfo entity, int offset) {
        // Refills an existing entity in place with every column of the row, in the same order and
        // with the same null handling as the constructing readEntity; no field is left with its
        // old value.
        entity.set_id(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setRoomId(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setPic(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setType(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setId(cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5));
        entity.setWeight(cursor.isNull(offset + 6) ? null : cursor.getInt(offset + 6));
        entity.setCreatTime(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setVName(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setVPic(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setVPicTow(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setCreateTime(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        // Any non-zero stored value counts as true, so a FLAG of 2 reads back as true and is
        // written again as 1 on the next save.
        entity.setFlag(cursor.getShort(offset + 12) != 0);
        entity.setUrl(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setVDetailId(cursor.isNull(offset + 14) ? null : cursor.getInt(offset + 14));
        entity.setVTitle(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setVUrlType(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setVRemake(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
        entity.setVTest1(cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18));
        entity.setVTest2(cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19));
        entity.setVCreateTime(cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20));
        entity.setVUrl(cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21));
        entity.setVTypeId(cursor.isNull(offset + 22) ? null : cursor.getInt(offset + 22));
        // Reverses the getTime() binding: the stored milliseconds become a new Date object each
        // time, never the instance that was saved.
        entity.setDbCreateTime(cursor.isNull(offset + 23) ? null : new Date(cursor.getLong(offset + 23)));
        entity.setRecommendType(cursor.isNull(offset + 24) ? null : cursor.getInt(offset + 24));
        // No isNull check because isLive is a primitive int; rows written through bindValues
        // always hold a value here.
        entity.setIsLive(cursor.getInt(offset + 25));
        entity.setVClass(cursor.isNull(offset + 26) ? null : cursor.getString(offset + 26));
        entity.setVWriter(cursor.isNull(offset + 27) ? null : cursor.getString(offset + 27));
        entity.setVActor(cursor.isNull(offset + 28) ? null : cursor.getString(offset + 28));
        entity.setVBlurb(cursor.isNull(offset + 29) ? null : cursor.getString(offset + 29));
        entity.setVArea(cursor.isNull(offset + 30) ? null : cursor.getString(offset + 30));
        entity.setVLang(cursor.isNull(offset + 31) ? null : cursor.getString(offset + 31));
        entity.setVYear(cursor.isNull(offset + 32) ? null : cursor.getString(offset + 32));
        entity.setVScore(cursor.isNull(offset + 33) ? null : cursor.getString(offset + 33));
        entity.setVContent(cursor.isNull(offset + 34) ? null : cursor.getString(offset + 34));
        entity.setSqlDate(cursor.isNull(offset + 35) ? null : new Date(cursor.getLong(offset + 35)));
        entity.setPlayProgress(cursor.isNull(offset + 36) ? null : cursor.getInt(offset + 36));
        entity.setMemoryProgress(cursor.isNull(offset + 37) ? null : cursor.getInt(offset + 37));
        entity.setMemoryProgressNew(cursor.isNull(offset + 38) ? null : cursor.getLong(offset + 38));
        entity.setResourcePosition(cursor.isNull(offset + 39) ? null : cursor.getInt(offset + 39));
        entity.setMemoryIndex(cursor.isNull(offset + 40) ? null : cursor.getInt(offset + 40));
        entity.setRecommendRemark(cursor.isNull(offset + 41) ? null : cursor.getString(offset + 41));
        entity.setSourceType(cursor.isNull(offset + 42) ? null : cursor.getString(offset + 42));
        entity.setRecommendName(cursor.isNull(offset + 43) ? null : cursor.getString(offset + 43));
        entity.setAvatar(cursor.isNull(offset + 44) ? null : cursor.getString(offset + 44));
        entity.setNick(cursor.isNull(offset + 45) ? null : cursor.getString(offset + 45));
    }

    /**
     * Reports whether the entity has a key yet, which decides whether saving it inserts a new row
     * or updates an existing one. Unlike getKey it reads entity directly, so the entity must not
     * be null.
     */
    @Override
    public boolean hasKey(VideoInfo entity) {
        return entity.get_id() != null;
    }

    /**
     * Returning true allows greenDAO to run update and refresh on this entity type, which in turn
     * uses the bindValues methods and the in-place readEntity above.
     */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
