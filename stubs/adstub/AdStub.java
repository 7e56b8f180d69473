package adstub;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * Shared by the ad SDK stand-ins (GDT, Pangle, GroMore, Kuaishou, Baidu, Oppo, TopOn, Oneway,
 * LanRen; none is served by a registry): callbacks go through the main looper, ads are a plain
 * placeholder view, and a code id that starts with "nofill" gets no ad.
 */
public final class AdStub {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private AdStub() {
    }

    public static void post(Runnable r) {
        MAIN.post(r);
    }

    public static void later(Runnable r, long ms) {
        MAIN.postDelayed(r, ms);
    }

    public static boolean noFill(String codeId) {
        return codeId == null || codeId.startsWith("nofill");
    }

    /** A placeholder ad: a labelled coloured box that runs onClick when tapped. */
    public static TextView view(Context context, String label, final Runnable onClick) {
        TextView v = new TextView(context);
        v.setText("广告 " + label);
        v.setTag("stub_ad");
        v.setGravity(Gravity.CENTER);
        v.setTextColor(Color.WHITE);
        v.setBackgroundColor(Color.rgb(0x3F, 0x6F, 0xB5));
        v.setMinHeight(120);
        v.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        if (onClick != null) {
            v.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onClick.run();
                }
            });
        }
        return v;
    }

    public static void show(ViewGroup container, View ad) {
        if (container != null) {
            if (ad.getParent() instanceof ViewGroup) {
                ((ViewGroup) ad.getParent()).removeView(ad);
            }
            container.addView(ad);
        }
    }
}
