/*
 * Keeps the RoomDatabase it is built with, and reports that no type converters must be supplied.
 */
package unnamed;

import androidx.room.RoomDatabase;

import java.util.Collections;
import java.util.List;

/** Room's implementation of {@link TaskDao}, over the database that creates it. */
public final class TaskDaoImpl implements TaskDao {

    private final RoomDatabase __db;

    public TaskDaoImpl(RoomDatabase __db) {
        this.__db = __db;
    }

    /** The DAO needs no provided type converters. */
    public static List<Class<?>> getRequiredConverters() {
        // Collections.emptyList is immutable; callers cannot add to it.
        return Collections.emptyList();
    }
}
