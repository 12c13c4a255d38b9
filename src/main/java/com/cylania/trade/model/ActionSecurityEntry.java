/*
 * Derives an entry's cost effect, position effect, position type and credit/debit flags from the
 * single action that subclasses supply, with null-safe defaults: no cost, unknown effect, unknown
 * type, and false for both flags.
 */
package com.cylania.trade.model;

public abstract class ActionSecurityEntry extends SecurityEntry {
    public abstract Action getAction();

    @Override
    public CostEffect getCostEffect() {
        final Action action = getAction();
        return action == null ? CostEffect.NO_COST : action.getCostEffect();
    }

    @Override
    public PositionEffect getPositionEffect() {
        final Action action = getAction();
        return action == null ? PositionEffect.UNKNOWN : action.getPositionEffect();
    }

    @Override
    public PositionType getPositionType() {
        // Delegates to Action.toPositionType, which already maps a null action to UNKNOWN.
        return Action.toPositionType(getAction());
    }

    @Override
    public boolean isCredit() {
        final Action action = getAction();
        // A null action counts as neither credit nor debit.
        return action == null ? false : action.isCredit();
    }

    @Override
    public boolean isDebit() {
        final Action action = getAction();
        return action == null ? false : action.isDebit();
    }
}
