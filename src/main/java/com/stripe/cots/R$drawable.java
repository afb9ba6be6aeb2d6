/*
 * Maps 1217 names to int values in one flat table of public static int fields, each given a
 * hexadecimal literal. Every value shares the upper 16 bits 0x7f08, and the low half climbs from
 * 0x009b to 0x05dc as the names run in character order, so the listing is ordered both by name and
 * by number. There are no methods. The first read of any field triggers class initialization,
 * which assigns all the fields at once. The fields are not final, so they are not constant
 * expressions: reads happen at run time rather than being folded into the calling code, and they
 * cannot serve as case labels in a switch.
 */
package com.stripe.cots;

/**
 * Declared abstract and with only static members, so no instance is ever needed; code reaches each
 * value as R$drawable.<field>. The '$' is an ordinary identifier character in Java, so this is a
 * top-level class whose name contains it. Beyond the JVM's rule that the static initializer runs
 * once before the first field read, there is no call order to respect.
 */
public abstract class R$drawable {

  /**
   * First entry and lowest value: 0x7f08009b is 2131230875 in decimal, which is how it appears if
   * printed with Integer.toString or string concatenation. It opens a run of 79 fields whose
   * values rise by one per field up to abc_vector_test at 0x7f0800e9; 0xe9 − 0x9b = 78, which
   * matches 79 fields with no holes. To match a logged decimal number back to a name, subtract
   * 2131230720 (0x7f080000) and look up the low part here.
   */
  public static int abc_ab_share_pack_mtrl_alpha = 0x7f08009b;

  public static int abc_action_bar_item_background_material = 0x7f08009c;

  public static int abc_btn_borderless_material = 0x7f08009d;

  public static int abc_btn_check_material = 0x7f08009e;

  /**
   * A name that extends another by a suffix, such as _anim here, sorts right after its shorter
   * base and takes the next value: abc_btn_check_material is 0x9e and this field is 0x9f. Code
   * that stores these numbers as literals instead of reading the field goes out of step as soon as
   * a value here is edited.
   */
  public static int abc_btn_check_material_anim = 0x7f08009f;

  /**
   * The _000 and _015 suffixes are plain text, compared character by character when the names are
   * ordered. Because they have equal width, string order matches numeric order, so _000 gets 0xa0
   * and _015 gets 0xa1.
   */
  public static int abc_btn_check_to_on_mtrl_000 = 0x7f0800a0;

  public static int abc_btn_check_to_on_mtrl_015 = 0x7f0800a1;

  public static int abc_btn_colored_material = 0x7f0800a2;

  public static int abc_btn_default_mtrl_shape = 0x7f0800a3;

  public static int abc_btn_radio_material = 0x7f0800a4;

  public static int abc_btn_radio_material_anim = 0x7f0800a5;

  public static int abc_btn_radio_to_on_mtrl_000 = 0x7f0800a6;

  public static int abc_btn_radio_to_on_mtrl_015 = 0x7f0800a7;

  /**
   * The same rule applies to five-digit suffixes: _00001 is 0xa8 and _00012 is 0xa9. The zero
   * padding keeps string and numeric order aligned; without it, a name ending in 12 would sort
   * before one ending in 2.
   */
  public static int abc_btn_switch_to_on_mtrl_00001 = 0x7f0800a8;

  public static int abc_btn_switch_to_on_mtrl_00012 = 0x7f0800a9;

  public static int abc_cab_background_internal_bg = 0x7f0800aa;

  public static int abc_cab_background_top_material = 0x7f0800ab;

  public static int abc_cab_background_top_mtrl_alpha = 0x7f0800ac;

  public static int abc_control_background_material = 0x7f0800ad;

  public static int abc_dialog_material_background = 0x7f0800ae;

  public static int abc_edit_text_material = 0x7f0800af;

  public static int abc_ic_ab_back_material = 0x7f0800b0;

  /**
   * The size text 24dp is only part of the field name. The class stores nothing for this entry but
   * the int 0x7f0800b1, so code that needs a size has to get it from somewhere else.
   */
  public static int abc_ic_arrow_drop_right_black_24dp = 0x7f0800b1;

  public static int abc_ic_clear_material = 0x7f0800b2;

  public static int abc_ic_commit_search_api_mtrl_alpha = 0x7f0800b3;

  public static int abc_ic_go_search_api_material = 0x7f0800b4;

  /**
   * The menu entries (copy, cut, overflow, paste, selectall, share) take 0xb5 to 0xba in name
   * order, whatever their _am_alpha, _alpha or _material endings. The endings play no part in the
   * values except through the sort.
   */
  public static int abc_ic_menu_copy_mtrl_am_alpha = 0x7f0800b5;

  public static int abc_ic_menu_cut_mtrl_alpha = 0x7f0800b6;

  public static int abc_ic_menu_overflow_material = 0x7f0800b7;

  public static int abc_ic_menu_paste_mtrl_am_alpha = 0x7f0800b8;

  public static int abc_ic_menu_selectall_mtrl_alpha = 0x7f0800b9;

  public static int abc_ic_menu_share_mtrl_alpha = 0x7f0800ba;

  public static int abc_ic_search_api_material = 0x7f0800bb;

  public static int abc_ic_voice_search_api_material = 0x7f0800bc;

  /**
   * Dark and light pairs sit side by side because their names differ only at the end: _dark (0xbd)
   * sorts before _light (0xbe). The four list selector pairs below follow the same pattern, with
   * each dark value one less than its light partner (0xc3/0xc4, 0xc5/0xc6, 0xc7/0xc8, 0xc9/0xca).
   */
  public static int abc_item_background_holo_dark = 0x7f0800bd;

  public static int abc_item_background_holo_light = 0x7f0800be;

  public static int abc_list_divider_material = 0x7f0800bf;

  /**
   * abc_list_divider_material (0xbf) and this field (0xc0) differ only in their endings. Nothing
   * in this class links one field to another, so related-looking names must each be read on their
   * own and never derived from a neighbour.
   */
  public static int abc_list_divider_mtrl_alpha = 0x7f0800c0;

  public static int abc_list_focused_holo = 0x7f0800c1;

  public static int abc_list_longpressed_holo = 0x7f0800c2;

  public static int abc_list_pressed_holo_dark = 0x7f0800c3;

  public static int abc_list_pressed_holo_light = 0x7f0800c4;

  public static int abc_list_selector_background_transition_holo_dark = 0x7f0800c5;

  public static int abc_list_selector_background_transition_holo_light = 0x7f0800c6;

  public static int abc_list_selector_disabled_holo_dark = 0x7f0800c7;

  public static int abc_list_selector_disabled_holo_light = 0x7f0800c8;

  public static int abc_list_selector_holo_dark = 0x7f0800c9;

  public static int abc_list_selector_holo_light = 0x7f0800ca;

  public static int abc_menu_hardkey_panel_mtrl_mult = 0x7f0800cb;

  public static int abc_popup_background_mtrl_mult = 0x7f0800cc;

  /**
   * Three ratingbar entries: indicator (0xcd), the plain name (0xce) and small (0xcf). The plain
   * name is not first because 'ratingbar_i' sorts before 'ratingbar_m'. The order comes from the
   * full text, not from which name looks like the base.
   */
  public static int abc_ratingbar_indicator_material = 0x7f0800cd;

  public static int abc_ratingbar_material = 0x7f0800ce;

  public static int abc_ratingbar_small_material = 0x7f0800cf;

  public static int abc_scrubber_control_off_mtrl_alpha = 0x7f0800d0;

  /**
   * The scrubber control entries _000 and _005 follow the zero-padded suffix rule at 0xd1 and
   * 0xd2. The other scrubber names fill 0xd0, 0xd3 and 0xd4 in name order around them.
   */
  public static int abc_scrubber_control_to_pressed_mtrl_000 = 0x7f0800d1;

  public static int abc_scrubber_control_to_pressed_mtrl_005 = 0x7f0800d2;

  public static int abc_scrubber_primary_mtrl_alpha = 0x7f0800d3;

  public static int abc_scrubber_track_mtrl_alpha = 0x7f0800d4;

  public static int abc_seekbar_thumb_material = 0x7f0800d5;

  public static int abc_seekbar_tick_mark_material = 0x7f0800d6;

  public static int abc_seekbar_track_material = 0x7f0800d7;

  public static int abc_spinner_mtrl_am_alpha = 0x7f0800d8;

  public static int abc_spinner_textfield_background_material = 0x7f0800d9;

  /**
   * abc_star_black_48dp (0xda) comes before abc_star_half_black_48dp (0xdb) because 'b' < 'h' at
   * the first differing character.
   */
  public static int abc_star_black_48dp = 0x7f0800da;

  public static int abc_star_half_black_48dp = 0x7f0800db;

  public static int abc_switch_thumb_material = 0x7f0800dc;

  public static int abc_switch_track_mtrl_alpha = 0x7f0800dd;

  public static int abc_tab_indicator_material = 0x7f0800de;

  public static int abc_tab_indicator_mtrl_alpha = 0x7f0800df;

  public static int abc_text_cursor_material = 0x7f0800e0;

  /**
   * Left, middle and right take 0xe1 to 0xe3 in alphabetical order. Here that happens to match
   * spatial order, but only the name order is reflected in the values.
   */
  public static int abc_text_select_handle_left_mtrl = 0x7f0800e1;

  public static int abc_text_select_handle_middle_mtrl = 0x7f0800e2;

  public static int abc_text_select_handle_right_mtrl = 0x7f0800e3;

  /**
   * The textfield entries split into a plain pair (0xe4, 0xe5) and a search group (0xe6 to 0xe8),
   * because 'textfield_a' and 'textfield_d' sort before 'textfield_s'. Within each group,
   * activated comes before default.
   */
  public static int abc_textfield_activated_mtrl_alpha = 0x7f0800e4;

  public static int abc_textfield_default_mtrl_alpha = 0x7f0800e5;

  public static int abc_textfield_search_activated_mtrl_alpha = 0x7f0800e6;

  public static int abc_textfield_search_default_mtrl_alpha = 0x7f0800e7;

  public static int abc_textfield_search_material = 0x7f0800e8;

  /**
   * Last field of the first run, at 0x7f0800e9 (2131230953). The next field, bg_rounded_corners,
   * is 0x7f0800f0, so no field in this class holds any of the six values 0xea through 0xef; a
   * reverse lookup over these fields finds nothing for them.
   */
  public static int abc_vector_test = 0x7f0800e9;

  /**
   * bg_rounded_corners and bg_rounded_corners_small start a run of ten consecutive values, 0xf0
   * through 0xf9, that also covers the btn_checkbox and btn_radio entries. The _small name extends
   * its base and so gets 0xf1. It has no link to rounded_corners_background near the end (0x5cd).
   */
  public static int bg_rounded_corners = 0x7f0800f0;

  public static int bg_rounded_corners_small = 0x7f0800f1;

  /**
   * Each checkbox state has a still entry and an animation entry, e.g. btn_checkbox_checked_mtrl
   * at 0xf2 and btn_checkbox_checked_to_unchecked_mtrl_animation at 0xf3. They are two separate
   * ints, and nothing here ties one to the other.
   */
  public static int btn_checkbox_checked_mtrl = 0x7f0800f2;

  public static int btn_checkbox_checked_to_unchecked_mtrl_animation = 0x7f0800f3;

  public static int btn_checkbox_unchecked_mtrl = 0x7f0800f4;

  public static int btn_checkbox_unchecked_to_checked_mtrl_animation = 0x7f0800f5;

  /**
   * Off is 0xf6, off_to_on 0xf7, on 0xf8 and on_to_off 0xf9. Since 'f' sorts before 'n', both off
   * entries come before both on entries.
   */
  public static int btn_radio_off_mtrl = 0x7f0800f6;

  public static int btn_radio_off_to_on_mtrl_animation = 0x7f0800f7;

  public static int btn_radio_on_mtrl = 0x7f0800f8;

  public static int btn_radio_on_to_off_mtrl_animation = 0x7f0800f9;

  /**
   * After btn_radio_on_to_off_mtrl_animation at 0xf9 the values jump to 0x119 here, leaving 31
   * numbers with no field (0xfa to 0x118; 0x119 − 0xfa = 31). From here the ic_ names run
   * consecutively through ic_button_qr at 0x125.
   */
  public static int ic_arrow_down = 0x7f080119;

  public static int ic_arrow_left = 0x7f08011a;

  public static int ic_arrow_right = 0x7f08011b;

  public static int ic_arrow_up = 0x7f08011c;

