/*
 * Stand-in for DanmakuFlameMaster (bullet comments over video; not served by any registry), under
 * the names WatchTogetherActivity calls. A plain stand-in: it draws nothing; DanmakuView keeps the
 * bullets it is given and reports them shown.
 */
package master.flame.danmaku.danmaku.model;

public class BaseDanmaku {
    /** type: 1 = scrolling right to left. */
    public final int type;
    public CharSequence text;
    public int textColor;
    public float textSize;
    public int padding;
    public byte priority;
    public boolean isLive;
    private long time;
    private IDrawingCache cache;

    public BaseDanmaku(int type) {
        this.type = type;
    }

    /** null until drawn */
    public IDrawingCache getDrawingCache() {
        return cache;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public long getTime() {
        return time;
    }
}
