/*
 * Exercises each stage of the fifty-percent probability-of-profit pipeline on its own. Each test
 * builds a Context around a chosen initial cost, calls the stage's process with the context's
 * result, and checks what the stage wrote to the result or the input. A stage returns false to
 * halt the run and records its error message on the result, and Pipeline.evaluate runs stages from
 * their suppliers in order. One test runs LocalFiftyPercentPopCalculator end to end on a short
 * put. The last tests cover the per-position profit-and-loss calculators that the portfolio total
 * adds up.
 */
package com.cylania.fiftypercentpop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.cylania.dx.util.DXSymbolUtil;
import com.cylania.fiftypercentpop.pipeline.AdjustInitialCost;
import com.cylania.fiftypercentpop.pipeline.ClampTargetFractionOfCost;
import com.cylania.fiftypercentpop.pipeline.Context;
import com.cylania.fiftypercentpop.pipeline.Pipeline;
import com.cylania.fiftypercentpop.pipeline.Setup;
import com.cylania.fiftypercentpop.pipeline.ValidateInitialCost;
import com.cylania.pop.PortfolioPopService;
import com.cylania.pop.PositionEntryPopCalculator;
import com.cylania.pricing.PricingUtil;
import com.cylania.trade.model.Account;
import com.cylania.trade.model.Action;
import com.cylania.trade.model.AssetType;
import com.cylania.trade.model.Cost;
import com.cylania.trade.model.CostBuilder;
import com.cylania.trade.model.CostEffect;
import com.cylania.trade.model.OptionType;
import com.cylania.trade.model.PositionEntry;
import com.cylania.trade.model.PositionType;
import com.cylania.trade.model.Security;
import com.cylania.trade.model.StockQuote;
import com.cylania.trade.util.OptionUtil;
import com.cylania.trade.util.SecurityUtil;

import com.zendebex.optiontheoretical.OptionPricingInputs;
import com.zendebex.optiontheoretical.util.TimeUtil;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import tasty.common.Percent;
import tasty.common.Quantity;

/**
 * The stages of the 50% probability-of-profit pipeline and the rules they rest on.
 */
public class FiftyPercentPopPipelineTest {

    /**
     * Gives each test a fresh input holding only the initial cost, plus a fresh result. Other
     * input fields keep their defaults, so a test sets only what its stage reads.
     */
    private static Context context(Cost initialCost) {
        Context context = new Context();
        context.input = new FiftyPercentPopInput();
        context.input.initialCost = initialCost;
        context.result = new FiftyPercentPopResult(10);
        return context;
    }

    /**
     * Compares the effect exactly and the value within 1e-9, so a credit and a debit of the same
     * size never match.
     */
    private static void assertCost(double value, CostEffect effect, Cost cost) {
        assertEquals(effect, cost.getEffect());
        assertEquals(value, cost.getValue(), 1e-9);
    }

    @Test
    public void targetCostIsTheFractionOfTheCostToKeepOrGain() {
        // With fraction 0.5, a debit of 2 targets a credit of 2 + 0.5 × 2 = 3, and a credit of 2
        // targets buying back for a debit of 2 − 0.5 × 2 = 1.
        assertCost(3.0, CostEffect.CREDIT, FiftyPercentPopCalculator.calcTargetCost(Cost.debit(2.0), 0.5));
        assertCost(1.0, CostEffect.DEBIT, FiftyPercentPopCalculator.calcTargetCost(Cost.credit(2.0), 0.5));
    }

    @Test
    public void initialCostMustBePresentAndAboveOne() {
        ValidateInitialCost stage = new ValidateInitialCost();
        // A missing cost and a credit of exactly 1.0 fail with the same message, while 1.01 passes
        // and leaves no message, so the bound is strictly above one.
        for (Cost rejected : new Cost[] {null, Cost.credit(1.0)}) {
            Context context = context(rejected);
            assertFalse(stage.process(context, context.result));
            assertEquals(ValidateInitialCost.ERROR_MESSAGE, context.result.getErrorMessage());
        }
        Context accepted = context(Cost.credit(1.01));
        assertTrue(stage.process(accepted, accepted.result));
        assertNull(accepted.result.getErrorMessage());
    }

    @Test
    public void targetFractionIsClampedIntoOnePercentToNinetyNine() {
        // The stage edits the input in place: 1.5 becomes 0.99, and a zero fraction becomes 0.01.
        Context context = context(Cost.credit(100));
        context.input.targetFractionOfCost = 1.5;
        new ClampTargetFractionOfCost().process(context, context.result);
        assertEquals(0.99, context.input.targetFractionOfCost, 0);

        context.input.targetFractionOfCost = 0;
        new ClampTargetFractionOfCost().process(context, context.result);
        assertEquals(0.01, context.input.targetFractionOfCost, 0);
    }

