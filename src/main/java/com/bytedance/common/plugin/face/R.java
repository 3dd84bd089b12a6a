package com.bytedance.common.plugin.face;

public final class R {

    public static final class color {
        public static final int hwpush_60_black_color = 0x7f0c01ad;
        public static final int hwpush_bgcolor = 0x7f0c01ae;
        public static final int hwpush_bgcolor_gray = 0x7f0c01af;
        /**  black  */
        public static final int hwpush_black = 0x7f0c01b0;
        public static final int hwpush_black_color = 0x7f0c01b1;
        public static final int hwpush_bt_txt_nor = 0x7f0c01b2;
        public static final int hwpush_ffffff = 0x7f0c01b3;
        public static final int hwpush_select_color = 0x7f0c01b4;
        public static final int hwpush_text_color_history_url = 0x7f0c01b5;
        public static final int hwpush_text_color_snapshot_title = 0x7f0c01b6;
        public static final int hwpush_tip_color = 0x7f0c01b7;
        /**  white  */
        public static final int hwpush_white = 0x7f0c01b8;
    }

    public static final class drawable {
        public static final int hwpush_ab_bottom_emui = 0x7f020290;
        public static final int hwpush_background_emui = 0x7f020291;
        public static final int hwpush_ic_cancel = 0x7f020292;
        public static final int hwpush_ic_cancel_light = 0x7f020293;
        /**  cancel  */
        public static final int hwpush_ic_tab_cancel_blue_normal = 0x7f020294;
        public static final int hwpush_ic_tab_cancel_blue_pressed = 0x7f020295;
        /**  cancel  */
        public static final int hwpush_ic_tab_cancel_white_normal = 0x7f020296;
        public static final int hwpush_ic_tab_cancel_white_pressed = 0x7f020297;
        public static final int hwpush_ic_toolbar_advance = 0x7f020298;
        /**  select all  */
        public static final int hwpush_ic_toolbar_all_blue_disabled = 0x7f020299;
        public static final int hwpush_ic_toolbar_all_blue_normal = 0x7f02029a;
        public static final int hwpush_ic_toolbar_all_blue_pressed = 0x7f02029b;
        public static final int hwpush_ic_toolbar_back = 0x7f02029c;
        public static final int hwpush_ic_toolbar_back_disabled = 0x7f02029d;
        public static final int hwpush_ic_toolbar_back_normal = 0x7f02029e;
        public static final int hwpush_ic_toolbar_back_normal_pressed = 0x7f02029f;
        public static final int hwpush_ic_toolbar_collect = 0x7f0202a0;
        public static final int hwpush_ic_toolbar_collect_disabled = 0x7f0202a1;
        public static final int hwpush_ic_toolbar_collect_normal = 0x7f0202a2;
        public static final int hwpush_ic_toolbar_collect_normal_pressed = 0x7f0202a3;
        /**  delete  */
        public static final int hwpush_ic_toolbar_delete = 0x7f0202a4;
        public static final int hwpush_ic_toolbar_delete_blue_disabled = 0x7f0202a5;
        public static final int hwpush_ic_toolbar_delete_blue_normal = 0x7f0202a6;
        public static final int hwpush_ic_toolbar_delete_blue_pressed = 0x7f0202a7;
        public static final int hwpush_ic_toolbar_forward_disabled = 0x7f0202a8;
        public static final int hwpush_ic_toolbar_forward_normal = 0x7f0202a9;
        public static final int hwpush_ic_toolbar_forward_normal_pressed = 0x7f0202aa;
        public static final int hwpush_ic_toolbar_multiple = 0x7f0202ab;
        public static final int hwpush_ic_toolbar_multiple1 = 0x7f0202ac;
        /**  refresh  */
        public static final int hwpush_ic_toolbar_refresh = 0x7f0202ad;
        public static final int hwpush_ic_toolbar_refresh_blue_disabled = 0x7f0202ae;
        public static final int hwpush_ic_toolbar_refresh_blue_normal = 0x7f0202af;
        public static final int hwpush_ic_toolbar_refresh_blue_pressed = 0x7f0202b0;
        public static final int hwpush_ic_toolbar_remove_blue_disabled = 0x7f0202b1;
        public static final int hwpush_ic_toolbar_remove_blue_pressed = 0x7f0202b2;
        public static final int hwpush_ic_toolbar_removel_blue_normal = 0x7f0202b3;
        public static final int hwpush_list_activated_emui = 0x7f0202b4;
        public static final int hwpush_main_icon = 0x7f0202b5;
        public static final int hwpush_no_collection = 0x7f0202b6;
        public static final int hwpush_pic_ab_number = 0x7f0202b7;
        public static final int hwpush_pic_ab_number_light = 0x7f0202b8;
        public static final int hwpush_progress = 0x7f0202b9;
        public static final int status_icon = 0x7f020554;
        public static final int status_icon_l = 0x7f020555;
    }

