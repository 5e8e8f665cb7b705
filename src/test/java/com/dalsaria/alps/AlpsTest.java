package com.dalsaria.alps;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.dalsaria.alps.config.DeviceConfigBuilder;
import com.dalsaria.alps.config.DeviceConfig;
import com.dalsaria.alps.tools.database.dao.impl.EventDaoImpl;
import com.dalsaria.testing.LoopbackServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.URLDecoder;
import java.util.HashMap;

@RunWith(RobolectricTestRunner.class)
public class AlpsTest {

    /** track() stores the event in SQLite; the collector's config (batch of 1) makes it upload and mark it sent. */
    @Test
    public void trackedEventIsStoredAndUploaded() throws Exception {
        try (LoopbackServer collector = new LoopbackServer(request -> request.startsWith("GET /v109/index/getconfig")
                ? "{\"code\":0,\"data\":{\"poll_time\":1,\"max_count\":1,\"dev_poll_time\":1,\"noreport\":[{\"domain\":\"api-main\",\"filter\":\"7\"}]}}"
                : "{\"code\":0}").useAsProxy()) {
            DeviceConfig config = (DeviceConfig) new DeviceConfigBuilder().withContext(RuntimeEnvironment.getApplication())
                    .withEnabled(true).withUploadEnabled(true).withReportEnabled(true)
                    .withAppKey("com.dalsaria.cinema").withAppId("cinema").build();
            Alps.getInstance().init(config);
            HashMap<String, String> params = new HashMap<>();
            params.put("function", "play_start");
            Alps.getInstance().track(params, "click");

            assertNotNull(collector.await("GET /v109/index/getconfig", 10));
            String upload = null;
            for (String r; upload == null && (r = collector.await("POST /v109/index/statistics", 20)) != null; ) {
                if (URLDecoder.decode(URLDecoder.decode(r, "UTF-8"), "UTF-8").contains("play_start")) upload = r;
            }
            assertNotNull("the tracked event reaches the collector", upload);
            assertTrue(Alps.getInstance().isModelBlocked("device_status"));
            long end = System.currentTimeMillis() + 5000;
            while (!new EventDaoImpl().getEventsWithStatusThree().stream().anyMatch(e -> e.getContent().contains("play_start"))) {
                assertTrue("the uploaded event is marked sent in the database", System.currentTimeMillis() < end);
                Thread.sleep(100);
            }
        }
    }
}
