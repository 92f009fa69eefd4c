/*
 * Maps RoomInfo objects to and from rows of the ROOM_INFO SQLite table through greenDAO's
 * AbstractDao, keyed by a Long in the _id column. createTable and dropTable manage the schema. The
 * two bindValues methods copy an entity's fields into a prepared statement, and the two readEntity
 * methods build or refill an entity from a cursor row. All of them rely on one fixed column order,
 * from _id at position 0 to LINK_URL at position 10, so a column added or moved must change in
 * every method together. After an insert, the new row id is written back onto the entity through
 * updateKeyAfterInsert.
 */
package cc.fenvatec.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import cc.fenvatec.bean.response.RoomInfo;

import app.db.DaoSession;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;

/** 
 * DAO for table "ROOM_INFO".
*/
public class RoomInfoDao extends AbstractDao<RoomInfo, Long> {

    /**
     * Must match the quoted table name used in the createTable and dropTable SQL below.
     */
    public static final String TABLENAME = "ROOM_INFO";

    /**
     * Properties of entity RoomInfo.
    */
    public static class Properties {
        /**
         * The first argument is the column position. It must equal the column's order in
         * createTable and the cursor offset read in readEntity. The bind index is this position plus
         * one, so Type at 1 binds at index 2.
         */
        public final static Property _id = new Property(0, Long.class, "_id", true, "_id");
        public final static Property Type = new Property(1, Integer.class, "type", false, "TYPE");
        public final static Property RoomName = new Property(2, String.class, "roomName", false, "ROOM_NAME");
        public final static Property RoomSrc = new Property(3, String.class, "roomSrc", false, "ROOM_SRC");
        public final static Property Rid = new Property(4, String.class, "rid", false, "RID");
        public final static Property Avatar = new Property(5, String.class, "avatar", false, "AVATAR");
        public final static Property Hn = new Property(6, String.class, "hn", false, "HN");
        public final static Property Nickname = new Property(7, String.class, "nickname", false, "NICKNAME");
        public final static Property SourceId = new Property(8, Integer.class, "sourceId", false, "SOURCE_ID");
        public final static Property UserId = new Property(9, Long.class, "userId", false, "USER_ID");
        public final static Property LinkUrl = new Property(10, String.class, "linkUrl", false, "LINK_URL");
    }


