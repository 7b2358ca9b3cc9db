/*
 * Concrete Room database behind UserDataBase, built by Room.databaseBuilder. It lazily creates one
 * DAO per accessor, each bound to this database so they share its connection and transactions.
 * Room calls createOpenHelper and createInvalidationTracker while initializing. The open helper's
 * delegate creates the coursedown and coursewaredown tables and records the schema hash on first
 * creation. After migrations it checks that both tables match the expected columns exactly. On
 * every open it hands the connection to the invalidation tracker and then to any registered
 * callbacks.
 */
package com.cyvanix.sinograin.room.database;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.cyvanix.sinograin.coursedown.dao.CourseDownDao;
import com.cyvanix.sinograin.coursedown.dao.CourseDownDaoImpl;
import com.cyvanix.sinograin.coursedown.dao.CourseLessonDao;
import com.cyvanix.sinograin.coursedown.dao.CourseWareDownDaoImpl;

import java.util.HashMap;
import java.util.HashSet;

public final class UserDataBase_Impl extends UserDataBase {
    /**
     * volatile so that a thread taking the unlocked fast path sees a fully constructed DAO.
     */
    private volatile CourseDownDao courseDownDao;
    private volatile CourseLessonDao courseWareDownDao;

    @Override
    public CourseDownDao courseDownDao() {
        // Double-checked locking: the unlocked read serves the common case, and the recheck inside
        // the lock makes two threads racing on the first call share one instance.
        if (this.courseDownDao != null) {
            return this.courseDownDao;
        } else {
            synchronized(this) {
                if (this.courseDownDao == null) {
                    this.courseDownDao = new CourseDownDaoImpl(this);
                }

                return this.courseDownDao;
            }
        }
    }

    /**
     * Same lazy scheme as courseDownDao, but backed by CourseWareDownDaoImpl.
     */
    @Override
    public  CourseLessonDao courseWareDownDao() {
        if (this.courseWareDownDao != null) {
            return this.courseWareDownDao;
        } else {
            synchronized(this) {
                if (this.courseWareDownDao == null) {
                    this.courseWareDownDao = new CourseWareDownDaoImpl(this);
                }

                return this.courseWareDownDao;
            }
        }
    }

    @Override
    public void clearAllTables() {
        // Room skips this check when the builder enabled allowMainThreadQueries, as UserDataBase
        // does.
        super.assertNotMainThread();
        SupportSQLiteDatabase db = super.getOpenHelper().getWritableDatabase();
        // Both deletes run in one transaction, so a failure leaves both tables untouched.
        // endTransaction in finally rolls back unless setTransactionSuccessful was reached. DELETE
        // on AUTOINCREMENT tables does not reset sqlite_sequence, so new ids keep climbing.
        try {
            super.beginTransaction();
            db.execSQL("DELETE FROM `coursedown`");
            db.execSQL("DELETE FROM `coursewaredown`");
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
        }
    }

    @Override
    protected InvalidationTracker createInvalidationTracker() {
        // The tracker watches only the tables named here; a new table must be added here and in
        // createAllTables or its observers are never notified.
        return new InvalidationTracker(this, new String[]{"coursedown", "coursewaredown"});
    }

    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
        // 1 is the schema version. RoomOpenHelper compares it with the file's stored version to
        // choose between creating tables, running migrations, or opening as-is.
        RoomOpenHelper _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(1) {
            @Override
            public void createAllTables(SupportSQLiteDatabase db) {
                // Columns marked NOT NULL here must line up with the notNull=true entries in
                // validateMigration, and the TEXT columns stay nullable, or validation will throw.
                db.execSQL("CREATE TABLE IF NOT EXISTS `coursedown` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `cid` INTEGER NOT NULL, `username` TEXT, `cname` TEXT, `image` TEXT, `lessoncnt` INTEGER NOT NULL, `createTime` INTEGER NOT NULL)");
                db.execSQL("CREATE TABLE IF NOT EXISTS `coursewaredown` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `cid` INTEGER NOT NULL, `kjId` INTEGER NOT NULL, `username` TEXT, `localPath` TEXT, `vid` TEXT, `fileName` TEXT, `url` TEXT, `downloadStatus` INTEGER NOT NULL, `lastStateTime` INTEGER NOT NULL, `rate` INTEGER NOT NULL, `totalFileSize` INTEGER NOT NULL, `tmpFileSize` INTEGER NOT NULL, `downloadId` INTEGER NOT NULL, `type` INTEGER NOT NULL, `isFinish` INTEGER NOT NULL, `downloadUrl` TEXT)");
                db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // The fixed row id 42 stores the same hash string passed to RoomOpenHelper below.
                // On later opens the helper compares the stored value with the expected one to
                // detect a schema change without a version bump.
                db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"412ccae7c8834fefafa5e24bdc3f5b53\")");
            }

