/*
 * Stand-in for the brokerage's servers, for local runs and tests only. The simulated market:
 * instruments from stubs/server/data/instruments.json, prices moved by a seeded random walk,
 * option chains and option quotes derived from them, candles and market metrics.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.DayOfWeek;
import java.time.Instant;
import java.time.LocalDate;
import java.time.LocalTime;
import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.time.temporal.ChronoUnit;
import java.time.temporal.TemporalAdjusters;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.TreeSet;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * All prices live here and change only in {@link #step(double)}; every other method reads the
 * current state. Callers synchronize on this object for a consistent view across several reads.
 */
final class Market {
    static final ZoneId NEW_YORK = ZoneId.of("America/New_York");
    static final double YEAR_SECONDS = 252 * 6.5 * 3600;

    /** OCC option symbol: root padded to six characters, yymmdd, C or P, strike times 1000 in 8 digits. */
    private static final Pattern OCC = Pattern.compile("^([A-Z]{1,6})\\s*(\\d{6})([CP])(\\d{8})$");
    /** Streamer option symbol: ".AAPL250117C150" or ".AAPL250117P152.5". */
    private static final Pattern STREAMER_OPTION = Pattern.compile("^\\.([A-Z]{1,6})(\\d{6})([CP])(\\d+(?:\\.\\d+)?)$");
    private static final Pattern CANDLE = Pattern.compile("^(.+)\\{=(\\d*)(mo|m|h|d|w|y|s)(?:,[^}]*)?}$");

    static final class Instrument {
        final String symbol;
        final String description;
        final String listedMarket;
        final boolean etf;
        final double basePrice;
        final double volatility;
        final double dividendYield;
        final double beta;
        final double eps;
        final long marketCap;
        final String sector;
        final String industry;
        final double strikeStep;
        final int strikesEachSide;
        /** The instrument's entry in instruments.json. */
        final JsonObject data;
        /** Equity, Future or Cryptocurrency; a future's underlying is its product (/ES). */
        final String instrumentType;
        final String underlyingSymbol;
        final double multiplier;
        /** Maintenance margin per contract of a future. */
        final double margin;

        double last;
        double open;
        double high;
        double low;
        long volume;
        long bidSize;
        long askSize;
        long lastSize;

        Instrument(JsonObject o) {
            data = o;
            symbol = Js.str(o, "symbol").toUpperCase(Locale.ROOT);
            description = Js.str(o, "description");
            listedMarket = Js.str(o, "listed-market");
            etf = o.has("etf") && o.get("etf").getAsBoolean();
            basePrice = Js.num(o, "price", 100);
            volatility = Js.num(o, "volatility", 0.25);
            dividendYield = Js.num(o, "dividend-yield", 0);
            beta = Js.num(o, "beta", 1);
            eps = Js.num(o, "eps", 0);
            marketCap = (long) Js.num(o, "market-cap", 0);
            sector = Js.str(o, "sector");
            industry = Js.str(o, "industry");
            strikeStep = Js.num(o, "strike-step", 1);
            strikesEachSide = (int) Js.num(o, "strikes-each-side", 10);
            instrumentType = Js.str(o, "instrument-type") == null ? "Equity" : Js.str(o, "instrument-type");
            underlyingSymbol = Js.str(o, "underlying-symbol") == null ? symbol : Js.str(o, "underlying-symbol");
            multiplier = Js.num(o, "multiplier", 1);
            margin = Js.num(o, "margin", 0);
            last = basePrice;
            open = basePrice;
            high = basePrice;
            low = basePrice;
        }

        double spread() {
            return Math.max(0.01, round2(last * 0.0002));
        }

        double bid() {
            return round2(last - spread() / 2);
        }

        double ask() {
            return round2(bid() + spread());
        }
    }

    /** An option contract named by either symbol form. */
    static final class Option {
        final String root;
        final LocalDate expiration;
        final boolean call;
        final double strike;

        Option(String root, LocalDate expiration, boolean call, double strike) {
            this.root = root;
            this.expiration = expiration;
            this.call = call;
            this.strike = strike;
        }