  /**
   * Six battery entries take 0x11d to 0x122. The critical and low entries each form a circle and
   * circle_foreground pair side by side, because each foreground name extends its circle name
   * (0x11f/0x120 and 0x121/0x122).
   */
  public static int ic_battery_charging_background = 0x7f08011d;

  public static int ic_battery_circle_background = 0x7f08011e;

  public static int ic_battery_critical_circle = 0x7f08011f;

  public static int ic_battery_critical_circle_foreground = 0x7f080120;

  public static int ic_battery_low_circle = 0x7f080121;

  public static int ic_battery_low_circle_foreground = 0x7f080122;

  /**
   * ic_button_back, ic_button_cancel and ic_button_qr take 0x123 to 0x125. ic_button_cancel
   * (0x124) is unrelated in value to ic_sail_cancel (0x313) and ic_themable_cancel (0x574), which
   * sort under other prefixes.
   */
  public static int ic_button_back = 0x7f080123;

  public static int ic_button_cancel = 0x7f080124;

  public static int ic_button_qr = 0x7f080125;

  /**
   * ic_button_qr ends at 0x125 and this field is 0x12c, so the six values 0x126 to 0x12b belong to
   * no field in this class. The network foreground names are spread out: this one is at 0x12c,
   * ic_ethernet_foreground at 0x139 and ic_wifi_foreground at 0x579, because ordering is by whole
   * name.
   */
  public static int ic_cellular_foreground = 0x7f08012c;

  /**
   * Several names end in check or checkmark, each with its own value: ic_check 0x12d,
   * ic_checkmark_circle 0x12e, abc_btn_check_material 0x9e, ic_sail_check 0x336, ic_sail_checkmark
   * 0x33b and ic_sail_brandicon_check 0x1d8. Choosing a field by substring would pick the wrong
   * one, so reference the exact field.
   */
  public static int ic_check = 0x7f08012d;

  public static int ic_checkmark_circle = 0x7f08012e;

  /**
   * _large_bg (0x12f) sorts before _large_fg (0x130). The same bg-before-fg order holds for
   * ic_error_icon_bg/fg (0x137/0x138) and ic_themable_cancel_bg/fg (0x575/0x576).
   */
  public static int ic_checkmark_circle_large_bg = 0x7f08012f;

  public static int ic_checkmark_circle_large_fg = 0x7f080130;

  public static int ic_chevron_right = 0x7f080131;

  public static int ic_circle = 0x7f080132;

  /**
   * After ic_circle at 0x132 the next value is 0x136, so the three numbers 0x133 to 0x135 have no
   * field here. ic_circle is also separate from ic_sail_circle at 0x34c.
   */
  public static int ic_critical = 0x7f080136;

  public static int ic_error_icon_bg = 0x7f080137;

  public static int ic_error_icon_fg = 0x7f080138;

  public static int ic_ethernet_foreground = 0x7f080139;

  /**
   * ic_ethernet_foreground is 0x139 and this field is 0x13c, so 0x13a and 0x13b are skipped. The
   * seven ic_hero_ fields that start here are consecutive, from 0x13c to 0x142.
   */
  public static int ic_hero_alert = 0x7f08013c;

  public static int ic_hero_battery = 0x7f08013d;

  public static int ic_hero_battery_foreground = 0x7f08013e;

  /**
   * Hero and non-hero network names are separate fields: ic_hero_cellular (0x13f) versus
   * ic_cellular_foreground (0x12c), and ic_hero_wifi (0x142) versus ic_wifi_foreground (0x579).
   * The pairs are far apart because 'ic_c' and 'ic_w' sort well away from 'ic_h'.
   */
  public static int ic_hero_cellular = 0x7f08013f;

  public static int ic_hero_ethernet = 0x7f080140;

  public static int ic_hero_network_error = 0x7f080141;

  public static int ic_hero_wifi = 0x7f080142;

  public static int ic_icon_background = 0x7f080143;

  /**
   * Eleven values, 0x144 to 0x14e, lie between ic_icon_background (0x143) and this field at 0x14f,
   * and no field here holds any of them.
   */
  public static int ic_network_error_foreground = 0x7f08014f;

  /**
   * ic_nfc_tap_here at 0x150 is followed by ic_sail_accept at 0x152, so this class leaves 0x151
   * without a field.
   */
  public static int ic_nfc_tap_here = 0x7f080150;

  /**
   * Opens the largest unbroken run: 1054 ic_sail_ fields, from 0x152 here (2131231058) to
   * ic_sail_withdrawal at 0x56f (2131232111). 0x56f − 0x152 = 1053, one less than the field count,
   * so the run has no holes. An entry's value minus 0x152 gives its position counted from zero;
   * for example, ic_sail_add at 0x153 is at position 1.
   */
  public static int ic_sail_accept = 0x7f080152;

  public static int ic_sail_add = 0x7f080153;

  /**
   * Size variants use a double underscore: ic_sail_add__xsmall (0x154) and ic_sail_add__xxsmall
   * (0x155) follow the base ic_sail_add (0x153). Because '_' (0x5F) sorts below lower-case
   * letters, both come before ic_sail_addcircle (0x156). The same layout repeats for arrowdown,
   * the chevrons, search, warning and other icons below.
   */
  public static int ic_sail_add__xsmall = 0x7f080154;

  public static int ic_sail_add__xxsmall = 0x7f080155;

  public static int ic_sail_addcircle = 0x7f080156;

  /**
   * 'addcirclefilled' extends 'addcircle' and follows it at 0x157. cancelcirclefilled (0x317) and
   * checkcirclefilled (0x33a) sit right after their base names in the same way.
   */
  public static int ic_sail_addcirclefilled = 0x7f080157;

  public static int ic_sail_api = 0x7f080158;

  public static int ic_sail_api__xsmall = 0x7f080159;

  public static int ic_sail_arrowdown = 0x7f08015a;

  public static int ic_sail_arrowdown__xsmall = 0x7f08015b;

  public static int ic_sail_arrowdowncircle = 0x7f08015c;

  public static int ic_sail_arrowexport = 0x7f08015d;

  public static int ic_sail_arrowexportcircle = 0x7f08015e;

  public static int ic_sail_arrowincrease = 0x7f08015f;

  public static int ic_sail_arrowleft = 0x7f080160;

  public static int ic_sail_arrowleft__xsmall = 0x7f080161;

  public static int ic_sail_arrowleftcircle = 0x7f080162;

  public static int ic_sail_arrowright = 0x7f080163;

  public static int ic_sail_arrowright__xsmall = 0x7f080164;

  public static int ic_sail_arrowrightcircle = 0x7f080165;

  public static int ic_sail_arrowsinward = 0x7f080166;

  public static int ic_sail_arrowsinward__xsmall = 0x7f080167;

  public static int ic_sail_arrowsloop = 0x7f080168;

  public static int ic_sail_arrowsloop__xsmall = 0x7f080169;

  public static int ic_sail_arrowsoutward = 0x7f08016a;

  public static int ic_sail_arrowsoutward__xsmall = 0x7f08016b;

  public static int ic_sail_arrowup = 0x7f08016c;

  public static int ic_sail_arrowup__xsmall = 0x7f08016d;

  public static int ic_sail_arrowupcircle = 0x7f08016e;

  /**
   * ic_sail_arrowupdown (0x16f) and ic_sail_arrowupright (0x171) both begin with arrowup, so they
   * come after ic_sail_arrowupcircle (0x16e): 'c' < 'd' < 'r'. Each of them also keeps its own
   * __xsmall variant right behind it (0x170, 0x172).
   */
  public static int ic_sail_arrowupdown = 0x7f08016f;

  public static int ic_sail_arrowupdown__xsmall = 0x7f080170;

  public static int ic_sail_arrowupright = 0x7f080171;

  public static int ic_sail_arrowupright__xsmall = 0x7f080172;

  public static int ic_sail_arrowuprightcircle = 0x7f080173;

  public static int ic_sail_balance = 0x7f080174;

  public static int ic_sail_bank = 0x7f080175;

  public static int ic_sail_banklightning = 0x7f080176;

  public static int ic_sail_barchart = 0x7f080177;

  public static int ic_sail_bargraph = 0x7f080178;

  public static int ic_sail_beta = 0x7f080179;

  public static int ic_sail_billingquote = 0x7f08017a;

  public static int ic_sail_block = 0x7f08017b;

  /**
   * Start of the brandicon group: 402 ic_sail_brandicon_ fields from 0x17c here (2131231100) to
   * 0x30d, since 0x30d − 0x17c = 401. The group lies inside the larger consecutive ic_sail_ run,
   * between ic_sail_block (0x17b) and ic_sail_business (0x30e).
   */
  public static int ic_sail_brandicon_abnamro = 0x7f08017c;

  public static int ic_sail_brandicon_accel = 0x7f08017d;

  public static int ic_sail_brandicon_affc = 0x7f08017e;

  public static int ic_sail_brandicon_affin = 0x7f08017f;

  public static int ic_sail_brandicon_affirm = 0x7f080180;

  public static int ic_sail_brandicon_afterpayclearpay = 0x7f080181;

  public static int ic_sail_brandicon_airtable = 0x7f080182;

  public static int ic_sail_brandicon_alipay = 0x7f080183;

  public static int ic_sail_brandicon_alliance = 0x7f080184;

  public static int ic_sail_brandicon_ally = 0x7f080185;

  public static int ic_sail_brandicon_alma = 0x7f080186;

  public static int ic_sail_brandicon_alturacu = 0x7f080187;

  public static int ic_sail_brandicon_amazon = 0x7f080188;

  public static int ic_sail_brandicon_amazonpay = 0x7f080189;

  public static int ic_sail_brandicon_ambank = 0x7f08018a;

  public static int ic_sail_brandicon_americafirstcu = 0x7f08018b;

  public static int ic_sail_brandicon_americansavings = 0x7f08018c;

  public static int ic_sail_brandicon_amex = 0x7f08018d;

  public static int ic_sail_brandicon_angellist = 0x7f08018e;

  public static int ic_sail_brandicon_apobank = 0x7f08018f;

  public static int ic_sail_brandicon_apple = 0x7f080190;

  public static int ic_sail_brandicon_applepay = 0x7f080191;

  public static int ic_sail_brandicon_argenta = 0x7f080192;

  public static int ic_sail_brandicon_arkea = 0x7f080193;

  public static int ic_sail_brandicon_arvest = 0x7f080194;

  public static int ic_sail_brandicon_asn = 0x7f080195;

  public static int ic_sail_brandicon_aspiration = 0x7f080196;

  public static int ic_sail_brandicon_associatedbank = 0x7f080197;

  public static int ic_sail_brandicon_atlanticunion = 0x7f080198;

  public static int ic_sail_brandicon_avalanche = 0x7f080199;

  public static int ic_sail_brandicon_avalara = 0x7f08019a;

  public static int ic_sail_brandicon_aws = 0x7f08019b;

  public static int ic_sail_brandicon_awss3 = 0x7f08019c;

  public static int ic_sail_brandicon_axa = 0x7f08019d;

  public static int ic_sail_brandicon_axos = 0x7f08019e;

  public static int ic_sail_brandicon_azlo = 0x7f08019f;

  public static int ic_sail_brandicon_bakmuamalat = 0x7f0801a0;

  public static int ic_sail_brandicon_bancfirst = 0x7f0801a1;

  public static int ic_sail_brandicon_bancobpm = 0x7f0801a2;

  public static int ic_sail_brandicon_bancontact = 0x7f0801a3;

  public static int ic_sail_brandicon_bancorp = 0x7f0801a4;

  public static int ic_sail_brandicon_bangorsavings = 0x7f0801a5;

  /**
   * Generic entries such as ic_sail_brandicon_bank (0x1a6), _card (0x1d1), _check (0x1d8),
   * _default (0x1ee), _error (0x203) and _wallet (0x2fe) are placed among the others by name, not
   * grouped at one end. Nothing in this class marks any field as a fallback, so code that needs
   * one must name the field it wants.
   */
  public static int ic_sail_brandicon_bank = 0x7f0801a6;

  public static int ic_sail_brandicon_bankislam = 0x7f0801a7;

  public static int ic_sail_brandicon_bankraykat = 0x7f0801a8;

  public static int ic_sail_brandicon_bannerbank = 0x7f0801a9;

  public static int ic_sail_brandicon_banquepopulaire = 0x7f0801aa;

  public static int ic_sail_brandicon_baremetrics = 0x7f0801ab;

  public static int ic_sail_brandicon_bawag = 0x7f0801ac;

  public static int ic_sail_brandicon_bbbank = 0x7f0801ad;