    public static final class id {
        public static final int big_pic = 0x7f0f0512;
        public static final int hwpush_bt_delete = 0x7f0f050a;
        /**  collection tip image  */
        public static final int hwpush_collect_tip_img = 0x7f0f04fe;
        public static final int hwpush_collection_list = 0x7f0f0505;
        public static final int hwpush_delCheck = 0x7f0f0500;
        public static final int hwpush_favicon = 0x7f0f04ff;
        public static final int hwpush_menu_back = 0x7f0f09a9;
        public static final int hwpush_menu_collect = 0x7f0f09ac;
        public static final int hwpush_menu_delete = 0x7f0f09a7;
        public static final int hwpush_menu_forward = 0x7f0f09aa;
        public static final int hwpush_menu_refresh = 0x7f0f09ab;
        public static final int hwpush_menu_selectall = 0x7f0f09a8;
        public static final int hwpush_msg_show_view = 0x7f0f0514;
        public static final int hwpush_no_collection_icon = 0x7f0f0507;
        public static final int hwpush_no_collection_text = 0x7f0f0508;
        public static final int hwpush_no_collection_view = 0x7f0f0506;
        /**  progressbar  */
        public static final int hwpush_progressbar = 0x7f0f0513;
        public static final int hwpush_selfshowmsg_content = 0x7f0f0503;
        public static final int hwpush_selfshowmsg_layout = 0x7f0f0501;
        public static final int hwpush_selfshowmsg_title = 0x7f0f0502;
        public static final int hwpush_title_bar_bottom_line = 0x7f0f050d;
        public static final int hwpush_titlebar = 0x7f0f0509;
        public static final int hwpush_txt_delitem = 0x7f0f050b;
        public static final int hwpush_txt_delnum = 0x7f0f050c;
        public static final int icon = 0x7f0f011f;
        public static final int line1 = 0x7f0f002f;
        public static final int line3 = 0x7f0f0030;
        public static final int linear_buttons = 0x7f0f0511;
        public static final int linear_icons = 0x7f0f0510;
        public static final int listview_layout = 0x7f0f0504;
        public static final int push_big_bigtext_defaultView = 0x7f0f082e;
        public static final int push_big_bigview_defaultView = 0x7f0f082f;
        public static final int push_big_defaultView = 0x7f0f0826;
        public static final int push_big_notification = 0x7f0f0829;
        public static final int push_big_notification_content = 0x7f0f082c;
        public static final int push_big_notification_date = 0x7f0f082a;
        public static final int push_big_notification_icon = 0x7f0f0827;
        public static final int push_big_notification_icon2 = 0x7f0f0828;
        public static final int push_big_notification_title = 0x7f0f082b;
        public static final int push_big_pic_default_Content = 0x7f0f0825;
        public static final int push_big_text_notification_area = 0x7f0f082d;
        public static final int push_pure_bigview_banner = 0x7f0f0831;
        public static final int push_pure_bigview_expanded = 0x7f0f0830;
        public static final int right_btn = 0x7f0f033b;
        public static final int small_btn = 0x7f0f04fd;
        public static final int smallicon = 0x7f0f050e;
        public static final int status_bar_latest_event_content = 0x7f0f050f;
        public static final int text = 0x7f0f007b;
        public static final int title = 0x7f0f007f;
    }

    public static final class layout {
        public static final int hwpush_buttons_layout = 0x7f03011f;
        public static final int hwpush_collect_tip_image = 0x7f030120;
        public static final int hwpush_collection_item = 0x7f030121;
        public static final int hwpush_collection_listview = 0x7f030122;
        public static final int hwpush_custom_titlebar = 0x7f030123;
        public static final int hwpush_icons_layout = 0x7f030124;
        public static final int hwpush_layout2 = 0x7f030125;
        public static final int hwpush_layout4 = 0x7f030126;
        public static final int hwpush_layout7 = 0x7f030127;
        public static final int hwpush_layout8 = 0x7f030128;
        public static final int hwpush_msg_show = 0x7f030129;
        public static final int push_expandable_big_image_notification = 0x7f030249;
        public static final int push_expandable_big_text_notification = 0x7f03024a;
        public static final int push_pure_pic_notification = 0x7f03024b;
    }

    public static final class menu {
        public static final int hwpush_collection_menu = 0x7f110002;
        public static final int hwpush_msg_show_menu = 0x7f110003;
    }

    public static final class plurals {
        public static final int hwpush_delete_tip = 0x7f100000;
        public static final int hwpush_message_hint = 0x7f100001;
    }

    public static final class string {
        public static final int app_name = 0x7f080013;
        public static final int cloudpush_app_name = 0x7f0800f8;
        public static final int hours_ago = 0x7f0801d4;
        public static final int hwpush_cancel = 0x7f0801db;
        public static final int hwpush_collect = 0x7f0801dc;
        public static final int hwpush_collect_tip = 0x7f0801dd;
        public static final int hwpush_collect_tip_known = 0x7f0801de;
        public static final int hwpush_delete = 0x7f0801df;
        public static final int hwpush_deltitle = 0x7f0801e0;
        public static final int hwpush_dialog_limit_message = 0x7f0801e1;
        public static final int hwpush_dialog_limit_ok = 0x7f0801e2;
        public static final int hwpush_dialog_limit_title = 0x7f0801e3;
        public static final int hwpush_forward = 0x7f0801e4;
        public static final int hwpush_goback = 0x7f0801e5;
        public static final int hwpush_loading_title = 0x7f0801e6;
        public static final int hwpush_msg_collect = 0x7f0801e7;
        /**  favorites  */
        public static final int hwpush_msg_favorites = 0x7f0801e8;
        public static final int hwpush_no_collection = 0x7f0801e9;
        public static final int hwpush_refresh = 0x7f0801ea;
        public static final int hwpush_request_provider_permission = 0x7f0801eb;
        /**  rich media  */
        public static final int hwpush_richmedia = 0x7f0801ec;
        public static final int hwpush_selectall = 0x7f0801ed;
        public static final int hwpush_unselectall = 0x7f0801ee;
        public static final int just_now = 0x7f080227;
        public static final int minutes_ago = 0x7f08029a;
    }
}
