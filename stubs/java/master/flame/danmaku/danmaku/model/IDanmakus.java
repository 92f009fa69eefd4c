package master.flame.danmaku.danmaku.model;

import java.util.Collection;

/**
 * Stand-in for DanmakuFlameMaster's danmaku collection (the members the app uses).
 */
public interface IDanmakus {

    Collection<BaseDanmaku> getCollection();

    int size();

    boolean isEmpty();
}
