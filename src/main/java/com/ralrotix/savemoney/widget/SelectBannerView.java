/*
 * Shows a horizontally paging banner of MultiTypeAsyncAdapter items with an optional row of dot
 * indicators, and advances it one page at a time on a timer. initView builds both RecyclerViews
 * from styled attributes, and initBannerImageView then supplies the items and starts the timer.
 * Playback state lives in isPlaying and in the delayed WHAT_AUTO_PLAY message. Touch, manual
 * scrolling and scroll settling pause or resume it through setPlaying, which does nothing until
 * hasInit is set or while isAutoPlaying is off. currentIndex follows the layout manager's position
 * and is mapped onto the dots by modulo bannerSize.
 */
package com.ralrotix.savemoney.widget;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.socks.a.a_2;
import com.ralrotix.base.base.adapter.MultiTypeAsyncAdapter;
import com.ralrotix.savemoney.R;

import java.util.ArrayList;
import java.util.List;

public class SelectBannerView extends FrameLayout {
    protected MultiTypeAsyncAdapter adapter;
    protected RecyclerView indicatorContainer;
    protected IndicatorAdapter indicatorAdapter;
    protected Drawable mSelectedDrawable;
    protected Drawable mUnselectedDrawable;
    protected int bannerSize = 0;
    protected int indicatorMargin;
    protected int currentIndex;
    protected RecyclerView mRecyclerView;
    public BannerLayoutManager mLayoutManager;
    /**
     * Message code for the auto-advance tick; setPlaying cancels pending ticks by this code.
     */
    private int WHAT_AUTO_PLAY = 1000;
    /**
     * True while a tick is taken to be queued; setPlaying uses it so it neither posts a second
     * tick nor removes one that was never posted.
     */
    private boolean isPlaying = false;
    /**
     * False until initBannerImageView has stored data, and again while it swaps data, so
     * setPlaying ignores calls made in those windows.
     */
    private boolean hasInit;
    private int autoPlayDuration;
    private boolean isAutoPlaying = true;
    private float centerScale;
    private int itemSpace;
    private float moveSpeed;
    private boolean showIndicator;

    private List<MultiTypeAsyncAdapter.IItem> iItemList = new ArrayList<>();

