package com.dalsaria.cinema.ui.outstart;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;

/**
 * Entry of the outside links (dbcinema://...): DeepLinkHandler routes the link, then this closes.
 * A link opened by its route (CinemaRouteTable) comes without data, its action, id and pos as
 * extras: the link is made again from them.
 */
public class OuterStartActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Uri data = getIntent().getData();
        if (data == null && getIntent().getExtras() != null) {
            Uri.Builder link = Uri.parse("dbcinema://launcher.example").buildUpon();
            for (String name : new String[]{"action", "id", "pos"}) {
                if (getIntent().getStringExtra(name) != null) {
                    link.appendQueryParameter(name, getIntent().getStringExtra(name));
                }
            }
            data = link.build();
        }
        DeepLinkHandler.route(this, data);
        finish();
    }
}
