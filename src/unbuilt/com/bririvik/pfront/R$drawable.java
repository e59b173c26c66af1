/*
 * Holds twelve drawable resource identifiers, ordered by name with values mostly rising one at a
 * time. The tab_ and shape_ entries form one unbroken run from 2131165714 to 2131165721.
 */
package com.bririvik.pfront;

public final class R$drawable {
    public static final int ic_launcher_background = 2131165411;
    public static final int ic_launcher_foreground = 2131165412;
    /**
     * ic_switch_close (2131165424) and ic_switch_open (2131165425) are a pair of neighbouring
     * values.
     */
    public static final int ic_switch_close = 2131165424;
    public static final int ic_switch_open = 2131165425;
    public static final int shape_emote_tab_sel_bg = 2131165714;
    public static final int tab_background = 2131165715;
    public static final int tab_background_selected = 2131165716;
    public static final int tab_background_unselected = 2131165717;
    /**
     * The four tab_imgN_selector fields are numbered from 0 and run 2131165718 to 2131165721.
     * R$id's tab_img fields are numbered from 1, so index n here lines up with tab_img(n+1) there.
     */
    public static final int tab_img0_selector = 2131165718;
    public static final int tab_img1_selector = 2131165719;
    public static final int tab_img2_selector = 2131165720;
    public static final int tab_img3_selector = 2131165721;

    private R$drawable() {
    }
}