  public static int ic_sail_brandicon_bbt = 0x7f0801ae;

  public static int ic_sail_brandicon_bbva = 0x7f0801af;

  /**
   * A short name sorts before a longer one that begins with it: _bc is 0x1b0 and _bca is 0x1b1.
   * Matching by prefix would therefore find the shorter entry first.
   */
  public static int ic_sail_brandicon_bc = 0x7f0801b0;

  public static int ic_sail_brandicon_bca = 0x7f0801b1;

  public static int ic_sail_brandicon_becu = 0x7f0801b2;

  public static int ic_sail_brandicon_belfius = 0x7f0801b3;

  public static int ic_sail_brandicon_bellco = 0x7f0801b4;

  public static int ic_sail_brandicon_bench = 0x7f0801b5;

  public static int ic_sail_brandicon_beobank = 0x7f0801b6;

  public static int ic_sail_brandicon_bethpage = 0x7f0801b7;

  public static int ic_sail_brandicon_billie = 0x7f0801b8;

  public static int ic_sail_brandicon_bire = 0x7f0801b9;

  public static int ic_sail_brandicon_bks = 0x7f0801ba;

  public static int ic_sail_brandicon_blik = 0x7f0801bb;

  public static int ic_sail_brandicon_bmoharris = 0x7f0801bc;

  public static int ic_sail_brandicon_bni = 0x7f0801bd;

  public static int ic_sail_brandicon_bnpparibas = 0x7f0801be;

  public static int ic_sail_brandicon_boa = 0x7f0801bf;

  public static int ic_sail_brandicon_bofi = 0x7f0801c0;

  public static int ic_sail_brandicon_boh = 0x7f0801c1;

  public static int ic_sail_brandicon_bokf = 0x7f0801c2;

  public static int ic_sail_brandicon_boleto = 0x7f0801c3;

  public static int ic_sail_brandicon_bom = 0x7f0801c4;

  public static int ic_sail_brandicon_botw = 0x7f0801c5;

  public static int ic_sail_brandicon_boursorama = 0x7f0801c6;

  public static int ic_sail_brandicon_bpost = 0x7f0801c7;

  public static int ic_sail_brandicon_brex = 0x7f0801c8;

  public static int ic_sail_brandicon_bri = 0x7f0801c9;

  public static int ic_sail_brandicon_bsn = 0x7f0801ca;

  public static int ic_sail_brandicon_btc = 0x7f0801cb;

  public static int ic_sail_brandicon_bubble = 0x7f0801cc;

  public static int ic_sail_brandicon_bunq = 0x7f0801cd;

  public static int ic_sail_brandicon_cadencebank = 0x7f0801ce;

  public static int ic_sail_brandicon_caissedepargne = 0x7f0801cf;

  public static int ic_sail_brandicon_capitalone = 0x7f0801d0;

  public static int ic_sail_brandicon_card = 0x7f0801d1;

  public static int ic_sail_brandicon_carnet = 0x7f0801d2;

  public static int ic_sail_brandicon_carta = 0x7f0801d3;

  public static int ic_sail_brandicon_cartesbancaires = 0x7f0801d4;

  public static int ic_sail_brandicon_cashapp = 0x7f0801d5;

  public static int ic_sail_brandicon_cbc = 0x7f0801d6;

  public static int ic_sail_brandicon_charlesschwab = 0x7f0801d7;

  public static int ic_sail_brandicon_check = 0x7f0801d8;

  public static int ic_sail_brandicon_chime = 0x7f0801d9;

  public static int ic_sail_brandicon_cibc = 0x7f0801da;

  public static int ic_sail_brandicon_cic = 0x7f0801db;

  public static int ic_sail_brandicon_cimb = 0x7f0801dc;

  public static int ic_sail_brandicon_citibank = 0x7f0801dd;

  public static int ic_sail_brandicon_citynational = 0x7f0801de;

  public static int ic_sail_brandicon_coastalfederal = 0x7f0801df;

  public static int ic_sail_brandicon_coastcapital = 0x7f0801e0;

  public static int ic_sail_brandicon_coinbasewallet = 0x7f0801e1;

  public static int ic_sail_brandicon_comdirect = 0x7f0801e2;

  public static int ic_sail_brandicon_comerica = 0x7f0801e3;

  public static int ic_sail_brandicon_commercebank = 0x7f0801e4;

  public static int ic_sail_brandicon_commerzbank = 0x7f0801e5;

  public static int ic_sail_brandicon_compass = 0x7f0801e6;

  public static int ic_sail_brandicon_creditagricole = 0x7f0801e7;

  public static int ic_sail_brandicon_creditcooperatif = 0x7f0801e8;

  public static int ic_sail_brandicon_creditdunord = 0x7f0801e9;

  public static int ic_sail_brandicon_creditmutuel = 0x7f0801ea;

  public static int ic_sail_brandicon_crelan = 0x7f0801eb;

  public static int ic_sail_brandicon_dave = 0x7f0801ec;

  public static int ic_sail_brandicon_deel = 0x7f0801ed;

  public static int ic_sail_brandicon_default = 0x7f0801ee;

  public static int ic_sail_brandicon_demopay = 0x7f0801ef;

  public static int ic_sail_brandicon_deutschebank = 0x7f0801f0;

  public static int ic_sail_brandicon_deutschekreditbank = 0x7f0801f1;

  public static int ic_sail_brandicon_dfcu = 0x7f0801f2;

  public static int ic_sail_brandicon_dhl = 0x7f0801f3;

  public static int ic_sail_brandicon_digitalocean = 0x7f0801f4;

  public static int ic_sail_brandicon_diners = 0x7f0801f5;

  public static int ic_sail_brandicon_directdebit = 0x7f0801f6;

  public static int ic_sail_brandicon_discover = 0x7f0801f7;

  public static int ic_sail_brandicon_docsend = 0x7f0801f8;

  public static int ic_sail_brandicon_docusign = 0x7f0801f9;

  public static int ic_sail_brandicon_dropbox = 0x7f0801fa;

  public static int ic_sail_brandicon_dropboxsign = 0x7f0801fb;

  public static int ic_sail_brandicon_earlygrowth = 0x7f0801fc;

  public static int ic_sail_brandicon_earthclassmail = 0x7f0801fd;

  public static int ic_sail_brandicon_easternbank = 0x7f0801fe;

  public static int ic_sail_brandicon_easybank = 0x7f0801ff;

  public static int ic_sail_brandicon_educatorscredit = 0x7f080200;

  public static int ic_sail_brandicon_eftposau = 0x7f080201;

  public static int ic_sail_brandicon_eps = 0x7f080202;

  public static int ic_sail_brandicon_error = 0x7f080203;

  public static int ic_sail_brandicon_esl = 0x7f080204;

  public static int ic_sail_brandicon_eth = 0x7f080205;

  public static int ic_sail_brandicon_etrade = 0x7f080206;

  public static int ic_sail_brandicon_evolve = 0x7f080207;

  public static int ic_sail_brandicon_facebook = 0x7f080208;

  public static int ic_sail_brandicon_fcb = 0x7f080209;

  public static int ic_sail_brandicon_fcbt = 0x7f08020a;

  public static int ic_sail_brandicon_fedex = 0x7f08020b;

  public static int ic_sail_brandicon_fidelity = 0x7f08020c;

  public static int ic_sail_brandicon_fidor = 0x7f08020d;

  public static int ic_sail_brandicon_fifththird = 0x7f08020e;

  public static int ic_sail_brandicon_firstbank = 0x7f08020f;

  public static int ic_sail_brandicon_firstcitizens = 0x7f080210;

  public static int ic_sail_brandicon_firsthawaiian = 0x7f080211;

  public static int ic_sail_brandicon_firsthorizon = 0x7f080212;

  public static int ic_sail_brandicon_firstnational = 0x7f080213;

  public static int ic_sail_brandicon_firstniagara = 0x7f080214;

  public static int ic_sail_brandicon_firstrepublic = 0x7f080215;

  public static int ic_sail_brandicon_firsttech = 0x7f080216;

  public static int ic_sail_brandicon_firsttennessee = 0x7f080217;

  public static int ic_sail_brandicon_fnbo = 0x7f080218;

  public static int ic_sail_brandicon_fnbt = 0x7f080219;

  public static int ic_sail_brandicon_fpx = 0x7f08021a;

  public static int ic_sail_brandicon_frb = 0x7f08021b;

  public static int ic_sail_brandicon_frost = 0x7f08021c;

  public static int ic_sail_brandicon_fultonbank = 0x7f08021d;

  public static int ic_sail_brandicon_ge = 0x7f08021e;

  public static int ic_sail_brandicon_girocard = 0x7f08021f;

  public static int ic_sail_brandicon_giropay = 0x7f080220;

  public static int ic_sail_brandicon_gls = 0x7f080221;

  public static int ic_sail_brandicon_goldenone = 0x7f080222;

  public static int ic_sail_brandicon_goldmansachs = 0x7f080223;

  public static int ic_sail_brandicon_google = 0x7f080224;

  public static int ic_sail_brandicon_googleads = 0x7f080225;

  public static int ic_sail_brandicon_googlecloud = 0x7f080226;

  public static int ic_sail_brandicon_googlepay = 0x7f080227;

  public static int ic_sail_brandicon_grabpay = 0x7f080228;

  public static int ic_sail_brandicon_greenback = 0x7f080229;

  public static int ic_sail_brandicon_greendot = 0x7f08022a;

  public static int ic_sail_brandicon_gusto = 0x7f08022b;

  public static int ic_sail_brandicon_halifax = 0x7f08022c;

  public static int ic_sail_brandicon_hana = 0x7f08022d;

  public static int ic_sail_brandicon_handelsbanken = 0x7f08022e;

  public static int ic_sail_brandicon_hongleong = 0x7f08022f;

  public static int ic_sail_brandicon_hsbc = 0x7f080230;

  public static int ic_sail_brandicon_hubspot = 0x7f080231;

  public static int ic_sail_brandicon_huntington = 0x7f080232;

  public static int ic_sail_brandicon_hyponoe = 0x7f080233;

  public static int ic_sail_brandicon_hypotirol = 0x7f080234;

  public static int ic_sail_brandicon_hypovorarlberg = 0x7f080235;

  public static int ic_sail_brandicon_hyundai = 0x7f080236;

  public static int ic_sail_brandicon_icb = 0x7f080237;

  public static int ic_sail_brandicon_idahocentral = 0x7f080238;

  public static int ic_sail_brandicon_ideal = 0x7f080239;

  public static int ic_sail_brandicon_ing = 0x7f08023a;

  public static int ic_sail_brandicon_interac = 0x7f08023b;

  public static int ic_sail_brandicon_intercom = 0x7f08023c;

  public static int ic_sail_brandicon_invoice = 0x7f08023d;

  public static int ic_sail_brandicon_jcb = 0x7f08023e;

  public static int ic_sail_brandicon_jeju = 0x7f08023f;

  public static int ic_sail_brandicon_jeonbuk = 0x7f080240;

  public static int ic_sail_brandicon_jira = 0x7f080241;

  public static int ic_sail_brandicon_kakaobank = 0x7f080242;

  public static int ic_sail_brandicon_kakaopay = 0x7f080243;

  public static int ic_sail_brandicon_kbank = 0x7f080244;

  public static int ic_sail_brandicon_kbc = 0x7f080245;

  public static int ic_sail_brandicon_kdbbank = 0x7f080246;

  public static int ic_sail_brandicon_keybank = 0x7f080247;

  public static int ic_sail_brandicon_kfh = 0x7f080248;

  public static int ic_sail_brandicon_kickstarter = 0x7f080249;

  public static int ic_sail_brandicon_klarna = 0x7f08024a;

  public static int ic_sail_brandicon_knab = 0x7f08024b;

  public static int ic_sail_brandicon_konbini = 0x7f08024c;

  /**
   * The four _konbini_ sub-entries (0x24d to 0x250) join the base with a single underscore, unlike
   * the double-underscore size variants of the ic_sail_ icons. They follow the base _konbini
   * (0x24c) and come before _kookmin (0x251), because '_' sorts below 'o'.
   */
  public static int ic_sail_brandicon_konbini_familymart = 0x7f08024d;

  public static int ic_sail_brandicon_konbini_lawson = 0x7f08024e;

  public static int ic_sail_brandicon_konbini_ministop = 0x7f08024f;

  public static int ic_sail_brandicon_konbini_seicomart = 0x7f080250;

  public static int ic_sail_brandicon_kookmin = 0x7f080251;

  public static int ic_sail_brandicon_kwangju = 0x7f080252;

