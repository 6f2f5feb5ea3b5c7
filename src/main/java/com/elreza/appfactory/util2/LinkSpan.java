package com.elreza.appfactory.util2;

import android.content.Context;
import android.content.Intent;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.text.style.URLSpan;
import android.text.util.Linkify;
import android.util.Patterns;
import android.view.View;
import android.widget.TextView;

import com.elreza.appfactory.gui.activity.WebActivity;

/**
 * Span that shows a clickable web link.
 *
 */
public class LinkSpan extends ClickableSpan {
	
    /**
     * Intent extra key under which openUrl passes the link.
     */
    public static String EXTRA_URL = "URL_ARG";

    private String url;
    private Context context;

    public LinkSpan(Context context, String url) {
        this.url = url;
        this.context = context;
    }

    /**
     * Utility function to replace all links found in the text view by
     * spans that open the link in WebActivity when clicked.
     * 
     * @param context
     *            context used to open the link
     * @param textviewToLinkify
     *            text view whose links are replaced
     */
    public static void linkify(Context context, TextView textviewToLinkify ) {
        // A null view is ignored. Text that is not Spannable after Linkify keeps its URLSpans.
        if (textviewToLinkify != null) {
        	Linkify.addLinks(textviewToLinkify,Patterns.WEB_URL, null);
            CharSequence text = textviewToLinkify.getText();
            if (text instanceof Spannable) {
                int end = text.length();
                Spannable sp = (Spannable) text;
                URLSpan[] spans = sp.getSpans(0, end, URLSpan.class);
                SpannableStringBuilder ssb = new SpannableStringBuilder(text);
                // All spans are dropped, not just links. Only URLSpans with a non-empty URL come
                // back, as LinkSpans over the same range.
                ssb.clearSpans();
                for (URLSpan span : spans) {
                    String url = span.getURL();
                    if (!TextUtils.isEmpty(url)) {
                        // EXCLUSIVE_INCLUSIVE: text inserted at the span's end extends the link.
                        ssb.setSpan(new LinkSpan(context, url),
                                sp.getSpanStart(span), sp.getSpanEnd(span),
                                Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                    }
                }
                textviewToLinkify.setText(ssb);
            }
        }
    }
    
    /**
     * Opens the url in WebActivity
     * @param context
     * @param url 
     */
    public static void openUrl(Context context, String url) {
    	Intent intent = new Intent();
		intent.setClass(context,  WebActivity.class);
		intent.putExtra(EXTRA_URL,  url);
		context.startActivity(intent);
    }
    
    @Override
    public void onClick(View widget) {
    	openUrl(context, url);
    }
}
