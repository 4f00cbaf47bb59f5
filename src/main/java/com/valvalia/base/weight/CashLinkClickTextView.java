/*
 * Shows HTML text whose links report their href to a callback instead of opening it.
 * setContentText parses the HTML and swaps every URL span for a clickable span over the same
 * range. The LinkMovementMethod set in the constructor then delivers taps to those spans.
 */
package com.valvalia.base.weight;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.URLSpan;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.text.HtmlCompat;

/**
 * Text with links written as &lt;a href="type"&gt;...&lt;/a&gt;; tapping one hands its type to the
 * callback.
 */
public class CashLinkClickTextView extends AppCompatTextView {

    private LinkClickCallback callback;

    public CashLinkClickTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Without a link movement method, clickable spans never receive taps.
        setMovementMethod(LinkMovementMethod.getInstance());
    }

    public void setContentText(String content) {
        Spanned html = HtmlCompat.fromHtml(content, HtmlCompat.FROM_HTML_MODE_LEGACY);
        // A mutable builder is needed so spans can be removed and added in place.
        SpannableStringBuilder text = new SpannableStringBuilder(html);
        for (URLSpan link : text.getSpans(0, text.length(), URLSpan.class)) {
            String type = link.getURL();
            int start = text.getSpanStart(link);
            int end = text.getSpanEnd(link);
            text.removeSpan(link);
            text.setSpan(new ClickableSpan() {
                @Override
                public void onClick(@NonNull View widget) {
                    // The callback is read at tap time, so it may be set after the text; with none
                    // set, a tap does nothing.
                    if (callback != null) {
                        callback.onClickLink(type);
                    }
                }
            }, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        setText(text);
    }

    public void setCallback(LinkClickCallback callback) {
        this.callback = callback;
    }

    public interface LinkClickCallback {
        void onClickLink(String type);
    }
}
