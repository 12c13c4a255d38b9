/*
 * Stand-in for the brokerage's servers, for local runs and tests only. The web sites the app opens
 * in its web views (/web/{site}/...): account opening, web trading and account management
 * (funding, transfers, forms), research, backtesting, FX and the partner broker's pages. Each
 * answers with a plain page naming the site and page asked for and, when the url carries a valid
 * session token, the signed-in user and their accounts.
 */
package stubserver;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class WebPages {
    /** The settings of TwProductionEnvironment that name a web site, and the site they point at. */
    static final Map<String, String> SETTINGS = new LinkedHashMap<>();
    private static final Map<String, String> TITLES = new LinkedHashMap<>();

    static {
        SETTINGS.put("account-opening-url", "account-opening");
        SETTINGS.put("web-based-trading-url", "trading/");
        SETTINGS.put("fundamentals-url", "research/");
        SETTINGS.put("analytics-url", "analytics/");
        SETTINGS.put("backtesting-url", "backtesting/");
        SETTINGS.put("tasty-fx-url", "fx/");
        SETTINGS.put("ig-url", "partner/");
        SETTINGS.put("ig-manage-url", "partner/manage/");
        SETTINGS.put("ig-login-url", "partner/login");
        SETTINGS.put("ig-signup-url", "partner/signup");
        SETTINGS.put("ig-auth-url", "partner/authorize");
        SETTINGS.put("ig-web-auth-redirect-uri", "partner/redirect");
        TITLES.put("account-opening", "Open an account");
        TITLES.put("trading", "Web trading and account management");
        TITLES.put("research", "Research");
        TITLES.put("analytics", "Analytics");
        TITLES.put("backtesting", "Backtesting");
        TITLES.put("fx", "FX trading");
        TITLES.put("partner", "Partner broker");
    }

    private final Brokerage brokerage;

    WebPages(Brokerage brokerage) {
        this.brokerage = brokerage;
    }

    /** Path after /web: the site, then the page. */
    StubServer.Reply handle(StubServer.Request r) {
        String site = r.segments.isEmpty() ? "" : r.segments.get(0);
        String title = TITLES.get(site);
        if (title == null || !"GET".equals(r.method)) {
            return StubServer.Reply.html(404, page("Not found", "<p>No page " + escape(r.method + " /web/" + String.join("/", r.segments)) + " here.</p>"));
        }
        String pageName = r.segments.size() > 1 ? String.join("/", r.segments.subList(1, r.segments.size())) : "";
        StringBuilder body = new StringBuilder();
        body.append("<p>Page: ").append(escape(pageName.isEmpty() ? "start" : pageName)).append("</p>\n");
        Brokerage.User user = null;
        for (String name : List.of("zendebex-token", "token", "tastytradeToken")) {
            String token = Brokerage.last(r.query, name);
            if (user == null && token != null) {
                user = brokerage.userForToken(token);
            }
        }
        if (user == null) {
            body.append("<p>Not signed in.</p>\n");
        } else {
            synchronized (brokerage) {
                body.append("<p>Signed in as ").append(escape(user.username)).append(".</p>\n<ul>\n");
                for (Brokerage.Account a : user.accounts) {
                    body.append("<li>").append(escape(a.nickname + " " + a.number + " (" + Js.str(brokerage.accountJson(a), "external-id") + ")"))
                            .append("</li>\n");
                }
                body.append("</ul>\n");
            }
        }
        return StubServer.Reply.html(200, page(title, body.toString()));
    }

    private static String page(String title, String body) {
        return "<!DOCTYPE html>\n<html><head><meta charset=\"utf-8\"><title>" + escape(title) + "</title></head>\n<body>\n<h1>"
                + escape(title) + "</h1>\n" + body + "<p>Local stand-in of the brokerage's web site.</p>\n</body></html>\n";
    }

    private static String escape(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }
}
