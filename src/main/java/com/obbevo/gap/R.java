package com.obbevo.gap;

public final class R {
    
    private R() {}
    
    public static final class string {
        public static final int app_name = 2130968587;
        public static final int DOWNLOAD_DESCRIPTION = 2130968579;
        public static final int DOWNLOAD_STARTED = 2130968580;
        public static final int DOWNLOAD_COMPLETED = 2130968578;
        public static final int CHOOSE_IMAGE= 2130968577;
        public static final int SAVE_IMAGE = 2130968585;
        public static final int EXTERNAL_WRITE_PERMISSION_LACK = 2130968581;
        public static final int INVALID_URL = 2130968582;
        public static final int AUTH_REQUIRE_TITLE = 2130968576;
        public static final int USERNAME = 2130968586;
        public static final int PASSWORD = 2130968584;
        public static final int game_view_content_description = 2130968588;
        public static final int LOADING = 2130968583;

        private string() {}
    }
    
    public static final class drawable {
        public static final int app_banner = 2130771968;

        private drawable() {}
    }
    
    public static final class mipmap {
        public static final int app_icon = 2130903040;

        private mipmap() {}
    }
    
    public static final class style {
        public static final int BaseUnityTheme = 2131034112;
        public static final int UnityThemeSelector = 2131034113;
        public static final int UnityThemeSelector_Translucent = 2131034114;
        
        private style() {}
    }
    
    public static final class id {
        public static final int unitySurfaceView = 2130837510;
        
        public static final int thinking_analytics_tag_view_id = 2130837505;
        public static final int thinking_analytics_tag_view_value = 2130837509;
        public static final int thinking_analytics_tag_view_properties = 2130837508;
        public static final int thinking_analytics_tag_view_onclick_timestamp = 2130837507;
        public static final int thinking_analytics_tag_view_fragment_name = 2130837504;
        public static final int thinking_analytics_tag_view_ignored = 2130837506;
        
        private id() {}
    }
    public static final class xml {
        public static final int custom_torch_file_paths = 2131099648;
        
        private xml() {}
    }
}
