/*
 * Queues event records in memory and sends them in batches of up to 100 on a main-thread Handler
 * timer, falling back to the EventStore database when uploads keep failing or when
 * persistPendingEvents is called. addEvent enqueues and arms the 3000 ms timer; each tick runs
 * uploadPendingBatch, whose callbacks remove sent records on success, retry once on a first
 * failure, or move the queue into storage and stop the timer. uploadCachedOnStart sends what
 * EventStore holds and clears it on success. Every network call goes through doUpload, which
 * builds EventDataService from the shared Retrofit and delivers results on the main thread.
 */
package com.ralrotix.statistics;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.socks.a.a_2;
import com.ralrotix.base.net.transformer.ResponseTransformer;
import com.ralrotix.database.EventInfo;
import com.ralrotix.database.EventRecord;
import com.ralrotix.database.EventStore;
import com.ralrotix.net.EventDataService;
import com.ralrotix.net.EventTrackerListener;
import com.ralrotix.net.RetrofitProvider;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import retrofit2.Retrofit;

public class EventUploader {
    private Retrofit retrofit;
    /**
     * Static but created in the private constructor, so it exists once the singleton has been
     * built; the instance methods that touch it are synchronized.
     */
    private static LinkedList<EventRecord> pendingEvents;
    // 批量上传失败后的重试次数
    private static int retryCount = 0;
    // 是否有批量上传正在进行
    private boolean uploading = false;

