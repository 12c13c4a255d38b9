package com.zendebex.app;

public final class R {

    public static final class color {

        public static final int color_background_general_surface_03_deepest=0x7f060275;

        public static final int color_background_general_surface_03_deepest_cvd_1=0x7f060276;

        public static final int color_background_general_surface_03_deepest_cvd_2=0x7f060277;

        public static final int color_background_general_surface_alpha_01=0x7f060278;

        public static final int color_background_general_surface_alpha_01_cvd_1=0x7f060279;

        public static final int color_background_general_surface_alpha_01_cvd_2=0x7f06027a;

        public static final int color_background_general_surface_alpha_02=0x7f06027b;

        public static final int color_background_general_surface_alpha_02_cvd_1=0x7f06027c;

        public static final int color_background_general_surface_alpha_02_cvd_2=0x7f06027d;

        public static final int color_background_general_surface_alpha_03=0x7f06027e;

        public static final int color_background_general_surface_alpha_03_cvd_1=0x7f06027f;

        public static final int color_background_general_surface_alpha_03_cvd_2=0x7f060280;

        public static final int color_background_general_surface_inverted=0x7f060281;

        public static final int color_background_general_surface_inverted_cvd_1=0x7f060282;

        public static final int color_background_general_surface_inverted_cvd_2=0x7f060283;

        public static final int color_background_general_surface_strong=0x7f060284;

        public static final int color_background_general_surface_strong_cvd_1=0x7f060285;

        public static final int color_background_general_surface_strong_cvd_2=0x7f060286;

        public static final int color_background_general_surface_sunken=0x7f060287;

        public static final int color_background_general_surface_sunken_cvd_1=0x7f060288;

        public static final int color_background_general_surface_sunken_cvd_2=0x7f060289;

        public static final int color_background_general_surface_white=0x7f06028a;

        public static final int color_background_general_surface_white_cvd_1=0x7f06028b;

        public static final int color_background_general_surface_white_cvd_2=0x7f06028c;

        public static final int color_background_interaction_control_hovered=0x7f06028d;

        public static final int color_background_interaction_control_hovered_accent=0x7f06028e;

        public static final int color_background_interaction_control_hovered_accent_cvd_1=0x7f06028f;

        public static final int color_background_interaction_control_hovered_accent_cvd_2=0x7f060290;

        public static final int color_background_interaction_control_hovered_cvd_1=0x7f060291;

        public static final int color_background_interaction_control_hovered_cvd_2=0x7f060292;

        public static final int color_background_interaction_control_selected=0x7f060293;

        public static final int color_background_interaction_control_selected_accent=0x7f060294;

        public static final int color_background_interaction_control_selected_accent_cvd_1=0x7f060295;

        public static final int color_background_interaction_control_selected_accent_cvd_2=0x7f060296;

        public static final int color_background_interaction_control_selected_cvd_1=0x7f060297;

        public static final int color_background_interaction_control_selected_cvd_2=0x7f060298;

        public static final int color_background_interaction_field=0x7f060299;

        public static final int color_background_interaction_field_cvd_1=0x7f06029a;

        public static final int color_background_interaction_field_cvd_2=0x7f06029b;

        public static final int color_background_interaction_field_disabled=0x7f06029c;

        public static final int color_background_interaction_field_disabled_cvd_1=0x7f06029d;

        public static final int color_background_interaction_field_disabled_cvd_2=0x7f06029e;

        public static final int color_background_interaction_field_hovered=0x7f06029f;

        public static final int color_background_interaction_field_hovered_cvd_1=0x7f0602a0;

        public static final int color_background_interaction_field_hovered_cvd_2=0x7f0602a1;

        public static final int color_background_interaction_field_inverted=0x7f0602a2;

        public static final int color_background_interaction_field_inverted_cvd_1=0x7f0602a3;

        public static final int color_background_interaction_field_inverted_cvd_2=0x7f0602a4;

        public static final int color_background_interaction_field_selected=0x7f0602a5;

