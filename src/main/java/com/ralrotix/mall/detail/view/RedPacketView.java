/*
 * Draws a red packet that starts closed and, when tapped, switches to an opened card showing the
 * amount, a list of balance rows and at most one ad. The host sets the amount, the info list, the
 * ad-list JSON strings and a listener, which are read only when the open area is tapped. The
 * pre-open ad positions are parsed as soon as they are set: they load an image and keep the action
 * JSON that openAction later follows. Taps on close, see and open go to the OnSeeListener. The
 * open tap then runs showOpenedState, the card's scale animation and openAction, in that order.
 * showOpenedState also moves the root, the close button, the list and the amount block by changing
 * their top margins.
 */
package com.ralrotix.mall.detail.view;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.ralrotix.base.base.adapter.MultiTypeAsyncAdapter;
import com.ralrotix.base.bean.Action;
import com.ralrotix.base.bean.MoneyYuanBean;
import com.ralrotix.base.bean.RedPacketDialogBean;
import com.ralrotix.base.bean.SdhBaseBean;
import com.ralrotix.base.provider.IMainService;
import com.ralrotix.base.statistics.StatisticsManager;
import com.ralrotix.base.utils.DrawUtil;
import com.ralrotix.base.utils.GlideApp;
import com.ralrotix.base.utils.GsonUtil;
import com.ralrotix.base.utils.HostSchemeHelper;
import com.ralrotix.base.utils.ViewUtil;
import com.ralrotix.base.widge.ViewBindingAdapters;
import com.ralrotix.base.widge.interpolator.MyCycleInterpolator;
import com.ralrotix.mall.R;
import com.ralrotix.mall.detail.bean.RedSmItem;

import java.util.ArrayList;
import java.util.List;

/**
 * desc   : 红包自定义View
 */
public class RedPacketView extends FrameLayout {

    /**
     * Its top margin is set at the end of showOpenedState.
     */
    public RelativeLayout mRedShowRt;
    private View rootView;
    private RelativeLayout beforeOpenLayout;
    private ImageView lightImage;
    private ImageView beforeOpenImage;
    private CardView afterOpenCard;
    private View openView;
    private View seeView;
    private TextView priceText;
    private RecyclerView recyclerView;
    private MultiTypeAsyncAdapter adapter;
    /**
     * 关闭按钮
     */
    private ImageView closeImage;
    /**
     * 动画
     */
    private ObjectAnimator pulseAnimator;
    private ObjectAnimator scaleAnimator;
    /**
     * 红包打开后的广告图
     */
    private ImageView advertImage;
    private TextView youLikeTitle;
    private View youLikeLayout;
    /**
     * The raw amount string. It is shown as text on opening and parsed with Double.valueOf only
     * for the ad click event.
     */
    private String allPrice;
    /**
     * JSON array of RedpacketInfoListBean entries, turned into the list rows when the packet
     * opens.
     */
    private String redPacketInfo;
    /**
     * JSON array of SdhBaseBean; only its first entry is shown as the opened-state ad.
     */
    private String adList;
    //打开前的广告数据
    private String adPositions;
    private OnSeeListener listener;
    /**
     * Action JSON of the first pre-open ad, set by loadAdvert and used by openAction; it stays
     * null until such an ad is loaded.
     */
    private String actionJson;

    public OnSeeListener getListener() {
        return listener;
    }
    public void setListener(OnSeeListener listener) {
        this.listener = listener;
    }

    public void setAllPrice(String allPrice) {
        this.allPrice = allPrice;
    }
    public void setRedPacketInfo(String redPacketInfo) {
        this.redPacketInfo = redPacketInfo;
    }

    public String getRedpacketAdList() {
        return adList;
    }

    public void setRedpacketAdList(String redpacketAdList) {
        this.adList = redpacketAdList;
    }

    /**
     * Unlike the other setters, this one acts at once, so the pre-open image appears as soon as
     * the host sets it.
     */
    public void setFront_ad_positions(String mFront_ad_positions) {
        this.adPositions = mFront_ad_positions;
        loadAdvert();
    }

