/*
 * Copies the host app's generated R ids into nested classes that follow R's own groups (string,
 * layout, id, drawable, color, style, array), so the engine code names AppResources fields instead
 * of R. A resource that is removed from the app makes this file fail to compile. A resource that
 * is added can't be reached from here until a matching field exists. Nothing here checks that a
 * layout holds the views the code looks for.
 */
package com.cyroza.res;

import cm.clean.master.ram.du.speed.booster.R;

/**
 * The resources of the engine's screens, by name.
 */
public final class AppResources {

    /**
     * The private constructor keeps AppResources from being instantiated; everything lives in its
     * static nested classes.
     */
    private AppResources() {
    }

    /** Strings. */
    public static final class StringIds {
        /**
         * Each StringIds field has the same name as its R.string field; pass it to
         * Context.getString or UiHelper.getInstance().getString to get the text for the current
         * locale.
         */
        public static final int app_name = R.string.app_name;
        public static final int avl_ads = R.string.avl_ads;
        /**
         * avl_app_black titles result group 0 in ResultAdapter's group header, followed by the
         * item count in brackets.
         */
        public static final int avl_app_black = R.string.avl_app_black;
        public static final int avl_app_black_file = R.string.avl_app_black_file;
        /**
         * avl_app_risky titles every other result group, which with two groups means group 1.
         */
        public static final int avl_app_risky = R.string.avl_app_risky;
        public static final int avl_app_risky_file = R.string.avl_app_risky_file;
        public static final int avl_bkd = R.string.avl_bkd;
        public static final int avl_check_update_fail = R.string.avl_check_update_fail;
        public static final int avl_clear_all = R.string.avl_clear_all;
        public static final int avl_close = R.string.avl_close;
        /**
         * avl_confirm_clear replaces the remove-all label after RemoveAllClickListener's first
         * tap, until WhiteListHandler puts avl_remove_all back on message 17.
         */
        public static final int avl_confirm_clear = R.string.avl_confirm_clear;
        public static final int avl_delete_file = R.string.avl_delete_file;
        public static final int avl_describe = R.string.avl_describe;
        public static final int avl_dialog_cancel = R.string.avl_dialog_cancel;
        public static final int avl_dialog_e_version = R.string.avl_dialog_e_version;
        public static final int avl_dialog_title = R.string.avl_dialog_title;
        public static final int avl_dialog_update = R.string.avl_dialog_update;
        public static final int avl_dialog_v_version = R.string.avl_dialog_v_version;
        public static final int avl_empty_whitelist = R.string.avl_empty_whitelist;
        public static final int avl_engine_not_update = R.string.avl_engine_not_update;
        public static final int avl_exp = R.string.avl_exp;
        public static final int avl_family = R.string.avl_family;
        public static final int avl_feedback = R.string.avl_feedback;
        public static final int avl_file_path = R.string.avl_file_path;
        public static final int avl_file_sugges = R.string.avl_file_sugges;
        public static final int avl_fra = R.string.avl_fra;
        /**
         * avl_ignore and avl_misinformation are ActionPopup's default item labels;
         * setFirstItemText and setSecondItemText override them for a single popup.
         */
        public static final int avl_ignore = R.string.avl_ignore;
        public static final int avl_ignore_content = R.string.avl_ignore_content;
        public static final int avl_ignore_text = R.string.avl_ignore_text;
        public static final int avl_is_apk = R.string.avl_is_apk;
        public static final int avl_is_delete_file = R.string.avl_is_delete_file;
        public static final int avl_is_safe = R.string.avl_is_safe;
        public static final int avl_lable_loading = R.string.avl_lable_loading;
        /**
         * Field names must match R's spelling exactly, case included, as avl_load_appname_Fail
         * shows.
         */
        public static final int avl_load_appname_Fail = R.string.avl_load_appname_Fail;
        public static final int avl_misinformation = R.string.avl_misinformation;
        public static final int avl_new_version = R.string.avl_new_version;
        public static final int avl_no_network = R.string.avl_no_network;
        public static final int avl_no_select = R.string.avl_no_select;
        public static final int avl_not_update = R.string.avl_not_update;
        public static final int avl_now_version = R.string.avl_now_version;
        public static final int avl_or_suggestions = R.string.avl_or_suggestions;
        public static final int avl_pack = R.string.avl_pack;
        public static final int avl_pay = R.string.avl_pay;
        public static final int avl_prv = R.string.avl_prv;
        /**
         * avl_remove labels each whitelist row's remove button and is set again on every
         * IgnoreAdapter.getView call.
         */
        public static final int avl_remove = R.string.avl_remove;
        /**
         * avl_remove_all is the whitelist button's resting label, restored by WhiteListHandler.
         */
        public static final int avl_remove_all = R.string.avl_remove_all;
        public static final int avl_rmt = R.string.avl_rmt;
        public static final int avl_rog = R.string.avl_rog;
        public static final int avl_rtt = R.string.avl_rtt;
        public static final int avl_scan_is_black = R.string.avl_scan_is_black;
        public static final int avl_scan_is_risky = R.string.avl_scan_is_risky;
        public static final int avl_scan_is_safe = R.string.avl_scan_is_safe;
        public static final int avl_scan_result = R.string.avl_scan_result;
        public static final int avl_scan_white = R.string.avl_scan_white;
        public static final int avl_scaning = R.string.avl_scaning;
        public static final int avl_scaning_t = R.string.avl_scaning_t;
        public static final int avl_sms = R.string.avl_sms;
        public static final int avl_spr = R.string.avl_spr;
        public static final int avl_spy = R.string.avl_spy;
        public static final int avl_submission = R.string.avl_submission;
        public static final int avl_submit_no = R.string.avl_submit_no;
        public static final int avl_submit_ok = R.string.avl_submit_ok;
        public static final int avl_suggest = R.string.avl_suggest;
        public static final int avl_suggestions = R.string.avl_suggestions;
        public static final int avl_sys = R.string.avl_sys;
        public static final int avl_system = R.string.avl_system;
        public static final int avl_uninstall = R.string.avl_uninstall;
        public static final int avl_unknown = R.string.avl_unknown;
        public static final int avl_update_def = R.string.avl_update_def;
        public static final int avl_update_detection = R.string.avl_update_detection;
        public static final int avl_update_over = R.string.avl_update_over;
        public static final int avl_upgrade = R.string.avl_upgrade;
        public static final int avl_virus_name = R.string.avl_virus_name;
    }

