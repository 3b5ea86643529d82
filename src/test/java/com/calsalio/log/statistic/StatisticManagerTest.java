/*
 * Runs a short session of page and event calls through `StatisticManager` and reads two log types.
 * The event log holds a `$launch` line followed by the order event, which carries the app id and
 * its properties. The page log holds one tab-separated line per page, each ending in the app id.
 */
package com.calsalio.log.statistic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.calsalio.log.LogFiles;
import com.calsalio.log.save.LogConstant;

import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;

@RunWith(RobolectricTestRunner.class)
public class StatisticManagerTest {
    @Rule public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void pagesSessionsAndEventsReachTheirLogFiles() throws Exception {
        LogFiles.init(tmp.getRoot());
        // The app id given here must appear in both the event records and the page records.
        StatisticManager.init(RuntimeEnvironment.getApplication(), "app-7");
        HashMap<String, String> props = new HashMap<>();
        props.put("dish", "面条");

        StatisticManager.onResume("MenuPage");
        StatisticManager.onEvent("order", 12, props);
        StatisticManager.onPause("MenuPage");
        StatisticManager.onResume("PayPage");
        // `PayPage` has no `onPause` of its own; its line is written when the no-argument
        // `onPause` ends the session.
        StatisticManager.onPause(); // the session ends

        String events = LogFiles.await(tmp.getRoot(), LogConstant.EVENT_INFO_COMPLETE, s -> s.contains("order"));
        String[] lines = events.trim().split("\n");
        // The session's start writes `$launch` before the order event, so the order is the second
        // line.
        assertEquals("$launch", new JSONObject(lines[0]).getString("event_key"));
        JSONObject order = new JSONObject(lines[1]);
        assertEquals("app-7", order.getString("app_id"));
        assertEquals("面条", order.getJSONObject("details").getJSONObject("properties").getString("dish"));

        String pages = LogFiles.await(tmp.getRoot(), LogConstant.PAGE_INFO_COMPLETE, s -> s.contains("PayPage"));
        String[] session = pages.split("\n");
        // Exactly two page lines are expected, `MenuPage` then `PayPage`, each with the fields "0"
        // and "Android".
        assertEquals(pages, 2, session.length);
        assertTrue(session[0], session[0].contains("\tMenuPage\t0\tAndroid\t"));
        assertTrue(session[1], session[1].contains("\tPayPage\t0\tAndroid\t") && session[1].endsWith("\tapp-7"));
    }
}
