package app.bean.index;

/**
 * Mutable holder for one int; callers read and write index directly.
 */
public class IndexHolder {
    public int index;

    public IndexHolder(int index) {
        this.index = index;
    }
}
