/*
 * Holds a trader's profile and statistics as an observable object. Most fields are plain values
 * written by setters with no notification. Four statistics announce changes: their setters capture
 * a change event with willTrigger before writing the field and fire it with trigger afterwards.
 * Selection lives in its own boolean property instead of a field. KEY_ACCESSOR lets keyed
 * collections read and write a trader's string id, and the nested Property enum names the
 * observable keys.
 */
package tasty.follow.model;

import com.cylania.boule.BouleBooleanProperty;
import com.cylania.boule.BouleObject;
import com.cylania.boule.ChangeEvent;
import com.cylania.boule.Key;
import com.cylania.util.StringKeyAccessor;

import tasty.common.Percent;

public class Trader extends BouleObject {
    /**
     * Exposes the id as the string key so traders can be stored and matched by id; set writes
     * through setId.
     */
    public static final StringKeyAccessor<Trader> KEY_ACCESSOR =
            new StringKeyAccessor<Trader>() {
                @Override
                public String get(Trader trader) {
                    return trader.getId();
                }

                @Override
                public void set(Trader trader, String id) {
                    trader.setId(id);
                }
            };

    private double accountBalance;
    private AccountType accountType;
    private double annualReturn;
    private String bioVideoMediaIdentifier;
    private String description;
    private String disclaimer;
    private ExperienceLevel experienceLevel;
    private double extrinsicValue;
    private boolean followed;
    private String hlsUrl;
    private String homePagePortraitUrl;
    private String id;
    private String mp4Url;
    private String name;
    private int orderIndex;
    private String portraitUrl;
    private boolean premiumTrader;
    /**
     * A Percent reference that stays null until set, unlike the primitive doubles, which default
     * to 0.0.
     */
    private Percent probabilityOfSuccess;
    private double returnOnCapital;
    /**
     * Boxed Integer, so it is null until set, while the other numeric statistics are primitives.
     */
    private Integer returnOnCapitalDaysForward;
    private double riskLevel;
    private String shortDescription;
    private String shortName;
    private String slug;
    private String thumbnailUrl;
    private double totalDelta;

    /**
     * Selection state is held by this property object, bound to this trader under
     * Property.selected, rather than by a field. isSelected and setSelected both delegate to it.
     */
    private final BouleBooleanProperty selected = new BouleBooleanProperty(this, Property.selected);

    public double getAccountBalance() {
        return accountBalance;
    }

    public AccountType getAccountType() {
        return accountType;
    }

    public double getAnnualReturn() {
        return annualReturn;
    }

    public String getBioVideoMediaIdentifier() {
        return bioVideoMediaIdentifier;
    }

    public String getDescription() {
        return description;
    }

    public String getDisclaimer() {
        return disclaimer;
    }

    public ExperienceLevel getExperienceLevel() {
        return experienceLevel;
    }

    public double getExtrinsicValue() {
        return extrinsicValue;
    }

    public String getHlsUrl() {
        return hlsUrl;
    }

    public String getHomePagePortraitUrl() {
        return homePagePortraitUrl;
    }

    public String getId() {
        return id;
    }

    /**
     * Parses the string id on every call. For id "42" it returns 42; a null or non-numeric id
     * throws NumberFormatException.
     */
    public Integer getIdInt() {
        return Integer.parseInt(id);
    }

    public String getMp4Url() {
        return mp4Url;
    }

    public String getName() {
        return name;
    }

    public int getOrderIndex() {
        return orderIndex;
    }

    public String getPortraitUrl() {
        return portraitUrl;
    }

    public Percent getProbabilityOfSuccess() {
        return probabilityOfSuccess;
    }

    public double getReturnOnCapital() {
        return returnOnCapital;
    }

    public Integer getReturnOnCapitalDaysForward() {
        return returnOnCapitalDaysForward;
    }

    public double getRiskLevel() {
        return riskLevel;
    }

    public String getShortDescription() {
        return shortDescription;
    }

    public String getShortName() {
        return shortName;
    }

    public String getSlug() {
        return slug;
    }

    public String getThumbnailUrl() {
        return thumbnailUrl;
    }

    public double getTotalDelta() {
        return totalDelta;
    }

    public boolean isFollowed() {
        return followed;
    }

    public boolean isPremiumTrader() {
        return premiumTrader;
    }

    /**
     * Reads from the property object, since no separate boolean field backs selection.
     */
    public boolean isSelected() {
        return selected.getValue();
    }

    public BouleBooleanProperty selectedProperty() {
        return selected;
    }

    public void setAccountBalance(double accountBalance) {
        this.accountBalance = accountBalance;
    }

    public void setAccountType(AccountType accountType) {
        this.accountType = accountType;
    }

    public void setAnnualReturn(double annualReturn) {
        this.annualReturn = annualReturn;
    }

