/*
 * A pull-to-refresh header for SmartRefreshLayout that inflates a title, arrow and GIF layout and
 * reacts to the layout's callbacks. onStateChanged sets the title and arrow rotation for each
 * state, onStartAnimator shows and starts the GIF when refreshing begins, and onFinish stops it,
 * logs a statistics event and asks for a 500 ms delay before springing back. onMoving fades the
 * inflated content by drag offset. isAutoGuide suppresses text, arrow and GIF until a non-drag
 * movement returns to offset 15 or less; isRefreshing, set by state changes, is reported in the
 * finish event, and isLiuHai and isHavedFloor are only read here.
 */
package com.ralrotix.base.widge.refresh;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;

import com.scwang.smart.refresh.layout.api.RefreshHeader;
import com.scwang.smart.refresh.layout.api.RefreshKernel;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.scwang.smart.refresh.layout.constant.SpinnerStyle;
import com.scwang.smart.refresh.layout.util.SmartUtil;
import com.socks.a.a_2;
import com.ralrotix.base.R;
import com.ralrotix.base.statistics.StatisticsLogger;

import pl.droidsonroids.gif.GifImageView;
import pl.droidsonroids.gif.GifDrawable;

public class ClassicsHeader extends LinearLayout implements RefreshHeader {

    private TextView titleText;

    private ImageView arrowView;
    private GifImageView gifView;
    private GifDrawable gifDrawable;
    /**
     * Stays 0 until setUpdateUi supplies a GIF; when set, onStartAnimator reapplies it before each
     * start.
     */
    private int gifResId;

    private boolean isRefreshing;

    public View mView;
    public boolean isLiuHai;
    public boolean isHavedFloor;
    /**
     * Divisor for the fade; starts at 200 and becomes 150 for good the first time a drag happens
     * with isLiuHai false.
     */
    private int headerHeight=200;
    public boolean isAutoGuide=false;

    public ClassicsHeader(Context context) {
        this(context, null);
    }

    public ClassicsHeader(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ClassicsHeader(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs);
    }

