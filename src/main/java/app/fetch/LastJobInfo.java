package app.fetch;

public final class LastJobInfo {
    /**
     * Task id of the last job; the timestamp is taken when the instance is created.
     */
    public final String taskId;

    public final long timestamp;


    public LastJobInfo(String taskId) {
        this.taskId = taskId;
        // This is wall-clock time, so it shifts if the device clock is changed.
        this.timestamp = System.currentTimeMillis();
    }

    @Override
    public final String toString() {
        return "[LastJob taskId: " + this.taskId + ", timestamp: " + this.timestamp + "]";
    }
}
