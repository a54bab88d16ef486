package com.rallatix;

public final class R {
    private R() {
    }

    public static final class anim {
        public static int enter_from_left = 2130771996;
        public static int enter_from_right = 2130771997;
        public static int exit_to_left = 2130771998;
        public static int exit_to_right = 2130771999;

        private anim() {
        }
    }

    public static final class attr {
        public static int bold = 2130968705;
        public static int epg_channelCellWidth = 2130969059;
        public static int epg_channelRowHeight = 2130969060;
        public static int epg_minuteWidth = 2130969061;
        public static int epg_nowLineColor = 2130969062;
        public static int epg_nowLineThickness = 2130969063;
        public static int epg_prevProgramsOverlayColor = 2130969064;
        public static int epg_showPrevProgramsOverlay = 2130969065;
        public static int epg_timeLineHeight = 2130969066;
        public static int regular = 2130969595;
        public static int semibold = 2130969630;

        private attr() {
        }
    }

    public static final class bool {
        public static int isTablet = 2131034115;

        private bool() {
        }
    }

    public static final class color {
        public static int accent_blue = 2131099673;
        public static int accent_green = 2131099674;
        public static int activecolor = 2131099677;
        public static int appblue = 2131099680;
        public static int black = 2131099685;
        public static int black_70 = 2131099686;
        public static int black_opacity_seventy = 2131099687;
        public static int blue_flo = 2131099688;
        public static int button_text_color_selector = 2131099701;
        public static int buttoncolor = 2131099702;
        public static int buttonselector = 2131099703;
        public static int chip_background_color = 2131099708;
        public static int chip_color_selector = 2131099709;
        public static int defaultTextColor = 2131099721;
        public static int defaultcolor = 2131099722;
        public static int epg_background = 2131099767;
        public static int epg_border_color = 2131099768;
        public static int epg_channel_layout_background = 2131099769;
        public static int epg_even_bg_color = 2131099770;
        public static int epg_event_layout_background = 2131099771;
        public static int epg_event_layout_background_current = 2131099772;
        public static int epg_event_layout_background_no_data = 2131099773;
        public static int epg_event_layout_selected = 2131099774;
        public static int epg_event_layout_text = 2131099775;
        public static int epg_info_past_title = 2131099776;
        public static int epg_odd_bg_color = 2131099777;
        public static int epg_past_even_bg_color = 2131099778;
        public static int epg_time_bar = 2131099779;
        public static int epg_time_bar_background = 2131099780;
        public static int epg_transparent = 2131099781;
        public static int fav_bg_selector = 2131099792;
        public static int grey_0 = 2131099795;
        public static int grey_1 = 2131099796;
        public static int grey_2 = 2131099797;
        public static int grey_3 = 2131099798;
        public static int grey_4 = 2131099799;
        public static int grey_5 = 2131099800;
        public static int header_title_selector = 2131099801;
        public static int header_title_text_color = 2131099802;
        public static int overlay = 2131100432;
        public static int overlay_20 = 2131100433;
        public static int past_program_color = 2131100434;
        public static int programguide_button_default = 2131100444;
        public static int programguide_button_focused = 2131100445;
        public static int programguide_channel_item_background_color_default = 2131100446;
        public static int programguide_channel_item_background_color_selected = 2131100447;
        public static int programguide_filter_background_focused = 2131100448;
        public static int programguide_filter_border_focused = 2131100449;
        public static int purple_200 = 2131100450;
        public static int purple_500 = 2131100451;
        public static int purple_700 = 2131100452;
        public static int red = 2131100453;
        public static int teal_200 = 2131100466;
        public static int teal_700 = 2131100467;
        public static int white = 2131100497;

        private color() {
        }
    }

