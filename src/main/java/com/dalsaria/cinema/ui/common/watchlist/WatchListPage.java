/*
 * Opens the option list dialog with a scaled default height and then injects its dependencies
 * through the app's Dagger component.
 */
package com.dalsaria.cinema.ui.common.watchlist;

import android.content.Context;
import android.os.Bundle;

import com.dalsaria.cinema.application.DBCinemaApplication;
import com.dalsaria.cinema.component.DaggerAppComponent;
import com.dalsaria.cinema.component.ViewContextModule;
import com.dalsaria.cinema.ui.mywatchlist.option.OptionListDialog;
import com.dalsaria.gonzalez.AutoLayoutHelper;

import java.util.List;

public class WatchListPage extends OptionListDialog implements OptionListDialog.OnOptionSelectedListener {

    public WatchListPage(Context context, List<OptionItem> optionItems, int height,
                               OnOptionSelectedListener listener) {
        super(context, optionItems, height, listener,1);
    }

    public WatchListPage(Context context, List<OptionItem> optionItems,
                               OnOptionSelectedListener listener) {
        // The default height is 300 scaled by AutoLayoutHelper for the current screen.
        this(context, optionItems, AutoLayoutHelper.getInstance().scaleHeight(300), listener);
    }

    public WatchListPage(Context context, List<OptionItem> optionItems) {
        // The shortest constructor passes a null listener down the chain.
        this(context, optionItems, null);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The animation flag is set before super.onCreate runs.
        setAnimationEnabled(false);
        super.onCreate(savedInstanceState);
        // Injection runs after super.onCreate, using the application's shared service component
        // and this dialog as the view context.
        DaggerAppComponent.builder()
                .serviceComponent(DBCinemaApplication.instance.serviceComponent)
                .viewContextModule(new ViewContextModule(this))
                .build()
                .inject(this);
    }

    @Override
    public void onOptionSelected(int index) {

    }

}
