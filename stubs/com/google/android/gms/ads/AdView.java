// Stand-in for Google Mobile Ads' AdView (not served): a banner slot that, once a request is
// made with a(request), shows a plain placeholder banner instead of an ad.
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import app.ads.AdRequestHolder;

public final class AdView extends FrameLayout {
    /** The last request made, null while none was made. */
    public AdRequestHolder request;

    public AdView(Context context) {
        super(context);
    }

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Loads the banner for the request: here a grey strip with the word "Anuncio". */
    public final void a(AdRequestHolder request) {
        this.request = request;
        removeAllViews();
        TextView banner = new TextView(getContext());
        banner.setText("Anuncio");
        banner.setGravity(Gravity.CENTER);
        banner.setTextColor(Color.BLACK);
        banner.setBackgroundColor(Color.LTGRAY);
        banner.setHeight((int) (50 * getResources().getDisplayMetrics().density));
        addView(banner, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }
}
