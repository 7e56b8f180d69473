/*
 * Shows stored push messages in a vertical list fed by MessageCenterViewModel. onCreate builds the
 * view model and registers itself as its message listener. onInitView sets up the title bar,
 * loading state and adapter, and onInitData observes the message list and asks for the first load.
 * The messages field mirrors the adapter's data, and the item decoration also reads it to find the
 * last row. Taps parse the row's action JSON and route it by its launch string; long presses
 * remove a row from the screen at once and from the database in the background.
 */
package com.ralrotix.push.main;

import android.graphics.Color;
import android.graphics.Rect;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.ralrotix.base.base.BaseActivity;
import com.ralrotix.base.base.adapter.MultiTypeAsyncAdapter;
import com.ralrotix.base.bean.Action;
import com.ralrotix.base.bus.EventBus2;
import com.ralrotix.base.callback.MallCallback;
import com.ralrotix.base.provider.IMallService;
import com.ralrotix.base.utils.ARouterUtils;
import com.ralrotix.base.utils.GsonUtil;
import com.ralrotix.base.utils.HostSchemeHelper;
import com.ralrotix.base.utils.StatusBarUtil;
import com.ralrotix.base.utils.WxAuthLoginHelper;
import com.ralrotix.push.R;
import com.ralrotix.push.bean.MessageItem;
import com.ralrotix.push.data.OnMessageListener;
import com.ralrotix.push.database.MessageDatabase;
import com.ralrotix.push.databinding.ActivityMessageCenterBinding;
import com.ralrotix.push.event.MessageEvent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

@Route(path = "/push/MessageCenterActivity")
public class MessageCenterActivity extends BaseActivity implements OnMessageListener {

