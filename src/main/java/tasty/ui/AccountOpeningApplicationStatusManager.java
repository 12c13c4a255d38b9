/*
 * Polls the account-opening service about once a minute and turns the applications it returns into
 * read-only properties for observers: status, a loading flag, an error, a link, body text and a
 * button label. schedule() fetches right away and starts the interval. Each fetch sets loading,
 * then either reports that there are no applications, marks everything complete and stops polling,
 * or shows the first application's status. For a joint application, the signed-in user's email
 * decides which applicant is the user and which is the partner, and the messages and link depend
 * on which of them has finished.
 */
package tasty.ui;

import com.cylania.boule.BouleBooleanProperty;
import com.cylania.boule.BouleObject;
import com.cylania.boule.BouleReadOnlyWrapperProperty;
import com.cylania.boule.Key;
import com.cylania.boule.ReadOnlyProperty;
import com.cylania.runloop.RunLoopUpdater;
import com.cylania.tw.config.TwEnvironment;
import com.cylania.tw.model.TwAccountOpeningApplication;
import com.cylania.tw.model.TwAccountOpeningApplicationStatus;
import com.cylania.tw.net.AppTwSession;
import com.cylania.tw.service.TwAccountOpeningService;

import dagger.Reusable;

import java.util.List;
import java.util.Optional;
import java.util.concurrent.TimeUnit;
import java.util.function.Predicate;

import javax.inject.Inject;

import tasty.common.util.CollectionUtil;
import tasty.runloop.Interval;
import tasty.runloop.RunLoop;

/**
 * Dagger's Reusable scope lets the graph cache and share an instance, without a guarantee that one
 * instance is used everywhere.
 */
@Reusable
public class AccountOpeningApplicationStatusManager extends BouleObject {

    /**
     * Keys naming each exposed property, passed to the property wrappers below.
     */
    public enum Property implements Key {
        applicationStatus,
        errorMessage,
        loading,
        applicationUrl,
        bodyMessage,
        continueText
    }

    /**
     * Shown to the current user when only the partner has completed.
     */
    static final String PENDING_JOINT_CURRENT =
            "Your joint account will remain pending until you submit your information and complete the application.";

    public static final String CONTINUE_APPLICATION = "Continue Application";
    private static final String JOINT_CONTINUATION_SIGNUP = "/joint-continuation-signup/success?applicationId=";
    private static final String EMPTY_ACCOUNTS_MESSAGE = "We will review your information in the next 1\u20133 business days. Keep an eye on your email in case we need any additional documentation.";
    private static final String INCOMPLETE_APPLICATION_MESSAGE = "It appears you've registered with Acmebroker, but haven't yet finished opening an account";
    private static final String NEED_HELP = "Need Help?";
    /**
     * 60000 ms between polls.
     */
    private static final long UPDATE_INTERVAL = TimeUnit.MINUTES.toMillis(1L);

    /**
     * Starts as SUBMITTED, so isApplicationActive() is true before the first fetch returns.
     */
    private final BouleReadOnlyWrapperProperty<TwAccountOpeningApplicationStatus> applicationStatus = new BouleReadOnlyWrapperProperty<>(this, Property.applicationStatus, TwAccountOpeningApplicationStatus.SUBMITTED);
    private final BouleReadOnlyWrapperProperty<String> errorMessage = new BouleReadOnlyWrapperProperty<>(this, Property.errorMessage);
    private final BouleBooleanProperty loading = new BouleBooleanProperty(this, Property.loading);
    private final BouleReadOnlyWrapperProperty<String> applicationUrl = new BouleReadOnlyWrapperProperty<>(this, Property.applicationUrl);
    private final BouleReadOnlyWrapperProperty<String> bodyMessage = new BouleReadOnlyWrapperProperty<>(this, Property.bodyMessage, "");
    private final BouleReadOnlyWrapperProperty<String> continueText = new BouleReadOnlyWrapperProperty<>(this, Property.continueText, "");

    private final TwAccountOpeningService accountOpeningService;
    private final TwEnvironment twEnvironment;
    private final AppTwSession twSession;

