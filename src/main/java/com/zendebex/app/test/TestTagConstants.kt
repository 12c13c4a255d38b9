/*
 * Builds a catalogue of TestTag values, grouped in nested objects by screen. Each screen object
 * holds one private TestTagFactory that is fixed to a screen name. Every property or helper
 * function calls one of the factory's four methods, which combine that name and a description
 * string with a kind constant from AccessibilityHelper. A nested object either declares its own
 * factory, which shadows the outer one, or reuses the enclosing object's private factory, so the
 * screen name a tag carries depends on which `tag` is in scope. Kotlin initializes each object on
 * first access, so tags are built only for screens a caller touches.
 */
package com.zendebex.app.test

import tasty.mobile.util.AccessibilityHelper

/**
 * Serves only as a namespace and holds no state of its own. Every value lives in a nested object,
 * and its properties are fixed once when that object is first initialized.
 */
object TestTagConstants {
    /**
     * Binds one screen name to every tag it creates, so each property only has to supply its
     * per-view description. The class is private, so it cannot be created outside
     * TestTagConstants, and tags here come only through its four methods.
     */
    private class TestTagFactory(val name: String) {
        /**
         * Each method builds a new TestTag from three parts in the same order: a kind constant,
         * the stored screen name, then the description. For example, AccountSettings.toggleButton
         * is built from AccessibilityHelper.BUTTON, "AccountSettingsContent" and
         * "privacy-mode-toggle-button".
         */
        fun button(viewDescription: String) = TestTag(AccessibilityHelper.BUTTON, name, viewDescription)

        fun label(viewDescription: String) = TestTag(AccessibilityHelper.LABEL, name, viewDescription)

        /**
         * The four methods differ only in the kind constant they pass. The name and description go
         * through unchanged, and no method here checks the description for blanks or repeats.
         */
        fun textField(viewDescription: String) = TestTag(AccessibilityHelper.TEXT_FIELD, name, viewDescription)

        fun view(viewDescription: String) = TestTag(AccessibilityHelper.VIEW, name, viewDescription)
    }

    object AccountSettings {
        /**
         * Every screen object keeps its factory private, so outside code can read the finished
         * tags but cannot create new ones under this screen name.
         */
        private val tag = TestTagFactory("AccountSettingsContent")

        val toggleButton = tag.button("privacy-mode-toggle-button")
        /**
         * This entry is built with textField, so it carries the text-field kind. The kind depends
         * only on which factory method is called, not on the property name.
         */
        val accountVisibilityItems = tag.textField("account-visibility-items")
    }

    object Activity {
        object Order {
            object LiquidityPool {
                /**
                 * Descriptions such as "state-icon", "timestamp" and "tif" appear both here and in
                 * FilledLeg below. The tags stay apart because each object passes a different
                 * screen name to its own factory.
                 */
                private val tag = TestTagFactory("LiquidityAllocationDetailsView")

                val title = tag.label("title")
                val subtitle = tag.label("subtitle")
                val rootSymbol = tag.label("root-symbol")
                val allocationType = tag.label("allocation-type")
                val stateIcon = tag.view("state-icon")
                val secondaryStateIcon = tag.view("secondary-state-icon")
                val timestamp = tag.label("timestamp")
                val maxFill = tag.label("max-fill")
                val tif = tag.label("tif")
                val progressView = tag.view("progress-view")
                val cancelButton = tag.button("cancel-button")

                object FilledLeg {
                    // This private tag shadows the LiquidityPool factory, so every property in
                    // FilledLeg carries "LiquidityAllocationFilledLeg" rather than the outer
                    // screen name.
                    private val tag = TestTagFactory("LiquidityAllocationFilledLeg")

                    val symbol = tag.label("symbol")
                    val stateIcon = tag.view("state-icon")
                    val timestamp = tag.label("timestamp")
                    val price = tag.label("price")
                    val tif = tag.label("tif")
                    val futuresLeg = tag.view("futures-leg")
                    val futuresOptionLeg = tag.view("futures-option-leg")
                }
            }
        }
    }

