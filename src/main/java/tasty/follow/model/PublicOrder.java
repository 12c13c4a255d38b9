/*
 * Model of one order posted by a public trader, implementing the trade Order interface. Setters
 * fill the fields, legs are kept in a PublicOrderLegs collection and comments in an ArrayProxy.
 * Derived answers come from the legs and dates: freshness and today checks from executedAt, expiry
 * from leg securities, debit or credit from leg count and order type, and roll and close from each
 * leg's open flag. getAssetType, getUnderlyingSymbol and isDebit read the first leg, and isFresh
 * and isToday read executedAt, so those must be set first.
 */
package tasty.follow.model;

import com.cylania.boule.BouleArray;
import com.cylania.trade.model.ActionSecurityEntry;
import com.cylania.trade.model.AssetType;
import com.cylania.trade.model.Cost;
import com.cylania.trade.model.Order;
import com.cylania.trade.model.OrderType;
import com.cylania.trade.model.Security;
import com.cylania.trade.model.TimeInForce;
import com.cylania.trade.util.OptionUtil;
import com.cylania.trade.util.SecurityEntriesUtil;
import com.cylania.util.ArrayProxy;
import com.cylania.util.DateHelper;
import com.cylania.util.DateUtil;
import com.cylania.util.RequestState;

import java.util.Date;
import java.util.List;

import tasty.common.Percent;
import tasty.common.util.TextCase;

/**
 * Order placed by a public Follow trader.
 */
public class PublicOrder extends RequestState implements Order {

	/**
	 * FRESH means executed within the hour, TODAY means the same calendar day, and OLD covers the
	 * rest. howFresh checks them in that order.
	 */
	public enum Freshness {
		FRESH,
		TODAY,
		OLD
	}

	private static final String STRATEGY_BUTTERFLY = "BUTTERFLY";

	private String id;
	private String traderId;
	private String strategy;
	private boolean hedge;
	private boolean earningsPlay;
	private boolean scalpTrade;

	private Date executedAt;
	private Date filledAt;
	private final ArrayProxy<Comment> comments = new ArrayProxy<Comment>();
	private Date lastCommentPostedAt;

	private double underlyingPrice;
	private String underlyingPriceString;
	private Security underlyingSecurity;
	private double price;
	private OrderType orderType;
	/**
	 * Starts as NaN until set, unlike the other doubles, which start at zero.
	 */
	private double notionalValue = Double.NaN;

	private double returnOnCapital;
	private Percent probabilityOfProfit;
	private Percent ivRank;

	private double extrinsicValue;

	private String reason;

	private Cost cost;
	private Date placedAt;

	private final PublicOrderLegs legs = new PublicOrderLegs();

	public PublicOrder() {
	}

	/**
	 * Checks expiry against the current time.
	 */
	public boolean isExpired() {
		return isExpired(new Date());
	}

	// True if any leg has expired as of the given date.
	private boolean isExpired(Date date) {
		// Stops at the first expired leg. An order with no legs is never expired.
		for (PublicOrderLeg leg : legs) {
			if (OptionUtil.isExpired(leg.getSecurity(), date)) {
				return true;
			}
		}
		return false;
	}

	public void addComment(Comment comment) {
		comments.add(comment);
	}

	public PublicOrderLeg findOrCreateLegBySecurity(Security security) {
		return legs.findByKeyElseCreate(security);
	}

	public AssetType getAssetType() {
		return legs.getFirstObject().getAssetType();
	}

	public ArrayProxy<Comment> getComments() {
		return comments;
	}

	public Cost getCost() {
		return cost;
	}

	@Override
	public List<? extends ActionSecurityEntry> getEntryLegs() {
		return getLegs();
	}

	public Date getExecutedAt() {
		return executedAt;
	}

	public double getExtrinsicValue() {
		return extrinsicValue;
	}

	public Date getFilledAt() {
		return filledAt;
	}

