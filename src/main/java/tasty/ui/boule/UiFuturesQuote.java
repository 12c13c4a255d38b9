/*
 * Defines quote columns that only apply to futures: first notice date, last trade date, and option
 * expiration times. The formatters are written against FuturesQuote, and wrap adapts them to plain
 * Quote input, returning null for any other quote type. Every constant is built without a key, so
 * createMapping skips them all.
 */
package tasty.ui.boule;

import com.cylania.boule.Key;
import com.cylania.text.TextBundle;
import com.cylania.trade.model.FutureOptionProduct;
import com.cylania.trade.model.FutureOptionProduct.ExpirationTime;
import com.cylania.trade.model.FuturesContract;
import com.cylania.trade.model.FuturesQuote;
import com.cylania.trade.model.FuturesSecurity;
import com.cylania.trade.model.OptionExpirationType;
import com.cylania.trade.model.Quote;
import com.cylania.util.DateFormatter;
import com.cylania.util.DateHelper;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

public enum UiFuturesQuote implements UiBouleField<Quote> {
    /**
     * The two date columns treat cases differently: a contract that cannot be found gives null (no
     * text), while a contract that has no date gives "N/A".
     */
    FIRST_NOTICE_DATE(quote -> {
        FuturesContract contract =
                FuturesContract.lookupContract(quote.getSecurity());
        if (contract == null)
            return null;
        final Date date = contract.getFirstNoticeDate();
        return date != null ? DateFormatter.ABBREV_MONTH_DAY_YEAR.format(date) : "N/A";
    }),
    LAST_TRADE_DATE(quote -> {
        FuturesContract contract =
                FuturesContract.lookupContract(quote.getSecurity());
        if (contract == null)
            return null;
        final Date date = contract.getLastTradeDate();
        return date != null ? DateFormatter.ABBREV_MONTH_DAY_YEAR.format(date) : "N/A";
    }),
    OPTION_EXPIRATION_TIMES(quote -> {
        final Collection<ExpirationTime> times =
                FutureOptionProduct.lookupExpirationTimes((FuturesSecurity) quote.getSecurity());
        return times != null ? formatExpirationTimesGrouped(times) : "N/A";
    }),
    ;
    
    private final Key key;
    private final UiFormatter<Quote> formatter;
    
    /**
     * Used by every constant here, which leaves the key null.
     */
    UiFuturesQuote(UiFormatter<FuturesQuote> formatter) {
        this(null, formatter);
    }
    
    UiFuturesQuote(FuturesQuote.Property key, UiFormatter<FuturesQuote> formatter) {
        this.key = key;
        // Wrapping happens once, at construction, so getFormatter can hand out a Quote-typed
        // formatter.
        this.formatter = wrap(formatter);
    }
    
    static String formatExpirationTime(ExpirationTime e) {
        // The offset is split into whole hours and minutes, and any leftover seconds are dropped.
        // For example, 34200 seconds gives 9 hours and 30 minutes.
        int hours = e.getOffsetSeconds() / 3600;
        int minutes = (e.getOffsetSeconds() % 3600) / 60;
        // The time of day is placed on the current date in the local zone only so that it can be
        // formatted. The zone label comes from the expiration itself.
        final Date zonedTime = DateHelper.now()
                .useLocalZone()
                .setHour(hours)
                .setMinute(minutes)
                .setSecond(0)
                .toDate();
        // When the timezone is unknown, the raw timezone text is shown instead of a display name.
        final String zoneDisplay = e.getTimezone().isUnknown() ?
                e.getRawTimezone() : e.getTimezone().getDisplay();
        return DateFormatter.TIME_COMPACT.format(zonedTime) + " (" + zoneDisplay + ")";
    }
    
    static String
    formatExpirationTimesGrouped(Collection<ExpirationTime> times) {
        // Expiration types are grouped by their formatted time, so two types at the same time give
        // one entry such as "TypeA, TypeB: time (zone)". Because the map is a HashMap, the order
        // of the groups is not fixed. Within a group, types keep their input order.
        final Map<String, List<OptionExpirationType>> grouped =
                new HashMap<>();
        for (ExpirationTime e : times)
            grouped.computeIfAbsent(formatExpirationTime(e), k -> new ArrayList<>())
                    .add(e.getExpirationType());
        
        return String.join(", ",
                grouped.entrySet().stream()
                        .map(entry -> formatExpirationTypes(entry.getValue())
                                + ": " + entry.getKey())
                                .collect(Collectors.toList()));
    }
    
    static String formatExpirationTypes(List<OptionExpirationType> types) {
        // Each expiration type is turned into localized text from the SECURITY bundle, and the
        // results are joined with commas.
        return String.join(", ",
                types.stream()
                        .map(TextBundle.SECURITY::getNestedText)
                        .collect(Collectors.toList()));
    }
    
    static UiFormatter<Quote> wrap(UiFormatter<FuturesQuote> f) {
        // A null quote fails the instanceof test, so it also yields null rather than reaching the
        // formatter.
        return quote ->
                quote instanceof FuturesQuote ? f.format((FuturesQuote)quote) : null;
    }
    
    @Override
    public UiFormatter<Quote> getFormatter() {
        return formatter;
    }
    
    @Override
    public Key getKey() {
        return key;
    }
}
