/*
 * Shows a menu of scan choices and sends each tap to the injected navigator: manual recognition,
 * scanning the back of the watch, scanning a tag, or going back. Views are looked up after the
 * layout is inflated. The toolbar is hidden while the screen is resumed and shown again when it
 * pauses.
 */
package com.ixnovio.android.ui.screens.scan.options

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout

import com.ixnovio.android.R
import com.ixnovio.android.ui.nav.Navigator
import com.ixnovio.android.ui.skeleton.BaseActivity
import com.ixnovio.android.ui.skeleton.BaseFragment
import com.ixnovio.android.ui.util.onClick

import javax.inject.Inject

class ScanOptionsFragment : BaseFragment() {

    /**
     * Used only inside click handlers, so it must be set by the time a button is tapped. Reading
     * an unset lateinit throws.
     */
    @Inject
    internal lateinit var navigator: Navigator

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment manager attaches the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_scan_options, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // requireView() works here because onViewCreated runs after onCreateView has returned the
        // inflated layout.
        val btnContinueManually: RelativeLayout = requireView().findViewById(R.id.btnContinueManually)
        btnContinueManually.onClick {
            navigator.scanManualRecognition()
        }

        val btnBackScan: RelativeLayout = requireView().findViewById(R.id.btnBackScan)
        btnBackScan.onClick {
            navigator.scanWatch()
        }

        val btnTagScan: RelativeLayout = requireView().findViewById(R.id.btnTagScan)
        btnTagScan.onClick {
            navigator.scanTag()
        }

        val btnBack: ImageView = requireView().findViewById(R.id.btnBack)
        btnBack.onClick {
            navigator.back()
        }
    }

    /**
     * Runs on every resume. onPause reverses it, so the toolbar stays hidden only while this
     * screen is in front.
     */
    override fun onResume() {
        super.onResume()


        (requireActivity() as BaseActivity).hideToolbarForWelcome()

    }

    override fun onPause() {
        super.onPause()


        (requireActivity() as BaseActivity).showToolbarForWelcome()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {
    }

}