        String occ() {
            StringBuilder sb = new StringBuilder(root);
            while (sb.length() < 6) {
                sb.append(' ');
            }
            sb.append(String.format(Locale.ROOT, "%02d%02d%02d", expiration.getYear() % 100,
                    expiration.getMonthValue(), expiration.getDayOfMonth()));
            sb.append(call ? 'C' : 'P');
            sb.append(String.format(Locale.ROOT, "%08d", Math.round(strike * 1000)));
            return sb.toString();
        }

        String streamer() {
            String strikeText = Js.dec(strike, 3);
            if (strikeText.endsWith(".0")) {
                strikeText = strikeText.substring(0, strikeText.length() - 2);
            }
            return String.format(Locale.ROOT, ".%s%02d%02d%02d%s%s", root, expiration.getYear() % 100,
                    expiration.getMonthValue(), expiration.getDayOfMonth(), call ? "C" : "P", strikeText);
        }
    }

    /** A quote at this moment for an underlying or an option. */
    static final class Quote {
        String symbol;
        Instrument underlying;
        Option option;
        double bid;
        double ask;
        double last;
        long bidSize;
        long askSize;
        long lastSize;
        double open;
        double high;
        double low;
        double prevClose;
        long volume;
        double theo;
        double delta;
        double gamma;
        double theta;
        double vega;
        double rho;
        double volatility;

        double mid() {
            return (bid + ask) / 2;
        }

        double multiplier() {
            return option == null ? 1 : 100;
        }
    }

    /** One candle of a series; time is the period start in epoch millis. */
    static final class Candle {
        long time;
        double open;
        double high;
        double low;
        double close;
        long volume;
    }

    private final Map<String, Instrument> instruments = new LinkedHashMap<>();
    /** Other names of instruments (streamer symbols, a futures product for its front contract). */
    private final Map<String, String> aliases = new HashMap<>();
    final Futures futures;
    private final Random random;
    private final long seed;
    private final double timeScale;

    Market(Path instrumentsFile, long seed, double timeScale) throws IOException {
        JsonObject root = Js.parseObject(Files.readString(instrumentsFile, StandardCharsets.UTF_8));
        for (JsonElement e : Js.arr(root, "instruments")) {
            Instrument instrument = new Instrument(e.getAsJsonObject());
            instruments.put(instrument.symbol, instrument);
            if ("Cryptocurrency".equals(instrument.instrumentType)) {
                aliases.put(instrument.symbol + Crypto.STREAMER_SUFFIX, instrument.symbol);
            }
        }
        futures = new Futures(Js.arr(root, "futures"), today());
        for (JsonObject o : futures.instruments()) {
            Instrument instrument = new Instrument(o);
            instruments.put(instrument.symbol, instrument);
        }
        aliases.putAll(futures.aliases());
        this.seed = seed;
        this.timeScale = timeScale;
        this.random = new Random(seed);
        for (Instrument i : instruments.values()) {
            i.bidSize = 100 * (1 + random.nextInt(20));
            i.askSize = 100 * (1 + random.nextInt(20));
            i.lastSize = 100;
        }
    }

    Collection<Instrument> instruments() {
        return Collections.unmodifiableCollection(instruments.values());
    }

    Instrument instrument(String symbol) {
        if (symbol == null) {
            return null;
        }
        String key = symbol.trim().toUpperCase(Locale.ROOT);
        return instruments.get(aliases.getOrDefault(key, key));
    }

    /** Units one contract of the symbol stands for: 100 for an option, a future's multiplier (also for its options), else 1. */
    double multiplier(String symbol) {
        Option futuresOption = futures.option(symbol);
        Instrument i = instrument(futuresOption == null ? symbol : futuresOption.root);
        return parseOption(symbol) != null ? 100 : i == null ? 1 : i.multiplier;
    }

    /** Moves every price one step of the random walk; realSeconds is scaled by the time scale. */
    synchronized void step(double realSeconds) {
        double dt = realSeconds * timeScale / YEAR_SECONDS;
        for (Instrument i : instruments.values()) {
            double z = random.nextGaussian();
            double sigma = i.volatility;
            double next = i.last * Math.exp(-0.5 * sigma * sigma * dt + sigma * Math.sqrt(dt) * z);
            i.last = Math.max(0.01, round2(next));
            i.high = Math.max(i.high, i.last);
            i.low = Math.min(i.low, i.last);
            i.lastSize = 100L * (1 + random.nextInt(5));
            i.volume += i.lastSize * (1 + random.nextInt(40));
            i.bidSize = 100L * (1 + random.nextInt(20));
            i.askSize = 100L * (1 + random.nextInt(20));
        }
    }