        public static final int color_background_interaction_field_selected_cvd_1=0x7f0602a6;

        public static final int color_background_interaction_field_selected_cvd_2=0x7f0602a7;

        public static final int color_background_interaction_item_hovered=0x7f0602a8;

        public static final int color_background_interaction_item_hovered_cvd_1=0x7f0602a9;

        public static final int color_background_interaction_item_hovered_cvd_2=0x7f0602aa;

        public static final int color_background_interaction_item_selected=0x7f0602ab;

        public static final int color_background_interaction_item_selected_cvd_1=0x7f0602ac;

        public static final int color_background_interaction_item_selected_cvd_2=0x7f0602ad;

        public static final int color_background_interaction_knob=0x7f0602ae;

        public static final int color_background_interaction_knob_cvd_1=0x7f0602af;

        public static final int color_background_interaction_knob_cvd_2=0x7f0602b0;

        public static final int color_background_interaction_knob_disabled=0x7f0602b1;

        public static final int color_background_interaction_knob_disabled_cvd_1=0x7f0602b2;

        public static final int color_background_interaction_knob_disabled_cvd_2=0x7f0602b3;

        public static final int color_background_interaction_knob_selected=0x7f0602b4;

        public static final int color_background_interaction_knob_selected_cvd_1=0x7f0602b5;

        public static final int color_background_interaction_knob_selected_cvd_2=0x7f0602b6;

        public static final int color_background_interaction_popover=0x7f0602b7;

        public static final int color_background_interaction_popover_cvd_1=0x7f0602b8;

        public static final int color_background_interaction_popover_cvd_2=0x7f0602b9;

        public static final int color_background_interaction_segment_hovered=0x7f0602ba;

        public static final int color_background_interaction_segment_hovered_cvd_1=0x7f0602bb;

        public static final int color_background_interaction_segment_hovered_cvd_2=0x7f0602bc;

        public static final int color_background_interaction_segment_selected=0x7f0602bd;

        public static final int color_background_interaction_segment_selected_cvd_1=0x7f0602be;

        public static final int color_background_interaction_segment_selected_cvd_2=0x7f0602bf;

        public static final int color_background_interaction_tag=0x7f0602c0;

        public static final int color_background_interaction_tag_cvd_1=0x7f0602c1;

        public static final int color_background_interaction_tag_cvd_2=0x7f0602c2;

        public static final int color_background_interaction_tag_disabled=0x7f0602c3;

        public static final int color_background_interaction_tag_disabled_cvd_1=0x7f0602c4;

        public static final int color_background_interaction_tag_disabled_cvd_2=0x7f0602c5;

        public static final int color_background_interaction_toggle=0x7f0602c6;

        public static final int color_background_interaction_toggle_cvd_1=0x7f0602c7;

        public static final int color_background_interaction_toggle_cvd_2=0x7f0602c8;

        public static final int color_background_interaction_toggle_hovered=0x7f0602c9;

        public static final int color_background_interaction_toggle_hovered_cvd_1=0x7f0602ca;

        public static final int color_background_interaction_toggle_hovered_cvd_2=0x7f0602cb;

        public static final int color_background_interaction_toggle_selected=0x7f0602cc;

        public static final int color_background_interaction_toggle_selected_cvd_1=0x7f0602cd;

        public static final int color_background_interaction_toggle_selected_cvd_2=0x7f0602ce;

        public static final int color_background_trading_account_01=0x7f0602cf;

        public static final int color_background_trading_account_01_cvd_1=0x7f0602d0;

        public static final int color_background_trading_account_01_cvd_2=0x7f0602d1;

        public static final int color_background_trading_account_02=0x7f0602d2;

        public static final int color_background_trading_account_02_cvd_1=0x7f0602d3;

        public static final int color_background_trading_account_02_cvd_2=0x7f0602d4;

        public static final int color_background_trading_account_03=0x7f0602d5;

