/*
 * Names twenty-three layout resource identifiers as int constants, sorted by name with values
 * rising. Most neighbours differ by one, while the activity_, common_, dialog_, fragment_ and
 * item_ groups start at separate points.
 */
package com.bririvik.pfront;

public final class R$layout {
    public static final int activity_base_list_with_header = 2131427356;
    public static final int activity_splash = 2131427357;
    public static final int common_header_layout = 2131427470;
    /**
     * The three dialog_ layouts run 2131427489 to 2131427491 in name order.
     */
    public static final int dialog_progress_layout = 2131427489;
    public static final int dialog_restore_font = 2131427490;
    public static final int dialog_unlock_video = 2131427491;
    public static final int fragment_emote = 2131427496;
    public static final int fragment_emote_classify_listview = 2131427497;
    public static final int fragment_emote_detail = 2131427498;
    public static final int fragment_emote_listview = 2131427499;
    /**
     * fragment_font_detail (2131427501) is two past fragment_emote_listview (2131427499), not one.
     */
    public static final int fragment_font_detail = 2131427501;
    public static final int fragment_font_list = 2131427502;
    public static final int fragment_home = 2131427503;
    public static final int fragment_mine = 2131427504;
    public static final int fragment_tab_home = 2131427505;
    public static final int item_classify_emote = 2131427507;
    public static final int item_emote = 2131427508;
    public static final int item_emote_layout = 2131427509;
    public static final int item_font_layout = 2131427510;
    public static final int item_font_listview = 2131427511;
    public static final int item_home_layout = 2131427512;
    public static final int item_home_tab = 2131427513;
    /**
     * layout_font_list_empty is 2131427668, far above item_home_tab's 2131427513. It stays last
     * because 'l' sorts after 'i'.
     */
    public static final int layout_font_list_empty = 2131427668;

    private R$layout() {
    }
}
