package tasty.follow.model;

import com.cylania.util.ArrayProxy;

/**
 * The public orders of a feed request, in the order they were added.
 */
public class PublicOrders extends ArrayProxy<PublicOrder> {
}