    public static final class dimen {
        public static int account_dialog_width = 2131165265;
        public static int badge_border_radius_small = 2131165267;
        public static int border_radius_mid = 2131165268;
        public static int border_radius_small = 2131165269;
        public static int button_height = 2131165272;
        public static int dialog_bottom_btn_text_size = 2131165333;
        public static int dialog_bottom_ll_btn_height = 2131165334;
        public static int dialog_elevation = 2131165335;
        public static int drawable_ic_default = 2131165338;
        public static int drawable_selector_epg_grid_item_bg_stroke = 2131165339;
        public static int epg_channel_margin = 2131165340;
        public static int epg_channel_name_width = 2131165341;
        public static int epg_channel_top_margin = 2131165342;
        public static int epg_grid_channel_event_margin = 2131165343;
        public static int epg_grid_channel_image_padding = 2131165344;
        public static int epg_grid_channel_image_width = 2131165345;
        public static int epg_grid_channel_layout_margin = 2131165346;
        public static int epg_grid_channel_layout_width = 2131165347;
        public static int epg_grid_channel_location_text_size = 2131165348;
        public static int epg_grid_channel_option_img_padding = 2131165349;
        public static int epg_grid_channel_option_img_size = 2131165350;
        public static int epg_grid_channel_text_size = 2131165351;
        public static int epg_item_container_height = 2131165352;
        public static int epg_item_container_width = 2131165353;
        public static int epg_item_info_container_height = 2131165354;
        public static int epg_timeline_height = 2131165355;
        public static int epg_timeline_height2 = 2131165356;
        public static int epg_width_fifteen_min = 2131165357;
        public static int epg_width_one_min = 2131165358;
        public static int epg_width_thirty_min = 2131165359;
        public static int event_detail_button_font_size = 2131165360;
        public static int event_detail_button_watch_top_margin = 2131165361;
        public static int event_detail_counter_font_size = 2131165362;
        public static int event_detail_counter_height = 2131165363;
        public static int event_detail_counter_label_font_size = 2131165364;
        public static int event_detail_counter_starts_in_text_size = 2131165365;
        public static int event_detail_counter_width = 2131165366;
        public static int event_text_size = 2131165367;
        public static int fav_height = 2131165406;
        public static int login_playlist_et_margin_first = 2131165417;
        public static int login_playlist_et_rl_padding = 2131165418;
        public static int login_playlist_et_text_size = 2131165419;
        public static int margin_base = 2131165801;
        public static int margin_base_less = 2131165802;
        public static int margin_half = 2131165803;
        public static int margin_half_less_2 = 2131165804;
        public static int margin_half_less_4 = 2131165805;
        public static int margin_min = 2131165806;
        public static int marquee_height = 2131165807;
        public static int marquee_land_width = 2131165808;
        public static int media_button_height = 2131165846;
        public static int media_button_width = 2131165847;
        public static int nav_icon_size = 2131166045;
        public static int nav_item_start_margin = 2131166046;
        public static int nav_item_width = 2131166047;
        public static int next_item_visible_width = 2131166048;
        public static int now_indicator_arrow_width = 2131166064;
        public static int now_line_head_width = 2131166065;
        public static int offset = 2131166066;
        public static int pageMargin = 2131166067;
        public static int pageMarginAndOffset = 2131166068;
        public static int pill_margin = 2131166069;
        public static int play_overlay_size = 2131166070;
        public static int programguide_bottom_detail_height = 2131166078;
        public static int programguide_button_corner_radius = 2131166079;
        public static int programguide_channel_column_width = 2131166080;
        public static int programguide_current_time_indicator_top_height = 2131166081;
        public static int programguide_filter_spacing = 2131166082;
        public static int programguide_gap_item_corner_radius = 2131166083;
        public static int programguide_item_padding = 2131166084;
        public static int programguide_item_spacing = 2131166085;
        public static int programguide_minimum_item_width_sticking_out_behind_channel_column = 2131166086;
        public static int programguide_page_left_padding = 2131166087;
        public static int programguide_page_top_margin_menu_visible = 2131166088;
        public static int programguide_program_row_height = 2131166089;
        public static int programguide_program_row_height_with_empty_space = 2131166090;
        public static int programguide_table_width_per_hour = 2131166091;
        public static int programguide_time_row_height = 2131166092;
        public static int programguide_time_row_negative_margin = 2131166093;
        public static int show_ll_filter_height = 2131166094;
        public static int title_image_height_d = 2131166095;
        public static int title_image_height_tab = 2131166096;
        public static int viewpager_horizontal_margin = 2131166127;

        private dimen() {
        }
    }

