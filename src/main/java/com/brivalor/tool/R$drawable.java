/*
 * Holds integer identifiers for drawable resources, one public static final int per name, so other
 * code can refer to a drawable by a named constant instead of a raw number. The class keeps no
 * state beyond these values and cannot be instantiated. Most values are literal compile-time
 * constants. Three fields are left blank and are set in the static initializer, which runs once
 * when the class is first initialized. Nothing reads or changes any field inside the class after
 * that.
 */
package com.brivalor.tool;

/**
 * Final, with only static members and a private constructor, so it acts purely as a namespace of
 * constants. Every value lies between 0x7f070008 and 0x7f070543 and starts with 0x7f07. That makes
 * all of them positive and none of them zero, so a caller can use 0 as a value that matches no
 * entry here.
 */
public final class R$drawable {
  /**
   * Values ascend with the alphabetical order of the field names throughout the class. For
   * example, abc_ab_share_pack_mtrl_alpha at 0x7f070008 precedes
   * abc_action_bar_item_background_material at 0x7f070009. Look each drawable up by its field name
   * rather than by position in that order.
   */
  public static final int abc_ab_share_pack_mtrl_alpha = 0x7f070008;

  public static final int abc_action_bar_item_background_material = 0x7f070009;

  public static final int abc_btn_borderless_material = 0x7f07000a;

  public static final int abc_btn_check_material = 0x7f07000b;

  public static final int abc_btn_check_material_anim = 0x7f07000c;

  public static final int abc_btn_check_to_on_mtrl_000 = 0x7f07000d;

  public static final int abc_btn_check_to_on_mtrl_015 = 0x7f07000e;

  public static final int abc_btn_colored_material = 0x7f07000f;

  public static final int abc_btn_default_mtrl_shape = 0x7f070010;

  public static final int abc_btn_radio_material = 0x7f070011;

  public static final int abc_btn_radio_material_anim = 0x7f070012;

  public static final int abc_btn_radio_to_on_mtrl_000 = 0x7f070013;

  public static final int abc_btn_radio_to_on_mtrl_015 = 0x7f070014;

  public static final int abc_btn_switch_to_on_mtrl_00001 = 0x7f070015;

  public static final int abc_btn_switch_to_on_mtrl_00012 = 0x7f070016;

  public static final int abc_cab_background_internal_bg = 0x7f070017;

  public static final int abc_cab_background_top_material = 0x7f070018;

  public static final int abc_cab_background_top_mtrl_alpha = 0x7f070019;

  public static final int abc_control_background_material = 0x7f07001a;

  public static final int abc_dialog_material_background = 0x7f07001b;

  public static final int abc_edit_text_material = 0x7f07001c;

  public static final int abc_ic_ab_back_material = 0x7f07001d;

  public static final int abc_ic_arrow_drop_right_black_24dp = 0x7f07001e;

  public static final int abc_ic_clear_material = 0x7f07001f;

  public static final int abc_ic_commit_search_api_mtrl_alpha = 0x7f070020;

  public static final int abc_ic_go_search_api_material = 0x7f070021;

  public static final int abc_ic_menu_copy_mtrl_am_alpha = 0x7f070022;

  public static final int abc_ic_menu_cut_mtrl_alpha = 0x7f070023;

  public static final int abc_ic_menu_overflow_material = 0x7f070024;

  public static final int abc_ic_menu_paste_mtrl_am_alpha = 0x7f070025;

  public static final int abc_ic_menu_selectall_mtrl_alpha = 0x7f070026;

  public static final int abc_ic_menu_share_mtrl_alpha = 0x7f070027;

  public static final int abc_ic_search_api_material = 0x7f070028;

  public static final int abc_ic_voice_search_api_material = 0x7f070029;

  public static final int abc_item_background_holo_dark = 0x7f07002a;

  public static final int abc_item_background_holo_light = 0x7f07002b;

  public static final int abc_list_divider_material = 0x7f07002c;

  public static final int abc_list_divider_mtrl_alpha = 0x7f07002d;

  public static final int abc_list_focused_holo = 0x7f07002e;

  public static final int abc_list_longpressed_holo = 0x7f07002f;

  public static final int abc_list_pressed_holo_dark = 0x7f070030;

  public static final int abc_list_pressed_holo_light = 0x7f070031;

  public static final int abc_list_selector_background_transition_holo_dark = 0x7f070032;

  public static final int abc_list_selector_background_transition_holo_light = 0x7f070033;

