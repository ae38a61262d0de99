package com.ixnovio.android;

/**
 * Every id here is a static final int initialised with a constant, so Java copies its value into
 * any code that reads it. Changing a value here means recompiling those readers, or they keep the
 * old number. Because the ids are compile-time constants, they can also serve as switch case
 * labels.
 */
public final class R$id {
  /**
   * BackScanText_I and BackScanText_II are separate ids with adjacent values, 2131361795 and
   * 2131361796. Look each one up by name.
   */
  public static final int BackScanText_I = 2131361795;
  
  public static final int BackScanText_II = 2131361796;
  
  public static final int TagScanText_I = 2131361808;
  
  public static final int TagScanText_II = 2131361809;
  
  public static final int allowsMarketing = 2131361894;
  
  public static final int appBar = 2131361898;
  
  public static final int barLayout = 2131361913;
  
  public static final int btnActivateWarranty = 2131361935;
  
  public static final int btnAddWatch = 2131361936;
  
  public static final int btnAgree = 2131361937;
  
  public static final int btnBack = 2131361938;
  
  public static final int btnBackScan = 2131361939;
  
  public static final int btnCancel = 2131361940;
  
  public static final int btnCapture = 2131361941;
  
  public static final int btnContinue = 2131361942;
  
  public static final int btnContinueManually = 2131361943;
  
  /**
   * The three delete buttons have consecutive values, 2131361944 to 2131361946. Still name each
   * constant rather than adding an offset to the first, since nothing here fixes that spacing.
   */
  public static final int btnDeleteReceipt1 = 2131361944;
  
  public static final int btnDeleteReceipt2 = 2131361945;
  
  public static final int btnDeleteReceipt3 = 2131361946;
  
  public static final int btnDeleteWatch = 2131361947;
  
  public static final int btnDisagree = 2131361948;
  
  public static final int btnDontShowAgain = 2131361950;
  
  public static final int btnEdit = 2131361952;
  
  public static final int btnEnter = 2131361953;
  
  public static final int btnFlip = 2131361954;
  
  public static final int btnGallery = 2131361955;
  
  public static final int btnHamburger = 2131361956;
  
  public static final int btnInstructions = 2131361957;
  
  public static final int btnLoginGoogle = 2131361958;
  
  public static final int btnLogout = 2131361959;
  
  public static final int btnMyWarranties = 2131361963;
  
  public static final int btnMyWatches = 2131361964;
  
  public static final int btnOk = 2131361966;
  
  public static final int btnPrivacy = 2131361968;
  
  public static final int btnRechargingGuide = 2131361970;
  
  public static final int btnRechargingGuideLine = 2131361971;
  
  public static final int btnRegisterWatch = 2131361972;
  
  public static final int btnRegisterYourWatch = 2131361973;
  
  public static final int btnRemove = 2131361974;
  
  public static final int btnRetake = 2131361975;
  
  public static final int btnRetry = 2131361976;
  
  public static final int btnScanAgain = 2131361977;
  
  public static final int btnSelectWatch = 2131361979;
  
  public static final int btnSend = 2131361980;
  
  public static final int btnSettingInstructions = 2131361981;
  
  public static final int btnSettingInstructionsLine = 2131361982;
  
  public static final int btnSubmit = 2131361983;
  
  public static final int btnTagScan = 2131361984;
  
  public static final int btnTerms = 2131361985;
  
  public static final int btnTorch = 2131361986;
  
  public static final int btnUse = 2131361987;
  
  public static final int btnVideoTutorials = 2131361988;
  
  public static final int btnVideoTutorialsLine = 2131361989;
  
  public static final int cameraOverlay = 2131361994;
  
  public static final int cameraView = 2131361995;
  
  public static final int cardBack = 2131361998;
  
  public static final int cardFront = 2131362000;
  
  public static final int cardReceipt = 2131362002;
  
  public static final int cbWatchSelected = 2131362005;
  
  public static final int checkPrivacy = 2131362011;
  
  public static final int checkTerms = 2131362012;
  
  public static final int contents = 2131362033;
  
  public static final int diagramsPager = 2131362053;
  
  public static final int editCaliber = 2131362075;
  
  public static final int editCase = 2131362076;
  
  public static final int editCity = 2131362077;
  
  public static final int editCountry = 2131362078;
  
  public static final int editEmail = 2131362079;
  
  public static final int editFirstName = 2131362080;
  
  public static final int editLastName = 2131362081;
  
  public static final int editModel = 2131362082;
  
  public static final int editPurchaseDate = 2131362083;
  
  public static final int editSerial = 2131362084;
  
  public static final int editStreet = 2131362085;
  
  public static final int editZipCode = 2131362086;
  
  public static final int focusView = 2131362109;
  
  public static final int fragmentContainer = 2131362111;
  
  public static final int groupEmail = 2131362121;
  
  public static final int groupSocial = 2131362122;
  
  public static final int imgCapture = 2131362154;
  
  public static final int imgPhoto = 2131362155;
  
  public static final int imgReceipt = 2131362156;
  
  /**
   * imgReceipt1 to imgReceipt3 run 2131362157 to 2131362159. Reference them by name, not by adding
   * 1 or 2 to the first.
   */
  public static final int imgReceipt1 = 2131362157;
  
  public static final int imgReceipt2 = 2131362158;
  
  public static final int imgReceipt3 = 2131362159;
  
  public static final int imgSplash = 2131362160;
  
  public static final int imgWatch = 2131362161;
  
  public static final int ivBack = 2131362173;
  
  public static final int ivTorch = 2131362175;
  
