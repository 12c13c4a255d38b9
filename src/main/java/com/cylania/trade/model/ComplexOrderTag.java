/*
 * Mutable holder that pairs a raw tag string with a ComplexOrderTypeTag and a ComplexOrderType;
 * all three start null, and the setters store values unchecked.
 */
package com.cylania.trade.model;

public class ComplexOrderTag {

    private String rawTag;

    private ComplexOrderTypeTag tag;

    private ComplexOrderType type;

    public String getRawTag() {
        return this.rawTag;
    }

    public ComplexOrderTypeTag getTag() {
        return this.tag;
    }

    public ComplexOrderType getType() {
        return this.type;
    }

    public void setRawTag(String rawTag) {
        this.rawTag = rawTag;
    }

    public void setTag(ComplexOrderTypeTag tag) {
        this.tag = tag;
    }

    public void setType(ComplexOrderType type) {
        this.type = type;
    }
}
