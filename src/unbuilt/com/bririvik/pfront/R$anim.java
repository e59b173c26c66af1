/*
 * Holds eight animation resource identifiers as int constants. They come in in/out pairs whose
 * values sit next to each other, such as push_left_in 2130772044 and push_left_out 2130772045.
 */
package com.bririvik.pfront;

public final class R$anim {
    public static final int anim_marquee_in = 2130771980;
    public static final int anim_marquee_out = 2130771981;
    public static final int photo_dialog_in_anim = 2130772042;
    public static final int photo_dialog_out_anim = 2130772043;
    public static final int push_left_in = 2130772044;
    public static final int push_left_out = 2130772045;
    public static final int push_right_in = 2130772046;
    public static final int push_right_out = 2130772047;

    /**
     * The constructor is private, so the class is only a namespace for its constants and cannot be
     * instantiated from outside.
     */
    private R$anim() {
    }
}
