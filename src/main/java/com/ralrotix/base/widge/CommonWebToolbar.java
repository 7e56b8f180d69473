package com.ralrotix.base.widge;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.ralrotix.base.R;
import com.ralrotix.base.utils.StatusBarUtil;
import com.ralrotix.base.utils.ViewUtil;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * The title bar of web and plain pages: back and close buttons, a title, buttons a web page adds
 * on the right, and modes that lay it over the status bar.
 */
public class CommonWebToolbar extends FrameLayout {
    public ImageView backButton;
    private final ImageView closeIv;
    private final TextView titleView;
    private final LinearLayout rightButtons;
    private final ImageView backgroundImage;
    private boolean titleBarImmerse;
    private boolean showTitle = true;

    public CommonWebToolbar(Context context) {
        this(context, null);
    }

    public CommonWebToolbar(Context context, AttributeSet attrs) {
        super(context, attrs);
        int barHeight = ViewUtil.dp2px(44);
        backgroundImage = new ImageView(context);
        backgroundImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
        addView(backgroundImage, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        LinearLayout left = new LinearLayout(context);
        left.setGravity(Gravity.CENTER_VERTICAL);
        backButton = new ImageView(context);
        backButton.setImageResource(R.drawable.base_back);
        backButton.setPadding(ViewUtil.dp2px(12), 0, ViewUtil.dp2px(8), 0);
        left.addView(backButton, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, barHeight));
        closeIv = new ImageView(context);
        closeIv.setImageResource(R.drawable.base_close);
        closeIv.setPadding(ViewUtil.dp2px(4), ViewUtil.dp2px(12), ViewUtil.dp2px(4), ViewUtil.dp2px(12));
        closeIv.setVisibility(GONE);
        left.addView(closeIv, new LinearLayout.LayoutParams(barHeight, barHeight));
        addView(left, new LayoutParams(LayoutParams.WRAP_CONTENT, barHeight, Gravity.START | Gravity.BOTTOM));
        titleView = new TextView(context);
        titleView.setTextColor(Color.parseColor("#333333"));
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        titleView.setSingleLine(true);
        titleView.setEllipsize(TextUtils.TruncateAt.END);
        titleView.setGravity(Gravity.CENTER_VERTICAL);
        LayoutParams titleParams = new LayoutParams(LayoutParams.WRAP_CONTENT, barHeight, Gravity.START | Gravity.BOTTOM);
        titleParams.leftMargin = ViewUtil.dp2px(48);
        titleParams.rightMargin = ViewUtil.dp2px(48);
        addView(titleView, titleParams);
        rightButtons = new LinearLayout(context);
        rightButtons.setGravity(Gravity.CENTER_VERTICAL);
        addView(rightButtons, new LayoutParams(LayoutParams.WRAP_CONTENT, barHeight, Gravity.END | Gravity.BOTTOM));
        setMinimumHeight(barHeight);
    }

    public void setTitle(String title) {
        titleView.setText(showTitle ? title : "");
    }

    public TextView getTitleView() {
        return titleView;
    }

    public void showTitle(boolean show) {
        this.showTitle = show;
        titleView.setVisibility(show ? VISIBLE : INVISIBLE);
    }

    public void setTitleCenter() {
        LayoutParams params = (LayoutParams) titleView.getLayoutParams();
        params.gravity = Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM;
        params.leftMargin = ViewUtil.dp2px(88);
        params.rightMargin = ViewUtil.dp2px(88);
        titleView.setLayoutParams(params);
    }

    public ImageView getCloseIv() {
        return closeIv;
    }

    public void setBackButtonOnClickListener(OnClickListener listener) {
        backButton.setOnClickListener(listener);
    }

    public void setTitleBarImmerse(boolean immerse) {
        this.titleBarImmerse = immerse;
    }

