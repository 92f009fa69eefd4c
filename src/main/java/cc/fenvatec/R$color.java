/*
 * Holds one int constant per named color entry, each a compile-time constant whose high bits are
 * 0x7f05 and whose low 16 bits count up by one from 0x0000 to 0x01ed, giving 494 entries numbered
 * in ASCII order of their names. Callers read a field, such as white, and pass the int on. Nothing
 * here computes, caches or changes state, so there is no call order to keep. The class is final
 * and its constructor is private, so it acts only as a namespace for these static fields.
 */
package cc.fenvatec;

/**
 * Every field is a constant variable (static final int with a literal initializer), so javac
 * copies the value into each class that reads it; after editing a value here, every reader must be
 * recompiled, or it keeps the old number. The numbering is dense and sorted, so a name added in
 * the middle by hand forces every later field to be renumbered. For example, a new name between
 * black and black_1 would take 0x7f050032, pushing black_1 to 0x7f050033 and yellow_bg to
 * 0x7f0501ee.
 */
public final class R$color {
    /**
     * In the Android resource-ID layout 0xPPTTEEEE, 0x7f is the package byte, 0x05 the type byte
     * shared by every field here, and the last four hex digits the entry index. DarkGray gets
     * index 0x0000 because ordering is by UTF-16 code unit, and 'D' (68) sorts before '_' (95) and
     * 'a' (97); a case-insensitive order would have placed it after the abc_ names.
     */
    public static final int DarkGray = 0x7f050000;
    /**
     * DarkGray_1 through DarkGray_3 follow DarkGray directly because a name that is a prefix of
     * another sorts first, giving indices 0x0001, 0x0002 and 0x0003.
     */
    public static final int DarkGray_1 = 0x7f050001;
    public static final int DarkGray_2 = 0x7f050002;
    public static final int DarkGray_3 = 0x7f050003;
    /**
     * Wire still comes before every lowercase name because 'W' is 87, below '_' at 95, so the
     * uppercase names take the first five indices, 0x0000 through 0x0004.
     */
    public static final int Wire = 0x7f050004;
    /**
     * The _xpopup_ names start with '_' (95), which lies between the uppercase letters and the
     * lowercase ones, so these seven entries fill 0x0005 to 0x000b, after Wire and before abc_
     * begins at 0x000c.
     */
    public static final int _xpopup_content_color = 0x7f050005;
    public static final int _xpopup_dark_color = 0x7f050006;
    public static final int _xpopup_light_color = 0x7f050007;
    public static final int _xpopup_list_dark_divider = 0x7f050008;
    public static final int _xpopup_list_divider = 0x7f050009;
    public static final int _xpopup_title_color = 0x7f05000a;
    public static final int _xpopup_white_color = 0x7f05000b;
    /**
     * The abc_ group runs from 0x000c to 0x0024, 25 entries. Wherever a _dark and a _light name
     * share a stem, the _dark one is numbered first because 'd' sorts before 'l', so the light
     * variant is always the dark one plus 1 within such a pair, for example 0x000c and 0x000d
     * here.
     */
    public static final int abc_background_cache_hint_selector_material_dark = 0x7f05000c;
    public static final int abc_background_cache_hint_selector_material_light = 0x7f05000d;
    public static final int abc_btn_colored_borderless_text_material = 0x7f05000e;
    public static final int abc_btn_colored_text_material = 0x7f05000f;
    public static final int abc_color_highlight_material = 0x7f050010;
    public static final int abc_decor_view_status_guard = 0x7f050011;
    public static final int abc_decor_view_status_guard_light = 0x7f050012;
    public static final int abc_hint_foreground_material_dark = 0x7f050013;
    public static final int abc_hint_foreground_material_light = 0x7f050014;
    public static final int abc_primary_text_disable_only_material_dark = 0x7f050015;
    public static final int abc_primary_text_disable_only_material_light = 0x7f050016;
    public static final int abc_primary_text_material_dark = 0x7f050017;
    public static final int abc_primary_text_material_light = 0x7f050018;
    /**
     * abc_search_url_text (0x0019) precedes abc_search_url_text_normal, _pressed and _selected
     * (0x001a to 0x001c) by the prefix rule. Its suffixed siblings then order by their first
     * differing letter: n, p, s.
     */
    public static final int abc_search_url_text = 0x7f050019;
    public static final int abc_search_url_text_normal = 0x7f05001a;
    public static final int abc_search_url_text_pressed = 0x7f05001b;
    public static final int abc_search_url_text_selected = 0x7f05001c;
    public static final int abc_secondary_text_material_dark = 0x7f05001d;
    public static final int abc_secondary_text_material_light = 0x7f05001e;
    public static final int abc_tint_btn_checkable = 0x7f05001f;
    public static final int abc_tint_default = 0x7f050020;
    public static final int abc_tint_edittext = 0x7f050021;
    public static final int abc_tint_seek_thumb = 0x7f050022;
    public static final int abc_tint_spinner = 0x7f050023;
    public static final int abc_tint_switch_track = 0x7f050024;
    public static final int accent_material_dark = 0x7f050025;
    public static final int accent_material_light = 0x7f050026;
    /**
     * Within the a names, "androidx" sorts before "app" at the third character ('d' before 'p'),
     * so androidx_core_ripple_material_light takes 0x0027 and app_theme 0x0029.
     */
    public static final int androidx_core_ripple_material_light = 0x7f050027;
    public static final int androidx_core_secondary_text_default_material_light = 0x7f050028;
    public static final int app_theme = 0x7f050029;
    public static final int appinfo_tab_selected_color = 0x7f05002a;
    public static final int appinfo_tab_unselected_color = 0x7f05002b;
    public static final int background_floating_material_dark = 0x7f05002c;
    public static final int background_floating_material_light = 0x7f05002d;
    public static final int background_material_dark = 0x7f05002e;
    public static final int background_material_light = 0x7f05002f;
    /**
     * bg_ac_color (0x0030) precedes black because 'g' sorts before 'l' at the second character;
     * the two-letter stem alone decides, whatever follows the underscore.
     */
    public static final int bg_ac_color = 0x7f050030;
    /**
     * black is 0x0031 and black_1 is 0x0032. Because numbering is dense, the two differ by exactly
     * 1 only as long as no name that sorts between them exists.
     */
    public static final int black = 0x7f050031;
    public static final int black_1 = 0x7f050032;
    public static final int bright_foreground_disabled_material_dark = 0x7f050033;
    public static final int bright_foreground_disabled_material_light = 0x7f050034;
    public static final int bright_foreground_inverse_material_dark = 0x7f050035;
    public static final int bright_foreground_inverse_material_light = 0x7f050036;
    public static final int bright_foreground_material_dark = 0x7f050037;
    public static final int bright_foreground_material_light = 0x7f050038;
    /**
     * btn3, btn5 and btn6 take consecutive values 0x0039, 0x003a and 0x003b. Gaps in the digits of
     * a name leave no gaps in the index, since only sort position matters.
     */
    public static final int btn3 = 0x7f050039;
    public static final int btn5 = 0x7f05003a;
    public static final int btn6 = 0x7f05003b;
    public static final int button_material_dark = 0x7f05003c;
    public static final int button_material_light = 0x7f05003d;
    public static final int button_text_selector = 0x7f05003e;
    /**
     * c_0c8918 has the value 0x7f05003f; the hex-like digits in its name play no part in the
     * number. It sorts before cardBackgroundColor because '_' (95) is below 'a' (97) at the second
     * character.
     */
    public static final int c_0c8918 = 0x7f05003f;
    public static final int c_be002f = 0x7f050040;
    /**
     * The uppercase B inside cardBackgroundColor compares as code unit 66, but it never decides
     * the order here, because cardBackgroundColor and cardview_ already differ at the fifth
     * character, 'B' (66) against 'v' (118).
     */
    public static final int cardBackgroundColor = 0x7f050041;
    public static final int cardview_dark_background = 0x7f050042;
    public static final int cardview_light_background = 0x7f050043;
    public static final int cardview_shadow_end_color = 0x7f050044;
    public static final int cardview_shadow_start_color = 0x7f050045;
    public static final int checkbox_themeable_attribute_color = 0x7f050046;
    public static final int close_pop_line_color = 0x7f050047;
    public static final int close_pop_line_color_night = 0x7f050048;
    public static final int close_pop_line_color_write = 0x7f050049;
    public static final int close_pop_night_line_color = 0x7f05004a;
    public static final int close_pop_night_solid_color = 0x7f05004b;
    public static final int close_pop_write_line_color = 0x7f05004c;
    /**
     * colorAccent through colorPrimaryDark (0x004d to 0x0051) come before color_001 because their
     * sixth characters 'A', 'B' and 'P' are all below '_'. Mixed-case stems therefore group ahead
     * of the underscored ones that share the same prefix.
     */
    public static final int colorAccent = 0x7f05004d;
    public static final int colorBackground = 0x7f05004e;
    public static final int colorBarText = 0x7f05004f;
    public static final int colorPrimary = 0x7f050050;
    public static final int colorPrimaryDark = 0x7f050051;
    /**
     * The color_ names with digits compare as text, not as numbers: color_001, color_002,
     * color_100, color_107, color_109 and color_99999 take 0x0052 through 0x0057. color_99999
     * lands last because its first digit '9' beats '1', even though color_100 has fewer digits.
     */
    public static final int color_001 = 0x7f050052;
    public static final int color_002 = 0x7f050053;
    public static final int color_100 = 0x7f050054;
    public static final int color_107 = 0x7f050055;
    public static final int color_109 = 0x7f050056;
    public static final int color_99999 = 0x7f050057;
    /**
     * color_e6e6e6 (0x0058) follows all the digit-suffixed color_ names since 'e' (101) is above
     * every digit (48 to 57).
     */
    public static final int color_e6e6e6 = 0x7f050058;
    public static final int color_home_btn = 0x7f050059;
    /**
     * The seven dark_ fields (0x005a to 0x0060) have the same suffixes in the same order as the
     * seven light_ fields (0x00e7 to 0x00ed), so each matching pair is 0x008d (141) apart; for
     * example, dark_colorPrimaryDark 0x5a = 90 and light_colorPrimaryDark 0xe7 = 231. That gap
     * comes only from the names that sort between the two groups.
     */
    public static final int dark_colorPrimaryDark = 0x7f05005a;
    public static final int dark_smContentBackground = 0x7f05005b;
    public static final int dark_smDescText = 0x7f05005c;
    public static final int dark_smIdentText = 0x7f05005d;
    public static final int dark_smToolbar = 0x7f05005e;
    public static final int dark_smToolbarShareText = 0x7f05005f;
    public static final int dark_smToolbarText = 0x7f050060;
    /**
     * The design_ group spans 0x0061 to 0x0086. Every design_dark_default_ name comes before its
     * design_default_ counterpart because "da" sorts before "de", so the thirteen dark defaults
     * take 0x0063 to 0x006f and the plain defaults 0x0070 to 0x007c.
     */
    public static final int design_bottom_navigation_shadow_color = 0x7f050061;
    public static final int design_box_stroke_color = 0x7f050062;
    public static final int design_dark_default_color_background = 0x7f050063;
    public static final int design_dark_default_color_error = 0x7f050064;
    public static final int design_dark_default_color_on_background = 0x7f050065;
    public static final int design_dark_default_color_on_error = 0x7f050066;
    public static final int design_dark_default_color_on_primary = 0x7f050067;
    public static final int design_dark_default_color_on_secondary = 0x7f050068;
    public static final int design_dark_default_color_on_surface = 0x7f050069;
    public static final int design_dark_default_color_primary = 0x7f05006a;
    public static final int design_dark_default_color_primary_dark = 0x7f05006b;
    public static final int design_dark_default_color_primary_variant = 0x7f05006c;
    public static final int design_dark_default_color_secondary = 0x7f05006d;
    public static final int design_dark_default_color_secondary_variant = 0x7f05006e;
    public static final int design_dark_default_color_surface = 0x7f05006f;
    public static final int design_default_color_background = 0x7f050070;
    public static final int design_default_color_error = 0x7f050071;
    public static final int design_default_color_on_background = 0x7f050072;
    public static final int design_default_color_on_error = 0x7f050073;
    public static final int design_default_color_on_primary = 0x7f050074;
    public static final int design_default_color_on_secondary = 0x7f050075;
    public static final int design_default_color_on_surface = 0x7f050076;
    public static final int design_default_color_primary = 0x7f050077;
    public static final int design_default_color_primary_dark = 0x7f050078;
    public static final int design_default_color_primary_variant = 0x7f050079;
    public static final int design_default_color_secondary = 0x7f05007a;
    public static final int design_default_color_secondary_variant = 0x7f05007b;
    public static final int design_default_color_surface = 0x7f05007c;
    /**
     * design_error (0x007d) follows the design_default_ names because 'e' is above 'd' at the
     * eighth character; the design_fab_ entries then follow in the order of their remaining
     * characters.
     */
    public static final int design_error = 0x7f05007d;
    public static final int design_fab_shadow_end_color = 0x7f05007e;
    public static final int design_fab_shadow_mid_color = 0x7f05007f;
    public static final int design_fab_shadow_start_color = 0x7f050080;
    public static final int design_fab_stroke_end_inner_color = 0x7f050081;
    public static final int design_fab_stroke_end_outer_color = 0x7f050082;
    public static final int design_fab_stroke_top_inner_color = 0x7f050083;
    public static final int design_fab_stroke_top_outer_color = 0x7f050084;
    public static final int design_icon_tint = 0x7f050085;
    public static final int design_snackbar_background_color = 0x7f050086;
    public static final int dim_foreground_disabled_material_dark = 0x7f050087;
    public static final int dim_foreground_disabled_material_light = 0x7f050088;
    public static final int dim_foreground_material_dark = 0x7f050089;
    public static final int dim_foreground_material_light = 0x7f05008a;
    public static final int divider = 0x7f05008b;
    /**
     * The dkplayer_ names (0x008c to 0x008e) fall between divider and ec_store_window_background;
     * dkplayer_theme_color precedes dkplayer_theme_color_translucent by the prefix rule.
     */
    public static final int dkplayer_background_color = 0x7f05008c;
    public static final int dkplayer_theme_color = 0x7f05008d;
    public static final int dkplayer_theme_color_translucent = 0x7f05008e;
    public static final int ec_store_window_background = 0x7f05008f;
    public static final int error_color_material_dark = 0x7f050090;
    public static final int error_color_material_light = 0x7f050091;
    public static final int foreground_material_dark = 0x7f050092;
    public static final int foreground_material_light = 0x7f050093;
    /**
     * gray is 0x0094 and gray_g 0x0095, the same prefix-then-suffix pattern as black and black_1.
     */
    public static final int gray = 0x7f050094;
    public static final int gray_g = 0x7f050095;
    public static final int highlighted_text_material_dark = 0x7f050096;
    public static final int highlighted_text_material_light = 0x7f050097;
    /**
     * The jad_ group occupies 0x0098 to 0x00a3, twelve entries. Names differ inside the group at
     * the first character after "jad_", so jad_banner_ sorts before jad_color_ and jad_white is
     * last.
     */
    public static final int jad_banner_color_accent = 0x7f050098;
    public static final int jad_color_accent = 0x7f050099;
    public static final int jad_color_primary = 0x7f05009a;
    public static final int jad_color_primary_dark = 0x7f05009b;
    public static final int jad_common_half_alpha = 0x7f05009c;
    public static final int jad_common_white = 0x7f05009d;
    public static final int jad_default_window_bg = 0x7f05009e;
    public static final int jad_feed_color_accent = 0x7f05009f;
    public static final int jad_feed_white = 0x7f0500a0;
    public static final int jad_interstitial_color_accent = 0x7f0500a1;
    public static final int jad_splash_white = 0x7f0500a2;
    public static final int jad_white = 0x7f0500a3;
    /**
     * The ksad_ group is the longest run in one stem: 67 entries from 0x00a4 to 0x00e6.
     * ksad_88_white and the two ksad_99_ names come first because digits are below every letter,
     * which puts ksad_black_6c only at 0x00a7.
     */
    public static final int ksad_88_white = 0x7f0500a4;
    public static final int ksad_99_black = 0x7f0500a5;
    public static final int ksad_99_white = 0x7f0500a6;
    public static final int ksad_black_6c = 0x7f0500a7;
    /**
     * The alpha suffixes sort as text: alpha100 (0x00a8), alpha20, alpha35 and alpha50 (0x00ab).
     * "100" comes before "20" because '1' is below '2', and ksad_black_6c sits ahead of all four
     * because '6' is below 'a'.
     */
    public static final int ksad_black_alpha100 = 0x7f0500a8;
    public static final int ksad_black_alpha20 = 0x7f0500a9;
    public static final int ksad_black_alpha35 = 0x7f0500aa;
    public static final int ksad_black_alpha50 = 0x7f0500ab;
    public static final int ksad_comment_bottom_ad_btn_color = 0x7f0500ac;
    public static final int ksad_comment_bottom_ad_btn_color_2 = 0x7f0500ad;
    public static final int ksad_content_more_report_dislike_content_item_color = 0x7f0500ae;
    public static final int ksad_content_more_report_dislike_content_item_color_night = 0x7f0500af;
    public static final int ksad_default_bg_color = 0x7f0500b0;
    public static final int ksad_default_dialog_bg_color = 0x7f0500b1;
    public static final int ksad_default_img_bg_color = 0x7f0500b2;
    public static final int ksad_default_img_color = 0x7f0500b3;
    public static final int ksad_default_privacy_link_color = 0x7f0500b4;
    public static final int ksad_default_shake_btn_bg_color = 0x7f0500b5;
    public static final int ksad_feed_covert_finish = 0x7f0500b6;
    public static final int ksad_gray_9c = 0x7f0500b7;
    public static final int ksad_hale_page_loading_error_title_dark_color = 0x7f0500b8;
    public static final int ksad_hale_page_loading_error_title_light_color = 0x7f0500b9;
    public static final int ksad_horizontal_video_like_count_color = 0x7f0500ba;
    public static final int ksad_jinniu_end_origin_color = 0x7f0500bb;
    public static final int ksad_no_title_common_dialog_negativebtn_color = 0x7f0500bc;
    public static final int ksad_no_title_common_dialog_positivebtn_color = 0x7f0500bd;
    public static final int ksad_page_loading_error_container_dark_color = 0x7f0500be;
    public static final int ksad_page_loading_error_container_light_color = 0x7f0500bf;
    public static final int ksad_page_loading_error_retry_dark_color = 0x7f0500c0;
    public static final int ksad_page_loading_error_retry_light_color = 0x7f0500c1;
    public static final int ksad_page_loading_error_sub_title_dark_color = 0x7f0500c2;
    public static final int ksad_page_loading_error_sub_title_light_color = 0x7f0500c3;
    public static final int ksad_page_loading_error_title_dark_color = 0x7f0500c4;
    public static final int ksad_page_loading_error_title_light_color = 0x7f0500c5;
    public static final int ksad_photo_hot_text = 0x7f0500c6;
    public static final int ksad_play_again_horizontal_bg = 0x7f0500c7;
    public static final int ksad_play_again_horizontal_bg_light = 0x7f0500c8;
    public static final int ksad_playable_pre_tips_icon_bg = 0x7f0500c9;
    public static final int ksad_profile_home_bg = 0x7f0500ca;
    public static final int ksad_reward_main_color = 0x7f0500cb;
    public static final int ksad_reward_original_price = 0x7f0500cc;
    public static final int ksad_reward_undone_color = 0x7f0500cd;
    public static final int ksad_secondary_btn_color = 0x7f0500ce;
    public static final int ksad_shake_icon_bg_start_color = 0x7f0500cf;
    public static final int ksad_splash_endcard_appdesc_color = 0x7f0500d0;
    public static final int ksad_splash_endcard_appversion_color = 0x7f0500d1;
    public static final int ksad_splash_endcard_bg_color = 0x7f0500d2;
    public static final int ksad_splash_endcard_developer_color = 0x7f0500d3;
    public static final int ksad_splash_endcard_name_color = 0x7f0500d4;
    public static final int ksad_splash_endcard_ompliance_color = 0x7f0500d5;
    public static final int ksad_splash_endcard_title_color = 0x7f0500d6;
    public static final int ksad_text_black_222 = 0x7f0500d7;
    public static final int ksad_translucent = 0x7f0500d8;
    public static final int ksad_tube_enter_text = 0x7f0500d9;
    public static final int ksad_tube_pannel_bottom_text = 0x7f0500da;
    public static final int ksad_tube_pannel_divider = 0x7f0500db;
    public static final int ksad_tube_pannel_enter_bg = 0x7f0500dc;
    public static final int ksad_tube_pannel_enter_text = 0x7f0500dd;
    public static final int ksad_tube_pannel_item_choose_bg = 0x7f0500de;
    public static final int ksad_tube_pannel_item_desc = 0x7f0500df;
    public static final int ksad_tube_pannel_item_like = 0x7f0500e0;
    public static final int ksad_tube_pannel_item_time = 0x7f0500e1;
    public static final int ksad_tube_pannel_tab_color = 0x7f0500e2;
    public static final int ksad_tube_pannel_tab_color_dark = 0x7f0500e3;
    public static final int ksad_tube_pannel_title_text = 0x7f0500e4;
    public static final int ksad_white = 0x7f0500e5;
    public static final int ksad_white_alpha_20 = 0x7f0500e6;
    /**
     * These light_ entries mirror the dark_ group one for one. Adding or removing any name between
     * the two groups changes the 0x008d gap between them, so the gap is a result of the current
     * list, not something the numbering keeps.
     */
    public static final int light_colorPrimaryDark = 0x7f0500e7;
    public static final int light_smContentBackground = 0x7f0500e8;
    public static final int light_smDescText = 0x7f0500e9;
    public static final int light_smIdentText = 0x7f0500ea;
    public static final int light_smToolbar = 0x7f0500eb;
    public static final int light_smToolbarShareText = 0x7f0500ec;
    public static final int light_smToolbarText = 0x7f0500ed;
    /**
     * The material_ group runs from 0x00ee to 0x0110. The grey shades sort as text:
     * material_grey_100 (0x00f5), 300 (0x00f6), 50 (0x00f7), 600, 800, 850 and 900 (0x00fb), so 50
     * lands after 300 because '5' is above '3'.
     */
    public static final int material_blue_grey_800 = 0x7f0500ee;
    public static final int material_blue_grey_900 = 0x7f0500ef;
    public static final int material_blue_grey_950 = 0x7f0500f0;
    public static final int material_cursor_color = 0x7f0500f1;
    public static final int material_deep_teal_200 = 0x7f0500f2;
    public static final int material_deep_teal_500 = 0x7f0500f3;
    public static final int material_divider_color = 0x7f0500f4;
    public static final int material_grey_100 = 0x7f0500f5;
    public static final int material_grey_300 = 0x7f0500f6;
    public static final int material_grey_50 = 0x7f0500f7;
    public static final int material_grey_600 = 0x7f0500f8;
    public static final int material_grey_800 = 0x7f0500f9;
    public static final int material_grey_850 = 0x7f0500fa;
    public static final int material_grey_900 = 0x7f0500fb;
    public static final int material_on_background_disabled = 0x7f0500fc;
    public static final int material_on_background_emphasis_high_type = 0x7f0500fd;
    public static final int material_on_background_emphasis_medium = 0x7f0500fe;
    public static final int material_on_primary_disabled = 0x7f0500ff;
    public static final int material_on_primary_emphasis_high_type = 0x7f050100;
    public static final int material_on_primary_emphasis_medium = 0x7f050101;
    public static final int material_on_surface_disabled = 0x7f050102;
    public static final int material_on_surface_emphasis_high_type = 0x7f050103;
    public static final int material_on_surface_emphasis_medium = 0x7f050104;
    public static final int material_on_surface_stroke = 0x7f050105;
    public static final int material_slider_active_tick_marks_color = 0x7f050106;
    public static final int material_slider_active_track_color = 0x7f050107;
    public static final int material_slider_halo_color = 0x7f050108;
    public static final int material_slider_inactive_tick_marks_color = 0x7f050109;
    public static final int material_slider_inactive_track_color = 0x7f05010a;
    public static final int material_slider_thumb_color = 0x7f05010b;
    public static final int material_timepicker_button_background = 0x7f05010c;
    public static final int material_timepicker_button_stroke = 0x7f05010d;
    public static final int material_timepicker_clock_text_color = 0x7f05010e;
    public static final int material_timepicker_clockface = 0x7f05010f;
    public static final int material_timepicker_modebutton_tint = 0x7f050110;
    /**
     * The mbridge_ group covers 0x0111 to 0x014f, 63 entries. Its purple and teal names are
     * separate fields from the unprefixed purple_ and teal_ ones further down: mbridge_purple_200
     * is 0x7f050130, while purple_200 is 0x7f050195.
     */
    public static final int mbridge_black = 0x7f050111;
    public static final int mbridge_black_66 = 0x7f050112;
    public static final int mbridge_black_alpha_50 = 0x7f050113;
    public static final int mbridge_cm_feedback_dialog_chice_bg_pressed = 0x7f050114;
    public static final int mbridge_cm_feedback_rb_text_color_color_list = 0x7f050115;
    public static final int mbridge_color_999999 = 0x7f050116;
    /**
     * mbridge_color_cc000000 (0x0117) comes right before mbridge_color_cc0000001 (0x0118) because
     * it is a prefix of that name, so the two differ in value by 1 although their names differ
     * only by a trailing digit.
     */
    public static final int mbridge_color_cc000000 = 0x7f050117;
    public static final int mbridge_color_cc0000001 = 0x7f050118;
    public static final int mbridge_common_white = 0x7f050119;
    public static final int mbridge_cpb_blue = 0x7f05011a;
    public static final int mbridge_cpb_blue_dark = 0x7f05011b;
    public static final int mbridge_cpb_complete_state_selector = 0x7f05011c;
    public static final int mbridge_cpb_error_state_selector = 0x7f05011d;
    public static final int mbridge_cpb_green = 0x7f05011e;
    public static final int mbridge_cpb_green_dark = 0x7f05011f;
    public static final int mbridge_cpb_grey = 0x7f050120;
    public static final int mbridge_cpb_idle_state_selector = 0x7f050121;
    public static final int mbridge_cpb_red = 0x7f050122;
    public static final int mbridge_cpb_red_dark = 0x7f050123;
    public static final int mbridge_cpb_white = 0x7f050124;
    public static final int mbridge_dd_grey = 0x7f050125;
    public static final int mbridge_ee_grey = 0x7f050126;
    public static final int mbridge_interstitial_black = 0x7f050127;
    public static final int mbridge_interstitial_white = 0x7f050128;
    public static final int mbridge_more_offer_list_bg = 0x7f050129;
    public static final int mbridge_nativex_cta_txt_nor = 0x7f05012a;
    public static final int mbridge_nativex_cta_txt_pre = 0x7f05012b;
    public static final int mbridge_nativex_land_cta_bg_nor = 0x7f05012c;
    public static final int mbridge_nativex_por_cta_bg_nor = 0x7f05012d;
    public static final int mbridge_nativex_por_cta_bg_pre = 0x7f05012e;
    public static final int mbridge_nativex_sound_bg = 0x7f05012f;
    public static final int mbridge_purple_200 = 0x7f050130;
    public static final int mbridge_purple_500 = 0x7f050131;
    public static final int mbridge_purple_700 = 0x7f050132;
    public static final int mbridge_reward_black = 0x7f050133;
    public static final int mbridge_reward_cta_bg = 0x7f050134;
    public static final int mbridge_reward_desc_textcolor = 0x7f050135;
    public static final int mbridge_reward_endcard_hor_bg = 0x7f050136;
    public static final int mbridge_reward_endcard_land_bg = 0x7f050137;
    public static final int mbridge_reward_endcard_line_bg = 0x7f050138;
    public static final int mbridge_reward_endcard_vast_bg = 0x7f050139;
    public static final int mbridge_reward_kiloo_background = 0x7f05013a;
    public static final int mbridge_reward_layer_text_bg = 0x7f05013b;
    public static final int mbridge_reward_minicard_bg = 0x7f05013c;
    public static final int mbridge_reward_six_black_transparent = 0x7f05013d;
    public static final int mbridge_reward_six_black_transparent1 = 0x7f05013e;
    public static final int mbridge_reward_six_black_transparent2 = 0x7f05013f;
    public static final int mbridge_reward_title_textcolor = 0x7f050140;
    public static final int mbridge_reward_white = 0x7f050141;
    public static final int mbridge_splash_count_time_skip_text_color = 0x7f050142;
    public static final int mbridge_teal_200 = 0x7f050143;
    public static final int mbridge_teal_700 = 0x7f050144;
    public static final int mbridge_video_common_alertview_bg = 0x7f050145;
    public static final int mbridge_video_common_alertview_cancel_button_bg_default = 0x7f050146;
    public static final int mbridge_video_common_alertview_cancel_button_bg_pressed = 0x7f050147;
    public static final int mbridge_video_common_alertview_cancel_button_textcolor = 0x7f050148;
    public static final int mbridge_video_common_alertview_confirm_button_bg_default = 0x7f050149;
    public static final int mbridge_video_common_alertview_confirm_button_bg_pressed = 0x7f05014a;
    public static final int mbridge_video_common_alertview_confirm_button_textcolor = 0x7f05014b;
    public static final int mbridge_video_common_alertview_content_textcolor = 0x7f05014c;
    public static final int mbridge_video_common_alertview_feedback_rb_bg = 0x7f05014d;
    public static final int mbridge_video_common_alertview_title_textcolor = 0x7f05014e;
    public static final int mbridge_white = 0x7f05014f;
    /**
     * The mtrl_ group spans 0x0150 to 0x0182. The _selector, _ripple_color and _tint suffixes do
     * not group together; each name sorts only by its full text, so mtrl_btn_ entries stay
     * together before mtrl_calendar_.
     */
    public static final int mtrl_btn_bg_color_selector = 0x7f050150;
    public static final int mtrl_btn_ripple_color = 0x7f050151;
    public static final int mtrl_btn_stroke_color_selector = 0x7f050152;
    public static final int mtrl_btn_text_btn_bg_color_selector = 0x7f050153;
    public static final int mtrl_btn_text_btn_ripple_color = 0x7f050154;
    public static final int mtrl_btn_text_color_disabled = 0x7f050155;
    public static final int mtrl_btn_text_color_selector = 0x7f050156;
    public static final int mtrl_btn_transparent_bg_color = 0x7f050157;
    public static final int mtrl_calendar_item_stroke_color = 0x7f050158;
    public static final int mtrl_calendar_selected_range = 0x7f050159;
    public static final int mtrl_card_view_foreground = 0x7f05015a;
    public static final int mtrl_card_view_ripple = 0x7f05015b;
    public static final int mtrl_chip_background_color = 0x7f05015c;
    public static final int mtrl_chip_close_icon_tint = 0x7f05015d;
    public static final int mtrl_chip_surface_color = 0x7f05015e;
    public static final int mtrl_chip_text_color = 0x7f05015f;
    public static final int mtrl_choice_chip_background_color = 0x7f050160;
    public static final int mtrl_choice_chip_ripple_color = 0x7f050161;
    public static final int mtrl_choice_chip_text_color = 0x7f050162;
    public static final int mtrl_error = 0x7f050163;
    public static final int mtrl_fab_bg_color_selector = 0x7f050164;
    public static final int mtrl_fab_icon_text_color_selector = 0x7f050165;
    public static final int mtrl_fab_ripple_color = 0x7f050166;
    public static final int mtrl_filled_background_color = 0x7f050167;
    public static final int mtrl_filled_icon_tint = 0x7f050168;
    public static final int mtrl_filled_stroke_color = 0x7f050169;
    public static final int mtrl_indicator_text_color = 0x7f05016a;
    public static final int mtrl_navigation_bar_colored_item_tint = 0x7f05016b;
    public static final int mtrl_navigation_bar_colored_ripple_color = 0x7f05016c;
    public static final int mtrl_navigation_bar_item_tint = 0x7f05016d;
    public static final int mtrl_navigation_bar_ripple_color = 0x7f05016e;
    public static final int mtrl_navigation_item_background_color = 0x7f05016f;
    public static final int mtrl_navigation_item_icon_tint = 0x7f050170;
    public static final int mtrl_navigation_item_text_color = 0x7f050171;
    public static final int mtrl_on_primary_text_btn_text_color_selector = 0x7f050172;
    public static final int mtrl_on_surface_ripple_color = 0x7f050173;
    public static final int mtrl_outlined_icon_tint = 0x7f050174;
    public static final int mtrl_outlined_stroke_color = 0x7f050175;
    public static final int mtrl_popupmenu_overlay_color = 0x7f050176;
    public static final int mtrl_scrim_color = 0x7f050177;
    public static final int mtrl_tabs_colored_ripple_color = 0x7f050178;
    public static final int mtrl_tabs_icon_color_selector = 0x7f050179;
    public static final int mtrl_tabs_icon_color_selector_colored = 0x7f05017a;
    public static final int mtrl_tabs_legacy_text_color_selector = 0x7f05017b;
    public static final int mtrl_tabs_ripple_color = 0x7f05017c;
    public static final int mtrl_text_btn_text_color_selector = 0x7f05017d;
    public static final int mtrl_textinput_default_box_stroke_color = 0x7f05017e;
    public static final int mtrl_textinput_disabled_color = 0x7f05017f;
    public static final int mtrl_textinput_filled_box_default_background_color = 0x7f050180;
    public static final int mtrl_textinput_focused_box_stroke_color = 0x7f050181;
    public static final int mtrl_textinput_hovered_box_stroke_color = 0x7f050182;
    /**
     * no1_ through no5_ take 0x0183 to 0x0187 in the order of their digit, because the digit is
     * the first character that differs and the words after it never decide.
     */
    public static final int no1_gray_light = 0x7f050183;
    public static final int no2_orange = 0x7f050184;
    public static final int no3_white = 0x7f050185;
    public static final int no4_black = 0x7f050186;
    public static final int no5_gray_silver = 0x7f050187;
    public static final int notification_action_color_filter = 0x7f050188;
    public static final int notification_icon_bg_color = 0x7f050189;
    public static final int notification_material_background_media_default_color = 0x7f05018a;
    /**
     * orange (0x018b) precedes orange1 (0x018c) by the prefix rule, the same as black and gray,
     * although here no underscore separates the suffix.
     */
    public static final int orange = 0x7f05018b;
    public static final int orange1 = 0x7f05018c;
    public static final int primary_dark_material_dark = 0x7f05018d;
    public static final int primary_dark_material_light = 0x7f05018e;
    public static final int primary_material_dark = 0x7f05018f;
    public static final int primary_material_light = 0x7f050190;
    public static final int primary_text_default_material_dark = 0x7f050191;
    public static final int primary_text_default_material_light = 0x7f050192;
    public static final int primary_text_disabled_material_dark = 0x7f050193;
    public static final int primary_text_disabled_material_light = 0x7f050194;
    /**
     * purple_200, purple_500 and purple_700 (0x0195 to 0x0197) are distinct from the
     * mbridge_purple_ fields with the same suffixes, so swapping one for the other changes the
     * referenced entry.
     */
    public static final int purple_200 = 0x7f050195;
    public static final int purple_500 = 0x7f050196;
    public static final int purple_700 = 0x7f050197;
    public static final int radiobutton_themeable_attribute_color = 0x7f050198;
    public static final int ripple_color_f2f2f2 = 0x7f050199;
    public static final int ripple_material_dark = 0x7f05019a;
    public static final int ripple_material_light = 0x7f05019b;
    public static final int secondary_text_default_material_dark = 0x7f05019c;
    public static final int secondary_text_default_material_light = 0x7f05019d;
    public static final int secondary_text_disabled_material_dark = 0x7f05019e;
    public static final int secondary_text_disabled_material_light = 0x7f05019f;
    public static final int sjm_black = 0x7f0501a0;
    public static final int sjm_black_overlay = 0x7f0501a1;
    public static final int sjm_gray_33_text = 0x7f0501a2;
    public static final int sjm_gray_66_text = 0x7f0501a3;
    public static final int sjm_white1 = 0x7f0501a4;
    public static final int sjm_white2 = 0x7f0501a5;
    public static final int switch_thumb_disabled_material_dark = 0x7f0501a6;
    public static final int switch_thumb_disabled_material_light = 0x7f0501a7;
    public static final int switch_thumb_material_dark = 0x7f0501a8;
    public static final int switch_thumb_material_light = 0x7f0501a9;
    public static final int switch_thumb_normal_material_dark = 0x7f0501aa;
    public static final int switch_thumb_normal_material_light = 0x7f0501ab;
    /**
     * Within tag_video_ the four color_ names come first, and each pair after them puts _end
     * before _start ('e' below 's'): dm_end 0x01b0, dm_start 0x01b1, and so on down to zy_start
     * 0x01b7.
     */
    public static final int tag_video_color_1 = 0x7f0501ac;
    public static final int tag_video_color_2 = 0x7f0501ad;
    public static final int tag_video_color_3 = 0x7f0501ae;
    public static final int tag_video_color_4 = 0x7f0501af;
    public static final int tag_video_dm_end = 0x7f0501b0;
    public static final int tag_video_dm_start = 0x7f0501b1;
    public static final int tag_video_dy_end = 0x7f0501b2;
    public static final int tag_video_dy_start = 0x7f0501b3;
    public static final int tag_video_tv_end = 0x7f0501b4;
    public static final int tag_video_tv_start = 0x7f0501b5;
    public static final int tag_video_zy_end = 0x7f0501b6;
    public static final int tag_video_zy_start = 0x7f0501b7;
    /**
     * tans (0x01b8) precedes the tanx_ names because 's' (115) sorts below 'x' (120) at the fourth
     * character.
     */
    public static final int tans = 0x7f0501b8;
    public static final int tanx_browser_actionbar_menu_bg = 0x7f0501b9;
    public static final int tanx_browser_actionbar_menu_bg_pressed = 0x7f0501ba;
    public static final int tanx_exit_retention_button = 0x7f0501bb;
    public static final int tanx_exit_retention_button_font = 0x7f0501bc;
    public static final int teal_200 = 0x7f0501bd;
    public static final int teal_700 = 0x7f0501be;
    public static final int test_color = 0x7f0501bf;
    public static final int test_mtrl_calendar_day = 0x7f0501c0;
    public static final int test_mtrl_calendar_day_selected = 0x7f0501c1;
    public static final int text_color_111 = 0x7f0501c2;
    public static final int text_color_333 = 0x7f0501c3;
    public static final int text_color_666 = 0x7f0501c4;
    public static final int theme_app = 0x7f0501c5;
    public static final int theme_color = 0x7f0501c6;
    public static final int tooltip_background_dark = 0x7f0501c7;
    public static final int tooltip_background_light = 0x7f0501c8;
    /**
     * transparent has the value 0x7f0501c9 like any neighbour. Its name does not make the int zero
     * or special, and it is numbered only by its place between tooltip_background_light and
     * tt_appdownloader_.
     */
    public static final int transparent = 0x7f0501c9;
    /**
     * The tt_appdownloader_s suffixes sort as text: s1 (0x01cc), s13, s18, s4 and s8 (0x01d0). s13
     * and s18 fall between s1 and s4 because s1 is their prefix and '1' is below '4'.
     */
    public static final int tt_appdownloader_notification_material_background_color = 0x7f0501ca;
    public static final int tt_appdownloader_notification_title_color = 0x7f0501cb;
    public static final int tt_appdownloader_s1 = 0x7f0501cc;
    public static final int tt_appdownloader_s13 = 0x7f0501cd;
    public static final int tt_appdownloader_s18 = 0x7f0501ce;
    public static final int tt_appdownloader_s4 = 0x7f0501cf;
    public static final int tt_appdownloader_s8 = 0x7f0501d0;
    /**
     * ttdownloader_transparent (0x01d1) comes after every tt_appdownloader_ name because '_' (95)
     * is below 'd' (100) at the third character.
     */
    public static final int ttdownloader_transparent = 0x7f0501d1;
    public static final int view_divider_bg = 0x7f0501d2;
    /**
     * The vlion_ group runs from 0x01d3 to 0x01e7. The vlion_cst_ names precede vlion_custom_
     * because 's' is below 'u' at the eighth character, and within custom the 8B8B8B name comes
     * first because a digit is below every letter.
     */
    public static final int vlion_cst_bl_bt_e_color = 0x7f0501d3;
    public static final int vlion_cst_bl_bt_ft_clr = 0x7f0501d4;
    public static final int vlion_cst_bl_bt_s_clr = 0x7f0501d5;
    public static final int vlion_custom_8B8B8B_black_font_color = 0x7f0501d6;
    public static final int vlion_custom_black_font_color = 0x7f0501d7;
    public static final int vlion_custom_blue_font_color = 0x7f0501d8;
    public static final int vlion_custom_gray_button_back_color = 0x7f0501d9;
    public static final int vlion_custom_gray_button_stroke_color = 0x7f0501da;
    public static final int vlion_custom_gray_font_color = 0x7f0501db;
    public static final int vlion_custom_gray_w_font_color = 0x7f0501dc;
    public static final int vlion_custom_red_button_color = 0x7f0501dd;
    /**
     * The tran_ percentages also order as text, tran_20 through tran_80. Equal percentages then
     * split on the rest of the name, so tran_30_black_color (0x01df) comes before
     * tran_30_black_font_color (0x01e0), 'c' before 'f'.
     */
    public static final int vlion_custom_tran_20_black_color = 0x7f0501de;
    public static final int vlion_custom_tran_30_black_color = 0x7f0501df;
    public static final int vlion_custom_tran_30_black_font_color = 0x7f0501e0;
    public static final int vlion_custom_tran_50_black_font_color = 0x7f0501e1;
    public static final int vlion_custom_tran_60_black_font_color = 0x7f0501e2;
    public static final int vlion_custom_tran_60_white_font_color = 0x7f0501e3;
    public static final int vlion_custom_tran_70_black_font_color = 0x7f0501e4;
    public static final int vlion_custom_tran_80_black_font_color = 0x7f0501e5;
    public static final int vlion_custom_white_font_color = 0x7f0501e6;
    public static final int vlion_custom_yellow_button_font_color = 0x7f0501e7;
    /**
     * web_error_btn_3E3EFF (0x01e9) and web_error_btn_3E3EFF26 (0x01ea) follow the prefix rule.
     * Their uppercase hex-like suffixes, like those of c_0c8918, do not feed into the values.
     */
    public static final int web_error_bg_F3F5FC = 0x7f0501e8;
    public static final int web_error_btn_3E3EFF = 0x7f0501e9;
    public static final int web_error_btn_3E3EFF26 = 0x7f0501ea;
    public static final int white = 0x7f0501eb;
    public static final int white_bg_oval = 0x7f0501ec;
    /**
     * yellow_bg holds the highest index, 0x01ed = 493, so the 494 constants fill 0 through 493
     * without a gap.
     */
    public static final int yellow_bg = 0x7f0501ed;

    /**
     * The private constructor stops other classes from creating instances, and the class has no
     * static initializer. Under the Java rules for constant variables, reading any of these fields
     * does not even cause the class to be initialized.
     */
    private R$color() {}
}