    /** Layouts. */
    public static final class LayoutIds {
        /**
         * LayoutIds mirror R.layout; ActionPopup inflates avl_action_popup and needs
         * popup_item_one and popup_item_two inside it, or the constructor throws when it sets
         * their text.
         */
        public static final int avl_action_popup = R.layout.avl_action_popup;
        public static final int avl_delapp_dialog = R.layout.avl_delapp_dialog;
        public static final int avl_detail_dialog = R.layout.avl_detail_dialog;
        public static final int avl_feedback_dialog = R.layout.avl_feedback_dialog;
        public static final int avl_ignore_activity = R.layout.avl_ignore_activity;
        public static final int avl_ignore_dialog = R.layout.avl_ignore_dialog;
        /**
         * avl_ignore_item is IgnoreAdapter's row and has to hold app_icon, app_name, virus_name
         * and remove_btn, the last as a Button.
         */
        public static final int avl_ignore_item = R.layout.avl_ignore_item;
        public static final int avl_ignore_listfragment = R.layout.avl_ignore_listfragment;
        public static final int avl_install_scan_view = R.layout.avl_install_scan_view;
        public static final int avl_notification_bar = R.layout.avl_notification_bar;
        public static final int avl_result_activity = R.layout.avl_result_activity;
        /**
         * avl_result_group is ResultAdapter's group header and has to hold group_title; the
         * adapter hides the whole row while its group is empty.
         */
        public static final int avl_result_group = R.layout.avl_result_group;
        /**
         * avl_result_item is ResultAdapter's child row with app_icon, app_name and virus_name; the
         * row itself takes the click that opens the detail dialog.
         */
        public static final int avl_result_item = R.layout.avl_result_item;
        public static final int avl_result_listfragment = R.layout.avl_result_listfragment;
        public static final int avl_update_dialog = R.layout.avl_update_dialog;
    }

