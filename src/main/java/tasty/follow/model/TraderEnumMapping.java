/*
 * Two-way lookup tables between the trader enums and their text forms, built once as static
 * constants inside a single-constant enum holder. Each table maps every constant of its enum.
 */
package tasty.follow.model;

import com.cylania.util.BiMap;

import tasty.follow.model.Trader.AccountType;
import tasty.follow.model.Trader.ExperienceLevel;

public enum TraderEnumMapping {
    $;

    public static final BiMap<AccountType, String> ACCOUNT_TYPE_MAP =
            BiMap.enums(AccountType.class)
                    .map(AccountType.CASH, "Cash")
                    .map(AccountType.MARGIN, "Margin")
                    .map(AccountType.PORTFOLIO_MARGIN, "Portfolio Margin")
                    .map(AccountType.OTHER, "Other")
                    .done();

    /**
     * Experience levels map to the digit strings "1", "2" and "3", from novice to expert.
     */
    public static final BiMap<ExperienceLevel, String> EXP_LEVEL_MAP =
            BiMap.enums(ExperienceLevel.class)
                    .map(ExperienceLevel.NOVICE, "1")
                    .map(ExperienceLevel.INTERMEDIATE, "2")
                    .map(ExperienceLevel.EXPERT, "3")
                    .done();
}