    private ActivityMessageCenterBinding binding;
    private MultiTypeAsyncAdapter adapter;
    /**
     * This is the same list instance handed to the adapter on every setData. The item decoration
     * reads its size, so it must stay in step with what the adapter shows.
     */
    private List<MultiTypeAsyncAdapter.IItem> messages = new ArrayList<>();
    /**
     * This is the pixel gap between rows. It is read from a dimension resource in onInitView
     * before the decoration first uses it.
     */
    private int itemSpacing;
    private MessageCenterViewModel viewModel;
    /**
     * The dialog is created lazily on the first long press and reused after that.
     */
    private MessageDeleteDialog deleteDialog;
    /**
     * The flag is read once at creation, then updated only by the login_success and logout_success
     * bus events, so a tap doesn't query the account service.
     */
    private boolean isLoggedIn;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_message_center);
        StatusBarUtil.setTranslate(this, false);
        viewModel = new MessageCenterViewModel(getApplication(), null);
        binding.setViewModel(viewModel);
        // This activity becomes the OnMessageListener whose onClickItem and onLongClickItem handle
        // taps on rows.
        viewModel.messageListener = this;
        isLoggedIn = ARouterUtils.newAccountService().isLogin();
        // onInitView must run first, because onInitData's observer uses the adapter and the
        // no-data view that it sets up.
        onInitView();
        onInitData();
        EventBus2.get().with("login_success").observe(this, new Observer<Object>() {
            @Override
            public void onChanged(@Nullable Object o) {
                isLoggedIn = true;
            }
        });
        EventBus2.get().with("logout_success").observe(this, new Observer<Object>() {
            @Override
            public void onChanged(@Nullable Object o) {
                isLoggedIn = false;
            }
        });
    }

    @Override
    protected void onInitView() {
        binding.titleBar.setTitle("通知消息");
        binding.titleBar.setBackgroundColor(Color.WHITE);
        binding.titleBar.setTitleCenter();
        // 沉浸式状态栏
        binding.titleBar.openImmersePaddingMode();
        binding.titleBar.setBackButtonOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                finish();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
        itemSpacing = (int) getResources().getDimension(R.dimen.dimen_18dp);
        setupNoDataView(binding.noDataView, 3, null);
        // The loading state stays until the first list arrives. It ends through onLoadingComplete
        // for a non-empty list and through showEmpty for an empty one.
        showLoading();
        adapter = new MultiTypeAsyncAdapter(new DiffUtil.ItemCallback<MultiTypeAsyncAdapter.IItem>() {
            // Both callbacks return false, so the diff treats every old and new item as different
            // and each setData rebinds all rows.
            @Override
            public boolean areItemsTheSame(MultiTypeAsyncAdapter.IItem iItem, MultiTypeAsyncAdapter.IItem iItem1) {
                return false;
            }

            @Override
            public boolean areContentsTheSame(MultiTypeAsyncAdapter.IItem iItem, MultiTypeAsyncAdapter.IItem iItem1) {
                return false;
            }
        });
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        binding.recyclerView.setAdapter(adapter);
        binding.recyclerView.setItemAnimator(null);
        binding.recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // Every row gets itemSpacing above it, and the last row also gets it below.
                // Example: with 3 messages, position 2 gets top and bottom, while positions 0 and
                // 1 get only top.
                int position = parent.getChildAdapterPosition(view);
                if (position == messages.size() - 1) {
                    outRect.top = itemSpacing;
                    outRect.bottom = itemSpacing;
                } else {
                    outRect.top = itemSpacing;
                }
            }
        });
    }

    @Override
    protected void onInitData() {
        // Each emission replaces the whole shown list rather than appending to it.
        viewModel.getMessageList().observe(MessageCenterActivity.this, new Observer() {
            @Override
            public void onChanged(@Nullable Object o) {
                onMessagesChanged((List<MultiTypeAsyncAdapter.IItem>) o);
            }

            public void onMessagesChanged(@Nullable List<MultiTypeAsyncAdapter.IItem> messageAsyncPagedList) {
                // An empty result switches to the empty state and sets its own tip text.
                if (messageAsyncPagedList.isEmpty()) {
                    showEmpty();
                    binding.noDataView.getErrorTip().setText("啊哦，消息是空的哦～");
                } else {
                    onLoadingComplete();
                    // Clearing and refilling keeps the same list object, which both the adapter
                    // and the decoration hold.
                    if(!messages.isEmpty()){
                        messages.clear();
                    }
                    messages.addAll(messageAsyncPagedList);
                    adapter.setData(messages);
                }
            }
        });
        // This starts the first load; later loads come from handlePushEvent.
        viewModel.loadMessages();
    }

    @Override
    public void onClickItem(MultiTypeAsyncAdapter.IItem item) {
        // Only MessageItem rows react. If must_login is true and the cached flag says logged out,
        // the mall service's result-refresh flow opens with this activity and empty callbacks, and
        // the action itself is not run. Any exception from parsing or from handleAction ends in
        // toastNoFun.
        if (item instanceof MessageItem) {
            String action = ((MessageItem) item).getAction();
            try {
                JSONObject jsonObject = new JSONObject(action);
                // optBoolean gives false when the key is missing, so actions without must_login
                // skip the login check.
                boolean must_login = (jsonObject.optBoolean("must_login"));
                if (must_login) {
                    if (isLoggedIn) {
                        handleAction(action, jsonObject);
                    } else {
                        IMallService api = (IMallService) ARouter.getInstance().build("/mall/provider/MallService").navigation();
                        api.openMallForResultRefresh(2, this, new MallCallback() {
                            @Override
                            public void onSuccess() {

                            }

                            @Override
                            public void onFailure(int errorCode, String msg) {

                            }
                        },true);

                    }
                } else {
                    handleAction(action, jsonObject);

                }
            } catch (Exception e) {
                e.printStackTrace();
                toastNoFun();
            }
        }
    }

    /**
     * If must_wechat_auth is set and no id is stored, the auth helper starts and nothing is
     * routed. Otherwise the action is parsed into an Action, and its launch string picks the
     * target by substring. go_to_tab opens the main screen on the tab named by the second launch.
     * The shopping cart and jd paths pass the raw action to mall service methods. Anything else is
     * mapped by HostSchemeHelper.handle and opened with the action as an extra.
     */
    private void handleAction(String action, final JSONObject jsonObject) {
        // This is set on every routed tap before any branch is chosen, including the auth case.
        ARouterUtils.newAdverService().setAdSource(5);
        boolean openid_need = jsonObject.optBoolean("must_wechat_auth");
        String openid = ARouterUtils.newAccountService().getWechatId();
        if (openid_need && TextUtils.isEmpty(openid)) {
            WxAuthLoginHelper wxAuthLoginHelper = new WxAuthLoginHelper();
            wxAuthLoginHelper.gotoWeiXin();
        } else if (!TextUtils.isEmpty(action)) {
            Action action1 = GsonUtil.fromJson(action, Action.class);
            String launch = action1.getLaunch();
            // The tests run in order, so a launch string matching more than one takes the first.
            // Example: /mall/jd/item fails the first two tests and goes to openJdPage.
            if (launch.contains("go_to_tab")) {
                String tabName = action1.getSecondLaunch();
                ARouter.getInstance().build(Uri.parse("/main/MainActivity")).withString("tabName", tabName).navigation();
            } else if (launch.contains("/alibaichuan/shoppingCart")) {
                ARouterUtils.newIMallService().shareMall(mActivity, action);
            } else if (launch.contains("/mall/jd")) {
                ARouterUtils.newIMallService().openJdPage(mActivity, action);
            } else {
                String failPage = HostSchemeHelper.handle(launch);
                ARouter.getInstance().build(Uri.parse(failPage)).withString("action", action).navigation();
            }
        } else {
            toastNoFun();
        }
    }

    @Override
    public boolean onLongClickItem(final MultiTypeAsyncAdapter.IItem item) {
        // The listener is replaced on every long press, so confirming deletes the row pressed this
        // time rather than an earlier one. Returning true reports the long press as handled.
        if (deleteDialog == null) {
            deleteDialog = new MessageDeleteDialog();
        }
        deleteDialog.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                if (item instanceof MessageItem) {
                    final long pushId = ((MessageItem) item).getmId();
                    // The row leaves the in-memory list and the adapter first, so the screen
                    // updates without waiting for the database.
                    messages.remove(item);
                    adapter.setData(messages);
                    deleteDialog.dismiss();
                    // The delete runs on the AsyncTask thread pool to keep the database call off
                    // the main thread.
                    Runnable runnable = new Runnable() {
                        @Override
                        public void run() {
                            // If getInstance returns null, only the on-screen removal happens.
                            if (MessageDatabase.getInstance(getApplicationContext()) != null) {
                                MessageDatabase.getInstance(getApplicationContext()).messageDao().deleteById(pushId);
                            }
                        }
                    };
                    AsyncTask.THREAD_POOL_EXECUTOR.execute(runnable);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
        deleteDialog.show(getSupportFragmentManager(), "messageDelete");
        return true;
    }

    /**
     * This runs on the main thread. Only events whose what is 4 cause a reload; null events and
     * other values are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handlePushEvent(MessageEvent event) {
        if (event == null) {
            return;
        }
        if (event.getWhat() == 4) {
            if (viewModel != null) {
                viewModel.loadMessages();
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The view model is not held by a ViewModelStore, so its executor is released here.
        viewModel.onCleared();
        // Closing the shared database can throw; the exception is printed and destruction goes on.
        try {
            MessageDatabase.getInstance(getApplicationContext()).close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
