package com.ixnovio.android.ui.skeleton.glide;

import android.content.Context;
import android.graphics.Bitmap;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.RequestManagerTreeNode;
import com.bumptech.glide.request.RequestOptions;

import java.io.File;

/**
 * A RequestManager whose as() builds GlideRequest objects, so the request-typing methods that
 * route through as() hand back GlideRequest and the casts in this class hold.
 */
public class GlideRequests extends RequestManager {
  public GlideRequests(Glide glide, Lifecycle lifecycle,
      RequestManagerTreeNode treeNode, Context context) {
    super(glide, lifecycle, treeNode, context);
  }

  @Override
  public <ResourceType> GlideRequest<ResourceType> as(Class<ResourceType> resourceClass) {
    // Every typed request starts here. Returning the subclass is what makes the casts in asBitmap
    // and downloadOnlyFile valid.
    return new GlideRequest<ResourceType>(
        glide, this, resourceClass, context);
  }

  @Override
  public GlideRequest<Bitmap> asBitmap() {
    return (GlideRequest<Bitmap>) super.asBitmap();
  }

  /**
   * 只下载文件
   *
   * @return GlideRequest<File>
   */
  public GlideRequest<File> downloadOnlyFile() {
    // Relies on the parent's downloadOnly building its request through as(), so the result is a
    // GlideRequest.
    return (GlideRequest<File>) super.downloadOnly();
  }

  @Override
  protected void setRequestOptions(RequestOptions toSet) {
    // Keeps the stored options a GlideOptions, so the casts in GlideOptions stay valid. Anything
    // else is copied into a new GlideOptions through apply before it is stored.
    if (toSet instanceof GlideOptions) {
      super.setRequestOptions(toSet);
    } else {
      super.setRequestOptions(new GlideOptions().apply(toSet));
    }
  }
}