    /**
     * Last application given to checkApplicationForJointAccount, compared by reference to skip
     * repeats.
     */
    private TwAccountOpeningApplication currentApplication = null;
    private final RunLoopUpdater statusInterval;

    @Inject
    public AccountOpeningApplicationStatusManager(final TwAccountOpeningService accountOpeningService,
                                                  final RunLoop runLoop,
                                                  final TwEnvironment twEnvironment,
                                                  final AppTwSession twSession) {

        this.accountOpeningService = accountOpeningService;
        this.twEnvironment = twEnvironment;
        this.twSession = twSession;

        // The Interval first fires one period after schedule(), which is why schedule() also
        // fetches at once.
        this.statusInterval = RunLoopUpdater.wrap(new Interval(runLoop, UPDATE_INTERVAL, this::fetchAccountStatuses));

        // Passed to the inherited registerForTearDown.
        registerForTearDown(statusInterval);
    }

    private Optional<TwAccountOpeningApplication.Applicant> findApplicant(
            List<TwAccountOpeningApplication.Applicant> applicants,
            Predicate<TwAccountOpeningApplication.Applicant> predicate) {

        // Returns the first applicant matching the predicate, or empty when the list is empty or
        // nothing matches.
        return applicants.stream().filter(predicate).findFirst();
    }

    private void handleJointAccountStatus(TwAccountOpeningApplication.Applicant currentApplicant,
                                          TwAccountOpeningApplication.Applicant partnerApplicant,
                                          String appId) {

        // When both applicants or neither is complete, neither branch runs and the previous
        // messages and link are kept.
        if (currentApplicant.isComplete() && !partnerApplicant.isComplete()) {
            setBodyMessage(
                    String.format(
                            "Your joint account will remain pending until %s submits their information and completes the application.",
                            partnerApplicant.getFullName()));
            setContinueText(NEED_HELP);
        } else if (!currentApplicant.isComplete() && partnerApplicant.isComplete()) {
            setBodyMessage(PENDING_JOINT_CURRENT);
            setContinueText(CONTINUE_APPLICATION);
            setApplicationUrl(
                    twEnvironment.getAccountOpeningUrl() + JOINT_CONTINUATION_SIGNUP + appId);
        }
    }

    static boolean isAnyAccountComplete(List<TwAccountOpeningApplication> applications) {
        // True when the own status of any application reports complete; false for an empty list.
        return applications.stream().anyMatch(application -> application.getStatus().isComplete());
    }

    private void setApplicationStatus(TwAccountOpeningApplicationStatus applicationStatus) {
        this.applicationStatus.set(applicationStatus);
    }

    private void setApplicationUrl(String url) {
        this.applicationUrl.set(url);
    }

    private void setBodyMessage(String bodyMessage) {
        this.bodyMessage.set(bodyMessage);
    }

    private void setContinueText(String continueText) {
        this.continueText.set(continueText);
    }

    private void setErrorMessage(String message) {
        this.errorMessage.set(message);
    }

    private void setLoading(boolean value) {
        this.loading.setValue(value);
    }

    /**
     * Stops polling; fetchAccountStatuses calls this once any application is complete.
     */
    public void cancel() {
        statusInterval.cancel();
    }

    void checkApplicationForJointAccount(TwAccountOpeningApplication application) {
        // Reference comparison: passing the same object again changes nothing, while a new object
        // is re-evaluated even if it is equal.
        if (currentApplication != application) {
            currentApplication = application;
            if (application.isJointAccountType()) {
                // Applicants are split by exact email match; the partner is the first applicant
                // with a different email, and if either one is missing no joint message is set.
                final String userEmail = twSession.getTwUser().getEmail();
                final List<TwAccountOpeningApplication.Applicant> applicants = application.getApplicants();
                final Optional<TwAccountOpeningApplication.Applicant> currentApplicant =
                        findApplicant(applicants, a -> a.getEmail().equals(userEmail));
                final Optional<TwAccountOpeningApplication.Applicant> partnerApplicant =
                        findApplicant(applicants, a -> !a.getEmail().equals(userEmail));

                if (currentApplicant.isPresent() && partnerApplicant.isPresent()) {
                    handleJointAccountStatus(
                            currentApplicant.get(),
                            partnerApplicant.get(),
                            application.getId());
                }
            } else {
                // Non-joint applications get the general account-opening link and the review
                // message.
                setApplicationUrl(twEnvironment.getAccountOpeningUrl());
                setBodyMessage(EMPTY_ACCOUNTS_MESSAGE);
                setContinueText(NEED_HELP);
            }
        }
    }

