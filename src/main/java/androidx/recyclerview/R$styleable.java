package androidx.recyclerview;

/**
 * Each int[] lists the attribute ids for one styleable in ascending order. The named int constants
 * below are positions into these arrays, not ids themselves.
 */
public final class R$styleable {
  public static final int[] ColorStateListItem = new int[] { 16843173, 16843551, 2130968619 };
  
  public static final int[] FontFamilyFont = new int[] { 16844082, 16844083, 16844095, 16844143, 16844144, 2130968941, 2130968950, 2130968951, 2130968952, 2130969484 };
  
  public static final int[] FontFamily = new int[] { 2130968943, 2130968944, 2130968945, 2130968946, 2130968947, 2130968948, 2130968949 };
  
  public static final int[] GradientColorItem = new int[] { 16843173, 16844052 };
  
  public static final int[] GradientColor = new int[] { 
      16843165, 16843166, 16843169, 16843170, 16843171, 16843172, 16843265, 16843275, 16844048, 16844049, 
      16844050, 16844051 };
  
  /**
   * These indices point into the RecyclerView array below. For example, spanCount = 10 selects its
   * 11th entry, so reordering or inserting entries there shifts every index.
   */
  public static final int RecyclerView_android_clipToPadding = 1;
  
  public static final int RecyclerView_android_descendantFocusability = 2;
  
  public static final int RecyclerView_android_orientation = 0;
  
  public static final int RecyclerView_fastScrollEnabled = 3;
  
  public static final int RecyclerView_fastScrollHorizontalThumbDrawable = 4;
  
  public static final int RecyclerView_fastScrollHorizontalTrackDrawable = 5;
  
  public static final int RecyclerView_fastScrollVerticalThumbDrawable = 6;
  
  public static final int RecyclerView_fastScrollVerticalTrackDrawable = 7;
  
  public static final int RecyclerView_layoutManager = 8;
  
  public static final int RecyclerView_reverseLayout = 9;
  
  public static final int RecyclerView_spanCount = 10;
  
  public static final int RecyclerView_stackFromEnd = 11;
  
  /**
   * Twelve entries, one for each index 0 through 11 declared above.
   */
  public static final int[] RecyclerView = new int[] { 
      16842948, 16842987, 16842993, 2130968915, 2130968916, 2130968917, 2130968918, 2130968919, 2130969040, 2130969285, 
      2130969324, 2130969330 };
}
