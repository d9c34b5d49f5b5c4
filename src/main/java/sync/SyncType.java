package sync;

// What is brought up to date with the push server once registered.
public enum SyncType {
    /**
     * The only type, and the only one SyncManager.sync acts on.
     */
    COLLECTED_DATA
}
