/*
 * Builds the app's font listings as in-memory data: each category getter creates a fresh list of
 * FontItemModel entries, each pairing a display name and a font file name with a background color
 * from getRandomColor. getHomeFonts gathers the five category lists under their labels for the
 * home screen. Nothing is cached, so each call allocates new lists and draws new colors; the only
 * shared state is the public colors array.
 */
package app.util;

import com.bririvik.pfront.data.bean.FontItemModel;
import com.bririvik.pfront.data.bean.HomeFontItemModel;

import java.util.ArrayList;
import java.util.List;

/**
 * @increase 提供App 所有字体数据
 */
public class FontCatalog {
    /**
     * ARGB hex color strings used as item backgrounds; getRandomColor reads only indexes 0 to 2,
     * so reordering this array changes which colors appear.
     */
    public static String[] colors = {
            "#FFE9ECFD",
            "#FFE9FDF6",
            "#FFFDE9E9",
            "",
            "#FFFDF6E9",
    };
    /**
     * Extension appended to most base file names; three entries append ".otf" literally instead,
     * so changing this constant does not affect them.
     */
    private static final String SUFFIX = ".ttf";

    /**
     * The order of the adds sets the order of categories; because each getter runs afresh, two
     * calls return the same names and files but possibly different colors.
     */
    public static List<HomeFontItemModel> getHomeFonts() {
        List<HomeFontItemModel> homeFontItemModels = new ArrayList<>();
        homeFontItemModels.add(new HomeFontItemModel("卡通", getKatongFonts()));
        homeFontItemModels.add(new HomeFontItemModel("海报体", getHaibaoFonts()));
        homeFontItemModels.add(new HomeFontItemModel("手写体", getShouxieFonts()));
        homeFontItemModels.add(new HomeFontItemModel("宋体", getSongtiFonts()));
        homeFontItemModels.add(new HomeFontItemModel("圆体", getYuantiFonts()));
        return homeFontItemModels;
    }

    /**
     * The numbering skips katong2, so this list holds six entries and its file names do not form
     * an unbroken run from 1.
     */
    public static List<FontItemModel> getKatongFonts() {
        List<FontItemModel> fonts = new ArrayList<>();
        fonts.add(new FontItemModel("Qz焦糖下午茶", "katong1" + SUFFIX, getRandomColor()));

        fonts.add(new FontItemModel("阿朱泡泡体", "katong3" + SUFFIX, getRandomColor()));
        fonts.add(new FontItemModel("包图小白体", "katong4" + SUFFIX, getRandomColor()));
        fonts.add(new FontItemModel("仓耳非白W04", "katong5" + SUFFIX, getRandomColor()));
        fonts.add(new FontItemModel("千图小兔体", "katong6" + SUFFIX, getRandomColor()));
        fonts.add(new FontItemModel("逐浪萌芽字", "katong7" + SUFFIX, getRandomColor()));
        return fonts;
    }

    public static List<FontItemModel> getYuantiFonts() {
        List<FontItemModel> fonts = new ArrayList<>();
        fonts.add(new FontItemModel("TaiWanPearl", "yuanti1" + SUFFIX, getRandomColor()));

        fonts.add(new FontItemModel("仓耳舒圆体WO4", "yuanti2" + SUFFIX, getRandomColor()));
        fonts.add(new FontItemModel("极影毁片和圆1.01", "yuanti3" + SUFFIX, getRandomColor()));
        fonts.add(new FontItemModel("素材集市康康体", "yuanti4" + SUFFIX, getRandomColor()));
        fonts.add(new FontItemModel("问藏书房", "yuanti5" + SUFFIX, getRandomColor()));
        return fonts;
    }

    public static List<FontItemModel> getShouxieFonts() {
        List<FontItemModel> fonts = new ArrayList<>();
        fonts.add(new FontItemModel("Muyao-Softbrush", "shouxieti1" + SUFFIX, getRandomColor()));

        fonts.add(new FontItemModel("NaniFont-Regular", "shouxieti2" + SUFFIX, getRandomColor()));
        fonts.add(new FontItemModel("千图笔锋手写体", "shouxieti3" + SUFFIX, getRandomColor()));
        fonts.add(new FontItemModel("千图马克手写体", "shouxieti4" + SUFFIX, getRandomColor()));
        fonts.add(new FontItemModel("千图纤墨体", "shouxieti5" + SUFFIX, getRandomColor()));
        fonts.add(new FontItemModel("王强手写体", "shouxieti6" + SUFFIX, getRandomColor()));
        fonts.add(new FontItemModel("王强书法体", "shouxieti7" + SUFFIX, getRandomColor()));
        fonts.add(new FontItemModel("小箱子荣耀体", "shouxieti8" + SUFFIX, getRandomColor()));
        fonts.add(new FontItemModel("宅在家自動筆", "shouxieti9" + SUFFIX, getRandomColor()));
        return fonts;
    }

    public static String getRandomColor() {
        // Math.random() lies in [0, 1), so the cast yields 0, 1 or 2; for example 0.71 * 3 = 2.13
        // becomes 2. With five entries, the result is always one of the first three colors.
        int index =(int)( Math.random()*3);
        // This guard matters only if the array holds fewer than three entries, where a drawn index
        // could run past the end; it then falls back to the first color.
        if (index>colors.length-1){
            return colors[0];
        }else {
            return colors[index];
        }
    }

    public static List<FontItemModel> getHaibaoFonts() {
        List<FontItemModel> fonts = new ArrayList<>();
        fonts.add(new FontItemModel("胡晓波男神体", "haibaoti1" + ".otf", getRandomColor()));
        fonts.add(new FontItemModel("TsangerYuYangT", "haibaoti2" + SUFFIX, getRandomColor()));
        fonts.add(new FontItemModel("xiaowei_常规", "haibaoti3" + SUFFIX, getRandomColor()));
        fonts.add(new FontItemModel("ZhuoJianGanLanJianTi", "haibaoti4" + SUFFIX, getRandomColor()));
        fonts.add(new FontItemModel("荆南缘默体", "haibaoti5" + SUFFIX, getRandomColor()));
        fonts.add(new FontItemModel("联盟起艺卢帅正锐黑体", "haibaoti6" + SUFFIX, getRandomColor()));
        fonts.add(new FontItemModel("庞门正道标题体", "haibaoti7" + SUFFIX, getRandomColor()));
        fonts.add(new FontItemModel("素材集市社会体", "haibaoti8" + ".otf", getRandomColor()));
        fonts.add(new FontItemModel("优设标题黑", "haibaoti9" + SUFFIX, getRandomColor()));
        fonts.add(new FontItemModel("字制区喜脉体", "haibaoti10" + SUFFIX, getRandomColor()));
        return fonts;
    }

    public static List<FontItemModel> getSongtiFonts() {
        List<FontItemModel> fonts = new ArrayList<>();
        fonts.add(new FontItemModel("SweiB2SerifCJKtcBlack", "songti1" + SUFFIX, getRandomColor()));

        fonts.add(new FontItemModel("汇文筑地五号明朝体", "songti2" + ".otf", getRandomColor()));
        fonts.add(new FontItemModel("叛逆明朝", "songti3" + SUFFIX, getRandomColor()));
        fonts.add(new FontItemModel("文鼎PL简报体", "songti4" + SUFFIX, getRandomColor()));
        fonts.add(new FontItemModel("江城律动宋", "songti5" + SUFFIX, getRandomColor()));
        return fonts;
    }


}
