/*
 * Stand-in for the brokerage's servers, for local runs and tests only. Black-Scholes prices and
 * greeks for the simulated option quotes.
 */
package stubserver;

/** European option value and greeks (no dividends); time in years, rate and volatility annual. */
final class OptionMath {
    static final double RATE = 0.04;

    private OptionMath() {
    }

    /** Index 0 price, 1 delta, 2 gamma, 3 theta (per day), 4 vega (per vol point), 5 rho (per point). */
    static double[] price(boolean call, double spot, double strike, double years, double vol) {
        double t = Math.max(years, 1.0 / (365 * 24));
        double sigma = Math.max(vol, 0.01);
        double sqrtT = Math.sqrt(t);
        double d1 = (Math.log(spot / strike) + (RATE + 0.5 * sigma * sigma) * t) / (sigma * sqrtT);
        double d2 = d1 - sigma * sqrtT;
        double discount = Math.exp(-RATE * t);
        double pdf = Math.exp(-0.5 * d1 * d1) / Math.sqrt(2 * Math.PI);
        double value;
        double delta;
        double theta;
        double rho;
        if (call) {
            value = spot * cdf(d1) - strike * discount * cdf(d2);
            delta = cdf(d1);
            theta = -spot * pdf * sigma / (2 * sqrtT) - RATE * strike * discount * cdf(d2);
            rho = strike * t * discount * cdf(d2);
        } else {
            value = strike * discount * cdf(-d2) - spot * cdf(-d1);
            delta = cdf(d1) - 1;
            theta = -spot * pdf * sigma / (2 * sqrtT) + RATE * strike * discount * cdf(-d2);
            rho = -strike * t * discount * cdf(-d2);
        }
        double gamma = pdf / (spot * sigma * sqrtT);
        double vega = spot * pdf * sqrtT;
        return new double[] {Math.max(value, 0), delta, gamma, theta / 365, vega / 100, rho / 100};
    }

    /** Standard normal distribution (Abramowitz and Stegun 26.2.17). */
    static double cdf(double x) {
        double k = 1.0 / (1.0 + 0.2316419 * Math.abs(x));
        double poly = k * (0.319381530 + k * (-0.356563782 + k * (1.781477937 + k * (-1.821255978 + k * 1.330274429))));
        double tail = Math.exp(-0.5 * x * x) / Math.sqrt(2 * Math.PI) * poly;
        return x >= 0 ? 1 - tail : tail;
    }
}
