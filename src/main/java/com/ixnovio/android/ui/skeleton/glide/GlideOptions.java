package com.ixnovio.android.ui.skeleton.glide;

import android.graphics.Bitmap;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestOptions;

/**
 * Subclasses Glide's RequestOptions so that option chains keep the GlideOptions type. Each
 * override calls the parent method and casts the result back to GlideOptions. The cast holds
 * because Glide's option methods return the receiver itself, or a clone of it once autoClone is
 * set, and Java's clone keeps the runtime class. GlideRequests relies on this type staying intact,
 * because it converts any other RequestOptions into a GlideOptions before storing it.
 */
public final class GlideOptions extends RequestOptions {

  @Override
  public GlideOptions sizeMultiplier(float sizeMultiplier) {
    return (GlideOptions) super.sizeMultiplier(sizeMultiplier);
  }

  @Override
  public GlideOptions useAnimationPool(boolean useAnimationPool) {
    return (GlideOptions) super.useAnimationPool(useAnimationPool);
  }

  @Override
  public GlideOptions diskCacheStrategy(DiskCacheStrategy strategy) {
    return (GlideOptions) super.diskCacheStrategy(strategy);
  }

  @Override
  public GlideOptions priority(Priority priority) {
    return (GlideOptions) super.priority(priority);
  }

  @Override
  public GlideOptions skipMemoryCache(boolean skipMemoryCache) {
    return (GlideOptions) super.skipMemoryCache(skipMemoryCache);
  }

  @Override
  public GlideOptions override(int width, int height) {
    return (GlideOptions) super.override(width, height);
  }

  @Override
  public GlideOptions signature(Key signature) {
    return (GlideOptions) super.signature(signature);
  }

  /**
   * Object.clone copies the runtime class, so the copy is still a GlideOptions and the cast
   * succeeds.
   */
  @Override
  public GlideOptions clone() {
    return (GlideOptions) super.clone();
  }

  @Override
  public GlideOptions decode(Class<?> decodeClass) {
    return (GlideOptions) super.decode(decodeClass);
  }

  @Override
  public GlideOptions transform(Transformation<Bitmap> transformation) {
    return (GlideOptions) super.transform(transformation);
  }

  /**
   * Merges the given options into this object and returns it with the subtype kept.
   */
  @Override
  public GlideOptions apply(BaseRequestOptions<?> options) {
    return (GlideOptions) super.apply(options);
  }

  /**
   * In Glide, changing options after lock() throws unless autoClone() is also set.
   */
  @Override
  public GlideOptions lock() {
    return (GlideOptions) super.lock();
  }

  @Override
  public GlideOptions autoClone() {
    // With autoClone set, each later change works on a fresh GlideOptions clone instead of this
    // locked object.
    return (GlideOptions) super.autoClone();
  }
}
