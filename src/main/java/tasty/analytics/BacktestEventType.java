/*
 * Backtest event types grouped as "BacktestEventType", so fullName gives e.g.
 * BacktestEventType_ButtonClick.
 */
package tasty.analytics;

/**
 * Backtest events; each has its own Snowplow schema.
 */
public enum BacktestEventType implements EventType {
    CreatedBacktest,
    ButtonClick;

    @Override
    public String context() {
        return "BacktestEventType";
    }
}
