// Stand-in for the Google Mobile Ads SDK: ad services are not rebuilt here. See README.md.
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.TextView;

/** A banner slot that shows a plain placeholder bar once an ad is loaded. */
public class AdView extends TextView
{
    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void loadAd(AdRequest request) {
        setBackgroundColor(Color.rgb(255, 204, 0));
        setTextColor(Color.BLACK);
        setText("Ad");
    }
}