    public static final class drawable {
        public static int app_navigation_item_background = 2131230840;
        public static int bg_dialog = 2131230843;
        public static int bg_et = 2131230844;
        public static int bg_et_dim = 2131230845;
        public static int bg_popup = 2131230846;
        public static int blue_border_radius = 2131230847;
        public static int bottom_gradient = 2131230848;
        public static int bottom_gradient1 = 2131230849;
        public static int camera = 2131230858;
        public static int channel_logo_placeholder = 2131230859;
        public static int circle = 2131230860;
        public static int dashboard_slider_pager = 2131230880;
        public static int default_divider_decoration = 2131230881;
        public static int drop_arrow_active = 2131230888;
        public static int drop_arrow_default = 2131230889;
        public static int dropdown_bg = 2131230890;
        public static int empty = 2131230891;
        public static int epg_overlay = 2131230892;
        public static int fallback_vuit_image = 2131230972;
        public static int fav_selector = 2131230973;
        public static int fav_star = 2131230974;
        public static int fav_star_outline = 2131230975;
        public static int flix_like_selector = 2131230976;
        public static int gradient_bottom = 2131230979;
        public static int ic_account_big = 2131230980;
        public static int ic_arrow_back_white_24dp = 2131230982;
        public static int ic_baseline_share_24 = 2131230984;
        public static int ic_cal_add_event = 2131230985;
        public static int ic_close = 2131230988;
        public static int ic_closed_caption_white_24dp = 2131230989;
        public static int ic_config = 2131230990;
        public static int ic_events = 2131230991;
        public static int ic_favorites = 2131230992;
        public static int ic_flix = 2131230993;
        public static int ic_fullscreen_exit_white_24dp = 2131230994;
        public static int ic_fullscreen_white_24dp = 2131230995;
        public static int ic_home = 2131230996;
        public static int ic_launcher_background = 2131230998;
        public static int ic_launcher_foreground = 2131230999;
        public static int ic_live = 2131231000;
        public static int ic_live_tv = 2131231001;
        public static int ic_login = 2131231002;
        public static int ic_more = 2131231006;
        public static int ic_nav_shows = 2131231011;
        public static int ic_pause_white_24dp = 2131231012;
        public static int ic_play = 2131231015;
        public static int ic_play_arrow_white_24dp = 2131231016;
        public static int ic_replay = 2131231017;
        public static int ic_search = 2131231018;
        public static int ic_settings = 2131231020;
        public static int icon_fav_active = 2131231021;
        public static int icon_flix_like = 2131231022;
        public static int icon_flix_like_active = 2131231023;
        public static int left_bottom_border = 2131231024;
        public static int live_gradient_bg = 2131231025;
        public static int local = 2131231026;
        public static int marquee_arrow = 2131231039;
        public static int menu_logo = 2131231050;
        public static int play_overlay = 2131231101;
        public static int programguide_button_background = 2131231103;
        public static int programguide_channel_item_background = 2131231104;
        public static int programguide_current_time_indicator_triangle = 2131231105;
        public static int programguide_even_epg_item_background = 2131231106;
        public static int programguide_even_item_background = 2131231107;
        public static int programguide_item_border = 2131231108;
        public static int programguide_item_program_background_even = 2131231109;
        public static int programguide_odd_epg_item_background = 2131231110;
        public static int programguide_odd_item_background = 2131231111;
        public static int round_arrow_back_ios_24 = 2131231112;
        public static int schedule_item_selectable_background = 2131231113;
        public static int scrollbar_thumb = 2131231114;
        public static int scrollbar_track = 2131231115;
        public static int slider_gradient = 2131231116;
        public static int slider_gradient_land = 2131231117;
        public static int splash_bg = 2131231118;
        public static int splash_logo = 2131231119;
        public static int tab_indicator = 2131231122;
        public static int test_channel = 2131231123;
        public static int test_img_loading = 2131231124;
        public static int toggle_down = 2131231126;
        public static int toggle_up = 2131231127;
        public static int trading_card_background = 2131231130;
        public static int transperent_border_radius = 2131231131;
        public static int white_border = 2131231151;

        private drawable() {
        }
    }

    public static final class font {
        public static int nexa_book = 2131296256;
        public static int nexa_heavy = 2131296257;
        public static int nexatext_extrabold = 2131296258;

        private font() {
        }
    }

