/*
 * Binds one recognized watch model into a list row and keeps a single-selection state shared
 * through the adapter. Binding fills the texts, loads the image, syncs the checkbox and button,
 * and installs click handlers. A button press is forwarded to the row's click handler. The row's
 * click handler toggles the item, clears any other selection in the adapter, and redraws the list.
 * isSelected lives on the model object, so the selection persists when the row is rebound.
 */
package com.ixnovio.android.ui.screens.scan.results

import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.widget.AppCompatCheckBox
import androidx.recyclerview.widget.RecyclerView

import com.ixnovio.android.R
import com.ixnovio.android.data.api.ImageUrlDecorator
import com.ixnovio.android.model.RecognizedWatchModel
import com.ixnovio.android.ui.util.onClick
import com.squareup.picasso.Picasso

import timber.log.Timber

class ScanResultsViewHolder(
    internal val adapter: ScanResultsAdapter,
    itemView: View,
    private val onClick: (RecognizedWatchModel) -> Unit
) : RecyclerView.ViewHolder(itemView) {

    private val tvWatchName = itemView.findViewById<TextView>(R.id.tvWatchModelName)
    private val tvWatchModelNumber = itemView.findViewById<TextView>(R.id.tvWatchModelNumber)
    private val imageView = itemView.findViewById<ImageView>(R.id.imgWatch)
    private val cbWatchSelected = itemView.findViewById<AppCompatCheckBox>(R.id.cbWatchSelected)
    private var btnSelectWatch = itemView.findViewById<Button>(R.id.btnSelectWatch)

    /**
     * The click handlers capture this item, so they must be installed on every bind for a recycled
     * row to act on its current item.
     */
    fun bind(item: RecognizedWatchModel) {
        with(itemView.context) {
            tvWatchName.text = item.productType
            tvWatchModelNumber.text = item.modelNumber

            // A null frontImageUri skips the image load entirely, so a recycled row may keep the
            // previous item's picture.
            item.frontImageUri?.let { imageURL ->
                val decoratedURL = ImageUrlDecorator.decorateUrl(imageURL, 250)
                Picasso.get()
                    .load(decoratedURL)
                    .into(imageView)
            }

            setButtonState(item)

            btnSelectWatch.onClick {
                itemView.performClick() //forwards the button click to the item view
            }

            // Clicking toggles isSelected, so a second click on a selected row deselects it.
            itemView.onClick {
                item.isSelected = !item.isSelected

                if (item.isSelected) {
                    //the item is selected and there is previously a selectedItem
                    // and it's not item, lets remove
                    if (adapter.getSelectedItem() != null && adapter.getSelectedItem() != item) {
                        Timber.w("*** adapter will deselect item: %s", item.modelNumber)
                        val selectedItem = adapter.getSelectedItem()
                        selectedItem?.isSelected = false
                        adapter.selectedItems.remove(selectedItem)
                    }
                }
                // Runs after both selecting and deselecting, followed by a full list refresh so
                // other rows redraw their button state.
                adapter.clearSelections(item)
                try {
                    adapter.notifyDataSetChanged()
                } catch (t: Throwable) {
                }
                // Updates this row directly rather than waiting for the refresh to rebind it.
                setButtonState(item)
            }

            // The contains check keeps repeated binds of the same item from adding duplicates to
            // selectedItems.
            if (!adapter.selectedItems.contains(item)) {
                adapter.selectedItems.add(item)
            }
        }
    }


    /**
     * Maps isSelected to the checkbox, the button background and the button label: a grey Deselect
     * button when selected, and a primary Select button otherwise.
     */
    internal fun setButtonState(item: RecognizedWatchModel) {
        cbWatchSelected.isChecked = item.isSelected
        if (item.isSelected) {
            btnSelectWatch.setBackgroundResource(R.drawable.btn_rounded_primary_grey_background)
            btnSelectWatch.text = itemView.context.resources
                .getString(R.string.watch_deselect)
        } else {
            btnSelectWatch.setBackgroundResource(R.drawable.btn_rounded_primary_background)
            btnSelectWatch.text = itemView.context.resources
                .getString(R.string.watch_select)
        }
    }
}
