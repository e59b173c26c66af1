/*
 * Names five string resource identifiers as int constants. The four tab_0N_text fields run
 * 2131689744 to 2131689747 and can be paired by number with the tab fields in R$id.
 */
package com.bririvik.pfront;

public final class R$string {
    public static final int app_name = 2131689598;
    public static final int tab_01_text = 2131689744;
    public static final int tab_02_text = 2131689745;
    public static final int tab_03_text = 2131689746;
    public static final int tab_04_text = 2131689747;

    private R$string() {
    }
}
