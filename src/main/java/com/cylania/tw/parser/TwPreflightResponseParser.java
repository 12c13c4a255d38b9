/*
 * Fills a PreflightResult from an order preflight response: the buying-power effect, the opening
 * and closing fee calculations, and any warnings. parse handles a successful body and marks the
 * result loaded. parseError handles an error response: it first reads any data block the response
 * carries, so fees and buying power are still filled, then records the error through
 * TwErrorParser. The class is a singleton reached through INSTANCE.
 */
package com.cylania.tw.parser;

import com.cylania.mapping.SourceArrayHelper;
import com.cylania.mapping.SourceHelper;
import com.cylania.orderEntry.model.BuyingPowerResult;
import com.cylania.orderEntry.model.FeeBreakdown;
import com.cylania.orderEntry.model.FeeCalculation;
import com.cylania.orderEntry.model.PreflightResult;
import com.cylania.trade.model.Cost;
import com.cylania.trade.model.CostEffect;
import com.cylania.tw.util.TwCostUtil;
import com.cylania.util.RequestStateModelParser;

import java.util.List;

public class TwPreflightResponseParser
		implements RequestStateModelParser<PreflightResult>,
		TwHandlesErrorResponseParser<PreflightResult> {
	public static final TwPreflightResponseParser INSTANCE =
			new TwPreflightResponseParser();

	@Override
	public void parseError(PreflightResult output, SourceHelper root) {
		// An error response may still carry a data block, and it is parsed before the error so
		// both end up on the same result.
		final SourceHelper body = root.getChild("data");

		if(body != null) {
			parseBody(output, body);
		}

		// Unlike parse, parseError never calls setLoaded itself.
		if(root.hasField("error")) {
			TwErrorParser.INSTANCE.parse(output, root);
		}
	}

	@Override
	public void parse(PreflightResult output, SourceHelper root) {
		parseBody(output, root);
		output.setLoaded();
	}

	private TwPreflightResponseParser() {}

	private FeeCalculation getFeeCalculation(
			SourceHelper root) {
		// A missing fee block yields null rather than an empty calculation, so an absent closing
		// fee calculation stays distinct from zero fees.
		if(root == null) return null;

		FeeCalculation feeCalculation = new FeeCalculation();

		// Each fee amount is paired with its matching -effect field by TwCostUtil.parseCost. Total
		// fees and rebates have no breakdown list.
		feeCalculation.setClearingFees(TwCostUtil.parseCost(root, "clearing-fees", "clearing-fees-effect"));
		feeCalculation.setClearingFeesBreakdown(parseFeeBreakdown(root.getArray("clearing-fees-breakdown")));
		feeCalculation.setCommission(TwCostUtil.parseCost(root, "commission", "commission-effect"));
		feeCalculation.setCommissionBreakdown(parseFeeBreakdown(root.getArray("commission-breakdown")));
		feeCalculation.setProprietaryIndexOptionFees(TwCostUtil.parseCost(root, "proprietary-index-option-fees", "proprietary-index-option-fees-effect"));
		feeCalculation.setProprietaryFeesBreakdown(parseFeeBreakdown(root.getArray("proprietary-fees-breakdown")));
		feeCalculation.setRegulatoryFees(TwCostUtil.parseCost(root, "regulatory-fees", "regulatory-fees-effect"));
		feeCalculation.setRegulatoryFeesBreakdown(parseFeeBreakdown(root.getArray("regulatory-fees-breakdown")));
		feeCalculation.setTotalFees(TwCostUtil.parseCost(root, "total-fees", "total-fees-effect"));
		feeCalculation.setRebates(TwCostUtil.parseCost(root, "rebates", "rebates-effect"));

		return feeCalculation;
	}

	private void parseBody(PreflightResult output, SourceHelper body) {
		// Warnings are set only when the field is present, so a body without them leaves any
		// existing warning messages unchanged.
		if(body.hasField("warnings")) {
			output.setWarningDetailMessages(TwErrorParser.parseErrorDetails(body.getArray("warnings")));
		}

		output.setBuyingPowerResult(parseBuyingPowerResult(body.getChild("buying-power-effect")));
		output.setFeeCalculation(getFeeCalculation(body.getChild("fee-calculation")));
		output.setClosingFeeCalculation(getFeeCalculation(body.getChild("closing-fee-calculation")));
	}

	private BuyingPowerResult parseBuyingPowerResult(SourceHelper root) {
		if(root == null) return null;

		double currentBuyingPower = root.getDouble("current-buying-power");
		double newBuyingPower = root.getDouble("new-buying-power");
		double impact = root.getDouble("impact");
		// The impact value is read unsigned here, and its direction is carried separately in
		// effect, parsed to a CostEffect.
		CostEffect impactEffect = CostEffect.parse(
				root.getString("effect")
		);

		return new BuyingPowerResult(
				currentBuyingPower,
				newBuyingPower,
				impact,
				impactEffect
		);
	}

	private List<FeeBreakdown> parseFeeBreakdown(SourceArrayHelper root) {
		// Each array element becomes a FeeBreakdown of its name and a Cost built from value and
		// effect, kept in array order.
		return root.mapIndex(i -> {
			final SourceHelper current = root.getChild(i);

			final String name = current.get("name");
			final Cost value = TwCostUtil.parseCost(
					current,
					"value",
					"effect"
			);

			return new FeeBreakdown(name, value);
		});
	}
}
