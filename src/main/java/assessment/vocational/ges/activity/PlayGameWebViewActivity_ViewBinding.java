/*
 * Fills the webView, relativeBody and imgError fields of a PlayGameWebViewActivity from a root
 * view, and unbind nulls those same three fields so the activity no longer holds the views.
 */
package assessment.vocational.ges.activity;

import android.support.percent.PercentRelativeLayout;
import android.view.View;
import android.widget.ImageView;

import assessment.vocational.ges.R;
import assessment.vocational.ges.utils.X5WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class PlayGameWebViewActivity_ViewBinding implements Unbinder {
    private PlayGameWebViewActivity target;

    public PlayGameWebViewActivity_ViewBinding(PlayGameWebViewActivity target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing from source or the view is not of the given
        // class, and the quoted field name goes into that error.
        target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", X5WebView.class);
        target.relativeBody = Utils.findRequiredViewAsType(source, R.id.relative_body, "field 'relativeBody'", PercentRelativeLayout.class);
        target.imgError = Utils.findRequiredViewAsType(source, R.id.img_error, "field 'imgError'", ImageView.class);
    }

    @Override
    public void unbind() {
        PlayGameWebViewActivity target = this.target;
        // A second unbind finds target already null and throws, so each binding can be cleared
        // only once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.webView = null;
        target.relativeBody = null;
        target.imgError = null;
    }
}
