/*
 * Builds the application-scoped FileHelper as a FileCacheImpl keyed by the MD5 digest of the
 * current user's key.
 */
package com.dalsaria.cinema.provider.bll.file;

import com.dalsaria.cinema.provider.bll.application.AppContext;
import com.dalsaria.cinema.provider.bll.inject.scope.ApplicationScope;
import com.dalsaria.cinema.provider.dal.file.FileCacheImpl;
import com.dalsaria.cinema.provider.dal.file.FileHelper;
import com.dalsaria.cinema.provider.dal.util.DigestUtil;

import dagger.Module;
import dagger.Provides;

/**
 * 提供FileCache缓存
 */

@ApplicationScope
@Module
public class FileCacheModule {

    @ApplicationScope
    @Provides
    FileHelper provideFileCache() {
        // The id comes from global prefs, with -3377459L when none is stored. It is read only on
        // first use, because the component caches this binding.
        long userId = AppContext.getInstance().prefsComponent.getGlobalPrefs().getLong("PREFS_GLOBAL_USER_ID", -3377459L);
        return new FileCacheImpl(DigestUtil.md5(AppContext.getInstance().getUserKey(userId)));
    }

}
