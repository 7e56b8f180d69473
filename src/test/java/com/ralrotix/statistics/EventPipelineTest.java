/*
 * Checks the statistics path from EventLogger calls to the events the test server receives and the
 * rows the local event store keeps. Logged events sit in the uploader's private queue until sent
 * as a batch; when the server accepts, its recorded events show the fields and the signature. A
 * refused batch ends up in the store, and a later uploadCachedOnStart sends the stored rows as one
 * batch. Store reads go through inBackground.
 */
package com.ralrotix.statistics;

import static com.ralrotix.base.BaseTestSupport.await;
import static com.ralrotix.base.BaseTestSupport.inBackground;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.alibaba.fastjson.JSONObject;
import com.google.gson.JsonObject;
import com.ralrotix.base.BaseTestSupport;
import com.ralrotix.base.net.CustomBody;
import com.ralrotix.database.EventInfo;
import com.ralrotix.database.EventRecord;
import com.ralrotix.database.EventStore;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import appserver.BaseApi;

@RunWith(RobolectricTestRunner.class)
public class EventPipelineTest {
    @Before
    public void setUp() {
        BaseTestSupport.start();
    }

    /**
     * Linear search of everything the server has received so far; returns the first event with
     * that id, or null when none has arrived, which the waits use as "not yet".
     */
    private static JsonObject received(String eventId) {
        for (JsonObject e : BaseApi.events()) {
            if (e.has("eventId") && eventId.equals(e.get("eventId").getAsString())) {
                return e;
            }
        }
        return null;
    }

    private static List<String> storedIds() throws Exception {
        List<String> ids = new ArrayList<>();
        for (EventInfo info : inBackground(() -> EventStore.getInstance().getDao().getAll())) {
            EventRecord record = EventConverter.toRecord(info);
            ids.add(record.getEventId() == null ? "<none>" : record.getEventId());
        }
        return ids;
    }

    /** The uploader's queue (private): what it still has to send. */
    private static java.util.List<?> queued() {
        try {
            java.lang.reflect.Field f = EventUploader.class.getDeclaredField("pendingEvents");
            f.setAccessible(true);
            return (java.util.List<?>) f.get(null);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    @Test
    public void loggedEventsGoToTheServerAsOneSignedBatch() {
        // The position "3" and the two trailing values become the event's position and its
        // extraProperties param3 and param4.
        EventLogger.logClick("base-101", "base_page", "base_module", "3", "fn", "ct", "x0", "x1");
        EventLogger.logView("base-102", "base_page", "base_module");
        // The last argument carries a params object; its page value is expected under
        // extraProperties.params.
        EventLogger.logView("base-103", "base_page", "base_module", null, null, null,
                EventConverter.createParams(1, "base-100", "click", "from_page", null, null, null, null));
        // Waiting for the empty queue as well makes sure the whole batch went out before fields
        // are checked.
        await(() -> received("base-101") != null && received("base-102") != null && received("base-103") != null && queued().isEmpty());

        JsonObject click = received("base-101");
        assertEquals("click", click.get("logType").getAsString());
        assertEquals("3", click.get("position").getAsString());
        assertEquals("x0", click.getAsJsonObject("extraProperties").get("param3").getAsString());
        assertEquals("x1", click.getAsJsonObject("extraProperties").get("param4").getAsString());
        assertEquals("view", received("base-102").get("logType").getAsString());
        // A plain view with no extra values is sent without an extraProperties member.
        assertFalse(received("base-102").has("extraProperties"));
        assertEquals("from_page", received("base-103").getAsJsonObject("extraProperties").getAsJsonObject("params").get("page").getAsString());
        assertTrue(click.get("createTime").getAsLong() > 0);
        assertEquals(17412, click.getAsJsonObject("phead").get("prdid").getAsInt());

        // The sign is computed over the event without its own sign member, so a copy without it is
        // signed here.
        JsonObject unsigned = click.deepCopy();
        unsigned.remove("sign");
        // Signed as the app signs: Gson's text of the event, which leaves out null members.
        assertEquals(CustomBody.getSign(JSONObject.parseObject(new com.google.gson.Gson().toJson(unsigned))), click.get("sign").getAsString());
    }

    @Test
    public void aRefusedBatchIsKeptAndSentAgainAtTheNextStart() throws Exception {
        // The server refuses a batch holding an event without id: one retry, then both are stored.
        EventLogger.logClick(null, "base_page", "base_bad");
        EventLogger.logClick("base-201", "base_page", "base_good");
        // The storedIds exception is checked, so it is rethrown inside the lambda.
        await(() -> {
            try {
                return storedIds().contains("base-201");
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        });
        assertTrue(storedIds().contains("<none>"));
        // The good event never reached the server because its whole batch was refused.
        assertEquals(null, received("base-201"));

        // At the next start the rows go out as one batch; refused again, they stay.
        int before = BaseApi.events().size();
        inBackground(() -> {
            EventUploader.getInstance().uploadCachedOnStart();
            return null;
        });
        // Gives the background upload time to run before the count is compared.
        Thread.sleep(500);
        await(() -> true);
        assertEquals(before, BaseApi.events().size());
        // The ids are the failure message, so a wrong count shows which rows are left.
        assertEquals(storedIds().toString(), 2, storedIds().size());

        // Without the bad row the batch is taken and the rows are removed.
        inBackground(() -> {
            // Removes only the id-less row, so the next batch holds just base-201.
            for (EventInfo info : EventStore.getInstance().getDao().getAll()) {
                if (EventConverter.toRecord(info).getEventId() == null) {
                    EventStore.getInstance().delete(info);
                }
            }
            // Runs in the same background call, after the delete, so the upload reads the store
            // without the bad row.
            EventUploader.getInstance().uploadCachedOnStart();
            return null;
        });
        await(() -> {
            try {
                // Accepted rows are deleted from the store, so success is the event at the server
                // and an empty store.
                return received("base-201") != null && storedIds().isEmpty();
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        });
    }
}