        public static final int color_background_trading_account_03_cvd_1=0x7f0602d6;

        public static final int color_background_trading_account_03_cvd_2=0x7f0602d7;

        public static final int color_background_trading_account_04=0x7f0602d8;

        public static final int color_background_trading_account_04_cvd_1=0x7f0602d9;

        public static final int color_background_trading_account_04_cvd_2=0x7f0602da;

        public static final int color_background_trading_account_05=0x7f0602db;

        public static final int color_background_trading_account_05_cvd_1=0x7f0602dc;

        public static final int color_background_trading_account_05_cvd_2=0x7f0602dd;

        public static final int color_background_trading_account_06=0x7f0602de;

        public static final int color_background_trading_account_06_cvd_1=0x7f0602df;

        public static final int color_background_trading_account_06_cvd_2=0x7f0602e0;

        public static final int color_background_trading_options_01=0x7f0602e1;

        public static final int color_background_trading_options_01_cvd_1=0x7f0602e2;

        public static final int color_background_trading_options_01_cvd_2=0x7f0602e3;

        public static final int color_background_trading_options_02=0x7f0602e4;

        public static final int color_background_trading_options_02_cvd_1=0x7f0602e5;

        public static final int color_background_trading_options_02_cvd_2=0x7f0602e6;

        public static final int color_background_trading_options_03=0x7f0602e7;

        public static final int color_background_trading_options_03_cvd_1=0x7f0602e8;

        public static final int color_background_trading_options_03_cvd_2=0x7f0602e9;

        public static final int color_background_vector_layer_01=0x7f0602ea;

        public static final int color_background_vector_layer_01_cvd_1=0x7f0602eb;

        public static final int color_background_vector_layer_01_cvd_2=0x7f0602ec;

        public static final int color_background_vector_layer_02=0x7f0602ed;

        public static final int color_background_vector_layer_02_cvd_1=0x7f0602ee;

        public static final int color_background_vector_layer_02_cvd_2=0x7f0602ef;

        public static final int color_background_vector_layer_03=0x7f0602f0;

        public static final int color_background_vector_layer_03_cvd_1=0x7f0602f1;

        public static final int color_background_vector_layer_03_cvd_2=0x7f0602f2;

        public static final int color_background_vector_layer_04=0x7f0602f3;

        public static final int color_background_vector_layer_04_cvd_1=0x7f0602f4;

        public static final int color_background_vector_layer_04_cvd_2=0x7f0602f5;

        public static final int color_background_vector_layer_05=0x7f0602f6;

        public static final int color_background_vector_layer_05_cvd_1=0x7f0602f7;

        public static final int color_background_vector_layer_05_cvd_2=0x7f0602f8;

        public static final int color_background_vector_layer_06=0x7f0602f9;

        public static final int color_background_vector_layer_06_cvd_1=0x7f0602fa;

        public static final int color_background_vector_layer_06_cvd_2=0x7f0602fb;

        public static final int color_border_general_blue=0x7f0602fc;

        public static final int color_border_general_blue_cvd_1=0x7f0602fd;

        public static final int color_border_general_blue_cvd_2=0x7f0602fe;

        public static final int color_border_general_gold=0x7f0602ff;

        public static final int color_border_general_gold_cvd_1=0x7f060300;

        public static final int color_border_general_gold_cvd_2=0x7f060301;

        public static final int color_border_general_green=0x7f060302;

        public static final int color_border_general_green_cvd_1=0x7f060303;

        public static final int color_border_general_green_cvd_2=0x7f060304;

        public static final int color_border_general_neutral_01=0x7f060305;

        public static final int color_border_general_neutral_01_cvd_1=0x7f060306;

        public static final int color_border_general_neutral_01_cvd_2=0x7f060307;

        public static final int color_border_general_neutral_02=0x7f060308;

        public static final int color_border_general_neutral_02_cvd_1=0x7f060309;

        public static final int color_border_general_neutral_02_cvd_2=0x7f06030a;