    /** Adds traded volume from a simulated fill. */
    synchronized void addVolume(String underlying, long quantity) {
        Instrument i = instrument(underlying);
        if (i != null) {
            i.volume += quantity;
        }
    }

    static Option parseOption(String symbol) {
        if (symbol == null) {
            return null;
        }
        String s = symbol.trim().toUpperCase(Locale.ROOT);
        Matcher m = OCC.matcher(s.replaceAll("\\s+", " "));
        if (!m.matches()) {
            m = OCC.matcher(s);
        }
        double strike;
        if (m.matches()) {
            strike = Long.parseLong(m.group(4)) / 1000.0;
        } else {
            m = STREAMER_OPTION.matcher(s);
            if (!m.matches()) {
                return null;
            }
            strike = Double.parseDouble(m.group(4));
        }
        String yymmdd = m.group(2);
        LocalDate expiration = LocalDate.of(2000 + Integer.parseInt(yymmdd.substring(0, 2)),
                Integer.parseInt(yymmdd.substring(2, 4)), Integer.parseInt(yymmdd.substring(4, 6)));
        return new Option(m.group(1), expiration, "C".equals(m.group(3)), strike);
    }

    /** Underlying symbol of an equity or option symbol, or null when it names nothing quoted here. */
    String underlyingOf(String symbol) {
        Option option = parseOption(symbol);
        Instrument instrument = instrument(option == null ? symbol : option.root);
        return instrument == null ? null : option == null ? instrument.underlyingSymbol : instrument.symbol;
    }

    /** Current quote for an equity, OCC or streamer option symbol; null for unknown symbols. */
    synchronized Quote quote(String symbol) {
        if (symbol == null) {
            return null;
        }
        if (symbol.startsWith("=")) {
            return futures.spreadQuote(this, symbol);
        }
        Option option = parseOption(symbol);
        if (option == null) {
            option = futures.option(symbol);
        }
        if (option == null) {
            Instrument i = instrument(symbol);
            if (i == null) {
                return null;
            }
            Quote q = new Quote();
            q.symbol = i.symbol;
            q.underlying = i;
            q.bid = i.bid();
            q.ask = i.ask();
            q.last = i.last;
            q.bidSize = i.bidSize;
            q.askSize = i.askSize;
            q.lastSize = i.lastSize;
            q.open = i.open;
            q.high = i.high;
            q.low = i.low;
            q.prevClose = i.basePrice;
            q.volume = i.volume;
            q.theo = i.last;
            q.volatility = i.volatility;
            return q;
        }
        Instrument i = instrument(option.root);
        if (i == null) {
            return null;
        }
        double years = yearsTo(option.expiration);
        double vol = optionVolatility(i, option.strike, years);
        double[] g = OptionMath.price(option.call, i.last, option.strike, years, vol);
        double[] atOpen = OptionMath.price(option.call, i.basePrice, option.strike, years + 1.0 / 365, vol);
        Quote q = new Quote();
        q.symbol = option.root.startsWith("/") ? futures.optionSymbol(option) : option.occ();
        q.underlying = i;
        q.option = option;
        q.theo = g[0];
        q.delta = g[1];
        q.gamma = g[2];
        q.theta = g[3];
        q.vega = g[4];
        q.rho = g[5];
        q.volatility = vol;
        double tick = g[0] >= 3 ? 0.05 : 0.01;
        double halfSpread = Math.max(tick, roundTo(g[0] * 0.015, tick));
        q.bid = Math.max(0, roundTo(g[0] - halfSpread, tick));
        q.ask = Math.max(tick, roundTo(g[0] + halfSpread, tick));
        q.last = round2(g[0]);
        q.bidSize = 1 + (i.bidSize / 100) * 3;
        q.askSize = 1 + (i.askSize / 100) * 3;
        q.lastSize = 1;
        q.prevClose = round2(atOpen[0]);
        q.open = q.prevClose;
        q.high = Math.max(q.prevClose, q.last);
        q.low = Math.min(q.prevClose, q.last);
        q.volume = i.volume / 1000;
        return q;
    }