  public static final int abc_list_selector_disabled_holo_dark = 0x7f070034;

  public static final int abc_list_selector_disabled_holo_light = 0x7f070035;

  public static final int abc_list_selector_holo_dark = 0x7f070036;

  public static final int abc_list_selector_holo_light = 0x7f070037;

  public static final int abc_menu_hardkey_panel_mtrl_mult = 0x7f070038;

  public static final int abc_popup_background_mtrl_mult = 0x7f070039;

  public static final int abc_ratingbar_indicator_material = 0x7f07003a;

  public static final int abc_ratingbar_material = 0x7f07003b;

  public static final int abc_ratingbar_small_material = 0x7f07003c;

  public static final int abc_scrubber_control_off_mtrl_alpha = 0x7f07003d;

  public static final int abc_scrubber_control_to_pressed_mtrl_000 = 0x7f07003e;

  public static final int abc_scrubber_control_to_pressed_mtrl_005 = 0x7f07003f;

  public static final int abc_scrubber_primary_mtrl_alpha = 0x7f070040;

  public static final int abc_scrubber_track_mtrl_alpha = 0x7f070041;

  public static final int abc_seekbar_thumb_material = 0x7f070042;

  public static final int abc_seekbar_tick_mark_material = 0x7f070043;

  public static final int abc_seekbar_track_material = 0x7f070044;

  public static final int abc_spinner_mtrl_am_alpha = 0x7f070045;

  public static final int abc_spinner_textfield_background_material = 0x7f070046;

  public static final int abc_star_black_48dp = 0x7f070047;

  public static final int abc_star_half_black_48dp = 0x7f070048;

  public static final int abc_switch_thumb_material = 0x7f070049;

  public static final int abc_switch_track_mtrl_alpha = 0x7f07004a;

  public static final int abc_tab_indicator_material = 0x7f07004b;

  public static final int abc_tab_indicator_mtrl_alpha = 0x7f07004c;

  public static final int abc_text_cursor_material = 0x7f07004d;

  public static final int abc_text_select_handle_left_mtrl = 0x7f07004e;

  public static final int abc_text_select_handle_middle_mtrl = 0x7f07004f;

  public static final int abc_text_select_handle_right_mtrl = 0x7f070050;

  public static final int abc_textfield_activated_mtrl_alpha = 0x7f070051;

  public static final int abc_textfield_default_mtrl_alpha = 0x7f070052;

  public static final int abc_textfield_search_activated_mtrl_alpha = 0x7f070053;

  public static final int abc_textfield_search_default_mtrl_alpha = 0x7f070054;

  public static final int abc_textfield_search_material = 0x7f070055;

  public static final int abc_vector_test = 0x7f070056;

  /**
   * The sequence jumps here from 0x7f070056 to 0x7f07005c, and again from 0x7f07005d to 0x7f0700d5
   * at btn_checkbox_checked_mtrl. The IDs are therefore not contiguous, and adding an offset to
   * one drawable's ID can land on a value declared nowhere in this class.
   */
  public static final int avd_hide_password = 0x7f07005c;

  public static final int avd_show_password = 0x7f07005d;

  public static final int btn_checkbox_checked_mtrl = 0x7f0700d5;

  public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 0x7f0700d6;

  public static final int btn_checkbox_unchecked_mtrl = 0x7f0700d7;

  public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 0x7f0700d8;

  public static final int btn_radio_off_mtrl = 0x7f0700da;

  public static final int btn_radio_off_to_on_mtrl_animation = 0x7f0700db;

  public static final int btn_radio_on_mtrl = 0x7f0700dc;

  public static final int btn_radio_on_to_off_mtrl_animation = 0x7f0700dd;

  public static final int design_fab_background = 0x7f0700e6;

  public static final int design_ic_visibility = 0x7f0700e7;

  public static final int design_ic_visibility_off = 0x7f0700e8;

  public static final int design_password_eye = 0x7f0700e9;

  public static final int design_snackbar_background = 0x7f0700ea;

  public static final int ic_clock_black_24dp = 0x7f070131;

  public static final int ic_keyboard_black_24dp = 0x7f070168;

  public static final int ic_menu = 0x7f070171;

  public static final int ic_menu_delete_white_24dp = 0x7f070172;

  public static final int ic_menu_share_white_24dp = 0x7f070173;

  /**
   * 0x7f070174 is skipped between ic_menu_share_white_24dp and this field, so even neighbouring
   * names can differ by more than one.
   */
  public static final int ic_mtrl_checked_circle = 0x7f070175;

