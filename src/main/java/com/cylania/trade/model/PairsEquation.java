/*
 * Holds a two-sided equation with an action, security and quantity per side, and converts it to
 * and from fields named left-* and right-*. Equality compares quantities and securities but not
 * actions, treating two futures with the same root symbol as equal, and hashCode follows the same
 * rule. The left and right entries are live views that read the current fields on each call, so
 * later setter calls change what they report.
 */
package com.cylania.trade.model;

import androidx.annotation.NonNull;

import com.cylania.json.JsonObjectBuilder;
import com.cylania.mapping.SourceHelper;
import com.cylania.trade.util.TwSymbolUtil;

import java.util.Objects;

import tasty.common.Quantity;
import tasty.deser.DataBuilder;
import tasty.deser.DataHelper;
import tasty.deser.DeSer;

public class PairsEquation {
	public static final DeSer DESER = new DeSer() {
		@Override
		public void parse(Object item, DataHelper dh) {
			// The casts pick the typed overloads below; without them the call would resolve back
			// to this method. Other item or helper types throw ClassCastException.
			parse((PairsEquation) item, (SourceHelper) dh);
		}

		@Override
		public void serialize(Object item, DataBuilder db) {
			serialize((PairsEquation) item, (JsonObjectBuilder) db);
		}

		public void parse(PairsEquation item, SourceHelper dh) {
			item.setLeftAction(Action.parse(dh.getString("left-action")));
			// If getQuantity yields null the setter throws NullPointerException, since quantities
			// may not be null.
			item.setLeftQuantity(dh.getQuantity("left-quantity"));
			item.setLeftSecurity(TwSymbolUtil.INSTANCE.parse(dh.getString("left-symbol")));

			item.setRightAction(Action.parse(dh.getString("right-action")));
			item.setRightQuantity(dh.getQuantity("right-quantity"));
			item.setRightSecurity(TwSymbolUtil.INSTANCE.parse(dh.getString("right-symbol")));
		}

		public void serialize(PairsEquation item, JsonObjectBuilder jo) {
			// Needs both actions set, since name() is called on each; symbols are written with
			// TwSymbolUtil.translate, while parse reads them with TwSymbolUtil.parse.
			jo.put("left-action", item.getLeftAction().name())
					.put("left-quantity", item.getLeftQuantity())
					.put("left-symbol", TwSymbolUtil.INSTANCE.translate(item.getLeftSecurity()))
					.put("right-action", item.getRightAction().name())
					.put("right-quantity", item.getRightQuantity())
					.put("right-symbol", TwSymbolUtil.INSTANCE.translate(item.getRightSecurity()));
		}
	};

	public static PairsEquation create(Action leftAction, Security leftSecurity, Quantity leftQuantity, Action rightAction, Security rightSecurity, Quantity rightQuantity) {
		PairsEquation ret = new PairsEquation();
		ret.setLeftAction(leftAction);
		ret.setLeftSecurity(leftSecurity);
		ret.setLeftQuantity(leftQuantity);

		ret.setRightAction(rightAction);
		ret.setRightSecurity(rightSecurity);
		ret.setRightQuantity(rightQuantity);
		return ret;
	}

	/**
	 * s1 must not be null. Two futures with different contracts but the same root symbol count as
	 * equal; any other mix relies on Security.equals alone.
	 */
	public static boolean securitiesAreCloseToEquals(Security s1, Security s2) {
		if(s1.equals(s2)) {
			return true;
		}

		if((s1 instanceof FuturesSecurity) && (s2 instanceof FuturesSecurity)) {
			return s1.getRootSymbol().equals(s2.getRootSymbol());
		}

		return false;
	}

	private Action leftAction;
	/**
	 * Anonymous views over this object's fields, not copies of them.
	 */
	private final ActionSecurityEntry leftEntry = new ActionSecurityEntry() {
		@Override
		public Action getAction() {
			return leftAction;
		}

		@Override
		@NonNull
		public Quantity getQuantity() {
			return leftQuantity;
		}

		@Override
		public Security getSecurity() {
			return leftSecurity;
		}
	};
	@NonNull
	private Quantity leftQuantity;
	private Security leftSecurity;
	private Action rightAction;
	private final ActionSecurityEntry rightEntry = new ActionSecurityEntry() {
		@Override
		public Action getAction() {
			return rightAction;
		}

		@Override
		@NonNull
		public Quantity getQuantity() {
			return rightQuantity;
		}

		@Override
		public Security getSecurity() {
			return rightSecurity;
		}
	};
	@NonNull
	private Quantity rightQuantity;
	private Security rightSecurity;
	{
		// Runs before any constructor body, so a fresh instance has zero quantities rather than
		// null, keeping the @NonNull contract until a setter is called.
		leftQuantity = Quantity.ZERO;
		rightQuantity = Quantity.ZERO;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}

		if (!(obj instanceof PairsEquation)) {
			return false;
		}

		PairsEquation that = (PairsEquation) obj;

		// Actions are not compared, so two equations that differ only in their actions are equal.
		return leftQuantity.equals(that.leftQuantity) && rightQuantity.equals(that.rightQuantity) && securitiesAreCloseToEquals(leftSecurity, that.leftSecurity) && securitiesAreCloseToEquals(rightSecurity, that.rightSecurity);
	}

	public Action getLeftAction() {
		return leftAction;
	}

	public ActionSecurityEntry getLeftEntry() {
		return leftEntry;
	}

	public Quantity getLeftQuantity() {
		return leftQuantity;
	}

	public Security getLeftSecurity() {
		return leftSecurity;
	}

	public Action getRightAction() {
		return rightAction;
	}

	public ActionSecurityEntry getRightEntry() {
		return rightEntry;
	}

	public Quantity getRightQuantity() {
		return rightQuantity;
	}

	public Security getRightSecurity() {
		return rightSecurity;
	}

	@Override
	public int hashCode() {
		// Hashes futures by root symbol only, matching equals, so futures equal under equals hash
		// the same.
		return Objects.hash(hashKey(leftSecurity), leftQuantity, hashKey(rightSecurity), rightQuantity);
	}

	private static Object hashKey(Security security) {
		// Futures hash by root symbol and other securities by themselves; a null security is
		// passed to Objects.hash as null.
		return security instanceof FuturesSecurity ? security.getRootSymbol() : security;
	}

	public void setLeftAction(Action leftAction) {
		this.leftAction = leftAction;
	}

	public void setLeftQuantity(Quantity leftQuantity) {
		// Rejects null, so quantities stay non-null after construction.
		this.leftQuantity = Objects.requireNonNull(leftQuantity);
	}

	public void setLeftSecurity(Security leftSecurity) {
		this.leftSecurity = leftSecurity;
	}

	public void setRightAction(Action rightAction) {
		this.rightAction = rightAction;
	}

	public void setRightQuantity(Quantity rightQuantity) {
		this.rightQuantity = Objects.requireNonNull(rightQuantity);
	}

	public void setRightSecurity(Security rightSecurity) {
		this.rightSecurity = rightSecurity;
	}
}
