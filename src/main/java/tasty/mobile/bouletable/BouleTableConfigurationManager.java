/*
 * Keeps a table configuration in step with the user's column preferences, in both directions. Once
 * at construction and again whenever the session's remote mobile preferences change, it takes a
 * new configuration from the supplier and applies the stored selection. If the configuration
 * rejects that selection, it falls back to the defaults. Each change event from the current
 * configuration schedules saveDisplayedColumns, which writes the displayed column types back to
 * the preferences. The manager fires its own changed event whenever the configuration object is
 * replaced.
 */
package tasty.mobile.bouletable;

import androidx.annotation.NonNull;

import com.cylania.boule.Bouleable;
import com.cylania.boule.Event;
import com.cylania.boule.TearDownable;
import com.cylania.runloop.RunLoopUpdater;
import com.cylania.ui.manager.BaseChangedEventer;

import java.util.List;
import java.util.function.Supplier;
import java.util.stream.Collectors;

import tasty.common.util.StreamUtil;
import tasty.mobile.MobileAppSession;
import tasty.runloop.RunLoop;
import tasty.ui.boule.table.BouleColumnMeta;
import tasty.ui.boule.table.BouleColumnMetaFactory;
import tasty.ui.boule.table.BoulePaginatedColumnBasePreferences;

public class BouleTableConfigurationManager<T extends Bouleable, P extends BoulePaginatedColumnBasePreferences<T,?,?>> extends BaseChangedEventer<Event> implements TearDownable {

    /**
     * Null until preferences are first available; each later preferences update replaces it with a
     * new configuration.
     */
    private BouleTableConfiguration<T> configuration;
    private final Supplier<P> preferencesSupplier;
    private final Supplier<BouleTableConfiguration<T>> configurationSupplier;
    private final BouleColumnMetaFactory metaFactory;
    private final RunLoopUpdater displayedColumnsUpdater;
    private final TearDownable remotePreferencesListener;

    public BouleTableConfigurationManager(Supplier<P> preferencesSupplier, Supplier<BouleTableConfiguration<T>> configurationSupplier, BouleColumnMetaFactory metaFactory, RunLoop runLoop, MobileAppSession appSession) {
        this.preferencesSupplier = preferencesSupplier;
        this.configurationSupplier = configurationSupplier;
        this.metaFactory = metaFactory;
        // The save runs as a scheduled run-loop task rather than inside the configuration's change
        // event.
        displayedColumnsUpdater = RunLoopUpdater.wrap(runLoop.scheduleOnce(() -> saveDisplayedColumns()));
        remotePreferencesListener = appSession.getRemoteMobilePreferencesProperty().addSimpleListener(p -> handlePreferencesUpdated());
        // This first pass means a configuration exists right away if preferences are already
        // available.
        handlePreferencesUpdated();
    }

    private void handlePreferencesUpdated() {
        P preferences = getPreferences();

        // When there are no preferences, the current configuration, which may be null, is kept.
        if(preferences == null) {
            return;
        }

        // setConfiguration attaches the save listener before the columns are applied, so applying
        // them schedules a save.
        setConfiguration(configurationSupplier.get());

        try {
            configuration.setDisplayedColumns(metaFactory.create(preferences.getUserSelectedColumns()));
        } catch (IllegalStateException exception) {
            resetDisplayedColumns();
        }
    }

    private void saveDisplayedColumns() {
        P preferences = getPreferences();

        if(configuration == null || preferences == null) {
            return;
        }

        // Only column types are stored, which is the same form that metaFactory.create reads back
        // in handlePreferencesUpdated.
        preferences.setUserSelectedColumns(configuration.getDisplayedColumns().stream().map(BouleColumnMeta::getColumnType).collect(StreamUtil.toListSized(configuration.getDisplayedColumns())));

    }

    @Override
    protected Event createEvent() {
        return new Event(this, null);
    }

    public BouleTableConfiguration<T> getConfiguration() {
        return configuration;
    }

    public P getPreferences() {
        return preferencesSupplier.get();
    }

    public void resetDisplayedColumns() {
        P preferences = getPreferences();

        if(preferences == null) {
            return;
        }

        // Requires a configuration to exist. It first stores the current selection, then displays
        // the field's default value. The change event that follows schedules a save, which
        // overwrites the stored selection with those defaults.
        preferences.setUserSelectedColumns(configuration.getDisplayedColumns().stream().map(BouleColumnMeta::getColumnType).collect(Collectors.toList()));
        configuration.setDisplayedColumns(metaFactory.create(preferences.userSelectedColumnsField().getDefaultValue()));
    }

    protected void setConfiguration(BouleTableConfiguration<T> configuration) {
        // Detaching here stops the outgoing configuration's later events from scheduling saves.
        if(this.configuration != null) {
            displayedColumnsUpdater.off(this.configuration);
        }
        this.configuration = configuration;
        // Listeners are notified after the field is set but before the new configuration is being
        // listened to.
        trigger();
        if(this.configuration != null) {
            displayedColumnsUpdater.on(configuration);
        }
    }

    public void setDisplayedColumns(@NonNull List<BouleColumnMeta<T>> columns) {

        // Does nothing while no configuration exists. It throws IllegalStateException if the list
        // includes none of the required columns.
        if(configuration != null) {
            configuration.setDisplayedColumns(columns);
        }
    }

    @Override
    public void tearDown() {
        displayedColumnsUpdater.tearDown();
        remotePreferencesListener.tearDown();
    }
}
