/*
 * Implements the Room database over a single `task` table. createOpenHelper builds a
 * RoomOpenHelper delegate that creates, drops, opens and validates the schema, and passes it as
 * the callback to the configured SQLite open-helper factory. When the database opens, the delegate
 * stores the handle and starts the invalidation tracker on `task`. taskDao lazily creates one
 * shared DAO, and clearAllTables empties the table and then compacts the file.
 */
package com.garrilix.mvvm.room.database;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import unnamed.TaskDao;
import unnamed.TaskDaoImpl;

public final class TaskDatabase_Impl extends TaskDatabase {

    /**
     * Volatile so the unlocked read in taskDao sees a fully built DAO once another thread has
     * published it.
     */
    private volatile TaskDao _taskDao;

    @Override
    protected InvalidationTracker createInvalidationTracker() {

        // Both maps are empty: the schema has no FTS shadow tables and no views, so the tracker
        // watches only `task`.
        HashMap<String, String> shadowTablesMap = new HashMap<>(0);
        HashMap<String, Set<String>> viewTables = new HashMap<>(0);

        return new InvalidationTracker(this, shadowTablesMap, viewTables, "task");
    }

    @Override
    public void clearAllTables() {

        // Room rejects this call on the main thread unless main-thread queries were allowed in the
        // builder.
        super.assertNotMainThread();

        SupportSQLiteDatabase database = super.getOpenHelper()
                .getWritableDatabase();

        try {
            super.beginTransaction();

            // DELETE leaves the AUTOINCREMENT counter in sqlite_sequence as it is, so rows
            // inserted later keep numbering after the highest id ever used.
            database.execSQL("DELETE FROM `task`");

            super.setTransactionSuccessful();
        } finally {
            // The finally block runs even if the delete throws; the transaction is closed before
            // the checkpoint and VACUUM because neither should run while this transaction is open.
            super.endTransaction();
            // A FULL checkpoint copies the write-ahead log back into the main database file, so
            // VACUUM then works on the complete data.
            database.query("PRAGMA wal_checkpoint(FULL)").close();
            // SQLite refuses VACUUM inside a transaction; if a caller's outer transaction is still
            // open, compaction is skipped instead of failing.
            if (!database.inTransaction()) {
                database.execSQL("VACUUM");
            }
        }
    }

    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration databaseConfiguration) {

        // Schema version 1. The hash written into room_master_table at creation must equal the
        // identity hash passed with this delegate, or Room treats the file as having a different
        // schema when it opens it.
        RoomOpenHelper roomOpenHelper = new RoomOpenHelper(databaseConfiguration, new RoomOpenHelper.Delegate(1) {

            @Override
            public void createAllTables(SupportSQLiteDatabase supportSQLiteDatabase) {
                // The NOT NULL flags and the single primary key here must match the columns listed
                // in onValidateSchema, or validation fails on the next open.
                supportSQLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS `task` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `time` INTEGER NOT NULL, `iconPos` INTEGER NOT NULL, `title` TEXT NOT NULL, `keepDay` INTEGER NOT NULL, `dayCheck` TEXT NOT NULL, `list` TEXT NOT NULL)");
                supportSQLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                supportSQLiteDatabase.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '45716064cda963b3e78905b6fe227975')");
            }

            @Override
            public void dropAllTables(SupportSQLiteDatabase supportSQLiteDatabase) {
                supportSQLiteDatabase.execSQL("DROP TABLE IF EXISTS `task`");
                // The callback list can be null when no callbacks were registered, so it is
                // checked before each loop.
                if (TaskDatabase_Impl.this.mCallbacks != null) {
                    int size = TaskDatabase_Impl.this.mCallbacks.size();
                    for (int i = 0; i < size; i++) {
                        TaskDatabase_Impl.this.mCallbacks.get(i).onDestructiveMigration(supportSQLiteDatabase);
                    }
                }
            }

            @Override
            protected void onCreate(SupportSQLiteDatabase supportSQLiteDatabase) {
                if (TaskDatabase_Impl.this.mCallbacks != null) {
                    int size = TaskDatabase_Impl.this.mCallbacks.size();
                    for (int i = 0; i < size; i++) {
                        TaskDatabase_Impl.this.mCallbacks.get(i).onCreate(supportSQLiteDatabase);
                    }
                }
            }

            @Override
            public void onOpen(SupportSQLiteDatabase supportSQLiteDatabase) {
                // The handle is stored before the tracker starts and before any callbacks run, so
                // both can already use the open database.
                TaskDatabase_Impl.this.mDatabase = supportSQLiteDatabase;
                TaskDatabase_Impl.this.internalInitInvalidationTracker(supportSQLiteDatabase);
                if (TaskDatabase_Impl.this.mCallbacks != null) {
                    int size = TaskDatabase_Impl.this.mCallbacks.size();
                    for (int i = 0; i < size; i++) {
                        TaskDatabase_Impl.this.mCallbacks.get(i).onOpen(supportSQLiteDatabase);
                    }
                }
            }

            @Override
            public void onPreMigrate(SupportSQLiteDatabase supportSQLiteDatabase) {
                // Removes Room's FTS content-sync triggers before migrations run, so that altering
                // tables does not trip over them.
                DBUtil.dropFtsSyncTriggers(supportSQLiteDatabase);
            }

            @Override
            public void onPostMigrate(SupportSQLiteDatabase supportSQLiteDatabase) {
            }

            @Override
            protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase supportSQLiteDatabase) {
                // In each Column the fourth argument is the column's place in the primary key: id
                // is 1, the first and only key column, and every other column is 0.
                HashMap<String, TableInfo.Column> hashMap = new HashMap<>(7);

                hashMap.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                hashMap.put("time", new TableInfo.Column("time", "INTEGER", true, 0, null, 1));
                hashMap.put("iconPos", new TableInfo.Column("iconPos", "INTEGER", true, 0, null, 1));
                hashMap.put("title", new TableInfo.Column("title", "TEXT", true, 0, null, 1));
                hashMap.put("keepDay", new TableInfo.Column("keepDay", "INTEGER", true, 0, null, 1));
                hashMap.put("dayCheck", new TableInfo.Column("dayCheck", "TEXT", true, 0, null, 1));
                hashMap.put("list", new TableInfo.Column("list", "TEXT", true, 0, null, 1));
                HashSet<TableInfo.ForeignKey> foreignKeys = new HashSet<>(0);
                HashSet<TableInfo.Index> indices = new HashSet<>(0);
                TableInfo tableInfo = new TableInfo("task", hashMap, foreignKeys, indices);
                // Reads the real schema of `task` from the open file, so a failed comparison can
                // show both the expected and the found tables.
                TableInfo tableInfoRead = TableInfo.read(supportSQLiteDatabase, "task");
                // A mismatch returns false with both table descriptions, and Room then fails to
                // open the database instead of running against a different schema.
                if (tableInfo.equals(tableInfoRead)) {
                    return new RoomOpenHelper.ValidationResult(true, null);
                }
                return new RoomOpenHelper.ValidationResult(false, "task(com.garrilix.mvvm.room.entity.TaskEntity).\n Expected:\n" + tableInfo + "\n Found:\n" + tableInfoRead);
            }
        }, "45716064cda963b3e78905b6fe227975", "21a73be781da00b2d7c63110ac0b336c");

        SupportSQLiteOpenHelper.Configuration.Builder builder = SupportSQLiteOpenHelper.Configuration.builder(
                databaseConfiguration.context);
        // The file name is copied from the Room configuration; a null name gives an in-memory
        // database.
        SupportSQLiteOpenHelper.Configuration configuration = builder.name(databaseConfiguration.name)
                .callback(roomOpenHelper).build();

        return databaseConfiguration.sqliteOpenHelperFactory.create(configuration);
    }

    @Override
    protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {

        // Maps each DAO class to the type converters it needs, so Room can check that every one of
        // them was supplied to the builder.
        HashMap map = new HashMap();
        map.put(TaskDao.class, TaskDaoImpl.getRequiredConverters());
        return map;
    }

    @Override
    public TaskDao taskDao() {
        // Fast path without the lock; once the DAO exists, every later call returns the same
        // instance.
        if (_taskDao != null) {
            return _taskDao;
        }
        // Checked again under the lock so that two threads racing past the first check still
        // create only one TaskDaoImpl.
        synchronized (this) {
            if (_taskDao == null) {
                _taskDao = new TaskDaoImpl(this);
            }
            return _taskDao;
        }
    }
}
