package DetectionTasks

import ca.dalrerix.agnos.impl.Dev

/** The card-detection thread's body: kind 1 runs the device's detection loop. */
class DetectionTask(private val dev: Dev, private val kind: Int) : Runnable {
    override fun run() {
        if (kind == 1) Dev.detectionLoop(dev)
    }
}
