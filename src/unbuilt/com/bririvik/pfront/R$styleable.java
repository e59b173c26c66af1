/*
 * Groups the HeaderLayout attributes into an int array and gives the index of each attribute in
 * it. Each index constant is the position of the same-named R$attr value in the array. For
 * example, HeaderLayout[HeaderLayout_head_back] is HeaderLayout[2], which is 2130903528, the value
 * of R$attr.head_back. Changing the order of the array without changing the indices would pair
 * names with the wrong attributes.
 */
package com.bririvik.pfront;

public final class R$styleable {
    /**
     * The array reference is final, but it is not a compile-time constant. Unlike the int fields,
     * it is read at run time rather than copied into callers.
     */
    public static final int[] HeaderLayout = new int[]{2130903207, 2130903208, 2130903528, 2130903823, 2130904436, 2130904437, 2130904438};
    public static final int HeaderLayout_center_text = 0;
    public static final int HeaderLayout_center_textcolor = 1;
    public static final int HeaderLayout_head_back = 2;
    public static final int HeaderLayout_left_image = 3;
    public static final int HeaderLayout_right_drawable_image = 4;
    public static final int HeaderLayout_right_image = 5;
    public static final int HeaderLayout_right_text = 6;

    private R$styleable() {
    }
}
