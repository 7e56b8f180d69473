/*
 * Loads the message centre's list off the main thread and publishes it as LiveData for the page to
 * observe. loadMessages reads the signed-in user's id, queries the database on a background
 * thread, wraps each row as a list item that carries the shared listener, and posts the result.
 * The single-thread executor keeps loads in call order and is shut down when the view model is
 * cleared.
 */
package com.ralrotix.push.main;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.ralrotix.base.base.adapter.MultiTypeAsyncAdapter;
import com.ralrotix.base.provider.IAccountService;
import com.ralrotix.base.utils.ARouterUtils;
import com.ralrotix.push.bean.MessageInfo;
import com.ralrotix.push.bean.MessageItem;
import com.ralrotix.push.data.OnMessageListener;
import com.ralrotix.push.database.MessageDatabase;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** The message centre's list: the user's stored messages (and those for all users), newest first. */
public class MessageCenterViewModel extends AndroidViewModel {
    /**
     * Read when each load runs, so it must be set before loadMessages for the items to receive it.
     */
    public OnMessageListener messageListener;
    /**
     * May be null; loads then fall back to the shared MessageDatabase instance.
     */
    private final MessageDatabase database;
    private final MutableLiveData<List<MultiTypeAsyncAdapter.IItem>> messageList = new MutableLiveData<>();
    private final ExecutorService executor = Executors.newSingleThreadExecutor();

    public MessageCenterViewModel(@NonNull Application application, MessageDatabase database) {
        super(application);
        this.database = database;
    }

    public LiveData<List<MultiTypeAsyncAdapter.IItem>> getMessageList() {
        return messageList;
    }

    public void loadMessages() {
        IAccountService account = ARouterUtils.newAccountService();
        // The user id is read on the calling thread, before the background work starts.
        final String userId = account == null ? null : account.getUserId();
        executor.execute(new Runnable() {
            @Override
            public void run() {
                MessageDatabase db = database != null ? database : MessageDatabase.getInstance(getApplication());
                List<MultiTypeAsyncAdapter.IItem> items = new ArrayList<>();
                // With no account service or no user id, MessageInfo.USERID_FOR_ALL is queried in
                // place of a user id.
                for (MessageInfo info : db.messageDao().queryByUserId(userId == null ? MessageInfo.USERID_FOR_ALL : userId)) {
                    items.add(MessageItem.infoConverItem(info, messageListener));
                }
                // postValue is used because this runs off the main thread; if several posts land
                // before the main thread runs, only the latest list is delivered.
                messageList.postValue(items);
            }
        });
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        // Stops accepting new loads; a query already running still finishes and may post after
        // clearing.
        executor.shutdown();
    }
}
