/*
 * Direction of a numeric change, with a step value. opposite swaps UP and DOWN, keeps SAME, and
 * maps null to null.
 */
package com.cylania.trade.model;

public enum NumericDirection {
    UP(1),
    DOWN(-1),
    SAME(1);
    
    public static NumericDirection opposite(NumericDirection direction) {
        if (direction == null) {
            return null;
        }
        switch(direction ) {
        case UP: return DOWN;
        case DOWN: return UP;
        case SAME: return SAME;
        }
        // Reached only if a constant is added without a matching case above.
        throw new IllegalStateException("Unknown numeric direction: " + direction);
    }
    
    private final int step;
    NumericDirection(int step) {
        this.step = step;
    }
    public int getStep() {
        return this.step;
    }
}