    object Alerts {
        /**
         * Alerts and AlertsView each have their own factory, so their tags carry the different
         * screen names "QuoteAlertFilterView" and "AlertsView".
         */
        private val tag = TestTagFactory("QuoteAlertFilterView")

        val closeFilterAlertsButton = tag.button("close-filter-alert-view")
    }

    object AlertsView {
        private val tag = TestTagFactory("AlertsView")

        val alertNotification = tag.view("alert-notification")
        /**
         * The description ends in "-label", but the tag is built with view, so it carries the view
         * kind.
         */
        val alertMessageView = tag.view("alert-message-label")
    }

    object App {
        private val tag = TestTagFactory("AppActivity")

        val loadingDialog = tag.view("loading-dialog")
    }

    object AppDialogView {
        private val tag = TestTagFactory("AppDialogView")

        /**
         * The container is built with label rather than view, so it carries the label kind.
         */
        val container = tag.label("container")
        val title = tag.label("title")
        val positiveButton = tag.button("positive")
        val negativeButton = tag.button("negative")
    }

    object CapReqHeaderView {
        private val tag = TestTagFactory("CapReqHeaderView")

        /**
         * These descriptions use the "top-header" prefix that TopHeaderBar also uses. The factory
         * name "CapReqHeaderView" keeps these tags apart from that object's tags.
         */
        val screenHeaderTitle = tag.view("top-header-cap-req-header-title")
        val backButton = tag.view("top-header-cap-req-header-back-button")
    }

    object Crypto {
        /**
         * Crypto only groups its children. Each child object has its own factory, so the repeated
         * "container" description yields a separate tag for each card, banner or list.
         */
        object Card {
            private val tag = TestTagFactory("CryptoCardView")

            val container = tag.view("container")
        }

        object EducationCard {
            private val tag = TestTagFactory("CryptoEducationCardView")

            val container = tag.view("container")
            val title = tag.label("title")
        }

        object EnableBanner {
            private val tag = TestTagFactory("CryptoEnableBannerView")

            val container = tag.view("container")
            val button = tag.button("button")
        }

        object News {
            private val tag = TestTagFactory("CryptoNewsListView")

            val list = tag.view("list")
        }

        object PortfolioBanner {
            private val tag = TestTagFactory("CryptoPortfolioBannerView")

            val container = tag.view("container")
            val balance = tag.label("balance")
            val dailyChange = tag.label("daily-change")
            val transferButton = tag.button("transfer-button")
            /**
             * Two buttons share this banner's screen name: the transfer button and a generic one
             * described simply as "button". Only the description tells them apart.
             */
            val button = tag.button("button")
        }
    }

    object DebugView {
        private val tag = TestTagFactory("DebugMenuView")

        /**
         * The firebase-debug-values entry is built with the button kind under the "DebugMenuView"
         * screen name.
         */
        val firebaseTogglesValues = tag.button("firebase-debug-values")
    }

    object FlowView {
        /**
         * The screen name here is "FloatingActionButton", not the object's name, so every tag in
         * FlowView carries that name.
         */
        private val tag = TestTagFactory("FloatingActionButton")

        val tvButton = tag.button("tv-button")
    }

    object FundingCTACard {
        private val tag = TestTagFactory("FundingCTACardView")

        val fundCTACardView = tag.view("card-view")
        val title = tag.label("title")
        val description = tag.label("description")
        val dismissButton = tag.button("dismiss-button")
        val fundingButton = tag.button("fund-account-button")
    }

    object Home {
        private val tag = TestTagFactory("HomeView")

        val container = tag.view("container")

