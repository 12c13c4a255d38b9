package com.zendebex.app;

public final class R {
  public static final class id {
    public static final int alerts_view = 0x7f0a007a;

    public static final int am_badge = 0x7f0a007f;

    public static final int amount = 0x7f0a0080;

    public static final int amount_title = 0x7f0a0081;

    public static final int app_fragment_container = 0x7f0a0089;

    public static final int application_under_review_image = 0x7f0a008a;

    public static final int arrow_down = 0x7f0a008c;

    public static final int arrow_up = 0x7f0a008d;

    public static final int asset_divider_end = 0x7f0a008f;

    public static final int asset_divider_start = 0x7f0a0090;

    public static final int asset_scroll_view = 0x7f0a0091;

    public static final int asset_section = 0x7f0a0092;

    public static final int asset_type = 0x7f0a0093;

    public static final int auto_refresh = 0x7f0a0099;

    public static final int auto_trade_badge = 0x7f0a009a;

    public static final int average_open_price_title = 0x7f0a009b;

    public static final int average_open_price_value = 0x7f0a009c;

    public static final int back = 0x7f0a009e;

    public static final int back_button = 0x7f0a009f;

    public static final int bellIcon = 0x7f0a00a5;

    public static final int bellIconLayout = 0x7f0a00a6;

    public static final int bid_ask = 0x7f0a00a9;

    public static final int bid_ask_row = 0x7f0a00aa;

    public static final int bid_ask_size = 0x7f0a00ab;

    public static final int bid_ask_title = 0x7f0a00ac;

    public static final int blocking_symbol_view = 0x7f0a00af;

    public static final int blocking_view = 0x7f0a00b0;

    public static final int body = 0x7f0a00b1;

    public static final int bonds = 0x7f0a00b3;

    public static final int bottom_section_compose = 0x7f0a00b5;

    public static final int bottom_spacer = 0x7f0a00b6;

    public static final int bottom_spacing = 0x7f0a00b7;

    public static final int boule_direction_view = 0x7f0a00b9;

    public static final int boule_view = 0x7f0a00ba;

    public static final int bp_usage_percent_label = 0x7f0a00bf;

    public static final int bp_usage_percent_value = 0x7f0a00c0;

    public static final int bracket_order_button = 0x7f0a00c1;

    public static final int btnClose = 0x7f0a00c7;

    public static final int btnSubmit = 0x7f0a00c8;

    public static final int btn_0 = 0x7f0a00c9;

    public static final int btn_1 = 0x7f0a00ca;

    public static final int btn_2 = 0x7f0a00cb;

    public static final int btn_3 = 0x7f0a00cc;

    public static final int btn_4 = 0x7f0a00cd;

    public static final int btn_5 = 0x7f0a00ce;

    public static final int btn_6 = 0x7f0a00cf;

    public static final int btn_7 = 0x7f0a00d0;

    public static final int btn_8 = 0x7f0a00d1;

    public static final int btn_9 = 0x7f0a00d2;

    public static final int btn_decimal = 0x7f0a00d3;

    public static final int btn_delete = 0x7f0a00d4;

    public static final int button_container = 0x7f0a00d7;

    public static final int button_guideline35 = 0x7f0a00d9;

    public static final int button_layout = 0x7f0a00da;

    public static final int buttons_layout = 0x7f0a00df;

    public static final int buyBtn = 0x7f0a00e0;

    public static final int buySellAction = 0x7f0a00e1;

    public static final int buy_sell_button_layout = 0x7f0a00e2;

    public static final int buying_power_effect = 0x7f0a00e3;

    public static final int buying_power_or_estimated_profit = 0x7f0a00e4;

    public static final int buying_power_or_estimated_profit_title = 0x7f0a00e5;

    public static final int buying_power_title = 0x7f0a00e6;

    public static final int callPut = 0x7f0a00e9;

    public static final int cancel_transfer_button = 0x7f0a00ed;

    public static final int cap_req_button = 0x7f0a00ee;

