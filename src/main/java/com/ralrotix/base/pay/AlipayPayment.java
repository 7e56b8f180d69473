/*
 * Starts an Alipay payment from a JSON order. pay reads orderStr and runs the SDK's blocking payV2
 * call on an AsyncTask background thread. On the main thread it then passes the result status and
 * memo to the listener. pay returns false whether or not the task started, so callers learn the
 * outcome only from the listener.
 */
package com.ralrotix.base.pay;

import android.app.Activity;
import android.os.AsyncTask;

import com.alipay.sdk.app.PayTask;
import com.socks.a.a_2;

import org.json.JSONObject;

public class AlipayPayment implements IPayable {
    public static final String TAG = "AlipaySdh";
    /**
     * Passed to PayTask, which needs an Activity to run the payment.
     */
    Activity activity;

    public AlipayPayment(Activity activity) {
        this.activity = activity;
    }

    @Override
    public boolean pay(String json, OnPayResultListener listener) {
        JSONObject obj = null;
        try {
            obj = new JSONObject(json);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Unparseable json returns false without calling the listener.
        if (obj == null) return false;
        // optString gives an empty string when orderStr is missing, and the task still runs with
        // it.
        String orderStr = obj.optString("orderStr");

        new AsyncTask<String, Integer, PayResult>() {
            @Override
            protected void onPreExecute() {

            }

            @Override
            protected PayResult doInBackground(String... strings) {
                PayTask alipay = new PayTask(activity);
                // payV2 blocks until the payment ends, which is why it runs in doInBackground.
                PayResult result = new PayResult(alipay.payV2(orderStr, true));
                return result;
            }

            @Override
            protected void onPostExecute(PayResult result) {
                showResult(result);
            }

            protected void showResult(PayResult result) {
                String msg = "[" + result.resultStatus + "]" + result.memo;
                if (listener != null) {
                    listener.onBackResult(result.resultStatus, result.memo);
                }
                a_2.b(TAG, msg.concat("：").concat(result.result).concat("：").concat(result.extraInfo));
            }
        }.execute(json);
        return false;
    }
}
