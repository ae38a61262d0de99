/*
 * Shows a scrolling list whose first row is always a scan entry, followed by one two-sided card
 * per watch page. Because position 0 is reserved, each data row at position p reads items[p - 1].
 * Each card keeps its flip state in WatchPage.cardFlipped, so a recycled view returns to the same
 * face when it is bound again. Taps go to the constructor callbacks, to the navigator, or to local
 * dialogs, and warranty actions check authentication first. Deleting a watch goes through
 * watchRepository and then redraws the list, while updateItems replaces the whole list.
 */
package com.ixnovio.android.ui.screens.watches

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.ixnovio.android.R
import com.ixnovio.android.data.AuthRepository
import com.ixnovio.android.data.WatchRepository
import com.ixnovio.android.data.api.ImageUrlDecorator
import com.ixnovio.android.data.assets.WatchAssetManager
import com.ixnovio.android.model.Watch
import com.ixnovio.android.model.select
import com.ixnovio.android.ui.nav.Navigator
import com.ixnovio.android.ui.screens.warranties.WarrantiesAdapter
import com.ixnovio.android.ui.util.RxLog
import com.ixnovio.android.ui.util.onClick
import com.squareup.picasso.Picasso
import com.tekle.oss.android.animation.AnimationFactory

import io.reactivex.android.schedulers.AndroidSchedulers

import java.util.Locale

import kotlinx.android.synthetic.main.page_watch.view.*

import org.threeten.bp.format.DateTimeFormatter

/**
 * Every callback receives the Watch of the card that was tapped. The adapter never downloads files
 * or opens guides itself.
 */
