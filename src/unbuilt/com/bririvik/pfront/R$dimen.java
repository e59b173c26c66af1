/*
 * Lists dimension resource identifiers as int constants, in two named groups, dp_ and sp_,
 * followed by statusbar_padding. The fields are sorted by name as text, not by the number in the
 * name, and each value is one more than the field before it within a group. The number in a name
 * is not the field's value: dp_100 holds 2131099837, an identifier rather than a size. Code that
 * needs a size has to resolve the identifier through the platform's resource lookup. Like the
 * other constants here, every value is inlined into the classes that use it when they are
 * compiled.
 */
package com.bririvik.pfront;

public final class R$dimen {
    /**
     * The run begins at dp_0 = 2131099834. Every dp_ field after it adds one, ending at dp_98 =
     * 2131099967, which makes 134 consecutive values.
     */
    public static final int dp_0 = 2131099834;
    public static final int dp_1 = 2131099835;
    /**
     * Text ordering puts dp_10 straight after dp_1 and before dp_100. That is why dp_10 is
     * 2131099836 while dp_2 comes much later.
     */
    public static final int dp_10 = 2131099836;
    public static final int dp_100 = 2131099837;
    public static final int dp_102 = 2131099838;
    public static final int dp_103 = 2131099839;
    public static final int dp_104 = 2131099840;
    public static final int dp_106 = 2131099841;
    /**
     * dp_11 follows dp_106 because "106" sorts before "11" character by character. Its value,
     * 2131099842, is one more than dp_106's 2131099841.
     */
    public static final int dp_11 = 2131099842;
    public static final int dp_112 = 2131099843;
    public static final int dp_115 = 2131099844;
    public static final int dp_116 = 2131099845;
    public static final int dp_12 = 2131099846;
    public static final int dp_120 = 2131099847;
    public static final int dp_124 = 2131099848;
    public static final int dp_126 = 2131099849;
    public static final int dp_128 = 2131099850;
    public static final int dp_13 = 2131099851;
    public static final int dp_130 = 2131099852;
    public static final int dp_132 = 2131099853;
    public static final int dp_136 = 2131099854;
    public static final int dp_14 = 2131099855;
    public static final int dp_140 = 2131099856;
    public static final int dp_144 = 2131099857;
    public static final int dp_148 = 2131099858;
    public static final int dp_149 = 2131099859;
    public static final int dp_15 = 2131099860;
    public static final int dp_150 = 2131099861;
    public static final int dp_156 = 2131099862;
    public static final int dp_16 = 2131099863;
    public static final int dp_160 = 2131099864;
    public static final int dp_168 = 2131099865;
    public static final int dp_17 = 2131099866;
    public static final int dp_170 = 2131099867;
    public static final int dp_176 = 2131099868;
    public static final int dp_178 = 2131099869;
    public static final int dp_18 = 2131099870;
    public static final int dp_180 = 2131099871;
    public static final int dp_183 = 2131099872;
    public static final int dp_189 = 2131099873;
    public static final int dp_19 = 2131099874;
    public static final int dp_190 = 2131099875;
    public static final int dp_192 = 2131099876;
    public static final int dp_197 = 2131099877;
    /**
     * dp_2 (2131099878) comes after dp_197 (2131099877) for the same reason: the comparison stops
     * at the first differing character, and '1' is less than '2'.
     */
    public static final int dp_2 = 2131099878;
    public static final int dp_20 = 2131099879;
    public static final int dp_200 = 2131099880;
    public static final int dp_208 = 2131099881;
    public static final int dp_21 = 2131099882;
    public static final int dp_219 = 2131099883;
    public static final int dp_22 = 2131099884;
    public static final int dp_220 = 2131099885;
    public static final int dp_224 = 2131099886;
    public static final int dp_23 = 2131099887;
    public static final int dp_235 = 2131099888;
    public static final int dp_24 = 2131099889;
    public static final int dp_240 = 2131099890;
    public static final int dp_248 = 2131099891;
    public static final int dp_25 = 2131099892;
    public static final int dp_250 = 2131099893;
    public static final int dp_255 = 2131099894;
    public static final int dp_26 = 2131099895;
    public static final int dp_260 = 2131099896;
    public static final int dp_27 = 2131099897;
    public static final int dp_272 = 2131099898;
    public static final int dp_28 = 2131099899;
    public static final int dp_280 = 2131099900;
    public static final int dp_29 = 2131099901;
    public static final int dp_290 = 2131099902;
    public static final int dp_3 = 2131099903;
    public static final int dp_30 = 2131099904;
    public static final int dp_300 = 2131099905;
    public static final int dp_31 = 2131099906;
    public static final int dp_32 = 2131099907;
    public static final int dp_328 = 2131099908;
    public static final int dp_33 = 2131099909;
    public static final int dp_335 = 2131099910;
    public static final int dp_34 = 2131099911;
    public static final int dp_35 = 2131099912;
    public static final int dp_36 = 2131099913;
    public static final int dp_37 = 2131099914;
    public static final int dp_38 = 2131099915;
    public static final int dp_39 = 2131099916;
    public static final int dp_4 = 2131099917;
    public static final int dp_40 = 2131099918;
    public static final int dp_41 = 2131099919;
    public static final int dp_42 = 2131099920;
    public static final int dp_44 = 2131099921;
    public static final int dp_45 = 2131099922;
    public static final int dp_46 = 2131099923;
    public static final int dp_47 = 2131099924;
    public static final int dp_48 = 2131099925;
    public static final int dp_5 = 2131099926;
    public static final int dp_50 = 2131099927;
    public static final int dp_508 = 2131099928;
    public static final int dp_51 = 2131099929;
    public static final int dp_52 = 2131099930;
    public static final int dp_53 = 2131099931;
    public static final int dp_54 = 2131099932;
    public static final int dp_55 = 2131099933;
    public static final int dp_56 = 2131099934;
    public static final int dp_57 = 2131099935;
    public static final int dp_58 = 2131099936;
    public static final int dp_6 = 2131099937;
    public static final int dp_60 = 2131099938;
    public static final int dp_62 = 2131099939;
    public static final int dp_63 = 2131099940;
    public static final int dp_64 = 2131099941;
    public static final int dp_65 = 2131099942;
    public static final int dp_66 = 2131099943;
    public static final int dp_67 = 2131099944;
    public static final int dp_68 = 2131099945;
    public static final int dp_7 = 2131099946;
    public static final int dp_70 = 2131099947;
    public static final int dp_72 = 2131099948;
    public static final int dp_73 = 2131099949;
    public static final int dp_74 = 2131099950;
    public static final int dp_75 = 2131099951;
    public static final int dp_76 = 2131099952;
    public static final int dp_77 = 2131099953;
    public static final int dp_78 = 2131099954;
    public static final int dp_79 = 2131099955;
    public static final int dp_8 = 2131099956;
    public static final int dp_80 = 2131099957;
    public static final int dp_82 = 2131099958;
    public static final int dp_84 = 2131099959;
    public static final int dp_86 = 2131099960;
    public static final int dp_88 = 2131099961;
    public static final int dp_9 = 2131099962;
    public static final int dp_90 = 2131099963;
    public static final int dp_92 = 2131099964;
    public static final int dp_94 = 2131099965;
    public static final int dp_96 = 2131099966;
    public static final int dp_98 = 2131099967;
    /**
     * The sp_ group starts a new run at 2131100639. That is not one more than dp_98's 2131099967,
     * so the two groups do not form one sequence.
     */
    public static final int sp_10 = 2131100639;
    public static final int sp_11 = 2131100640;
    public static final int sp_12 = 2131100641;
    public static final int sp_13 = 2131100642;
    public static final int sp_14 = 2131100643;
    public static final int sp_15 = 2131100644;
    public static final int sp_16 = 2131100645;
    public static final int sp_18 = 2131100646;
    public static final int sp_20 = 2131100647;
    public static final int sp_22 = 2131100648;
    public static final int sp_24 = 2131100649;
    /**
     * sp_8 and sp_9 come after sp_24 because '8' and '9' sort above '2'. So sp_8 is 2131100650,
     * not the smallest sp_ value.
     */
    public static final int sp_8 = 2131100650;
    public static final int sp_9 = 2131100651;
    /**
     * statusbar_padding is 2131100652, one past sp_9. It falls last only because 'st' sorts after
     * 'sp'.
     */
    public static final int statusbar_padding = 2131100652;

    /**
     * The private constructor keeps the class a holder of constants only.
     */
    private R$dimen() {
    }
}