    public void setBioVideoMediaIdentifier(String bioVideoMediaIdentifier) {
        this.bioVideoMediaIdentifier = bioVideoMediaIdentifier;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setDisclaimer(String disclaimer) {
        this.disclaimer = disclaimer;
    }

    public void setExperienceLevel(ExperienceLevel experienceLevel) {
        this.experienceLevel = experienceLevel;
    }

    /**
     * The current value is passed to willTrigger before the field is overwritten, so the event
     * carries both old and new values. trigger fires only after the assignment, so a listener
     * calling the getter sees the new value. The probability, return-on-capital and total-delta
     * setters follow the same order.
     */
    public void setExtrinsicValue(double extrinsicValue) {
        final ChangeEvent event = willTrigger(Property.extrinsicValue,
                this.extrinsicValue, extrinsicValue);
        this.extrinsicValue = extrinsicValue;
        trigger(event);
    }

    /**
     * A plain setter: changing followed raises no change event, unlike the four statistics and
     * selection.
     */
    public void setFollowed(boolean followed) {
        this.followed = followed;
    }

    public void setHlsUrl(String hlsUrl) {
        this.hlsUrl = hlsUrl;
    }

    public void setHomePagePortraitUrl(String homePagePortraitUrl) {
        this.homePagePortraitUrl = homePagePortraitUrl;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setMp4Url(String mp4Url) {
        this.mp4Url = mp4Url;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOrderIndex(int orderIndex) {
        this.orderIndex = orderIndex;
    }

    public void setPortraitUrl(String portraitUrl) {
        this.portraitUrl = portraitUrl;
    }

    public void setPremiumTrader(boolean premiumTrader) {
        this.premiumTrader = premiumTrader;
    }

    /**
     * Same capture-then-fire order as setExtrinsicValue; the Percent is stored as given, and null
     * is accepted.
     */
    public void setProbabilityOfSuccess(Percent probabilityOfSuccess) {
        final ChangeEvent event = willTrigger(Property.probabilityOfSuccess,
                this.probabilityOfSuccess, probabilityOfSuccess);
        this.probabilityOfSuccess = probabilityOfSuccess;
        trigger(event);
    }

    public void setReturnOnCapital(double returnOnCapital) {
        final ChangeEvent event = willTrigger(Property.returnOnCapital,
                this.returnOnCapital, returnOnCapital);
        this.returnOnCapital = returnOnCapital;
        trigger(event);
    }

    public void setReturnOnCapitalDaysForward(Integer returnOnCapitalDaysForward) {
        this.returnOnCapitalDaysForward = returnOnCapitalDaysForward;
    }

    public void setRiskLevel(double riskLevel) {
        this.riskLevel = riskLevel;
    }

    /**
     * Goes through the property object rather than calling willTrigger and trigger directly.
     */
    public void setSelected(boolean selected) {
        this.selected.setValue(selected);
    }

    public void setShortDescription(String shortDescription) {
        this.shortDescription = shortDescription;
    }

    public void setShortName(String shortName) {
        this.shortName = shortName;
    }

    public void setSlug(String slug) {
        this.slug = slug;
    }

    public void setThumbnailUrl(String thumbnailUrl) {
        this.thumbnailUrl = thumbnailUrl;
    }

    public void setTotalDelta(double totalDelta) {
        final ChangeEvent event = willTrigger(Property.totalDelta,
                this.totalDelta, totalDelta);
        this.totalDelta = totalDelta;
        trigger(event);
    }

    @Override
    public String toString() {
        return "Trader{" +
                "id='" + id + '\'' +
                ", slug='" + slug + '\'' +
                ", name='" + name + '\'' +
                ", shortName='" + shortName + '\'' +
                ", shortDescription='" + shortDescription + '\'' +
                ", description='" + description + '\'' +
                ", thumbnailUrl='" + thumbnailUrl + '\'' +
                ", portraitUrl='" + portraitUrl + '\'' +
                ", homePagePortraitUrl='" + homePagePortraitUrl + '\'' +
                ", bioVideoMediaIdentifier='" + bioVideoMediaIdentifier + '\'' +
                ", hlsUrl='" + hlsUrl + '\'' +
                ", mp4Url='" + mp4Url + '\'' +
                ", disclaimer='" + disclaimer + '\'' +
                ", probabilityOfSuccess=" + probabilityOfSuccess +
                ", returnOnCapital=" + returnOnCapital +
                ", extrinsicValue=" + extrinsicValue +
                ", accountBalance=" + accountBalance +
                ", annualReturn=" + annualReturn +
                ", riskLevel=" + riskLevel +
                ", totalDelta=" + totalDelta +
                ", premiumTrader=" + premiumTrader +
                ", orderIndex=" + orderIndex +
                ", returnOnCapitalDaysForward=" + returnOnCapitalDaysForward +
                ", experienceLevel=" + experienceLevel +
                ", accountType=" + accountType +
                '}';
    }

    /**
     * Converted to and from display strings by TraderEnumMapping.ACCOUNT_TYPE_MAP.
     */
    public enum AccountType {
        MARGIN,
        PORTFOLIO_MARGIN,
        CASH,
        OTHER
    }

    /**
     * Mapped to the strings "1" to "3" in declared order by TraderEnumMapping.EXP_LEVEL_MAP.
     */
    public enum ExperienceLevel {
        NOVICE,
        INTERMEDIATE,
        EXPERT
    }

    /**
     * Keys for the observable properties, each named after the field it tracks. Only these five
     * change events are raised from Trader.
     */
    public enum Property implements Key {
        probabilityOfSuccess,
        returnOnCapital,
        extrinsicValue,
        totalDelta,
        selected
    }
}
