/*
 * Supplies ScanTagTutorialPresenter objects, which take no dependencies.
 */
package com.ixnovio.android.ui.screens.scan.tag.tutorial;

import dagger.internal.Factory;

public final class ScanTagTutorialPresenter_Factory implements Factory<ScanTagTutorialPresenter> {
  /**
   * With no providers to hold, one shared factory suffices: create() returns it, while get() still
   * builds a new presenter.
   */
  private static final ScanTagTutorialPresenter_Factory INSTANCE = new ScanTagTutorialPresenter_Factory();

  @Override
  public ScanTagTutorialPresenter get() {
    return provideInstance();
  }

  public static ScanTagTutorialPresenter provideInstance() {
    return new ScanTagTutorialPresenter();
  }

  public static ScanTagTutorialPresenter_Factory create() {
    return INSTANCE;
  }
}