  public static int ic_sail_brandicon_labanquepostale = 0x7f080253;

  public static int ic_sail_brandicon_lakemichigan = 0x7f080254;

  public static int ic_sail_brandicon_lcl = 0x7f080255;

  public static int ic_sail_brandicon_linear = 0x7f080256;

  public static int ic_sail_brandicon_link = 0x7f080257;

  public static int ic_sail_brandicon_linkedin = 0x7f080258;

  public static int ic_sail_brandicon_loom = 0x7f080259;

  public static int ic_sail_brandicon_lotte = 0x7f08025a;

  public static int ic_sail_brandicon_lyft = 0x7f08025b;

  public static int ic_sail_brandicon_mailchimp = 0x7f08025c;

  public static int ic_sail_brandicon_mainstreet = 0x7f08025d;

  public static int ic_sail_brandicon_mandiri = 0x7f08025e;

  public static int ic_sail_brandicon_mastercard = 0x7f08025f;

  public static int ic_sail_brandicon_masterpass = 0x7f080260;

  public static int ic_sail_brandicon_maybank = 0x7f080261;

  public static int ic_sail_brandicon_members1st = 0x7f080262;

  public static int ic_sail_brandicon_mercury = 0x7f080263;

  public static int ic_sail_brandicon_meta = 0x7f080264;

  public static int ic_sail_brandicon_metabank = 0x7f080265;

  public static int ic_sail_brandicon_metamask = 0x7f080266;

  public static int ic_sail_brandicon_mg = 0x7f080267;

  public static int ic_sail_brandicon_microsoft = 0x7f080268;

  public static int ic_sail_brandicon_midfirst = 0x7f080269;

  public static int ic_sail_brandicon_mobilepay = 0x7f08026a;

  public static int ic_sail_brandicon_moneylion = 0x7f08026b;

  public static int ic_sail_brandicon_moneyou = 0x7f08026c;

  public static int ic_sail_brandicon_morganchase = 0x7f08026d;

  public static int ic_sail_brandicon_mosey = 0x7f08026e;

  public static int ic_sail_brandicon_mountainamerica = 0x7f08026f;

  public static int ic_sail_brandicon_mtb = 0x7f080270;

  public static int ic_sail_brandicon_multibanco = 0x7f080271;

  public static int ic_sail_brandicon_myob = 0x7f080272;

  public static int ic_sail_brandicon_n26 = 0x7f080273;

  public static int ic_sail_brandicon_nagelmackers = 0x7f080274;

  public static int ic_sail_brandicon_naverpay = 0x7f080275;

  public static int ic_sail_brandicon_nboc = 0x7f080276;

  public static int ic_sail_brandicon_nfcu = 0x7f080277;

  public static int ic_sail_brandicon_nh = 0x7f080278;

  public static int ic_sail_brandicon_northwestbank = 0x7f080279;

  public static int ic_sail_brandicon_notion = 0x7f08027a;

  public static int ic_sail_brandicon_novo = 0x7f08027b;

  public static int ic_sail_brandicon_nyce = 0x7f08027c;

  public static int ic_sail_brandicon_oberbank = 0x7f08027d;

  public static int ic_sail_brandicon_ocbc = 0x7f08027e;

  public static int ic_sail_brandicon_oldnational = 0x7f08027f;

  public static int ic_sail_brandicon_onepassword = 0x7f080280;

  public static int ic_sail_brandicon_onpoint = 0x7f080281;

  public static int ic_sail_brandicon_openai = 0x7f080282;

  public static int ic_sail_brandicon_openphone = 0x7f080283;

  public static int ic_sail_brandicon_oxxo = 0x7f080284;

  public static int ic_sail_brandicon_p24 = 0x7f080285;

  public static int ic_sail_brandicon_pacificwestern = 0x7f080286;

  public static int ic_sail_brandicon_patelco = 0x7f080287;

  public static int ic_sail_brandicon_payco = 0x7f080288;

  public static int ic_sail_brandicon_paynow = 0x7f080289;

  public static int ic_sail_brandicon_paypal = 0x7f08028a;

  public static int ic_sail_brandicon_paystack = 0x7f08028b;

  public static int ic_sail_brandicon_payto = 0x7f08028c;

  public static int ic_sail_brandicon_penfed = 0x7f08028d;

  public static int ic_sail_brandicon_peoplesunited = 0x7f08028e;

  public static int ic_sail_brandicon_pilot = 0x7f08028f;

  public static int ic_sail_brandicon_pinnacle = 0x7f080290;

  public static int ic_sail_brandicon_pix = 0x7f080291;

  public static int ic_sail_brandicon_pnc = 0x7f080292;

  public static int ic_sail_brandicon_polygon = 0x7f080293;

  public static int ic_sail_brandicon_popular = 0x7f080294;

  public static int ic_sail_brandicon_post = 0x7f080295;

  public static int ic_sail_brandicon_postbank = 0x7f080296;

  public static int ic_sail_brandicon_producthunt = 0x7f080297;

  public static int ic_sail_brandicon_promptpay = 0x7f080298;

  public static int ic_sail_brandicon_prosperitybank = 0x7f080299;

  public static int ic_sail_brandicon_public = 0x7f08029a;

  public static int ic_sail_brandicon_pulley = 0x7f08029b;

  public static int ic_sail_brandicon_pulse = 0x7f08029c;

  public static int ic_sail_brandicon_puzzle = 0x7f08029d;

  public static int ic_sail_brandicon_pwc = 0x7f08029e;

  public static int ic_sail_brandicon_quickbooks = 0x7f08029f;

  public static int ic_sail_brandicon_rabobank = 0x7f0802a0;

  public static int ic_sail_brandicon_raiffeisen = 0x7f0802a1;

  public static int ic_sail_brandicon_rainbow = 0x7f0802a2;

  public static int ic_sail_brandicon_ramp = 0x7f0802a3;

  public static int ic_sail_brandicon_randolphbrooks = 0x7f0802a4;

  public static int ic_sail_brandicon_rboc = 0x7f0802a5;

  public static int ic_sail_brandicon_rbscitizens = 0x7f0802a6;

  public static int ic_sail_brandicon_redstone = 0x7f0802a7;

  public static int ic_sail_brandicon_redwood = 0x7f0802a8;

  public static int ic_sail_brandicon_regiobank = 0x7f0802a9;

  public static int ic_sail_brandicon_regions = 0x7f0802aa;

  public static int ic_sail_brandicon_remote = 0x7f0802ab;

  public static int ic_sail_brandicon_render = 0x7f0802ac;

  public static int ic_sail_brandicon_retool = 0x7f0802ad;

  public static int ic_sail_brandicon_revolut = 0x7f0802ae;

  public static int ic_sail_brandicon_rhb = 0x7f0802af;

  public static int ic_sail_brandicon_rippling = 0x7f0802b0;

  public static int ic_sail_brandicon_rivermark = 0x7f0802b1;

  public static int ic_sail_brandicon_sabadell = 0x7f0802b2;

  public static int ic_sail_brandicon_sageintacct = 0x7f0802b3;

  public static int ic_sail_brandicon_samsung = 0x7f0802b4;

  public static int ic_sail_brandicon_samsungpay = 0x7f0802b5;

  public static int ic_sail_brandicon_santander = 0x7f0802b6;

  public static int ic_sail_brandicon_satispay = 0x7f0802b7;

  public static int ic_sail_brandicon_savingsbank = 0x7f0802b8;

  public static int ic_sail_brandicon_schoolsfirst = 0x7f0802b9;

  public static int ic_sail_brandicon_scotiabank = 0x7f0802ba;

  public static int ic_sail_brandicon_secu = 0x7f0802bb;

  public static int ic_sail_brandicon_sepa = 0x7f0802bc;

  public static int ic_sail_brandicon_sffcu = 0x7f0802bd;

  public static int ic_sail_brandicon_shinhan = 0x7f0802be;

  public static int ic_sail_brandicon_shinhyup = 0x7f0802bf;

  public static int ic_sail_brandicon_shopify = 0x7f0802c0;

  public static int ic_sail_brandicon_slack = 0x7f0802c1;

  public static int ic_sail_brandicon_sns = 0x7f0802c2;

  public static int ic_sail_brandicon_societegenerale = 0x7f0802c3;

  public static int ic_sail_brandicon_sofi = 0x7f0802c4;

  public static int ic_sail_brandicon_sofort = 0x7f0802c5;

  public static int ic_sail_brandicon_sol = 0x7f0802c6;

  public static int ic_sail_brandicon_source = 0x7f0802c7;

  public static int ic_sail_brandicon_southstate = 0x7f0802c8;

  public static int ic_sail_brandicon_sparda = 0x7f0802c9;

  public static int ic_sail_brandicon_sparkasse = 0x7f0802ca;

  public static int ic_sail_brandicon_squarespace = 0x7f0802cb;

  public static int ic_sail_brandicon_stable = 0x7f0802cc;

  public static int ic_sail_brandicon_standardchartered = 0x7f0802cd;

  public static int ic_sail_brandicon_star = 0x7f0802ce;

  public static int ic_sail_brandicon_stellar = 0x7f0802cf;

  public static int ic_sail_brandicon_stripe = 0x7f0802d0;

  public static int ic_sail_brandicon_suhyup = 0x7f0802d1;

  public static int ic_sail_brandicon_sunbit = 0x7f0802d2;

  public static int ic_sail_brandicon_suncoastcu = 0x7f0802d3;

  public static int ic_sail_brandicon_suntrust = 0x7f0802d4;

  public static int ic_sail_brandicon_svb = 0x7f0802d5;

  public static int ic_sail_brandicon_swish = 0x7f0802d6;

  public static int ic_sail_brandicon_targobank = 0x7f0802d7;

  public static int ic_sail_brandicon_taxamo = 0x7f0802d8;

  public static int ic_sail_brandicon_taxjar = 0x7f0802d9;

  public static int ic_sail_brandicon_tcf = 0x7f0802da;

  public static int ic_sail_brandicon_td = 0x7f0802db;

  public static int ic_sail_brandicon_thomsonreuters = 0x7f0802dc;

  public static int ic_sail_brandicon_threedsecure = 0x7f0802dd;

  public static int ic_sail_brandicon_tossbank = 0x7f0802de;

  public static int ic_sail_brandicon_triodos = 0x7f0802df;

  public static int ic_sail_brandicon_truist = 0x7f0802e0;

  public static int ic_sail_brandicon_trustmarknational = 0x7f0802e1;

  public static int ic_sail_brandicon_twint = 0x7f0802e2;

  public static int ic_sail_brandicon_umb = 0x7f0802e3;

  public static int ic_sail_brandicon_umpqua = 0x7f0802e4;

  public static int ic_sail_brandicon_unbounce = 0x7f0802e5;

  public static int ic_sail_brandicon_unicredit = 0x7f0802e6;

  public static int ic_sail_brandicon_unifederal = 0x7f0802e7;

  public static int ic_sail_brandicon_union = 0x7f0802e8;

  public static int ic_sail_brandicon_unionpay = 0x7f0802e9;

  public static int ic_sail_brandicon_uob = 0x7f0802ea;

  public static int ic_sail_brandicon_upi = 0x7f0802eb;

  public static int ic_sail_brandicon_ups = 0x7f0802ec;

  public static int ic_sail_brandicon_usaa = 0x7f0802ed;

  public static int ic_sail_brandicon_usbank = 0x7f0802ee;

  public static int ic_sail_brandicon_usdc = 0x7f0802ef;

  public static int ic_sail_brandicon_usdp = 0x7f0802f0;

  public static int ic_sail_brandicon_usps = 0x7f0802f1;

  public static int ic_sail_brandicon_vanbreda = 0x7f0802f2;

  public static int ic_sail_brandicon_vancity = 0x7f0802f3;

  public static int ic_sail_brandicon_vanlanschot = 0x7f0802f4;

  public static int ic_sail_brandicon_varo = 0x7f0802f5;

  public static int ic_sail_brandicon_vdk = 0x7f0802f6;

  public static int ic_sail_brandicon_vipps = 0x7f0802f7;

  public static int ic_sail_brandicon_visa = 0x7f0802f8;

  public static int ic_sail_brandicon_visacheckout = 0x7f0802f9;

  public static int ic_sail_brandicon_volksbankat = 0x7f0802fa;

  public static int ic_sail_brandicon_volksbankde = 0x7f0802fb;

  public static int ic_sail_brandicon_vouch = 0x7f0802fc;

  public static int ic_sail_brandicon_vystar = 0x7f0802fd;

  public static int ic_sail_brandicon_wallet = 0x7f0802fe;