	@Override
	public ActionSecurityEntry getFirstLeg() {
		return legs.getFirstObject();
	}

	@Override
	public Date getGoodTilCanceledAt() {
		// Fixed answers for the Order interface: no good-til-canceled time here, a NaN stop
		// trigger below, and DAY time in force.
		return null;
	}

	public String getId() {
		return id;
	}

	public Percent getIvRank() {
		return ivRank;
	}

	public Date getLastCommentPostedAt() {
		return lastCommentPostedAt;
	}

	public BouleArray<PublicOrderLeg> getLegs() {
		return legs;
	}

	@Override
	public double getLimitPrice() {
		// The limit price is the same stored price that getPrice returns.
		return price;
	}

	public Date getLowestExpiration(Date today) {
		// Passes today as epoch milliseconds. Returns null when no leg is found.
		PublicOrderLeg nearest = SecurityEntriesUtil.getEntryLowestExpirationDate(legs, today.getTime());
		return nearest == null ? null : nearest.getExpirationDate();
	}

	@Override
	public double getNotionalValue() {
		return notionalValue;
	}

	@Override
	public OrderType getOrderType() {
		return orderType;
	}

	public Date getPlacedAt() {
		return placedAt;
	}

	public double getPrice() {
		return price;
	}

	public Percent getProbabilityOfProfit() {
		return probabilityOfProfit;
	}

	public String getReason() {
		return reason;
	}

	public double getReturnOnCapital() {
		return returnOnCapital;
	}

	@Override
	public double getStopTriggerPrice() {
		return Double.NaN;
	}

	public String getStrategy() {
		return strategy;
	}

	@Override
	public TimeInForce getTimeInForce() {
		return TimeInForce.DAY;
	}

	public String getTraderId() {
		return traderId;
	}

	public double getUnderlyingPrice() {
		return underlyingPrice;
	}

	public String getUnderlyingPriceString() {
		return underlyingPriceString;
	}

	@Override
	public Security getUnderlyingSecurity() {
		return underlyingSecurity;
	}

	public String getUnderlyingSymbol() {
		return legs.getFirstObject().getUnderlyingSymbol();
	}

	public boolean hasComments() {
		return !getComments().isEmpty();
	}

	@Override
	public boolean hasLegs() {
		return !legs.isEmpty();
	}

	public boolean hasReason() {
		return TextCase.hasText(getReason());
	}

	public Freshness howFresh(Date today) {
		// The order of checks matters. A fill 30 minutes ago is FRESH, not TODAY. A fill 3 hours
		// ago the same day is TODAY. A fill at 23:50 checked at 00:10 is FRESH even though it
		// falls on a different day.
		if (isFresh(today)) {
			return Freshness.FRESH;
		} else if (isToday(today)) {
			return Freshness.TODAY;
		} else {
			return Freshness.OLD;
		}
	}

	/**
	 * For butterflies the first leg decides; otherwise the order's debit side.
	 *
	 * @return whether this public order is a buy.
	 */
	public boolean isBuy() {
		// The strategy match ignores case, so "butterfly" also counts.
		if (STRATEGY_BUTTERFLY.equalsIgnoreCase(strategy)) {
			return legs.getFirstObject().isDebit();
		}
		return isDebit();
	}

	public boolean isClose() {
		// An order with no legs is not a close. Otherwise it is a close only when no leg opens.
		if (legs.size() == 0) {
			return false;
		}
		for (PublicOrderLeg leg : legs) {
			if (leg.isOpen()) {
				return false;
			}
		}
		return true;
	}

	public boolean isDebit() {
		// With two or more legs the order type decides: only NET_DEBIT is a debit. A single leg
		// answers with its own debit flag.
		if (legs.size() > 1) {
			return orderType == OrderType.NET_DEBIT;
		}
		return legs.getFirstObject().isDebit();
	}

	public boolean isEarningsPlay() {
		return earningsPlay;
	}

