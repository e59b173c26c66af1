/*
 * Shows a modal consent dialog whose message embeds two clickable agreement links, and routes its
 * two buttons. Agree dismisses the dialog and calls the AgreeListener. Disagree dismisses it and
 * finishes the activity. setupMessage builds the message from plain strings and from spans made by
 * createAgreementSpan; each span opens a WebPageFragment page at the matching PolicyUrlUtils URL.
 * createLinkSpan builds the same kind of span for any URL or raw content, with an optional colour.
 */
package app.privacy;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import app.mode.AgreementType;

import com.welsalia.common.R;
import com.welsalia.common.AhzySdkManager;
import com.welsalia.common.module.web.WebPageFragment;
import com.welsalia.common.util.PolicyUrlUtils;
import com.welsalia.common.util.AppSettingsManager;

public class PrivacyPolicyDialog extends Dialog {

    /**
     * The activity passed to the constructor, used to resolve theme colours and to open link
     * pages.
     */
    private final Context context;

    public PrivacyPolicyDialog(@NonNull Activity activity, AgreeListener agreeListener) {
        super(activity, R.style.mydialog);
        this.context = activity;
        setContentView(R.layout.dialog_privacy_policy_layout);
        // Outside taps and back presses cannot close the dialog, so it closes only through the two
        // buttons.
        setCanceledOnTouchOutside(false);
        setCancelable(false);

        TextView message = findViewById(R.id.tv_message);
        setupMessage(message);
        // 同意
        findViewById(R.id.btn_submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is dismissed before onAgree is called.
                dismiss();
                agreeListener.onAgree();

            }
        });
        // 不同意 -》 app 退出
        findViewById(R.id.tv_disagree).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                // On this path the agree listener is never called.
                activity.finish();
            }
        });
    }

    /**
     * AgreementType.USER_AGREEMENT opens the user agreement URL, and any other value opens the
     * privacy policy. The span covers the whole text.
     */
    private static SpannableString createAgreementSpan(final Context context, final String text, final int type) {
        SpannableString span = new SpannableString(text);
        span.setSpan(new ClickableSpan() {
            @Override
            public void updateDrawState(TextPaint ds) {
                // Any failure in the theme lookup is caught and printed, and the paint keeps
                // whatever colour and underline it already had.
                try {
                    int[] attrs = new int[]{android.R.attr.colorPrimary};
                    // Color.GREEN is used only when the theme has no colorPrimary value.
                    TypedArray a = context.obtainStyledAttributes(attrs);
                    // 使用主题主色作为链接颜色
                    ds.setColor(a.getColor(0, Color.GREEN));
                    a.recycle();
                    ds.setUnderlineText(false);
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onClick(@NonNull View widget) {
                // vivo 渠道打开隐私政策时额外记录
                if (type == AgreementType.PRIVACY_POLICY && AhzySdkManager.INSTANCE.getUmengChannel2(context).equals("vivo")) {
                    // The listener is registered before openUrl, so completion of the page writes
                    // the privacy policy record, and onResult is left empty. For other channels,
                    // and for the user agreement, no listener is set here.
                    WebPageFragment.Companion.setListener(new WebPageFragment.Listener() {
                        @Override
                        public void onResult(int code) {
                        }

                        @Override
                        public void onComplete() {
                            AppSettingsManager.INSTANCE.record("privacyPolicy");
                        }
                    });
                }

                // The link text itself is passed to the page along with the URL.
                WebPageFragment.Companion.openUrl(context,
                        type == AgreementType.USER_AGREEMENT ? PolicyUrlUtils.getUserUrl() : PolicyUrlUtils.getPrivacyUrl(),
                        text,
                        false, null, true, true);


            }
        }, 0, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return span;
    }

    /**
     * A url without an http, https or file scheme is passed to openContent as the content itself
     * instead of being loaded as an address. A null color falls back to the theme's primary
     * colour, as in createAgreementSpan.
     */
    public static SpannableString createLinkSpan(Context context, String text, String url, Integer color) {
        SpannableString span = new SpannableString(text);
        span.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                if (!(url.startsWith("http://") || url.startsWith("https://") || url.startsWith("file://"))) {
                    WebPageFragment.Companion.openContent(context,
                            url,
                            text,
                            false, null, true, true);
                } else {
                    WebPageFragment.Companion.openUrl(context,
                            url,
                            text,
                            false, null, true, true);
                }
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                try {
                    if (color != null) {
                        ds.setColor(color);
                    } else {
                        int[] attrs = new int[]{android.R.attr.colorPrimary};
                        TypedArray a = context.obtainStyledAttributes(attrs);
                        // 使用主题主色作为链接颜色
                        ds.setColor(a.getColor(0, Color.GREEN));
                        a.recycle();
                    }
                    ds.setUnderlineText(false);
                } catch (Throwable e) {
                    e.printStackTrace();
                }

            }
        }, 0, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return span;
    }

    private void setupMessage(TextView message) {
        // Adds 8 pixels of extra spacing between lines, with multiplier 1.
        message.setLineSpacing(8, 1);
        // Without LinkMovementMethod the TextView would not pass taps to the ClickableSpan
        // objects, so the links would not open.
        message.setMovementMethod(LinkMovementMethod.getInstance());
        // setText first replaces any earlier text, then each append adds to it in order, so the
        // two links sit in the first sentence.
        message.setText("您点击“同意“即表示您已阅读并同意");
        message.append(createAgreementSpan(context, "《用户协议》", AgreementType.USER_AGREEMENT));
        message.append("以及");
        message.append(createAgreementSpan(context, "《隐私政策》", AgreementType.PRIVACY_POLICY));

        message.append("我们依据最新的法律，向您说明该软件的隐私政策，特向您推送本提示。请您阅读并充分理解相关条款我们承诺： \n" +
                "我们会严格按照《网络安全法》、《信息网络传播保护条例》等保护您的个人信息;如果未经您的授权．我们不会使用您的个人信息用于您未授权的其他途径或目的。");
    }
}