    public static final int cap_req_content_container = 0x7f0a00ef;

    public static final int cap_req_group_row_container = 0x7f0a00f0;

    public static final int cap_req_leg_row_container = 0x7f0a00f1;

    public static final int cap_req_page_control = 0x7f0a00f2;

    public static final int cap_req_symbol_header = 0x7f0a00f3;

    public static final int cap_req_table_column_headers_recycler_view = 0x7f0a00f4;

    public static final int cap_req_table_content_recycler_view = 0x7f0a00f5;

    public static final int card = 0x7f0a00f6;

    public static final int cash_button = 0x7f0a00f8;

    public static final int cash_history_recyclerview = 0x7f0a00f9;

    public static final int category_text = 0x7f0a00fa;

    public static final int changeView = 0x7f0a0104;

    public static final int chartMarker = 0x7f0a0105;

    public static final int chart_fragment_container = 0x7f0a0106;

    public static final int chart_fragment_layout = 0x7f0a0107;

    public static final int chart_full_screen_button = 0x7f0a0108;

    public static final int chart_full_screen_icon = 0x7f0a0109;

    public static final int chart_mutator_spinner_item_icon = 0x7f0a010a;

    public static final int chart_mutator_spinner_item_text = 0x7f0a010b;

    public static final int chart_mutators_container = 0x7f0a010c;

    public static final int chart_range_bubble_bar = 0x7f0a010d;

    public static final int chart_tick_interval_spinner = 0x7f0a010e;

    public static final int chart_time_period_spinner = 0x7f0a010f;

    public static final int chart_zoom_in_button = 0x7f0a0110;

    public static final int chart_zoom_in_icon = 0x7f0a0111;

    public static final int chart_zoom_out_button = 0x7f0a0112;

    public static final int chart_zoom_out_icon = 0x7f0a0113;

    public static final int circleProgressView = 0x7f0a0118;

    public static final int clearLegsButton = 0x7f0a011a;

    public static final int clone_button = 0x7f0a011f;

    public static final int clone_header = 0x7f0a0120;

    public static final int clone_header_spacer = 0x7f0a0121;

    public static final int close = 0x7f0a0122;

    public static final int close_button = 0x7f0a0123;

    public static final int close_dialog_button = 0x7f0a0124;

    public static final int close_history_filter_panel_icon = 0x7f0a0125;

    public static final int close_icon = 0x7f0a0126;

    public static final int close_orders_filter_panel_icon = 0x7f0a0127;

    public static final int close_positions_filter_panel_icon = 0x7f0a0128;

    public static final int close_price_title = 0x7f0a0129;

    public static final int close_price_value = 0x7f0a012a;

    public static final int close_table_option_panel_icon = 0x7f0a012b;

    public static final int close_text = 0x7f0a012c;

    public static final int closed = 0x7f0a012d;

    public static final int column_config_activity = 0x7f0a0132;

    public static final int column_config_content_container = 0x7f0a0133;

    public static final int column_config_content_list = 0x7f0a0134;

    public static final int column_config_content_page_number = 0x7f0a0135;

    public static final int column_config_filter_overlay = 0x7f0a0136;

    public static final int column_config_header_container = 0x7f0a0137;

    public static final int column_config_options_radio_button = 0x7f0a0138;

    public static final int column_header = 0x7f0a0139;

    public static final int column_selections_fragment_container = 0x7f0a013a;

    public static final int column_selections_panel = 0x7f0a013b;

    public static final int columns_recycler_view = 0x7f0a013c;

    public static final int combinedChart = 0x7f0a013d;

    public static final int complex_order_icon = 0x7f0a013e;

    public static final int complex_order_root_view = 0x7f0a013f;

    public static final int compose_app_view = 0x7f0a0140;

    public static final int compose_container_overlay = 0x7f0a0141;

    public static final int compose_options_table_view = 0x7f0a0142;

    public static final int compose_view = 0x7f0a0143;

    public static final int confirm_title = 0x7f0a0147;

    public static final int confirmation_title = 0x7f0a0148;