  public static int ic_sail_brandicon_walletconnect = 0x7f0802ff;

  public static int ic_sail_brandicon_webflow = 0x7f080300;

  public static int ic_sail_brandicon_websterbank = 0x7f080301;

  public static int ic_sail_brandicon_wechat = 0x7f080302;

  public static int ic_sail_brandicon_wellsfargo = 0x7f080303;

  public static int ic_sail_brandicon_wex = 0x7f080304;

  public static int ic_sail_brandicon_whimsical = 0x7f080305;

  public static int ic_sail_brandicon_wingsfinancial = 0x7f080306;

  public static int ic_sail_brandicon_wix = 0x7f080307;

  public static int ic_sail_brandicon_woocommerce = 0x7f080308;

  public static int ic_sail_brandicon_woodforest = 0x7f080309;

  public static int ic_sail_brandicon_woori = 0x7f08030a;

  public static int ic_sail_brandicon_xero = 0x7f08030b;

  public static int ic_sail_brandicon_zions = 0x7f08030c;

  public static int ic_sail_brandicon_zip = 0x7f08030d;

  /**
   * Resumes the plain ic_sail_ icons right after the last brandicon field (0x30d), at 0x30e =
   * 2131231502, with no hole between the two groups.
   */
  public static int ic_sail_business = 0x7f08030e;

  public static int ic_sail_calculator = 0x7f08030f;

  public static int ic_sail_calendar = 0x7f080310;

  public static int ic_sail_call = 0x7f080311;

  public static int ic_sail_camera = 0x7f080312;

  /**
   * The cancel family fills 0x313 to 0x317: the base name, __xsmall, __xxsmall, cancelcircle and
   * cancelcirclefilled. Its five values are consecutive and follow name order.
   */
  public static int ic_sail_cancel = 0x7f080313;

  public static int ic_sail_cancel__xsmall = 0x7f080314;

  public static int ic_sail_cancel__xxsmall = 0x7f080315;

  public static int ic_sail_cancelcircle = 0x7f080316;

  public static int ic_sail_cancelcirclefilled = 0x7f080317;

  /**
   * ic_sail_card (0x318) is followed by nine ic_sail_card_ fields, 0x319 to 0x321.
   * ic_sail_card_unknown (0x320) falls in name order between two other card entries rather than at
   * either end, so code that falls back to it must name it directly.
   */
  public static int ic_sail_card = 0x7f080318;

  public static int ic_sail_card_amex = 0x7f080319;

  public static int ic_sail_card_diners = 0x7f08031a;

  public static int ic_sail_card_discover = 0x7f08031b;

  public static int ic_sail_card_jcb = 0x7f08031c;

  public static int ic_sail_card_link = 0x7f08031d;

  public static int ic_sail_card_mastercard = 0x7f08031e;

  public static int ic_sail_card_unionpay = 0x7f08031f;

  public static int ic_sail_card_unknown = 0x7f080320;

  public static int ic_sail_card_visa = 0x7f080321;

  public static int ic_sail_caretdown = 0x7f080322;

  public static int ic_sail_caretleft = 0x7f080323;

  public static int ic_sail_caretright = 0x7f080324;

  public static int ic_sail_caretup = 0x7f080325;

  public static int ic_sail_cart = 0x7f080326;

  public static int ic_sail_certificate = 0x7f080327;

  public static int ic_sail_change = 0x7f080328;

  public static int ic_sail_changecircle = 0x7f080329;

  /**
   * ic_sail_charge (0x32a) comes before the chart entries because 'charg' < 'chart'. Ten
   * ic_sail_chart_ fields follow, 0x32b to 0x334, ordered first by shape word (bar, circle, line,
   * triangle) and then by style (dashed, fill, outlined, solid).
   */
  public static int ic_sail_charge = 0x7f08032a;

  public static int ic_sail_chart_bar_fill = 0x7f08032b;

  public static int ic_sail_chart_bar_solid = 0x7f08032c;

  public static int ic_sail_chart_circle_fill = 0x7f08032d;

  public static int ic_sail_chart_circle_outlined = 0x7f08032e;

  public static int ic_sail_chart_circle_solid = 0x7f08032f;

  public static int ic_sail_chart_line_dashed = 0x7f080330;

  public static int ic_sail_chart_line_fill = 0x7f080331;

  public static int ic_sail_chart_line_solid = 0x7f080332;

  public static int ic_sail_chart_triangle_outlined = 0x7f080333;

  public static int ic_sail_chart_triangle_solid = 0x7f080334;

  /**
   * ic_sail_chat (0x335) comes right before ic_sail_check (0x336) because 'cha' < 'che'. The two
   * are adjacent only through that ordering.
   */
  public static int ic_sail_chat = 0x7f080335;

  public static int ic_sail_check = 0x7f080336;

  public static int ic_sail_check__xsmall = 0x7f080337;

  public static int ic_sail_check__xxsmall = 0x7f080338;

  public static int ic_sail_checkcircle = 0x7f080339;

  public static int ic_sail_checkcirclefilled = 0x7f08033a;

  public static int ic_sail_checkmark = 0x7f08033b;

  /**
   * Each of the four chevron directions follows the same four-entry pattern (base, __xsmall,
   * __xxsmall, then the circle name), so the block spans 0x33c to 0x34b, 16 values. Adding 4 moves
   * to the same size in the next direction in name order (left, right, up); for example,
   * chevronleft__xsmall is 0x341 and chevronright__xsmall is 0x345.
   */
  public static int ic_sail_chevrondown = 0x7f08033c;

  public static int ic_sail_chevrondown__xsmall = 0x7f08033d;

  public static int ic_sail_chevrondown__xxsmall = 0x7f08033e;

  public static int ic_sail_chevrondowncircle = 0x7f08033f;

  public static int ic_sail_chevronleft = 0x7f080340;

  public static int ic_sail_chevronleft__xsmall = 0x7f080341;

  public static int ic_sail_chevronleft__xxsmall = 0x7f080342;

  public static int ic_sail_chevronleftcircle = 0x7f080343;

  public static int ic_sail_chevronright = 0x7f080344;

  public static int ic_sail_chevronright__xsmall = 0x7f080345;

  public static int ic_sail_chevronright__xxsmall = 0x7f080346;

  public static int ic_sail_chevronrightcircle = 0x7f080347;

  public static int ic_sail_chevronup = 0x7f080348;

  public static int ic_sail_chevronup__xsmall = 0x7f080349;

  public static int ic_sail_chevronup__xxsmall = 0x7f08034a;

  public static int ic_sail_chevronupcircle = 0x7f08034b;

  public static int ic_sail_circle = 0x7f08034c;

  public static int ic_sail_clipboard = 0x7f08034d;

  public static int ic_sail_clipboard__xsmall = 0x7f08034e;

  public static int ic_sail_clipboardcheck = 0x7f08034f;

  public static int ic_sail_clock = 0x7f080350;

  public static int ic_sail_clock__xsmall = 0x7f080351;

  public static int ic_sail_cloud = 0x7f080352;

  public static int ic_sail_code = 0x7f080353;

  public static int ic_sail_code__xsmall = 0x7f080354;

  public static int ic_sail_collapse = 0x7f080355;

  public static int ic_sail_compliance = 0x7f080356;

  public static int ic_sail_connectpayments = 0x7f080357;

  public static int ic_sail_convert = 0x7f080358;

  public static int ic_sail_coupon = 0x7f080359;

  public static int ic_sail_createcards = 0x7f08035a;

  public static int ic_sail_createidentityverification = 0x7f08035b;

  public static int ic_sail_cross = 0x7f08035c;

  public static int ic_sail_customer = 0x7f08035d;

  public static int ic_sail_customerportal = 0x7f08035e;

  public static int ic_sail_customers = 0x7f08035f;

  public static int ic_sail_customizebrand = 0x7f080360;

  public static int ic_sail_data = 0x7f080361;

  public static int ic_sail_data__xsmall = 0x7f080362;

  public static int ic_sail_dataexport = 0x7f080363;

  public static int ic_sail_dataexport__xsmall = 0x7f080364;

  public static int ic_sail_delete = 0x7f080365;

  public static int ic_sail_deploy = 0x7f080366;

  /**
   * ic_sail_desktop (0x367) and ic_sail_device_desktop (0x368) are neighbours only because 'des' <
   * 'dev'. They are separate fields with separate values.
   */
  public static int ic_sail_desktop = 0x7f080367;

  public static int ic_sail_device_desktop = 0x7f080368;

  public static int ic_sail_device_mobile = 0x7f080369;

  public static int ic_sail_device_web_crawler = 0x7f08036a;

  public static int ic_sail_dispute = 0x7f08036b;

  public static int ic_sail_disputeprotection = 0x7f08036c;

  public static int ic_sail_doc = 0x7f08036d;

  public static int ic_sail_document = 0x7f08036e;

  public static int ic_sail_document__xsmall = 0x7f08036f;

  public static int ic_sail_download = 0x7f080370;

  public static int ic_sail_draghandle = 0x7f080371;

  public static int ic_sail_earlyfraudwarning = 0x7f080372;

  public static int ic_sail_edit = 0x7f080373;

  public static int ic_sail_edit__xsmall = 0x7f080374;

  public static int ic_sail_editcircle = 0x7f080375;

  public static int ic_sail_email = 0x7f080376;

  public static int ic_sail_expand = 0x7f080377;

  public static int ic_sail_explorer = 0x7f080378;

  public static int ic_sail_export = 0x7f080379;

  public static int ic_sail_exportcircle = 0x7f08037a;

  public static int ic_sail_external = 0x7f08037b;

  public static int ic_sail_external__xsmall = 0x7f08037c;

  public static int ic_sail_externaltest = 0x7f08037d;

  public static int ic_sail_eyeclosed = 0x7f08037e;

  public static int ic_sail_eyeopen = 0x7f08037f;

  /**
   * Twenty-three ic_sail_feature_ fields fill 0x380 to 0x396. Several reuse words found elsewhere,
   * such as feature_calculator (0x383) versus ic_sail_calculator (0x30f), feature_call (0x384)
   * versus ic_sail_call (0x311), and feature_invoice (0x38c) versus ic_sail_invoice (0x4ae). Each
   * pair is two distinct ints.
   */
  public static int ic_sail_feature_analytics = 0x7f080380;

  public static int ic_sail_feature_automated = 0x7f080381;

  public static int ic_sail_feature_bankaccount = 0x7f080382;

  public static int ic_sail_feature_calculator = 0x7f080383;

  public static int ic_sail_feature_call = 0x7f080384;

  public static int ic_sail_feature_chat = 0x7f080385;

  public static int ic_sail_feature_checkmark = 0x7f080386;

  public static int ic_sail_feature_community = 0x7f080387;

  public static int ic_sail_feature_complexbilling = 0x7f080388;

  public static int ic_sail_feature_creditcards = 0x7f080389;

  public static int ic_sail_feature_form = 0x7f08038a;

  public static int ic_sail_feature_incorporation = 0x7f08038b;

  public static int ic_sail_feature_invoice = 0x7f08038c;

  public static int ic_sail_feature_magnifyingglass = 0x7f08038d;

  public static int ic_sail_feature_mail = 0x7f08038e;

  public static int ic_sail_feature_realtime = 0x7f08038f;

  public static int ic_sail_feature_recoverrevenue = 0x7f080390;

  public static int ic_sail_feature_shield = 0x7f080391;

  public static int ic_sail_feature_speed = 0x7f080392;

  public static int ic_sail_feature_switches = 0x7f080393;

  public static int ic_sail_feature_thumbprint = 0x7f080394;

  public static int ic_sail_feature_tree = 0x7f080395;

  public static int ic_sail_feature_trust = 0x7f080396;

  public static int ic_sail_fee = 0x7f080397;

  public static int ic_sail_filter = 0x7f080398;

  public static int ic_sail_financialactivity = 0x7f080399;

  public static int ic_sail_fingerprint = 0x7f08039a;

  /**
   * The plain ic_sail_flag at 0x39b comes before every two-letter ic_sail_flag_ entry, because it
   * is a prefix of all of them.
   */
  public static int ic_sail_flag = 0x7f08039b;

  /**
   * Start of 253 ic_sail_flag_ fields, from 0x39c here (2131231644) to ic_sail_flag_zw at 0x498
   * (2131231896); 0x498 − 0x39c = 252. The suffixes are not evenly spaced in the alphabet (ac, ad,
   * ae, af, ag, ai …) while the values are, so no formula on the letters gives a value: flag_ag is
   * 0x3a0 and flag_ai is 0x3a1. Look entries up by exact name.
   */
  public static int ic_sail_flag_ac = 0x7f08039c;