    void fetchAccountStatuses() {
        // Loading goes true and the old error is cleared before the request; both callbacks set
        // loading back to false.
        setLoading(true);
        setErrorMessage(null);

        accountOpeningService
                .fetchAccountOpeningApplications()
                .thenAccept(applications -> {
                    setLoading(false);
                    // An empty result is reported as no active application, with an error text,
                    // and polling keeps running.
                    if (CollectionUtil.isEmpty(applications)) {
                        setApplicationStatus(null);
                        setApplicationUrl(twEnvironment.getAccountOpeningUrl());
                        setBodyMessage(INCOMPLETE_APPLICATION_MESSAGE);
                        setContinueText(CONTINUE_APPLICATION);
                        setErrorMessage("Failed to find any open applications");
                        return;
                    }
                    // Any complete application takes precedence over the others and stops further
                    // polling; otherwise only the first application in the list is shown.
                    if (isAnyAccountComplete(applications)) {
                        cancel();
                        setBodyMessage(EMPTY_ACCOUNTS_MESSAGE);
                        setContinueText(NEED_HELP);
                        setApplicationStatus(TwAccountOpeningApplicationStatus.COMPLETE);
                    } else {
                        TwAccountOpeningApplication application = applications.get(0);
                        setApplicationStatus(application.getStatus());
                        checkApplicationForJointAccount(application);
                    }
                })
                .onError(state -> {
                    setLoading(false);
                    // A failed request clears the status too, so isApplicationActive() becomes
                    // false until a later fetch succeeds.
                    setApplicationStatus(null);
                    setErrorMessage(state.getErrorMessage());
                });
    }

    public TwAccountOpeningApplicationStatus getApplicationStatus() {
        return applicationStatus.get();
    }

    /**
     * Read-only view for observers; the value itself changes only through the private setters.
     */
    public ReadOnlyProperty<TwAccountOpeningApplicationStatus> getApplicationStatusProperty() {
        return applicationStatus.getReadOnlyProperty();
    }

    public String getApplicationUrl() {
        return applicationUrl.get();
    }

    public String getBodyMessage() {
        return bodyMessage.get();
    }

    public String getContinueText() {
        return continueText.get();
    }

    public String getErrorMessage() {
        return errorMessage.get();
    }

    public ReadOnlyProperty<String> getErrorMessageProperty() {
        return errorMessage.getReadOnlyProperty();
    }

    public ReadOnlyProperty<Boolean> getLoadingProperty() {
        return loading.getReadOnlyProperty();
    }

    /**
     * A null status means no application: it is set after an empty result or a failed fetch.
     */
    public boolean isApplicationActive() {
        return getApplicationStatus() != null;
    }

    /**
     * Exact match with APPROVED, which is distinct from the COMPLETE state checked below.
     */
    public boolean isApplicationApproved() {
        return getApplicationStatus() == TwAccountOpeningApplicationStatus.APPROVED;
    }

    public boolean isApplicationComplete() {
        return getApplicationStatus() == TwAccountOpeningApplicationStatus.COMPLETE;
    }

    public boolean isLoading() {
        return loading.getValue();
    }

    /**
     * Starts the one-minute interval, whose first tick comes a period later, then fetches
     * immediately, so data arrives at once and again about every 60 seconds.
     */
    public void schedule() {
        this.statusInterval.schedule();
        fetchAccountStatuses();
    }
}
