/*
 * Fills a Traders collection from the "traders" array, then marks the collection loaded. A trader
 * with the same id is updated if it exists and created otherwise. Enum-like strings go through
 * TraderEnumMapping reverse lookups, and percentages go through Percent.fromPercentage.
 */
package tasty.follow.parser;

import com.cylania.mapping.SourceHelper;
import com.cylania.util.RequestStateModelParser;

import tasty.common.Percent;
import tasty.follow.model.Trader;
import tasty.follow.model.TraderEnumMapping;
import tasty.follow.model.Traders;

public class TradersParser implements RequestStateModelParser<Traders> {

    @Override
    public void parse(Traders traders, SourceHelper h) {
        for (SourceHelper sh : h.getChildren("traders")) {
            // Traders are keyed by id, so repeated parses refresh existing Trader objects instead
            // of duplicating them. Every field below is overwritten from this entry.
            Trader t = traders.findByKeyElseCreate(sh.get("id"));
            t.setAccountBalance(sh.getDouble("account_balance"));
            t.setAccountType(TraderEnumMapping.ACCOUNT_TYPE_MAP.getKeyFor(sh.getString("account_type")));
            t.setAnnualReturn(sh.getDouble("annual_return"));
            t.setBioVideoMediaIdentifier(sh.getString("bio_video_limelight_media_identifier"));
            t.setDescription(sh.getString("description"));
            t.setDisclaimer(sh.getString("disclaimer"));
            t.setExperienceLevel(TraderEnumMapping.EXP_LEVEL_MAP.getKeyFor(sh.getString("experience_level")));
            t.setExtrinsicValue(sh.getDouble("extrinsic_value"));
            t.setHlsUrl(sh.getString("hls_url"));
            t.setHomePagePortraitUrl(sh.getString("home_page_portrait_url"));
            t.setMp4Url(sh.getString("mp4_url"));
            t.setName(sh.getString("name"));
            t.setOrderIndex(sh.getInt("order_index"));
            t.setPortraitUrl(sh.getString("portrait_url"));
            t.setPremiumTrader(sh.getBoolean("is_premium_trader"));
            t.setProbabilityOfSuccess(Percent.fromPercentage(sh.getDouble("probability_of_success")));
            t.setReturnOnCapital(sh.getDouble("return_on_capital"));
            // Uses getInteger so that an absent field stays null instead of taking whatever getInt
            // returns for a missing key.
            t.setReturnOnCapitalDaysForward(getInteger(sh, "return_on_capital_days_forward"));
            t.setRiskLevel(sh.getDouble("risk_level"));
            t.setShortDescription(sh.getString("short_description"));
            t.setShortName(sh.getString("short_name"));
            t.setSlug(sh.getString("slug"));
            t.setThumbnailUrl(sh.getString("thumbnail_url"));
            t.setTotalDelta(sh.getDouble("total_delta"));
        }
        // Runs after the loop even when the array is empty, so an empty response still counts as
        // loaded.
        traders.setLoaded();
    }

    /**
     * Returns null when the key is absent; getInt is called only for present keys.
     */
    private Integer getInteger(SourceHelper h, String key) {
        return (h.hasField(key)) ? h.getInt(key) : null;
    }
}
