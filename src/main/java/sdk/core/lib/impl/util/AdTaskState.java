package sdk.core.lib.impl.util;

/**
 * The running ad install task and the task query in progress.
 */
public class AdTaskState {
    public String queryingTaskId;
    public String currentId;

    public enum Holder {
        INSTANCE;
        public AdTaskState instance = new AdTaskState();
    }

    /**
     * True without a current task, or once it is 8 hours old.
     */
    public boolean isExpired() {
        return currentId == null || currentId.isEmpty()
                || System.currentTimeMillis() - Long.valueOf(currentId) >= 28800000L;
    }
}
