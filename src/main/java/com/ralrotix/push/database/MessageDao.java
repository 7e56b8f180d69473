/*
 * Room query interface for stored push messages; MessageDao_Impl carries out each method, and
 * MessageDatabase hands it out.
 */
package com.ralrotix.push.database;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.ralrotix.push.bean.MessageInfo;

import java.util.List;

@Dao
public interface MessageDao {
    /** -1 when the row was not inserted (a message with the same serverId is stored). */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    long insert(MessageInfo info);

    /**
     * Returns null when no row has that serverId.
     */
    @Query("SELECT * FROM message_info WHERE serverId = :serverId LIMIT 1")
    MessageInfo queryByServerId(String serverId);

    /**
     * A null userId matches only the 'all' rows, since userId = NULL is never true in SQL.
     */
    @Query("SELECT * FROM message_info WHERE userId = :userId OR userId = 'all' ORDER BY time DESC")
    List<MessageInfo> queryByUserId(String userId);

    @Query("DELETE FROM message_info WHERE id = :id")
    void deleteById(long id);
}
