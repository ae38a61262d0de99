/*
 * Shows a list of watches as warranty cards and forwards taps on the register button to the
 * callback it was given. It can add one notice row after the cards. getItemCount, getItemViewType
 * and onCreateViewHolder all decide about that row through shouldAppendNoticeItem, so they always
 * agree. Colors and the warning icon are read once from the constructor's context and reused by
 * every card.
 */
package com.ixnovio.android.ui.screens.warranties

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView

import com.ixnovio.android.R
import com.ixnovio.android.data.api.ImageUrlDecorator
import com.ixnovio.android.model.Watch
import com.ixnovio.android.ui.util.px
import com.ixnovio.android.ui.util.onClick
import com.squareup.picasso.Picasso

import java.util.Locale

import org.threeten.bp.format.DateTimeFormatter

class WarrantiesAdapter(
  context: Context,
  private val onBtnRegisterClicked: (Watch) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

  companion object {
    /**
     * Zero-padded pattern, so month 3, day 5 shows as 03/05 followed by the four-digit year.
     */
    internal val FORMAT_DATE: DateTimeFormatter = DateTimeFormatter.ofPattern("MM/dd/yyyy")
  }

  private val errorColor: Int = context.getColor(R.color.errorDark)
  private val textColorPrimary: Int = context.getColor(R.color.textColor)
  private val textColorSecondary: Int = context.getColor(R.color.warmGrey)
  private val errorDrawable: Drawable? = context.getDrawable(R.drawable.ic_warning)

  /**
   * This is a plain property with no setter logic, so whoever assigns it must also call a notify
   * method, or the list keeps showing stale rows.
   */
  var items: List<Watch> = emptyList()

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
    // Type 1 is a warranty card and type 2 is the static notice. Any other value throws, so
    // getItemViewType may return only these two.
    return when(viewType) {
      1 -> WarrantyViewHolder(
          LayoutInflater.from(parent.context).inflate(R.layout.item_warranty, parent, false)
      )
      2 -> NoticeViewHolder(
          LayoutInflater.from(parent.context).inflate(R.layout.item_warranty_notice, parent, false)
      )
      else -> throw IllegalStateException("Invalid view type")
    }
  }

  override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
    // The notice row has nothing to bind. Skipping it also means items[position] is never read at
    // index items.size.
    when(holder) {
      is WarrantyViewHolder -> holder.bind(items[position])
    }
  }

  // 1 = warranty item, 2 = trailing notice item
  override fun getItemViewType(position: Int): Int {
    return if (isNoticeItem(position)) 2 else 1
  }

  override fun getItemCount(): Int {
    return when {
      // When the notice applies, one extra row is counted, so 3 watches give 4 rows. The
      // isNotEmpty check always passes here, because shouldAppendNoticeItem already requires at
      // least one item.
      shouldAppendNoticeItem() -> if (items.isNotEmpty()) items.size + 1 else 0
      else -> items.size
    }
  }

  fun shouldAppendNoticeItem(): Boolean {
    // This is true for two or more watches, or for exactly one watch that has a registration date.
    // A single unregistered watch or an empty list gets no notice row, and the fragment then shows
    // its own notice view instead.
    return items.size > 1 || items.size == 1 && items[0].registrationDate != null
  }

  private fun isNoticeItem(position: Int): Boolean {
    return shouldAppendNoticeItem()
        && items.isNotEmpty()
        && position == items.size
  }

  inner class NoticeViewHolder(containerView: View) : RecyclerView.ViewHolder(containerView)

  inner class WarrantyViewHolder(val containerView: View) : RecyclerView.ViewHolder(containerView) {

    fun bind(watch: Watch) {
      containerView.findViewById<TextView>(R.id.tvWatchModelName).text = watch.watchModel.displayName(Locale.getDefault().language)

      // Serial numbers starting with "GEN" are not shown
      if (!watch.serialNumber.startsWith("GEN")) {
        containerView.findViewById<TextView>(R.id.tvSerialNumber).text = watch.serialNumber
      } else {
        // Holders are recycled, so the field is cleared here. Otherwise an earlier watch's serial
        // would stay on screen.
        containerView.findViewById<TextView>(R.id.tvSerialNumber).text = ""
      }
      containerView.findViewById<TextView>(R.id.tvCaliberNumber).text = watch.watchModel.caliber

      // An unregistered watch shows the button, hides the dates and dims the info block to 40%
      // opacity. A registered watch gets the reverse.
      val showRegistrationBtn = watch.registrationDate == null
      containerView.findViewById<Button>(R.id.btnRegisterWatch).isVisible = showRegistrationBtn
      containerView.findViewById<LinearLayout>(R.id.warrantyDates).isVisible = !showRegistrationBtn
      containerView.findViewById<LinearLayout>(R.id.watchInfo).alpha = if (showRegistrationBtn) 0.4f else 1.0f
      containerView.findViewById<TextView>(R.id.tvPurchaseDate).text = watch.purchaseDate?.format(FORMAT_DATE)
      containerView.findViewById<TextView>(R.id.tvRegistrationDate).text = watch.registrationDate?.format(FORMAT_DATE)
      containerView.findViewById<TextView>(R.id.tvExpirationDate).text = watch.expirationDate?.format(FORMAT_DATE).orEmpty()

      // Both branches set the same properties, so a recycled holder never keeps the expired
      // styling from another watch.
      if (watch.isWarrantyExpired) {
        containerView.findViewById<TextView>(R.id.lblExpirationDate).compoundDrawablePadding = 12.px
        containerView.findViewById<TextView>(R.id.lblExpirationDate).setCompoundDrawablesWithIntrinsicBounds(errorDrawable, null, null, null)
        containerView.findViewById<TextView>(R.id.lblExpirationDate).text = containerView.context.getString(R.string.expired_on)
        containerView.findViewById<TextView>(R.id.lblExpirationDate).setTextColor(errorColor)
        containerView.findViewById<TextView>(R.id.tvExpirationDate).setTextColor(errorColor)
      } else {
        containerView.findViewById<TextView>(R.id.lblExpirationDate).compoundDrawablePadding = 0.px
        containerView.findViewById<TextView>(R.id.lblExpirationDate).setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
        containerView.findViewById<TextView>(R.id.lblExpirationDate).text = containerView.context.getString(R.string.expiration_date)
        containerView.findViewById<TextView>(R.id.lblExpirationDate).setTextColor(textColorSecondary)
        containerView.findViewById<TextView>(R.id.tvExpirationDate).setTextColor(textColorPrimary)
      }

      // If there is a front image, its URI is decorated with size 250 and then loaded. If there is
      // none, Picasso is asked to load a null path into the same ImageView, so this row gets no
      // image from a decorated URI.
      watch.watchModel.frontImageUri?.let {
        val size = 250
        val imgUrl = ImageUrlDecorator.decorateUrl(it, size)
        Picasso.get()
          .load(imgUrl)
            .into(containerView.findViewById<ImageView>(R.id.imgWatch))
      } ?: Picasso.get().load(null as String?).into(containerView.findViewById<ImageView>(R.id.imgWatch))

      // The listener is replaced on every bind, so it always uses the watch this holder currently
      // shows.
      containerView.findViewById<Button>(R.id.btnRegisterWatch).onClick {
        onBtnRegisterClicked(watch)
      }
    }
  }
}
