package com.dratetia.sysdk;

public final class R {
    public static final class attr {
    }
    public static final class dimen {
        public static final int padding_large=0x7f050002;
        public static final int padding_medium=0x7f050001;
        public static final int padding_small=0x7f050000;
    }
    public static final class drawable {
        public static final int btn_close=0x7f020000;
        public static final int btn_ok=0x7f020001;
        public static final int gonggao_bg=0x7f020002;
        public static final int ic_launcher=0x7f020003;
        public static final int icon=0x7f020004;
        public static final int qk_game_load01=0x7f020005;
        public static final int qk_game_load02=0x7f020006;
        public static final int qk_game_load03=0x7f020007;
        public static final int qk_game_load04=0x7f020008;
        public static final int qk_game_load05=0x7f020009;
        public static final int qk_game_load06=0x7f02000a;
        public static final int qk_game_load07=0x7f02000b;
        public static final int qk_game_load08=0x7f02000c;
        public static final int qk_game_loadbg=0x7f02000d;
        public static final int qk_game_loading=0x7f02000e;
    }
    public static final class id {
        public static final int button_login=0x7f080005;
        public static final int button_logout=0x7f080006;
        public static final int button_pay=0x7f080004;
        public static final int dialog_close=0x7f080002;
        public static final int dialog_ok=0x7f080003;
        public static final int id_sv_Text=0x7f080000;
        public static final int id_tv_Tips=0x7f080001;
        public static final int textView1=0x7f080007;
    }
    public static final class layout {
        public static final int layout_dialog=0x7f030000;
        public static final int ssy185_activity_main=0x7f030001;
    }
    public static final class string {
        public static final int app_name=0x7f060000;
    }
    public static final class style {
        public static final int AppTheme=0x7f070000;
    }
    public static final class xml {
        public static final int file_paths=0x7f040000;
    }
}
