/*
 * Tests TinyCanvasWidget from creation to disposal under Robolectric, and the reference counting
 * of CanvasRegistry. The first test creates a 300x150 canvas in an inactive page and resizes it.
 * It then relays results and a touch through a recording message channel, disposes the widget, and
 * checks that touches and updates are then ignored. The second test shows that a resource stays
 * registered while any holder references it, and that a stale resource can't remove a newer one
 * with the same id.
 */
package com.alibaba.triver.triver_render.view.flutter.tinycanvas.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import org.robolectric.RuntimeEnvironment;

import com.alibaba.fastjson.JSONObject;
import com.alibaba.triver.triver_render.view.flutter.tinycanvas.misc.CanvasMessageChannel;
import com.alibaba.triver.triver_render.view.flutter.tinycanvas.misc.PageContext;
import com.alibaba.triver.triver_render.view.flutter.tinycanvas.registry.CanvasRegistry;
import com.alibaba.triver.triver_render.view.flutter.tinycanvas.registry.CanvasResource;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class TinyCanvasWidgetTest {
    private final List<JSONObject> results = new ArrayList<>();
    private final List<String> events = new ArrayList<>();

    /**
     * Every info uses canvas id c1 and DOM id dom1, so only the size varies.
     */
    private static CanvasInfo info(int w, int h) {
        CanvasInfo info = new CanvasInfo();
        info.setCanvasId("c1");
        info.setCanvasDomId("dom1");
        info.setWidth(w);
        info.setHeight(h);
        return info;
    }

    @Test
    public void createsResizesRelaysAndDisposes() {
        TinyCanvasWidget widget = new TinyCanvasWidget(RuntimeEnvironment.getApplication());
        View container = widget.create(300, 150, new PageContext() {
            public String getCanvasIdPrefix() { return "p_"; }
            public boolean isActive() { return false; }
            public String getSessionId() { return "s1"; }
            public String getAppId() { return "canvasApp"; }
            public String getPagePath() { return "pages/index"; }
        });
        // Results are kept whole, and events are kept as "type:element", so one string comparison
        // checks both parts.
        widget.setMessageChannel(new CanvasMessageChannel() {
            public void sendResult(JSONObject result, Object callback) { results.add(result); }
            public void sendEvent(String type, JSONObject event) { events.add(type + ":" + event.getString("element")); }
        });
        widget.updateCanvas(info(300, 150));
        assertEquals(300, widget.getNativeCanvas().getWidth());
        // The canvas view must be the container's first child.
        assertSame(widget.getCanvasView(), ((FrameLayout) container).getChildAt(0));

        widget.updateCanvas(info(300, 200));
        assertEquals(200, widget.getNativeCanvas().getHeight());

        widget.toDataUrl(null, "cb1");
        assertEquals("png", results.get(0).getString("format"));
        widget.sendData("hello", "cb2");
        assertEquals("hello", results.get(1).getString("data"));
        // The temp file result arrives only after the main looper runs, so the looper is idled
        // before the file's length is read.
        widget.toTempFilePath(null, "cb3");
        ShadowLooper.idleMainLooper();
        assertTrue(new File(results.get(2).getString("tempFilePath")).length() > 0);

        long t = SystemClock.uptimeMillis();
        // A down event at (10, 20) reaches the page as a touchstart on dom1.
        container.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 20, 0));
        assertEquals("touchstart:dom1", events.get(0));

        // After dispose the widget is marked disposed and its native canvas is destroyed. Touches
        // are no longer consumed, and an update to 10x10 is ignored, so the width stays 300.
        widget.dispose();
        assertTrue(widget.isDisposed());
        assertTrue(widget.getNativeCanvas().isDestroyed());
        assertFalse(container.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 10, 20, 0)));
        widget.updateCanvas(info(10, 10));
        assertEquals(300, widget.getNativeCanvas().getWidth());
    }

    @Test
    public void registryKeepsResourceWhileReferenced() {
        CanvasResource res = new CanvasResource("img1");
        CanvasRegistry.getInstance().register(res);
        Object a = new Object();
        Object b = new Object();
        // Adding a twice and removing it once still drops a fully, so references count per holder,
        // not per call. The resource leaves the registry when b, the last holder, goes.
        res.addReference(a);
        res.addReference(a);
        res.addReference(b);
        res.removeReference(a);
        assertNotNull(CanvasRegistry.getInstance().get("img1"));
        res.removeReference(b);
        assertNull(CanvasRegistry.getInstance().get("img1"));
        // res is already out of the registry, and a new resource takes "img1". Removing the old
        // one's last reference leaves the new one in place.
        res.addReference(a);
        CanvasRegistry.getInstance().register(new CanvasResource("img1"));
        res.removeReference(a);
        assertNotNull(CanvasRegistry.getInstance().get("img1"));
    }
}
