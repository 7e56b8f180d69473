/*
 * Robolectric tests of the base UI layer. Each test first runs BaseTestSupport.start, so the
 * context, local server and router are ready, then builds a BaseActivity through its full
 * start-up. The tests drive the activity's EventBus handling, its resume-time check, the no-data
 * view, the comment dialog, the data-binding adapters and the circle-border Glide transformation,
 * and assert on finishing state, visibility, text spans and bitmap sizes. Where the code under
 * test posts work to the main looper, the test idles that looper before it asserts.
 */
package com.ralrotix.base.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPoolAdapter;
import com.ralrotix.base.BaseTestSupport;
import com.ralrotix.base.R;
import com.ralrotix.base.bean.MoneyYuanBean;
import com.ralrotix.base.glide.CircleBorderTransformation;
import com.ralrotix.base.utils.ViewUtil;
import com.ralrotix.base.widge.NoDataView;
import com.ralrotix.base.widge.ViewBindingAdapters;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class BaseUiTest {
    @Before
    public void setUp() {
        BaseTestSupport.start();
    }

    @Test
    public void finishAllActivityClosesOnlyOnItsExactName() {
        // Two activities are built so the test can show that one broadcast finishes every
        // registered activity, not just the newest.
        ActivityController<BaseActivity> first = Robolectric.buildActivity(BaseActivity.class).setup();
        ActivityController<BaseActivity> second = Robolectric.buildActivity(BaseActivity.class).setup();
        // Neither "Activity" nor an empty string equals END_ALL_ACTIVITY, and the assertion below
        // requires both to be ignored: only the exact constant closes activities.
        EventBus.getDefault().post("Activity");
        EventBus.getDefault().post("");
        // Idling the main looper runs anything these posts queued before the assertion reads the
        // state.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(first.get().isFinishing());

        EventBus.getDefault().post(BaseActivity.END_ALL_ACTIVITY);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(first.get().isFinishing());
        assertTrue(second.get().isFinishing());
        // After destroy the activity must no longer be registered; a subscriber left on the
        // default bus would outlive this test.
        first.destroy();
        second.destroy();
        assertFalse(EventBus.getDefault().isRegistered(first.get()));
    }

    @Test
    public void theSecondAuthCheckRunsOnceOnTheNextResume() {
        // The static flag is set before setup(), which runs create, start and resume, and the
        // activity must clear it during that single resume.
        com.ralrotix.base.consts.IPreferencesConsts.mIsOpenSecondAuth = true;
        Robolectric.buildActivity(BaseActivity.class).setup();
        assertFalse(com.ralrotix.base.consts.IPreferencesConsts.mIsOpenSecondAuth);
    }

    @Test
    public void theNoDataViewShowsLoadingAndErrorOnlyBeforeContent() {
        BaseActivity activity = Robolectric.buildActivity(BaseActivity.class).setup().get();
        NoDataView view = new NoDataView(activity);
        List<String> reloads = new ArrayList<>();
        // The callback records each reload, so clicks on the error tip can be counted.
        activity.setupNoDataView(view, 2, () -> reloads.add("reload"));
        activity.showError();
        assertEquals(View.VISIBLE, view.mErrorTipView.getVisibility());
        assertEquals(View.GONE, view.mLoadingView.getVisibility());

        // A click on the error tip must call reload exactly once and switch the view back to its
        // loading state.
        view.mErrorTipView.performClick();
        assertEquals(1, reloads.size());
        assertEquals(View.VISIBLE, view.mLoadingView.getVisibility());

        // Once loading completes the whole view is hidden. With hasInit set, a later error must
        // not bring it back: errors show only before content has loaded.
        activity.onLoadingComplete();
        assertEquals(View.GONE, view.getVisibility());
        activity.hasInit = true;
        activity.showError();
        assertEquals(View.GONE, view.getVisibility());
    }

    @Test
    public void commentDialogRightClicksAndCloseDismisses() {
        BaseActivity activity = Robolectric.buildActivity(BaseActivity.class).setup().get();
        List<String> calls = new ArrayList<>();
        CommentDialog dialog = new CommentDialog(activity);
        dialog.setListener(new BaseClickListener() {
            @Override
            public void pageShow() {
                calls.add("show");
            }

            @Override
            public void pageClick() {
                calls.add("click");
            }
        });
        dialog.show();
        LinearLayout box = dialog.findViewById(R.id.base_com_lt);
        // The expected margin is 15% of the screen height, truncated to an int: a 1920 px high
        // screen gives 288.
        int expectedMargin = (int) (activity.getResources().getDisplayMetrics().heightPixels * 0.15d);
        assertEquals(expectedMargin, ((LinearLayout.LayoutParams) box.getLayoutParams()).topMargin);

        // The right button reports a click but leaves the dialog open; only the close button
        // dismisses it.
        dialog.findViewById(R.id.base_com_right).performClick();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.base_com_close).performClick();
        assertFalse(dialog.isShowing());
        // pageShow is recorded after pageClick, so it did not fire when show() ran.
        assertEquals("[click, show]", calls.toString());
    }

    @Test
    public void bindingAdaptersSetTextAndVisibility() {
        BaseActivity activity = Robolectric.buildActivity(BaseActivity.class).setup().get();
        TextView price = new TextView(activity);
        MoneyYuanBean bean = new MoneyYuanBean();
        bean.setTitle("12.5");
        bean.setYuanColor("#FF0000");
        // bindTextYuan prefixes the title with "¥ ". The span over the first character takes the
        // bean's colour ("#FF0000" parses to Color.RED) and an absolute size of 11 sp in pixels.
        ViewBindingAdapters.bindTextYuan(price, bean);
        Spanned text = (Spanned) price.getText();
        assertEquals("¥ 12.5", text.toString());
        ForegroundColorSpan color = text.getSpans(0, 1, ForegroundColorSpan.class)[0];
        assertEquals(Color.RED, color.getForegroundColor());
        AbsoluteSizeSpan[] sizes = text.getSpans(0, 1, AbsoluteSizeSpan.class);
        assertEquals(ViewUtil.sp2px(11), sizes[0].getSize());

        ImageView image = new ImageView(activity);
        // With this gif URL, loadUrlGone leaves the image hidden; the next call shows it again for
        // non-empty sales text.
        ViewBindingAdapters.loadUrlGone(image, "https://img.example/a.gif");
        assertEquals(View.GONE, image.getVisibility());
        ViewBindingAdapters.setProductSales(image, "1.2万");
        assertEquals(View.VISIBLE, image.getVisibility());
        NoDataView state = new NoDataView(activity);
        // (false, true) shows the error tip; (false, false) hides the whole view.
        ViewBindingAdapters.setLoadingState(state, false, true);
        assertEquals(View.VISIBLE, state.mErrorTipView.getVisibility());
        ViewBindingAdapters.setLoadingState(state, false, false);
        assertEquals(View.GONE, state.getVisibility());
    }

    @Test
    public void circleBorderCropsTheShorterSideMinusHalfTheBorder() {
        Bitmap source = Bitmap.createBitmap(100, 80, Bitmap.Config.ARGB_8888);
        float density = android.content.res.Resources.getSystem().getDisplayMetrics().density;
        // The anonymous subclass adds run() so the test can reach the protected transform()
        // directly, with a pool adapter that keeps no bitmaps.
        Bitmap withBorder = new CircleBorderTransformation(null, 2, Color.WHITE) {
            Bitmap run() {
                return transform(new BitmapPoolAdapter(), source, 100, 80);
            }
        }.run();
        // The side is the shorter edge minus half the border width in px, that is 80 - density: at
        // density 1 it is 79, at 1.5 it is 78.5 truncated to 78.
        int side = (int) (80 - 2 * density / 2f);
        assertEquals(side, withBorder.getWidth());
        assertEquals(side, withBorder.getHeight());
        // Without a border the crop keeps the full shorter side of 80.
        Bitmap plain = new CircleBorderTransformation(null) {
            Bitmap run() {
                return transform(new BitmapPoolAdapter(), source, 100, 80);
            }
        }.run();
        assertEquals(80, plain.getWidth());
    }
}