        public static final int color_border_general_orange=0x7f06030b;

        public static final int color_border_general_orange_cvd_1=0x7f06030c;

        public static final int color_border_general_orange_cvd_2=0x7f06030d;

        public static final int color_border_general_purple=0x7f06030e;

        public static final int color_border_general_purple_cvd_1=0x7f06030f;

        public static final int color_border_general_purple_cvd_2=0x7f060310;

        public static final int color_border_general_red=0x7f060311;

        public static final int color_border_general_red_cvd_1=0x7f060312;

        public static final int color_border_general_red_cvd_2=0x7f060313;

        public static final int color_border_semantic_highlight=0x7f060314;

        public static final int color_border_semantic_highlight_cvd_1=0x7f060315;

        public static final int color_border_semantic_highlight_cvd_2=0x7f060316;

        public static final int color_border_semantic_interaction=0x7f060317;

        public static final int color_border_semantic_interaction_cvd_1=0x7f060318;

        public static final int color_border_semantic_interaction_cvd_2=0x7f060319;

        public static final int color_border_semantic_interaction_disabled=0x7f06031a;

        public static final int color_border_semantic_interaction_disabled_cvd_1=0x7f06031b;

        public static final int color_border_semantic_interaction_disabled_cvd_2=0x7f06031c;

        public static final int color_border_semantic_interaction_focused=0x7f06031d;

        public static final int color_border_semantic_interaction_focused_cvd_1=0x7f06031e;

        public static final int color_border_semantic_interaction_focused_cvd_2=0x7f06031f;

        public static final int color_border_semantic_interaction_hovered=0x7f060320;

        public static final int color_border_semantic_interaction_hovered_accent=0x7f060321;

        public static final int color_border_semantic_interaction_hovered_accent_cvd_1=0x7f060322;

        public static final int color_border_semantic_interaction_hovered_accent_cvd_2=0x7f060323;

        public static final int color_border_semantic_interaction_hovered_cvd_1=0x7f060324;

        public static final int color_border_semantic_interaction_hovered_cvd_2=0x7f060325;

        public static final int color_border_semantic_interaction_selected=0x7f060326;

        public static final int color_border_semantic_interaction_selected_accent=0x7f060327;

        public static final int color_border_semantic_interaction_selected_accent_cvd_1=0x7f060328;

        public static final int color_border_semantic_interaction_selected_accent_cvd_2=0x7f060329;

        public static final int color_border_semantic_interaction_selected_cvd_1=0x7f06032a;

        public static final int color_border_semantic_interaction_selected_cvd_2=0x7f06032b;

        public static final int color_brand_tasty_apple=0x7f06032c;

        public static final int color_brand_tasty_apple_cvd_1=0x7f06032d;

        public static final int color_brand_tasty_apple_cvd_2=0x7f06032e;

        public static final int color_brand_tasty_black=0x7f06032f;

        public static final int color_brand_tasty_black_cvd_1=0x7f060330;

        public static final int color_brand_tasty_black_cvd_2=0x7f060331;

        public static final int color_brand_tasty_charcoal=0x7f060332;

        public static final int color_brand_tasty_charcoal_cvd_1=0x7f060333;

        public static final int color_brand_tasty_charcoal_cvd_2=0x7f060334;

        public static final int color_brand_tasty_chartreuse=0x7f060335;

        public static final int color_brand_tasty_chartreuse_cvd_1=0x7f060336;

        public static final int color_brand_tasty_chartreuse_cvd_2=0x7f060337;

        public static final int color_brand_tasty_cherry=0x7f060338;

        public static final int color_brand_tasty_cherry_cvd_1=0x7f060339;

        public static final int color_brand_tasty_cherry_cvd_2=0x7f06033a;

        public static final int color_brand_tasty_gray=0x7f06033b;

        public static final int color_brand_tasty_gray_cvd_1=0x7f06033c;

        public static final int color_brand_tasty_gray_cvd_2=0x7f06033d;

