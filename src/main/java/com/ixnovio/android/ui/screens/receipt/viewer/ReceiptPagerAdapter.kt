/*
 * Builds one ViewPager page per receipt, loads its image with Picasso and passes card clicks to
 * the callback; each inflated view doubles as its own page key, which isViewFromObject checks by
 * equality.
 */
package com.ixnovio.android.ui.screens.receipt.viewer

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.PagerAdapter
import com.ixnovio.android.R
import com.ixnovio.android.model.Receipt
import com.ixnovio.android.ui.util.onClick
import com.squareup.picasso.Picasso
import kotlinx.android.synthetic.main.page_receipt.view.*

class ReceiptPagerAdapter(private val layoutInflater: LayoutInflater,
                          private val onItemClicked: (receipt: Receipt) -> Unit)
    : PagerAdapter() {

    // A new list only shows up once the owner calls notifyDataSetChanged.
    var items: List<Receipt> = emptyList()

    override fun isViewFromObject(view: View, `object`: Any): Boolean {
        return view == `object`
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val view = layoutInflater.inflate(R.layout.page_receipt, container, false)
        val receipt = items[position]
        // Posted to the view's queue so loading starts after the addView below; a local path wins
        // over the remote URI, and with neither the image stays blank.
        view.post {
            if (receipt.localPath != null) {
                Picasso.get().load(receipt.localPath).into(view.imgReceipt)
            } else if (receipt.remoteUri != null) {
                Picasso.get().load(receipt.remoteUri).into(view.imgReceipt)
            }
        }
        view.cardReceipt.onClick {
            onItemClicked(receipt)
        }
        container.addView(view)
        return view
    }

    override fun destroyItem(container: ViewGroup, position: Int, view: Any) {
        container.removeView(view as View)
    }

    override fun getCount(): Int {
        return items.size
    }
}
