/*
 * Drives SearchActivity under Robolectric with the helpers inherited from MallTestBase. Each test
 * builds the activity, reaches its views through its binding field, acts on them, then waits for
 * lists that fill asynchronously or for the next activity the app starts. The tests cover the
 * suggestion lists, history kept across two activity instances, the course entry hidden by the
 * server's config switch, an empty search, a keyword with its own action, and the banner.
 */
package com.ralrotix.mall;

import android.content.Intent;
import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;
import com.ralrotix.base.bean.AppConfigInfo;
import com.ralrotix.base.provider.IMainService;
import com.ralrotix.mall.databinding.ActivitySearchBinding;
import com.ralrotix.mall.search.SearchActivity;
import com.ralrotix.mall.search.SearchResultActivity;
import com.ralrotix.web.CommonWebViewActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class SearchTest extends MallTestBase {

    /**
     * Reads the activity's private binding field by name, since the test needs the views it holds.
     */
    private static ActivitySearchBinding binding(SearchActivity activity) {
        return field(activity, "binding");
    }

    @Test
    public void typingSuggestsSearchStoresHistoryAndOpensResults() {
        ActivityController<SearchActivity> controller = Robolectric.buildActivity(SearchActivity.class).setup();
        SearchActivity activity = controller.get();
        ActivitySearchBinding binding = binding(activity);
        // The lists fill asynchronously, so the test waits for all three together: exactly 4
        // keywords, at least one recommendation and exactly 2 courses.
        waitUntil(() -> count(binding.keywordList) == 4 && count(binding.recommendList) > 0 && count(binding.courseList) == 2);

        binding.searchEdit.setText("蓝牙");
        // Typing alone is expected to bring the history list to five rows before anything is
        // searched.
        waitUntil(() -> count(binding.historyList) == 5);

        binding.searchButton.performClick();
        Intent result = started(SearchResultActivity.class);
        assertEquals("蓝牙", result.getStringExtra("key"));
        // The first activity is torn down fully so that the second instance has to read the stored
        // search back rather than reuse this one's state.
        controller.pause().stop().destroy();

        SearchActivity again = Robolectric.buildActivity(SearchActivity.class).setup().get();
        ActivitySearchBinding second = binding(again);
        // The single goods row is the search made above, so the delete button below has exactly
        // one entry to clear.
        waitUntil(() -> count(second.goodsList) == 1);
        second.deleteButton.performClick();
        waitUntil(() -> count(second.goodsList) == 0);
    }

    @Test
    public void clearingTheBoxKeepsTheSwitchedOffCourseEntryHidden() {
        // The config is loaded before the activity is built, because the course entry's visibility
        // is decided from the switch already in AppConfigInfo.
        ARouter.getInstance().navigation(IMainService.class).loadConfig(null);
        waitUntil(() -> AppConfigInfo.getIntance().getConfig() != null && AppConfigInfo.getIntance().getConfig().getConfig_switch() != null);
        ActivitySearchBinding binding = binding(Robolectric.buildActivity(SearchActivity.class).setup().get());
        assertEquals(View.GONE, binding.searchCourseLayout.getVisibility());

        binding.searchEdit.setText("蓝牙");
        // Emptying the box after typing is the case under test: the empty-text path must not show
        // the course entry again.
        binding.searchEdit.setText("");
        assertEquals(View.GONE, binding.searchCourseLayout.getVisibility());
    }

    @Test
    public void anEmptySearchWithoutAHintSearchesNothing() {
        SearchActivity activity = Robolectric.buildActivity(SearchActivity.class).setup().get();
        binding(activity).searchButton.performClick();
        // Half a second of main-looper time lets any delayed start happen before the test asserts
        // that none did.
        idle(500);
        assertNull(org.robolectric.Shadows.shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void aKeywordWithAnActionOpensTheActionInsteadOfResults() {
        SearchActivity activity = Robolectric.buildActivity(SearchActivity.class).setup().get();
        binding(activity).searchEdit.setText("新人福利");
        binding(activity).searchButton.performClick();
        Intent opened = started(SearchActivity.class);
        assertTrue(opened.getStringExtra("action").contains("新人福利"));
    }

    @Test
    public void theBannerOpensItsPage() {
        ActivitySearchBinding binding = binding(Robolectric.buildActivity(SearchActivity.class).setup().get());
        // The banner only gets its click listener once its data has arrived, so clicking earlier
        // would do nothing.
        waitUntil(binding.bannerImage::hasOnClickListeners);
        binding.bannerImage.performClick();
        assertTrue(started(CommonWebViewActivity.class).getStringExtra("action").contains("/page/newbie"));
    }
}
