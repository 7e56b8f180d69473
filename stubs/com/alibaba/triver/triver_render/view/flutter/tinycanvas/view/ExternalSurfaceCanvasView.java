package com.alibaba.triver.triver_render.view.flutter.tinycanvas.view;

import android.content.Context;
import android.view.View;

/** Stand-in for the Triver tiny-canvas SDK (not served by any registry): the view that shows a native canvas. */
public class ExternalSurfaceCanvasView extends View {
    public ExternalSurfaceCanvasView(Context context) {
        super(context);
    }
}
