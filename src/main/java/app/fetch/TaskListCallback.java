package app.fetch;

import java.util.ArrayList;

public interface TaskListCallback {
    /**
     * The list is raw-typed, so the element type of the task ids is not checked at compile time.
     */
    void onTasksLoaded(ArrayList taskIds);
}