        public static final int color_brand_tasty_teal=0x7f06033e;

        public static final int color_brand_tasty_teal_cvd_1=0x7f06033f;

        public static final int color_brand_tasty_teal_cvd_2=0x7f060340;

        public static final int color_brand_tasty_white=0x7f060341;

        public static final int color_brand_tasty_white_cvd_1=0x7f060342;

        public static final int color_brand_tasty_white_cvd_2=0x7f060343;

        public static final int color_brand_tasty_wine=0x7f060344;

        public static final int color_brand_tasty_wine_cvd_1=0x7f060345;

        public static final int color_brand_tasty_wine_cvd_2=0x7f060346;

        public static final int color_brand_tasty_yellow=0x7f060347;

        public static final int color_brand_tasty_yellow_cvd_1=0x7f060348;

        public static final int color_brand_tasty_yellow_cvd_2=0x7f060349;

        public static final int color_brand_zerohash_bg_chart=0x7f06034a;

        public static final int color_brand_zerohash_bg_chart_cvd_1=0x7f06034b;

        public static final int color_brand_zerohash_bg_chart_cvd_2=0x7f06034c;

        public static final int color_brand_zerohash_bg_green=0x7f06034d;

        public static final int color_brand_zerohash_bg_green_alpha=0x7f06034e;

        public static final int color_brand_zerohash_bg_green_alpha_cvd_1=0x7f06034f;

        public static final int color_brand_zerohash_bg_green_alpha_cvd_2=0x7f060350;

        public static final int color_brand_zerohash_bg_green_cvd_1=0x7f060351;

        public static final int color_brand_zerohash_bg_green_cvd_2=0x7f060352;

        public static final int color_brand_zerohash_bg_modal_body_end=0x7f060353;

        public static final int color_brand_zerohash_bg_modal_body_end_cvd_1=0x7f060354;

        public static final int color_brand_zerohash_bg_modal_body_end_cvd_2=0x7f060355;

        public static final int color_brand_zerohash_bg_modal_body_start=0x7f060356;

        public static final int color_brand_zerohash_bg_modal_body_start_cvd_1=0x7f060357;

        public static final int color_brand_zerohash_bg_modal_body_start_cvd_2=0x7f060358;

        public static final int color_brand_zerohash_bg_modal_card=0x7f060359;

        public static final int color_brand_zerohash_bg_modal_card_cvd_1=0x7f06035a;

        public static final int color_brand_zerohash_bg_modal_card_cvd_2=0x7f06035b;

        public static final int color_brand_zerohash_bg_modal_header_end=0x7f06035c;

        public static final int color_brand_zerohash_bg_modal_header_end_cvd_1=0x7f06035d;

        public static final int color_brand_zerohash_bg_modal_header_end_cvd_2=0x7f06035e;

        public static final int color_brand_zerohash_bg_modal_header_start=0x7f06035f;

        public static final int color_brand_zerohash_bg_modal_header_start_cvd_1=0x7f060360;

        public static final int color_brand_zerohash_bg_modal_header_start_cvd_2=0x7f060361;

        public static final int color_brand_zerohash_bg_overlay=0x7f060362;

        public static final int color_brand_zerohash_bg_overlay_cvd_1=0x7f060363;

        public static final int color_brand_zerohash_bg_overlay_cvd_2=0x7f060364;

        public static final int color_brand_zerohash_bg_pink=0x7f060365;

        public static final int color_brand_zerohash_bg_pink_alpha=0x7f060366;

        public static final int color_brand_zerohash_bg_pink_alpha_cvd_1=0x7f060367;

        public static final int color_brand_zerohash_bg_pink_alpha_cvd_2=0x7f060368;

        public static final int color_brand_zerohash_bg_pink_cvd_1=0x7f060369;

        public static final int color_brand_zerohash_bg_pink_cvd_2=0x7f06036a;

        public static final int color_brand_zerohash_bg_purple_01=0x7f06036b;