    // 每3s触发一次批量上传
    private Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // 2020 is the only message code used; scheduleUpload and cancelUpload check for it and
            // remove it.
            if (msg.what == 2020) {
                uploadPendingBatch();
                // The timer is re-armed after every tick whether or not a batch went out, so the
                // cycle runs until cancelUpload removes the pending message.
                handler.sendEmptyMessageDelayed(2020, 3000);
                a_2.b("EventLog", "mHandler每个3s上传");
            }
        }
    };

    private EventUploader() {
        pendingEvents = new LinkedList<>();
        initRetrofit();
    }

    private void initRetrofit() {
        if (retrofit == null) {
            retrofit = RetrofitProvider.getInstance().getRetrofit();
        }
    }

    private static class InstanceHolder {
        /**
         * The holder class is initialized on the first getInstance call, and JVM class
         * initialization builds the instance exactly once.
         */
        private static EventUploader instance = new EventUploader();
    }

    public static EventUploader getInstance() {
        return InstanceHolder.instance;
    }

    public synchronized void scheduleUpload() {
        // Arming only when no tick is pending means repeated addEvent calls within 3000 ms do not
        // push the first tick back.
        if (!handler.hasMessages(2020)) {
            handler.sendEmptyMessageDelayed(2020, 3000);
        }
    }


    public synchronized void cancelUpload() {
        if (handler.hasMessages(2020)) {
            handler.removeMessages(2020);
        }
    }

    public synchronized void persistPendingEvents() {
        if (pendingEvents != null && pendingEvents.size() > 0) {
            // The inserts run on the pool thread after this method has returned.
            final List<EventRecord> saved = new ArrayList<>(pendingEvents);
            pendingEvents.clear();
            ExecutorService threadPool = Executors.newCachedThreadPool();
            threadPool.execute(new Runnable() {
                @Override
                public void run() {
                    for (int i = 0; i < saved.size(); i++) {
                        EventRecord eventRecord = saved.get(i);
                        EventInfo eventInfo = EventConverter.toEventInfo(eventRecord);
                        EventStore.getInstance().insert(eventInfo);
                    }
                }
            });
            a_2.b("EventLog", "存储数据！");
        }
    }

    public synchronized void addEvent(EventRecord eventRecord) {
        // Null records are ignored; each accepted record arms the timer if it is not already
        // running.
        if (eventRecord != null) {
            pendingEvents.add(eventRecord);
            scheduleUpload();
            a_2.b("EventLog", "add数据成功！");
        }
    }

    public synchronized void uploadPendingBatch() {
        // Skips the tick when the queue is empty or a batch is still in flight, so at most one
        // batch request from this queue is outstanding.
        if (!pendingEvents.isEmpty() && !uploading) {
            a_2.b("EventLog", "批量开始上传：");
            LinkedList<EventRecord> batch = new LinkedList<>();
            // Example: with 250 queued, the batch holds entries 0 to 99; each LinkedList.get walks
            // from the head.
            if (pendingEvents.size() > 100) {
                for (int i = 0; i < 100; i++) {
                    batch.add(pendingEvents.get(i));
                }
            } else {
                batch.addAll(pendingEvents);
            }
            // The flag is set before the request and cleared in both callbacks, which run on the
            // main thread because of observeOn in doUpload.
            uploading = true;
            EventUploader.getInstance().uploadEvents(batch, new EventTrackerListener() {
                @Override
                public void onTrackingStarted() {
                    a_2.b("EventLog", "批量上传成功：");
                    uploading = false;
                    // Only the sent records are removed, so records added during the upload stay
                    // queued. cancelUpload still stops the 3000 ms cycle; the remainder goes out
                    // after the next scheduleUpload.
                    pendingEvents.removeAll(batch);
                    retryCount = 0;
                    cancelUpload();
                }

                @Override
                public void onTrackingStopped() {
                    // The first failure retries at once with a freshly built batch. A later
                    // failure with retryCount above 0 empties the queue and stores its records in
                    // EventStore (on a pool thread: Room refuses the main thread), resets the
                    // counter and stops the timer.
                    uploading = false;
                    // The nested call builds and sends a new batch and returns at once because the
                    // request is asynchronous; retryCount then becomes 1, so the next failure
                    // takes the storage branch.
                    if (retryCount == 0) {
                        uploadPendingBatch();
                        retryCount++;
                    } else {
                        final List<EventRecord> failed = new ArrayList<>(pendingEvents);
                        pendingEvents.clear();
                        Executors.newSingleThreadExecutor().execute(new Runnable() {
                            @Override
                            public void run() {
                                for (int i = 0; i < failed.size(); i++) {
                                    EventInfo eventInfo = EventConverter.toEventInfo(failed.get(i));
                                    EventStore.getInstance().insert(eventInfo);
                                }
                            }
                        });
                        retryCount = 0;
                        cancelUpload();
                    }
                    a_2.b("EventLog", "批量上传失败：");
                }
            });
        }
    }

    public void uploadCachedOnStart(){
        EventStore store = EventStore.getInstance();
        if(store != null){
            // Reads every stored row on the calling thread and sends them as one batch with no
            // 100-record limit; on failure the rows stay stored and the next start sends them
            // again.
            List<EventInfo> cache = store.getDao().getAll();
            if (cache != null && cache.size() > 0) {
                List<EventRecord> records = new ArrayList<>();
                for (int i = 0; i < cache.size(); i++) {
                    records.add(EventConverter.toRecord(cache.get(i)));
                }
                a_2.b("EventLog", "启动上传埋点 "+records.toString());

                uploadEvents(records, new EventTrackerListener() {
                    @Override
                    public void onTrackingStarted() {
                        // Deletion runs on a new single-thread executor, off the main thread where
                        // this callback arrives.
                        Executors.newSingleThreadExecutor().execute(store::deleteAll);
                        a_2.b("EventLog", "启动上传成功，清除数据");
                    }

                    @Override
                    public void onTrackingStopped() {
                        a_2.b("EventLog", "启动上传失败！，下次启动在进行上传");
                    }
                });
            }
            a_2.b("EventLog", "启动上传");
        }
    }

    /**
     * 上传统计的数据
     */
    public void uploadEvent(final EventRecord record, final EventTrackerListener listener) {
        // Sends one record through logCommon rather than the batch endpoint.
        doUpload(null, record, listener);
    }

    /**
     * 批量上传
     */
    public void uploadEvents(final List<EventRecord> recordList, final EventTrackerListener listener) {
        doUpload(recordList, null, listener);
    }

    /**
     * 上传的逻辑
     */
    public void doUpload(final List<EventRecord> recordList, final EventRecord record, final EventTrackerListener listener) {
        // With an empty list and a null record nothing is sent and neither listener callback
        // fires.
        if (!((recordList != null && recordList.size() > 0) || record != null)) {
            return;
        }
        // When both a non-empty list and a record are given, the list wins and the record is
        // ignored.
        boolean isBatch = recordList != null && recordList.size() > 0;

        // Retrofit is fetched again lazily if the provider returned null before; if it is still
        // null the method returns without calling the listener.
        if (retrofit == null) {
            initRetrofit();
        }

        if (retrofit != null) {
            // A service proxy is created per call; the request runs on the io scheduler,
            // ResponseTransformer decides whether the result counts as success, and the success or
            // error consumer then runs on the main thread.
            EventDataService eventDataService = retrofit.create(EventDataService.class);
            (isBatch ? eventDataService.logCommonBatch(EventConverter.toBatchRequestBody(recordList))
                    : eventDataService.logCommon(EventConverter.toRequestBody(record)))
                    .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                    .compose(ResponseTransformer.<Object>handleNewResult())
                    .subscribe(new Consumer<Object>() {
                        @Override
                        public void accept(Object o) throws Exception {
                            if (listener != null) {
                                listener.onTrackingStarted();
                            }

                            a_2.b("EventLog", "Event上传统计成功");
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                            a_2.b("EventLog", "Event上传统计失败");
                            if (listener != null) {
                                listener.onTrackingStopped();
                            }
                        }
                    });
        }
    }

}