        /**
         * Tab declares no factory of its own, so it reads Home's private tag, which Kotlin allows
         * from a nested object. Every tab button therefore carries the "HomeView" screen name, and
         * reading any of them first initializes Home.
         */
        object Tab {
            val watchlistButton = tag.button("watchlist-navigation-item")
            val positionsButton = tag.button("positions-navigation-item")
            val tradeButton = tag.button("trade-navigation-item")
            val activityButton = tag.button("activity-navigation-item")
            val tastyliveButton = tag.button("tastylive-navigation-item")
            val moreButton = tag.button("more-navigation-item")
            val settingsButton = tag.button("settings-navigation-item")
            val dashboardButton = tag.button("dashboard-navigation-item")
            val cryptoButton = tag.button("crypto-navigation-item")
        }

        /**
         * Toolbar also reuses Home's factory, so accountButton and the tab buttons share one
         * screen name and differ only by description.
         */
        object Toolbar {
            val accountButton = tag.button("header-account")
        }
    }

    object LaunchExperience {
        private val tag = TestTagFactory("LaunchExperienceView")

        val container = tag.view("container")
        /**
         * These descriptions are camel case ("openAccount", "signIn"), while Login uses hyphens
         * ("open-account"). The strings pass through unchanged, so each must be matched exactly as
         * written.
         */
        val openAccountButton = tag.button("openAccount")
        val signInButton = tag.button("signIn")
    }

    object Login {
        private val tag = TestTagFactory("LoginView")

        val container = tag.view("container")
        val logo = tag.view("logo-image")
        val loginButton = tag.button("login")
        val usernameTextField = tag.textField("username")
        val passwordTextField = tag.textField("password")
        val forgetPasswordButton = tag.button("forgot-password")
        val quickLoginButton = tag.button("quick-login")
        val openAccountButton = tag.button("open-account")
    }

    object ManagePositionView {
        private val tag = TestTagFactory("ManagePositionView")

        val container = tag.view("container")
        val title = tag.label("title")
        val subtitle = tag.label("subtitle")
    }

    object MarketDataSection {
        private val tag = TestTagFactory("MarketTopListContainerView")

        val marketDataSymbol = tag.view("market-data-market-symbol")
    }

    object NewsView {
        private val tag = TestTagFactory("NewsStoryHeader")

        val newsStoryHeader = tag.view("news-story-header")
        /**
         * The close button is built with view, so it carries the view kind rather than the button
         * kind.
         */
        val newsStoryCloseButton = tag.view("news-story-close-button")
    }

    object Positions {
        /**
         * Positions itself holds no factory; only Filter creates tags, all under
         * "PositionsFilterView".
         */
        object Filter {
            private val tag = TestTagFactory("PositionsFilterView")

            val positionsFilterView = tag.view("positions-filter-view")
            val headerTitleLabel = tag.label("header-title-label")
            val dismissButton = tag.button("dismiss-button")
            val assetDividerView = tag.view("asset-divider-view")
            val statusDividerView = tag.view("status-divider-view")
            /**
             * Asset-class buttons (stock, options, futures, crypto, bonds) and status buttons
             * (working, closed) are grouped between the divider views above and below them.
             */
            val stockButton = tag.button("stock-button")
            val optionsButton = tag.button("options-button")
            val futuresButton = tag.button("futures-button")
            val cryptoButton = tag.button("crypto-button")
            val bondsButton = tag.button("bonds-button")
            val workingButton = tag.button("working-button")
            val closedButton = tag.button("closed-button")
            val sortDividerView = tag.view("sort-divider-view")
            /**
             * Each sort option here has its own fixed tag. Watchlist.Filter instead builds its
             * sort-button tags from a title each time it is called.
             */
            val symbolSortButton = tag.button("symbol-sort-button")
            val popSortButton = tag.button("pop-sort-button")
            val gainSortButton = tag.button("gain-sort-button")
            val todaySortButton = tag.button("today-sort-button")
            val deltaSortButton = tag.button("delta-sort-button")
            val costSortButton = tag.button("cost-sort-button")
            val ascendingArrowView = tag.view("ascending-arrow-view")
            val descendingArrowView = tag.view("descending-arrow-view")
        }
    }