    public static final int container = 0x7f0a014b;

    public static final int content = 0x7f0a014c;

    public static final int contentView = 0x7f0a014e;

    public static final int continue_button = 0x7f0a0151;

    public static final int controlsCurrentTime = 0x7f0a0153;

    public static final int controlsEndTime = 0x7f0a0154;

    public static final int controlsFwd = 0x7f0a0155;

    public static final int controlsNext = 0x7f0a0156;

    public static final int controlsPause = 0x7f0a0157;

    public static final int controlsPrev = 0x7f0a0158;

    public static final int controlsProgress = 0x7f0a0159;

    public static final int controlsRew = 0x7f0a015a;

    public static final int controlsRoot = 0x7f0a015b;

    public static final int controls_container_view = 0x7f0a015c;

    public static final int cost = 0x7f0a015f;

    public static final int cost_details = 0x7f0a0160;

    public static final int cost_details_compose_view = 0x7f0a0161;

    public static final int cost_title = 0x7f0a0162;

    public static final int costs_and_fees_row = 0x7f0a0163;

    public static final int costs_and_fees_title = 0x7f0a0164;

    public static final int costs_and_fees_value = 0x7f0a0165;

    public static final int courses_button = 0x7f0a0167;

    public static final int create_header = 0x7f0a0169;

    public static final int create_new_watchlist_button = 0x7f0a016a;

    public static final int creditDebitLabel = 0x7f0a016b;

    public static final int crypto = 0x7f0a016c;

    public static final int current_bank_account_container = 0x7f0a016e;

    public static final int current_bank_account_title = 0x7f0a016f;

    public static final int current_item_column_span = 0x7f0a0170;

    public static final int current_item_title = 0x7f0a0171;

    public static final int current_status = 0x7f0a0172;

    public static final int current_status_prefix = 0x7f0a0173;

    public static final int curveFragmentView = 0x7f0a0174;

    public static final int curveModeParentContainer = 0x7f0a0175;

    public static final int curvePriceRangeView = 0x7f0a0176;

    public static final int curvePriceValue = 0x7f0a0177;

    public static final int curveSettingImage = 0x7f0a0178;

    public static final int curveSettingName = 0x7f0a0179;

    public static final int curve_fragment = 0x7f0a017a;

    public static final int curve_mode_setting_button = 0x7f0a017b;

    public static final int custom_keyboard_title = 0x7f0a017e;

    public static final int date = 0x7f0a0182;

    public static final int dateLabel = 0x7f0a0183;

    public static final int date_time = 0x7f0a0185;

    public static final int date_title = 0x7f0a0186;

    public static final int day_trade_label = 0x7f0a0187;

    public static final int day_trade_value = 0x7f0a0188;

    public static final int daysToExpiration = 0x7f0a0189;

    public static final int days_to_expiration_label = 0x7f0a018a;

    public static final int decrease_button = 0x7f0a018e;

    public static final int default_futures_order_text_input = 0x7f0a0190;

    public static final int default_option_order_text_input = 0x7f0a0191;

    public static final int default_order_time_spinner = 0x7f0a0192;

    public static final int default_order_type_spinner = 0x7f0a0193;

    public static final int default_stock_order_text_input = 0x7f0a0194;

    public static final int delete_button = 0x7f0a0195;

    public static final int delete_header = 0x7f0a0196;

    public static final int delete_header_spacer = 0x7f0a0197;

    public static final int delta_label = 0x7f0a0199;

    public static final int delta_price = 0x7f0a019a;

    public static final int delta_row = 0x7f0a019b;

    public static final int delta_title = 0x7f0a019c;

    public static final int delta_value = 0x7f0a019d;

    public static final int deposit_tab = 0x7f0a019f;

    public static final int deposit_using_stablecoin_tab = 0x7f0a01a0;

    public static final int description = 0x7f0a01a1;

    public static final int description_text = 0x7f0a01a2;

    public static final int details_container = 0x7f0a01ab;

    public static final int dialog = 0x7f0a01ac;

