/*
 * Stand-in for DanmakuFlameMaster (bullet comments over video; not served by any registry), under
 * the names WatchTogetherActivity calls. A plain stand-in: it draws nothing; DanmakuView keeps the
 * bullets it is given and reports them shown.
 */
package master.flame.danmaku.danmaku.parser;

import android.content.res.Resources;

import master.flame.danmaku.danmaku.model.android.Danmakus;

public abstract class BaseDanmakuParser {
    protected IDataSource mDataSource;
    private Danmakus danmakus;

    public BaseDanmakuParser load(IDataSource source) {
        mDataSource = source;
        return this;
    }

    /** the displayer: its g() is the screen density */
    public IDisplayer c() {
        return () -> Resources.getSystem().getDisplayMetrics().density;
    }

    public Danmakus getDanmakus() {
        if (danmakus == null) {
            danmakus = b();
        }
        return danmakus;
    }

    /** parse */
    protected abstract Danmakus b();
}
