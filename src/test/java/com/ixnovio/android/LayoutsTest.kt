/*
 * Inflates each layout named in a map through an inflater that substitutes placeholder views for
 * custom classes it cannot load. It then looks up each listed id and checks the view's class chain
 * for the listed simple type name. A second test inflates the close menu and reads the drawer menu
 * from the activity layout's NavigationView, checking the item ids the code handles and the lock
 * icon inside the profile item's action view.
 */
package com.ixnovio.android

import android.content.Context
import android.util.AttributeSet
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.MenuInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.PopupMenu
import com.google.android.material.navigation.NavigationView
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment

/**
 * Every layout inflates in the app's theme and holds each id the code looks up or binds in it, as
 * the view type the code uses (the class or one of its superclasses, by simple name).
 */
@RunWith(AppTestRunner::class)
class LayoutsTest {
  /**
   * Keys are layout resource names; each value is space-separated name:Type pairs, an id and a
   * class simple name, so "fragment_watches" gives watchList:RecyclerView and
   * tvWatchesEmpty:TextView. An empty value asks only that the layout inflates. Because matching
   * uses simple names over the whole superclass chain, View accepts any view, ViewGroup any
   * container, and Toolbar either Toolbar class whatever its package.
   */
  private val layouts = mapOf(
    "activity" to "new_drawer:DrawerLayout barLayout:CoordinatorLayout appBar:AppBarLayout toolbar:Toolbar " +
        "llCenterLogo:LinearLayout toolbar_title:TextView btnHamburger:ImageView fragmentContainer:FrameLayout " +
        "imgSplash:ImageView container:LinearLayout nav_view:NavigationView",
    "nav_header_main" to "imgClose:View",
    "dialog_marketing_screen" to "marketing_title:TextView marketing_body:TextView marketing_image:ImageView " +
        "action_button:Button action_close:Button",
    "dialog_simple" to "title:TextView content:TextView button1:Button button2:Button",
    "fragment_welcome" to "btnTerms:Button btnPrivacy:Button btnEnter:Button checkTerms:CheckBox checkPrivacy:CheckBox",
    "fragment_terms_and_privacy" to "webview:WebView btnAgree:Button btnDisagree:Button",
    "fragment_auth" to "editEmail:EditText btnSend:Button allowsMarketing:CheckBox btnLoginGoogle:View btnBack:Button " +
        "llEmailSent:ViewGroup tvEmailSent:TextView tvConfirmEmail:TextView groupEmail:View groupSocial:View " +
        "progressBar:ProgressBar",
    "dialog_verify_email" to "tvContent:TextView btnContinue:Button btnRetry:Button progressBar:ProgressBar " +
        "llAuthDialogBase:LinearLayout llAuthDialogSuccess:LinearLayout",
    "fragment_home" to "pagerHome:LockableViewPager btnMyWatches:Button btnMyWarranties:Button",
    "fragment_watches" to "watchList:RecyclerView tvWatchesEmpty:TextView",
    "page_watch" to "watchFlipper:ViewFlipper cardFront:View cardBack:View tvWatchModelName:TextView " +
        "tvWatchModelNumber:TextView tvWatchModelNameBack:TextView tvModelNumberBack:TextView " +
        "tvMarketingCollectionBack:TextView tvCaseMaterialBack:TextView tvCrystalMaterialBack:TextView " +
        "tvBaseMovementBack:TextView tvWaterResistanceBack:TextView tvSerialNumberBack:TextView imgWatch:ImageView " +
        "llWatchDetails:View btnFlip:View llViewWarranty:View btnActivateWarranty:View llDownloadInstructions:View " +
        "btnRemove:View rowButtons:View llSettingInstructions:View btnSettingInstructions:View " +
        "btnSettingInstructionsLine:View llVideoTutorials:View btnVideoTutorials:View btnVideoTutorialsLine:View " +
        "llRechargingGuide:View btnRechargingGuide:View btnRechargingGuideLine:View",
    "item_watch_footer" to "",
    "dialog_remove_watch" to "btnYes:View btnNo:View",
    "dialog_warranty" to "txtPurchaseDate:TextView txtRegistrationDate:TextView txtWarrantyExpires:TextView " +
        "btnViewWarrantyDialog:View btnReceipt:View",
    "dialog_asset_download" to "tvFilename:TextView tvPercentage:TextView tvTotal:TextView progressBar:ProgressBar " +
        "btnOk:Button btnCancel:Button btnRetry:Button",
    "fragment_warranties" to "recyclerView:RecyclerView tvWarrantyNotice:View txtWarrantyNotice:TextView",
    "item_warranty" to "tvWatchModelName:TextView tvSerialNumber:TextView tvCaliberNumber:TextView " +
        "tvPurchaseDate:TextView tvRegistrationDate:TextView tvExpirationDate:TextView lblExpirationDate:TextView " +
        "btnRegisterWatch:Button warrantyDates:LinearLayout watchInfo:LinearLayout imgWatch:ImageView",
    "item_warranty_notice" to "",
    "fragment_scan_options" to "btnBackScan:RelativeLayout btnTagScan:RelativeLayout " +
        "btnContinueManually:RelativeLayout btnBack:ImageView",
    "fragment_scan" to "cameraView:CameraView focusView:FocusView btnCapture:Button imgCapture:ImageView btnTorch:View " +
        "ivTorch:ImageView ivBack:View tvIndicator:TextView tvToolbarTitleScan:TextView progress:ProgressBar",
    "fragment_scan_watch_tutorial" to "BackScanText_I:TextView BackScanText_II:TextView btnDontShowAgain:Button",
    "fragment_scan_tag_tutorial" to "TagScanText_I:TextView TagScanText_II:TextView btnDontShowAgain:Button",
    "fragment_manual_recognition" to "editSerial:EditText editModel:EditText editCase:EditText editCaliber:EditText " +
        "tvSerialError:TextView tvModelError:TextView tvCaseError:TextView tvCaliberError:TextView llFields:ViewGroup " +
        "btnSubmit:Button btnInstructions:View diagramsPager:ViewPager lineDiagram:View pageIndicator:CircleIndicator " +
        "progressBar:ProgressBar",
    "page_backplate_diagram" to "imgDiagram:ImageView",
    "fragment_scan_results" to "recyclerView:RecyclerView btnScanAgain:LinearLayout btnAddWatch:Button",
    "item_watch" to "tvWatchModelName:TextView tvWatchModelNumber:TextView imgWatch:ImageView " +
        "cbWatchSelected:AppCompatCheckBox btnSelectWatch:Button",
    "fragment_watch_details" to "contents:LinearLayout tvSerialNumber:TextView tvWatchModelName:TextView " +
        "tvModelNumber:TextView tvCollection:TextView tvCaseMaterial:TextView tvCrystalMaterial:TextView " +
        "tvGemType:TextView tvBaseMovement:TextView tvWaterResistance:TextView tvReceiptImages:TextView " +
        "imgWatch:ImageView btnDeleteWatch:Button",
    "fragment_warranty_form" to "scrollView:ScrollView llWarrantyInfo:ViewGroup llFormContent:ViewGroup " +
        "btnRegisterYourWatch:View imgWatch:ImageView tvWatchModelName:TextView tvSerialNumber:TextView " +
        "tvSerialNumberTitle:TextView tvModelNumber:TextView tvRetailer:TextView tvPurchaseDate:TextView " +
        "spinnerRetailer:Spinner editPurchaseDate:EditText receipts:View receipt1:View receipt2:View receipt3:View " +
        "imgReceipt1:ImageView imgReceipt2:ImageView imgReceipt3:ImageView btnDeleteReceipt1:View " +
        "btnDeleteReceipt2:View btnDeleteReceipt3:View progress:ProgressBar btnSubmit:Button",
    "simple_spinner_nothing_selected" to "",
    "simple_spinner_dropdown_item" to "",
    "dialog_success" to "",
    "dialog_not_warranty" to "btnDismiss:View",
    "fragment_receipt_camera" to "cameraView:CameraView focusView:FocusView cameraOverlay:CameraOverlayLayout " +
        "imgPhoto:ImageView btnCapture:FloatingActionButton btnGallery:ImageButton btnRetake:ImageButton " +
        "btnUse:Button progress:ProgressBar tvPermissionIndicator:TextView",
    "fragment_receipt_viewer" to "receiptPager:ViewPager pageIndicator:CircleIndicator progressLoader:View",
    "page_receipt" to "imgReceipt:ImageView cardReceipt:View",
    "fragment_profile" to "editEmail:EditText editFirstName:EditText editLastName:EditText editCountry:EditText " +
        "editCity:EditText editStreet:EditText editZipCode:EditText spinnerGender:AutoCompleteTextView " +
        "spinnerAge:AutoCompleteTextView spinnerEthnicity:AutoCompleteTextView spinnerState:AutoCompleteTextView " +
        "tvStateError:TextView progress:ProgressBar btnSubmit:Button btnEdit:Button btnLogout:Button " +
        "rlAccountInfo:RelativeLayout tvAccountName:TextView tvAccountStreet:TextView tvAccountCity:TextView " +
        "tvAccountState:TextView tvAccountZip:TextView tvAccountEmail:TextView",
  )