  public static final int lblExpirationDate = 2131362180;
  
  public static final int lineDiagram = 2131362186;
  
  public static final int llAuthDialogBase = 2131362199;
  
  public static final int llAuthDialogSuccess = 2131362200;
  
  public static final int llCenterLogo = 2131362202;
  
  public static final int llDownloadInstructions = 2131362204;
  
  public static final int llEmailSent = 2131362205;
  
  public static final int llFields = 2131362206;
  
  public static final int llFormContent = 2131362207;
  
  public static final int llRechargingGuide = 2131362209;
  
  public static final int llSettingInstructions = 2131362210;
  
  public static final int llVideoTutorials = 2131362211;
  
  public static final int llViewWarranty = 2131362212;
  
  public static final int llWarrantyInfo = 2131362213;
  
  public static final int llWatchDetails = 2131362214;
  
  public static final int nav_view = 2131362276;
  
  public static final int new_drawer = 2131362284;
  
  public static final int pageIndicator = 2131362297;
  
  public static final int pagerHome = 2131362298;
  
  public static final int progress = 2131362313;
  
  public static final int progressBar = 2131362314;
  
  public static final int progressLoader = 2131362315;
  
  /**
   * receipt1 to receipt3 are consecutive, 2131362321 to 2131362323, but are distinct from
   * imgReceipt1 to imgReceipt3 and from btnDeleteReceipt1 to btnDeleteReceipt3. Mixing up the
   * three groups passes the wrong view id without any compile error, since all are plain ints.
   */
  public static final int receipt1 = 2131362321;
  
  public static final int receipt2 = 2131362322;
  
  public static final int receipt3 = 2131362323;
  
  public static final int receiptPager = 2131362324;
  
  public static final int receipts = 2131362325;
  
  /**
   * This is a view id. It is distinct from androidx.recyclerview.R$styleable.RecyclerView, which
   * is an attribute array, and from the index constants in that class.
   */
  public static final int recyclerView = 2131362328;
  
  public static final int rlAccountInfo = 2131362405;
  
  public static final int rowButtons = 2131362408;
  
  public static final int scrollView = 2131362420;
  
  public static final int spinnerAge = 2131362450;
  
  public static final int spinnerEthnicity = 2131362451;
  
  public static final int spinnerGender = 2131362452;
  
  public static final int spinnerRetailer = 2131362453;
  
  public static final int spinnerState = 2131362454;
  
  public static final int toolbar = 2131362535;
  
  public static final int tvAccountCity = 2131362547;
  
  public static final int tvAccountEmail = 2131362548;
  
  public static final int tvAccountName = 2131362549;
  
  public static final int tvAccountState = 2131362550;
  
  public static final int tvAccountStreet = 2131362551;
  
  public static final int tvAccountZip = 2131362552;
  
  public static final int tvBaseMovement = 2131362553;
  
  public static final int tvBaseMovementBack = 2131362554;
  
  public static final int tvCaliberError = 2131362556;
  
  public static final int tvCaliberNumber = 2131362557;
  
  public static final int tvCaseError = 2131362558;
  
  public static final int tvCaseMaterial = 2131362559;
  
  public static final int tvCaseMaterialBack = 2131362560;
  
  public static final int tvCollection = 2131362561;
  
  public static final int tvConfirmEmail = 2131362562;
  
  public static final int tvContent = 2131362563;
  
  public static final int tvCrystalMaterial = 2131362566;
  
  public static final int tvCrystalMaterialBack = 2131362567;
  
  public static final int tvEmailSent = 2131362569;
  
  public static final int tvExpirationDate = 2131362570;
  
  public static final int tvFilename = 2131362572;
  
  public static final int tvGemType = 2131362574;
  
  public static final int tvIndicator = 2131362575;
  
  public static final int tvMarketingCollectionBack = 2131362580;
  
  public static final int tvModelError = 2131362583;
  
  public static final int tvModelNumber = 2131362584;
  
  public static final int tvModelNumberBack = 2131362585;
  
  public static final int tvPercentage = 2131362586;
  
  public static final int tvPermissionIndicator = 2131362587;
  
  public static final int tvPurchaseDate = 2131362588;
  
  public static final int tvReceiptImages = 2131362593;
  
  public static final int tvRegistrationDate = 2131362594;
  
  public static final int tvRetailer = 2131362597;
  
  public static final int tvSerialError = 2131362599;
  
  public static final int tvSerialNumber = 2131362600;
  
  public static final int tvSerialNumberBack = 2131362601;
  
  public static final int tvSerialNumberTitle = 2131362602;
  
  public static final int tvStateError = 2131362603;
  
  public static final int tvToolbarTitleScan = 2131362607;
  
  public static final int tvTotal = 2131362608;
  
  public static final int tvWarrantyNotice = 2131362610;
  
  public static final int tvWatchModelName = 2131362611;
  
  public static final int tvWatchModelNameBack = 2131362612;
  
  public static final int tvWatchModelNumber = 2131362613;
  
  /**
   * Being plain ints, these ids carry no type. Passing a text view id where a button id is
   * expected still compiles.
   */
  public static final int tvWatchesEmpty = 2131362614;
  
  public static final int tvWaterResistance = 2131362615;
  
  public static final int tvWaterResistanceBack = 2131362616;
  
  public static final int txtWarrantyNotice = 2131362618;
  
  public static final int warrantyDates = 2131362637;
  
  public static final int watchFlipper = 2131362638;
  
  public static final int watchInfo = 2131362639;
  
  public static final int watchList = 2131362640;
  
  public static final int webview = 2131362641;
}