    /** Skewed volatility: puts and low strikes a little richer, longer terms a little flatter. */
    static double optionVolatility(Instrument i, double strike, double years) {
        double moneyness = Math.log(strike / i.last);
        double skew = -0.25 * moneyness + 0.6 * moneyness * moneyness;
        double term = 1 + 0.05 / Math.sqrt(Math.max(years, 1.0 / 365));
        return Math.max(0.05, i.volatility * (1 + skew) * Math.min(term, 1.6));
    }

    static double yearsTo(LocalDate expiration) {
        ZonedDateTime close = expiration.atTime(16, 0).atZone(NEW_YORK);
        double seconds = ChronoUnit.SECONDS.between(Instant.now(), close.toInstant());
        return Math.max(seconds, 60) / (365.0 * 24 * 3600);
    }

    static LocalDate today() {
        return LocalDate.now(NEW_YORK);
    }

    // ------------------------------------------------------------------ option chains

    /** Next six Fridays, the next six monthly (third Friday) expirations and two January leaps. */
    static List<LocalDate> expirations(LocalDate today) {
        TreeSet<LocalDate> dates = new TreeSet<>();
        LocalDate friday = today.with(TemporalAdjusters.nextOrSame(DayOfWeek.FRIDAY));
        for (int k = 0; k < 6; k++) {
            dates.add(friday.plusWeeks(k));
        }
        for (int k = 0; k < 7; k++) {
            LocalDate monthly = thirdFriday(today.plusMonths(k));
            if (!monthly.isBefore(today)) {
                dates.add(monthly);
            }
        }
        dates.add(thirdFriday(LocalDate.of(today.getYear() + 1, 1, 1)));
        dates.add(thirdFriday(LocalDate.of(today.getYear() + 2, 1, 1)));
        return new ArrayList<>(dates);
    }

    static LocalDate thirdFriday(LocalDate anyDayOfMonth) {
        return anyDayOfMonth.withDayOfMonth(1).with(TemporalAdjusters.dayOfWeekInMonth(3, DayOfWeek.FRIDAY));
    }

    static String expirationType(LocalDate date, LocalDate today) {
        if (!date.equals(thirdFriday(date))) {
            return "Weekly";
        }
        return date.getMonthValue() == 1 && date.isAfter(today.plusMonths(9)) ? "Leap" : "Regular";
    }

    List<Double> strikes(Instrument i) {
        List<Double> out = new ArrayList<>();
        double center = Math.round(i.basePrice / i.strikeStep) * i.strikeStep;
        for (int k = -i.strikesEachSide; k <= i.strikesEachSide; k++) {
            double strike = round2(center + k * i.strikeStep);
            if (strike > 0) {
                out.add(strike);
            }
        }
        return out;
    }

    /** One item of GET option-chains/{symbol}/nested. */
    JsonObject nestedChain(Instrument i) {
        LocalDate today = today();
        List<Double> strikes = strikes(i);
        JsonArray expirations = new JsonArray();
        // Every underlying gets the same list of dates from expirations, and every expiration is
        // marked PM-settled. Real option chains differ by symbol in their expirations, and some of
        // them settle AM.
        for (LocalDate date : expirations(today)) {
            JsonArray strikeArray = new JsonArray();
            for (double strike : strikes) {
                strikeArray.add(Js.o(
                        "strike-price", Js.dec(strike, 3),
                        "call", new Option(i.symbol, date, true, strike).occ(),
                        "call-streamer-symbol", new Option(i.symbol, date, true, strike).streamer(),
                        "put", new Option(i.symbol, date, false, strike).occ(),
                        "put-streamer-symbol", new Option(i.symbol, date, false, strike).streamer()));
            }
            expirations.add(Js.o(
                    "expiration-type", expirationType(date, today),
                    "expiration-date", date.toString(),
                    "days-to-expiration", ChronoUnit.DAYS.between(today, date),
                    "settlement-type", "PM",
                    "strikes", strikeArray));
        }
        // Contracts are always 100 shares of the underlying here. Real adjusted options, after a
        // split or another corporate action, can deliver a different amount or other instruments.
        return Js.o(
                "underlying-symbol", i.symbol,
                "root-symbol", i.symbol,
                "option-chain-type", "Standard",
                "shares-per-contract", 100,
                "tick-sizes", Js.a(List.of(Js.o("value", "0.01", "threshold", "3.0"), Js.o("value", "0.05"))),
                "deliverables", Js.a(List.of(Js.o(
                        "root-symbol", i.symbol,
                        "deliverable-type", "Shares",
                        "description", "100 shares of " + i.symbol,
                        "amount", "100.0",
                        "symbol", i.symbol,
                        "instrument-type", "Equity",
                        "percent", "100"))),
                "expirations", expirations);
    }

