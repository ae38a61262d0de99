package com.ixnovio.android.di.modules

import dagger.Module

/**
 * Listed by ApplicationComponent; its bindings are in the generated DaggerApplicationComponent.
 */
@Module
abstract class ViewModelModule