    public static final int dialog_body = 0x7f0a01ad;

    public static final int dialog_container = 0x7f0a01af;

    public static final int disclaimer_text = 0x7f0a01b6;

    public static final int disclaimer_title = 0x7f0a01b7;

    public static final int displayTextView = 0x7f0a01b9;

    public static final int distributionCurve = 0x7f0a01ba;

    public static final int dividendNotabilityLabel = 0x7f0a01bb;

    public static final int divider = 0x7f0a01bc;

    public static final int divider_line = 0x7f0a01bd;

    public static final int divider_line_2 = 0x7f0a01be;

    public static final int divider_line_3 = 0x7f0a01bf;

    public static final int divider_line_4 = 0x7f0a01c0;

    public static final int divider_line_5 = 0x7f0a01c1;

    public static final int dollar_amount_decrement_icon = 0x7f0a01c2;

    public static final int dollar_amount_down_button = 0x7f0a01c3;

    public static final int dollar_amount_increment_icon = 0x7f0a01c4;

    public static final int dollar_amount_input_text = 0x7f0a01c5;

    public static final int dollar_amount_input_text_layout = 0x7f0a01c6;

    public static final int dollar_amount_layout = 0x7f0a01c7;

    public static final int dollar_amount_layout_guideline35 = 0x7f0a01c8;

    public static final int dollar_amount_title = 0x7f0a01c9;

    public static final int dollar_amount_up_button = 0x7f0a01ca;

    public static final int done_button = 0x7f0a01cb;

    public static final int drag_icon = 0x7f0a01d5;

    public static final int dte = 0x7f0a01d7;

    public static final int duplicate_trade_switch = 0x7f0a01d8;

    public static final int earningNotabilityLabel = 0x7f0a01d9;

    public static final int earnings_layout = 0x7f0a01da;

    public static final int editLegsPanel = 0x7f0a01e0;

    public static final int edit_button = 0x7f0a01e1;

    public static final int edit_button_container = 0x7f0a01e2;

    public static final int edit_limit_price_fragment_container = 0x7f0a01e3;

    public static final int edit_limit_price_panel = 0x7f0a01e4;

    public static final int edit_table_back_button = 0x7f0a01e6;

    public static final int edit_table_column_button = 0x7f0a01e7;

    public static final int edit_tables_content_fragment = 0x7f0a01e8;

    public static final int empty_cap_req_view = 0x7f0a01ed;

    public static final int empty_news_view = 0x7f0a01ee;

    public static final int empty_order_entry_overlay = 0x7f0a01ef;

    public static final int empty_positions_view = 0x7f0a01f0;

    public static final int end_date = 0x7f0a01f3;

    public static final int end_date_text = 0x7f0a01f4;

    public static final int est_bp_effect_price = 0x7f0a01fd;

    public static final int est_bp_effect_row = 0x7f0a01fe;

    public static final int est_bp_effect_title = 0x7f0a01ff;

    public static final int est_total_effect = 0x7f0a0200;

    public static final int est_total_price = 0x7f0a0201;

    public static final int est_total_row = 0x7f0a0202;

    public static final int est_total_title = 0x7f0a0203;

    public static final int est_trade_cost = 0x7f0a0204;

    public static final int est_trade_cost_effect = 0x7f0a0205;

    public static final int est_trade_cost_row = 0x7f0a0206;

    public static final int est_trade_cost_title = 0x7f0a0207;

    public static final int est_trade_info_icon = 0x7f0a0208;

    public static final int expDate = 0x7f0a023b;

    public static final int expDays = 0x7f0a023c;

    public static final int expDivider = 0x7f0a023d;

    public static final int expIn = 0x7f0a023e;

    public static final int expLabel = 0x7f0a023f;

    public static final int expOut = 0x7f0a0240;

    public static final int expType_text = 0x7f0a0241;

    public static final int expValue = 0x7f0a0242;

    public static final int exp_type_spinner = 0x7f0a0243;

