/*
 * Declares the Room database over TaskEntity rows, reached through taskDao. Because exportSchema
 * is false, no schema file is written; changing the entity needs a higher version and a migration.
 */
package com.garrilix.mvvm.room.database;

import androidx.room.Database;
import androidx.room.RoomDatabase;

import com.garrilix.mvvm.room.entity.TaskEntity;

import unnamed.TaskDao;

/** The local task store: table `task`, schema version 1. Room builds it as TaskDatabase_Impl. */
@Database(entities = {TaskEntity.class}, version = 1, exportSchema = false)
public abstract class TaskDatabase extends RoomDatabase {

    public abstract TaskDao taskDao();
}
