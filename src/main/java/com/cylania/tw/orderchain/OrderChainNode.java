/*
 * Base type for a node in an order chain, carrying an id, the owning account, and observable
 * metadata: when it occurred, comments, a description and the underlying security. Each setter
 * records a change event with the old and new values, assigns, then fires it, with no equality
 * check. getCostPerQuantity returns null here; a subclass that overrides it drives the direction
 * and text helpers.
 */
package com.cylania.tw.orderchain;

import com.cylania.boule.ChangeEvent;
import com.cylania.boule.Key;
import com.cylania.trade.model.Account;
import com.cylania.trade.model.Cost;
import com.cylania.trade.model.NumericDirection;
import com.cylania.trade.model.Security;
import com.cylania.trade.util.CostFormatUtil;
import com.cylania.util.RequestState;

import java.util.Date;
import java.util.List;

import tasty.follow.model.Comment;

public class OrderChainNode extends RequestState implements HasDescription {

	public enum Property implements Key {
		occurredAt,
		comments,
		underlyingSecurity
	}
	
	private final String id;
	private final Account account;
	private Date occurredAt;
	private List<Comment> comments;
	private String description;
	private Security underlyingSecurity;
	
	public OrderChainNode(String id, Account account) {
		this.id = id;
		this.account = account;
	}

	public Account getAccount() {
		return account;
	}

	public List<Comment> getComments() {
		return comments;
	}

	/**
	 * Null means the node has no per-quantity cost, which both helpers below treat as their empty
	 * case.
	 */
	public Cost getCostPerQuantity() { return null; }

	public NumericDirection getCostPerQuantityDirection() {
		Cost costPerQuantity = getCostPerQuantity();
		// With no cost the direction is SAME, so nothing is shown as a gain or a loss; otherwise
		// the gain field decides the direction.
		return (costPerQuantity == null) ? NumericDirection.SAME : CostFormatUtil.Field.gain.direction(costPerQuantity);
	}

	public String getCostPerQuantityText() {
		Cost costPerQuantity = getCostPerQuantity();
		// Formatting uses this node's underlying security, which stays null until
		// setUnderlyingSecurity is called.
		return (costPerQuantity == null) ? null : CostFormatUtil.Field.gain.format(costPerQuantity, underlyingSecurity);
	}

	@Override
	public String getDescription() { return description; }

	public String getId() {
		return id;
	}

	public Date getOccurredAt() {
		return occurredAt;
	}
	
	public Security getUnderlyingSecurity() {
		return underlyingSecurity;
	}
	
	public void setComments(List<Comment> comments) {
		ChangeEvent change = willTrigger(Property.comments, this.comments, comments);
		this.comments = comments;
		trigger(change);
	}
	
	public void setDescription(String description) {
		ChangeEvent change = willTrigger(HasDescription.Property.description, this.description, description);
		this.description = description;
		trigger(change);
	}
	
	public void setOccurredAt(Date occurredAt) {
		ChangeEvent change = willTrigger(Property.occurredAt, this.occurredAt, occurredAt);
		this.occurredAt = occurredAt;
		trigger(change);
	}

	public void setUnderlyingSecurity(Security underlyingSecurity) {
		ChangeEvent change = willTrigger(Property.underlyingSecurity, this.underlyingSecurity, underlyingSecurity);
		this.underlyingSecurity = underlyingSecurity;
		trigger(change);
	}
}
