/*
 * Sets the single presenter field of an AssetDownloadDialogFragment and does nothing else.
 */
package com.ixnovio.android.ui.screens.download;

public final class AssetDownloadDialogFragment_MembersInjector {
  public static void injectPresenter(AssetDownloadDialogFragment instance,
      AssetDownloadPresenter presenter) {
    instance.presenter = presenter;
  }
}
