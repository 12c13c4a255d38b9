/*
 * Sorts public orders so the most recent activity comes first, where activity is the later of
 * execution time and last comment time. Orders with equal activity fall back to placement time,
 * also newest first.
 */
package tasty.follow.model;

import java.util.Comparator;

public class PublicOrderComparator implements Comparator<PublicOrder> {
    @Override
    public int compare(PublicOrder po1, PublicOrder po2) {
        long t1 = getMaxTimeForOrder(po1);
        long t2 = getMaxTimeForOrder(po2);

        // The arguments are reversed (t2 against t1) to give descending order, so an order active
        // at 2000 ms sorts before one active at 1000 ms.
        int result = Long.valueOf(t2).compareTo(t1);
        if (result == 0) {
            return po2.getPlacedAt().compareTo(po1.getPlacedAt());
        }
        return result;
    }

    private long getMaxTimeForOrder(PublicOrder publicOrder) {
        // The execution time is read in both branches, so it must be set; a missing comment time
        // just leaves the execution time alone.
        if (publicOrder.getLastCommentPostedAt() == null) {
            return publicOrder.getExecutedAt().getTime();
        }
        return Math.max(
                publicOrder.getExecutedAt().getTime(),
                publicOrder.getLastCommentPostedAt().getTime());
    }
}
