/*
 * Row model for a bond position that loads bond details asynchronously and keeps a derived
 * description beside them. The public constructor wires a listener from details to description
 * before starting the fetch, so the description follows whatever details arrive. The protected
 * constructor skips both steps, leaving subclasses to fill these properties themselves. The row
 * has no row manager, so the expansion methods are overridden to stay inert.
 */
package tasty.ui.position.model;

import com.cylania.boule.BouleReadOnlyWrapperProperty;
import com.cylania.boule.Key;
import com.cylania.boule.ReadOnlyProperty;
import com.cylania.model.BondDetails;
import com.cylania.service.BondDetailsService;
import com.cylania.trade.model.PositionEntry;
import com.cylania.util.KeyAccessor;

public class BondPositionTablePositionRowEntry extends PositionTablePositionRowEntry {
    public enum Property implements Key {
        bondDetails,
        description
    }

    /**
     * Read-only accessor that maps a row to its position entry; writing through it throws.
     */
    public static final KeyAccessor<PositionEntry, BondPositionTablePositionRowEntry> KEY_ACCESSOR = new KeyAccessor<PositionEntry, BondPositionTablePositionRowEntry>() {
        @Override
        public PositionEntry get(BondPositionTablePositionRowEntry object) {
            return object.getPositionEntry();
        }

        @Override
        public void set(BondPositionTablePositionRowEntry object, PositionEntry value) {
            throw new UnsupportedOperationException();
        }
    };

    protected final BouleReadOnlyWrapperProperty<BondDetails> bondDetails = new BouleReadOnlyWrapperProperty(this, Property.bondDetails);
    private final BouleReadOnlyWrapperProperty<String> description = new BouleReadOnlyWrapperProperty(this, Property.description);

    public BondPositionTablePositionRowEntry(PositionEntry positionEntry, BondDetailsService fetcher) {
        // Passes no row manager, which is why collapse, expand and isExpanded are overridden
        // below: the inherited versions would call methods on the null manager.
        super(null, positionEntry, null, null);
        this.bondDetails.addSimpleListener(bondDetails -> {
            // Null details give an empty description rather than null.
            setDescription(bondDetails != null ? bondDetails.getDescription() : "");
        });
        // The fetched details are applied through setBondDetails, which changes the property the
        // listener above watches.
        fetcher.fetchBondDetails(positionEntry.getSecurity()).thenAccept(this::setBondDetails);
    }

    protected BondPositionTablePositionRowEntry(PositionEntry positionEntry) {
        super(null, positionEntry, null, null);
    }

    public ReadOnlyProperty<BondDetails> bondDetailsProperty() {
        return this.bondDetails.getReadOnlyProperty();
    }

    @Override
    public void collapse() {
    }

    public ReadOnlyProperty<String> descriptionProperty() {
        return this.description.getReadOnlyProperty();
    }

    @Override
    public void expand() {
    }

    public BondDetails getBondDetails() {
        return this.bondDetails.get();
    }

    public String getDescription() {
        return this.description.get();
    }

    @Override
    public boolean isExpanded() {
        return false;
    }

    void setBondDetails(BondDetails bondDetails) {
        this.bondDetails.set(bondDetails);
    }

    void setDescription(String description) {
        this.description.set(description);
    }
}
