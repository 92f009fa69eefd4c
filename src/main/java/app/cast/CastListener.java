package app.cast;

import g.n.a.a.d.a;

//投屏事件监听
public interface CastListener {
    /**
     * Receives the cast state object; implementations decide how to react.
     */
    void onState(a state);
}