            @Override
            public void dropAllTables(SupportSQLiteDatabase db) {
                // Only the two entity tables are dropped. room_master_table is kept and rewritten
                // by the INSERT OR REPLACE when createAllTables runs again.
                db.execSQL("DROP TABLE IF EXISTS `coursedown`");
                db.execSQL("DROP TABLE IF EXISTS `coursewaredown`");
            }

            @Override
            protected void onCreate(SupportSQLiteDatabase db) {
                // mCallbacks is null when no callback was added to the builder, so the null check
                // guards the loop.
                if (UserDataBase_Impl.this.mCallbacks != null) {
                    int size = UserDataBase_Impl.this.mCallbacks.size();

                    for(int i = 0; i < size; ++i) {
                        ((RoomDatabase.Callback)UserDataBase_Impl.this.mCallbacks.get(i)).onCreate(db);
                    }
                }

            }

            @Override
            public void onOpen(SupportSQLiteDatabase db) {
                // The connection is stored and the tracker set up before user callbacks run, so a
                // callback that queries or writes already sees a working database with change
                // tracking in place.
                UserDataBase_Impl.this.mDatabase = db;
                UserDataBase_Impl.this.internalInitInvalidationTracker(db);
                if (UserDataBase_Impl.this.mCallbacks != null) {
                    int size = UserDataBase_Impl.this.mCallbacks.size();

                    for(int i = 0; i < size; ++i) {
                        ((RoomDatabase.Callback)UserDataBase_Impl.this.mCallbacks.get(i)).onOpen(db);
                    }
                }

            }