    public static final int expand_collapse_icon = 0x7f0a0245;

    public static final int expand_view_icon = 0x7f0a0246;

    public static final int expanded_content = 0x7f0a0247;

    public static final int expiration_date = 0x7f0a0249;

    public static final int filter_button = 0x7f0a0251;

    public static final int filter_description = 0x7f0a0252;

    public static final int filter_overlay = 0x7f0a0253;

    public static final int firstAssetRow = 0x7f0a0258;

    public static final int flagContainer = 0x7f0a0262;

    public static final int flagLabel = 0x7f0a0263;

    public static final int follow_view = 0x7f0a0266;

    public static final int footer_view = 0x7f0a0268;

    public static final int forecast_view = 0x7f0a0269;

    public static final int fragment_trade_root = 0x7f0a026d;

    public static final int frequency = 0x7f0a026e;

    public static final int frequency_title = 0x7f0a026f;

    public static final int from_account = 0x7f0a0270;

    public static final int from_account_title = 0x7f0a0271;

    public static final int from_account_value = 0x7f0a0272;

    public static final int funding_cta_card = 0x7f0a0275;

    public static final int future_order_qty_spinner = 0x7f0a0276;

    public static final int future_order_qty_text_input = 0x7f0a0277;

    public static final int futures = 0x7f0a0278;

    public static final int fx_icon = 0x7f0a0279;

    public static final int goToIgTrading = 0x7f0a027d;

    public static final int good_till_date = 0x7f0a027f;

    public static final int good_till_date_layout = 0x7f0a0280;

    public static final int good_till_date_layout_guideline35 = 0x7f0a0281;

    public static final int grid_notable_indicator_title = 0x7f0a0284;

    public static final int group = 0x7f0a0285;

    public static final int groupName = 0x7f0a0286;

    public static final int group_child_watchlist_name = 0x7f0a0287;

    public static final int grouped_position_guideline33 = 0x7f0a0289;

    public static final int grouped_table_width = 0x7f0a028a;

    public static final int grouped_vertical_divider_guideline = 0x7f0a028b;

    public static final int guideline = 0x7f0a028e;

    public static final int guideline00 = 0x7f0a028f;

    public static final int guideline1 = 0x7f0a0290;

    public static final int guideline10 = 0x7f0a0291;

    public static final int guideline15 = 0x7f0a0292;

    public static final int guideline2 = 0x7f0a0293;

    public static final int guideline29 = 0x7f0a0294;

    public static final int guideline3 = 0x7f0a0295;

    public static final int guideline30 = 0x7f0a0296;

    public static final int guideline33 = 0x7f0a0297;

    public static final int guideline35 = 0x7f0a0298;

    public static final int guideline50 = 0x7f0a0299;

    public static final int guideline50_layout = 0x7f0a029a;

    public static final int guideline55 = 0x7f0a029b;

    public static final int guideline65 = 0x7f0a029c;

    public static final int guideline80 = 0x7f0a029d;

    public static final int guideline85 = 0x7f0a029e;

    public static final int guideline88 = 0x7f0a029f;

    public static final int guideline90 = 0x7f0a02a0;

    public static final int guidelineBottom = 0x7f0a02a1;

    public static final int guidelineCenter = 0x7f0a02a2;

    public static final int guidelineDivider = 0x7f0a02a3;

    public static final int guidelineStart = 0x7f0a02a4;

    public static final int guidelineTop = 0x7f0a02a5;

    public static final int guideline_50 = 0x7f0a02a6;

    public static final int guideline_content_top = 0x7f0a02a7;

    public static final int guideline_ribbons = 0x7f0a02a8;

    public static final int guideline_start = 0x7f0a02a9;

    public static final int header = 0x7f0a02aa;

    public static final int header_background = 0x7f0a02ad;

    public static final int header_container = 0x7f0a02ae;

    public static final int header_divider = 0x7f0a02af;

    public static final int header_itm = 0x7f0a02b0;

    public static final int header_layout = 0x7f0a02b1;

