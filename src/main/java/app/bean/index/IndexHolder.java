package app.bean.index;

/**
 * Mutable holder for one int; callers read and write first directly.
 */
public class IndexHolder {
    public int first;

    public IndexHolder(int first) {
        this.first = first;
    }
}
