package app.fetch;

/**
 * Something a finished fetch gives back: its job, its wake lock.
 */
public interface Releasable {
    void release();
}
