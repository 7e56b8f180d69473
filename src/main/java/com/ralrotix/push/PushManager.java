/*
 * Receives push messages, drops duplicates by server id, stores them in the message database and
 * shows notifications or task dialogs for them. A message enters through receiveMessage,
 * receiveSilentMessage or onJiguangMessage; dispatchMessage checks the database for its server id,
 * then saveAndNotify stores it and routeNotification picks a dialog or a system notification by
 * notify type. Notifications carry the route JSON and message fields as extras on a broadcast to
 * RouterBroadcastReceiver, which opens the matching screen on tap. A single instance holds the
 * application context, preferences and one reused notification builder, and it also uploads the
 * push client id.
 */
package com.ralrotix.push;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import androidx.core.app.NotificationCompat;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.JsonObject;
import com.ralrotix.base.bean.Action;
import com.ralrotix.base.data.LoadDataCallback;
import com.ralrotix.base.data.Task;
import com.ralrotix.base.provider.IPushService;
import com.ralrotix.base.statistics.StatisticsLogger;
import com.ralrotix.base.utils.ARouterUtils;
import com.ralrotix.base.utils.DeviceUtils;
import com.ralrotix.base.utils.GsonUtil;
import com.ralrotix.base.utils.HostSchemeHelper;
import com.ralrotix.base.utils.NotifyCompatYc;
import com.ralrotix.base.utils.PreferencesManager;
import com.ralrotix.base.utils.TestUtil;
import com.ralrotix.base.utils.ThreadUtils;
import com.ralrotix.push.bean.MessageInfo;
import com.ralrotix.push.bean.MsgTaskResultBean;
import com.ralrotix.push.data.PushRemoteDataSource;
import com.ralrotix.push.database.MessageDatabase;
import com.ralrotix.push.event.MessageEvent;

import java.util.Random;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.greenrobot.eventbus.EventBus;

public class PushManager {
    public static final String ACTION_ALARM = "alarm_action";

    public static final String ACTION_ROUTER = "router_action";

    public static final String EXTRA_ROUTER_KEY = "router_key";
    public static final String EXTRA_NOTIFY_ID = "notify_id";

    public static final String EXTRA_CLIENT_STAT = "clientStat";
    public static final String EXTRA_SERVER_ID = "serverId";

    public static final String EXTRA_TITLE = "title";
    public static final String EXTRA_CONTENT = "content";



    private static PushManager instance;

    private Context context;

    private static NotificationManager notificationManager;

    private Notification notification;

    /**
     * One builder shared by every notification; each showRouterNotification call overwrites its
     * intent, title, text and time before building.
     */
    private NotificationCompat.Builder notificationBuilder;

    private PreferencesManager preferences;

    private Random random;
    /**
     * Inclusive bounds for the random notification ids and request codes.
     */
    int maxNotificationId = 100000;
    int minNotificationId = 1000;


    private PushManager(Context context) {
        // The application context is kept so the long-lived singleton does not hold an Activity.
        this.context = context.getApplicationContext();
        preferences = PreferencesManager.getDefaultSharedPreference(context);
        initNotification();
    }

    private void initNotification() {
        random = new Random();
        // Uses the same channel id that showRouterNotification passes to setONotifyChannel.
        notificationBuilder = new NotificationCompat.Builder(context, "com.ralrotix.sdhnotity");
        notificationBuilder.setSmallIcon(R.drawable.ic_launcher)
                .setAutoCancel(true)
                .setWhen(System.currentTimeMillis())
                .setPriority(Notification.PRIORITY_DEFAULT)
                .setTicker("您有一条新通知");
        notificationManager =
                (NotificationManager) context.getApplicationContext().getSystemService(Context.NOTIFICATION_SERVICE);
    }


    /**
     * Lazily creates the singleton; only the first caller's context is used, and later arguments
     * are ignored.
     */
    public synchronized static PushManager getInstance(Context context) {
        if (instance == null) {
            instance = new PushManager(context);
        }
        return instance;
    }

