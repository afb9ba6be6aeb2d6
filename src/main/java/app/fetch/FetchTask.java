package app.fetch;

/**
 * A stored fetch task, as read back from its preferences.
 */
public final class FetchTask {
    public final FetchConfig config;

    public FetchTask(FetchConfig config) {
        this.config = config;
    }
}
