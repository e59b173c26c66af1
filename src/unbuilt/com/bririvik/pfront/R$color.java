/*
 * Names seventeen color resource identifiers as int constants, ordered by name with values rising
 * in the same order. Each is a static final int with a constant initializer, so Java copies the
 * number into any class that reads it when that class is compiled. A changed value reaches such
 * callers only after they are recompiled.
 */
package com.bririvik.pfront;

public final class R$color {
    public static final int app_bg = 2131034162;
    public static final int black = 2131034169;
    /**
     * colorPrimary (2131034203) and color_primary (2131034210) are separate fields with different
     * values. Their names differ only in case and an underscore, so pick the one you mean with
     * care.
     */
    public static final int colorPrimary = 2131034203;
    public static final int color_333 = 2131034205;
    public static final int color_666 = 2131034206;
    public static final int color_999 = 2131034207;
    public static final int color_accent = 2131034208;
    public static final int color_groups_tab_text = 2131034209;
    public static final int color_primary = 2131034210;
    public static final int color_primary_dark = 2131034211;
    public static final int gray = 2131034263;
    public static final int purple_200 = 2131034790;
    public static final int purple_500 = 2131034791;
    public static final int purple_700 = 2131034792;
    public static final int teal_200 = 2131034851;
    public static final int teal_700 = 2131034852;
    public static final int white = 2131034872;

    private R$color() {
    }
}