class WatchesListAdapter constructor(
    internal val authRepository: AuthRepository,
    internal val watchRepository: WatchRepository,
    internal val navigator: Navigator,
    private val layoutInflater: LayoutInflater,
    private val watchAssetManager: WatchAssetManager,
    private val onBtnMoreClicked: (Watch) -> Unit,
    internal val onBtnDownloadClicked: (Watch) -> Unit,
    internal val onBtnSettingsInstructionsClicked: (Watch) -> Unit,
    internal val onBtnVideoTutorialsClicked: (Watch) -> Unit,
    internal val onBtnRechargingGuideClicked: (Watch) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * The page at index i is shown at adapter position i + 1, because position 0 is the scan row.
     */
    var items: List<WatchPage> = emptyList()

    /**
     * View type for the scan row at position 0. Every other position uses the base class default
     * of 0, so the two types never clash.
     */
    private val FOOTER_VIEW = 1

    // Create new views (invoked by the layout manager)
    override fun onCreateViewHolder(parent: ViewGroup,
                                    viewType: Int): RecyclerView.ViewHolder {

        // Type 1 always gets the footer layout. Any other type is inflated as a watch page.
        if (viewType == FOOTER_VIEW) {
            val v = layoutInflater.inflate(R.layout.item_watch_footer, parent, false)
            return FooterViewHolder(v)
        }

        val v = layoutInflater.inflate(R.layout.page_watch, parent, false)
        return WatchViewHolder(v)

    }

    // Replace the contents of a view (invoked by the layout manager)
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Get element from your dataset at this position and replace the
        // contents of the view with that element
        if (holder is WatchesListAdapter.WatchViewHolder) {
            // The first row is the footer, so position 1 maps to items[0]. Footer holders are
            // skipped because they have no per-position data.
            val item = items[position - 1]
            holder.bindView(item)
        }


    }

    /**
     * Replaces the list as a whole and redraws every row. No diff is computed, so any visible
     * cards are rebound from scratch.
     */
    fun updateItems(items: List<WatchPage>) {
        this.items = items

        notifyDataSetChanged()
    }

    // Return the size of your dataset (invoked by the layout manager)
    override fun getItemCount(): Int {
        // With an empty list there is still one row, so the scan entry stays visible. With 3 pages
        // the count is 4.
        if (items.isEmpty())
            return 1

        return items.size + 1
    }

    /**
     * Only position 0 is the footer, no matter how long the list is.
     */
    override fun getItemViewType(position: Int): Int {
        return when(position) {
            0 -> FOOTER_VIEW
            else -> super.getItemViewType(position)
        }
    }

    /**
     * Listeners are attached again on every bind, so each closure captures the page that is
     * currently bound rather than one left over from an earlier use of the view.
     */
    inner class WatchViewHolder(v: View) : RecyclerView.ViewHolder(v), View.OnClickListener {

        private var watchPage: WatchPage? = null
        var view: View = v

        override fun onClick(v: View) {
        }

        fun bindView(watchPage: WatchPage) {
            this.watchPage = watchPage

            val language = Locale.getDefault().language

            // Animations are cleared before displayedChild is set, so a rebound card jumps
            // straight to its saved face without playing a flip.
            if (this.watchPage!!.cardFlipped && view.watchFlipper.displayedChild == 0) {
                view.watchFlipper.flipInterval = 0
                view.watchFlipper.inAnimation = null
                view.watchFlipper.outAnimation = null
                view.watchFlipper.displayedChild = 1
            } else if (!watchPage.cardFlipped || view.watchFlipper.displayedChild != 1) {
                // This branch runs when the page is not flipped, or when it is flipped but child 1
                // is not showing. It forces the front face and clears the flag. If the page is
                // flipped and the back is already showing, neither branch runs.
                view.watchFlipper.flipInterval = 0
                view.watchFlipper.inAnimation = null
                view.watchFlipper.outAnimation = null
                view.watchFlipper.displayedChild = 0
                watchPage.cardFlipped = false

            }

            view.tvWatchModelName.text = watchPage.familyName
            view.tvWatchModelNumber.text = watchPage.modelNumber

            view.tvWatchModelNameBack.text = watchPage.familyName
            view.tvModelNumberBack.text = watchPage.modelNumber

            view.tvMarketingCollectionBack.text =
                watchPage.watch.watchModel.marketingCollections.select(language)

            view.tvCaseMaterialBack.text =
                watchPage.watch.watchModel.caseMaterials.select(language)

            view.tvCrystalMaterialBack.text =
                watchPage.watch.watchModel.crystalMaterials.select(language)

            view.tvBaseMovementBack.text = watchPage.watch.watchModel.caliber

            // Each "/" becomes a line break, so a value such as "10 bar/100 m" is shown on two
            // lines.
            val wrBack = watchPage.watch.watchModel.waterResistances.select(language).replace("/", "\n")
            view.tvWaterResistanceBack.text = wrBack

            // Serial numbers that start with "GEN" are replaced by the not-available text.
            if (!watchPage.watch.serialNumber.startsWith("GEN"))
                view.tvSerialNumberBack.text = watchPage.watch.serialNumber
            else
                view.tvSerialNumberBack.text = view.context.getString(R.string.not_available)

            // An unregistered watch shows the activate button. A registered watch shows the
            // view-warranty row instead. Exactly one of the two is visible.
            if (watchPage.watch.registrationDate == null) {
                view.llViewWarranty.visibility = View.GONE
                view.btnActivateWarranty.visibility = View.VISIBLE
            } else {
                view.llViewWarranty.visibility = View.VISIBLE
                view.btnActivateWarranty.visibility = View.GONE
            }

            val frontImageUri = watchPage.watch.watchModel.frontImageUri
            if (frontImageUri != null) {
                // The image is requested only when the model has a front image URI.
                val uri = ImageUrlDecorator.decorateUrl(frontImageUri, 500)
                Picasso.get().load(uri).into(view.imgWatch)
            }

            // Match the back card's height to the measured front card
            view.postDelayed({
                // The 100 ms delay gives the front card time to be measured, since measuredHeight
                // is still 0 before layout.
                val height = view.cardFront.measuredHeight

                view.cardBack.layoutParams = FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, height)
            }, 100)

            // Sets the flag to true after starting the flip, so that a later rebind shows the back
            // face.
            view.llWatchDetails.onClick {
                AnimationFactory.flipTransition(view.watchFlipper, AnimationFactory.FlipDirection.LEFT_RIGHT)
                watchPage.cardFlipped = true
            }

            // Flips to the front and clears the flag, which mirrors the details tap.
            view.btnFlip.onClick {
                AnimationFactory.flipTransition(view.watchFlipper, AnimationFactory.FlipDirection.LEFT_RIGHT)
                watchPage.cardFlipped = false
            }

            // A tap on the back of the card opens the watch's full details.
            view.cardBack.onClick { onBtnMoreClicked(watchPage.watch) }

            // Unauthenticated users are sent to sign in. Registered watches open the warranty
            // dialog, and unregistered ones open the warranty form.
            view.llViewWarranty.onClick {
                if (authRepository.isAuthenticated()) {
                    if (watchPage.watch.registrationDate != null) {
                        showWarrantyDialog(view.context, watchPage)
                    } else {
                        navigator.warrantyForm(watchPage.watch)
                    }
                } else {
                    navigator.authenticate()
                }
            }

            // Uses the same decision as the view-warranty row, so both buttons behave the same for
            // a given watch and login state.
            view.btnActivateWarranty.onClick {
                if (authRepository.isAuthenticated()) {
                    if (watchPage.watch.registrationDate != null) {
                        showWarrantyDialog(view.context, watchPage)
                    } else {
                        navigator.warrantyForm(watchPage.watch)
                    }
                } else {
                    navigator.authenticate()
                }
            }


            view.llDownloadInstructions.onClick { onBtnDownloadClicked(watchPage.watch) }
            view.btnRemove.onClick { showDeleteDialog(view, watchPage) }

            // All assets present shows the guide buttons. Any asset missing shows only the
            // download row.
            val assetsAreAvailable = watchAssetManager.areAllAssetsAvailable(watchPage.watch.watchModel)

            view.llDownloadInstructions.visibility = if (!assetsAreAvailable) View.VISIBLE else View.GONE
            view.rowButtons.visibility = if (assetsAreAvailable) View.VISIBLE else View.GONE

            val watchModel = watchPage.watch.watchModel

            // Each guide row and its separator line appear only when that guide's file exists on
            // disk for this model number. The video row appears only when the model has tutorial
            // videos.
            view.llSettingInstructions.visibility = if (watchAssetManager.getSettingsInstructionsFile(watchModel.modelNumber).exists()) View.VISIBLE else View.GONE
            view.btnSettingInstructionsLine.visibility = if (watchAssetManager.getSettingsInstructionsFile(watchModel.modelNumber).exists()) View.VISIBLE else View.GONE

            view.llVideoTutorials.visibility = if (!watchModel.tutorialVideos.isEmpty()) View.VISIBLE else View.GONE
            view.btnVideoTutorialsLine.visibility = if (!watchModel.tutorialVideos.isEmpty()) View.VISIBLE else View.GONE

            view.llRechargingGuide.visibility = if (watchAssetManager.getRechargingGuideFile(watchModel.modelNumber).exists()) View.VISIBLE else View.GONE
            view.btnRechargingGuideLine.visibility = if (!watchAssetManager.getRechargingGuideFile(watchModel.modelNumber).exists()) View.GONE else View.VISIBLE

            view.btnSettingInstructions.onClick { onBtnSettingsInstructionsClicked(watchPage.watch) }
            view.btnVideoTutorials.onClick { onBtnVideoTutorialsClicked(watchPage.watch) }
            view.btnRechargingGuide.onClick { onBtnRechargingGuideClicked(watchPage.watch) }

        }

    }

    /**
     * On "yes", the card is turned to its front and the delete request is sent. The dialog closes
     * at once, without waiting for the result. Success redraws the list on the main thread, and
     * errors go to RxLog.
     */
    internal fun showDeleteDialog(view: View, watchPage: WatchPage) {

        val dialog = Dialog(view.context, android.R.style.Theme_DeviceDefault_Dialog_Alert)

        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setCancelable(true)
        dialog.setTitle(null)
        dialog.setContentView(R.layout.dialog_remove_watch)

        dialog.show()

        dialog.findViewById<View>(R.id.btnYes).onClick {
            view.watchFlipper.displayedChild = 0

            watchRepository.deleteWatch(watchPage.watch).observeOn(AndroidSchedulers.mainThread()).subscribe({
                notifyDataSetChanged()
            }, RxLog.logError())

            dialog.dismiss()
        }

        dialog.findViewById<View>(R.id.btnNo).onClick {
            dialog.dismiss()
        }

        // The dialog takes 70% of the screen width. For example, 1080 px becomes 756 px. The
        // window size is set after show().
        val newWidth = (view.context.resources.displayMetrics.widthPixels*0.70).toInt()

        dialog.window?.setLayout(newWidth, WindowManager.LayoutParams.WRAP_CONTENT)
    }

    /**
     * Dates use WarrantiesAdapter's format. A missing expiration date falls back to an empty
     * string.
     */
    internal fun showWarrantyDialog(context: Context, watch: WatchPage) {

        val dialog = Dialog(context, android.R.style.Theme_DeviceDefault_Dialog_Alert)

        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setCancelable(true)
        dialog.setTitle(null)
        dialog.setContentView(R.layout.dialog_warranty)

        dialog.show()

        dialog.findViewById<TextView>(R.id.txtPurchaseDate).text =
            watch.watch.purchaseDate?.format(WarrantiesAdapter.FORMAT_DATE)
        dialog.findViewById<TextView>(R.id.txtRegistrationDate).text =
            watch.watch.registrationDate?.format(WarrantiesAdapter.FORMAT_DATE)
        dialog.findViewById<TextView>(R.id.txtWarrantyExpires).text =
            watch.watch.expirationDate?.format(WarrantiesAdapter.FORMAT_DATE) ?: ""

        // Opens the warranty URL from string resources with ACTION_VIEW, so the system picks the
        // app that handles it.
        dialog.findViewById<View>(R.id.btnViewWarrantyDialog).onClick {
            dialog.dismiss()
            val i = Intent(Intent.ACTION_VIEW, Uri.parse(context.resources.getString(R.string.warranty_url)))
            context.startActivity(i)
        }
        // The dialog is dismissed before the navigator opens the receipts for this watch.
        dialog.findViewById<View>(R.id.btnReceipt).onClick {
            dialog.dismiss()
            navigator.receiptsViewer(watch.watch)
        }
        val newWidth = (context.resources.displayMetrics.widthPixels*0.70).toInt()

        dialog.window?.setLayout(newWidth, WindowManager.LayoutParams.WRAP_CONTENT)
    }

    /**
     * The footer has no per-position data, so its scan listener is set once when the holder is
     * created rather than on every bind.
     */
    inner class FooterViewHolder(v: View) : RecyclerView.ViewHolder(v), View.OnClickListener {
        private var view: View = v

        init {
            this.view = v
            v.onClick { navigator.scan() }
        }

        override fun onClick(v: View) {
        }
    }

    companion object {
        /**
         * Formats as two-digit month, then two-digit day, then four-digit year, separated by
         * slashes.
         */
        private val FORMAT_DATE = DateTimeFormatter.ofPattern("MM/dd/yyyy")
    }
}
