/*
 * Stand-in for DanmakuFlameMaster (bullet comments over video; not served by any registry), under
 * the names WatchTogetherActivity calls. A plain stand-in: it draws nothing; DanmakuView keeps the
 * bullets it is given and reports them shown.
 */
package master.flame.danmaku.danmaku.loader;

import java.io.InputStream;

import master.flame.danmaku.danmaku.parser.IDataSource;

public interface ILoader {
    void load(InputStream in) throws IllegalDataException;

    IDataSource getDataSource();
}
