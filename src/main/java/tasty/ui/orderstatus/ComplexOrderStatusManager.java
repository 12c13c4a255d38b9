/*
 * Resolves the complex order that an order status belongs to, trying cheaper sources first: the
 * status's own link, then the account's known complex orders, then a cache, and finally a service
 * fetch. Only service results are put in the cache, keyed by complex order id. The cache is a
 * size-bounded LruMap owned by this manager.
 */
package tasty.ui.orderstatus;

import com.cylania.trade.model.Account;
import com.cylania.trade.model.ComplexOrderStatus;
import com.cylania.trade.model.OrderStatus;
import com.cylania.trade.service.ComplexOrderStatusService;
import com.cylania.util.ArrayProxyMap;
import com.cylania.util.LruMap;

import dagger.Reusable;

import javax.inject.Inject;

@Reusable
public class ComplexOrderStatusManager
{
    /**
     * Size given to the LruMap that holds service-fetched complex order statuses.
     */
    public static final int MAX_CACHE_COUNT = 50;

    private final ComplexOrderStatusService complexOrderStatusService;
    private final LruMap<String, ComplexOrderStatus> cache;

    @Inject
    public ComplexOrderStatusManager(ComplexOrderStatusService complexOrderStatusService)
    {
        this.complexOrderStatusService = complexOrderStatusService;
        this.cache = new LruMap<>(MAX_CACHE_COUNT);
    }

    public ComplexOrderStatus fetchFrom(OrderStatus source)
    {
        // A null source, or an order outside any complex order, yields null without touching the
        // account, the cache or the service.
        if (source == null || !source.isPartOfComplexOrder())
        {
            return null;
        }

        // Use the already known status.
        if (source.getComplexOrderStatus() != null)
        {
            return source.getComplexOrderStatus();
        }

        // Try and find from the account's complex orders.
        final Account account = source.getAccount();
        // Precondition: a status that is part of a complex order must carry an account, since the
        // account is dereferenced here.
        final ArrayProxyMap<String, ComplexOrderStatus> statuses = account.getComplexOrderStatuses();
        final String complexOrderId = source.getComplexOrderId();
        final ComplexOrderStatus knownStatus = statuses.findByKey(complexOrderId);

        if (knownStatus != null)
        {
            return knownStatus;
        }

        // If we can't find from the account's complex orders then use the cache.
        final ComplexOrderStatus cachedStatus = cache.get(complexOrderId);

        // The cache is checked only after the account's statuses, so live account data wins over
        // an entry fetched earlier.
        if (cachedStatus != null)
        {
            return cachedStatus;
        }

        // Finally, if that doesn't exist then fetch from the service.
        final ComplexOrderStatus fetchedStatus = complexOrderStatusService.fetchComplexOrderOnly(
                account, complexOrderId);

        // Stored under the complex order id, so later lookups from any order in the same complex
        // order can skip the service.
        cache.put(complexOrderId, fetchedStatus);
        return fetchedStatus;
    }
}