    // ------------------------------------------------------------------ history, candles, metrics

    /**
     * Daily closes for the given number of past sessions, ending with the base price (yesterday's
     * close). The same symbol always gets the same history.
     */
    double[] dailyCloses(Instrument i, int days) {
        Random r = new Random(seed * 31 + i.symbol.hashCode());
        double[] closes = new double[days];
        double dt = 1.0 / 252;
        closes[days - 1] = i.basePrice;
        for (int k = days - 2; k >= 0; k--) {
            double z = r.nextGaussian();
            closes[k] = round2(closes[k + 1] / Math.exp(-0.5 * i.volatility * i.volatility * dt
                    + i.volatility * Math.sqrt(dt) * z));
        }
        return closes;
    }

    /** Annualized volatility of the last n daily log returns. */
    static double historicalVolatility(double[] closes, int n) {
        int end = closes.length - 1;
        int start = Math.max(1, end - n + 1);
        double sum = 0;
        double sumSq = 0;
        int count = 0;
        for (int k = start; k <= end; k++) {
            double ret = Math.log(closes[k] / closes[k - 1]);
            sum += ret;
            sumSq += ret * ret;
            count++;
        }
        if (count < 2) {
            return 0;
        }
        double mean = sum / count;
        return Math.sqrt(Math.max(0, (sumSq - count * mean * mean) / (count - 1)) * 252);
    }

    static double correlation(double[] a, double[] b, int n) {
        int len = Math.min(a.length, b.length);
        double[] ra = new double[n];
        double[] rb = new double[n];
        for (int k = 0; k < n; k++) {
            int idx = len - n + k;
            ra[k] = Math.log(a[idx] / a[idx - 1]);
            rb[k] = Math.log(b[idx] / b[idx - 1]);
        }
        double ma = 0;
        double mb = 0;
        for (int k = 0; k < n; k++) {
            ma += ra[k] / n;
            mb += rb[k] / n;
        }
        double cov = 0;
        double va = 0;
        double vb = 0;
        for (int k = 0; k < n; k++) {
            cov += (ra[k] - ma) * (rb[k] - mb);
            va += (ra[k] - ma) * (ra[k] - ma);
            vb += (rb[k] - mb) * (rb[k] - mb);
        }
        return va == 0 || vb == 0 ? 0 : cov / Math.sqrt(va * vb);
    }

    /** A year of daily closes and its rolling 30-day historical volatility, fixed per symbol. */
    static final class YearStats {
        double[] closes;
        List<Double> rolling;
        double minRolling;
        double maxRolling;
        double high52;
        double low52;
    }

    private final Map<String, YearStats> yearStats = new HashMap<>();

    synchronized YearStats yearStats(Instrument i) {
        YearStats stats = yearStats.get(i.symbol);
        if (stats == null) {
            stats = new YearStats();
            stats.closes = dailyCloses(i, 253);
            stats.rolling = new ArrayList<>();
            for (int end = 31; end <= stats.closes.length; end++) {
                double[] window = new double[end];
                System.arraycopy(stats.closes, 0, window, 0, end);
                stats.rolling.add(historicalVolatility(window, 30));
            }
            stats.minRolling = Collections.min(stats.rolling);
            stats.maxRolling = Collections.max(stats.rolling);
            stats.high52 = Arrays.stream(stats.closes).max().orElse(i.basePrice);
            stats.low52 = Arrays.stream(stats.closes).min().orElse(i.basePrice);
            yearStats.put(i.symbol, stats);
        }
        return stats;
    }

