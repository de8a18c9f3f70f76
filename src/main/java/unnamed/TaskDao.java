package unnamed;

import androidx.room.Dao;

/** The data access object of table `task`. */
@Dao
public interface TaskDao {
}
