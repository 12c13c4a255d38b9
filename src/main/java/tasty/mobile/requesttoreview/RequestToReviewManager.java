/*
 * Decides when to ask the user for an app review and records the answer in local preferences. A
 * run-loop task bound to the session's remotePreferences property calls sessionInitialized, which
 * either counts another session or, once the prerequisites hold, stores a ready flag.
 * userDidAction restarts an idle debounce whose expiry calls showPrompt. showPrompt asks the
 * delegate, and its completion listener records the shown version, clears the ready flag and sets
 * the cooldown start date. Everything except blockPrompt is kept in preferences under Property
 * names, so it outlasts the manager.
 */
package tasty.mobile.requesttoreview;

import com.cylania.boule.TearDownRegistry;
import com.cylania.boule.TearDownable;
import com.cylania.preference.PreferenceManager;
import com.cylania.runloop.RunLoopUpdater;
import com.cylania.service.PlatformDetails;
import com.cylania.tw.config.TwEnvironment;
import com.cylania.tw.config.TwStagingEnvironment;
import com.cylania.util.DateHelper;
import com.cylania.util.DateUtil;
import com.cylania.util.DoughLogger;
import com.cylania.util.DoughLoggerFactory;
import com.cylania.util.WrappedRequestState;

import dagger.Reusable;

import java.util.Date;
import java.util.Objects;

import javax.inject.Inject;

import tasty.mobile.MobileAppSession;
import tasty.mobile.preference.LocalPreferenceService;
import tasty.runloop.Debounce;
import tasty.runloop.RunLoop;

/**
 * app rate request service
 */
@Reusable
public class RequestToReviewManager implements TearDownable {

    /**
     * Logged next to the response when a prompt completes; the delegate call takes no text.
     */
    public static final String PROMPT_TEXT
            = "Are you enjoying the tastytrade app?";

    /**
     * Owns the debounce and the run-loop binding, so tearDown releases both.
     */
    private final TearDownRegistry tearDownRegistry
            = new TearDownRegistry();
    private final RequestToReviewDelegate delegate;
    private final Debounce idleUpdater;
    private final DoughLogger logger;
    private final PlatformDetails platformDetails;
    private final RequestToReviewConfig config;
    private final boolean isStaging;
    private final PreferenceManager preferenceManager;
    private final LocalPreferenceService localPreferenceService;
    /**
     * Kept in memory only. When true, showPrompt returns early and leaves the ready flag set for a
     * later attempt.
     */
    private boolean blockPrompt = false;

    @Inject
    public RequestToReviewManager(final PlatformDetails platformDetails,
                                  final MobileAppSession session,
                                  final RunLoop runLoop,
                                  final DoughLoggerFactory loggerFactory,
                                  final RequestToReviewDelegate delegate,
                                  final RequestToReviewConfig config,
                                  final TwEnvironment environment,
                                  final PreferenceManager preferenceManager, final LocalPreferenceService localPreferenceService) {
        this.platformDetails = platformDetails;
        this.delegate = delegate;
        this.logger = loggerFactory.getLogger(RequestToReviewManager.class);
        this.config = config;
        this.isStaging = environment instanceof TwStagingEnvironment;
        this.preferenceManager = preferenceManager;
        this.localPreferenceService = localPreferenceService;


        // Each userDidAction reschedules this debounce, so showPrompt runs only after
        // idleThreshold milliseconds with no further action (30000 ms with NORMAL).
        this.idleUpdater = runLoop.debounce(config.idleThreshold(), () -> showPrompt());
        tearDownRegistry.register(() -> idleUpdater.tearDown());
        // Ties sessionInitialized to the session's remotePreferences property and registers the
        // binding for teardown.
        this.tearDownRegistry.register(RunLoopUpdater
               .wrap(runLoop.scheduleOnce(() -> sessionInitialized()))
               .on(session, MobileAppSession.Property.remotePreferences));
    }

    /**
     * increase init session count by 1
     * using shared preference
     */
    private void incrementSessionInitCount() {
        // A missing count reads as 0, so the first call stores 1.
        localPreferenceService
                .set(Property.sessionInitCount.name(), sessionInitCount() + 1);
    }

    private static <T> T orDefault(T value, T defaultValue) {
        return value == null ? defaultValue : value;
    }

    /**
     * on session initialized
     * mark the prompt ready if conditions are met
     */
    private void sessionInitialized() {
        // prompt already ready
        if (isPromptReady()) {
            // Once ready, the count stops changing until showPrompt clears the flag.
            return;
        }
        logger.debug("Current session init count: {}", sessionInitCount());
        // The call that sets the flag does not increment the count. With SHORT (threshold 3) and
        // no earlier prompt, the first three calls store 1, 2 and 3, and the fourth call sets the
        // flag.
        if (arePromptPrerequisitesMet()) {
            localPreferenceService
                    .set(Property.isPromptReady.name(), true);
        } else {
            incrementSessionInitCount();
        }
    }

