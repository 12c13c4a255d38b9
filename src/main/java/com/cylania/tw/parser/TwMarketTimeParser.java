/*
 * Converts a market-time response into a TwMarketTime. parseMarketTime unwraps the data field
 * through TwParseUtil, maps the state text to an enum and copies the open and close times. It then
 * builds the next and previous sessions with parseMarketSession. All methods are static and hold
 * no state.
 */
package com.cylania.tw.parser;

import com.cylania.mapping.SourceHelper;
import com.cylania.tw.model.TwMarketSession;
import com.cylania.tw.model.TwMarketState;
import com.cylania.tw.model.TwMarketTime;

public class TwMarketTimeParser {

    /**
     * These exact, case-sensitive strings are the only state texts parseMarketState recognises.
     */
    public static final String OPEN = "Open";
    public static final String CLOSED = "Closed";
    public static final String EXTENDED = "Extended";
    public static final String PREMARKET = "Pre-Market";

    public static TwMarketTime parseMarketTime(SourceHelper in) {
        TwMarketTime out = new TwMarketTime();
        SourceHelper data = TwParseUtil.getDataField(in);
        out.setState(parseMarketState(data.get("state")));
        out.setOpenAt(data.getDateTime("open-at"));
        out.setCloseAt(data.getDateTime("close-at"));

        // parseMarketSession dereferences its argument, so a null child here would throw a
        // NullPointerException.
        out.setNextSession(parseMarketSession(data.getChild("next-session")));
        out.setPreviousSession(parseMarketSession(data.getChild("previous-session")));
        return out;
    }

    public static TwMarketSession parseMarketSession(SourceHelper o) {
        TwMarketSession out = new TwMarketSession();
        out.setSessionDate(o.getDate("session-date"));
        out.setOpenAt(o.getDateTime("open-at"));
        out.setCloseAt(o.getDateTime("close-at"));
        return out;
    }

    /**
     * The null check is needed because a switch on a null String throws a NullPointerException.
     * Unrecognised text also yields null.
     */
    public static TwMarketState parseMarketState(String str) {
        if (str == null) return null;
        switch (str) {
            case OPEN: {
                return TwMarketState.Open;
            }
            case CLOSED: {
                return TwMarketState.Closed;
            }
            case EXTENDED: {
                return TwMarketState.Extended;
            }
            case PREMARKET: {
                return TwMarketState.PreMarket;
            }
        }
        return null;
    }
}