    public static final int header_recycler_view = 0x7f0a02b2;

    public static final int header_tool_bar = 0x7f0a02b4;

    public static final int header_view = 0x7f0a02b5;

    public static final int help_button = 0x7f0a02b6;

    public static final int high = 0x7f0a02bb;

    public static final int high_text = 0x7f0a02bc;

    public static final int history_filter_asset_text_view = 0x7f0a02bd;

    public static final int history_filter_custom_range = 0x7f0a02be;

    public static final int history_filter_end_date_layout = 0x7f0a02bf;

    public static final int history_filter_range_text_view = 0x7f0a02c0;

    public static final int history_filter_start_date_layout = 0x7f0a02c1;

    public static final int history_filter_type_text_view = 0x7f0a02c2;

    public static final int history_title = 0x7f0a02c3;

    public static final int history_transaction_filter_overlay = 0x7f0a02c4;

    public static final int history_transactions_filter_fragment = 0x7f0a02c5;

    public static final int history_transactions_filter_panel = 0x7f0a02c6;

    public static final int history_transactions_recycler_view = 0x7f0a02c7;

    public static final int history_type_button_toggle_group = 0x7f0a02c8;

    public static final int home_header = 0x7f0a02cb;

    public static final int home_header_compose_view = 0x7f0a02cc;

    public static final int horizCBLeft = 0x7f0a02ce;

    public static final int horizCBRight = 0x7f0a02cf;

    public static final int horizLeftIcon = 0x7f0a02d0;

    public static final int horizRightIcon = 0x7f0a02d1;

    public static final int iconTextIcon = 0x7f0a02d5;

    public static final int iconTextLabel = 0x7f0a02d6;

    public static final int ig_account_ext_id = 0x7f0a02db;

    public static final int ig_account_title = 0x7f0a02dc;

    public static final int increase_button = 0x7f0a02e2;

    public static final int indicatorDividendDays = 0x7f0a02e5;

    public static final int indicatorDividendLabel = 0x7f0a02e6;

    public static final int indicatorDividendLayout = 0x7f0a02e7;

    public static final int indicatorEarningsDays = 0x7f0a02e8;

    public static final int indicatorEarningsLabel = 0x7f0a02e9;

    public static final int indicatorEarningsLayout = 0x7f0a02ea;

    public static final int input_amount = 0x7f0a02f0;

    public static final int input_container = 0x7f0a02f1;

    public static final int input_text = 0x7f0a02f2;

    public static final int interfaceMutatorInfoPanel = 0x7f0a02f7;

    public static final int interfacePriceExpMutatorControl = 0x7f0a02f8;

    public static final int interfacePriceExpMutatorPanel = 0x7f0a02f9;

    public static final int interfacePriceExpMutatorTitle = 0x7f0a02fa;

    public static final int interfaceStrikesSpreadQty = 0x7f0a02fb;

    public static final int interfaceStrikesSpreadQtyMutatorControl = 0x7f0a02fc;

    public static final int interfaceStrikesSpreadQtyMutatorPanel = 0x7f0a02fd;

    public static final int interfaceStrikesSpreadQtyMutatorTitle = 0x7f0a02fe;

    public static final int itm = 0x7f0a0304;

    public static final int ivRank = 0x7f0a0305;

    public static final int key_info_docs_row = 0x7f0a0308;

    public static final int landscape_navigation_menu_button = 0x7f0a030b;

    public static final int large_divider = 0x7f0a030c;

    public static final int large_divider2 = 0x7f0a030d;

    public static final int large_divider3 = 0x7f0a030e;

    public static final int last = 0x7f0a030f;

    public static final int last_price = 0x7f0a0310;

    public static final int last_price_layout = 0x7f0a0311;

    public static final int last_row = 0x7f0a0312;

    public static final int last_size = 0x7f0a0313;

    public static final int last_title = 0x7f0a0314;

    public static final int layout = 0x7f0a0315;

    public static final int left_arrow = 0x7f0a0318;

    public static final int left_container = 0x7f0a0319;

