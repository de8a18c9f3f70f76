package com.garrilix.mvvm.room

import androidx.room.Room
import com.garrilix.mvvm.room.database.TaskDatabase
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class TaskDatabaseTest {

    private fun open(): TaskDatabase =
        Room.databaseBuilder(RuntimeEnvironment.getApplication(), TaskDatabase::class.java, "task.db").build()

    /**
     * generateSequence stops at the first null, which a false moveToNext produces, so the list
     * holds the column names in table order.
     */
    private fun taskColumns(db: TaskDatabase): List<String> =
        db.openHelper.writableDatabase.query("PRAGMA table_info(`task`)").use { c ->
            generateSequence { if (c.moveToNext()) c.getString(c.getColumnIndexOrThrow("name")) else null }.toList()
        }

    @Test
    fun createsTableTaskAndReopensWithTheSchemaChecked() {
        val first = open()
        val columns = listOf("id", "time", "iconPos", "title", "keepDay", "dayCheck", "list")
        assertEquals(columns, taskColumns(first))
        // The insert bypasses the DAO and leaves id to the table.
        first.openHelper.writableDatabase.execSQL(
            "INSERT INTO task (time, iconPos, title, keepDay, dayCheck, list) VALUES (?, ?, ?, ?, ?, ?)",
            arrayOf<Any>(1L, 2, "早起打卡", 7, "1,0,0", "[]"))
        first.close()

        val again = open()
        assertEquals(columns, taskColumns(again))
        again.openHelper.writableDatabase.query("SELECT title FROM task").use {
            it.moveToFirst()
            assertEquals("早起打卡", it.getString(0))
        }
        // Every call returns the same DAO instance.
        assertEquals(true, again.taskDao() === again.taskDao())
        again.close()
    }
}
