package com.garbefen.example;

public final class R {
    public static final class attr {
    }
    public static final class dimen {
        public static final int activity_horizontal_margin = 0x7f040000;
        public static final int activity_vertical_margin = 0x7f040001;
        public static final int shadow_width = 0x7f040003;
        public static final int slidingmenu_offset = 0x7f040002;
    }
    public static final class drawable {
        public static final int arrow = 0x7f020000;
        public static final int back_yuanjiaowhith = 0x7f020001;
        public static final int backbackgroud = 0x7f020002;
        public static final int backbutton = 0x7f020003;
        public static final int backbutton1 = 0x7f020004;
        public static final int backsousouhui = 0x7f020005;
        public static final int baike = 0x7f020006;
        public static final int chengyu = 0x7f020007;
        public static final int guanyu = 0x7f020008;
        public static final int ic_launcher = 0x7f020009;
        public static final int iconsousuo1 = 0x7f02000a;
        public static final int iconsousuobai = 0x7f02000b;
        public static final int iconsousuohui = 0x7f02000c;
        public static final int meiwen11 = 0x7f02000d;
        public static final int newslogo = 0x7f02000e;
        public static final int shadow = 0x7f02000f;
        public static final int xuehailogo128 = 0x7f020010;
        public static final int zidian = 0x7f020011;
    }
    public static final class id {
        public static final int action_settings = 0x7f080039;
        public static final int adLayoutmeiwenxq = 0x7f080018;
        public static final int et_baike = 0x7f080000;
        public static final int et_baikeresult = 0x7f080003;
        public static final int et_chengyu = 0x7f080013;
        public static final int et_chengyuresult = 0x7f080008;
        public static final int et_zidian = 0x7f08001a;
        public static final int et_zidianresult = 0x7f08001d;
        public static final int ib_baike = 0x7f080001;
        public static final int ib_baikeresultback = 0x7f080002;
        public static final int ib_baikeresultsuo = 0x7f080004;
        public static final int ib_chengyu = 0x7f080014;
        public static final int ib_chengyuresultback = 0x7f080007;
        public static final int ib_chengyuresultsuo = 0x7f080009;
        public static final int ib_guanyu = 0x7f080012;
        public static final int ib_meiwenxqback = 0x7f080017;
        public static final int ib_zidian = 0x7f08001b;
        public static final int ib_zidianresultback = 0x7f08001c;
        public static final int ib_zidianresultsuo = 0x7f08001e;
        public static final int iv_meiwenpic = 0x7f08002c;
        public static final int ll_baike = 0x7f080028;
        public static final int ll_chengyu = 0x7f080026;
        public static final int ll_guanyu = 0x7f08002a;
        public static final int ll_meiwen = 0x7f080029;
        public static final int ll_zidian = 0x7f080027;
        public static final int lv_meiwen = 0x7f080016;
        public static final int rl_left = 0x7f080025;
        public static final int rl_meiwentitle = 0x7f080015;
        public static final int tv_baikeresult = 0x7f080006;
        public static final int tv_baikeshow = 0x7f080005;
        public static final int tv_bihua = 0x7f080022;
        public static final int tv_bushou = 0x7f080021;
        public static final int tv_fanyi = 0x7f080011;
        public static final int tv_laiyuan = 0x7f08000d;
        public static final int tv_liju = 0x7f08000e;
        public static final int tv_meiwenlaiyuan = 0x7f08002e;
        public static final int tv_meiwentime = 0x7f08002f;
        public static final int tv_meiwentitle = 0x7f08002d;
        public static final int tv_pinyin = 0x7f08000b;
        public static final int tv_shiyi = 0x7f08000c;
        public static final int tv_show = 0x7f08000a;
        public static final int tv_tongyi = 0x7f080010;
        public static final int tv_version = 0x7f08002b;
        public static final int tv_wubi = 0x7f080023;
        public static final int tv_yinzheng = 0x7f08000f;
        public static final int tv_zidianhanzi = 0x7f08001f;
        public static final int tv_zidianpinyin = 0x7f080020;
        public static final int tv_zidianshiyi = 0x7f080024;
        public static final int wv_meiwenxs = 0x7f080019;
        public static final int xlistview_footer_content = 0x7f080030;
        public static final int xlistview_footer_hint_textview = 0x7f080032;
        public static final int xlistview_footer_progressbar = 0x7f080031;
        public static final int xlistview_header_arrow = 0x7f080037;
        public static final int xlistview_header_content = 0x7f080033;
        public static final int xlistview_header_hint_textview = 0x7f080035;
        public static final int xlistview_header_progressbar = 0x7f080038;
        public static final int xlistview_header_text = 0x7f080034;
        public static final int xlistview_header_time = 0x7f080036;
    }
    public static final class layout {
        public static final int activity_baike_main = 0x7f030000;
        public static final int activity_baikeresult_main = 0x7f030001;
        public static final int activity_chengyuresult_main = 0x7f030002;
        public static final int activity_guanyu_main = 0x7f030003;
        public static final int activity_main = 0x7f030004;
        public static final int activity_meiwen_main = 0x7f030005;
        public static final int activity_meiwenxq_main = 0x7f030006;
        public static final int activity_zidian_main = 0x7f030007;
        public static final int activity_zidianresult_main = 0x7f030008;
        public static final int leftmenu = 0x7f030009;
        public static final int meiwen_item = 0x7f03000a;
        public static final int xlistview_footer = 0x7f03000b;
        public static final int xlistview_header = 0x7f03000c;
    }
    public static final class menu {
        public static final int main = 0x7f070000;
    }
    public static final class string {
        public static final int action_settings = 0x7f050001;
        public static final int app_name = 0x7f050000;
        public static final int hello_world = 0x7f050002;
        public static final int str = 0x7f050003;
        public static final int title_activity_baike_main = 0x7f050005;
        public static final int title_activity_baikeresult_main = 0x7f05000a;
        public static final int title_activity_chengyuresult_main = 0x7f050007;
        public static final int title_activity_guanyu_main = 0x7f05000b;
        public static final int title_activity_meiwen_main = 0x7f050006;
        public static final int title_activity_meiwenxq_main = 0x7f050009;
        public static final int title_activity_zidian_main = 0x7f050004;
        public static final int title_activity_zidianresult_main = 0x7f050008;
    }
    public static final class style {
        public static final int AppBaseTheme = 0x7f060000;
        public static final int AppTheme = 0x7f060001;
    }
}