    /** View ids. */
    public static final class ResourceIds {
        /**
         * ResourceIds mirror R.id and are looked up with findViewById inside an inflated row or
         * popup, so each id has to exist in the layout being searched, not just somewhere in the
         * app.
         */
        public static final int app_icon = R.id.app_icon;
        public static final int app_name = R.id.app_name;
        public static final int avl_but_cancel = R.id.avl_but_cancel;
        public static final int avl_but_update = R.id.avl_but_update;
        public static final int avl_content_e = R.id.avl_content_e;
        public static final int avl_content_e_t = R.id.avl_content_e_t;
        public static final int avl_content_v = R.id.avl_content_v;
        public static final int avl_content_v_t = R.id.avl_content_v_t;
        public static final int avl_loading_progressbar = R.id.avl_loading_progressbar;
        public static final int avl_text_prompt = R.id.avl_text_prompt;
        public static final int avl_title = R.id.avl_title;
        public static final int beh_virus_describe = R.id.beh_virus_describe;
        public static final int center_configure_area = R.id.center_configure_area;
        public static final int check_info = R.id.check_info;
        public static final int clear_all_btn = R.id.clear_all_btn;
        public static final int close_btn = R.id.close_btn;
        public static final int delapp_btn = R.id.delapp_btn;
        public static final int delapp_info = R.id.delapp_info;
        public static final int delapp_title = R.id.delapp_title;
        public static final int dialog_close_btn = R.id.dialog_close_btn;
        public static final int dialog_uninstall_btn = R.id.dialog_uninstall_btn;
        public static final int feedback_text = R.id.feedback_text;
        public static final int feedback_title = R.id.feedback_title;
        public static final int file_path = R.id.file_path;
        public static final int file_path_layout = R.id.file_path_layout;
        public static final int file_path_title = R.id.file_path_title;
        /**
         * group_title gets the group's title and count, set again each time the header is bound.
         */
        public static final int group_title = R.id.group_title;
        public static final int handle_suggest_title = R.id.handle_suggest_title;
        public static final int harm_describe_layout = R.id.harm_describe_layout;
        public static final int harm_describe_title = R.id.harm_describe_title;
        public static final int head_safe_icon = R.id.head_safe_icon;
        public static final int head_safe_text = R.id.head_safe_text;
        public static final int ignore_btn = R.id.ignore_btn;
        public static final int ignore_center_prompt_area = R.id.ignore_center_prompt_area;
        public static final int ignore_info = R.id.ignore_info;
        public static final int ignore_listfragment = R.id.ignore_listfragment;
        public static final int ignore_listview = R.id.ignore_listview;
        public static final int ignore_title = R.id.ignore_title;
        public static final int install_notify_content = R.id.install_notify_content;
        public static final int install_notify_title = R.id.install_notify_title;
        public static final int loading = R.id.loading;
        public static final int loading_layout = R.id.loading_layout;
        public static final int mobile_safe = R.id.mobile_safe;
        public static final int more_btn = R.id.more_btn;
        public static final int number_progress_bar = R.id.number_progress_bar;
        public static final int official_app_text = R.id.official_app_text;
        public static final int pay_virus_describe = R.id.pay_virus_describe;
        /**
         * popup_item_one and popup_item_two are cast to TextView, so each has to be a TextView or
         * a subclass such as Button.
         */
        public static final int popup_item_one = R.id.popup_item_one;
        public static final int popup_item_two = R.id.popup_item_two;
        public static final int prv_virus_describe = R.id.prv_virus_describe;
        /**
         * remove_btn is cast to Button by IgnoreAdapter, so in avl_ignore_item it has to be a
         * Button or a subclass.
         */
        public static final int remove_btn = R.id.remove_btn;
        public static final int result_fragment = R.id.result_fragment;
        public static final int result_listview = R.id.result_listview;
        public static final int scalable_btn_four = R.id.scalable_btn_four;
        public static final int scalable_btn_one = R.id.scalable_btn_one;
        public static final int scalable_btn_three = R.id.scalable_btn_three;
        public static final int scalable_btn_two = R.id.scalable_btn_two;
        public static final int show_handle_suggest = R.id.show_handle_suggest;
        public static final int submit_btn = R.id.submit_btn;
        public static final int title_bar = R.id.title_bar;
        public static final int title_bar_back = R.id.title_bar_back;
        public static final int title_bar_more = R.id.title_bar_more;
        public static final int title_bar_text = R.id.title_bar_text;
        public static final int top_configure_area = R.id.top_configure_area;
        public static final int top_configure_area_head = R.id.top_configure_area_head;
        public static final int virus_behavior = R.id.virus_behavior;
        public static final int virus_family = R.id.virus_family;
        /**
         * virus_name shows AvAppInfo.getVirusName() in both row layouts, and ResultAdapter also
         * recolours it by danger level.
         */
        public static final int virus_name = R.id.virus_name;
        public static final int virus_name_title = R.id.virus_name_title;
    }