    /** IV rank (0..1): the 30-day implied volatility against the year's rolling historical range. */
    synchronized double ivRank(Instrument i) {
        YearStats stats = yearStats(i);
        double ivIndex = optionVolatility(i, i.last, 30.0 / 365);
        double range = stats.maxRolling - stats.minRolling;
        return range > 0 ? Math.max(0, Math.min(1, (ivIndex - stats.minRolling) / range)) : 0.5;
    }

    /** Market metrics item as GET market-metrics and the ancillary streamer send it. */
    synchronized JsonObject metrics(Instrument i) {
        YearStats stats = yearStats(i);
        double[] closes = stats.closes;
        double ivIndex = optionVolatility(i, i.last, 30.0 / 365);
        double hv30 = historicalVolatility(closes, 30);
        double hv60 = historicalVolatility(closes, 60);
        double hv90 = historicalVolatility(closes, 90);
        double rank = ivRank(i);
        long below = stats.rolling.stream().filter(v -> v < ivIndex).count();
        double percentile = (double) below / stats.rolling.size();
        double ivFiveDaysAgo = i.volatility * (closes[closes.length - 1] / closes[closes.length - 6] > 1 ? 0.98 : 1.02);
        Instrument spy = instrument("SPY");
        double corr = spy == null ? 0 : correlation(closes, dailyCloses(spy, 253), 63);
        LocalDate today = today();
        JsonArray expirationIvs = new JsonArray();
        for (LocalDate date : expirations(today)) {
            expirationIvs.add(Js.o(
                    "expiration-date", date.toString(),
                    "option-chain-type", "Standard",
                    "settlement-type", "PM",
                    "implied-volatility", Js.dec(optionVolatility(i, i.last, yearsTo(date)), 6)));
        }
        int liquidityRating = i.etf ? 5 : i.marketCap > 1_000_000_000_000L ? 5 : i.marketCap > 300_000_000_000L ? 4 : 3;
        // Lendability and borrow rate are fixed for every symbol in this stub, at Easy To Borrow
        // and 0.0. A real broker's values for these vary by symbol and over time.
        JsonObject out = Js.o(
                "symbol", i.symbol,
                "implied-volatility-index", Js.dec(ivIndex, 6),
                "implied-volatility-index-5-day-change", Js.dec(ivIndex - ivFiveDaysAgo, 6),
                "implied-volatility-index-rank", Js.dec(rank, 6),
                "implied-volatility-percentile", Js.dec(percentile, 6),
                "implied-volatility-30-day", Js.dec(ivIndex * 100, 2),
                "historical-volatility-30-day", Js.dec(hv30 * 100, 2),
                "historical-volatility-60-day", Js.dec(hv60 * 100, 2),
                "historical-volatility-90-day", Js.dec(hv90 * 100, 2),
                "iv-hv-30-day-difference", Js.dec((ivIndex - hv30) * 100, 2),
                "liquidity-rank", Js.dec(liquidityRating / 5.0, 4),
                "liquidity-rating", liquidityRating,
                "liquidity-value", Js.dec(i.volume * i.last / 1_000_000.0, 2),
                "beta", Js.dec(i.beta, 4),
                "corr-spy-3month", Js.dec(corr, 4),
                "listed-market", i.listedMarket,
                "lendability", "Easy To Borrow",
                "borrow-rate", "0.0",
                "sector", i.sector,
                "industry", i.industry,
                "option-expiration-implied-volatilities", expirationIvs);
        if (i.marketCap > 0) {
            Js.put(out, "market-cap", i.marketCap);
        }
        if (i.eps > 0) {
            Js.put(out, "earnings-per-share", Js.dec(i.eps, 4));
            Js.put(out, "price-earnings-ratio", Js.dec(i.last / i.eps, 2));
            LocalDate quarterEnd = today.withDayOfMonth(1).minusMonths((today.getMonthValue() - 1) % 3).minusDays(1);
            LocalDate report = quarterEnd.plusDays(30);
            if (report.isBefore(today)) {
                report = report.plusMonths(3);
            }
            Js.put(out, "earnings", Js.o(
                    "visible", true,
                    "expected-report-date", report.toString(),
                    "estimated", true,
                    "time-of-day", "AMC",
                    "late-flag", 0,
                    "quarter-end-date", quarterEnd.toString(),
                    "actual-eps", Js.dec(i.eps / 4, 4),
                    "consensus-estimate", Js.dec(i.eps / 4 * 1.02, 4)));
        }
        if (i.dividendYield > 0) {
            double annual = i.dividendYield * i.basePrice;
            LocalDate exDate = today.withDayOfMonth(15);
            while (!exDate.isAfter(today) || exDate.getMonthValue() % 3 != 2) {
                exDate = exDate.plusMonths(1);
            }
            Js.put(out, "dividend-yield", Js.dec(annual / i.last, 6));
            Js.put(out, "annual-dividend-per-share", Js.dec(annual, 4));
            Js.put(out, "dividend-rate-per-share", Js.dec(annual / 4, 4));
            Js.put(out, "dividend-ex-date", exDate.minusMonths(3).toString());
            Js.put(out, "dividend-next-date", exDate.toString());
        }
        return out;
    }