    /**
     * show rate request prompt
     */
    private void showPrompt() {
        if (blockPrompt || !isPromptReady()) {
            return;
        }

        final WrappedRequestState<RequestToReviewResponse> delState = delegate.showPrompt();
        delState.addCompleteListener(state -> {

            // Nothing is written on error, so the ready flag stays true and the next idle expiry
            // prompts again.
            if (state.isError()) {
                logger
                        .error("Failed to receive proper prompt response: {}",
                                state.getErrorMessage());
                return;
            }

            // locally prevent prompt re-show
            localPreferenceService
                    .set(Property.previousPromptVersion.name(),
                            platformDetails.getVersion());
            // Clearing the flag, together with the version just stored, stops sessionInitialized
            // from re-arming the prompt within this app version.
            localPreferenceService
                    .set(Property.isPromptReady.name(), false);
            final RequestToReviewResponse result
                    = delState.getValue();
            logger.info("{} {}", PROMPT_TEXT, result);

            // The stored date is shifted back so that the normal daysToCooldown check passes after
            // onDismissDaysToCooldown days. With 180 and 30 it is now minus 150 days, which is 180
            // days old after 30 more days. The session count is not reset here.
            if (result == RequestToReviewResponse.DISMISSED) {
                // cool down onDismissDaysToCooldown days on dismiss
                final DateHelper dateHelper = DateHelper.now()
                        .addDay(-config.daysToCooldown())
                        .addDay(config.onDismissDaysToCooldown());
                localPreferenceService
                        .set(Property.previousPromptDate.name(),
                                dateHelper.toDate().getTime());
            } else {
                // reset session count and start the full cooldown
                localPreferenceService
                        .set(Property.sessionInitCount.name(), 0);
                // YES or NO stores now, so the full daysToCooldown must pass and the count must
                // climb back to the threshold.
                localPreferenceService
                        .set(Property.previousPromptDate.name(),
                                new Date().getTime());
            }
            // Flushes once, after every write for this response.
            preferenceManager.flush();
        });
    }

    /**
     * (1) enough session init count
     * (2) not already prompted for this version
     * (3) cool down days met
     * @return true if all conditions are met
     */
    boolean arePromptPrerequisitesMet() {
        // A count equal to the threshold passes.
        if (sessionInitCount() < config.sessionInitThreshold()) {
            return false;
        }

        // no request review for the same version
        if (Objects.equals(platformDetails.getVersion(), previousPromptVersion())) {
            // A null stored version never equals a non-null current version, so the first prompt
            // is allowed.
            return false;
        }

        // do not restrict on staging
        if (previousPromptDate() == null || isStaging) {
            // Staging skips only the date cooldown; the count and version checks above still
            // apply.
            return true;
        }

        // With SHORT, daysToCooldown is 0, so any stored date passes.
        return DateUtil.daysBetween(previousPromptDate(), new Date()) >= config.daysToCooldown();
    }

    public boolean isBlockPrompt() {
        return blockPrompt;
    }

    /**
     * @return true if prompt ready to be shown
     */
    boolean isPromptReady() {
        return orDefault(localPreferenceService
                .getBoolean(Property.isPromptReady.name()), false);
    }

    /**
     * @return timestamp of the most recent request review
     */
    Date previousPromptDate() {
        // A missing key gives null, which arePromptPrerequisitesMet treats as no cooldown.
        return localPreferenceService
                .getLong(Property.previousPromptDate.name()) == null ? null:
                new Date(localPreferenceService
                        .getLong(Property.previousPromptDate.name()));

    }

    /**
     * @return the most recent request review app version
     */
    String previousPromptVersion() {
        return localPreferenceService
                .getString(Property.previousPromptVersion.name());
    }

    /**
     * @return current sessions started count
     */
    int sessionInitCount() {
        return orDefault(localPreferenceService
                .getInteger(Property.sessionInitCount.name()), 0);
    }

    public void setBlockPrompt(boolean blockPrompt) {
        this.blockPrompt = blockPrompt;
    }

    @Override
    public void tearDown() {
        tearDownRegistry.tearDown();
    }

    /**
     * notify the user action to this rate request service
     */
    public void userDidAction() {
        // Only the debounce is touched, so frequent actions keep postponing the prompt.
        idleUpdater.schedule();
    }

    /**
     * Each constant's name() is the preference key, so renaming one orphans values already stored
     * under the old key.
     */
    enum Property {
        // prompt ready
        isPromptReady,
        // current session init count
        sessionInitCount,
        // app version of the previous prompt
        previousPromptVersion,
        // epoch timestamp in millisec of the previous prompt
        previousPromptDate
    }
}
