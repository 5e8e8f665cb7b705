package com.zenderex.logupdate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.zenderex.logcollect.LogCollectStrategy;
import com.zenderex.logupdate.logload.ALiYunLogLoadStrategy;
import com.zenderex.logupdate.logload.ErrorInfo;
import com.zenderex.logupdate.logwrite.file.FileWriteStrategy;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class LogLoaderTest {

    /** Set up as LogManager does: recording writes the lines to a file, submitting uploads that file. */
    @Test
    public void recordedLinesAreWrittenAndTheFileUploaded() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        List<Object> events = new ArrayList<>();
        LogConfiguration.create().setAppkey("key").setAppSecret("secret")
                .setLogCollectStrategy(new LogCollectStrategy(app, app.getCacheDir().getAbsolutePath()))
                .setLogLoadStrategy(ALiYunLogLoadStrategy.Builder.create().setProjectSimpleName(app.getPackageName()).builder(app))
                .setLogWriteStrategy(new FileWriteStrategy(app))
                .init(app)
                .setCollectStateCallBack(events::add);
        LogLoader.getInstance().addProgressCallBack(new IProgressCallBack() {
            public void start(String localFile) {
                events.add(new File(localFile));
            }

            public void onProgress(long current, long total) {
            }

            public void error(ErrorInfo errorInfo) {
                events.add(errorInfo.msg);
            }

            public void success(String sign, String data) {
                events.add("uploaded");
            }
        });
        LogLoader.write("before recording");
        LogLoader.getInstance().start();
        LogLoader.write("versionCode=134");
        LogLoader.getInstance().push();

        assertEquals(true, events.get(0));
        assertEquals(false, events.get(1));
        File file = (File) events.get(2);
        assertEquals("[LogCollectStrategy:start, versionCode=134]", Files.readAllLines(file.toPath()).toString());
        assertNotNull(events.get(3));
        assertTrue(String.valueOf(events.get(3)).startsWith("log service unavailable"));
    }
}
