/*
 * Dagger component in ComponentScope built from PrefsModule; DaggerPrefsComponent implements it
 * and returns the PrefsWrapper bound under the "PREFS_GLOBAL" qualifier.
 */
package com.dalsaria.cinema.provider.bll.prefs;

import com.dalsaria.cinema.provider.bll.inject.prefs.PrefsModule;
import com.dalsaria.cinema.provider.bll.inject.scope.ComponentScope;
import com.dalsaria.cinema.provider.dal.prefs.PrefsWrapper;
import dagger.Component;

import javax.inject.Named;

@ComponentScope
@Component(
    modules = PrefsModule.class
)
public interface PrefsComponent {
    /**
     * Prefs Wrapper
     */
    @Named("PREFS_GLOBAL")
    PrefsWrapper getGlobalPrefs();
}
