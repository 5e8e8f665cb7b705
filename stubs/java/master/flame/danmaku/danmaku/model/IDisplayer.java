/*
 * Stand-in for DanmakuFlameMaster (bullet comments over video; not served by any registry), under
 * the names WatchTogetherActivity calls. A plain stand-in: it draws nothing; DanmakuView keeps the
 * bullets it is given and reports them shown.
 */
package master.flame.danmaku.danmaku.model;

public interface IDisplayer {
    float getDensity();
}