    /** Past dividends, one a quarter over the last two years, for historic-corporate-events. */
    List<JsonObject> dividends(Instrument i) {
        List<JsonObject> out = new ArrayList<>();
        if (i.dividendYield <= 0) {
            return out;
        }
        LocalDate date = today().withDayOfMonth(15);
        for (int k = 0; k < 8; k++) {
            while (date.getMonthValue() % 3 != 2 || !date.isBefore(today())) {
                date = date.minusMonths(1);
            }
            out.add(Js.o("occurred-date", date.toString(), "amount", Js.dec(i.dividendYield * i.basePrice / 4, 4)));
            date = date.minusMonths(1);
        }
        return out;
    }

    /** Parses "AAPL{=5m}" into symbol and period; null when it is not a candle symbol. */
    static Object[] parseCandleSymbol(String candleSymbol) {
        Matcher m = CANDLE.matcher(candleSymbol);
        if (!m.matches()) {
            return null;
        }
        long count = m.group(2).isEmpty() ? 1 : Long.parseLong(m.group(2));
        long unit;
        switch (m.group(3)) {
            case "s": unit = 1000L; break;
            case "m": unit = 60_000L; break;
            case "h": unit = 3_600_000L; break;
            case "d": unit = 86_400_000L; break;
            case "w": unit = 7 * 86_400_000L; break;
            case "mo": unit = 30 * 86_400_000L; break;
            default: unit = 365 * 86_400_000L; break;
        }
        return new Object[] {m.group(1), count * unit};
    }

    static long periodStart(long time, long period) {
        return time - Math.floorMod(time, period);
    }

    /**
     * Candles from fromTime to now for the underlying, oldest first, the last one being the
     * current period that ends at the live price. Daily and longer periods are built from the
     * daily history; shorter ones from a walk that ends at the live price. At most 8,000 periods
     * (or days of history), the app's own bar limit (ChartTimeFrameValidation).
     */
    synchronized List<Candle> candleHistory(Instrument i, long period, long fromTime, long now) {
        long start = Math.max(periodStart(Math.max(fromTime, 0), period), periodStart(now, period) - 8000 * period);
        int count = (int) ((periodStart(now, period) - start) / period) + 1;
        List<Candle> out = new ArrayList<>(count);
        if (period >= 86_400_000L) {
            int days = (int) Math.min(8000, Math.max(2, (now - start) / 86_400_000L + 2));
            double[] closes = dailyCloses(i, days);
            long todayStart = periodStart(now, 86_400_000L);
            Candle current = null;
            for (int k = 0; k < days; k++) {
                long dayTime = todayStart - (long) (days - k) * 86_400_000L;
                double close = closes[k];
                double prev = k > 0 ? closes[k - 1] : close;
                long bucket = periodStart(dayTime, period);
                if (bucket < start) {
                    continue;
                }
                if (current == null || current.time != bucket) {
                    current = new Candle();
                    current.time = bucket;
                    current.open = prev;
                    current.high = Math.max(prev, close);
                    current.low = Math.min(prev, close);
                    out.add(current);
                }
                current.high = Math.max(current.high, Math.max(prev, close) * 1.003);
                current.low = Math.min(current.low, Math.min(prev, close) * 0.997);
                current.close = close;
                current.volume += Math.round(1_000_000 * (1 + Math.abs(Math.log(close / prev)) * 50));
            }
            long bucket = periodStart(now, period);
            if (current == null || current.time != bucket) {
                current = new Candle();
                current.time = bucket;
                current.open = i.open;
                current.high = i.high;
                current.low = i.low;
                out.add(current);
            }
            current.high = Math.max(current.high, i.high);
            current.low = Math.min(current.low, i.low);
            current.close = i.last;
            current.volume += i.volume;
            roundCandles(out);
            return out;
        }
        Random r = new Random(seed ^ (i.symbol.hashCode() * 1_000_003L) ^ period);
        double dt = period / 1000.0 / YEAR_SECONDS;
        double close = i.last;
        Candle[] candles = new Candle[count];
        for (int k = count - 1; k >= 0; k--) {
            double z = r.nextGaussian();
            double open = close / Math.exp(i.volatility * Math.sqrt(dt) * z);
            Candle c = new Candle();
            c.time = start + (long) k * period;
            c.open = open;
            c.close = close;
            double wiggle = i.volatility * Math.sqrt(dt) * Math.abs(r.nextGaussian()) * 0.5;
            c.high = Math.max(open, close) * (1 + wiggle);
            c.low = Math.min(open, close) * (1 - wiggle);
            c.volume = 1000 + r.nextInt(50_000);
            candles[k] = c;
            close = open;
        }
        Collections.addAll(out, candles);
        Candle live = out.get(out.size() - 1);
        live.high = Math.max(live.high, i.last);
        live.low = Math.min(live.low, i.last);
        roundCandles(out);
        return out;
    }

