/*
 * Stand-in for com.johnwa.spannabletext's SpannableText, which no registry serves: shows a text
 * in which every occurrence of two marked titles is coloured and tappable, and hands the title's
 * link to the listener when one is tapped.
 */
package com.johnwa.spannabletext;

import android.content.Context;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

public class SpannableText {
    private final Context context;
    private final ITextListener listener;
    private String content = "";
    private String[] targets = new String[0];
    private String[] links = new String[0];
    private int colorRes;
    private boolean underline;

    public SpannableText(Context context, ITextListener listener) {
        this.context = context;
        this.listener = listener;
    }

    /** The text, its two marked titles and the link that each title stands for. */
    public void setParam(String content, String target1, String target2, String link1, String link2) {
        this.content = content;
        this.targets = new String[]{target1, target2};
        this.links = new String[]{link1, link2};
    }

    public void setTargetStyle(int colorRes, boolean underline) {
        this.colorRes = colorRes;
        this.underline = underline;
    }

    public void setTextView(TextView textView) {
        SpannableString text = new SpannableString(content);
        int color = colorRes == 0 ? textView.getCurrentTextColor() : context.getResources().getColor(colorRes);
        for (int i = 0; i < targets.length; i++) {
            String link = links[i];
            for (int at = content.indexOf(targets[i]); at >= 0; at = content.indexOf(targets[i], at + 1)) {
                text.setSpan(new ClickableSpan() {
                    @Override
                    public void onClick(@NonNull View widget) {
                        listener.onClickText(link);
                    }

                    @Override
                    public void updateDrawState(@NonNull TextPaint paint) {
                        paint.setColor(color);
                        paint.setUnderlineText(underline);
                    }
                }, at, at + targets[i].length(), SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        textView.setText(text);
        textView.setMovementMethod(LinkMovementMethod.getInstance());
    }
}
