/*
 * Stand-in for DanmakuFlameMaster (bullet comments over video; not served by any registry), under
 * the names WatchTogetherActivity calls. A plain stand-in: it draws nothing; DanmakuView keeps the
 * bullets it is given and reports them shown.
 */
package master.flame.danmaku.ui.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import master.flame.danmaku.controller.DrawHandler;
import master.flame.danmaku.danmaku.model.BaseDanmaku;
import master.flame.danmaku.danmaku.model.android.DanmakuContext;
import master.flame.danmaku.danmaku.parser.BaseDanmakuParser;

public class DanmakuView extends View {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<BaseDanmaku> shown = new ArrayList<>();
    private DrawHandler.Callback callback;
    private DanmakuContext context;
    private boolean prepared;
    private boolean paused = true;
    private long startTime;
    private long pausedAt;

    public DanmakuView(Context context) {
        super(context);
    }

    public DanmakuView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCallback(DrawHandler.Callback callback) {
        this.callback = callback;
    }

    /** Takes the parser's bullets and reports prepared on the main looper. */
    public void prepare(BaseDanmakuParser parser, DanmakuContext context) {
        this.context = context;
        if (parser != null && parser.getDanmakus() != null) {
            shown.addAll(parser.getDanmakus().items());
        }
        handler.post(() -> {
            prepared = true;
            if (callback != null) {
                callback.prepared();
            }
        });
    }

    public void enableDanmakuDrawingCache(boolean enable) {
    }

    public boolean isPrepared() {
        return prepared;
    }

    public boolean isPaused() {
        return paused;
    }

    public void start() {
        startTime = SystemClock.uptimeMillis();
        paused = false;
    }

    public void pause() {
        if (!paused) {
            pausedAt = getCurrentTime();
            paused = true;
        }
    }

    public void resume() {
        if (paused && prepared) {
            startTime = SystemClock.uptimeMillis() - pausedAt;
            paused = false;
        }
    }

    public void release() {
        prepared = false;
        paused = true;
        handler.removeCallbacksAndMessages(null);
        if (context != null && context.cacheStuffer != null) {
            for (BaseDanmaku danmaku : shown) {
                context.cacheStuffer.releaseResource(danmaku);
            }
        }
    }

    public long getCurrentTime() {
        return paused ? pausedAt : SystemClock.uptimeMillis() - startTime;
    }

    /** Keeps the bullet and reports it shown. */
    public void addDanmaku(BaseDanmaku danmaku) {
        shown.add(danmaku);
        if (callback != null) {
            callback.danmakuShown(danmaku);
        }
    }

    /** The bullets this view was given, in order. */
    public List<BaseDanmaku> getShownDanmakus() {
        return shown;
    }
}
