/*
 * Mutable record of one journaled order: identifiers, account, pricing, legs, lifecycle timestamps
 * and pricing snapshots, with request state inherited from RequestState. BaseJournalOrderConverter
 * fills most fields from an order entry or a broker status. Timestamps are set one by one or
 * together through setReportedAt, which always records executedAt and also records filledAt or
 * rejectedAt for those two states. List getters return the stored list itself, so callers share it
 * with the record. Primitive fields start at zero, and object fields start as null until set.
 */
package com.cylania.journal;

import com.cylania.trade.model.OrderStatusState;
import com.cylania.trade.model.OrderType;
import com.cylania.trade.model.TimeInForce;
import com.cylania.util.RequestState;

import java.util.Date;
import java.util.List;

public class JournalOrder extends RequestState {
    public static final String SOURCE = "Journal";

    private String tdaOrderId;
    /**
     * Set by the status path from the status's order number.
     */
    private String twOrderId;
    private String strategy;
    private int id;
    private Date expDate;
    private TimeInForce expiration;
    /**
     * Either the entry's limit price or the status's average fill cost, depending on which
     * converter path filled the record.
     */
    private double price;
    /**
     * Text form of price built by QuotePriceFormatter together with price, so the two should be
     * changed together.
     */
    private String priceString;
    private List<String> tags;
    /**
     * Null until convertLegs runs; every converter create method sets it.
     */
    private List<JournalOrderLeg> legs;
    /**
     * Names where the record came from: the platform name, the name plus "-edit", or "journal-"
     * plus the name.
     */
    private String source;
    /**
     * Holds the account's external id, not the account object.
     */
    private String accountCdi;
    private String brokerErrorMessage;
    private Date executedAt;
    private Date filledAt;
    private Date cancelledAt;
    private Date rejectedAt;
    private String brokerage;
    /**
     * Filled only for records built from an order entry.
     */
    private String orderXml;
    private Date placedAt;
    private Date submittedAt;
    /**
     * Null until set; each snapshot records prices and metrics at one moment.
     */
    private List<JournalOrderPricingSnapshot> pricingSnapshots;
    /**
     * Stored separately from the timestamps; setReportedAt reads a state but never changes this
     * field.
     */
    private OrderStatusState status;
    private OrderType orderType;

    public String getAccountCdi() {
        return accountCdi;
    }

    public String getBrokerErrorMessage() {
        return brokerErrorMessage;
    }

    public String getBrokerage() {
        return brokerage;
    }

    public Date getCancelledAt() {
        return cancelledAt;
    }

    public Date getExecutedAt() {
        return executedAt;
    }

    public Date getExpDate() {
        return expDate;
    }

    public TimeInForce getExpiration() {
        return expiration;
    }

    public Date getFilledAt() {
        return filledAt;
    }

    public int getId() {
        return id;
    }

    public List<JournalOrderLeg> getLegs() {
        return legs;
    }

    public OrderType getOrderType() {
        return orderType;
    }

    public String getOrderXml() {
        return orderXml;
    }

    public Date getPlacedAt() {
        return placedAt;
    }

    public double getPrice() {
        return price;
    }

    public String getPriceString() {
        return priceString;
    }

    public List<JournalOrderPricingSnapshot> getPricingSnapshots() {
        return pricingSnapshots;
    }

    public Date getRejectedAt() {
        return rejectedAt;
    }

    public String getSource() {
        return source;
    }

    public OrderStatusState getStatus() {
        return status;
    }

    public String getStrategy() {
        return strategy;
    }

    public Date getSubmittedAt() {
        return submittedAt;
    }

    public List<String> getTags() {
        return tags;
    }

    public String getTdaOrderId() {
        return tdaOrderId;
    }

    public String getTwOrderId() {
        return twOrderId;
    }

    public void setAccountCdi(String accountCdi) {
        this.accountCdi = accountCdi;
    }

    public void setBrokerErrorMessage(String brokerErrorMessage) {
        this.brokerErrorMessage = brokerErrorMessage;
    }

    public void setBrokerage(String brokerage) {
        this.brokerage = brokerage;
    }

    public void setCancelledAt(Date cancelledAt) {
        this.cancelledAt = cancelledAt;
    }

    public void setExecutedAt(Date executedAt) {
        this.executedAt = executedAt;
    }

    public void setExpDate(Date expDate) {
        this.expDate = expDate;
    }

    public void setExpiration(TimeInForce expiration) {
        this.expiration = expiration;
    }

    public void setFilledAt(Date filledAt) {
        this.filledAt = filledAt;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setLegs(List<JournalOrderLeg> legs) {
        this.legs = legs;
    }

    public void setOrderType(OrderType orderType) {
        this.orderType = orderType;
    }

    public void setOrderXml(String orderXml) {
        this.orderXml = orderXml;
    }

    public void setPlacedAt(Date placedAt) {
        this.placedAt = placedAt;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public void setPriceString(String priceString) {
        this.priceString = priceString;
    }

    public void setPricingSnapshots(List<JournalOrderPricingSnapshot> pricingSnapshots) {
        this.pricingSnapshots = pricingSnapshots;
    }

    public void setRejectedAt(Date rejectedAt) {
        this.rejectedAt = rejectedAt;
    }

    /**
     * For example, FILLED at time t sets executedAt and filledAt to t, while CANCELLED at t sets
     * only executedAt.
     */
    public void setReportedAt(OrderStatusState status, Date reportedAt) {
        setExecutedAt(reportedAt);
        // A null state still records executedAt before returning, which avoids a
        // NullPointerException from the switch.
        if(status == null) {
            return;
        }
        // States other than FILLED and REJECTED fall through with no case, so cancelledAt is never
        // set here and needs setCancelledAt.
        switch(status) {
            case FILLED:
                setFilledAt(reportedAt);
                break;
            case REJECTED:
                setRejectedAt(reportedAt);
                break;
        }
    }

    public void setSource(String source) {
        this.source = source;
    }

    public void setStatus(OrderStatusState status) {
        this.status = status;
    }

    public void setStrategy(String strategy) {
        this.strategy = strategy;
    }

    public void setSubmittedAt(Date submittedAt) {
        this.submittedAt = submittedAt;
    }

    public void setTags(List<String> tags) {
        this.tags = tags;
    }

    public void setTdaOrderId(String tdaOrderId) {
        this.tdaOrderId = tdaOrderId;
    }

    public void setTwOrderId(String twOrderId) {
        this.twOrderId = twOrderId;
    }
}