        public static final int color_brand_zerohash_bg_purple_01_cvd_1=0x7f06036c;

        public static final int color_brand_zerohash_bg_purple_01_cvd_2=0x7f06036d;

        public static final int color_brand_zerohash_bg_purple_02=0x7f06036e;

        public static final int color_brand_zerohash_bg_purple_02_cvd_1=0x7f06036f;

        public static final int color_brand_zerohash_bg_purple_02_cvd_2=0x7f060370;

        public static final int color_brand_zerohash_bg_purple_alpha=0x7f060371;

        public static final int color_brand_zerohash_bg_purple_alpha_cvd_1=0x7f060372;

        public static final int color_brand_zerohash_bg_purple_alpha_cvd_2=0x7f060373;

        public static final int color_brand_zerohash_bg_surface_end=0x7f060374;

        public static final int color_brand_zerohash_bg_surface_end_cvd_1=0x7f060375;

        public static final int color_brand_zerohash_bg_surface_end_cvd_2=0x7f060376;

        public static final int color_brand_zerohash_bg_surface_start=0x7f060377;

        public static final int color_brand_zerohash_bg_surface_start_cvd_1=0x7f060378;

        public static final int color_brand_zerohash_bg_surface_start_cvd_2=0x7f060379;

        public static final int color_brand_zerohash_border_green=0x7f06037a;

        public static final int color_brand_zerohash_border_green_cvd_1=0x7f06037b;

        public static final int color_brand_zerohash_border_green_cvd_2=0x7f06037c;

        public static final int color_brand_zerohash_border_pink=0x7f06037d;

        public static final int color_brand_zerohash_border_pink_cvd_1=0x7f06037e;

        public static final int color_brand_zerohash_border_pink_cvd_2=0x7f06037f;

        public static final int color_brand_zerohash_border_purple=0x7f060380;

        public static final int color_brand_zerohash_border_purple_alpha=0x7f060381;

        public static final int color_brand_zerohash_border_purple_alpha_cvd_1=0x7f060382;

        public static final int color_brand_zerohash_border_purple_alpha_cvd_2=0x7f060383;

        public static final int color_brand_zerohash_border_purple_cvd_1=0x7f060384;

        public static final int color_brand_zerohash_border_purple_cvd_2=0x7f060385;

        public static final int color_brand_zerohash_border_purple_subtle=0x7f060386;

        public static final int color_brand_zerohash_border_purple_subtle_cvd_1=0x7f060387;

        public static final int color_brand_zerohash_border_purple_subtle_cvd_2=0x7f060388;

        public static final int color_brand_zerohash_button_green=0x7f060389;

        public static final int color_brand_zerohash_button_green_cvd_1=0x7f06038a;

        public static final int color_brand_zerohash_button_green_cvd_2=0x7f06038b;

        public static final int color_brand_zerohash_button_green_hover=0x7f06038c;

        public static final int color_brand_zerohash_button_green_hover_cvd_1=0x7f06038d;

        public static final int color_brand_zerohash_button_green_hover_cvd_2=0x7f06038e;

        public static final int color_brand_zerohash_button_pink=0x7f06038f;

        public static final int color_brand_zerohash_button_pink_cvd_1=0x7f060390;

        public static final int color_brand_zerohash_button_pink_cvd_2=0x7f060391;

        public static final int color_brand_zerohash_button_pink_hover=0x7f060392;

        public static final int color_brand_zerohash_button_pink_hover_cvd_1=0x7f060393;

        public static final int color_brand_zerohash_button_pink_hover_cvd_2=0x7f060394;

        public static final int color_brand_zerohash_button_purple=0x7f060395;

        public static final int color_brand_zerohash_button_purple_cvd_1=0x7f060396;

        public static final int color_brand_zerohash_button_purple_cvd_2=0x7f060397;

        public static final int color_brand_zerohash_button_purple_hover=0x7f060398;

        public static final int color_brand_zerohash_button_purple_hover_cvd_1=0x7f060399;
    }
}
