/*
 * Maps listed market venues to their market codes, and fromCode resolves a code back to its
 * constant.
 */
package com.cylania.trade.model;

import java.util.Arrays;

import tasty.common.util.TextCase;

public enum ListedMarket {
    ARCA("ARCX"), BATS("BATS"), BOX("XBOX"), BZX("BATO"), CBOE("XCBO"), CBOEC2("C20X"),
    EDGX("EDGX"), GEMINI("GMNI"), ISE("XISX"), MERCURY("MCRY"), MIAX("MIHI"), MIAX_PEARL("MPRL"),
    NYSE("XNYS"), NASDAQ("XNAS"), NASDAQ_BX("XB"), PHLX("XPHO"),
    OTC("OTC"),
    CME("CME"), TALP("TALP");
    
    private final String code;
    
    ListedMarket(String code) {
        this.code = code;
    }
    
    public static ListedMarket fromCode(String code) {
        if (TextCase.isBlank(code)) {
            return null;
        }
        // Input is trimmed and upper-cased before comparison, so " xnys " matches NYSE. A blank or
        // unknown code yields null rather than an exception.
        return Arrays.stream(values()).filter(mkt -> mkt.getCode().equals(code.trim().toUpperCase())).findFirst().orElse(null);
    }

    public String getCode() {
        return code;
    }

}