  public static final int ic_mtrl_chip_checked_black = 0x7f070176;

  public static final int ic_mtrl_chip_checked_circle = 0x7f070177;

  public static final int ic_mtrl_chip_close_circle = 0x7f070178;

  public static final int ic_search_white_24dp = 0x7f07018e;

  /**
   * Declared without an initializer, so unlike the literal fields above it is not a compile-time
   * constant. Java cannot inline it into other classes or accept it as a switch case label, so
   * each read goes through the field after class initialization. Its value is assigned once in the
   * static block below.
   */
  public static final int ic_warning_black_24dp;

  /**
   * A blank final like ic_warning_black_24dp and paired with jsonviewer_plus; the static block
   * gives the two consecutive values, 0x7f0701ee and 0x7f0701ef.
   */
  public static final int jsonviewer_minus;

  /**
   * Because this is not a constant expression, code that needs a compile-time constant, such as a
   * case label or an annotation value, has to compare against it with ordinary conditionals
   * instead.
   */
  public static final int jsonviewer_plus;

  /**
   * The material_ IDs begin at 0x7f0703cb, well after jsonviewer_plus at 0x7f0701ef, and continue
   * the ascending order across that gap.
   */
  public static final int material_cursor_drawable = 0x7f0703cb;

  public static final int material_ic_calendar_black_24dp = 0x7f0703cc;

  public static final int material_ic_clear_black_24dp = 0x7f0703cd;

  public static final int material_ic_edit_black_24dp = 0x7f0703ce;

  public static final int material_ic_keyboard_arrow_left_black_24dp = 0x7f0703cf;

  public static final int material_ic_keyboard_arrow_next_black_24dp = 0x7f0703d0;

  public static final int material_ic_keyboard_arrow_previous_black_24dp = 0x7f0703d1;

  public static final int material_ic_keyboard_arrow_right_black_24dp = 0x7f0703d2;

  public static final int material_ic_menu_arrow_down_black_24dp = 0x7f0703d3;

  public static final int material_ic_menu_arrow_up_black_24dp = 0x7f0703d4;

  public static final int mtrl_dialog_background = 0x7f070481;

  public static final int mtrl_dropdown_arrow = 0x7f070482;

  public static final int mtrl_ic_arrow_drop_down = 0x7f070483;

  public static final int mtrl_ic_arrow_drop_up = 0x7f070484;

  public static final int mtrl_ic_cancel = 0x7f070485;

  public static final int mtrl_ic_error = 0x7f070486;

  public static final int mtrl_navigation_bar_item_background = 0x7f070487;

  public static final int mtrl_popupmenu_background = 0x7f070488;

  public static final int mtrl_popupmenu_background_overlay = 0x7f070489;

  public static final int mtrl_tabs_default_indicator = 0x7f07048a;

  public static final int navigation_empty_icon = 0x7f070490;

  public static final int notification_action_background = 0x7f070492;

  public static final int notification_bg = 0x7f070493;

  public static final int notification_bg_low = 0x7f070494;

  public static final int notification_bg_low_normal = 0x7f070495;

  public static final int notification_bg_low_pressed = 0x7f070496;

  public static final int notification_bg_normal = 0x7f070497;

  public static final int notification_bg_normal_pressed = 0x7f070498;

  public static final int notification_icon_background = 0x7f070499;

  public static final int notification_template_icon_bg = 0x7f07049a;

  public static final int notification_template_icon_low_bg = 0x7f07049b;

  public static final int notification_tile_bg = 0x7f07049c;

  public static final int notify_panel_notification_icon_bg = 0x7f07049d;

  /**
   * test_custom_background and the two tooltip fields close the list; tooltip_frame_dark and
   * tooltip_frame_light hold the highest values, 0x7f070542 and 0x7f070543.
   */
  public static final int test_custom_background = 0x7f070523;

  public static final int tooltip_frame_dark = 0x7f070542;

  public static final int tooltip_frame_light = 0x7f070543;

  static {
    // Runs once, during class initialization, before any outside code can read these three fields.
    // Java requires each blank static final to be definitely assigned exactly once here, so adding
    // a second assignment or dropping one fails to compile.
    ic_warning_black_24dp = 0x7f0701a4;
    jsonviewer_minus = 0x7f0701ee;
    jsonviewer_plus = 0x7f0701ef;
  }

  /**
   * Private and empty so no instance can be created from outside; all access goes through the
   * static fields.
   */
  private R$drawable() {}
}
