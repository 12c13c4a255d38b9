/*
 * Creates the overlay for one given expiration entry.
 */
package tasty.ui.orderentry.table;

public interface ProTableExpirationOverlayFactory {

	ProTableExpirationOverlay create(ProTableExpirationEntry expirationEntry);

}
