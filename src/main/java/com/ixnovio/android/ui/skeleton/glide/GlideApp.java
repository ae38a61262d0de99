/*
 * Static entry points that return Glide.with's result cast to GlideRequests.
 */
package com.ixnovio.android.ui.skeleton.glide;

import android.content.Context;
import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import com.bumptech.glide.Glide;

/**
 * Glide.with, typed as this app's GlideRequests.
 */
public final class GlideApp {
  private GlideApp() {
  }

  @NonNull
  public static GlideRequests with(@NonNull Context context) {
    // The cast holds because GeneratedRequestManagerFactory builds every request manager as
    // GlideRequests.
    return (GlideRequests) Glide.with(context);
  }

  @NonNull
  public static GlideRequests with(@NonNull Fragment fragment) {
    return (GlideRequests) Glide.with(fragment);
  }
}