    public static final class id {
        public static int ClChannelLogo = 2131361796;
        public static int aboutTextView = 2131361807;
        public static int appBar = 2131361879;
        public static int appBarLayout = 2131361880;
        public static int appLogo = 2131361881;
        public static int appbar = 2131361882;
        public static int arrow = 2131361884;
        public static int barrier = 2131361891;
        public static int bottomNav = 2131361898;
        public static int btnBackToNow = 2131361908;
        public static int btnCancel = 2131361909;
        public static int btnDelAc = 2131361910;
        public static int btnLogOut = 2131361911;
        public static int btnLogin = 2131361912;
        public static int btnMoreInfo = 2131361913;
        public static int btnResendVerification = 2131361914;
        public static int btnResetPass = 2131361915;
        public static int btnSave = 2131361916;
        public static int btn_no = 2131361917;
        public static int btn_retry = 2131361918;
        public static int btn_yes = 2131361919;
        public static int button = 2131361920;
        public static int caOptOut = 2131361922;
        public static int caPrivacy = 2131361923;
        public static int captionsButton = 2131361928;
        public static int card = 2131361929;
        public static int card_view_browse_channel_container = 2131361930;
        public static int card_view_channel_logo = 2131361931;
        public static int card_view_channel_overlay = 2131361932;
        public static int card_view_channel_title = 2131361933;
        public static int card_view_schedule_des1 = 2131361934;
        public static int card_view_schedule_des2 = 2131361935;
        public static int card_view_schedule_time1 = 2131361936;
        public static int card_view_schedule_time2 = 2131361937;
        public static int channelLabel = 2131361947;
        public static int channelLocation = 2131361948;
        public static int channelLogo = 2131361949;
        public static int channel_image_view = 2131361950;
        public static int channel_logo = 2131361951;
        public static int channels_recycler_view = 2131361952;
        public static int chooseEnvironment = 2131361955;
        public static int chooseLocation = 2131361956;
        public static int clSelections = 2131361959;
        public static int clSelectionsPublisher = 2131361960;
        public static int cllEpgInfo = 2131361964;
        public static int closeDemoSettingsButton = 2131361966;
        public static int contactUs = 2131361974;
        public static int contactUsAddress = 2131361975;
        public static int contactUsHeader = 2131361976;
        public static int contentSubtitleView = 2131361980;
        public static int contentTitleView = 2131361981;
        public static int content_search = 2131361982;
        public static int content_search_results = 2131361983;
        public static int current_time = 2131361993;
        public static int demoTextView = 2131362004;
        public static int description = 2131362006;
        public static int div1 = 2131362020;
        public static int div2 = 2131362021;
        public static int divider_view = 2131362022;
        public static int dropdown = 2131362032;
        public static int dropdownPublisher = 2131362033;
        public static int epgOverlay = 2131362048;
        public static int epg_now_indicator = 2131362049;
        public static int epg_now_line = 2131362050;
        public static int epg_now_line_indicator = 2131362051;
        public static int epg_recycler_view = 2131362052;
        public static int epg_view = 2131362053;
        public static int etName = 2131362054;
        public static int etUsername = 2131362055;
        public static int eventDetailShareButton = 2131362056;
        public static int event_detail_action_button = 2131362057;
        public static int event_detail_container = 2131362058;
        public static int event_detail_count_down = 2131362059;
        public static int event_detail_date = 2131362060;
        public static int event_detail_description = 2131362061;
        public static int event_detail_end_guideline = 2131362062;
        public static int event_detail_poster_image = 2131362063;
        public static int event_detail_start_guideline = 2131362064;
        public static int event_detail_title = 2131362065;
        public static int event_remaining_days = 2131362066;
        public static int event_remaining_days_label = 2131362067;
        public static int event_remaining_hours = 2131362068;
        public static int event_remaining_hours_label = 2131362069;
        public static int event_remaining_minutes = 2131362070;
        public static int event_remaining_minutes_label = 2131362071;
        public static int event_remaining_seconds = 2131362072;
        public static int event_remaining_seconds_label = 2131362073;
        public static int event_starts_in = 2131362074;
        public static int events_root_container = 2131362075;
        public static int exitButton = 2131362076;
        public static int exitFullscreenButton = 2131362077;
        public static int exo_duration = 2131362091;
        public static int exo_overlay = 2131362105;
        public static int exo_pause = 2131362106;
        public static int exo_play = 2131362107;
        public static int exo_position = 2131362110;
        public static int exo_progress = 2131362112;
        public static int exo_subtitles = 2131362123;
        public static int favoriteButtonChip = 2131362131;
        public static int favoriteGroup = 2131362132;
        public static int favoriteSwipeRefreshContainer = 2131362133;
        public static int favoriteTabs = 2131362134;
        public static int favoriteViewpager = 2131362135;
        public static int favouriteTitle = 2131362136;
        public static int flEpgLineIndicator = 2131362150;
        public static int flLoginLayout = 2131362151;
        public static int flRoot = 2131362152;
        public static int fragmentContainer = 2131362156;
        public static int fullscreenButton = 2131362159;
        public static int fullscreenControls = 2131362160;
        public static int grpEpg = 2131362171;
        public static int guideLine = 2131362172;
        public static int header = 2131362173;
        public static int headerContainer = 2131362174;
        public static int headerListPublisher = 2131362175;
        public static int homeFragmentContainer = 2131362181;
        public static int icon = 2131362185;
        public static int icon1 = 2131362186;
        public static int icon2 = 2131362187;
        public static int icon3 = 2131362188;
        public static int icon4 = 2131362189;
        public static int itemLabel = 2131362211;
        public static int itemList = 2131362212;
        public static int itemLogo = 2131362213;
        public static int ivBack = 2131362215;
        public static int ivChannel = 2131362216;
        public static int ivClose = 2131362217;
        public static int ivFavoriteIndicator = 2131362218;
        public static int ivHome = 2131362219;
        public static int ivLike = 2131362220;
        public static int ivLogin = 2131362221;
        public static int ivRightIc = 2131362222;
        public static int ivSearch = 2131362223;
        public static int ivUpload = 2131362224;
        public static int ivUserProfileIC = 2131362225;
        public static int iv_empty_image = 2131362226;
        public static int iv_error_image = 2131362227;
        public static int lcChannelList = 2131362235;
        public static int lcItemCheckBox = 2131362236;
        public static int lcItemLabel = 2131362237;
        public static int lcScrollContainer = 2131362238;
        public static int linCell = 2131362243;
        public static int line = 2131362244;
        public static int listShows = 2131362249;
        public static int liveAlert = 2131362251;
        public static int liveChannelPlaybackRoot = 2131362252;
        public static int liveEventLabel = 2131362253;
        public static int liveEventLogo = 2131362254;
        public static int llDialog = 2131362255;
        public static int llEpgChannel = 2131362256;
        public static int llLogin = 2131362257;
        public static int llMenu = 2131362258;
        public static int loadProfileProgress = 2131362259;
        public static int localConnect = 2131362260;
        public static int localConnectContent = 2131362261;
        public static int localConnectProgress = 2131362262;
        public static int market = 2131362268;
        public static int marqueeImage = 2131362270;
        public static int marquee_bottom_guideline = 2131362271;
        public static int messageContainer = 2131362301;
        public static int navigationLabel1 = 2131362335;
        public static int navigationLabel2 = 2131362336;
        public static int navigationLabel3 = 2131362337;
        public static int navigationLabel4 = 2131362338;
        public static int navigation_favorites = 2131362345;
        public static int navigation_flix = 2131362346;
        public static int navigation_home = 2131362348;
        public static int navigation_live = 2131362349;
        public static int navigation_more = 2131362350;
        public static int nestedGroupLabel = 2131362351;
        public static int nestedGroupLabelPublisher = 2131362352;
        public static int nestedGroupList = 2131362353;
        public static int nowLineBar = 2131362365;
        public static int now_line_head = 2131362366;
        public static int optOutSwitch = 2131362385;
        public static int pager_marquee = 2131362390;
        public static int pauseControlContainer = 2131362399;
        public static int play_pause = 2131362403;
        public static int playerControls = 2131362404;
        public static int playerOverlay = 2131362405;
        public static int playerView = 2131362406;
        public static int player_container = 2131362407;
        public static int player_view = 2131362408;
        public static int preview_image = 2131362416;
        public static int privacy = 2131362417;
        public static int profileView = 2131362418;
        public static int programDataContainer = 2131362419;
        public static int programDay = 2131362420;
        public static int programDesc = 2131362421;
        public static int programDiv = 2131362422;
        public static int programItemRoot = 2131362423;
        public static int programName = 2131362424;
        public static int programTime = 2131362425;
        public static int program_channelNo = 2131362426;
        public static int program_description = 2131362427;
        public static int program_title = 2131362428;
        public static int programguide_channel_name = 2131362429;
        public static int progress = 2131362430;
        public static int progressBar = 2131362431;
        public static int progress_bar = 2131362432;
        public static int publisherGroupList = 2131362435;
        public static int publisherGroupListPublisher = 2131362436;
        public static int publisherGroupsContent = 2131362437;
        public static int publisherItemImage = 2131362438;
        public static int publisherItemLabel = 2131362439;
        public static int publisherItemLocation = 2131362440;
        public static int publisherStationCallSign = 2131362441;
        public static int publisherStationDescription = 2131362442;
        public static int publisherStationLocation = 2131362443;
        public static int publisherStationLogo = 2131362444;
        public static int publisherSwipeRefreshContainer = 2131362445;
        public static int recyclerFavorite = 2131362449;
        public static int recycler_popup = 2131362450;
        public static int replayAlert = 2131362452;
        public static int resetRecents = 2131362454;
        public static int retryLaunchButton = 2131362455;
        public static int rvHome = 2131362465;
        public static int rvMenu = 2131362466;
        public static int rvPagerButtons = 2131362467;
        public static int scheduleList = 2131362473;
        public static int search_term_notfound = 2131362489;
        public static int search_toolbar = 2131362490;
        public static int shareButton = 2131362497;
        public static int showTitle = 2131362503;
        public static int splash_copyright = 2131362517;
        public static int splash_logo = 2131362518;
        public static int splash_root = 2131362519;
        public static int splash_status_message = 2131362520;
        public static int stationPosterImage = 2131362541;
        public static int submissionMessage = 2131362546;
        public static int submitButton = 2131362547;
        public static int supportTextView = 2131362550;
        public static int surveyHeader = 2131362552;
        public static int surveyList = 2131362553;
        public static int tabDivider = 2131362555;
        public static int tagChip = 2131362557;
        public static int terms = 2131362571;
        public static int text = 2131362572;
        public static int textView1 = 2131362579;
        public static int textView10 = 2131362580;
        public static int textView2 = 2131362581;
        public static int textView7 = 2131362582;
        public static int textView8 = 2131362583;
        public static int textView9 = 2131362584;
        public static int text_exit = 2131362585;
        public static int text_timeline = 2131362589;
        public static int timeBarContainer = 2131362601;
        public static int timeline_recycler_view = 2131362602;
        public static int title = 2131362603;
        public static int titleContainer = 2131362604;
        public static int toolbar = 2131362608;
        public static int tvEmail = 2131362621;
        public static int tvHeader1 = 2131362622;
        public static int tvHeader2 = 2131362623;
        public static int tvHeader3 = 2131362624;
        public static int tvHeader4 = 2131362625;
        public static int tvHeader5 = 2131362626;
        public static int tvLive = 2131362627;
        public static int tvLogin = 2131362628;
        public static int tvLoginLogout = 2131362629;
        public static int tvManageAccount = 2131362630;
        public static int tvMenu = 2131362631;
        public static int tvName = 2131362632;
        public static int tvNoData = 2131362633;
        public static int tvSubHeader = 2131362634;
        public static int tv_error_message = 2131362635;
        public static int txtChannelLocation = 2131362636;
        public static int txtEmail = 2131362637;
        public static int txtEmailError = 2131362638;
        public static int txtEmailNotVerifiedFor = 2131362639;
        public static int txtLocation = 2131362640;
        public static int txtNameError = 2131362641;
        public static int txtNoFavoriteData = 2131362642;
        public static int txtProfileManagedBy = 2131362643;
        public static int txtSelectedCategoryName = 2131362644;
        public static int txtSelectedCategoryNamePublisher = 2131362645;
        public static int txtUserName = 2131362646;
        public static int txtUserProfileTitle = 2131362647;
        public static int upNextCountDown = 2131362655;
        public static int upNextLabel = 2131362656;
        public static int upNextTitle = 2131362657;
        public static int upNextView = 2131362658;
        public static int version = 2131362660;
        public static int videoPlayer = 2131362663;
        public static int viewBg = 2131362665;
        public static int viewBg1 = 2131362666;
        public static int viewDevider = 2131362667;
        public static int viewLine = 2131362668;
        public static int view_pager = 2131362671;
        public static int watchNowButton = 2131362679;
        public static int webLinkActivityRoot = 2131362680;
        public static int webView = 2131362681;
        public static int worm_dots_indicator = 2131362689;

