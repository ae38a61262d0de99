/*
 * Declares an interface with no members, so it exposes no calls.
 */
package com.ixnovio.android.data.api

interface ImageService