    @Test
    public void enteredCostFarFromTheTheoreticalCostIsReplaced() {
        // A theoretical credit of 120 against an entered 100 replaces the entered cost. The target
        // is then worked out from 120: 120 − 0.5 × 120 gives a debit of 60 with the input's
        // default fraction.
        Context far = context(Cost.credit(100));
        far.result.setTheoreticalCost(Cost.credit(120));
        assertTrue(new AdjustInitialCost().process(far, far.result));
        assertCost(120, CostEffect.CREDIT, far.result.getAdjustedInitialCost());
        assertCost(60, CostEffect.DEBIT, far.result.getTargetCost());

        // A gap of 10 on a cost of 100 keeps the entered cost, so the switch point lies between
        // gaps of 10 and 20.
        Context near = context(Cost.credit(100));
        near.result.setTheoreticalCost(Cost.credit(110));
        assertTrue(new AdjustInitialCost().process(near, near.result));
        assertCost(100, CostEffect.CREDIT, near.result.getAdjustedInitialCost());
    }

    @Test
    public void winnersMustBeatTheTargetWithTheSameEffect() {
        // The detector is picked by the effect of the initial cost. For a credit, a larger credit
        // reaches the target and any debit does not. For a debit, paying less reaches it and
        // paying more does not.
        WinnerDetectorUtil.WinnerDetector credit = WinnerDetectorUtil.determineWinnerDetector(Cost.credit(1));
        assertTrue(credit.didReachTarget(Cost.credit(2), Cost.credit(1)));
        assertFalse(credit.didReachTarget(Cost.debit(2), Cost.credit(1)));

        WinnerDetectorUtil.WinnerDetector debit = WinnerDetectorUtil.determineWinnerDetector(Cost.debit(1));
        assertTrue(debit.didReachTarget(Cost.debit(0.5), Cost.debit(1)));
        assertFalse(debit.didReachTarget(Cost.debit(2), Cost.debit(1)));
    }

    @Test(expected = IllegalStateException.class)
    public void noCostHasNoWinnerDetector() {
        // A zero cost has no effect to pick a detector by, so the call throws.
        WinnerDetectorUtil.determineWinnerDetector(Cost.ZERO);
    }

    @Test
    public void pipelineStopsAtTheFirstFailingStage() {
        List<String> ran = new ArrayList<>();
        // The first stage records itself and then returns false through && false, so the second
        // stage never runs and the list holds only "first".
        Pipeline pipeline = new Pipeline(
                () -> (context, result) -> ran.add("first") && false,
                () -> (context, result) -> ran.add("second"));
        pipeline.evaluate(context(Cost.credit(100)));
        assertEquals(Collections.singletonList("first"), ran);
    }

    @Test
    public void setupNeedsAnUnexpiredOption() {
        // An empty entry list fails with the no-expirations message.
        Context noOptions = context(Cost.credit(100));
        noOptions.input.currentDate = new Date();
        noOptions.input.securityEntries = Collections.emptyList();
        assertFalse(new Setup().process(noOptions, noOptions.result));
        assertEquals("Cannot compute no option expirations", noOptions.result.getErrorMessage());

        // Negative days to expiration gives a different message and leaves the probability as the
        // NAN constant itself, checked by identity.
        RequestEntry expired = new RequestEntry();
        expired.setAssetType(AssetType.OPTION);
        expired.setCallOrPut(OptionType.PUT);
        expired.setDaysToExpiration(-3);
        Context afterExpiration = context(Cost.credit(100));
        afterExpiration.input.currentDate = new Date();
        afterExpiration.input.securityEntries = Collections.singletonList(expired);
        assertFalse(new Setup().process(afterExpiration, afterExpiration.result));
        assertEquals("Cannot compute after expiration", afterExpiration.result.getErrorMessage());
        assertSame(Percent.NAN, afterExpiration.result.getProbabilityOfMakingTarget());
    }
    @Test
    public void shortOutOfTheMoneyPutUsuallyReachesHalfItsCredit() {
        // A put sold to open, struck 10 below a spot of 100, with 30 days left and 30% volatility.
        RequestEntry put = new RequestEntry();
        put.setAssetType(AssetType.OPTION);
        put.setCallOrPut(OptionType.PUT);
        put.setAction(Action.SELL_TO_OPEN);
        put.setQuantity(Quantity.ONE);
        put.setStrikePrice(90);
        put.setDaysToExpiration(30);
        put.setDaysInFractionOfYear(OptionUtil.daysInFractionOfYear(30));

        FiftyPercentPopInput input = new FiftyPercentPopInput();
        input.currentDate = new Date();
        input.currentStockPrice = 100;
        input.volatility = Percent.fromPercentage(30);
        input.interestRate = PricingUtil.INTEREST_RATE_PERCENT;
        input.securityEntries = Collections.singletonList(put);
        input.spotPrice = 100;
        input.time = TimeUtil.daysToTime(30);
        // The entered cost equals the theoretical cost, so AdjustInitialCost has no gap to act on
        // and the target is exactly half of it as a debit.
        input.initialCost = TheoCostUtil.theoreticalCost(100, input.securityEntries, input);

        FiftyPercentPopResult result = new LocalFiftyPercentPopCalculator().calculateResult(input);

        assertTrue(result.getErrorMessage(), result.isSuccess());
        assertCost(input.initialCost.getValue() / 2, CostEffect.DEBIT, result.getTargetCost());
        double probability = result.getProbabilityOfMakingTarget().getFraction();
        // The check is open at both ends: making the target must be more likely than not, but not
        // certain.
        assertTrue("probability " + probability, probability > 0.5 && probability < 1);
    }

