/*
 * Lists seven attribute identifiers. R$styleable.HeaderLayout holds these same values in this
 * order, so head_back (2130903528) is its element 2.
 */
package com.bririvik.pfront;

public final class R$attr {
    public static final int center_text = 2130903207;
    public static final int center_textcolor = 2130903208;
    public static final int head_back = 2130903528;
    public static final int left_image = 2130903823;
    public static final int right_drawable_image = 2130904436;
    public static final int right_image = 2130904437;
    public static final int right_text = 2130904438;

    private R$attr() {
    }
}
