package com.garrilix.mvvm.room.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

/** A row of table `task`; its columns are those that TaskDatabase_Impl creates and validates. */
@Entity(tableName = "task")
data class TaskEntity(
    @PrimaryKey(autoGenerate = true) var id: Long = 0,
    var time: Long = 0,
    var iconPos: Int = 0,
    var title: String = "",
    var keepDay: Int = 0,
    var dayCheck: String = "",
    var list: String = "",
)
