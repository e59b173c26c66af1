/*
 * Holds mipmap image identifiers as int constants, sorted by name with values rising. Most of the
 * fields belong to five families: cartoon, circle, handwriting, poster and verdana. Each family
 * has a run of numbered font_desc images and then a run of numbered thumb images of the same
 * length. The counts are seven, six, eight, seven and six. The numbers are zero-padded, so text
 * order matches numeric order and thumb_0N equals thumb_01 + N − 1 within a family. The rest are
 * single images and nor/sel pairs for tab icons.
 */
package com.bririvik.pfront;

public final class R$mipmap {
    public static final int app_logo = 2131492864;
    public static final int banner2 = 2131492865;
    public static final int btn_04_normal = 2131492866;
    public static final int btn_04_selected = 2131492867;
    /**
     * In the cartoon family, desc_01 to desc_07 run 2131492868 to 2131492874, and cartoon_thumb_01
     * is the next value, 2131492875. So cartoon_thumb_05 = 2131492875 + 4 = 2131492879.
     */
    public static final int cartoon_font_desc_01 = 2131492868;
    public static final int cartoon_font_desc_02 = 2131492869;
    public static final int cartoon_font_desc_03 = 2131492870;
    public static final int cartoon_font_desc_04 = 2131492871;
    public static final int cartoon_font_desc_05 = 2131492872;
    public static final int cartoon_font_desc_06 = 2131492873;
    public static final int cartoon_font_desc_07 = 2131492874;
    public static final int cartoon_thumb_01 = 2131492875;
    public static final int cartoon_thumb_02 = 2131492876;
    public static final int cartoon_thumb_03 = 2131492877;
    public static final int cartoon_thumb_04 = 2131492878;
    public static final int cartoon_thumb_05 = 2131492879;
    public static final int cartoon_thumb_06 = 2131492880;
    public static final int cartoon_thumb_07 = 2131492881;
    /**
     * The circle family picks up right after cartoon_thumb_07 (2131492881) and has six desc images
     * and six thumbs.
     */
    public static final int circle_font_desc_01 = 2131492882;
    public static final int circle_font_desc_02 = 2131492883;
    public static final int circle_font_desc_03 = 2131492884;
    public static final int circle_font_desc_04 = 2131492885;
    public static final int circle_font_desc_05 = 2131492886;
    public static final int circle_font_desc_06 = 2131492887;
    public static final int circle_thumb_01 = 2131492888;
    public static final int circle_thumb_02 = 2131492889;
    public static final int circle_thumb_03 = 2131492890;
    public static final int circle_thumb_04 = 2131492891;
    public static final int circle_thumb_05 = 2131492892;
    public static final int circle_thumb_06 = 2131492893;
    public static final int font_detail_bg = 2131492894;
    /**
     * The handwriting family is the largest, with eight images in each run. handwriting_thumb_08
     * is 2131492910.
     */
    public static final int handwriting_font_desc_01 = 2131492895;
    public static final int handwriting_font_desc_02 = 2131492896;
    public static final int handwriting_font_desc_03 = 2131492897;
    public static final int handwriting_font_desc_04 = 2131492898;
    public static final int handwriting_font_desc_05 = 2131492899;
    public static final int handwriting_font_desc_06 = 2131492900;
    public static final int handwriting_font_desc_07 = 2131492901;
    public static final int handwriting_font_desc_08 = 2131492902;
    public static final int handwriting_thumb_01 = 2131492903;
    public static final int handwriting_thumb_02 = 2131492904;
    public static final int handwriting_thumb_03 = 2131492905;
    public static final int handwriting_thumb_04 = 2131492906;
    public static final int handwriting_thumb_05 = 2131492907;
    public static final int handwriting_thumb_06 = 2131492908;
    public static final int handwriting_thumb_07 = 2131492909;
    public static final int handwriting_thumb_08 = 2131492910;
    /**
     * The home_, ic_, icon_ and img_ fields fill a single run from 2131492911 to 2131492933.
     */
    public static final int home_top_banner = 2131492911;
    public static final int ic_home_item_download = 2131492912;
    public static final int ic_home_item_right_arrow = 2131492913;
    public static final int ic_launcher = 2131492914;
    public static final int ic_launcher_round = 2131492915;
    public static final int ic_mine_logo = 2131492916;
    public static final int ic_progress = 2131492917;
    public static final int icon_contact_us = 2131492918;
    public static final int icon_download = 2131492919;
    public static final int icon_left_gray_arrow = 2131492920;
    public static final int icon_privacy_agreement = 2131492921;
    /**
     * Each tab icon has a normal (_nor) and a selected (_sel) image, and the selected one is
     * always one more. For example, icon_tab_02_nor is 2131492924 and icon_tab_02_sel is
     * 2131492925.
     */
    public static final int icon_tab_01_nor = 2131492922;
    public static final int icon_tab_01_sel = 2131492923;
    public static final int icon_tab_02_nor = 2131492924;
    public static final int icon_tab_02_sel = 2131492925;
    public static final int icon_tab_03_nor = 2131492926;
    public static final int icon_tab_03_sel = 2131492927;
    public static final int icon_user_agreement = 2131492928;
    public static final int icon_user_feedback = 2131492929;
    public static final int img_splash_logo = 2131492930;
    public static final int img_unlock_bg = 2131492931;
    public static final int img_unlock_btn = 2131492932;
    public static final int img_unlock_close = 2131492933;
    /**
     * poster_font_desc_01 is 2131492936, three past img_unlock_close (2131492933) instead of one,
     * so the runs are not all joined.
     */
    public static final int poster_font_desc_01 = 2131492936;
    public static final int poster_font_desc_02 = 2131492937;
    public static final int poster_font_desc_03 = 2131492938;
    public static final int poster_font_desc_04 = 2131492939;
    public static final int poster_font_desc_05 = 2131492940;
    public static final int poster_font_desc_06 = 2131492941;
    public static final int poster_font_desc_07 = 2131492942;
    public static final int poster_thumb_01 = 2131492943;
    public static final int poster_thumb_02 = 2131492944;
    public static final int poster_thumb_03 = 2131492945;
    public static final int poster_thumb_04 = 2131492946;
    public static final int poster_thumb_05 = 2131492947;
    public static final int poster_thumb_06 = 2131492948;
    public static final int poster_thumb_07 = 2131492949;
    /**
     * The verdana family ends the class. Its thumbs run 2131492956 to 2131492961.
     */
    public static final int verdana_font_desc_01 = 2131492950;
    public static final int verdana_font_desc_02 = 2131492951;
    public static final int verdana_font_desc_03 = 2131492952;
    public static final int verdana_font_desc_04 = 2131492953;
    public static final int verdana_font_desc_05 = 2131492954;
    public static final int verdana_font_desc_06 = 2131492955;
    public static final int verdana_thumb_01 = 2131492956;
    public static final int verdana_thumb_02 = 2131492957;
    public static final int verdana_thumb_03 = 2131492958;
    public static final int verdana_thumb_04 = 2131492959;
    public static final int verdana_thumb_05 = 2131492960;
    public static final int verdana_thumb_06 = 2131492961;

    private R$mipmap() {
    }
}
