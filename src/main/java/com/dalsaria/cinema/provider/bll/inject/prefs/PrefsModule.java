package com.dalsaria.cinema.provider.bll.inject.prefs;

import android.content.Context;

import com.dalsaria.cinema.provider.bll.application.AppContext;
import com.dalsaria.cinema.provider.bll.inject.scope.ComponentScope;
import com.dalsaria.cinema.provider.dal.prefs.PrefsWrapper;

import javax.inject.Named;

import dagger.Module;
import dagger.Provides;

@Module
public class PrefsModule {

    @ComponentScope
    @Provides
    @Named("PREFS_GLOBAL")
    public PrefsWrapper provideGlobalPrefs() {
        return new PrefsWrapper(AppContext.getInstance().getContext().getSharedPreferences("PREFS_GLOBAL", Context.MODE_PRIVATE));
    }
}
