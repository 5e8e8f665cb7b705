package com.dalsaria.cinema.provider.bll.inject.legacy;

import dagger.Module;

@Module
public class LegacyModule {
}
