/*
 * Stand-in for DanmakuFlameMaster (bullet comments over video; not served by any registry), under
 * the names WatchTogetherActivity calls. A plain stand-in: it draws nothing; DanmakuView keeps the
 * bullets it is given and reports them shown.
 */
package master.flame.danmaku.danmaku.model;

public class BaseDanmaku {
    /** type: 1 = scrolling right to left. */
    public final int type;
    /** text */
    public CharSequence m;
    /** text colour */
    public int q;
    /** text size */
    public float v;
    /** padding */
    public int x;
    /** priority */
    public byte y;
    /** live */
    public boolean I;
    private long time;
    private IDrawingCache cache;

    public BaseDanmaku(int type) {
        this.type = type;
    }

    /** drawing cache, null until drawn */
    public IDrawingCache d() {
        return cache;
    }

    /** set time */
    public void d(long time) {
        this.time = time;
    }

    public long getTime() {
        return time;
    }
}
