package cc.fenvatec.bean.app;

/**
 * App-wide switches: whether the app's features are enabled and how many downloads run at once.
 */
public class AppConfig {

    public boolean enabled = true;

    public int downloadCount = 1;

    public boolean isEnabled() {
        return enabled;
    }
}
