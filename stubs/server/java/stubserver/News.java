/*
 * Stand-in for the brokerage's servers, for local runs and tests only. News and research of the
 * second host (/vast/refinitiv-proxy/tasty/...): top news by topic, news by symbol, stories, and
 * company snapshot reports, from stubs/server/data/news.json (stories and company facts for the
 * instruments of instruments.json) and the simulated market (a movers story of the day, and each
 * report's prices and ratios).
 */
package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Duration;
import java.time.Instant;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Serves the news and research paths that RestApi passes in after refinitiv-proxy/tasty, and
 * returns null for any other path. Stories are read from the parsed data file on each call. They
 * are deep-copied so the file's objects are never changed, and each is dated back from server
 * start by its minutes-ago. The hour's movers story from the simulated market is added, and the
 * list is sorted newest first. A movers story is cached by an id that holds the hour's epoch
 * seconds, so its id and text stay the same within that hour. Story lookup tries that cache before
 * scanning the stories, and an unknown id or symbol ends in a 404 ApiException.
 */
final class News {
    private static final DateTimeFormatter DATELINE = DateTimeFormatter.ofPattern("MMM d", Locale.US);
    private static final String MOVERS = "movers-";

    private final Market market;
    private final JsonObject root;
    /** Stories are dated back from the server's start by their "minutes-ago". */
    private final Instant started = Instant.now();
    /** The movers stories told so far by id: a story keeps its text for its id. */
    private final Map<String, JsonObject> movers = new ConcurrentHashMap<>();

    News(Path file, Market market) throws IOException {
        this.root = Js.parseObject(Files.readString(file, StandardCharsets.UTF_8));
        this.market = market;
    }

    /** Path after refinitiv-proxy/tasty; null when no such path is served. */
    JsonObject handle(List<String> s, Map<String, List<String>> query) {
        if (s.size() == 2 && "top-news".equals(s.get(0))) return topNews(s.get(1));
        if (s.size() == 2 && "top-news-story".equals(s.get(0))) {
            JsonObject story = story(s.get(1));
            return Js.data(Js.o("headline", Js.str(story, "headline"), "text", Js.str(story, "story")));
        }
        if (s.size() == 1 && "news".equals(s.get(0))) {
            List<String> symbols = new ArrayList<>(query.getOrDefault("symbol[]", List.of()));
            symbols.addAll(query.getOrDefault("symbol", List.of()));
            return news(symbols);
        }
        if (s.size() == 2 && "news".equals(s.get(0))) {
            JsonObject story = story(s.get(1));
            return Js.data(Js.o("headline", Js.str(story, "headline"), "story", Js.str(story, "story")));
        }
        if (s.size() == 2 && "snapshot-reports".equals(s.get(0))) return snapshotReport(s.get(1));
        return null;
    }

