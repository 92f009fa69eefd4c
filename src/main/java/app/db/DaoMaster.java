/*
 * A greenDAO master for schema version 8 that registers the search-tag, room and video DAO classes
 * and creates sessions from their configs. createAllTables and dropAllTables go through the same
 * three DAOs, and the open helpers call them when the database is created or upgraded.
 * DevOpenHelper handles any version change by dropping every table and creating them again, so
 * stored rows do not survive an upgrade.
 */
package app.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import cc.fenvatec.dao.RoomInfoDao;
import cc.fenvatec.dao.SearchTagDao;
import cc.fenvatec.dao.VideoInfoDao;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.database.StandardDatabase;

import org.greenrobot.greendao.identityscope.IdentityScopeType;

public class DaoMaster extends AbstractDaoMaster {

    public static abstract class AppOpenHelper extends DatabaseOpenHelper {
        public AppOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            // This version must match the one at 269; when it is higher than the stored one,
            // SQLiteOpenHelper calls onUpgrade.
            super(context, name, factory, 8);
        }

        @Override
        public void onCreate(Database db) {
            // false means plain CREATE TABLE, which is enough because onCreate runs only for a new
            // database file.
            createAllTables(db, false);
        }
    }

    public static class DevOpenHelper extends AppOpenHelper {
        public DevOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory);
        }

        @Override
        public void onUpgrade(Database db, int oldVersion, int newVersion) {
            // true makes the drops use IF EXISTS, so a table that is missing does not stop the
            // rebuild.
            dropAllTables(db, true);
            onCreate(db);
        }
    }

    public DaoMaster(Database db) {
        super(db, 8);
        // Registering builds the DaoConfig entries that DaoSession clones; a DAO that is not
        // listed here has no config for a session to use.
        registerDaoClass(SearchTagDao.class);
        registerDaoClass(RoomInfoDao.class);
        registerDaoClass(VideoInfoDao.class);
    }

    public DaoMaster(SQLiteDatabase db) {
        this(new StandardDatabase(db));
    }

    public static void dropAllTables(Database db, boolean ifExists) {
        SearchTagDao.dropTable(db, ifExists);
        RoomInfoDao.dropTable(db, ifExists);
        VideoInfoDao.dropTable(db, ifExists);
    }

    public static void createAllTables(Database db, boolean ifNotExists) {
        SearchTagDao.createTable(db, ifNotExists);
        RoomInfoDao.createTable(db, ifNotExists);
        VideoInfoDao.createTable(db, ifNotExists);
    }

    public DaoSession newSession() {
        // The Session identity scope caches entities per session, so loading the same key twice
        // gives back the same object.
        return new DaoSession(this.db, IdentityScopeType.Session, this.daoConfigMap);
    }

    public DaoSession newSession(IdentityScopeType type) {
        return new DaoSession(this.db, type, this.daoConfigMap);
    }

}