    /**
     * Builds a long option entry from its symbol, quantity and average price; DXSymbolUtil turns
     * the symbol into the security.
     */
    private static PositionEntry longOption(String dxSymbol, long quantity, double averagePrice) {
        PositionEntry entry = new PositionEntry(new Account("5WT00001"), DXSymbolUtil.toSecurity(dxSymbol));
        entry.setQuantity(Quantity.of(quantity));
        entry.setPositionType(PositionType.LONG);
        entry.setAveragePrice(averagePrice);
        return entry;
    }

    /**
     * A SPY quote at 400, marked loaded, passed as both quote arguments of each calculator below.
     */
    private static StockQuote loadedSpyQuote() {
        StockQuote quote = new StockQuote(Security.stock("SPY"));
        quote.setLast(400);
        quote.setLoaded();
        return quote;
    }

    @Test
    public void anOptionWithoutPricingInputsAddsNothingToTheProfitAndLoss() {
        StockQuote quote = loadedSpyQuote();
        PositionEntryPopCalculator calculator = new PositionEntryPopCalculator(
                longOption(".SPY301218C400", 1, 10), quote, quote, null, Quantity.ONE);

        // With no implied volatility on the quote and no pricing inputs passed, the result is the
        // ZERO constant itself, checked by identity.
        assertSame(Cost.ZERO, calculator.calculatePlAtTarget(410));
    }

    @Test
    public void aTargetDateSetLaterPricesTheOptionForThatDate() {
        StockQuote quote = loadedSpyQuote();
        quote.setImpliedVolatilityIndex(Percent.fromPercentage(20));
        quote.setDividendYield(Percent.ZERO);
        PositionEntryPopCalculator calculator = new PositionEntryPopCalculator(
                longOption(".SPY301218C400", 1, 10), quote, quote, null, Quantity.ONE);

        // Once the quote has implied volatility and dividend yield, a forward target date gives
        // the calculator something to price, so the result is no longer the ZERO instance.
        calculator.setTargetDateForward(new Date());

        assertNotSame(Cost.ZERO, calculator.calculatePlAtTarget(410));
    }

    @Test
    public void eachPositionScalesOnlyItsOwnProfitAndLoss() {
        StockQuote quote = loadedSpyQuote();
        List<PositionEntryPopCalculator> calculators = new ArrayList<>();
        CostBuilder separately = new CostBuilder();
        // A call of one contract and a put of two, each given its own pricing inputs at 20%
        // volatility; the builder adds each P&L at 410 into one running cost.
        for (PositionEntry entry : Arrays.asList(longOption(".SPY301218C400", 1, 10), longOption(".SPY301218P400", 2, 5))) {
            OptionPricingInputs inputs = SecurityUtil.asOptionPricingInputs(entry.getSecurity(), System.currentTimeMillis())
                    .setVolatility(Percent.fromPercentage(20));
            PositionEntryPopCalculator calculator = new PositionEntryPopCalculator(entry, quote, quote, null, Quantity.ONE, inputs);
            calculators.add(calculator);
            separately.adjust(calculator.calculatePlAtTarget(410));
        }

        // The portfolio total must match the separately added results, showing that one position's
        // quantity scales no other position's P&L.
        Cost together = PortfolioPopService.plForTarget(calculators, 410);
        assertEquals(separately.getCostEffect(), together.getEffect());
        assertEquals(separately.getValue(), together.getValue(), 1e-6);
    }
}
