/*
 * Holds fixed integer identifiers for an app's drawables, colors, strings, dimensions, view ids,
 * layouts and styles, one nested holder class per kind, so callers write
 * ResourceIds.DrawableRes.next_btn instead of a bare number. No methods or state exist here; every
 * field is a public static final int set from a literal. Because these literals are compile-time
 * constants, Java copies their values into each class that reads them, so a changed value here
 * only takes effect in callers once they are recompiled too. The literals are typed in by hand, so
 * nothing keeps them in step if the underlying resources are added, removed or renamed.
 */
package com.brinedor.resources;

 /**
  * Final outer holder with no members of its own; it exists only to namespace the seven nested
  * constant classes, which are reached through the outer name.
  */
 public final class ResourceIds {

     /**
      * <p>Contains constants for drawable resources</p>
      */
     public final static class DrawableRes 
     {
    	 /**
    	  * Each drawable constant is an independent literal; neither the order of the fields nor
    	  * the gaps between their values matter to the code, so new entries can go anywhere in the
    	  * class.
    	  */
    	 public final static int translucent_background = 2130838240;

    	 public final static int empty_photo = 2130837855;

    	 public final static int photo_checked = 2130838121;

    	 /**
    	  * The album_btn and album_btn_down entries, like the next_btn, pre_btn and next_red
    	  * families below, differ only by a name suffix, and each suffix has its own separate
    	  * value.
    	  */
    	 public final static int album_btn = 2130837574;

    	 public final static int album_btn_down = 2130837575;

    	 public final static int ic_action_accept = 2130837937;

    	 public final static int ic_action_previous_item = 2130837938;

    	 public final static int next_red = 2130838096;

    	 public final static int ic_file = 2130837948;

    	 public final static int del = 2130837839;

    	 public final static int nav_next_btn = 2130838092;

    	 public final static int next_red_btn = 2130838097;

    	 public final static int pinquery_button = 2130838124;

    	 public final static int item_horizon_btn = 2130837990;

    	 public final static int next_red_dn = 2130838098;

    	 public final static int nav_back_btn = 2130838090;

    	 public final static int ic_parentdir = 2130837958;

    	 /**
    	  * DrawableRes.next_btn (2130838093) shares its simple name with IdRes.next_btn
    	  * (2131231232); the enclosing class decides which value a caller gets, so always qualify
    	  * the name when both classes are imported.
    	  */
    	 public final static int next_btn = 2130838093;

    	 public final static int clr_normal = 2130838237;

    	 public final static int nav_bg = 2130838091;

    	 public final static int clr_pressed = 2130838238;

    	 /**
    	  * next_btn_disable, next_btn_down and next_btn are three distinct values even though
    	  * their names overlap, so picking the wrong suffix silently yields a different drawable
    	  * rather than a compile error.
    	  */
    	 public final static int next_btn_disable = 2130838094;

    	 public final static int pre_btn_disable = 2130838132;

    	 public final static int ic_action_search = 2130837939;

    	 public final static int next_btn_down = 2130838095;

    	 public final static int pre_btn = 2130838131;

    	 public final static int pre_btn_down = 2130838133;
     }
     
     /**
      * <p>Contains constants for color resources</p>
      */
     public final static class ColorRes {
    	 /**
    	  * Color constants are written static final where the other classes write final static;
    	  * Java treats both modifier orders identically.
    	  */
    	 public static final int normal_bg_color = 2131624147;
    	 public static final int solid_red = 2131624191;
    	 public static final int solid_dark_gray = 2131624188;
    	 public static final int solid_gray = 2131624189;
    	 public static final int solid_semi_gray = 2131624192;
    	 public static final int solid_white = 2131624193;
    	 public static final int skyblue_text_color = 2131624187;
    	 public static final int transparent = 2131624212;
    	 /**
    	  * Same meaning as the fields above despite the different modifier order; the trailing
    	  * whitespace has no effect.
    	  */
    	 public final static int ui_action_bar_color = 2131624230;    	 
     }
     
     /**
      * <p>Contains constants for string resources</p>
      */
     public final static class StringRes {
    	 /**
    	  * String constants are passed as ids, not text, so a caller needs a lookup step to turn
    	  * one of these ints into displayed words.
    	  */
    	 public final static int app_name = 2131165277;
    	 public final static int create_pincode_first = 2131165585;
    	 public final static int select_photos = 2131165604;
    	 /**
    	  * OK keeps its upper-case name as written; references must match it exactly, since Java
    	  * field names are case sensitive.
    	  */
    	 public final static int OK = 2131165580;
    	 public final static int cancel = 2131165583;
    	 public final static int collection_photo_count = 2131165584;
    	 public final static int album_choose = 2131165581;
    	 public final static int photo_selected_zero = 2131165602;
    	 public final static int back = 2131165582;
    	 public final static int no_network_connection_toast = 2131165808;
    	 public final static int wrong_passcode = 2131165606;
    	 public final static int enter_your_passcode = 2131165588;
    	 public final static int passcode_title = 2131165600;
    	 public final static int passcode_set = 2131165599;
    	 public final static int reenter_your_passcode = 2131165603;
    	 public final static int next = 2131165598;
    	 public final static int passcode_try_again = 2131165601;
    	 public final static int create_pincode_second = 2131165586;
    	 public final static int dlg_choosedir_title = 2131165587;
    	 /**
    	  * StringRes.menu_settings below (2131165595) and IdRes.menu_settings (2131231979) share a
    	  * name but not a value, so the nesting class must be spelled out wherever both are in
    	  * scope.
    	  */
    	 public final static int hello_world = 2131165589;
    	 public final static int imageview_description = 2131165590;
    	 public final static int input_pincode = 2131165591;
    	 public final static int menu_lock = 2131165592;
    	 public final static int menu_refresh = 2131165593;
    	 public final static int menu_search = 2131165594;
    	 public final static int menu_settings = 2131165595;
    	 public final static int menu_share = 2131165596;
    	 public final static int network_error = 2131165597;
    	 public final static int title_activity_main = 2131165605;
     }
     
     /**
      * <p>Contains constants for dimension resources</p>
      */
     public final static class DimenRes {
    	 /**
    	  * Dimension ids name sizes, not the sizes themselves; the numbers here are identifiers
    	  * and must never be used as pixel or dp amounts.
    	  */
    	 public final static int encrypt_image_detail_pager_margin = 2131296448;
    	 public final static int encrypt_image_thumbnail_size = 2131296449;
    	 public final static int encrypt_image_thumbnail_spacing = 2131296450;
    	 public final static int image_detail_pager_margin = 2131296453;
    	 public final static int actionbar_compat_button_width = 2131296404;
    	 public final static int actionbar_compat_button_home_width = 2131296403;
    	 public final static int actionbar_compat_height= 2131296405;
    	 
     }
     
     /**
      * Unlike the classes above, this one has no doc comment, but it follows the same pattern:
      * view ids, each a literal int, looked up one per field.
      */
     public final static class IdRes {
    	 public final static int item_icon = 2131231804;
    	 public final static int photo_fragment = 2131231234;
    	 public final static int localizedDate = 2131231834;
    	 public final static int pager = 2131230944; 
    	 public final static int btnPostive = 2131231819;
    	 public final static int btnNegative = 2131231820;
    	 public final static int FrameLayout1 = 2131231825;
    	 public final static int tx_tip = 2131231826;
    	 /**
    	  * Shares its simple name with DrawableRes.next_btn, yet holds a different number, so the
    	  * two are not interchangeable.
    	  */
    	 public final static int next_btn = 2131231232;
    	 public final static int collectionPhotosCount= 2131231884;
    	 public final static int imageCollectionCover = 2131231882;
    	 public final static int delete_icon = 2131231805;
    	 public final static int ly_root = 2131230919;
    	 public final static int relativeLayout1 = 2131231796;
    	 public final static int LinearLayout02 = 2131231798;
    	 public final static int selectedphotos = 2131231233;
    	 /**
    	  * Shares its name with StringRes.menu_settings but holds a different value; swapping the
    	  * class prefix compiles cleanly and returns the other id.
    	  */
    	 public final static int menu_settings = 2131231979;
    	 public final static int title = 2131230837;
    	 public final static int passwrodNote = 2131231839;
    	 public final static int ly_fg_root = 2131231800;
    	 public final static int ly_bg = 2131231237;
    	 public final static int imageView2 = 2131231100;
    	 public final static int checkBox1 = 2131231835;
    	 public final static int img_accept = 2131231829;
    	 public final static int photo_list_view = 2131231799;
    	 public final static int navibar = 2131231230;
    	 /**
    	  * The keypad entries Button00 to Button09, button01 to button03, ButtonBackSpace and
    	  * ButtonCancel mix upper- and lower-case prefixes, and each name must be used with
    	  * exactly that casing.
    	  */
    	 public final static int ButtonBackSpace = 2131231855;
    	 public final static int button01 = 2131231841;
    	 public final static int tableRow4 = 2131231852;
    	 public final static int ButtonCancel = 2131231853;
    	 public final static int Button08 = 2131231850;
    	 public final static int Button09 = 2131231851;
    	 public final static int tableRow3 = 2131231848;
    	 public final static int Button06 = 2131231847;
    	 public final static int Button07 = 2131231849;
    	 public final static int button02 = 2131231842;
    	 public final static int Button04 = 2131231845;
    	 public final static int Button05 = 2131231846;
    	 public final static int tableRow2 = 2131231844;
    	 public final static int button03 = 2131231843;
    	 public final static int tableRow1 = 2131231840;
    	 public final static int linearLayout1= 2131231795;
    	 public final static int photocollectionlistview = 2131231926;
    	 public final static int imageView = 2131231563;
    	 public final static int textCollectionName = 2131231883;
    	 public final static int LinearLayout01 = 2131231797;
    	 public final static int pwdinput = 2131231838;
    	 public final static int encrypt_gridView = 2131231491;
    	 public final static int txtView1 = 2131231827;
    	 public final static int next_text = 2131231830;
    	 public final static int encryptActivityContent = 2131231235;
    	 public final static int layout_pre = 2131231315;
    	 public final static int layout_accept = 2131231828;
    	 public final static int back_btn = 2131231231;
    	 public final static int actionBarView = 2131231236;
    	 public final static int Button00 = 2131231854;
     }
     
     /**
      * Layout ids are kept apart from view ids in IdRes, so a layout constant and a view constant
      * can carry related names without clashing.
      */
     public final static class LayoutRes {
    	 public final static int view_encryptitem = 2130903251;
    	 public final static int view_listcollectionitem= 2130903263;
    	 public final static int view_fullscreenpinquery = 2130903253;
    	 public final static int view_datecollection= 2130903250;
    	 public final static int photo_select_fragment_new = 2130903225;
    	 public final static int image_detail_fragment = 2130903184;
    	 public final static int image_detail_pager = 2130903185;
    	 public final static int photo_select_fragment_lib = 2130903224;
    	 public final static int activity_photoselector_lib  = 2130903099;
    	 public final static int activity_photoselector_mine = 2130903100;
    	 public final static int activity_main = 2130903095;
    	 public final static int encrypt_image_grid_fragment = 2130903154;
    	 public final static int view_bottombtngroup = 2130903240;
    	 public final static int view_photocollectionlist = 2130903272;
    	 public final static int view_common_action_bar = 2130903246;
    	 public final static int selector_item_view = 2130903230;
     }
     
     /**
      * Style values are written in hexadecimal while every other class here uses decimal; the base
      * only changes how the literal reads, for example 0x7f0a0003 is the same int as 2131361795.
      */
     public final static class Style
     {
    	 /**
    	  * AppBaseTheme and AppTheme are consecutive values but separate constants; nothing in
    	  * this code links one to the other.
    	  */
    	 public static final int AppBaseTheme = 0x7f0a0003;
    	 public static final int AppTheme = 0x7f0a0004;
    	 public static final int MaskNumberAppearance  = 0x7f0a00b4;
    	 public static final int FrameNumLabel = 0x7f0a00af;
    	 public static final int NavBtn = 0x7f0a00c5;
    	 public static final int LeftFuncBtn_White= 0x7f0a00b2;
    	 public static final int LeftFuncBtn = 0x7f0a00b1; 
    	 public static final int ShareBtn = 0x7f0a00ca;
    	 public static final int AlbumBtn = 0x7f0a0076; 
    	 /**
    	  * Several style names mix cases and underscores as written; references must match them
    	  * exactly.
    	  */
    	 public static final int encrypt_PhotoGridLayout  = 0x7f0a017e;
    	 public static final int button_query = 0x7f0a0170;
    	 /**
    	  * switchBtnOff and switchBtnOn are two separate ids, so a caller toggling between them
    	  * has to choose one of the two constants itself.
    	  */
    	 public static final int switchBtnOff = 0x7f0a0186;
    	 public static final int switchBtnOn = 0x7f0a0187;
    	 
     }

}
