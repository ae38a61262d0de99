/*
 * Root Dagger component that injects CitizenApplication from the listed modules.
 */
package com.ixnovio.android.di.modules

import com.ixnovio.android.CitizenApplication

import dagger.Component
import dagger.android.AndroidInjectionModule
import dagger.android.AndroidInjector

import javax.inject.Singleton

@Singleton
@Component(
        modules = [
            AndroidInjectionModule::class, ApiModule::class, ApplicationModule::class,
            BuilderModule::class, ViewModelModule::class, OkHttpModule::class
        ]
)
interface ApplicationComponent : AndroidInjector<CitizenApplication> {
    @Component.Builder
    abstract class Builder : AndroidInjector.Builder<CitizenApplication>() {
        abstract fun applicationModule(module: ApplicationModule): Builder
        abstract fun apiModule(module: ApiModule): Builder
        abstract fun okHttpModule(module: OkHttpModule): Builder
    }
}