  public static int ic_sail_flag_ad = 0x7f08039d;

  public static int ic_sail_flag_ae = 0x7f08039e;

  public static int ic_sail_flag_af = 0x7f08039f;

  public static int ic_sail_flag_ag = 0x7f0803a0;

  public static int ic_sail_flag_ai = 0x7f0803a1;

  public static int ic_sail_flag_al = 0x7f0803a2;

  public static int ic_sail_flag_am = 0x7f0803a3;

  public static int ic_sail_flag_ao = 0x7f0803a4;

  public static int ic_sail_flag_ar = 0x7f0803a5;

  public static int ic_sail_flag_as = 0x7f0803a6;

  public static int ic_sail_flag_at = 0x7f0803a7;

  public static int ic_sail_flag_au = 0x7f0803a8;

  public static int ic_sail_flag_aw = 0x7f0803a9;

  public static int ic_sail_flag_ax = 0x7f0803aa;

  public static int ic_sail_flag_az = 0x7f0803ab;

  public static int ic_sail_flag_ba = 0x7f0803ac;

  public static int ic_sail_flag_bb = 0x7f0803ad;

  public static int ic_sail_flag_bd = 0x7f0803ae;

  public static int ic_sail_flag_be = 0x7f0803af;

  public static int ic_sail_flag_bf = 0x7f0803b0;

  public static int ic_sail_flag_bg = 0x7f0803b1;

  public static int ic_sail_flag_bh = 0x7f0803b2;

  public static int ic_sail_flag_bi = 0x7f0803b3;

  public static int ic_sail_flag_bj = 0x7f0803b4;

  public static int ic_sail_flag_bl = 0x7f0803b5;

  public static int ic_sail_flag_bm = 0x7f0803b6;

  public static int ic_sail_flag_bn = 0x7f0803b7;

  public static int ic_sail_flag_bo = 0x7f0803b8;

  public static int ic_sail_flag_bq = 0x7f0803b9;

  public static int ic_sail_flag_br = 0x7f0803ba;

  public static int ic_sail_flag_bs = 0x7f0803bb;

  public static int ic_sail_flag_bt = 0x7f0803bc;

  public static int ic_sail_flag_bv = 0x7f0803bd;

  public static int ic_sail_flag_bw = 0x7f0803be;

  public static int ic_sail_flag_by = 0x7f0803bf;

  public static int ic_sail_flag_bz = 0x7f0803c0;

  public static int ic_sail_flag_ca = 0x7f0803c1;

  public static int ic_sail_flag_cc = 0x7f0803c2;

  public static int ic_sail_flag_cd = 0x7f0803c3;

  public static int ic_sail_flag_cf = 0x7f0803c4;

  public static int ic_sail_flag_cg = 0x7f0803c5;

  public static int ic_sail_flag_ch = 0x7f0803c6;

  public static int ic_sail_flag_ci = 0x7f0803c7;

  public static int ic_sail_flag_ck = 0x7f0803c8;

  public static int ic_sail_flag_cl = 0x7f0803c9;

  public static int ic_sail_flag_cm = 0x7f0803ca;

  public static int ic_sail_flag_cn = 0x7f0803cb;

  public static int ic_sail_flag_co = 0x7f0803cc;

  public static int ic_sail_flag_cr = 0x7f0803cd;

  public static int ic_sail_flag_cu = 0x7f0803ce;

  public static int ic_sail_flag_cv = 0x7f0803cf;

  public static int ic_sail_flag_cw = 0x7f0803d0;

  public static int ic_sail_flag_cx = 0x7f0803d1;

  public static int ic_sail_flag_cy = 0x7f0803d2;

  public static int ic_sail_flag_cz = 0x7f0803d3;

  public static int ic_sail_flag_de = 0x7f0803d4;

  public static int ic_sail_flag_dj = 0x7f0803d5;

  public static int ic_sail_flag_dk = 0x7f0803d6;

  public static int ic_sail_flag_dm = 0x7f0803d7;

  public static int ic_sail_flag_do = 0x7f0803d8;

  public static int ic_sail_flag_dz = 0x7f0803d9;

  public static int ic_sail_flag_ec = 0x7f0803da;

  public static int ic_sail_flag_ee = 0x7f0803db;

  public static int ic_sail_flag_eg = 0x7f0803dc;

  public static int ic_sail_flag_eh = 0x7f0803dd;

  public static int ic_sail_flag_er = 0x7f0803de;

  public static int ic_sail_flag_es = 0x7f0803df;

  public static int ic_sail_flag_et = 0x7f0803e0;

  public static int ic_sail_flag_eu = 0x7f0803e1;

  public static int ic_sail_flag_fi = 0x7f0803e2;

  public static int ic_sail_flag_fj = 0x7f0803e3;

  public static int ic_sail_flag_fk = 0x7f0803e4;

  public static int ic_sail_flag_fm = 0x7f0803e5;

  public static int ic_sail_flag_fo = 0x7f0803e6;

  public static int ic_sail_flag_fr = 0x7f0803e7;

  public static int ic_sail_flag_ga = 0x7f0803e8;

  public static int ic_sail_flag_gb = 0x7f0803e9;

  public static int ic_sail_flag_gd = 0x7f0803ea;

  public static int ic_sail_flag_ge = 0x7f0803eb;

  public static int ic_sail_flag_gf = 0x7f0803ec;

  public static int ic_sail_flag_gg = 0x7f0803ed;

  public static int ic_sail_flag_gh = 0x7f0803ee;

  public static int ic_sail_flag_gi = 0x7f0803ef;

  public static int ic_sail_flag_gl = 0x7f0803f0;

  public static int ic_sail_flag_gm = 0x7f0803f1;

  public static int ic_sail_flag_gn = 0x7f0803f2;

  public static int ic_sail_flag_gp = 0x7f0803f3;

  public static int ic_sail_flag_gq = 0x7f0803f4;

  public static int ic_sail_flag_gr = 0x7f0803f5;

  public static int ic_sail_flag_gs = 0x7f0803f6;

  public static int ic_sail_flag_gt = 0x7f0803f7;

  public static int ic_sail_flag_gu = 0x7f0803f8;

  public static int ic_sail_flag_gw = 0x7f0803f9;

  public static int ic_sail_flag_gy = 0x7f0803fa;

  public static int ic_sail_flag_hk = 0x7f0803fb;

  public static int ic_sail_flag_hm = 0x7f0803fc;

  public static int ic_sail_flag_hn = 0x7f0803fd;

  public static int ic_sail_flag_hr = 0x7f0803fe;

  public static int ic_sail_flag_ht = 0x7f0803ff;

  public static int ic_sail_flag_hu = 0x7f080400;

  public static int ic_sail_flag_id = 0x7f080401;

  public static int ic_sail_flag_ie = 0x7f080402;

  public static int ic_sail_flag_il = 0x7f080403;

  public static int ic_sail_flag_im = 0x7f080404;

  public static int ic_sail_flag_in = 0x7f080405;

  public static int ic_sail_flag_io = 0x7f080406;

  public static int ic_sail_flag_iq = 0x7f080407;

  public static int ic_sail_flag_ir = 0x7f080408;

  public static int ic_sail_flag_is = 0x7f080409;

  public static int ic_sail_flag_it = 0x7f08040a;

  public static int ic_sail_flag_je = 0x7f08040b;

  public static int ic_sail_flag_jm = 0x7f08040c;

  public static int ic_sail_flag_jo = 0x7f08040d;

  public static int ic_sail_flag_jp = 0x7f08040e;

  public static int ic_sail_flag_ke = 0x7f08040f;

  public static int ic_sail_flag_kg = 0x7f080410;

  public static int ic_sail_flag_kh = 0x7f080411;

  public static int ic_sail_flag_ki = 0x7f080412;

  public static int ic_sail_flag_km = 0x7f080413;

  public static int ic_sail_flag_kn = 0x7f080414;

  public static int ic_sail_flag_kp = 0x7f080415;

  public static int ic_sail_flag_kr = 0x7f080416;

  public static int ic_sail_flag_kw = 0x7f080417;

  public static int ic_sail_flag_ky = 0x7f080418;

  public static int ic_sail_flag_kz = 0x7f080419;

  public static int ic_sail_flag_la = 0x7f08041a;

  public static int ic_sail_flag_lb = 0x7f08041b;

  public static int ic_sail_flag_lc = 0x7f08041c;

  public static int ic_sail_flag_li = 0x7f08041d;

  public static int ic_sail_flag_lk = 0x7f08041e;

  public static int ic_sail_flag_lr = 0x7f08041f;

  public static int ic_sail_flag_ls = 0x7f080420;

  public static int ic_sail_flag_lt = 0x7f080421;

  public static int ic_sail_flag_lu = 0x7f080422;

  public static int ic_sail_flag_lv = 0x7f080423;

  public static int ic_sail_flag_ly = 0x7f080424;

  public static int ic_sail_flag_ma = 0x7f080425;

  public static int ic_sail_flag_mc = 0x7f080426;

  public static int ic_sail_flag_md = 0x7f080427;

  public static int ic_sail_flag_me = 0x7f080428;

  public static int ic_sail_flag_mf = 0x7f080429;

  public static int ic_sail_flag_mg = 0x7f08042a;

  public static int ic_sail_flag_mh = 0x7f08042b;

  public static int ic_sail_flag_mk = 0x7f08042c;

  public static int ic_sail_flag_ml = 0x7f08042d;

  public static int ic_sail_flag_mm = 0x7f08042e;

  public static int ic_sail_flag_mn = 0x7f08042f;

  public static int ic_sail_flag_mo = 0x7f080430;

  public static int ic_sail_flag_mp = 0x7f080431;

  public static int ic_sail_flag_mq = 0x7f080432;

  public static int ic_sail_flag_mr = 0x7f080433;

  public static int ic_sail_flag_ms = 0x7f080434;

  public static int ic_sail_flag_mt = 0x7f080435;

  public static int ic_sail_flag_mu = 0x7f080436;

  public static int ic_sail_flag_mv = 0x7f080437;

  public static int ic_sail_flag_mw = 0x7f080438;

  public static int ic_sail_flag_mx = 0x7f080439;

  public static int ic_sail_flag_my = 0x7f08043a;

  public static int ic_sail_flag_mz = 0x7f08043b;

  public static int ic_sail_flag_na = 0x7f08043c;

  public static int ic_sail_flag_nc = 0x7f08043d;

  public static int ic_sail_flag_ne = 0x7f08043e;

  public static int ic_sail_flag_nf = 0x7f08043f;

  public static int ic_sail_flag_ng = 0x7f080440;

  public static int ic_sail_flag_ni = 0x7f080441;

  public static int ic_sail_flag_nl = 0x7f080442;

  public static int ic_sail_flag_no = 0x7f080443;

  public static int ic_sail_flag_np = 0x7f080444;

  public static int ic_sail_flag_nr = 0x7f080445;

  public static int ic_sail_flag_nu = 0x7f080446;

  public static int ic_sail_flag_nz = 0x7f080447;

  public static int ic_sail_flag_om = 0x7f080448;

  public static int ic_sail_flag_pa = 0x7f080449;

  public static int ic_sail_flag_pe = 0x7f08044a;

  public static int ic_sail_flag_pf = 0x7f08044b;

  public static int ic_sail_flag_pg = 0x7f08044c;

  public static int ic_sail_flag_ph = 0x7f08044d;

  public static int ic_sail_flag_pk = 0x7f08044e;

  public static int ic_sail_flag_pl = 0x7f08044f;

  public static int ic_sail_flag_pm = 0x7f080450;

  public static int ic_sail_flag_pn = 0x7f080451;

  public static int ic_sail_flag_pr = 0x7f080452;

  public static int ic_sail_flag_ps = 0x7f080453;

  public static int ic_sail_flag_pt = 0x7f080454;

  public static int ic_sail_flag_pw = 0x7f080455;

  public static int ic_sail_flag_py = 0x7f080456;

  public static int ic_sail_flag_qa = 0x7f080457;

  public static int ic_sail_flag_re = 0x7f080458;

  public static int ic_sail_flag_ro = 0x7f080459;

  public static int ic_sail_flag_rs = 0x7f08045a;

  public static int ic_sail_flag_ru = 0x7f08045b;

  public static int ic_sail_flag_rw = 0x7f08045c;

  public static int ic_sail_flag_sa = 0x7f08045d;

  public static int ic_sail_flag_sb = 0x7f08045e;

  public static int ic_sail_flag_sc = 0x7f08045f;

