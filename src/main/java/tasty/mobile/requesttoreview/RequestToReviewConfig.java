package tasty.mobile.requesttoreview;

import java.util.concurrent.TimeUnit;

/**
 * rate request config
 */
public interface RequestToReviewConfig {
    /**
     * Preset with no cooldown, a 10 second idle wait and only 3 session inits, so the prompt can
     * be reached quickly.
     */
    RequestToReviewConfig SHORT = new RequestToReviewConfig() {
        @Override
        public int daysToCooldown() {
            return 0;
        }

        @Override
        public long idleThreshold() {
            return TimeUnit.SECONDS.toMillis(10);
        }

        @Override
        public int onDismissDaysToCooldown() {
            return 0;
        }

        @Override
        public int sessionInitThreshold() {
            return 3;
        }
    };

    /**
     * Preset that needs 5000 session inits, 30 seconds of idle and 180 days between prompts.
     */
    RequestToReviewConfig NORMAL = new RequestToReviewConfig() {
        @Override
        public int daysToCooldown() {
            return 180;
        }

        @Override
        public long idleThreshold() {
            return TimeUnit.SECONDS.toMillis(30);
        }

        @Override
        public int onDismissDaysToCooldown() {
            return 180;
        }

        @Override
        public int sessionInitThreshold() {
            return 5000;
        }
    };

    /**
     * Days that must pass after the previous prompt date before the prompt may become ready again.
     */
    int daysToCooldown();

    /**
     * idle threshold before requesting rate
     * @return the idle threshold in milliseconds
     */
    long idleThreshold();


    /**
     * number of days to cooldown upon dismissed response
     * @return the number of days
     */
    int onDismissDaysToCooldown();

    /**
     * number of session init before request to show rate prompt
     * @return the threshold
     */
    int sessionInitThreshold();
}
