package com.misaza.littlelife;

import android.app.Activity;
import android.os.Bundle;

import com.G.notice.StoreNotice;

import promo.PromoBanner;

/** The launcher activity: every launch passes through the store notice and the promo banner. */
public class MainActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StoreNotice.showNoticeOnce(this);
        PromoBanner.showPromoBanner(this);
    }
}
