package app.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import cc.fenvatec.dao.RoomInfoDao;
import cc.fenvatec.dao.SearchTagDao;
import cc.fenvatec.dao.VideoInfoDao;

import l.d.b.g.f;

import org.greenrobot.greendao.identityscope.IdentityScopeType;

public class DaoMaster extends l.d.b.b_2 {

    public static abstract class AppOpenHelper extends l.d.b.g.b_2 {
        public AppOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory, 8);
        }

        @Override
        public void a(l.d.b.g.a db) {
            createAllTables(db, false);
        }
    }

    public static class DevOpenHelper extends AppOpenHelper {
        public DevOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory);
        }

        @Override
        public void c(l.d.b.g.a db, int oldVersion, int newVersion) {
            String message = "Upgrading schema from version " + oldVersion + "" + newVersion + " by dropping all tables";
            dropAllTables(db, true);
            a(db);
        }
    }

    public DaoMaster(l.d.b.g.a db) {
        super(db, 8);
        a(SearchTagDao.class);
        a(RoomInfoDao.class);
        a(VideoInfoDao.class);
    }

    public DaoMaster(SQLiteDatabase db) {
        this(new f(db));
    }

    public static void dropAllTables(l.d.b.g.a db, boolean ifExists) {
        SearchTagDao.dropTable(db, ifExists);
        RoomInfoDao.dropTable(db, ifExists);
        VideoInfoDao.dropTable(db, ifExists);
    }

    public static void createAllTables(l.d.b.g.a db, boolean ifNotExists) {
        SearchTagDao.createTable(db, ifNotExists);
        RoomInfoDao.createTable(db, ifNotExists);
        VideoInfoDao.createTable(db, ifNotExists);
    }

    public DaoSession newSession() {
        return new DaoSession(this.a, IdentityScopeType.Session, this.b);
    }

}
