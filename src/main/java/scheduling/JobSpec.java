package scheduling;

// When a scheduled job runs: after its delay; a send may be retried every backoff ms until its deadline.
public final class JobSpec {
    /**
     * Boxed, so null means no delay was set; deadline and backoff default to 0.
     */
    public Long delay;
    public long deadline;
    public long backoff;

    public static final class Builder {
        /**
         * Every setter changes this one spec, so setting again after it is handed out changes that
         * job too.
         */
        public final JobSpec spec = new JobSpec();

        public Builder setDelay(Long delay) {
            spec.delay = delay;
            return this;
        }

        public Builder setDeadline(long deadline) {
            spec.deadline = deadline;
            return this;
        }

        public Builder setBackoff(long backoff) {
            spec.backoff = backoff;
            return this;
        }
    }
}