    public SelectBannerView(@NonNull Context context,
                            @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    public SelectBannerView(@NonNull Context context) {
        this(context, null);
    }

    protected void initView(Context context, AttributeSet attrs) {

        // Attributes are read by index into the selectBannerView styleable, so these indices must
        // match the declare-styleable order; each default applies when the attribute is absent.
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.selectBannerView);
        int selectImageColor = ta.getColor(0, Color.RED);
        int unselectImageColor = ta.getColor(1, Color.WHITE);
        showIndicator = ta.getBoolean(3, true);
        autoPlayDuration = ta.getInt(2, 2500);
        isAutoPlaying = ta.getBoolean(4, true);
        centerScale = ta.getFloat(5, 1.0f);
        moveSpeed = ta.getFloat(6, 1.0f);
        itemSpace = ta.getInt(7, 0);
        ta.recycle();

        //指示点选中状态
        if (mSelectedDrawable == null) {
            // The dot is a 5dp oval. The corner radius uses integer division, so at density 3 it
            // is 15 / 2 = 7 px.
            GradientDrawable select = new GradientDrawable();
            select.setShape(GradientDrawable.OVAL);
            select.setColor(selectImageColor);
            select.setSize(dp2px(5), dp2px(5));
            select.setCornerRadius(dp2px(5) / 2);
            mSelectedDrawable = new LayerDrawable(new Drawable[]{select});
        }
        //指示点未选中状态
        if (mUnselectedDrawable == null) {
            GradientDrawable unSelect = new GradientDrawable();
            unSelect.setShape(GradientDrawable.OVAL);
            unSelect.setColor(unselectImageColor);
            unSelect.setSize(dp2px(5), dp2px(5));
            unSelect.setCornerRadius(dp2px(5) / 2);
            mUnselectedDrawable = new LayerDrawable(new Drawable[]{unSelect});
        }

        indicatorMargin = dp2px(3);
        int indicatorBottomMargin = dp2px(6);


        mRecyclerView = new RecyclerView(context);
        mRecyclerView.setOverScrollMode(View.OVER_SCROLL_ALWAYS);
        // The snap helper makes each drag or fling settle on a single item.
        new PagerSnapHelper().attachToRecyclerView(mRecyclerView);
        //Set LayoutManager
        mLayoutManager = new BannerLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
        mLayoutManager.setCenterScale(centerScale);
        mLayoutManager.setMoveSpeed(moveSpeed);
        mLayoutManager.setItemSpace(itemSpace);
        mRecyclerView.setLayoutManager(mLayoutManager);
        mRecyclerView.setNestedScrollingEnabled(false);
        mRecyclerView.setItemViewCacheSize(1);
        mRecyclerView.setFocusableInTouchMode(true);
        mRecyclerView.setItemAnimator(null);
        mRecyclerView.requestFocus();

        // areContentsTheSame always returns false, so every item that matches by equals is still
        // rebound on each setData.
        adapter = new MultiTypeAsyncAdapter(new DiffUtil.ItemCallback<MultiTypeAsyncAdapter.IItem>() {

            @Override
            public boolean areItemsTheSame(@NonNull MultiTypeAsyncAdapter.IItem oldItem, @NonNull MultiTypeAsyncAdapter.IItem newItem) {
                return oldItem.equals(newItem);
            }

            @Override
            public boolean areContentsTheSame(@NonNull MultiTypeAsyncAdapter.IItem oldItem, @NonNull MultiTypeAsyncAdapter.IItem newItem) {
                return false;
            }
        });

        mRecyclerView.setAdapter(adapter);
        // Horizontal movement pauses playback and settling to idle restarts it, so the delay
        // counts from when scrolling stops. An auto-advance triggers this too: onScrolled removes
        // its re-posted tick, and a fresh tick is posted at idle.
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                if (dx != 0) {
                    if (bannerSize > 1) {
                        setPlaying(false);
                    }
                }
            }

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                if (bannerSize > 1) {
                    // Each state change syncs currentIndex to the layout manager, so the next
                    // tick's equality check in mHandler passes and the dots match the shown page.
                    int position = mLayoutManager.getCurrentPosition();
                    a_2.b("banner", new Object[]{"onScrollStateChanged"});
                    if (currentIndex != position) {
                        currentIndex = position;
                    }
                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                        setPlaying(true);
                    }
                    refreshIndicator();
                }
            }
        });

        LayoutParams bannerParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        addView(mRecyclerView, bannerParams);

        // The dots are a second horizontal RecyclerView with one ImageView per banner item, pinned
        // bottom-center 6dp above the edge.
        indicatorContainer = new RecyclerView(context);
        LinearLayoutManager mIndicatorLayoutManager =
                new LinearLayoutManager(context,
                        LinearLayoutManager.HORIZONTAL,
                        false);
        indicatorContainer.setLayoutManager(mIndicatorLayoutManager);

        indicatorAdapter = new IndicatorAdapter();
        indicatorContainer.setAdapter(indicatorAdapter);

        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        lp.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        lp.setMargins(0, 0, 0, indicatorBottomMargin);
        addView(indicatorContainer, lp);


    }

    /**
     * When turning off, setPlaying(false) runs while isAutoPlaying is still true. setPlaying
     * ignores calls once that flag is false, so the queued tick would otherwise stay pending.
     */
    public void setAutoPlaying(boolean play) {
        if (!play) {
            setPlaying(false);
        }
        isAutoPlaying = play;
        setPlaying(isAutoPlaying);
    }

    public boolean isPlaying() {
        return isPlaying;
    }

    public void setShowIndicator(boolean showIndicator) {
        this.showIndicator = showIndicator;
        // initBannerImageView sets visibility again from this setting and the list size.
        indicatorContainer.setVisibility(showIndicator ? VISIBLE : GONE);
    }

    public void setMoveSpeed(float moveSpeed) {
        this.moveSpeed = moveSpeed;
        mLayoutManager.setMoveSpeed(moveSpeed);
    }

    /**
     * Only affects ticks posted later; a tick already queued keeps its old delay.
     */
    public void setAutoPlayDuration(int playDuration) {
        this.autoPlayDuration = playDuration;

    }

    /**
     * Posts or cancels the single delayed tick and changes isPlaying only on a real transition, so
     * repeated calls with the same value do nothing.
     */
    protected synchronized void setPlaying(boolean play) {
        if (isAutoPlaying && hasInit) {
            if (!isPlaying && play) {
                mHandler.sendEmptyMessageDelayed(WHAT_AUTO_PLAY, autoPlayDuration);
                isPlaying = true;
            } else if (isPlaying && !play) {
                mHandler.removeMessages(WHAT_AUTO_PLAY);
                isPlaying = false;
            }
        }
    }

    /**
     * A tick advances one item only if the previous scroll has landed, that is, currentIndex still
     * equals the layout manager's position. Otherwise the tick is dropped with isPlaying still
     * true, and no new tick is posted until setPlaying(false) and then setPlaying(true) run. When
     * the tick does advance, it queues the next tick itself.
     */
    protected Handler mHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(@NonNull Message msg) {
            if (msg.what == WHAT_AUTO_PLAY && currentIndex == mLayoutManager.getCurrentPosition()) {

                currentIndex++;
                mRecyclerView.smoothScrollToPosition(currentIndex);

                mHandler.sendEmptyMessageDelayed(WHAT_AUTO_PLAY, autoPlayDuration);
                refreshIndicator();
            }
            return false;
        }
    });

    /**
     * An empty list clears the internal copy but does not call adapter.setData or change
     * bannerSize. A one-item list is shown and sets bannerSize to 1, which hides the dots and
     * leaves playback off.
     */
    public void initBannerImageView(@NonNull List<MultiTypeAsyncAdapter.IItem> list) {
        hasInit = false;
        if (list == null) {
            return;
        }
        if (iItemList.size() > 0) {
            iItemList.clear();
        }
        if (list.size() > 0) {
            iItemList.addAll(list);
            adapter.setData(iItemList);
        }
        if (list != null && !list.isEmpty()) {
            bannerSize = list.size();
            indicatorAdapter.notifyDataSetChanged();
        }
        if (showIndicator && list != null && list.size() > 1) {
            indicatorContainer.setVisibility(VISIBLE);
        } else {
            indicatorContainer.setVisibility(GONE);
        }
        hasInit = true;
        if (bannerSize > 1) {
            setPlaying(true);
        }

    }


    /**
     * Before the event reaches the children, playback is paused on finger down and resumed on up
     * or cancel, for banners of two or more items, so a press holds the banner still.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {

        switch (ev.getAction()) {
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                if (bannerSize > 1) {
                    setPlaying(true);
                }
                break;
            case MotionEvent.ACTION_DOWN:
                if (bannerSize > 1) {
                    setPlaying(false);
                }
                break;
            default:
                break;
        }

        return super.dispatchTouchEvent(ev);
    }

    /**
     * Maps the index onto a dot: with bannerSize 3 and currentIndex 7, dot 7 % 3 = 1 is selected.
     */
    protected synchronized void refreshIndicator() {
        if (showIndicator && bannerSize > 1) {
            indicatorAdapter.setPosition(currentIndex % bannerSize);
            indicatorAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Uses the system display metrics, not the resources of this view's context.
     */
    protected int dp2px(int dpVal) {

        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                dpVal,
                Resources.getSystem().getDisplayMetrics());
    }


    /**
     * One dot per banner item. The dot whose position equals currentPosition gets the selected
     * drawable, and every other dot gets the unselected one; all dots share these two drawable
     * instances.
     */
    protected class IndicatorAdapter extends RecyclerView.Adapter {
        int currentPosition = 0;

        public void setPosition(int position) {
            currentPosition = position;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

            ImageView imageView = new ImageView(getContext());
            RecyclerView.LayoutParams lp = new RecyclerView.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            lp.setMargins(indicatorMargin, indicatorMargin, indicatorMargin, indicatorMargin);
            imageView.setLayoutParams(lp);

            // An anonymous holder is enough because binding only uses itemView.
            return new RecyclerView.ViewHolder(imageView) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

            ((ImageView) holder.itemView).setImageDrawable(
                    currentPosition == position ?
                            mSelectedDrawable :
                            mUnselectedDrawable);
        }

        @Override
        public int getItemCount() {
            return bannerSize;
        }
    }
}
