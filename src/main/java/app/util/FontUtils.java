/*
 * Applies one font file to every TextView under a view, walking down from an Activity's content
 * root through nested ViewGroups. An empty font path restores the default normal typeface;
 * otherwise the font is loaded from the app's assets through the application context.
 */
package app.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.bririvik.pfront.App;
import com.bririvik.pfront.widget.MyTextView;

import java.util.Objects;

public class FontUtils {

    public static View getContentView(Activity activity) {
        // First child of the content frame, which is the root of the Activity's layout; it is null
        // if no layout was set, and setViewFont then returns at once.
        return ((ViewGroup) (activity.findViewById(android.R.id.content))).getChildAt(0);
    }

    //将字体批量设置到Activity中
    public static void setActivityFont(@NonNull Activity activity, String fonts) {
        View content = getContentView(activity);
        setViewFont(content, fonts);
    }

    //递归实现
    public static void setViewFont(@NonNull View content, String fonts) {
        if (ObjectUtils.isEmpty(content)) return;
        // Checked before TextView, so MyTextView instances stay unchanged even if they are
        // TextViews too.
        if (content instanceof MyTextView) {

        } else if (content instanceof TextView) {
            TextView tv = (TextView) content;
            if (TextUtils.isEmpty(fonts)) {
                tv.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));//改为默认字体
            } else {
                Context context = App.Companion.getContext();
                // Keeps the view's current style, such as bold, or NORMAL when it has no typeface;
                // a new Typeface is created for each TextView visited.
                tv.setTypeface(
                        Typeface.createFromAsset(Objects.requireNonNull(context).getAssets(), fonts),
                        null != tv.getTypeface() ? tv.getTypeface().getStyle() : Typeface.NORMAL);
            }
        } else if (content instanceof ViewGroup) {
            for (int index = 0; index < ((ViewGroup) content).getChildCount(); index++) {
                View child = ((ViewGroup) content).getChildAt(index);
                setViewFont(child, fonts);
            }
        }
    }
}
