/*
 * Option chain variants, each with a short code; STANDARD's code is empty.
 */
package com.cylania.trade.model;

public enum OptionChainType {
    STANDARD(""),
    NS1("1"), NS2("2"), NS3("3"), NS4("4"), NS5("5"), NS6("6"),
    MINI7("7"), MINI8("8"), MINI9("9");
    
    private final String shortCode;
    OptionChainType(String code) {
        this.shortCode = code;
    }
    public String getShortCode() {
        return shortCode;
    }
    public boolean isMini() {
        // Tests ordinals 7 to 9, which are MINI7, MINI8 and MINI9 only while the constants keep
        // their declared order. Reordering or inserting constants changes the result.
        switch(ordinal()) {
        case 7:
        case 8:
        case 9:
            return true;
        }
        return false;
    }
    public boolean isStandard() {
        return this == STANDARD;
    }
}