    private void initView(Context context, AttributeSet attrs) {
        setGravity(Gravity.CENTER | Gravity.BOTTOM);

        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.ClassicHeader);
        // A missing attribute gives -1, which keeps the layout's own text color, arrow or GIF.
        int textColor = ta.getResourceId(R.styleable.ClassicHeader_headTextColor, -1);
        int gifId = ta.getResourceId(R.styleable.ClassicHeader_headTopGif, -1);
        int arrowImg = ta.getResourceId(R.styleable.ClassicHeader_headArrowImg, -1);
        ta.recycle();
        // Inflated without a parent, so the root's layout_ attributes are ignored and addView
        // gives it default LinearLayout params.
        mView = LayoutInflater.from(getContext()).inflate(R.layout.gif_refresh_layout, null);
        titleText = mView.findViewById(R.id.tv_refresh_text);
        gifView = mView.findViewById(R.id.gif_drawable);
        arrowView =  mView.findViewById(R.id.iv_arrow);
        if (textColor != -1) {
            titleText.setTextColor(context.getResources().getColor(textColor));
        }
        if (arrowImg != -1) {
            arrowView.setImageResource(arrowImg);
        }
        if (gifId != -1) {
            gifView.setImageResource(gifId);
        }
        // The cast requires the GIF view's drawable to be a GifDrawable; this reference is the one
        // later started and stopped.
        gifDrawable = (GifDrawable) gifView.getDrawable();
        addView(mView);
        // The GIF starts stopped and hidden until a refresh begins.
        gifDrawable.stop();
        gifView.setVisibility(GONE);
        //设置默认高度
        setMinimumHeight(SmartUtil.dp2px(60.0F));

    }

    //设置刷新不同颜色
    public void setUpdateUi(int textColor, int arrowImg, int gifId) {
        // Unlike the attribute path, textColor here is a color value, not a resource id, and it is
        // applied without a -1 check.
        titleText.setTextColor(textColor);
        if (arrowImg != -1) {
            arrowView.setImageResource(arrowImg);
        }
        if (gifId != -1) {
            this.gifResId = gifId;
            gifView.setImageResource(gifId);
            gifDrawable.stop();
            gifView.setVisibility(GONE);

        }
    }


    @Override
    public void onHorizontalDrag(float percentX, int offsetX, int offsetMax) {

    }

    @Override
    public void onInitialized(RefreshKernel kernel, int height, int maxDragHeight) {

    }


    @Override
    public boolean isSupportHorizontalDrag() {
        return false;
    }

    @NonNull
    @Override
    public View getView() {
        return this;//真实的视图就是自己，不能返回null
    }

    @Override
    public SpinnerStyle getSpinnerStyle() {
        return SpinnerStyle.Translate;
    }

    @Override
    public void setPrimaryColors(@ColorInt int... colors) {

    }

    @Override
    public void onStartAnimator(RefreshLayout layout, int height, int maxDragHeight) {
        // In auto-guide mode the GIF is kept hidden and stopped, even when refreshing starts.
        if (isAutoGuide){
            gifView.setVisibility(GONE);
            gifDrawable.stop();
           return;
        }
        if (gifDrawable != null) {
            if (gifResId != 0) {
                gifView.setImageResource(gifResId);
            }
            gifView.setVisibility(VISIBLE);
            gifDrawable.start();
        }
    }


    @Override
    public void onReleased(@NonNull RefreshLayout layout, int height, int maxDragHeight) {
    }

    @Override
    public int onFinish(RefreshLayout layout, boolean success) {

        try {
          gifDrawable.stop();
          gifView.setVisibility(GONE);
          // The first value is -1.0 when isHavedFloor is set and -2.0 otherwise; the string is
          // "-1" if the Refreshing state was reached since the last reset and "-2" otherwise. The
          // try keeps a failure here from blocking the returned delay.
          StatisticsLogger.logClickDouble("main", "pull_down_refresh",isHavedFloor ? -1.0 : -2.0,isRefreshing?"-1":"-2", null, new String[0]);
        }catch (Exception e){
            e.printStackTrace();
        }
        return 500;//延迟500毫秒之后再弹回
    }

    @Override
    public void onStateChanged(RefreshLayout refreshLayout, RefreshState oldState, RefreshState newState) {
        // None and PullDownToRefresh share one branch that resets the arrow to 0°, while the
        // release states turn it to 180°. ReleaseToTwoLevel is the only named state that ignores
        // isAutoGuide.
        switch (newState) {
            case None:
            case PullDownToRefresh:
                isRefreshing=false;
                titleText.setText("下拉可以刷新");
                arrowView.setVisibility(VISIBLE);//显示下拉箭头
                arrowView.animate().rotation(0);
                if (isAutoGuide){
                    titleText.setText("");
                    arrowView.setVisibility(GONE);
                }
                break;
            case Refreshing:
                titleText.setText("正在为您寻找更多优惠…");
                isRefreshing=true;
                arrowView.setVisibility(GONE);//隐藏箭头
                if (isAutoGuide){
                    titleText.setText("");
                    arrowView.setVisibility(GONE);
                }
                break;
            case ReleaseToRefresh:
                titleText.setText("释放立即刷新");
                arrowView.animate().rotation(180);
                if (isAutoGuide){
                    titleText.setText("");
                    arrowView.setVisibility(GONE);
                }
                break;
            case ReleaseToTwoLevel:
                titleText.setText("松手进入二楼");
                arrowView.animate().rotation(180);
                break;
            default:
                if (isAutoGuide){
                    titleText.setText("");
                    arrowView.setVisibility(GONE);
                }
        }
    }

    @Override
    public void onMoving(boolean isDragging, float percent, int offset, int height, int maxDragHeight) {
        // Non-drag movement, such as the spring-back, leaves alpha unchanged; once it reaches
        // offset 15 or less, auto-guide mode ends.
        if(!isDragging){
            if (isAutoGuide&&offset<=15){
                isAutoGuide=false;
            }
            return;
        }
        // Alpha is offset over headerHeight, clamped to 0..1: offset 75 without isLiuHai gives
        // 75/150 = 0.5, and with isLiuHai 30 px are subtracted first, so offset 130 gives 100/200
        // = 0.5 while headerHeight is still 200.
        float alpha;
        if(isLiuHai){
            alpha=(offset-30)/(headerHeight*1.0f);
        }else {
            headerHeight=150;
            alpha=offset/(headerHeight*1.0f);
        }

        if (alpha<=0){
           alpha=0;
        }
        if (alpha>=1f){
            alpha=1f;
        }
        a_2.e("refresh","offset:  "+offset+"   alpha:  "+alpha+"  mHeight: "+headerHeight +" isDragging： "+isDragging);
        mView.setAlpha(alpha);

    }
}