        private id() {
        }
    }

    public static final class layout {
        public static int activity_flix = 2131558428;
        public static int activity_live_channel = 2131558429;
        public static int activity_live_event = 2131558430;
        public static int activity_local_connect = 2131558431;
        public static int activity_main = 2131558432;
        public static int activity_search = 2131558433;
        public static int activity_splash = 2131558434;
        public static int activity_user_profile = 2131558435;
        public static int activity_vuit_playback = 2131558436;
        public static int app_bar = 2131558437;
        public static int bottom_navigation = 2131558438;
        public static int bottomnav_layout = 2131558439;
        public static int channel_image_view = 2131558442;
        public static int channels_header_item = 2131558443;
        public static int dialog_login = 2131558461;
        public static int dialog_popup = 2131558462;
        public static int dwidio_player_view = 2131558464;
        public static int epg_layout = 2131558465;
        public static int epg_line_bar = 2131558466;
        public static int exo_player_control_view = 2131558468;
        public static int exo_player_view = 2131558469;
        public static int fragment_events = 2131558479;
        public static int fragment_extra_page = 2131558480;
        public static int fragment_favorite = 2131558481;
        public static int fragment_favorite_viewpager = 2131558482;
        public static int fragment_flix = 2131558483;
        public static int fragment_home = 2131558484;
        public static int fragment_setting = 2131558485;
        public static int fragment_shows = 2131558486;
        public static int item_channel_trading_layout = 2131558488;
        public static int item_contact_us = 2131558489;
        public static int item_divider = 2131558490;
        public static int item_general_empty = 2131558491;
        public static int item_general_error = 2131558492;
        public static int item_general_header = 2131558493;
        public static int item_general_progress = 2131558494;
        public static int item_group = 2131558495;
        public static int item_lc_channel_list = 2131558496;
        public static int item_lc_preference_list = 2131558497;
        public static int item_marquee = 2131558498;
        public static int item_nested_group_channel = 2131558499;
        public static int item_nested_group_default = 2131558500;
        public static int item_nested_group_live_event = 2131558501;
        public static int item_nested_group_search = 2131558502;
        public static int item_nested_publisher = 2131558503;
        public static int item_pager_button = 2131558504;
        public static int item_program_guide = 2131558505;
        public static int item_show_publisher = 2131558506;
        public static int item_side_menu = 2131558507;
        public static int item_spacer = 2131558508;
        public static int item_station_info_card = 2131558509;
        public static int layout_item_counter = 2131558510;
        public static int layout_popup = 2131558511;
        public static int livetv_fragment = 2131558512;
        public static int now_line_head = 2131558579;
        public static int pager_item = 2131558580;
        public static int player_view = 2131558581;
        public static int popup_item = 2131558582;
        public static int program_custom_item = 2131558599;
        public static int pub_header_item = 2131558600;
        public static int publisher_fragement = 2131558601;
        public static int show_category_item = 2131558605;
        public static int sidemenu_layout = 2131558606;
        public static int timeline_item = 2131558609;
        public static int weblink_fragment = 2131558617;

