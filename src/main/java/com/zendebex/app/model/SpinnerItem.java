/*
 * Pairs an object with a display label and uses the label as its string form.
 */
package com.zendebex.app.model;

public class SpinnerItem<E> {
    private E object;
    private String label;

    public SpinnerItem(E object, String label) {
        this.object = object;
        this.label = label;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof SpinnerItem)) {
            return false;
        }
        SpinnerItem otherSpinnerItem = (SpinnerItem) o;
        // Equality needs equal labels and the very same object reference, not an equals match, so
        // label must be non-null here.
        return toString().equals(otherSpinnerItem.toString()) && getObject() == otherSpinnerItem.getObject();
    }

    public E getObject() {
        return object;
    }

    @Override
    public String toString() {
        return label;
    }
}
