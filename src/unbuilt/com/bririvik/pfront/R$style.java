/*
 * Lists six style resource identifiers as int constants, sorted by name. The uppercase names come
 * before activityAnimation because uppercase letters sort below lowercase ones.
 */
package com.bririvik.pfront;

public final class R$style {
    public static final int AppBaseTheme = 2131755017;
    public static final int BaseDialog = 2131755283;
    public static final int Dialog = 2131755291;
    public static final int QMUITopBar = 2131755410;
    public static final int Theme_Fontvest4 = 2131755648;
    public static final int activityAnimation = 2131756171;

    private R$style() {
    }
}
