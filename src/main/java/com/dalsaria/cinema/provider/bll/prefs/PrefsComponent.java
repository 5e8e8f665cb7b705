package com.dalsaria.cinema.provider.bll.prefs;

import com.dalsaria.cinema.provider.bll.inject.prefs.PrefsModule;
import com.dalsaria.cinema.provider.bll.inject.scope.ComponentScope;
import com.dalsaria.cinema.provider.dal.prefs.PrefsWrapper;
import dagger.d;

import javax.inject.Named;

@ComponentScope
@d(
    a = PrefsModule.class
)
public interface PrefsComponent {
    /**
     * Prefs Wrapper
     */
    @Named(a = "PREFS_GLOBAL")
    PrefsWrapper getGlobalPrefs();
}
