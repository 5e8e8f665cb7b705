package com.dalsaria.alps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.dalsaria.alps.config.DeviceConfigBuilder;
import com.dalsaria.alps.config.DeviceConfig;
import com.dalsaria.alps.monitor.device.DeviceStatusTask;
import com.dalsaria.alps.tools.database.dao.impl.EventDaoImpl;
import com.dalsaria.alps.tools.http.entity.DeviceStatusInfo;
import com.dalsaria.testing.LoopbackServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.net.URLDecoder;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Map;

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

    /** The device status takes the memory in use as MemTotal less MemAvailable of /proc/meminfo, whose values end in " kB". */
    @Test
    public void deviceStatusReportsMemoryInUse() throws Exception {
        boolean started = ReflectionHelpers.getField(Alps.getInstance(), "initialized");
        Alps.getInstance().init((DeviceConfig) new DeviceConfigBuilder().withContext(RuntimeEnvironment.getApplication())
                .withEnabled(true).withAppKey("com.dalsaria.cinema").withAppId("cinema").build());
        try {
            DeviceStatusTask task = new DeviceStatusTask();
            task.run();
            DeviceStatusInfo status = ReflectionHelpers.getField(task, "entity");
            Map<String, Long> memInfo = new HashMap<>();
            for (String line : Files.readAllLines(Paths.get("/proc/meminfo"))) {
                memInfo.put(line.split(":")[0], Long.parseLong(line.split(":")[1].replace("kB", "").trim()));
            }
            long total = memInfo.get("MemTotal");
            long used = Long.parseLong(status.getCacheUsed());
            assertEquals(String.valueOf(total), status.getCacheTotal());
            // the memory in use moves a little between the task's read and this one (100 MB at most); MemFree would leave the page cache out
            assertTrue("the page cache counts as free memory", Math.abs(used - (total - memInfo.get("MemAvailable"))) < 100 * 1024);
        } finally {
            ReflectionHelpers.setField(Alps.getInstance(), "initialized", started);
        }
    }
}