            @Override
            protected void validateMigration(SupportSQLiteDatabase db) {
                // Capacity 7 matches the column count. Each Column is built from name, declared
                // type, notNull, and primary-key position: 1 for id, the only key column, and 0
                // for every other column.
                HashMap<String, TableInfo.Column> _columnsCoursedown = new HashMap(7);
                _columnsCoursedown.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
                _columnsCoursedown.put("cid", new TableInfo.Column("cid", "INTEGER", true, 0));
                _columnsCoursedown.put("username", new TableInfo.Column("username", "TEXT", false, 0));
                _columnsCoursedown.put("cname", new TableInfo.Column("cname", "TEXT", false, 0));
                _columnsCoursedown.put("image", new TableInfo.Column("image", "TEXT", false, 0));
                _columnsCoursedown.put("lessoncnt", new TableInfo.Column("lessoncnt", "INTEGER", true, 0));
                _columnsCoursedown.put("createTime", new TableInfo.Column("createTime", "INTEGER", true, 0));
                HashSet<TableInfo.ForeignKey> _foreignKeysCoursedown = new HashSet(0);
                HashSet<TableInfo.Index> _indicesCoursedown = new HashSet(0);
                TableInfo _infoCoursedown = new TableInfo("coursedown", _columnsCoursedown, _foreignKeysCoursedown, _indicesCoursedown);
                // TableInfo.read inspects the live table. equals compares columns, foreign keys
                // and indices, so a missing table, an extra column or a changed nullability all
                // lead to the IllegalStateException.
                TableInfo _existingCoursedown = TableInfo.read(db, "coursedown");
                if (!_infoCoursedown.equals(_existingCoursedown)) {
                    throw new IllegalStateException("Migration didn't properly handle coursedown(com.cyvanix.sinograin.room.entity.CourseDown).\n Expected:\n" + _infoCoursedown + "\n Found:\n" + _existingCoursedown);
                } else {
                    // coursewaredown is checked only after coursedown passes, so a failure reports
                    // the first mismatching table. It expects 17 columns.
                    HashMap<String, TableInfo.Column> _columnsCoursewaredown = new HashMap(17);
                    _columnsCoursewaredown.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
                    _columnsCoursewaredown.put("cid", new TableInfo.Column("cid", "INTEGER", true, 0));
                    _columnsCoursewaredown.put("kjId", new TableInfo.Column("kjId", "INTEGER", true, 0));
                    _columnsCoursewaredown.put("username", new TableInfo.Column("username", "TEXT", false, 0));
                    _columnsCoursewaredown.put("localPath", new TableInfo.Column("localPath", "TEXT", false, 0));
                    _columnsCoursewaredown.put("vid", new TableInfo.Column("vid", "TEXT", false, 0));
                    _columnsCoursewaredown.put("fileName", new TableInfo.Column("fileName", "TEXT", false, 0));
                    _columnsCoursewaredown.put("url", new TableInfo.Column("url", "TEXT", false, 0));
                    _columnsCoursewaredown.put("downloadStatus", new TableInfo.Column("downloadStatus", "INTEGER", true, 0));
                    _columnsCoursewaredown.put("lastStateTime", new TableInfo.Column("lastStateTime", "INTEGER", true, 0));
                    _columnsCoursewaredown.put("rate", new TableInfo.Column("rate", "INTEGER", true, 0));
                    _columnsCoursewaredown.put("totalFileSize", new TableInfo.Column("totalFileSize", "INTEGER", true, 0));
                    _columnsCoursewaredown.put("tmpFileSize", new TableInfo.Column("tmpFileSize", "INTEGER", true, 0));
                    _columnsCoursewaredown.put("downloadId", new TableInfo.Column("downloadId", "INTEGER", true, 0));
                    _columnsCoursewaredown.put("type", new TableInfo.Column("type", "INTEGER", true, 0));
                    _columnsCoursewaredown.put("isFinish", new TableInfo.Column("isFinish", "INTEGER", true, 0));
                    _columnsCoursewaredown.put("downloadUrl", new TableInfo.Column("downloadUrl", "TEXT", false, 0));
                    HashSet<TableInfo.ForeignKey> _foreignKeysCoursewaredown = new HashSet(0);
                    HashSet<TableInfo.Index> _indicesCoursewaredown = new HashSet(0);
                    TableInfo _infoCoursewaredown = new TableInfo("coursewaredown", _columnsCoursewaredown, _foreignKeysCoursewaredown, _indicesCoursewaredown);
                    TableInfo _existingCoursewaredown = TableInfo.read(db, "coursewaredown");
                    if (!_infoCoursewaredown.equals(_existingCoursewaredown)) {
                        throw new IllegalStateException("Migration didn't properly handle coursewaredown(com.cyvanix.sinograin.room.entity.CourseWareDown).\n Expected:\n" + _infoCoursewaredown + "\n Found:\n" + _existingCoursewaredown);
                    }
                }
            }
        }, "412ccae7c8834fefafa5e24bdc3f5b53", "969b82ee3c919b447571ea39738c4364");
        // The name is config.name, the per-user file name chosen in UserDataBase.getInstance, for
        // example "User_abc.db".
        SupportSQLiteOpenHelper.Configuration.Builder builder = SupportSQLiteOpenHelper.Configuration.builder(config.context);
        builder.name(config.name);
        builder.callback(_openCallback);
        SupportSQLiteOpenHelper.Configuration _sqliteConfig = builder.build();
        // The factory comes from the Room builder configuration; UserDataBase sets none, so Room's
        // default framework-backed factory is used.
        return config.sqliteOpenHelperFactory.create(_sqliteConfig);
    }

}
