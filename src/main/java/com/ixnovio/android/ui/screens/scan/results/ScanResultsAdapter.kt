/*
 * Backs a one-row-per-model list of recognized watches and tracks which one the user picked. Each
 * row is created with the adapter itself and the click callback. Selection is read from
 * selectedItems through each model's isSelected flag. clearSelections deselects all but one entry
 * and then enables the add button only while a selection remains, so btnAddWatch must be assigned
 * before it is called.
 */
package com.ixnovio.android.ui.screens.scan.results

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.Button

import androidx.recyclerview.widget.RecyclerView

import com.ixnovio.android.R
import com.ixnovio.android.model.RecognizedWatchModel

import timber.log.Timber

class ScanResultsAdapter(private val onClick: (RecognizedWatchModel) -> Unit) : RecyclerView.Adapter<ScanResultsViewHolder>() {
    private var items: List<RecognizedWatchModel> = listOf()
    val selectedItems: ArrayList<RecognizedWatchModel> = arrayListOf()
    lateinit var btnAddWatch: Button
    /**
     * Only swaps the list. The caller must call notifyDataSetChanged for the rows to refresh.
     */
    fun setItems(items: List<RecognizedWatchModel>) {
        this.items = items
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ScanResultsViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_watch, parent, false)
        return ScanResultsViewHolder(this, view, onClick)
    }

    override fun onBindViewHolder(holder: ScanResultsViewHolder, position: Int) {
        holder.bind(items[position])
    }

    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * Returns the first entry in selectedItems whose isSelected is true, or null when none is or
     * the list is empty. The items list is not consulted.
     */
    fun getSelectedItem() : RecognizedWatchModel? {
        selectedItems.forEach {
            if (it.isSelected) {
                return it
            }
        }
        return null
    }

    /**
     * Passing null deselects every entry. Otherwise the matching entry keeps its current flag and
     * all others are cleared.
     */
    fun clearSelections(item: RecognizedWatchModel?) {
        selectedItems.forEach {
            Timber.i("*** clearSelections(): checking item: %s", it.modelNumber)
            if (it == item) {
                Timber.i("*** clearSelections(): !!! we have checked item: %s !!!", it.modelNumber)
            } else {
                it.isSelected = false
            }
        }
        Timber.w("*** getSelectedItem(): %s", getSelectedItem()?.modelNumber)
        // Throws if btnAddWatch was never assigned.
        btnAddWatch.isEnabled = getSelectedItem() != null
    }
}