    private static void roundCandles(List<Candle> candles) {
        for (Candle c : candles) {
            c.open = round2(c.open);
            c.high = round2(c.high);
            c.low = round2(c.low);
            c.close = round2(c.close);
        }
    }

    // ------------------------------------------------------------------ market hours

    /** Open, Pre-Market, Extended or Closed at the given moment, on New York time, weekdays only. */
    static String marketState(ZonedDateTime now) {
        ZonedDateTime ny = now.withZoneSameInstant(NEW_YORK);
        // In this stub only Saturday and Sunday count as closed. Exchange holidays and early-close
        // days get the normal weekday hours, unlike the real US equity market, which closes on
        // holidays and shortens some sessions. Futures instruments also get these equity hours,
        // although real futures trade nearly around the clock on weekdays.
        if (ny.getDayOfWeek() == DayOfWeek.SATURDAY || ny.getDayOfWeek() == DayOfWeek.SUNDAY) {
            return "Closed";
        }
        LocalTime t = ny.toLocalTime();
        if (t.isBefore(LocalTime.of(4, 0)) || !t.isBefore(LocalTime.of(20, 0))) {
            return "Closed";
        }
        if (t.isBefore(LocalTime.of(9, 30))) {
            return "Pre-Market";
        }
        if (t.isBefore(LocalTime.of(16, 0))) {
            return "Open";
        }
        return "Extended";
    }

    static LocalDate sessionDate(LocalDate from, int direction) {
        LocalDate d = from;
        // Only weekends are skipped, so a market holiday comes back as a session date. The real
        // exchange calendar has no session on such a day.
        do {
            d = d.plusDays(direction);
        } while (d.getDayOfWeek() == DayOfWeek.SATURDAY || d.getDayOfWeek() == DayOfWeek.SUNDAY);
        return d;
    }

    static JsonObject session(LocalDate date) {
        // Every date gets the same 9:30 to 16:00 regular session and 4:00 to 20:00 extended hours
        // in this stub, with no shortened sessions. Real early-close days end the regular session
        // sooner.
        return Js.o(
                "session-date", date.toString(),
                "open-at", date.atTime(9, 30).atZone(NEW_YORK).toInstant(),
                "close-at", date.atTime(16, 0).atZone(NEW_YORK).toInstant(),
                "start-at", date.atTime(4, 0).atZone(NEW_YORK).toInstant(),
                "close-at-ext", date.atTime(20, 0).atZone(NEW_YORK).toInstant());
    }

    static double round2(double v) {
        return Math.round(v * 100) / 100.0;
    }

    static double roundTo(double v, double tick) {
        return Math.round(Math.round(v / tick) * tick * 10_000) / 10_000.0;
    }
}