    object QuoteDetails {
        object FooterView {
            private val tag = TestTagFactory("UnderlyingQuoteDetailsTradeFooterView")

            val container = tag.view("container")
            val optionsTradeButton = tag.button("options-trade-button")
            /**
             * The property name mentions futures, but the tag is built only from
             * "stock-trade-button", and that string is what it carries.
             */
            val stockOrFutureTradeButton = tag.button("stock-trade-button")
            val underlyingBuyButton = tag.button("underlying-buy-button")
            /**
             * The sell button is built from the description "underlying-short-button".
             */
            val underlyingSellButton = tag.button("underlying-short-button")
            val strategyTradeButton = tag.button("strategy-trade-button")
            val cryptoTradeButton = tag.button("crypto-trade-button")
            val cryptoDisabledNotice = tag.view("crypto-disabled-notice")
            val cryptoEnableContainer = tag.view("crypto-enable-container")
        }

        object TopView {
            private val tag = TestTagFactory("UnderlyingQuoteDetailsTopView")

            val container = tag.view("container")
            val headerSymbolLabel = tag.label("header-symbol")
            val subHeaderSymbolLabel = tag.label("sub-header-symbol")
        }
    }

    object QuoteOverview {
        private val tag = TestTagFactory("QuoteOverviewView")

        /**
         * The two chevrons and the spacer are all built with the view kind under the
         * "QuoteOverviewView" screen name.
         */
        val chevronRight = tag.view("chevron-right")
        val chevronDown = tag.view("chevron-down")
        val spacer = tag.view("spacer")
    }

    object ReleaseNotes {
        private val tag = TestTagFactory("ReleaseNotesView")

        val container = tag.view("container")
        val releaseNotesDismissButton = tag.button("release-notes-dismiss-button")
    }

    object Reusable {
        private val tag = TestTagFactory("ReusableView")

        val customSegmentedButton = tag.button("custom-segmented-button")
        val emptyResultsView = tag.view("empty-results-view")
        val screenHeaderTitle = tag.view("screen-header-title")
        /**
         * The tag is built from "tasty-works-icon" alone. The property name does not take part in
         * it.
         */
        val zendeBexIcon = tag.view("tasty-works-icon")

        object BottomMenuBox {
            // Each nested object here declares its own factory. The box's container therefore
            // carries "BottomMenuBox", the row's container carries "BottomMenuOptionRow", and
            // neither carries "ReusableView".
            private val tag = TestTagFactory("BottomMenuBox")

            val container = tag.view("container")
            val doneButton = tag.button("done-button")

            object BottomMenuOptionRow {
                private val tag = TestTagFactory("BottomMenuOptionRow")

                // The row container is built with button, so it carries the button kind despite
                // its name.
                val container = tag.button("container")
            }
        }

        object NumPad {
            private val tag = TestTagFactory("NumPadView")

            val container = tag.view("container")
            val deleteButton = tag.button("delete-button")

            /**
             * Builds a new TestTag on every call instead of caching one. The key is inserted as
             * given with no check, so key "7" gives the description "7-button".
             */
            fun getKeyButton(key: String) = tag.button("$key-button")
        }

        object TextArrowControlCard {
            private val tag = TestTagFactory("TextArrowControlCard")

            val button = tag.button("button")
            val label = tag.label("label")
        }
    }

    object Search {
        private val tag = TestTagFactory("SearchView")

