/*
 * Declares the operations on event_info rows: insert one and return its row id, insert many,
 * update or delete by id, delete all, and read all rows.
 */
package com.ralrotix.database;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.Query;
import androidx.room.Update;

import java.util.List;

@Dao
public interface EventInfoDao {
    @Delete
    void delete(EventInfo eventInfo);

    @Query("DELETE FROM event_info")
    void deleteAll();

    @Query("SELECT * FROM event_info")
    List<EventInfo> getAll();

    @Insert
    long insertAndReturnId(EventInfo eventInfo);

    @Insert
    void insertAll(EventInfo... eventInfoArr);

    @Update
    void update(EventInfo eventInfo);
}