  public static int ic_sail_flag_sd = 0x7f080460;

  public static int ic_sail_flag_se = 0x7f080461;

  public static int ic_sail_flag_sg = 0x7f080462;

  public static int ic_sail_flag_sh = 0x7f080463;

  public static int ic_sail_flag_si = 0x7f080464;

  public static int ic_sail_flag_sj = 0x7f080465;

  public static int ic_sail_flag_sk = 0x7f080466;

  public static int ic_sail_flag_sl = 0x7f080467;

  public static int ic_sail_flag_sm = 0x7f080468;

  public static int ic_sail_flag_sn = 0x7f080469;

  public static int ic_sail_flag_so = 0x7f08046a;

  public static int ic_sail_flag_sr = 0x7f08046b;

  public static int ic_sail_flag_ss = 0x7f08046c;

  public static int ic_sail_flag_st = 0x7f08046d;

  public static int ic_sail_flag_sv = 0x7f08046e;

  public static int ic_sail_flag_sx = 0x7f08046f;

  public static int ic_sail_flag_sy = 0x7f080470;

  public static int ic_sail_flag_sz = 0x7f080471;

  public static int ic_sail_flag_ta = 0x7f080472;

  public static int ic_sail_flag_tc = 0x7f080473;

  public static int ic_sail_flag_td = 0x7f080474;

  public static int ic_sail_flag_tf = 0x7f080475;

  public static int ic_sail_flag_tg = 0x7f080476;

  public static int ic_sail_flag_th = 0x7f080477;

  public static int ic_sail_flag_tj = 0x7f080478;

  public static int ic_sail_flag_tk = 0x7f080479;

  public static int ic_sail_flag_tl = 0x7f08047a;

  public static int ic_sail_flag_tm = 0x7f08047b;

  public static int ic_sail_flag_tn = 0x7f08047c;

  public static int ic_sail_flag_to = 0x7f08047d;

  public static int ic_sail_flag_tr = 0x7f08047e;

  public static int ic_sail_flag_tt = 0x7f08047f;

  public static int ic_sail_flag_tv = 0x7f080480;

  public static int ic_sail_flag_tw = 0x7f080481;

  public static int ic_sail_flag_tz = 0x7f080482;

  public static int ic_sail_flag_ua = 0x7f080483;

  public static int ic_sail_flag_ug = 0x7f080484;

  /**
   * ic_sail_flag_unknown (0x485) has a longer suffix and falls between _ug (0x484) and _us
   * (0x486), since 'un' lies between 'ug' and 'us'. It sits mid-list rather than at the end, so
   * code that uses it as a fallback must reference it by name.
   */
  public static int ic_sail_flag_unknown = 0x7f080485;

  public static int ic_sail_flag_us = 0x7f080486;

  public static int ic_sail_flag_uy = 0x7f080487;

  public static int ic_sail_flag_uz = 0x7f080488;

  public static int ic_sail_flag_va = 0x7f080489;

  public static int ic_sail_flag_vc = 0x7f08048a;

  public static int ic_sail_flag_ve = 0x7f08048b;

  public static int ic_sail_flag_vg = 0x7f08048c;

  public static int ic_sail_flag_vi = 0x7f08048d;

  public static int ic_sail_flag_vn = 0x7f08048e;

  public static int ic_sail_flag_vu = 0x7f08048f;

  public static int ic_sail_flag_wf = 0x7f080490;

  public static int ic_sail_flag_ws = 0x7f080491;

  public static int ic_sail_flag_xk = 0x7f080492;

  public static int ic_sail_flag_ye = 0x7f080493;

  public static int ic_sail_flag_yt = 0x7f080494;

  public static int ic_sail_flag_yu = 0x7f080495;

  public static int ic_sail_flag_za = 0x7f080496;

  public static int ic_sail_flag_zm = 0x7f080497;

  /**
   * Last flag entry, at 0x498. ic_sail_folder follows at 0x499 with no hole, so ordinary ic_sail_
   * icons border the flag group on both sides.
   */
  public static int ic_sail_flag_zw = 0x7f080498;

  public static int ic_sail_folder = 0x7f080499;

  public static int ic_sail_gavel = 0x7f08049a;

  public static int ic_sail_gift = 0x7f08049b;

  public static int ic_sail_globe = 0x7f08049c;

  public static int ic_sail_growth = 0x7f08049d;

  public static int ic_sail_guide = 0x7f08049e;

  public static int ic_sail_heart = 0x7f08049f;

  public static int ic_sail_heartfilled = 0x7f0804a0;

  public static int ic_sail_help = 0x7f0804a1;

  public static int ic_sail_hide = 0x7f0804a2;

  public static int ic_sail_history = 0x7f0804a3;

  public static int ic_sail_home = 0x7f0804a4;

  /**
   * Three ic_sail_identificationmethod_ fields take 0x4a5 to 0x4a7. They come before
   * ic_sail_identityverification (0x4a8) because 'identif' < 'identit'.
   */
  public static int ic_sail_identificationmethod_idcard = 0x7f0804a5;

  public static int ic_sail_identificationmethod_license = 0x7f0804a6;

  public static int ic_sail_identificationmethod_passport = 0x7f0804a7;

  public static int ic_sail_identityverification = 0x7f0804a8;

  public static int ic_sail_import = 0x7f0804a9;

  public static int ic_sail_info = 0x7f0804aa;

  public static int ic_sail_info__xsmall = 0x7f0804ab;

  public static int ic_sail_insight = 0x7f0804ac;

  public static int ic_sail_invite = 0x7f0804ad;

  public static int ic_sail_invoice = 0x7f0804ae;

  public static int ic_sail_invoice__xsmall = 0x7f0804af;

  public static int ic_sail_iosshare = 0x7f0804b0;

  public static int ic_sail_lab = 0x7f0804b1;

  public static int ic_sail_lightbulb = 0x7f0804b2;

  public static int ic_sail_lightningbolt = 0x7f0804b3;

  public static int ic_sail_link = 0x7f0804b4;

  public static int ic_sail_list = 0x7f0804b5;

  public static int ic_sail_list__xsmall = 0x7f0804b6;

  public static int ic_sail_locationpin = 0x7f0804b7;

  public static int ic_sail_lock = 0x7f0804b8;

  public static int ic_sail_menu = 0x7f0804b9;

  public static int ic_sail_miniplayer = 0x7f0804ba;

  public static int ic_sail_mobilewallet = 0x7f0804bb;

  public static int ic_sail_moneymovement = 0x7f0804bc;

  public static int ic_sail_more = 0x7f0804bd;

  public static int ic_sail_more__xsmall = 0x7f0804be;

  public static int ic_sail_morecircle = 0x7f0804bf;

  public static int ic_sail_moved = 0x7f0804c0;

  public static int ic_sail_negative = 0x7f0804c1;

  public static int ic_sail_negativecircle = 0x7f0804c2;

  public static int ic_sail_negativecirclefilled = 0x7f0804c3;

  public static int ic_sail_new = 0x7f0804c4;

  public static int ic_sail_next = 0x7f0804c5;

  public static int ic_sail_note = 0x7f0804c6;

  public static int ic_sail_notifications = 0x7f0804c7;

  public static int ic_sail_openlock = 0x7f0804c8;

  public static int ic_sail_order = 0x7f0804c9;

  public static int ic_sail_orgchart = 0x7f0804ca;

  public static int ic_sail_overflow = 0x7f0804cb;

  public static int ic_sail_pane = 0x7f0804cc;

  public static int ic_sail_panelarrowleft = 0x7f0804cd;

  public static int ic_sail_panelarrowleft__xsmall = 0x7f0804ce;

  public static int ic_sail_panelarrowright = 0x7f0804cf;

  public static int ic_sail_panelarrowright__xsmall = 0x7f0804d0;

  public static int ic_sail_paperclip = 0x7f0804d1;

  public static int ic_sail_passkey = 0x7f0804d2;

  public static int ic_sail_pause = 0x7f0804d3;

  public static int ic_sail_paybybank = 0x7f0804d4;

  /**
   * ic_sail_payment (0x4d5) and ic_sail_paymentlink (0x4d6) come before every paymentmethod_
   * entry: the bare name is a prefix of both others, and 'l' < 'm'.
   */
  public static int ic_sail_payment = 0x7f0804d5;

  public static int ic_sail_paymentlink = 0x7f0804d6;

  /**
   * Thirty-one ic_sail_paymentmethod_ fields occupy 0x4d7 to 0x4f5 (0x4f5 − 0x4d7 = 30). Many
   * reuse a suffix that also appears under ic_sail_brandicon_, but the two copies are different
   * fields with unrelated values, so swapping the prefix in a name changes the result completely.
   */
  public static int ic_sail_paymentmethod_affirm = 0x7f0804d7;

  public static int ic_sail_paymentmethod_afterpayclearpay = 0x7f0804d8;

  public static int ic_sail_paymentmethod_alipay = 0x7f0804d9;

  public static int ic_sail_paymentmethod_amazonpay = 0x7f0804da;

  public static int ic_sail_paymentmethod_bancontact = 0x7f0804db;

  public static int ic_sail_paymentmethod_boleto = 0x7f0804dc;

  public static int ic_sail_paymentmethod_cashapp = 0x7f0804dd;

  public static int ic_sail_paymentmethod_demopay = 0x7f0804de;

  public static int ic_sail_paymentmethod_directdebit = 0x7f0804df;

  public static int ic_sail_paymentmethod_eps = 0x7f0804e0;

  public static int ic_sail_paymentmethod_fpx = 0x7f0804e1;

  public static int ic_sail_paymentmethod_giropay = 0x7f0804e2;

  public static int ic_sail_paymentmethod_grabpay = 0x7f0804e3;

  public static int ic_sail_paymentmethod_ideal = 0x7f0804e4;

  public static int ic_sail_paymentmethod_interac = 0x7f0804e5;

  public static int ic_sail_paymentmethod_klarna = 0x7f0804e6;

  public static int ic_sail_paymentmethod_konbini = 0x7f0804e7;

  public static int ic_sail_paymentmethod_link = 0x7f0804e8;

  public static int ic_sail_paymentmethod_multibanco = 0x7f0804e9;

  public static int ic_sail_paymentmethod_p24 = 0x7f0804ea;

  public static int ic_sail_paymentmethod_paynow = 0x7f0804eb;

  public static int ic_sail_paymentmethod_paypal = 0x7f0804ec;

  public static int ic_sail_paymentmethod_payto = 0x7f0804ed;

  public static int ic_sail_paymentmethod_pix = 0x7f0804ee;

  public static int ic_sail_paymentmethod_promptpay = 0x7f0804ef;

  public static int ic_sail_paymentmethod_revolut = 0x7f0804f0;

  public static int ic_sail_paymentmethod_sepa = 0x7f0804f1;

  public static int ic_sail_paymentmethod_sofort = 0x7f0804f2;

  public static int ic_sail_paymentmethod_twint = 0x7f0804f3;

  public static int ic_sail_paymentmethod_upi = 0x7f0804f4;

  public static int ic_sail_paymentmethod_wechat = 0x7f0804f5;

  /**
   * ic_sail_payout takes 0x4f6, directly after the last paymentmethod_ entry at 0x4f5, with no gap
   * between them.
   */
  public static int ic_sail_payout = 0x7f0804f6;

  public static int ic_sail_person = 0x7f0804f7;

  public static int ic_sail_personwithkey = 0x7f0804f8;

  public static int ic_sail_phone = 0x7f0804f9;

  public static int ic_sail_piechart = 0x7f0804fa;

  public static int ic_sail_pin = 0x7f0804fb;

  public static int ic_sail_pin__xsmall = 0x7f0804fc;

  public static int ic_sail_pinadd = 0x7f0804fd;

  public static int ic_sail_pinfilled = 0x7f0804fe;

  /**
   * ic_sail_ping (0x4ff) falls between pinfilled (0x4fe) and pinoutline (0x500) because 'pinf' <
   * 'ping' < 'pino'. It shares a prefix with the pin icons, but nothing else in this class
   * connects them.
   */
  public static int ic_sail_ping = 0x7f0804ff;

  public static int ic_sail_pinoutline = 0x7f080500;

  public static int ic_sail_plan = 0x7f080501;

  public static int ic_sail_platform = 0x7f080502;

  public static int ic_sail_platform__xsmall = 0x7f080503;

  public static int ic_sail_play = 0x7f080504;

  public static int ic_sail_playcircle = 0x7f080505;

  public static int ic_sail_positive = 0x7f080506;

  public static int ic_sail_previous = 0x7f080507;