    public static final int left_container_guideline28 = 0x7f0a031a;

    public static final int left_container_guideline45 = 0x7f0a031b;

    public static final int left_container_guideline80 = 0x7f0a031c;

    public static final int legQty = 0x7f0a031e;

    public static final int legQuantity = 0x7f0a031f;

    public static final int legType = 0x7f0a0320;

    public static final int legTypeAndQtyContainer = 0x7f0a0321;

    public static final int letter = 0x7f0a0323;

    public static final int limit_price = 0x7f0a0329;

    public static final int limit_price_decrement_icon = 0x7f0a032a;

    public static final int limit_price_down_button = 0x7f0a032b;

    public static final int limit_price_increment_icon = 0x7f0a032c;

    public static final int limit_price_or_mkt = 0x7f0a032d;

    public static final int limit_price_text_view = 0x7f0a032e;

    public static final int limit_price_text_view_layout = 0x7f0a032f;

    public static final int limit_price_up_button = 0x7f0a0330;

    public static final int line = 0x7f0a0331;

    public static final int link_account = 0x7f0a0336;

    public static final int liq_pool_actions_footer = 0x7f0a0338;

    public static final int liq_pool_max = 0x7f0a0339;

    public static final int liq_pool_max_label = 0x7f0a033a;

    public static final int liq_pool_type = 0x7f0a033b;

    public static final int liquidity_star = 0x7f0a033c;

    public static final int liquidity_starts_layout = 0x7f0a033d;

    public static final int loginTextField = 0x7f0a0345;

    public static final int logout_button = 0x7f0a0347;

    public static final int long_press_and_drag_text = 0x7f0a0348;

    public static final int low = 0x7f0a0349;

    public static final int low_text = 0x7f0a034a;

    public static final int manage_position_action_icon = 0x7f0a034d;

    public static final int manage_position_action_layout = 0x7f0a034e;

    public static final int manage_position_action_text = 0x7f0a034f;

    public static final int manage_positions_compose_view = 0x7f0a0350;

    public static final int manage_watchlist_view = 0x7f0a0351;

    public static final int manage_watchlists_button = 0x7f0a0352;

    public static final int manage_watchlists_title = 0x7f0a0353;

    public static final int marketHealthTileLastIndicator = 0x7f0a0354;

    public static final int marketPriceTextView = 0x7f0a0355;

    public static final int marketTextView = 0x7f0a0356;

    public static final int market_health_recycler_view = 0x7f0a0357;

    public static final int maxGain = 0x7f0a0371;

    public static final int maxGainExplanation = 0x7f0a0372;

    public static final int maxGainLabel = 0x7f0a0373;

    public static final int maxLoss = 0x7f0a0374;

    public static final int maxLossExplanation = 0x7f0a0375;

    public static final int maxLossLabel = 0x7f0a0376;

    public static final int maxProfit = 0x7f0a0377;

    public static final int maxProfitLabel = 0x7f0a0378;

    public static final int max_loss_price = 0x7f0a0379;

    public static final int max_loss_row = 0x7f0a037a;

    public static final int max_loss_title = 0x7f0a037b;

    public static final int max_profit_price = 0x7f0a037c;

    public static final int max_profit_row = 0x7f0a037d;

    public static final int max_profit_title = 0x7f0a037e;

    public static final int message = 0x7f0a038c;

    public static final int mid_nat_container = 0x7f0a038d;

    public static final int more_action = 0x7f0a0396;

    public static final int mutatorInfo = 0x7f0a03b0;

    public static final int mutatorPrice = 0x7f0a03b1;

    public static final int mutatorStopPrice = 0x7f0a03b2;

    public static final int name = 0x7f0a03b3;

    public static final int name_layout = 0x7f0a03b4;

    public static final int negative_button = 0x7f0a03be;

    public static final int net_change_percentage = 0x7f0a03bf;

    public static final int net_liq_balance_view = 0x7f0a03c0;

    public static final int net_liq_label = 0x7f0a03c1;
  }
}