    /** Laid over the status bar, padded down by its height. */
    public void openImmersePaddingMode() {
        setPadding(getPaddingLeft(), StatusBarUtil.getStatusBarHeightFit(getResources()), getPaddingRight(), getPaddingBottom());
    }

    /** Over the status bar and transparent, for pages whose content runs under the bar. */
    public void openImmerseTransparentPaddingMode(Activity activity) {
        StatusBarUtil.setTranslate(activity, true);
        openImmersePaddingMode();
        setBackgroundColor(Color.TRANSPARENT);
    }

    /** Below the status bar, the refresh layout starting under the bar. */
    public void openNormalMode(SmartRefreshLayout refreshLayout) {
        setPadding(getPaddingLeft(), 0, getPaddingRight(), getPaddingBottom());
        if (refreshLayout != null && refreshLayout.getLayoutParams() instanceof MarginLayoutParams) {
            ((MarginLayoutParams) refreshLayout.getLayoutParams()).topMargin = ViewUtil.dp2px(44);
            refreshLayout.requestLayout();
        }
    }

    /** With the bar hidden the refresh layout takes its room. */
    public void hideRefreshView(SmartRefreshLayout refreshLayout) {
        if (refreshLayout.getLayoutParams() instanceof MarginLayoutParams) {
            ((MarginLayoutParams) refreshLayout.getLayoutParams()).topMargin = 0;
            refreshLayout.requestLayout();
        }
    }

    /** The immersed bar turns opaque over the first 200 px of scrolling. */
    public void alphaToolbar(int distance, Activity activity) {
        if (!titleBarImmerse) {
            return;
        }
        float alpha = Math.max(0f, Math.min(1f, distance / 200f));
        setBackgroundColor(Color.argb((int) (alpha * 255), 255, 255, 255));
        titleView.setAlpha(alpha);
        StatusBarUtil.setTranslate(activity, alpha > 0.5f);
    }

    /** The style of a web page shown as a main tab: no back button. */
    public void setTabWebStyle() {
        backButton.setVisibility(GONE);
        closeIv.setVisibility(GONE);
        setTitleCenter();
    }

    /** A colour and, when imageUrl is set, an image behind the bar. */
    public void setBackGround(int color, String imageUrl, Activity activity) {
        setBackgroundColor(color);
        if (!TextUtils.isEmpty(imageUrl) && activity != null && !activity.isFinishing()) {
            Glide.with(activity).load(imageUrl).into(backgroundImage);
        } else {
            backgroundImage.setImageDrawable(null);
        }
    }

    /** A text button on the right; url, postJson and back travel with it as its tag. */
    public void addRightButton(String name, String url, String postJson, String back, OnClickListener listener) {
        TextView button = new TextView(getContext());
        button.setText(name);
        button.setTextColor(Color.parseColor("#333333"));
        button.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        button.setGravity(Gravity.CENTER);
        button.setPadding(ViewUtil.dp2px(10), 0, ViewUtil.dp2px(12), 0);
        button.setTag(new String[]{url, postJson, back});
        button.setOnClickListener(listener);
        rightButtons.addView(button, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /** The page's title: text in startColor, shaded to endColor when gradient is set; gravity "center" centres it. */
    public void setTitleStyle(String startColor, String endColor, String text, String gravity, boolean gradient) {
        titleView.setText(text);
        try {
            if (!TextUtils.isEmpty(startColor)) {
                int start = Color.parseColor(startColor);
                titleView.setTextColor(start);
                titleView.getPaint().setShader(gradient && !TextUtils.isEmpty(endColor) ? new LinearGradient(0, 0,
                        titleView.getPaint().measureText(text), 0, start, Color.parseColor(endColor), Shader.TileMode.CLAMP) : null);
            }
        } catch (IllegalArgumentException ignored) {
            // a colour the page got wrong leaves the colour as it was
        }
        if ("center".equalsIgnoreCase(gravity)) {
            setTitleCenter();
        }
    }
}