        val container = tag.view("container")
        val symbolSearchTextField = tag.textField("symbol-search")
        val symbolSearchResult = tag.label("symbol-search-result")
        /**
         * The clear button is built with label, so it carries the label kind.
         */
        val searchTextFieldClearButton = tag.label("search-text-field-clear-button")
        val accountButton = tag.button("account-button")
        val filterButton = tag.button("filter-button")
        val descriptionLabel = tag.label("description-label")
        val linkLabel = tag.label("link-label")
        val searchResultList = tag.view("search-result-list")
        val searchResultItem = tag.view("search-result-item")
        val searchBodyView = tag.view("search-body-view")
        val symbolIcon = tag.view("symbol-icon")
        val symbolSearchedText = tag.label("symbol-name")
        val symbolDescription = tag.label("symbol-full-name")
        val filteredResultRow = tag.view("filtered-result-row")
        val filterWatchlistDescriptionLabel = tag.label("filter-watchlist-description-label")
        val resultsFoundDescriptionLabel = tag.label("results-found-description-label")
        /**
         * searchIcon uses the description "search-button" but is built with label, so it carries
         * the label kind.
         */
        val searchIcon = tag.label("search-button")
    }

    object SettingsRootTable {
        private val tag = TestTagFactory("SettingsRootTableParentContainer")

        val container = tag.view("container")
    }

    object TastyLive {
        /**
         * TastyLive's factory uses "TradesTabTradersImageView", and both tab objects below reuse
         * it because neither declares its own. Every tag in TradersTab and TradesTab therefore
         * carries that one screen name.
         */
        private val tag = TestTagFactory("TradesTabTradersImageView")

        object TradersTab {
            val tradersNames = tag.label("traders-names")
            val closeBottomSheet = tag.button("close-bottom-sheet-button")
            val traderImageVisible = tag.view("trader-image-visible")
            val traderImageHidden = tag.view("trader-image-hidden")
            val tradersNamesOnPopup = tag.view("traders-names-popup")
        }

        object TradesTab {
            val tradersNames = tag.label("traders-names")
            val traderBoxSelected = tag.view("trader-box-selected")
            val traderBoxNotSelected = tag.view("trader-box-not-selected")
            /**
             * This entry is built with textField, so it carries the text-field kind even though it
             * names instruments in a list.
             */
            val tradesInstrumentsNames = tag.textField("trades-instruments-names")
            val resetButton = tag.button("reset-button")
            val toggleSelection = tag.button("toggle-selection")
        }
    }

    object TopHeaderBar {
        /**
         * The factory name is "SettingsView", so these header tags carry that screen name, not
         * "TopHeaderBar".
         */
        private val tag = TestTagFactory("SettingsView")

        val screenHeaderTitle = tag.view("top-header-title")
        /**
         * The search icon is built with view, while backButton below is built with button, so the
         * two carry different kinds.
         */
        val searchIconButton = tag.view("top-header-search-icon")
        val backButton = tag.button("back-button")
    }

    object TopNewsBodyView {
        private val tag = TestTagFactory("TopNewsBodyView")

        val topNewsPreviewLoadingView = tag.view("top-news-preview-loading-view")
    }

    object TopNewsView {
        private val tag = TestTagFactory("TopNewsPreviewView")

        val topNewsItem = tag.view("top-news-item")
        val topNewsArticleName = tag.view("top-news-article-name")
    }

    object Trade {
        object BracketV2 {
            private val tag = TestTagFactory("BracketOrderViewV2")

            object Footer {
                // Footer and TriggerEntryBox each shadow BracketV2's private tag with their own
                // factory. Their tags carry "BracketOrderFooterViewV2" and "TriggerEntryBox"
                // rather than "BracketOrderViewV2".
                private val tag = TestTagFactory("BracketOrderFooterViewV2")

                val container = tag.view("container")
                val saveButton = tag.button("save-button")
            }

            object TriggerEntryBox {
                private val tag = TestTagFactory("TriggerEntryBox")

                val container = tag.view("container")
                val tifTitleLabel = tag.label("tif-title-label")
                val tifValueLabel = tag.label("tif-value-label")
            }
        }

        object CollapsedOrderFormView {
            private val tag = TestTagFactory("CollapsedContentView")

