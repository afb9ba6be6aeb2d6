package app.fetch;

import java.util.ArrayList;

public interface TaskListCallback {
    /**
     * The list is raw-typed, so the element type of the tasks is not checked at compile time.
     */
    void onTasksLoaded(ArrayList tasks);
}