    /** Drawables. */
    public static final class DrawableIds {
        /**
         * avl_btn_clear is the remove-all button's resting background and avl_btn_confim its armed
         * one; the two listeners swap between them, and avl_btn_confim keeps R's spelling.
         */
        public static final int avl_btn_clear = R.drawable.avl_btn_clear;
        public static final int avl_btn_close = R.drawable.avl_btn_close;
        public static final int avl_btn_confim = R.drawable.avl_btn_confim;
        public static final int avl_damage_icon = R.drawable.avl_damage_icon;
        public static final int avl_ic_launcher = R.drawable.avl_ic_launcher;
        public static final int avl_resolve_others_icon_red = R.drawable.avl_resolve_others_icon_red;
        public static final int avl_resolve_others_icon_yellow = R.drawable.avl_resolve_others_icon_yellow;
        public static final int avl_resolve_pay_icon_red = R.drawable.avl_resolve_pay_icon_red;
        public static final int avl_resolve_pay_icon_yellow = R.drawable.avl_resolve_pay_icon_yellow;
        public static final int avl_resolve_privacy_icon_red = R.drawable.avl_resolve_privacy_icon_red;
        public static final int avl_resolve_privacy_icon_yellow = R.drawable.avl_resolve_privacy_icon_yellow;
    }

    /** Colours. */
    public static final class ColorIds {
        /**
         * ColorIds hold colour resource ids, not colour values; ResultAdapter resolves
         * avl_black_color or avl_risky_color through Resources.getColor before it sets the text
         * colour.
         */
        public static final int avl_action_bar_color = R.color.avl_action_bar_color;
        public static final int avl_black_color = R.color.avl_black_color;
        public static final int avl_risky_color = R.color.avl_risky_color;
        public static final int avl_safe_color = R.color.avl_safe_color;
        public static final int avl_system_app_color = R.color.avl_system_app_color;
    }

    /** Styles. */
    public static final class StyleIds {
        /**
         * AVLCustomDialog mirrors R.style.AVLCustomDialog and, like every field here, is an int id
         * rather than the style itself.
         */
        public static final int AVLCustomDialog = R.style.AVLCustomDialog;
    }

    /** String arrays. */
    public static final class ArrayIds {
        /**
         * ArrayIds are string-array ids; Resources.getStringArray returns their items in the order
         * the resource lists them.
         */
        public static final int avl_btn_one_texts = R.array.avl_btn_one_texts;
        public static final int avl_head_texts = R.array.avl_head_texts;
    }
}