            /**
             * Each collapsed entry has a counterpart in ExpandedOrderFormView without the
             * "collapsed-" prefix, for example "collapsed-tif-view" and "tif-view". The two
             * factories use different screen names, so the descriptions differ as well.
             */
            val collapsedOrderTypeView = tag.view("collapsed-orderType-view")
            val collapsedCostTypeView = tag.view("collapsed-costType-view")
            val collapsedTifView = tag.view("collapsed-tif-view")
            val collapsedGtdView = tag.view("collapsed-gtd-view")
            val collapsedExpirationView = tag.view("collapsed-expiration-view")
            val collapsedLimitPriceView = tag.view("collapsed-limitPrice-view")
            val collapsedStopPriceView = tag.view("collapsed-stopPrice-view")
            val collapsedBracketView = tag.view("collapsed-bracket-view")
        }

        object ConfirmationV2 {
            private val tag = TestTagFactory("OrderConfirmationView")

            object Content {
                // Content shadows ConfirmationV2's factory, and Accounts in turn shadows
                // Content's. Each level's tags carry the screen name of the innermost object that
                // declares tag.
                private val tag = TestTagFactory("OrderConfirmationContentView")

                val container = tag.view("container")

                object Accounts {
                    private val tag = TestTagFactory("OrderConfirmationAccountsView")

                    val container = tag.view("container")
                    val accountIcon = tag.view("account-icon")
                    val accountTitleLabel = tag.label("account-title-label")
                    val accountIdLabel = tag.label("account-id-label")
                    val accountSwitchButton = tag.button("account-switch-button")
                    val buyingPowerLabel = tag.label("buying-power-label")
                    val buyingPowerValueLabel = tag.label("buying-power-value-label")
                    val buyingPowerSubtitleLabel = tag.label("buying-power-subtitle-label")
                    val buyingPowerEffectArrowView = tag.view("buying-power-effect-arrow-view")
                    val buyingPowerAfterTradeValueLabel = tag.label("buying-power-after-trade-value-label")
                    val buyingPowerAfterTradeSubtitleLabel = tag.label("buying-power-after-trade-subtitle-label")
                }

                object OrderDetails {
                    /**
                     * This factory uses the same screen name as Content, so tags here and in
                     * Content differ only by their description.
                     */
                    private val tag = TestTagFactory("OrderConfirmationContentView")

                    val container = tag.view("container")
                    val orderTitleLabel = tag.label("order-title-label")
                    val orderSummaryLabel = tag.label("order-summary-label")
                    val orderDescriptionView = tag.view("order-description-view")
                    val priceTitleLabel = tag.label("price-title-label")
                    val priceDescriptionLabel = tag.label("price-description-label")
                    val lastTitleLabel = tag.label("last-title-label")
                    val lastDescriptionLabel = tag.label("last-description-label")
                    val bidTitleLabel = tag.label("bid-title-label")
                    val bidDescriptionLabel = tag.label("bid-description-label")
                    val askTitleLabel = tag.label("ask-title-label")
                    val askDescriptionLabel = tag.label("ask-description-label")
                    val tifTitleLabel = tag.label("tif-title-label")
                    /**
                     * The description ends in "-view", but the entry is built with label, so it
                     * carries the label kind.
                     */
                    val tifDescriptionLabel = tag.label("tif-description-view")
                    val estTradeCostTitleLabel = tag.label("est-trade-cost-label")
                    val estTradeCostValueLabel = tag.label("est-trade-cost-label")
                    val cryptoCommissionDisclosureView = tag.view("crypto-commission-disclosure-view")
                    val costBreakdownTitleLabel = tag.label("cost-breakdown-title-label")
                    val totalCostTitleLabel = tag.label("total-cost-title-label")
                    val totalCostValueLabel = tag.label("total-cost-value-label")
                    val tradeCostTitleLabel = tag.label("trade-cost-title-label")
                    val tradeCostValueLabel = tag.label("trade-cost-value-label")
                    val additionalCostTitleLabel = tag.label("additional-cost-title-label")
                    val additionalCostValueLabel = tag.label("additional-cost-value-label")
                    val commissionTitleLabel = tag.label("commission-title-label")
                    val commissionValueLabel = tag.label("commission-value-label")
                    val feesTitleLabel = tag.label("fees-title-label")
                    val feesValueLabel = tag.label("fees-value-label")
                    val fullCostDetailsButton = tag.button("full-cost-details-button")
                }
            }

