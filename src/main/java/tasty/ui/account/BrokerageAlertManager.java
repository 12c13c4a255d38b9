/*
 * Collects error messages for RequestState targets and exposes them as an observable array and an
 * error flag. Callers register one formatter per RequestState class and then add targets. Each
 * change to a target's isError goes to handleErrorChanged, which formats and adds a message when
 * the target enters error and removes it when the target leaves. messageMap records the message
 * added for each target so that exact string can be removed later. Any change to the array
 * recomputes error as "array not empty" and fires Property.error.
 */
package tasty.ui.account;

import com.cylania.boule.ArrayEvent;
import com.cylania.boule.BouleArray;
import com.cylania.boule.BouleObject;
import com.cylania.boule.ChangeEvent;
import com.cylania.boule.Key;
import com.cylania.boule.Observer;
import com.cylania.trade.model.OrderStatuses;
import com.cylania.trade.model.Position;
import com.cylania.util.AccountFormatUtil;
import com.cylania.util.ArrayProxy;
import com.cylania.util.RequestState;

import dagger.Reusable;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;
import java.util.function.Function;

import javax.inject.Inject;

@Reusable
public class BrokerageAlertManager
        extends BouleObject {
    private final BouleArray<String>                                   errorMessages  = new ArrayProxy<>();
    private       boolean                                              error          = false;
    /**
     * Keyed by a target's exact runtime class; a subclass with no entry of its own finds no
     * formatter.
     */
    private final Map<Class<? extends RequestState>, Function<RequestState, String>> formatterMap   = new HashMap<>();
    private final Map<Object, String>                                  messageMap     = new LinkedHashMap<>();
    private final Observer<ChangeEvent>                                isErrorObserver;

    @Inject
    public BrokerageAlertManager() {
        // One observer instance is shared by all targets, which lets removeTarget detach it by
        // reference.
        isErrorObserver = e -> handleErrorChanged(e);

        errorMessages.addArrayObserver(this::errorMessageArrayObserver);
    }

    private void errorMessageArrayObserver(final ArrayEvent<String> stringArrayEvent) {
        setError(!errorMessages.isEmpty());
    }

    private void handleErrorChanged(final ChangeEvent e) {
        // Events whose old and new values are the same reference are ignored.
        if (e.getOldValue() == e.getNewValue()) return;

        // Relies on the event source being the RequestState registered through addTarget.
        final RequestState requestState = (RequestState) e.getSource();

        if (requestState.isError()) {
            // Needs a formatter added through addFormatter for exactly this class before the
            // target errors; otherwise get returns null and apply throws NullPointerException.
            final String message = formatterMap.get(requestState.getClass()).apply(requestState);
            messageMap.put(requestState, message);
            errorMessages.add(message);
        } else {
            removeMessageForTarget(requestState);
        }
    }

    /**
     * Static message builders with the Function<T, String> shape that addFormatter accepts.
     */
    public static String orderStatusesFormatter(final OrderStatuses orderStatuses) {
        return "Error loading orders for account " + AccountFormatUtil.extendedDisplayName(orderStatuses.getAccount());
    }

    public static String positionsErrorFormatter(final Position position) {
        return "Error loading positions for account " + AccountFormatUtil.extendedDisplayName(position.getAccount());
    }

    private void removeMessageForTarget(final RequestState target) {
        // Drops the target's map entry and removes the exact string that was added for it.
        errorMessages.remove(messageMap.remove(target));
    }

    private void setError(final boolean error) {
        // willTrigger captures old and new values before the field changes, and trigger fires
        // after it, so observers already see the new isError().
        final ChangeEvent e = willTrigger(Property.error, this.error, error);
        this.error = error;
        trigger(e);
    }

    @SuppressWarnings("unchecked")
    public <T extends RequestState> void addFormatter(final Class<T> targetClass, final Function<T, String> formatter) {
        // The unchecked cast holds because handleErrorChanged looks up the function by the
        // target's own class and passes it only that target.
        formatterMap.put(targetClass, (Function<RequestState, String>) Objects.requireNonNull(formatter));
    }

    public <T extends RequestState> void addTarget(final T target) {
        Objects.requireNonNull(target);
        target.addObserver(RequestState.Property.isError, isErrorObserver);
    }

    public BouleArray<String> getErrorMessages() {
        return errorMessages;
    }

    public boolean isError() {
        return error;
    }

    public void removeTarget(final RequestState target) {
        Objects.requireNonNull(target);
        target.removeObserver(RequestState.Property.isError, isErrorObserver);

        // Also clears any message the target still shows; if that was the last message, the error
        // flag drops to false.
        removeMessageForTarget(target);
    }

    public enum Property implements Key {
        error
    }
}
