/*
 * Declares a Dagger Android injector for AssetDownloadDialogFragment, created through the nested
 * abstract Builder seeded with the fragment to inject.
 */
package com.ixnovio.android.di.modules;

import com.ixnovio.android.ui.screens.download.AssetDownloadDialogFragment;

import dagger.android.AndroidInjector;

public interface FragmentBindModule_BindAssetDownloadragment$app_productionRelease$AssetDownloadDialogFragmentSubcomponent extends AndroidInjector<AssetDownloadDialogFragment> {
  abstract class Builder extends AndroidInjector.Builder<AssetDownloadDialogFragment> { }
}