            object Footer {
                private val tag = TestTagFactory("OrderConfirmationFooterView")

                val container = tag.view("container")
                /**
                 * The four footer containers (deposit, warning, error, default) are separate view
                 * tags under "OrderConfirmationFooterView". Only the description tells them apart.
                 */
                val depositFooterContainer = tag.view("deposit-footer-container")
                val warningFooterContainer = tag.view("warning-footer-container")
                val errorFooterContainer = tag.view("error-footer-container")
                val defaultFooterContainer = tag.view("default-footer-container")
                val submitButton = tag.button("submit-button")
                val depositFundsButton = tag.button("deposit-funds-button")
                val zeroHashTradingNoticeLabel = tag.label("zero-hash-trading-notice-label")
            }

            object Header {
                private val tag = TestTagFactory("OrderConfirmationHeaderView")

                val container = tag.view("container")
                val closeButton = tag.button("close-button")
                val titleLabel = tag.label("title-label")
            }
        }

        object ExpandedOrderFormView {
            private val tag = TestTagFactory("ExpandedContentView")

            val container = tag.view("container")
            /**
             * The expanded form also tags the mid-price, statistics and strike-width areas, which
             * have no collapsed counterpart above.
             */
            val midNatView = tag.view("midNat-view")
            val statisticsView = tag.view("statistics-view")
            val strikeWidthQuantityView = tag.view("strikeWidthQuantity-view")
            val orderTypeView = tag.view("orderType-view")
            val costTypeView = tag.view("costType-view")
            val tifView = tag.view("tif-view")
            val gtdView = tag.view("gtd-view")
            val expirationView = tag.view("expiration-view")
            val limitPriceView = tag.view("limitPrice-view")
            val stopPriceView = tag.view("stopPrice-view")
            /**
             * The input views are tags separate from the matching display views above, for example
             * "limitPrice-input-view" next to "limitPrice-view".
             */
            val limitPriceInputView = tag.view("limitPrice-input-view")
            val stopPriceInputView = tag.view("stopPrice-input-view")
            val expirationInputView = tag.view("expiration-input-view")
        }

        object Header {
            private val tag = TestTagFactory("TradeHeaderView")

            val container = tag.view("container")
            val backButton = tag.button("back-button")
            val orderTitleLabel = tag.label("order-title-label")
            val quoteDetailsContainer = tag.view("quote-details-container")
            val lastPriceLabel = tag.label("last-price-label")
            val netChangeLabel = tag.label("net-change-label")
            val netChangePercentLabel = tag.label("net-change-percent-label")
            /**
             * The bracket order button shares the "TradeHeaderView" screen name with the header's
             * labels and back button.
             */
            val bracketOrderButton = tag.button("bracket-order-button")
        }

        object MidNat {
            private val tag = TestTagFactory("MidNatSliderView")

            val clearOrderButton = tag.button("clear-order")
            val priceLockButton = tag.button("price-lock")
            /**
             * The slider is tagged in three rows of start, middle and end: bottom value labels,
             * top labels and circle views. Each row pairs by position with the others.
             */
            val bottomStartValue = tag.label("bottom-start-value")
            val bottomMiddleValue = tag.label("bottom-middle-value")
            val bottomEndValue = tag.label("bottom-end-value")
            val topStartLabel = tag.label("top-start-label")
            val topMiddleLabel = tag.label("top-middle-label")
            val topEndLabel = tag.label("top-end-label")
            val startCircleView = tag.view("start-circle")
            val middleCircleView = tag.view("middle-circle")
            val endCircleView = tag.view("end-circle")
            val sliderView = tag.view("slider")
            val sliderSolidLine = tag.view("slider-solid-line")
            val sliderPatternLine = tag.view("slider-pattern-line")
        }

