/*
 * Drives the keyword popup and the product popup. For each, it checks that the search button
 * starts SearchResultActivity with the popup's "key" extra and that the word lands in local search
 * history. For the keyword popup, it also checks that the popup finishes. historyHas reads the
 * history by running a "loading_label_history" task through MallLocalDataSource, turns the result
 * into JSON with Gson, and looks for the word in that text.
 */
package com.ralrotix.mall;

import android.app.Activity;
import android.content.Intent;

import com.ralrotix.mall.search.SearchResultActivity;
import com.ralrotix.mall.search.dialog.NewAutoSearchDialogActivity;
import com.ralrotix.mall.search.dialog.NormalWordDialogActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class AutoSearchPopupTest extends MallTestBase {

    /**
     * found is read right after beginTask returns, so the answer counts only if the callback has
     * already run by then. A deferred or failed load leaves false. The one-element array lets the
     * anonymous callback write the result.
     */
    private static boolean historyHas(String word) {
        final boolean[] found = new boolean[1];
        com.ralrotix.base.data.Task task = new com.ralrotix.base.data.Task();
        task.setLoadingType("loading_label_history");
        new com.ralrotix.mall.data.MallLocalDataSource().beginTask(task, new com.ralrotix.base.data.LoadDataCallback() {
            @Override
            public void onLoadingSuccess(Object o) {
                found[0] = new com.google.gson.Gson().toJson(o).contains(word);
            }

            @Override
            public void onLoadingFailed(String hint) {
            }
        });
        return found[0];
    }

    @Test
    public void theWordPopupSearchesAndSavesTheWord() {
        Intent intent = new Intent(app, NormalWordDialogActivity.class).putExtra("key", "保温杯").putExtra("apiId", "2");
        Activity popup = Robolectric.buildActivity(NormalWordDialogActivity.class, intent).setup().get();
        popup.findViewById(R.id.tv_search).performClick();
        Intent result = started(SearchResultActivity.class);
        assertEquals("保温杯", result.getStringExtra("key"));
        assertTrue(historyHas("保温杯"));
        assertTrue(popup.isFinishing());
    }

    @Test
    public void theProductPopupSearchesForMore() {
        // The product popup also gets title, prices and the detail action for item 60012 built by
        // ProductDetailTest.action. Only the key is expected to reach the result page.
        Intent intent = new Intent(app, NewAutoSearchDialogActivity.class).putExtra("key", "茶叶")
                .putExtra("title", "茶叶 绿茶 明前 龙井").putExtra("price", "88.00").putExtra("finalPrice", "78.00")
                .putExtra("action", ProductDetailTest.action("60012", 0));
        Activity popup = Robolectric.buildActivity(NewAutoSearchDialogActivity.class, intent).setup().get();
        popup.findViewById(R.id.iv_seek_more).performClick();
        Intent result = started(SearchResultActivity.class);
        assertEquals("茶叶", result.getStringExtra("key"));
        assertTrue(historyHas("茶叶"));
    }
}