        private layout() {
        }
    }

    public static final class menu {
        public static int app_navigation = 2131689472;

        private menu() {
        }
    }

    public static final class mipmap {
        public static int ic_launcher = 2131755008;

        private mipmap() {
        }
    }

    public static final class string {
        public static int about = 2131886107;
        public static int add_calendar_reminder = 2131886109;
        public static int api_key = 2131886111;
        public static int api_secret = 2131886112;
        public static int app_name = 2131886113;
        public static int caOptOut = 2131886121;
        public static int caPrivacy = 2131886122;
        public static int ca_opt_out_url = 2131886123;
        public static int ca_privacy_url = 2131886124;
        public static int calendar_reminder_disabled = 2131886125;
        public static int com_auth0_client_id = 2131886132;
        public static int com_auth0_domain = 2131886133;
        public static int com_auth0_scheme = 2131886134;
        public static int com_auth0_webauth_permission_missing_description = 2131886135;
        public static int com_auth0_webauth_permission_missing_title = 2131886136;
        public static int config = 2131886155;
        public static int contact_us = 2131886156;
        public static int contact_us_email = 2131886157;
        public static int delete_account = 2131886162;
        public static int dialog_login = 2131886163;
        public static int dialog_login_info = 2131886164;
        public static int dialog_no = 2131886165;
        public static int dummy_text = 2131886167;
        public static int email = 2131886168;
        public static int environment = 2131886169;
        public static int event_date = 2131886178;
        public static int event_detail_counter_days = 2131886179;
        public static int event_detail_counter_hours = 2131886180;
        public static int event_detail_counter_minutes = 2131886181;
        public static int event_detail_counter_seconds = 2131886182;
        public static int event_detail_streaming = 2131886183;
        public static int event_title = 2131886184;
        public static int events = 2131886185;
        public static int favorite = 2131886246;
        public static int favorites = 2131886247;
        public static int general_no_data = 2131886248;
        public static int general_retry = 2131886249;
        public static int general_something_went_wrong = 2131886250;
        public static int live = 2131886257;
        public static int livetv = 2131886258;
        public static int log_in_for_more_features = 2131886259;
        public static int login = 2131886260;
        public static int logout = 2131886261;
        public static int marquee_ratio = 2131886278;
        public static int menu_shows = 2131886301;
        public static int more_info = 2131886302;
        public static int must_verify_email_before_password_can_be_reset = 2131886365;
        public static int name = 2131886366;
        public static int no_favorite_data_available = 2131886368;
        public static int no_publisher_content_found = 2131886369;
        public static int pref_key_close_captions = 2131886382;
        public static int privacy = 2131886384;
        public static int privacy_url = 2131886385;
        public static int remove_calendar_reminder = 2131886388;
        public static int request_password_reset = 2131886389;
        public static int reset_password = 2131886390;
        public static int right_done = 2131886391;
        public static int search = 2131886392;
        public static int settings = 2131886398;
        public static int stations = 2131886401;
        public static int str_cancel = 2131886403;
        public static int str_login_email = 2131886404;
        public static int str_login_name = 2131886405;
        public static int str_login_username = 2131886406;
        public static int str_save = 2131886407;
        public static int str_update = 2131886408;
        public static int stre_email_not_verified = 2131886409;
        public static int terms_of_use = 2131886414;
        public static int this_profile_is_managed_by = 2131886415;
        public static int tos_url = 2131886419;
        public static int try_again = 2131886420;
        public static int us_privacy_opt_out_toggle_text = 2131886429;
        public static int user_enter_valid_email = 2131886430;
        public static int user_name_must_not_be_empty = 2131886431;
        public static int user_profile = 2131886432;
        public static int versionName = 2131886435;

