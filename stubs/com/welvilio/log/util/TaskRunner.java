// Stand-in for the APM log module's task contract: a task that reads the log.
package com.welvilio.log.util;

final class TaskRunner {

    private TaskRunner() {
    }

    interface Task {
        Object readLogcat();
    }
}