    /**
     * 更新 clientId
     *
     * @param type     推送类型
     * @param clientId clientid
     */
    public void updateClientId(final int type, final String clientId) {
        // The id and type are saved even when the id is null or empty; only the upload below is
        // skipped.
        saveClientId(clientId, type);

        if (clientId == null || clientId.isEmpty()) {
            return;
        }
        JsonObject params = new JsonObject();
        params.addProperty("gtId", clientId);
        // The push type is sent under the logoutToken key.
        params.addProperty("logoutToken", type);

        Task task = new Task();
        task.setLoadingType("update_client_id");
        task.setObject(params);
        // Results of the upload are ignored, and a failure is not retried.
        new PushRemoteDataSource().beginTask(task, new LoadDataCallback() {
            @Override
            public void onLoadingSuccess(Object object) {
                // 上传成功
            }

            @Override
            public void onLoadingFailed(String msg) {
                // 上传失败

            }
        });
    }

    private void saveClientId(String clientId, int type) {
        preferences.putString("push_key_clientid_getui", clientId);
        preferences.putInt("push_key_type_getui", type);
        preferences.commit();
    }

    /**
     * Handles taps on router notifications: an empty route opens the message center, otherwise the
     * route is parsed as Action JSON and the matching screen is opened.
     */
    public static class RouterBroadcastReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if(intent == null || intent.getAction() == null ) return;