    /**
     * Holds no state of its own; the table metadata and database come from config and are kept by
     * AbstractDao.
     */
    public RoomInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // The trailing space keeps the keyword apart from the quoted table name; with ifNotExists
        // true, a second call on an existing table does nothing instead of failing with an SQL
        // error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Every column except _id accepts NULL, which matches the null skipping in bindValues and
        // the isNull checks in readEntity; AUTOINCREMENT lets SQLite choose the key when _id is
        // left NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"ROOM_INFO\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: _id
                "\"TYPE\" INTEGER," + // 1: type
                "\"ROOM_NAME\" TEXT," + // 2: roomName
                "\"ROOM_SRC\" TEXT," + // 3: roomSrc
                "\"RID\" TEXT," + // 4: rid
                "\"AVATAR\" TEXT," + // 5: avatar
                "\"HN\" TEXT," + // 6: hn
                "\"NICKNAME\" TEXT," + // 7: nickname
                "\"SOURCE_ID\" INTEGER," + // 8: sourceId
                "\"USER_ID\" INTEGER," + // 9: userId
                "\"LINK_URL\" TEXT);"); // 10: linkUrl
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a table that does not exist raises an SQL error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"ROOM_INFO\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    public final void bindValues(SQLiteStatement stmt, RoomInfo entity) {
        // Null fields are skipped rather than bound as NULL, so a reused statement would otherwise
        // keep the previous entity's value in that slot; clearing first makes every skipped
        // parameter NULL.
        stmt.clearBindings();
 
        // A null _id leaves parameter 1 NULL, so on insert SQLite assigns the next key.
        Long _id = entity.get_id();
        if (_id != null) {
            stmt.bindLong(1, _id);
        }
 
        Integer type = entity.getType();
        if (type != null) {
            // The Integer is widened to long for bindLong, which serves both INTEGER columns; a
            // type of 1 binds as 1L at index 2.
            stmt.bindLong(2, type);
        }
 
        String roomName = entity.getRoomName();
        if (roomName != null) {
            stmt.bindString(3, roomName);
        }
 
        String roomSrc = entity.getRoomSrc();
        if (roomSrc != null) {
            stmt.bindString(4, roomSrc);
        }
 
        String rid = entity.getRid();
        if (rid != null) {
            stmt.bindString(5, rid);
        }
 
        String avatar = entity.getAvatar();
        if (avatar != null) {
            stmt.bindString(6, avatar);
        }
 
        String hn = entity.getHn();
        if (hn != null) {
            stmt.bindString(7, hn);
        }
 
        String nickname = entity.getNickname();
        if (nickname != null) {
            stmt.bindString(8, nickname);
        }
 
        Integer sourceId = entity.getSourceId();
        if (sourceId != null) {
            // sourceId is an Integer but shares bindLong with userId, which is a Long; both
            // columns are INTEGER.
            stmt.bindLong(9, sourceId);
        }
 
        Long userId = entity.getUserId();
        if (userId != null) {
            stmt.bindLong(10, userId);
        }
 
        String linkUrl = entity.getLinkUrl();
        if (linkUrl != null) {
            stmt.bindString(11, linkUrl);
        }
    }

    /** @inheritdoc */
    @Override
    public final void bindValues(DatabaseStatement stmt, RoomInfo entity) {
        // Same indices and null skipping as the SQLiteStatement bindValues, but on the other
        // statement type; the two binders must stay in step.
        stmt.clearBindings();
 
        Long _id = entity.get_id();
        if (_id != null) {
            stmt.bindLong(1, _id);
        }
 
        Integer type = entity.getType();
        if (type != null) {
            stmt.bindLong(2, type);
        }
 
        String roomName = entity.getRoomName();
        if (roomName != null) {
            stmt.bindString(3, roomName);
        }
 
        String roomSrc = entity.getRoomSrc();
        if (roomSrc != null) {
            stmt.bindString(4, roomSrc);
        }
 
        String rid = entity.getRid();
        if (rid != null) {
            stmt.bindString(5, rid);
        }
 
        String avatar = entity.getAvatar();
        if (avatar != null) {
            stmt.bindString(6, avatar);
        }
 
        String hn = entity.getHn();
        if (hn != null) {
            stmt.bindString(7, hn);
        }
 
        String nickname = entity.getNickname();
        if (nickname != null) {
            stmt.bindString(8, nickname);
        }
 
        Integer sourceId = entity.getSourceId();
        if (sourceId != null) {
            stmt.bindLong(9, sourceId);
        }
 
        Long userId = entity.getUserId();
        if (userId != null) {
            stmt.bindLong(10, userId);
        }
 
        String linkUrl = entity.getLinkUrl();
        if (linkUrl != null) {
            stmt.bindString(11, linkUrl);
        }
    }

    /** @inheritdoc */
    @Override
    public Long getKey(RoomInfo entity) {
        // A null entity gives a null key instead of throwing.
        if(entity != null) {
            return entity.get_id();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    public RoomInfo readEntity(Cursor cursor, int offset) {
        // offset is the cursor column where this entity's fields begin, so the same code reads a
        // plain row (offset 0) or a slice of a wider joined row. Each column is checked with
        // isNull first because getLong and getInt do not return null for a NULL column, and a
        // missing value would otherwise arrive as a number.
        RoomInfo entity = new RoomInfo( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // _id
            cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1), // type
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // roomName
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // roomSrc
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // rid
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // avatar
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // hn
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // nickname
            cursor.isNull(offset + 8) ? null : cursor.getInt(offset + 8), // sourceId
            cursor.isNull(offset + 9) ? null : cursor.getLong(offset + 9), // userId
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10) // linkUrl
        );
        return entity;
    }
    
    /** @inheritdoc */
    @Override
    public final Long updateKeyAfterInsert(RoomInfo entity, long rowId) {
        // rowId is the id SQLite returned for the insert; storing it makes hasKey true so later
        // updates and deletes can find the row by key.
        entity.set_id(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the key column at offset + 0, without building the rest of the entity.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, RoomInfo entity, int offset) {
        // Refills an existing instance in place, column by column in the same order as the
        // constructor-based readEntity.
        entity.set_id(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setType(cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1));
        entity.setRoomName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setRoomSrc(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setRid(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setAvatar(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setHn(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setNickname(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setSourceId(cursor.isNull(offset + 8) ? null : cursor.getInt(offset + 8));
        entity.setUserId(cursor.isNull(offset + 9) ? null : cursor.getLong(offset + 9));
        entity.setLinkUrl(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
    }

    @Override
    public boolean hasKey(RoomInfo entity) {
        // A null _id marks an entity not yet inserted; unlike getKey, a null entity here throws.
        return entity.get_id() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true lets the base class run UPDATE statements for these entities by their
        // key.
        return true;
    }

}
