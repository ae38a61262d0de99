/*
 * Hosts the receipt camera fragment and turns what it reports into this activity's result.
 * onCreate sets a cancelled result, creates the fragment only on a fresh start (after a restore it
 * is found by tag), hides the splash image and subscribes to the fragment's intentResults. Each
 * emission sets the result and finishes the activity. onDestroy disposes that subscription.
 */
package com.ixnovio.android.ui.screens.receipt.camera

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View

import com.ixnovio.android.R
import com.ixnovio.android.ui.skeleton.BaseActivity

import io.reactivex.disposables.Disposable

import kotlinx.android.synthetic.main.activity.imgSplash

class ReceiptCameraActivity : BaseActivity() {
  companion object {
    private const val ACTION = "com.ixnovio.android.ui.screens.receipt.camera.ACTION_TAKE_PHOTO"
    private const val EXTRA_IMAGE_URI = "com.ixnovio.android.ui.screens.receipt.camera.EXTRA_IMAGE_URI"
    /**
     * Builds an explicit intent for this activity. The image URI travels as an extra that onCreate
     * reads back to seed the fragment, and it may be null.
     */
    fun intent(context: Context, imageUri: String?): Intent {
      return Intent(ACTION, null, context, ReceiptCameraActivity::class.java)
          .putExtra(EXTRA_IMAGE_URI, imageUri)
    }
  }

  private lateinit var disposable: Disposable

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)

    // Cancelled is the default, so leaving by back or dismissFragment reports a cancel unless the
    // fragment has already set a result.
    setResult(RESULT_CANCELED)

    // After a restore the fragment manager re-adds the fragment itself, so a new one would
    // duplicate it: the restored one reports the result then.
    var fragment = supportFragmentManager.findFragmentByTag("ReceiptCameraFragment") as ReceiptCameraFragment?
    if (savedInstanceState == null) {

      fragment = ReceiptCameraFragment.newInstance(intent.getStringExtra(EXTRA_IMAGE_URI))
      supportFragmentManager.beginTransaction()
          .replace(R.id.fragmentContainer, fragment, "ReceiptCameraFragment")
          .commit()
    }

    imgSplash.visibility = View.GONE

    // Each emission pairs a result code (first) with the data Intent (second), matching
    // setResult(Int, Intent).
    disposable = fragment!!
        .intentResults()
        .subscribe {
          setResult(it.first, it.second)
          finish()
        }
  }

  override fun onDestroy() {
    super.onDestroy()
    // Subscribed in onCreate, restored or not
    if (::disposable.isInitialized) {
      disposable.dispose()
    }
  }

  val contentViewId: Int = R.layout.activity

  /**
   * Finishing here keeps whatever result was set last, which is cancelled unless the fragment
   * reported one.
   */
  override fun dismissFragment(v: View) {
    finish()
  }

  /**
   * Has no effect on this screen.
   */
  override fun navigateMenu(v: View) {
  }
}