        object OptionsTradePanelHeaderView {
            private val tag = TestTagFactory("OptionsTradePanelHeaderView")

            val container = tag.view("container")
            val expandCollapseArrow = tag.view("expand-collapse-arrow")
            val strikeOptionsList = tag.view("strike-options-list")
            val callsRowList = tag.view("calls-row-list")
        }

        object UnderlyingV2 {
            private val tag = TestTagFactory("UnderlyingTradeView")

            object Content {
                // Content and Footer each shadow UnderlyingV2's factory, so their tags carry
                // "UnderlyingTradeContentView" and "UnderlyingTradeFooterView".
                private val tag = TestTagFactory("UnderlyingTradeContentView")

                val container = tag.view("container")
                val orderType = tag.view("order-type")
                val timeInForce = tag.view("time-in-force")
                val endDate = tag.view("end-date")
            }

            object Footer {
                private val tag = TestTagFactory("UnderlyingTradeFooterView")

                val container = tag.view("container")
                val reviewOrderButton = tag.button("review-order-button")
            }
        }
    }

    object Watchlist {
        object Filter {
            private val tag = TestTagFactory("WatchlistFilterView")

            val container = tag.view("container")
            val title = tag.label("title")
            val dismissButton = tag.button("dismiss-button")
            /**
             * The auto-refresh switch is built with button, so it carries the button kind.
             */
            val autoRefreshSwitch = tag.button("auto-refresh-switch")
            val sortTextButton = tag.button("sort-text-button")
            val earningsRangeLowerText  = tag.label("earnings-range-lower-text")
            val earningsRangeLowerThumb = tag.button("earnings-range-lower-thumb")
            val earningsRangeUpperText = tag.label("earnings-range-upper-text")
            /**
             * The upper earnings thumb is built from "earnings-range-right-thumb", while the upper
             * IVR thumb uses "ivr-range-upper-thumb". Each string passes through unchanged.
             */
            val earningsRangeUpperThumb = tag.button("earnings-range-right-thumb")
            val ivrRangeLowerText = tag.label("ivr-range-lower-text")
            val ivrRangeLowerThumb = tag.button("ivr-range-lower-thumb")
            val ivrRangeUpperText = tag.label("ivr-range-upper-text")
            val ivrRangeUpperThumb = tag.button("ivr-range-upper-thumb")
            val ivrToggleButton = tag.button("ivr-toggle-button")
            val lastPriceMinTextField = tag.textField("last-price-min-text-field")
            val lastPriceMaxTextField = tag.textField("last-price-max-text-field")
            val lastPriceUpperBoundButton = tag.button("last-price-upper-bound-button")
            val volumeMinTextField = tag.textField("volume-min-text-field")
            val volumeMaxTextField = tag.textField("volume-max-text-field")
            val volumeUpperBoundButton = tag.button("volume-upper-bound-button")
            val resetButton = tag.button("reset-button")

            /**
             * The index goes into the description as decimal text with no range check, so index 2
             * gives "liquidity-button-2" and -1 gives "liquidity-button--1". A new TestTag is
             * built on every call.
             */
            fun getLiquidityButton(index: Int) = tag.button("liquidity-button-$index")
            /**
             * The title is inserted unchanged, so "volume" gives "volume-sort-button" under the
             * "WatchlistFilterView" screen name. A new TestTag is created on each call.
             */
            fun getSortButton(title: String) = tag.button("$title-sort-button")
        }

        object Header {
            private val tag = TestTagFactory("WatchlistHeaderView")

            /**
             * The subtitle is described as a text view but built with button, so it carries the
             * button kind.
             */
            val headerSubtitle = tag.button("home-header-subtitle-text-view")
        }
    }
}