            // Entrance type 5 is set for every intent that has an action, before the action itself
            // is checked.
            ARouterUtils.newAdverService().setEntranceType(5);
            if (intent.getAction().equals(ACTION_ROUTER)) {
                String router = intent.getStringExtra(EXTRA_ROUTER_KEY);
                String title = intent.getStringExtra(EXTRA_TITLE);
                int clientStat = intent.getIntExtra(EXTRA_CLIENT_STAT,0);
                String messageId =intent.getStringExtra(EXTRA_SERVER_ID);
                String content = intent.getStringExtra(EXTRA_CONTENT);

                if (TextUtils.isEmpty(router)) {
                    ARouter.getInstance().build("/push/MessageCenterActivity").navigation();
                } else {
                    try {
                        Action action = GsonUtil.fromJson(router, Action.class);
                        // The main screen is opened first, so the target screen below opens on top
                        // of it.
                        ARouter.getInstance().build(Uri.parse("/main/MainActivity"))
                                .navigation();
                        String routerName = action.getLaunch();
                        // For a launch containing go_to_tab, the second launch value is passed as
                        // tabName to the main screen; any other launch is rewritten by
                        // HostSchemeHelper and receives the raw route JSON as action.
                        if (routerName.contains("go_to_tab")) {
                            String tabName = action.getSecondLaunch();

                            ARouter.getInstance()
                                    .build(Uri.parse("/main/MainActivity")).withString("tabName", tabName)
                                    .navigation();
                        } else {
                            routerName = HostSchemeHelper.handle(routerName);
                            ARouter.getInstance()
                                    .build(Uri.parse(routerName)).withString("action", router)
                                    .navigation();
                        }
                    } catch (Exception e) {
                        // A malformed route or a null launch ends up here, and the click is still
                        // logged below.
                        if (TestUtil.isDebugMode()) {
                            com.socks.library.KLog.e("通知栏跳转出错");
                        }
                        e.printStackTrace();
                    }
                    // Click statistics are logged only for notifications that carry a route.
                    StatisticsLogger
                            .logClickDouble("receive_push", messageId, 0, title, null);
                }
            }
        }
    }

    public void saveMessageToDatabase(final MessageInfo info, final boolean saveMessageToList) {
        // With saveMessageToList set, notify types 0 and 1 return here without being stored.
        if(saveMessageToList && (info.getNotifyType() == 0 || info.getNotifyType() == 1)) return;
        // A time below 1 counts as unset and becomes the current time.
        if (info.getTime() < 1) {
            info.setTime(System.currentTimeMillis());
        }
        // getCurrentUserId returns null, so a missing user id falls back to USERID_FOR_ALL.
        if (info.getUserId() == null) {
            info.setUserId(getCurrentUserId());
        }
        if (info.getUserId() == null) {
            info.setUserId(MessageInfo.USERID_FOR_ALL);
        }

        // The insert runs off the calling thread; the method returns before the row exists.
        ExecutorService service = Executors.newCachedThreadPool();
        service.execute(new Runnable() {
            @Override
            public void run() {
                MessageDatabase database = MessageDatabase.getInstance(context);
                if (database != null) {
                    long id = database.messageDao().insert(info);
                    // An id of -1 means no row was inserted, so no flag or event is produced.
                    if (id == -1) {
                        return;
                    } else {
                        info.setId(id);
                    }

                    // Sets the has_new_message flag and posts MessageEvent 4 to EventBus
                    // subscribers, then releases the database.
                    preferences.putBoolean("has_new_message", true).commit();

                    EventBus.getDefault().post(new MessageEvent(4));
                    if (database != null) {
                        database.release();
                    }
                }
            }
        });
    }

    public void saveMessage(MessageInfo info) {
        saveMessageToDatabase(info, true);
    }

    /**
     * Both entry points run the duplicate check and the save; only this one can show a
     * notification.
     */
    public void receiveMessage(MessageInfo info) {
        dispatchMessage(info, true);
    }

    public void receiveSilentMessage(MessageInfo info) {
        dispatchMessage(info, false);
    }

    private void dispatchMessage(MessageInfo info, boolean showNotification) {
        // Locks on PushManager.class, the same monitor the static getInstance uses.
        synchronized (getClass()) {
            // A message whose server id is already in the database is dropped.
            if(!isMessageStored(info.getServerId())) {
                // On device type 1 a shown message is notified even if it is pass-through; on
                // other devices a pass-through value of 1 suppresses the notification.
                if (DeviceUtils.getDeviceType() == 1) {
                    if (showNotification) {
                        saveAndNotify(info);
                    }
                } else if (showNotification && info.getPassThrough() != 1) {
                    saveAndNotify(info);
                }

                // Each new message then goes to saveMessage, whether or not it was notified.
                if(info != null) {
                    saveMessage(info);
                }
            }
        }
    }

    /**
     * Runs the query on the calling thread; a missing database counts as not stored.
     */
    private boolean isMessageStored(String messageId) {
        MessageDatabase database = MessageDatabase.getInstance(context);
        if (database != null) {
            com.ralrotix.push.bean.MessageInfo info = MessageDatabase.getInstance(context).messageDao().queryByServerId(messageId);
            //如果数据库中存在相同的消息，则认为消息已经处理过
            if (info != null) {
                return true;
            }
        }
        return false;
    }

    /**
     * Stores the message, then routes it, which logs a view each time.
     */
    private synchronized void saveAndNotify(MessageInfo info) {
        saveMessageToDatabase(info, true);
        routeNotification(info, true);

    }

    private synchronized void routeNotification(MessageInfo info, boolean showNotification) {
        // Type 0 asks the server for a task and may open a dialog; types 1 and 3 post a router
        // notification; other types only reach the view log below.
        switch (info.getNotifyType()) {
            case 0:
                showTaskMessageDialog(info);
                break;
            case 1:
            case 3:
                if (showNotification) {
                    String routerAction = info.getResponseParams();
                    showRouterNotification(info.getTitle(), info.getContent(), routerAction, info.getClientStat(), info.getServerId());
                }
                break;
        }
        StatisticsLogger.logViewDouble("receive_push", info.getServerId(), 0, info.getTitle(), null);
    }

    /**
     * Fetches the task from the push provider found through ARouter. Only a result of type 1 that
     * is not expired opens the pass dialog, carrying the task id and the result as JSON; failures
     * are ignored.
     */
    private void showTaskMessageDialog(final MessageInfo info) {
        final int taskId = info.getTaskId();
        ((IPushService) ARouter.getInstance().build("/push/provider/PushProviderService").navigation())
                .requestMsgTask(taskId, new LoadDataCallback() {
                    @Override
                    public void onLoadingSuccess(Object object) {
                        if (object != null && object instanceof MsgTaskResultBean) {
                            final MsgTaskResultBean bean = (MsgTaskResultBean) object;
                            //弹框
                            if (bean.getType() == 1 && !bean.isExpire()) {
                                // Navigation is posted to the UI thread, and the runnable removes
                                // itself after it runs.
                                ThreadUtils.runInUIThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        ARouter.getInstance().build("/push/messagePassDialog")
                                                .withInt("taskId", taskId)
                                                .withString("messageInfo", GsonUtil.toJson(bean))
                                                .navigation();
                                        ThreadUtils.removeFromUIThread(this);
                                    }
                                });
                            }
                        }
                    }

                    @Override
                    public void onLoadingFailed(String msg) {

                    }
                });
    }

    /**
     * Type 0 messages open the task dialog; the save below then returns early for types 0 and 1,
     * so only other types are stored here.
     */
    public void onJiguangMessage(MessageInfo messageInfo) {
        if (messageInfo.getNotifyType() == 0) {
            showTaskMessageDialog(messageInfo);
        }
        saveMessageToDatabase(messageInfo, true);
        StatisticsLogger.logViewDouble("receive_push", messageInfo.getServerId(), 0, messageInfo.getTitle(), "jiguang");
    }

    /**
     * Posts a router notification directly, with no duplicate check or storage; a null message is
     * ignored.
     */
    public void showNotification(MessageInfo messageInfo) {
        if (messageInfo != null) {
            showRouterNotification(messageInfo.getTitle(), messageInfo.getContent(), messageInfo.getResponseParams(), messageInfo.getClientStat(), messageInfo.getServerId());
        }
    }

    public void showRouterNotification(String title, String content, String router, int clientStat, String messageId) {
        Intent intent = new Intent(context, RouterBroadcastReceiver.class);
        intent.setAction(ACTION_ROUTER);
        intent.putExtra(EXTRA_ROUTER_KEY, router);
        intent.putExtra(EXTRA_CLIENT_STAT, clientStat);
        intent.putExtra(EXTRA_SERVER_ID, messageId);
        intent.putExtra(EXTRA_TITLE, title);
        intent.putExtra(EXTRA_CONTENT, content);

        // The request code is drawn from 1000 to 100000: nextInt(99001) gives 0 to 99000, plus
        // 1000. A different code per notification keeps FLAG_UPDATE_CURRENT from replacing the
        // extras of an earlier pending intent, unless two draws collide.
        int requestCode = random.nextInt(maxNotificationId - minNotificationId + 1) + minNotificationId;
        PendingIntent pendingIntent =
                PendingIntent.getBroadcast(context.getApplicationContext(), requestCode, intent, PendingIntent.FLAG_UPDATE_CURRENT);

        notificationBuilder.setContentIntent(pendingIntent);
        notificationBuilder.setContentTitle(title);
        notificationBuilder.setContentText(content);
        notificationBuilder.setWhen(System.currentTimeMillis());
        notification = notificationBuilder.build();


        // A separate random id in the same range lets notifications stack instead of replacing
        // each other; equal draws would replace.
        int id = random.nextInt(maxNotificationId - minNotificationId + 1) + minNotificationId;
        // Registers the notification channel id and its display name through the helper before
        // posting.
        NotifyCompatYc.setONotifyChannel(notificationManager, notificationBuilder, "com.ralrotix.sdhnotity", "\u7701\u70b9\u82b1\u901a\u77e5");

        notificationManager.notify(id, notification);
    }

    private String getCurrentUserId() {
        return null;
    }


}
