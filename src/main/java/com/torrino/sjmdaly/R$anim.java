/*
 * Maps each animation or interpolator name to an integer identifier held as a compile-time
 * constant. The class carries no state and no behavior beyond these fields, so callers only read
 * values and no call order matters.
 */
package com.torrino.sjmdaly;

/**
 * Being final with only a private constructor, the class can be neither subclassed nor
 * instantiated, so its fields are reached statically as R$anim.name.
 */
public final class R$anim {
    /**
     * Each field is a constant expression, so Java copies its value into any class that reads it;
     * editing a number here leaves already compiled readers holding the old value until they are
     * rebuilt. Values rise by one per entry in declaration order, for example abc_fade_in at
     * 2130771968 and abc_fade_out at 2130771969.
     */
    public static final int abc_fade_in = 2130771968;
    public static final int abc_fade_out = 2130771969;
    public static final int abc_grow_fade_in_from_bottom = 2130771970;
    public static final int abc_popup_enter = 2130771971;
    public static final int abc_popup_exit = 2130771972;
    public static final int abc_shrink_fade_out_from_bottom = 2130771973;
    public static final int abc_slide_in_bottom = 2130771974;
    public static final int abc_slide_in_top = 2130771975;
    public static final int abc_slide_out_bottom = 2130771976;
    public static final int abc_slide_out_top = 2130771977;
    public static final int abc_tooltip_enter = 2130771978;
    public static final int abc_tooltip_exit = 2130771979;
    /**
     * Numbering jumps here from 2130771979 to 2130771982, so identifiers are not contiguous and no
     * code should derive one from another by adding an offset.
     */
    public static final int btn_checkbox_to_checked_box_inner_merged_animation = 2130771982;
    public static final int btn_checkbox_to_checked_box_outer_merged_animation = 2130771983;
    public static final int btn_checkbox_to_checked_icon_null_animation = 2130771984;
    public static final int btn_checkbox_to_unchecked_box_inner_merged_animation = 2130771985;
    public static final int btn_checkbox_to_unchecked_check_path_merged_animation = 2130771986;
    public static final int btn_checkbox_to_unchecked_icon_null_animation = 2130771987;
    public static final int btn_radio_to_off_mtrl_dot_group_animation = 2130771988;
    public static final int btn_radio_to_off_mtrl_ring_outer_animation = 2130771989;
    public static final int btn_radio_to_off_mtrl_ring_outer_path_animation = 2130771990;
    public static final int btn_radio_to_on_mtrl_dot_group_animation = 2130771991;
    public static final int btn_radio_to_on_mtrl_ring_outer_animation = 2130771992;
    public static final int btn_radio_to_on_mtrl_ring_outer_path_animation = 2130771993;
    /**
     * Enter and exit entries sit next to each other, so their values end up one apart (2130771994
     * and 2130771995), but that follows only from ordering and is not a rule to depend on.
     */
    public static final int bullet_bottom_dialog_enter = 2130771994;
    public static final int bullet_bottom_dialog_exit = 2130771995;
    public static final int cj_pay_activity_add_in_animation = 2130771996;
    public static final int cj_pay_activity_fade_in_animation = 2130771997;
    public static final int cj_pay_activity_fade_out_animation = 2130771998;
    public static final int cj_pay_activity_remove_out_animation = 2130771999;
    /**
     * Interpolator entries share one numbering sequence with the animation entries, and the int
     * type gives no way to tell the two kinds apart.
     */
    public static final int cj_pay_expo_easeout_interpolator = 2130772000;
    public static final int cj_pay_fragment_down_out_animation = 2130772001;
    public static final int cj_pay_fragment_up_in_animation = 2130772002;
    public static final int cj_pay_quadratic_easein_interpolator = 2130772003;
    public static final int cj_pay_slide_in_from_bottom_with_bezier = 2130772004;
    public static final int cj_pay_slide_out_to_bottom_with_bezier = 2130772005;
    public static final int cj_pay_slide_right_in = 2130772006;
    /**
     * Another gap: values jump from 2130772006 to 2130772011.
     */
    public static final int download_confirm_dialog_slide_right_in = 2130772011;
    public static final int download_confirm_dialog_slide_up = 2130772012;
    public static final int ec_alpha_in = 2130772013;
    public static final int ec_alpha_out = 2130772014;
    public static final int ec_base_enter = 2130772015;
    public static final int ec_base_exit = 2130772016;
    public static final int ec_bottom_in = 2130772017;
    public static final int ec_bottom_out = 2130772018;
    public static final int ec_commerce_activity_in = 2130772019;
    public static final int ec_commerce_activity_out = 2130772020;
    public static final int ec_commerce_pre_out = 2130772021;
    public static final int ec_pop_bottom_in = 2130772022;
    public static final int ec_pop_bottom_out = 2130772023;
    public static final int ec_pop_slide_in = 2130772024;
    public static final int ec_pop_slide_out = 2130772025;
    public static final int ec_slide_in = 2130772026;
    public static final int ec_slide_out = 2130772027;
    public static final int ec_zoom_in = 2130772028;
    public static final int ec_zoom_out = 2130772029;
    /**
     * Values jump from 2130772029 to 2130772031 here.
     */
    public static final int mbridge_anim_bottom_dialog_in = 2130772031;
    public static final int mbridge_anim_bottom_dialog_out = 2130772032;
    public static final int mbridge_reward_activity_open = 2130772033;
    public static final int mbridge_reward_activity_stay = 2130772034;
    /**
     * Values jump from 2130772034 to 2130772042 here.
     */
    public static final int shopping_popup_fade_in = 2130772042;
    public static final int shopping_popup_fade_out = 2130772043;
    public static final int sig_dialog_slide_in_bottom = 2130772044;
    public static final int sig_dialog_slide_out_bottom = 2130772045;
    public static final int sjm_confirm_dialog_slide_right_in = 2130772046;
    public static final int sjm_confirm_dialog_slide_up = 2130772047;
    /**
     * Values jump from 2130772047 to 2130772050 here.
     */
    public static final int slide_right_in = 2130772050;
    public static final int slide_up = 2130772051;
    public static final int tobid_dialog_slide_in_bottom = 2130772052;
    public static final int tobid_dialog_slide_out_bottom = 2130772053;
    public static final int tobid_enter_anim = 2130772054;
    public static final int tobid_exit_anim = 2130772055;
    /**
     * This is the last and highest value, 2130772056; any new field needs a value distinct from
     * every one above to avoid clashing.
     */
    public static final int xadsdk_anim_splash_desc_container_dismiss = 2130772056;

    /**
     * The empty private constructor stops instantiation from outside, and there is no instance
     * state for it to set.
     */
    private R$anim() {
    }
}
