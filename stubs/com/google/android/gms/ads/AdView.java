// Stand-in for the Google Mobile Ads SDK, which is not served: a banner view that fetches and draws
// nothing; a loaded banner is an empty frame as high as its ad size.
package com.google.android.gms.ads;

import android.content.Context;
import android.widget.FrameLayout;

public class AdView extends FrameLayout {
    private AdSize adSize;

    public AdView(Context context) {
        super(context);
    }

    /** Nothing is fetched, so the unit id is not kept. */
    public void setAdUnitId(String adUnitId) {}

    public void setAdSize(AdSize adSize) {
        this.adSize = adSize;
    }

    public void loadAd(AdRequest request) {
        // Without setAdSize first this throws NullPointerException, where the SDK throws
        // IllegalStateException.
        setMinimumHeight(adSize.getHeightInPixels(getContext()));
    }

    public void pause() {}

    public void resume() {}

    public void destroy() {
        removeAllViews();
    }
}
