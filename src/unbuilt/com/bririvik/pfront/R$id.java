/*
 * Lists view identifiers as int constants, sorted by name with values rising. Each is a
 * compile-time constant, so it can serve as a case label in a Java switch and is inlined into the
 * classes that read it. The tab_ fields form numbered sets of image, layout and text identifiers.
 * In each set the values step by one as the number goes up.
 */
package com.bririvik.pfront;

public final class R$id {
    public static final int appBarLayout = 2131231034;
    public static final int appPageStateContainer = 2131231037;
    /**
     * btn_cancel (2131231061) and btn_sure (2131231063) are distinct constants, so a switch can
     * tell the two buttons apart by case label.
     */
    public static final int btn_cancel = 2131231061;
    public static final int btn_sure = 2131231063;
    public static final int btn_unlock = 2131231064;
    public static final int fl_empty = 2131231188;
    public static final int frame_content = 2131231193;
    public static final int header_htv_righttext = 2131231213;
    public static final int header_layout = 2131231214;
    public static final int iv_close = 2131231242;
    public static final int iv_logo = 2131231244;
    public static final int iv_progress = 2131231246;
    public static final int layout_cont = 2131231853;
    public static final int layout_font_title = 2131231854;
    public static final int linearRightView = 2131231864;
    public static final int recyclerView = 2131232029;
    public static final int refreshLayoutView = 2131232030;
    public static final int relative_root = 2131232031;
    public static final int splashAdContainer = 2131232083;
    public static final int tab_group_layout = 2131232117;
    /**
     * tab_img1 to tab_img4 run 2131232118 to 2131232121, so tab_imgN equals 2131232117 + N. Note
     * that 2131232117 is tab_group_layout, not a tab image.
     */
    public static final int tab_img1 = 2131232118;
    public static final int tab_img2 = 2131232119;
    public static final int tab_img3 = 2131232120;
    public static final int tab_img4 = 2131232121;
    public static final int tab_layout = 2131232122;
    /**
     * tab_layout (2131232122) has no number and comes before tab_layout1 (2131232123). It is a
     * separate identifier, not the first tab.
     */
    public static final int tab_layout1 = 2131232123;
    public static final int tab_layout2 = 2131232124;
    public static final int tab_layout3 = 2131232125;
    public static final int tab_layout4 = 2131232126;
    public static final int tab_text1 = 2131232127;
    public static final int tab_text2 = 2131232128;
    public static final int tab_text3 = 2131232129;
    public static final int tab_text4 = 2131232130;
    /**
     * The title fields are not consecutive: titleCenterView is 2131232167 and titleLeftView is
     * 2131232169.
     */
    public static final int titleCenterView = 2131232167;
    public static final int titleLeftView = 2131232169;
    public static final int titleRightView = 2131232170;
    public static final int toolbarLayout = 2131232174;
    public static final int tv_app_name = 2131232203;
    public static final int tv_show_progress = 2131232214;
    public static final int tv_title = 2131232215;
    public static final int tv_type_name = 2131232216;
    public static final int vp_content = 2131232246;

    private R$id() {
    }
}