        private string() {
        }
    }

    public static final class style {
        public static int AppTheme_TabLayout = 2131951627;
        public static int BaseTabStyle = 2131951905;
        public static int ButtonTheme = 2131951906;
        public static int CheapTextAppearance = 2131951910;
        public static int FullScreenDialogStyle = 2131951946;
        public static int LoginTextInputLayoutStyle = 2131951947;
        public static int MediaButton = 2131951968;
        public static int MediaButton_ClosedCaptionButton = 2131951969;
        public static int MediaButton_Exit = 2131951970;
        public static int MediaButton_ExitFullscreen = 2131951971;
        public static int MediaButton_Fullscreen = 2131951972;
        public static int MediaButton_PauseButton = 2131951973;
        public static int MediaButton_PlayArrow = 2131951974;
        public static int MediaButton_ShareButton = 2131951975;
        public static int MyCustomTextAppearance = 2131951976;
        public static int OutLineButtonTheme = 2131951977;
        public static int ProgramGuide_Image_Channel = 2131952023;
        public static int TextLabel = 2131952228;
        public static int ThemeDialog = 2131952334;
        public static int Theme_ZeamMobileapp = 2131952332;
        public static int Theme_ZeamMobileapp_Launch = 2131952333;
        public static int Widget_BottomNavigationView = 2131952522;
        public static int b1 = 2131952826;
        public static int bold = 2131952827;
        public static int cardTextStyleBold = 2131952828;
        public static int cardTextStyleRegular = 2131952829;
        public static int h1 = 2131952830;
        public static int h2 = 2131952831;
        public static int h3 = 2131952832;
        public static int h4 = 2131952833;
        public static int h5 = 2131952834;
        public static int h6 = 2131952835;
        public static int regular = 2131952836;
        public static int searchViewStyle = 2131952837;
        public static int semibold = 2131952838;

        private style() {
        }
    }

    public static final class styleable {
        public static int[] EPGView = {2130969059, 2130969060, 2130969061, 2130969062, 2130969063, 2130969064, 2130969065, 2130969066};
        public static int EPGView_epg_channelCellWidth = 0;
        public static int EPGView_epg_channelRowHeight = 1;
        public static int EPGView_epg_minuteWidth = 2;
        public static int EPGView_epg_nowLineColor = 3;
        public static int EPGView_epg_nowLineThickness = 4;
        public static int EPGView_epg_prevProgramsOverlayColor = 5;
        public static int EPGView_epg_showPrevProgramsOverlay = 6;
        public static int EPGView_epg_timeLineHeight = 7;

        private styleable() {
        }
    }

    public static final class xml {
        public static int backup_rules = 2132082688;
        public static int data_extraction_rules = 2132082689;

        private xml() {
        }
    }
}