    /** The stories of the data file and today's movers story, newest first. */
    private List<JsonObject> stories() {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : Js.arr(root, "stories")) {
            JsonObject story = e.getAsJsonObject().deepCopy();
            Instant at = started.minus(Duration.ofMinutes((long) Js.num(story, "minutes-ago", 0)));
            story.addProperty("created-at", Js.time(at));
            out.add(story);
        }
        out.add(movers());
        out.sort(Comparator.comparing((JsonObject o) -> Js.str(o, "created-at")).reversed());
        return out;
    }

    /**
     * The session's movers: every instrument's change from the previous close, the largest gain
     * and loss in the headline. Dated at the top of the current hour and told once an hour: its
     * id and text stay the same within the hour.
     */
    private JsonObject movers() {
        Instant hour = Instant.ofEpochSecond(Instant.now().getEpochSecond() / 3600 * 3600);
        return movers.computeIfAbsent(MOVERS + hour.getEpochSecond(), id -> movers(id, hour));
    }

    private JsonObject movers(String id, Instant hour) {
        List<Market.Quote> quotes = new ArrayList<>();
        for (Market.Instrument i : market.instruments()) {
            quotes.add(market.quote(i.symbol));
        }
        quotes.sort(Comparator.comparingDouble(q -> -change(q)));
        Market.Quote up = quotes.get(0);
        Market.Quote down = quotes.get(quotes.size() - 1);
        StringBuilder text = new StringBuilder("Changes from the previous close:\n");
        List<String> symbols = new ArrayList<>();
        for (Market.Quote q : quotes) {
            text.append(String.format(Locale.US, "%s %.2f (%+.2f%%)%n", q.symbol, q.last, change(q) * 100));
            symbols.add(q.symbol);
        }
        return Js.o(
                "id", id,
                "topics", Js.a(List.of("us-companies", "global-markets")),
                "related-symbols", Js.a(symbols),
                "place", "NEW YORK",
                "headline", String.format(Locale.US, "%s leads movers, %+.1f%%; %s %+.1f%%",
                        up.symbol, change(up) * 100, down.symbol, change(down) * 100),
                "summary", String.format(Locale.US, "%s trades at %.2f and %s at %.2f in the simulated session.",
                        up.symbol, up.last, down.symbol, down.last),
                "story", text.toString().trim(),
                "created-at", Js.time(hour));
    }

    private static double change(Market.Quote q) {
        return q.prevClose > 0 ? q.last / q.prevClose - 1 : 0;
    }

    private JsonObject story(String id) {
        if (movers.containsKey(id)) {
            return movers.get(id);
        }
        for (JsonObject story : stories()) {
            if (id.equals(Js.str(story, "id"))) {
                return story;
            }
        }
        throw new Brokerage.ApiException(404, "record_not_found", "No story " + id);
    }

    private JsonObject topNews(String topic) {
        List<JsonObject> items = new ArrayList<>();
        for (JsonObject story : stories()) {
            if (Js.arr(story, "topics").contains(Js.el(topic))) {
                Instant at = Instant.parse(Js.str(story, "created-at"));
                items.add(Js.o(
                        "id", Js.str(story, "id"),
                        "headline", Js.str(story, "headline"),
                        "created-at", Js.str(story, "created-at"),
                        "dateline", Js.str(story, "place") + ", " + DATELINE.format(at.atZone(Market.NEW_YORK)),
                        "summary", Js.str(story, "summary")));
            }
        }
        return Js.items(items);
    }

    private JsonObject news(List<String> symbols) {
        List<JsonObject> items = new ArrayList<>();
        for (JsonObject story : stories()) {
            boolean related = false;
            for (String symbol : symbols) {
                related |= Js.arr(story, "related-symbols").contains(Js.el(symbol.toUpperCase(Locale.ROOT)));
            }
            if (related) {
                items.add(Js.o(
                        "id", Js.str(story, "id"),
                        "headline", Js.str(story, "headline"),
                        "created-at", Js.str(story, "created-at"),
                        "updated-at", Js.str(story, "created-at"),
                        "attribution", "Stub News",
                        "provider", "stub",
                        "revision", 1,
                        "urgency", "3",
                        "language", "en",
                        "related-symbols", Js.arr(story, "related-symbols")));
            }
        }
        return Js.items(items);
    }

    /**
     * GET snapshot-reports/{symbol}: the company's facts from the data file, its exchange, and
     * prices and ratios from the market now (shares out are the market cap of instruments.json at
     * its starting price; market cap, P/E and dividend per share follow the last price).
     */
    private JsonObject snapshotReport(String symbol) {
        Market.Instrument i = market.instrument(symbol);
        JsonObject company = Js.obj(Js.obj(root, "companies"), symbol.toUpperCase(Locale.ROOT));
        if (i == null || company == null) {
            throw new Brokerage.ApiException(404, "record_not_found", "No snapshot report for " + symbol);
        }
        Market.Quote q = market.quote(i.symbol);
        Market.YearStats year = market.yearStats(i);
        String today = Market.today().toString();
        double shares = i.marketCap > 0 ? Math.rint(i.marketCap / i.basePrice) : 0;
        double employees = Js.num(company, "employees", 0);
        JsonObject exchange = Js.obj(Js.obj(root, "exchanges"), i.listedMarket);
        return Js.data(Js.o(
                "company-name", Js.str(company, "company-name"),
                "business-summary", Js.str(company, "business-summary"),
                "financial-summary", String.format(Locale.US,
                        "At %.2f the shares trade %s the previous close of %.2f, within a 52-week range of %.2f to %.2f.%s",
                        q.last, q.last >= q.prevClose ? "above" : "below", q.prevClose,
                        Math.min(year.low52, q.low), Math.max(year.high52, q.high),
                        i.eps > 0 ? String.format(Locale.US, " Earnings of %.2f a share put the P/E at %.1f.", i.eps, q.last / i.eps) : ""),
                "exchange", exchange,
                "peer-info", Js.o("sector", i.sector, "industry", i.industry,
                        "thomson-reuters-business-classification", i.industry, "reuters-business-sector-scheme", i.sector),
                "contact-info", Js.obj(company, "contact-info"),
                "co-general-info", Js.o(
                        "company-status", "Active",
                        "company-type-value", i.etf ? "Exchange Traded Fund" : "Equity Issue",
                        "company-type-code", i.etf ? "ETF" : "EQU",
                        "last-modified", today,
                        "latest-available-annual", Js.str(company, "latest-annual"),
                        "latest-available-interim", Js.str(company, "latest-interim"),
                        "shares-as-of-value", shares > 0 ? Js.qty(shares) : null,
                        "shares-as-of-date", today,
                        "total-float", shares > 0 ? Js.qty(Math.floor(shares * 0.99)) : null,
                        "reporting-currency", "USD",
                        "most-recent-exchange-as-of-value", "1.0",
                        "most-recent-exchange-as-of-date", today,
                        "employees-as-of-value", employees > 0 ? Js.qty(employees) : null,
                        "employees-as-of-date", Js.str(company, "latest-annual")),
                "ratios", Js.o(
                        "price-currency", "USD",
                        "reporting-currency", "USD",
                        "exchange-rate", "1.0",
                        "latest-close-price", Js.money(q.prevClose),
                        "high-price", Js.money(Math.max(year.high52, q.high)),
                        "low-price", Js.money(Math.min(year.low52, q.low)),
                        "pricing-date", today,
                        "volume-10-day-avg", Js.dec(q.volume / 1_000_000.0, 2),
                        "market-cap", i.marketCap > 0 ? Js.dec(i.marketCap * (q.last / i.basePrice) / 1_000_000.0, 1) : null,
                        "ttm-eps-excluding-extra-items", i.eps > 0 ? Js.money(i.eps) : null,
                        "ttm-dividend-per-share", Js.money(i.dividendYield * q.last),
                        "price-to-earnings-excluding-extra-items", i.eps > 0 ? Js.dec(q.last / i.eps, 1) : null,
                        "number-of-employees", employees > 0 ? Js.qty(employees) : null)));
    }
}
