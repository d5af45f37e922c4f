/*
 * Stand-in for HtmlTextView (org.sufficientlysecure.htmltextview, no registry here serves it): a
 * TextView that shows HTML through android.text.Html, with links clickable. It is inflated from
 * layouts (custom_dialog_two_layout), hence the XML constructors.
 */
package org.sufficientlysecure.htmltextview;

import android.content.Context;
import android.os.Build;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.util.AttributeSet;
import android.widget.TextView;

public class HtmlTextView extends TextView {

    public HtmlTextView(Context context) {
        super(context);
    }

    public HtmlTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HtmlTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** Renders html; imageGetter (may be null) supplies the drawables of its img tags. */
    public void setHtml(String html, Html.ImageGetter imageGetter) {
        // This passes null as the tag handler, whereas the library renders through its own tag
        // handler and link movement method.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            setText(Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY, imageGetter, null));
        } else {
            setText(Html.fromHtml(html, imageGetter, null));
        }
        setMovementMethod(LinkMovementMethod.getInstance());
    }
}