  /**
   * ic_sail_product (0x508) comes before 33 ic_sail_product_ fields at 0x509 to 0x529.
   * ic_sail_productsubscription (0x52a) follows all of them because '_' sorts below 's'.
   */
  public static int ic_sail_product = 0x7f080508;

  public static int ic_sail_product_advance = 0x7f080509;

  public static int ic_sail_product_atlas = 0x7f08050a;

  public static int ic_sail_product_banking = 0x7f08050b;

  public static int ic_sail_product_capital = 0x7f08050c;

  public static int ic_sail_product_checkout = 0x7f08050d;

  public static int ic_sail_product_climate = 0x7f08050e;

  public static int ic_sail_product_connect = 0x7f08050f;

  public static int ic_sail_product_corporatecard = 0x7f080510;

  public static int ic_sail_product_dashboard = 0x7f080511;

  public static int ic_sail_product_datamanagement = 0x7f080512;

  public static int ic_sail_product_datapipeline = 0x7f080513;

  public static int ic_sail_product_docs = 0x7f080514;

  public static int ic_sail_product_elements = 0x7f080515;

  public static int ic_sail_product_financialconnections = 0x7f080516;

  public static int ic_sail_product_identity = 0x7f080517;

  public static int ic_sail_product_integrations = 0x7f080518;

  public static int ic_sail_product_invoicing = 0x7f080519;

  public static int ic_sail_product_issuing = 0x7f08051a;

  public static int ic_sail_product_keystone = 0x7f08051b;

  public static int ic_sail_product_partners = 0x7f08051c;

  public static int ic_sail_product_paymentlinks = 0x7f08051d;

  public static int ic_sail_product_payments = 0x7f08051e;

  public static int ic_sail_product_payouts = 0x7f08051f;

  public static int ic_sail_product_radar = 0x7f080520;

  public static int ic_sail_product_reconciliation = 0x7f080521;

  public static int ic_sail_product_relay = 0x7f080522;

  public static int ic_sail_product_revrec = 0x7f080523;

  public static int ic_sail_product_sigma = 0x7f080524;

  public static int ic_sail_product_subscriptions = 0x7f080525;

  public static int ic_sail_product_support = 0x7f080526;

  public static int ic_sail_product_tax = 0x7f080527;

  public static int ic_sail_product_terminal = 0x7f080528;

  public static int ic_sail_product_treasury = 0x7f080529;

  public static int ic_sail_productsubscription = 0x7f08052a;

  public static int ic_sail_qrcode = 0x7f08052b;

  public static int ic_sail_recurring = 0x7f08052c;

  public static int ic_sail_recurringinvoice = 0x7f08052d;

  public static int ic_sail_refresh = 0x7f08052e;

  public static int ic_sail_refreshcircle = 0x7f08052f;

  public static int ic_sail_refund = 0x7f080530;

  public static int ic_sail_refundcircle = 0x7f080531;

  public static int ic_sail_reporting = 0x7f080532;

  public static int ic_sail_reserve = 0x7f080533;

  public static int ic_sail_review = 0x7f080534;

  /**
   * ic_sail_risk (0x535) is followed by four suffixed entries at 0x536 to 0x539. Their values
   * follow the alphabetical order of the suffixes (elevated, highest, normal, sca_merchant), so
   * comparing these ints says nothing about how the levels rank against each other.
   */
  public static int ic_sail_risk = 0x7f080535;

  public static int ic_sail_risk_elevated = 0x7f080536;

  public static int ic_sail_risk_highest = 0x7f080537;

  public static int ic_sail_risk_normal = 0x7f080538;

  public static int ic_sail_risk_sca_merchant = 0x7f080539;

  public static int ic_sail_rocket = 0x7f08053a;

  public static int ic_sail_rule = 0x7f08053b;

  public static int ic_sail_safe = 0x7f08053c;

  public static int ic_sail_sandbox = 0x7f08053d;

  public static int ic_sail_sandbox__xsmall = 0x7f08053e;

  /**
   * Search appears under three prefixes, each with unrelated values: abc_ic_search_api_material at
   * 0xbb, ic_sail_search at 0x53f with __xsmall at 0x540 and __xxsmall at 0x541, and ic_search at
   * 0x570.
   */
  public static int ic_sail_search = 0x7f08053f;

  public static int ic_sail_search__xsmall = 0x7f080540;

  public static int ic_sail_search__xxsmall = 0x7f080541;

  public static int ic_sail_send = 0x7f080542;

  public static int ic_sail_settings = 0x7f080543;

  public static int ic_sail_settings__xsmall = 0x7f080544;

  public static int ic_sail_share = 0x7f080545;

  public static int ic_sail_shield = 0x7f080546;

  public static int ic_sail_shieldcheck = 0x7f080547;

  public static int ic_sail_shoppingbag = 0x7f080548;

  public static int ic_sail_show = 0x7f080549;

  public static int ic_sail_signed = 0x7f08054a;

  /**
   * Three ic_sail_social_ entries take 0x54b to 0x54d. Each is a separate int from any brandicon
   * entry with the same suffix.
   */
  public static int ic_sail_social_facebook = 0x7f08054b;

  public static int ic_sail_social_google = 0x7f08054c;

  public static int ic_sail_social_linkedin = 0x7f08054d;

  public static int ic_sail_soundoff = 0x7f08054e;

  public static int ic_sail_soundon = 0x7f08054f;

  public static int ic_sail_source = 0x7f080550;

  public static int ic_sail_sparkle = 0x7f080551;

  public static int ic_sail_spinner = 0x7f080552;

  public static int ic_sail_star = 0x7f080553;

  public static int ic_sail_starfilled = 0x7f080554;

  public static int ic_sail_subscription = 0x7f080555;

  public static int ic_sail_support = 0x7f080556;

  public static int ic_sail_tag = 0x7f080557;

  public static int ic_sail_tasks = 0x7f080558;

  public static int ic_sail_terminal = 0x7f080559;

  /**
   * Thumbs down and thumbs up each have a base and an __xsmall entry, 0x55a to 0x55d, with down
   * before up in name order.
   */
  public static int ic_sail_thumbsdown = 0x7f08055a;

  public static int ic_sail_thumbsdown__xsmall = 0x7f08055b;

  public static int ic_sail_thumbsup = 0x7f08055c;

  public static int ic_sail_thumbsup__xsmall = 0x7f08055d;

  public static int ic_sail_topup = 0x7f08055e;

  public static int ic_sail_transfer = 0x7f08055f;

  public static int ic_sail_trash = 0x7f080560;

  public static int ic_sail_trash__xsmall = 0x7f080561;

  public static int ic_sail_trial = 0x7f080562;

  public static int ic_sail_truck = 0x7f080563;

  public static int ic_sail_upload = 0x7f080564;

  public static int ic_sail_usage = 0x7f080565;

  public static int ic_sail_vault = 0x7f080566;

  public static int ic_sail_video = 0x7f080567;

  public static int ic_sail_wallet = 0x7f080568;

  /**
   * Four warning fields take 0x569 to 0x56c: the base name, __xsmall, warningcircle and
   * warningcircle__xsmall. Each longer name keeps its own small form right after it.
   */
  public static int ic_sail_warning = 0x7f080569;

  public static int ic_sail_warning__xsmall = 0x7f08056a;

  public static int ic_sail_warningcircle = 0x7f08056b;

  public static int ic_sail_warningcircle__xsmall = 0x7f08056c;

  public static int ic_sail_webhook = 0x7f08056d;

  public static int ic_sail_wifi = 0x7f08056e;

  /**
   * Closes the 1054-field ic_sail_ run at 0x56f. ic_search follows at 0x570 with no gap, since
   * 'ic_sa' < 'ic_se'.
   */
  public static int ic_sail_withdrawal = 0x7f08056f;

  public static int ic_search = 0x7f080570;

  /**
   * ic_search is 0x570 and this field is 0x573, so 0x571 and 0x572 have no field here. The three
   * fields after this one run on without a break to 0x576.
   */
  public static int ic_tabs_background = 0x7f080573;

  public static int ic_themable_cancel = 0x7f080574;

  public static int ic_themable_cancel_bg = 0x7f080575;

  public static int ic_themable_cancel_fg = 0x7f080576;

  /**
   * After ic_themable_cancel_fg (0x576) the values skip 0x577; ic_warning and ic_wifi_foreground
   * then take 0x578 and 0x579.
   */
  public static int ic_warning = 0x7f080578;

  public static int ic_wifi_foreground = 0x7f080579;

  /**
   * list_item_arrow takes 0x57b, so 0x57a is skipped between ic_wifi_foreground and this field.
   */
  public static int list_item_arrow = 0x7f08057b;

  /**
   * The widest hole in the table: list_item_arrow is 0x57b and this field is 0x5b8, so none of the
   * 60 values 0x57c through 0x5b7 (0x5b8 − 0x57c = 60) matches a field. In decimal this field is
   * 2131232184.
   */
  public static int notification_action_background = 0x7f0805b8;

  public static int notification_bg = 0x7f0805b9;

  public static int notification_bg_low = 0x7f0805ba;

  public static int notification_bg_low_normal = 0x7f0805bb;

  public static int notification_bg_low_pressed = 0x7f0805bc;

  public static int notification_bg_normal = 0x7f0805bd;

  public static int notification_bg_normal_pressed = 0x7f0805be;

  public static int notification_icon_background = 0x7f0805bf;

  /**
   * 0x5c0 is skipped between notification_icon_background (0x5bf) and this field at 0x5c1.
   */
  public static int notification_template_icon_bg = 0x7f0805c1;

  public static int notification_template_icon_low_bg = 0x7f0805c2;

  public static int notification_tile_bg = 0x7f0805c3;

  /**
   * notify_panel_notification_icon_bg (0x5c4) follows all the notification_ entries because
   * 'notifi' < 'notify'.
   */
  public static int notify_panel_notification_icon_bg = 0x7f0805c4;

  /**
   * Three payment_apms_ entries take 0x5c5 to 0x5c7. The _default_logo entry falls alphabetically
   * between the other two rather than first.
   */
  public static int payment_apms_affirm_logo = 0x7f0805c5;

  public static int payment_apms_default_logo = 0x7f0805c6;

  public static int payment_apms_wechat_pay_logo = 0x7f0805c7;

  /**
   * This field (0x5c8) follows the payment_apms_ entries because '_' sorts below 't' after the
   * shared 'payment' prefix.
   */
  public static int paymenttech = 0x7f0805c8;

  /**
   * This field and the three numbered fields after it take 0x5c9 to 0x5cc. The digit in each name
   * equals its value minus 0x5c9 only because the four are adjacent in sort order; reading each
   * field by name avoids relying on that.
   */
  public static int paywave = 0x7f0805c9;

  public static int paywave1 = 0x7f0805ca;

  public static int paywave2 = 0x7f0805cb;

  public static int paywave3 = 0x7f0805cc;

  /**
   * rounded_corners_background (0x5cd) is unrelated to bg_rounded_corners (0xf0) and
   * bg_rounded_corners_small (0xf1) despite the shared words. The values follow where each full
   * name sorts.
   */
  public static int rounded_corners_background = 0x7f0805cd;

  public static int sail_divider = 0x7f0805ce;

  /**
   * The four values 0x5cf to 0x5d2 are skipped after sail_divider (0x5ce). switch_track begins the
   * last consecutive run, from 0x5d3 to 0x5dc.
   */
  public static int switch_track = 0x7f0805d3;

  public static int switch_track_decoration = 0x7f0805d4;

  public static int test_level_drawable = 0x7f0805d5;

  /**
   * tooltip_frame_dark (0x5d6) comes just before tooltip_frame_light (0x5d7), matching the
   * dark-before-light order of the abc list pairs near the start.
   */
  public static int tooltip_frame_dark = 0x7f0805d6;

  public static int tooltip_frame_light = 0x7f0805d7;

  /**
   * This field and the three after it take 0x5d8 to 0x5db. They share a common prefix and are
   * ordered by the text that follows it.
   */
  public static int visacards = 0x7f0805d8;

  public static int visaready = 0x7f0805d9;

  public static int visastreamer = 0x7f0805da;

  public static int visatagline = 0x7f0805db;

  /**
   * Highest value in the class: 0x7f0805dc, or 2131232220 in decimal. Across all 1217 fields the
   * low half spans 0x9b to 0x5dc, which is 1346 possible values. 129 of those fall in the skipped
   * ranges noted above, and 1346 − 129 = 1217, so each field has its own number.
   */
  public static int white_10_selected_background = 0x7f0805dc;
}
