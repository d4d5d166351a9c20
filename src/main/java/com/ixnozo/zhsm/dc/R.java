package com.ixnozo.zhsm.dc;

public final class R {
	
	
	public static final class id {
		
		public static final int thinking_analytics_tag_view_fragment_name = 0x7F020000;
		public static final int thinking_analytics_tag_view_id = 0x7F020001;
		public static final int thinking_analytics_tag_view_ignored = 0x7F020002;
		public static final int thinking_analytics_tag_view_onclick_timestamp = 0x7F020003;
		public static final int thinking_analytics_tag_view_properties = 0x7F020004;
		public static final int thinking_analytics_tag_view_value = 0x7F020005;
	
		public static final int unitySurfaceView = 0x7F020006;
		public static final int qk_img_loading = 0x7F020007;
		
		public static final int upush_notification_app_name = 0x7F020008;
		public static final int upush_notification_banner = 0x7F020009;
		public static final int upush_notification_content = 0x7F02000A;
		public static final int upush_notification_date = 0x7F02000C;
		public static final int upush_notification_large_iv = 0x7F02000D;
		public static final int upush_notification_shade_iv = 0x7F02000E;
		public static final int upush_notification_title = 0x7F020010;
		public static final int upush_notification_content_layout = 0x7F02000B;
		public static final int upush_notification_top_layout = 0x7F020011;
		public static final int upush_notification_small_icon = 0x7F02000F;
	}
	
	
	public static final class layout {
		
	
		public static final int qk_game_view_loading = 0x7F080000;
		public static final int upush_notification_banner_layout = 0x7F080001;
		public static final int upush_notification_shade_layout = 0x7F080002;
	}
	
	
	public static final class drawable {
		
		public static final int app_banner = 0x7F010000;
		public static final int app_icon = 0x7F010001;
		public static final int qk_game_load01 = 0x7F010002;
		public static final int qk_game_load02 = 0x7F010003;
		public static final int qk_game_load03 = 0x7F010004;
		public static final int qk_game_load04 = 0x7F010005;
		public static final int qk_game_load05 = 0x7F010006;
		public static final int qk_game_load06 = 0x7F010007;
		public static final int qk_game_load07 = 0x7F010008;
		public static final int qk_game_load08 = 0x7F010009;
		public static final int qk_game_loadbg = 0x7F01000A;
		public static final int qk_game_loading = 0x7F01000B;
	}
	
	public static final class mipmap {
		
		public static final int app_icon = 0x7F030000;
		
	}
	
	
	public static final class string {
		
	
		public static final int app_name = 0x7F04000B;

		public static final int USERNAME = 0x7F04000A;
		public static final int PASSWORD = 0x7F040008;
		public static final int INVALID_URL = 0x7F040006;
		public static final int AUTH_REQUIRE_TITLE = 0x7F040000;

		public static final int DOWNLOAD_COMPLETED = 0x7F040002;
		public static final int DOWNLOAD_DESCRIPTION = 0x7F040003;
		public static final int DOWNLOAD_STARTED = 0x7F040004;

		public static final int game_view_content_description = 0x7F04000C;
		public static final int LOADING = 0x7F040007;

		public static final int EXTERNAL_WRITE_PERMISSION_LACK = 0x7F040005;
		public static final int CHOOSE_IMAGE = 0x7F040001;
		public static final int SAVE_IMAGE = 0x7F040009;
	
	
		public static final int system_default_channel = 0x7F04000D;
	}
	
	public static final class color {
		
		public static final int upush_notification_title_color = 0x7F070001;
		public static final int upush_notification_content_color = 0x7F070000;
	
	}
	
	
	public static final class style {
		

		public static final int BaseUnityTheme = 0x7f050000;
		public static final int UnityThemeSelector = 0x7f050001;
		public static final int UnityThemeSelector_Translucent = 0x7f050002;
		
		public static final int qk_game_style_loading = 0x7F050003;
		
		
	}
	
	public static final class   xml {
        public static final int custom_torch_file_paths = 0x7f060000;
        public static final int filepaths = 0x7f060001;
    }
}