  /**
   * Stands in for a view class that cannot be loaded yet (CenteredToolbar, LockableViewPager,
   * CameraOverlayLayout, Fotoapparat's views): it keeps the id and the children; its type is not checked.
   */
  private class NotYetCompiled(context: Context, attrs: AttributeSet) : FrameLayout(context, attrs)

  /**
   * The app theme is applied so that attributes the layouts take from the theme resolve as they do
   * in the app.
   */
  private val context = ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme)
  /**
   * The factory goes on a clone, so it does not stay on the inflater that LayoutInflater.from
   * hands out for this context.
   */
  private val inflater = LayoutInflater.from(context).cloneInContext(context).apply {
    factory2 = object : LayoutInflater.Factory2 {
      // Only dotted, fully qualified names are tested, since a bare name like TextView is a
      // framework widget the inflater resolves itself. A class that Class.forName cannot load
      // becomes a NotYetCompiled placeholder; one that loads gets null, which tells the inflater
      // to build the real class.
      override fun onCreateView(parent: View?, name: String, context: Context, attrs: AttributeSet): View? =
        if ('.' in name && runCatching { Class.forName(name) }.isFailure) NotYetCompiled(context, attrs) else null
      // On a Factory2 the inflater calls the four-argument method, so this one only returns null.
      override fun onCreateView(name: String, context: Context, attrs: AttributeSet): View? = null
    }
  }

  /**
   * getIdentifier gives 0 for a name that is not an id in the app package, and no inflated view
   * carries id 0. A misspelt or missing id therefore fails the assertNotNull below, with its
   * layout and name.
   */
  private fun id(name: String) = context.resources.getIdentifier(name, "id", context.packageName)

  @Test
  fun everyLayoutHoldsTheViewsTheCodeUses() {
    for ((layout, spec) in layouts) {
      // Inflated without a parent, so the root's own layout parameters are dropped, which the id
      // and type checks do not need. An unknown layout name gives id 0, and inflate throws.
      val root = inflater.inflate(context.resources.getIdentifier(layout, "layout", context.packageName), null)
      // Blank entries are filtered out, so an empty spec runs no checks. Destructuring takes the
      // parts before and after the colon, and an entry with no colon throws on its missing second
      // part.
      for ((name, type) in spec.split(' ').filter { it.isNotEmpty() }.map { it.split(':') }) {
        val view = root.findViewById<View>(id(name))
        assertNotNull("$layout: $name", view)
        // Smart-casts to non-null for the type check; the assertion above has already failed on
        // null.
        view!!
        // The sequence walks the class, then its superclass, and so on, until Object's null
        // superclass ends it. An AppCompatCheckBox meets CheckBox, CompoundButton, Button,
        // TextView and View on the way, so any of those names passes, and NotYetCompiled
        // placeholders skip the check.
        assertTrue("$layout: $name is a ${view.javaClass}, not a $type", view is NotYetCompiled ||
            generateSequence<Class<*>>(view.javaClass) { it.superclass }.any { it.simpleName == type })
      }
    }
  }

  @Test
  fun menusHoldTheItemsTheCodeHandles() {
    // The PopupMenu serves only to provide an empty Menu to inflate the close menu into.
    val close = PopupMenu(context, View(context)).menu.also { MenuInflater(context).inflate(R.menu.close, it) }
    assertNotNull(close.findItem(R.id.close))
    // The drawer's items are read from the NavigationView inside the inflated activity layout; !!
    // fails the test if nav_view is missing.
    val drawer = inflater.inflate(R.layout.activity, null).findViewById<NavigationView>(R.id.nav_view)!!.menu
    for (item in listOf(R.id.nav_watches, R.id.nav_profile, R.id.nav_help, R.id.nav_contact, R.id.nav_logout)) {
      assertNotNull(drawer.findItem(item))
    }
    // The profile item must have an action view holding ivLockSecurity; a missing action view
    // gives null through ?. and fails the same assertion.
    assertNotNull(drawer.findItem(R.id.nav_profile).actionView?.findViewById<View>(R.id.ivLockSecurity))
  }
}