	// Executed within the last hour.
	public boolean isFresh(Date today) {
		// The one-hour bound is inclusive. An executedAt later than today gives a negative gap and
		// also counts as fresh.
		return today.getTime() - executedAt.getTime() <= DateUtil.HOUR;
	}

	public boolean isFuture() {
		// A set underlying security decides first. Otherwise a symbol starting with "/" or a
		// strategy exactly equal to "FUTURE" (case-sensitive) marks a future.
		if (getUnderlyingSecurity() != null) {
			return getUnderlyingSecurity().getAssetType().isFutures();
		}

		return (getUnderlyingSymbol() != null && getUnderlyingSymbol().startsWith("/")) || "FUTURE".equals(strategy);
	}

	public boolean isHedge() {
		return hedge;
	}

	public boolean isRoll() {
		// Counts opening and closing legs. For example, 2 open and 2 close gives true, 1 open and
		// 2 close gives false, and no legs gives 0 == 0, which is true.
		int open = 0, close = 0;
		for (PublicOrderLeg leg : legs) {
			if (leg.isOpen()) {
				++open;
			} else {
				++close;
			}
		}
		return open == close;
	}

	public boolean isScalpTrade() {
		return scalpTrade;
	}

	public boolean isToday(Date today) {
		// Compares the calendar date of today with that of executedAt.
		DateHelper helper = new DateHelper(today);
		return helper.isSameYearMonthDay(executedAt);
	}

	public void setCost() {
		// The sign of price is dropped, and isDebit alone picks the direction. For example, price
		// -1.25 on a multi-leg NET_DEBIT order gives a debit of 1.25. setPrice does not call this,
		// so it must run after price, legs and order type are set.
		if (isDebit()) {
			this.cost = Cost.debit(Math.abs(price));
		} else {
			this.cost = Cost.credit(Math.abs(price));
		}
	}

	public void setEarningsPlay(boolean earningsPlay) {
		this.earningsPlay = earningsPlay;
	}

	public void setExecutedAt(Date executedAt) {
		this.executedAt = executedAt;
	}

	public void setExtrinsicValue(double extrinsicValue) {
		this.extrinsicValue = extrinsicValue;
	}

	public void setFilledAt(Date filledAt) {
		this.filledAt = filledAt;
	}

	public void setHedge(boolean hedge) {
		this.hedge = hedge;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setIvRank(Percent ivRank) {
		this.ivRank = ivRank;
	}

	public void setLastCommentPostedAt(Date lastCommentPostedAt) {
		this.lastCommentPostedAt = lastCommentPostedAt;
	}

	public void setNotionalValue(double notionalValue) {
		this.notionalValue = notionalValue;
	}

	public void setOrderType(OrderType orderType) {
		this.orderType = orderType;
	}

	public void setPlacedAt(Date placedAt) {
		this.placedAt = placedAt;
	}

	public void setPrice(double price) {
		this.price = price;
	}

	public void setProbabilityOfProfit(Percent probabilityOfProfit) {
		this.probabilityOfProfit = probabilityOfProfit;
	}

	public void setReason(String reason) {
		this.reason = reason;
	}

	public void setReturnOnCapital(double returnOnCapital) {
		this.returnOnCapital = returnOnCapital;
	}

	public void setScalpTrade(boolean scalpTrade) {
		this.scalpTrade = scalpTrade;
	}

	public void setStrategy(String strategy) {
		this.strategy = strategy;
	}

	public void setTraderId(String traderId) {
		this.traderId = traderId;
	}

	public void setUnderlyingPrice(double underlyingPrice) {
		this.underlyingPrice = underlyingPrice;
	}

	public void setUnderlyingPriceString(String underlyingPriceString) {
		this.underlyingPriceString = underlyingPriceString;
	}

	public void setUnderlyingSecurity(Security underlyingSecurity) {
		this.underlyingSecurity = underlyingSecurity;
	}

}