    /**
     * 读取打开前的交叉广告图
     */
    private void loadAdvert(){
        // Only the first entry counts. An empty string, a null or empty parse result, or a null
        // first entry leaves actionJson and the image unchanged.
        if (!TextUtils.isEmpty(adPositions)){
            List<SdhBaseBean> baseBeans = GsonUtil.fromJsonArray(adPositions, SdhBaseBean.class);
            if (baseBeans != null && baseBeans.size() > 0){
                SdhBaseBean sdhBaseBean = baseBeans.get(0);
                if (sdhBaseBean != null){
                    actionJson = sdhBaseBean.getAction_json_str();
                    String imgurl =  sdhBaseBean.getImgurl();
                    // The image loads only when a URL is present, but actionJson is kept even
                    // without one.
                    if (!TextUtils.isEmpty(imgurl) && beforeOpenImage != null) {
                        ViewBindingAdapters.loadUrlNoDefault(beforeOpenImage, imgurl);
                    }
                }
            }
        }
    }

    public RedPacketView(@NonNull Context context) {
        super(context);
        initViews();
    }

    public RedPacketView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public RedPacketView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    private void initViews(){
        // Inflating with this as the root adds the layout as a child of this FrameLayout.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.red_packet_view_layout,this);
        beforeOpenLayout = view.findViewById(R.id.rl_before_open);
        lightImage = view.findViewById(R.id.iv_light);
        afterOpenCard = view.findViewById(R.id.rl_after_open);
        openView = view.findViewById(R.id.view_open);
        seeView = view.findViewById(R.id.view_see);
        priceText = view.findViewById(R.id.tv_price);
        recyclerView = view.findViewById(R.id.red_packet_rv);
        youLikeTitle = view.findViewById(R.id.you_like_title);
        youLikeLayout = view.findViewById(R.id.you_like_lt);
        advertImage = view.findViewById(R.id.red_packet_adver_iv);
        beforeOpenImage = view.findViewById(R.id.iv_before_open);
        rootView = view.findViewById(R.id.red_packet_root);
        int heightPixels = DrawUtil.getsHeightPixels(getContext());
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) rootView.getLayoutParams();
        // The root starts 9% of the screen height from the top; on a 2000-pixel screen topMargin
        // is 180. The cast requires the root's parent to be a RelativeLayout, and showOpenedState
        // raises this to 14% when there is no ad.
        layoutParams.topMargin = (int) (heightPixels * 0.09);
        rootView.setLayoutParams(layoutParams);
        //红包明细列表
        adapter = new MultiTypeAsyncAdapter(new DiffUtil.ItemCallback<MultiTypeAsyncAdapter.IItem>() {

            @Override
            public boolean areItemsTheSame(@NonNull MultiTypeAsyncAdapter.IItem oldItem, @NonNull MultiTypeAsyncAdapter.IItem newItem) {
                // Both callbacks return false, so a diff treats every old item as removed and
                // every new one as inserted, and each setData rebinds the whole list.
                return false;
            }

            @Override
            public boolean areContentsTheSame(@NonNull MultiTypeAsyncAdapter.IItem oldItem, @NonNull MultiTypeAsyncAdapter.IItem newItem) {
                return false;
            }
        });
        // With no item animator, the rebinding happens without change animations.
        recyclerView.setItemAnimator(null);
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(),RecyclerView.VERTICAL,false));
        mRedShowRt = view.findViewById(R.id.red_packet_show_rt);
        closeImage = view.findViewById(R.id.iv_close);
        // Close and see only call the listener, so they have no effect without one; the open tap
        // below still changes the view's state.
        closeImage.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null){
                    listener.onClose();
                }
            }
        });
        seeView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null){
                    listener.onSee();
                }
            }
        });
        // The listener runs first, then the opened card shows, then the page jumps to the
        // pre-open ad's action, if there is one.
        openView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null){
                    listener.onOpen();
                }
                showOpenedState();
                playOpenPulse();
                openAction();
            }
        });
        onInitialized();
    }

    /**
     * 红包打开后卡片的缩放动画
     */
    private void playOpenPulse(){
        // Scales the opened card from 1 to 1.5 on both axes for 400 ms, shaped by
        // MyCycleInterpolator(1f); each call builds a new AnimatorSet.
        AnimatorSet openAnimator = new AnimatorSet();
        openAnimator.playTogether(ObjectAnimator.ofFloat(afterOpenCard,"scaleX", 1f,1.5f),
                ObjectAnimator.ofFloat(afterOpenCard,"scaleY", 1f,1.5f));
        openAnimator.setInterpolator(new MyCycleInterpolator(1f));
        openAnimator.setDuration(400);
        openAnimator.start();
    }

    /**
     * Same scale effect as playOpenPulse, but on the unopened layout and for 200 ms.
     */
    public void showAnim() {
        AnimatorSet openAnimator = new AnimatorSet();
        openAnimator.playTogether(ObjectAnimator.ofFloat(beforeOpenLayout,"scaleX",1f,1.5f),
                ObjectAnimator.ofFloat(beforeOpenLayout,"scaleY", 1f,1.5f));
        openAnimator.setInterpolator(new MyCycleInterpolator(1f));
        openAnimator.setDuration(200);
        openAnimator.start();
    }

    private void showOpenedState() {
        afterOpenCard.setVisibility(View.VISIBLE);
        beforeOpenLayout.setVisibility(View.GONE);
        // allPrice is shown as given, with no parsing or formatting.
        priceText.setText(allPrice);
        if (!TextUtils.isEmpty(adList)){
            // When adList is empty, or its JSON parses to null, the ad views keep their layout
            // state. A parsed list with no entries takes the else branch, which hides the ad and
            // moves the layout.
            List<SdhBaseBean> beans = GsonUtil.fromJsonArray(adList, SdhBaseBean.class);
            if (beans != null && beans.size() > 0){
                //广告显示出来
                youLikeLayout.setVisibility(View.VISIBLE);
                advertImage.setVisibility(View.VISIBLE);
                //仅取第一条
                final SdhBaseBean adBean = beans.get(0);
                // Title and image are each set only when present, so a missing one keeps the
                // layout's default.
                if (!TextUtils.isEmpty(adBean.getTitle())){
                    youLikeTitle.setText(adBean.getTitle());
                }
                //图片
                if (!TextUtils.isEmpty(adBean.getImgurl())){
                    GlideApp.with(getContext()).load(adBean.getImgurl()).into(advertImage);
                }
                //广告图点击事件
                advertImage.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Navigation runs before the statistics try block, so a failure there,
                        // such as allPrice not being a number, skips only the event.
                        IMainService mainService = (IMainService) ARouter.getInstance().build("/main/provider/MainService").navigation();
                        mainService.openMainPage(getContext(),adBean.getAction_json_str());
                        //红包拆开后点击广告统计
                        try {
                            String title = "0";
                            // The list is parsed again on each click to get the title, with "0"
                            // used when it has no entries.
                            if (!TextUtils.isEmpty(adList)) {
                                List<SdhBaseBean> list = GsonUtil.fromJsonArray(adList, SdhBaseBean.class);
                                if (list != null && list.size() > 0) {
                                    title = list.get(0).getTitle();
                                }
                            }
                            double packetValue = Double.valueOf(allPrice);
                            StatisticsManager.getInstance().logEventDouble(
                                    "click",
                                    "to_ads",
                                    "opened_rebate_bonus",
                                    packetValue,
                                    title,
                                    null
                            );
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
            }else {
                //没有就隐藏
                youLikeLayout.setVisibility(View.GONE);
                advertImage.setVisibility(View.GONE);
                // 103dp in pixels, applied as the close button's top margin only when the button
                // sits in a LinearLayout.
                int dp2px = ViewUtil.dp2px(103);
                //重新计算父布局的距离视图高
                int heightPixels = DrawUtil.getsHeightPixels(getContext());
                //设置关闭按钮位置
                if (closeImage.getLayoutParams() instanceof LinearLayout.LayoutParams){
                    LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) closeImage.getLayoutParams();
                    layoutParams.topMargin = dp2px;
                    closeImage.setLayoutParams(layoutParams);
                }
                //重新计算父布局的距离视图高
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) rootView.getLayoutParams();
                // Without an ad the root moves to 14% of the screen height, for example 280 pixels
                // on a 2000-pixel screen, in place of the 9% set in initViews.
                layoutParams.topMargin = (int) (heightPixels * 0.14);
                rootView.setLayoutParams(layoutParams);
            }
        }
        // Every path below replaces this raw 28 with 28dp converted to pixels before it is applied
        // to mRedShowRt.
        int topMarginDp  = 28;
        if(TextUtils.isEmpty(redPacketInfo)){//为空时就不计算了
            topMarginDp = ViewUtil.dp2px(28);
        }else {
            // Each info entry becomes one RedSmItem row, titled with the entry's desc and holding
            // its balance; a null parse result leaves the list as it was.
            List<RedPacketDialogBean.RedpacketInfoListBean> dialogBeanList = GsonUtil.fromJsonArray(redPacketInfo, RedPacketDialogBean.RedpacketInfoListBean.class);
            if (dialogBeanList != null && dialogBeanList.size() > 1) {
                topMarginDp = ViewUtil.dp2px(28);
            }else {
                topMarginDp = ViewUtil.dp2px(28);
            }
            if (dialogBeanList != null) {
                List<MultiTypeAsyncAdapter.IItem> datas = new ArrayList<>();
                for (int i = 0; i < dialogBeanList.size(); i++) {
                    RedPacketDialogBean.RedpacketInfoListBean keyValuePair = dialogBeanList.get(i);
                    RedSmItem redSmItem = new RedSmItem();
                    redSmItem.setTitle(keyValuePair.getDesc());
                    redSmItem.setBean(new MoneyYuanBean(keyValuePair.getBalance(),10, ""));
                    datas.add(redSmItem);
                }
                adapter.setData(datas);
                // Only a list of exactly two rows gets the 8dp gap above it; other sizes keep the
                // margin from the layout.
                if (dialogBeanList.size() == 2) {
                     //两条时间距为8dp
                    RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) recyclerView.getLayoutParams();
                    layoutParams.topMargin = ViewUtil.dp2px(8);;
                    recyclerView.setLayoutParams(layoutParams);
                }
            }
        }

        // The amount block's top margin is set last, after the ad and list changes above.
        ViewGroup.MarginLayoutParams mRedShowRlLayoutParams = (ViewGroup.MarginLayoutParams) mRedShowRt.getLayoutParams();
        mRedShowRlLayoutParams.topMargin = topMarginDp;
        mRedShowRt.setLayoutParams(mRedShowRlLayoutParams);
    }

    /**
     * 以json的action跳转到对应的页面中
     */
    private void openAction(){
        // Parses the stored pre-open ad action and routes to its launch target through
        // HostSchemeHelper and ARouter, passing the JSON on as the "action" extra. A null, empty
        // or unparseable action does nothing.
        if (actionJson != null && !TextUtils.isEmpty(actionJson)){
            Action action = GsonUtil.fromJson(actionJson, Action.class);
            if (action == null){
                //不处理
                return;
            }
            //处理跳转逻辑
            String launch = action.getLaunch();
            if(action != null && !TextUtils.isEmpty(actionJson)){
                String handle = HostSchemeHelper.handle(launch);
                ARouter.getInstance().build(Uri.parse(handle))
                        .withString("action", actionJson)
                        .navigation();
            }
        }
    }

    private void onInitialized() {
    }

    /**
     * 点击事件监听
     */
    public interface OnSeeListener{
        /**
         * 点击查看按钮
         */
        void onSee();
        /**
         * 点击开按钮
         */
        void onOpen();
        /**
         * 点击关闭按钮
         */
        void onClose();
    }
}
