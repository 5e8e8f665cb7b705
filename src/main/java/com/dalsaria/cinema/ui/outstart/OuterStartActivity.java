package com.dalsaria.cinema.ui.outstart;

import android.app.Activity;
import android.os.Bundle;

/**
 * Entry of the outside links (dbcinema://...): DeepLinkHandler routes the link, then this closes.
 */
public class OuterStartActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DeepLinkHandler.route(this, getIntent().getData());
        finish();
    }
}
