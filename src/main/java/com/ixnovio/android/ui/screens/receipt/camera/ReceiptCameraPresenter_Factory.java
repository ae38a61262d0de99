/*
 * Builds a ReceiptCameraPresenter from a Context provider and a BitmapLoader provider. create
 * keeps both providers; get calls provideInstance, which reads the Context first, then the loader,
 * and passes both to the constructor. Each get call returns a new presenter.
 */
package com.ixnovio.android.ui.screens.receipt.camera;

import android.content.Context;

import com.ixnovio.android.ui.util.BitmapLoader;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ReceiptCameraPresenter_Factory implements Factory<ReceiptCameraPresenter> {
  private final Provider<Context> contextProvider;

  /**
   * Held as a provider, so any scoping of the BitmapLoader, shared or new each time, is up to that
   * provider.
   */
  private final Provider<BitmapLoader> bitmapLoaderProvider;

  public ReceiptCameraPresenter_Factory(Provider<Context> contextProvider,
      Provider<BitmapLoader> bitmapLoaderProvider) {
    this.contextProvider = contextProvider;
    this.bitmapLoaderProvider = bitmapLoaderProvider;
  }

  @Override
  public ReceiptCameraPresenter get() {
    return provideInstance(contextProvider, bitmapLoaderProvider);
  }

  /**
   * Static, so a ReceiptCameraPresenter can be built from providers directly without creating a
   * factory instance.
   */
  public static ReceiptCameraPresenter provideInstance(Provider<Context> contextProvider,
      Provider<BitmapLoader> bitmapLoaderProvider) {
    return new ReceiptCameraPresenter(contextProvider.get(), bitmapLoaderProvider.get());
  }

  public static ReceiptCameraPresenter_Factory create(Provider<Context> contextProvider,
      Provider<BitmapLoader> bitmapLoaderProvider) {
    return new ReceiptCameraPresenter_Factory(contextProvider, bitmapLoaderProvider);
  }
}
