package androidx.cardview;

public final class R {
  private R() {}

  public static final class attr {
    public static final int cardBackgroundColor = 0x7f030078;
    /**  Corner radius of the CardView.
 */
    public static final int cardCornerRadius = 0x7f030079;
    /**  Elevation of the CardView.
 */
    public static final int cardElevation = 0x7f03007a;
    /**  Maximum elevation for the CardView.
 */
    public static final int cardMaxElevation = 0x7f03007c;
    public static final int cardPreventCornerOverlap = 0x7f03007d;
    public static final int cardUseCompatPadding = 0x7f03007e;
    public static final int cardViewStyle = 0x7f03007f;
    /**  Inner padding between the edges of the Card and children of the
 CardView.
 */
    public static final int contentPadding = 0x7f0300d9;
    /**  Bottom padding between the edges of the Card and children of the CardView.
 */
    public static final int contentPaddingBottom = 0x7f0300da;
    /**  Left padding between the edges of the Card and children of the
 CardView.
 */
    public static final int contentPaddingLeft = 0x7f0300dc;
    /**  Right padding between the edges of the Card and children of the
 CardView.
 */
    public static final int contentPaddingRight = 0x7f0300dd;
    /**  Top padding between the edges of the Card and children of the
 CardView.
 */
    public static final int contentPaddingTop = 0x7f0300df;

    private attr() {}
  }
  public static final class color {
    public static final int cardview_dark_background = 0x7f050030;
    public static final int cardview_light_background = 0x7f050031;
    public static final int cardview_shadow_end_color = 0x7f050032;
    public static final int cardview_shadow_start_color = 0x7f050033;

    private color() {}
  }
  public static final class dimen {
    public static final int cardview_compat_inset_shadow = 0x7f060053;
    public static final int cardview_default_elevation = 0x7f060054;
    public static final int cardview_default_radius = 0x7f060055;

    private dimen() {}
  }
  public static final class style {
    public static final int Base_CardView = 0x7f10000d;
    public static final int CardView = 0x7f1000e4;
    public static final int CardView_Dark = 0x7f1000e5;
    public static final int CardView_Light = 0x7f1000e6;

    private style() {}
  }
  public static final class styleable {
    /**  Attributes of the CardView styleable; the CardView_* constants are offsets into it.
 */
    public static final int[] CardView = { 0x0101013f, 0x01010140, 0x7f030078, 0x7f030079, 0x7f03007a, 0x7f03007c, 0x7f03007d, 0x7f03007e, 0x7f0300d9, 0x7f0300da, 0x7f0300dc, 0x7f0300dd, 0x7f0300df };
    /**
      <p>This symbol is the offset where the {@link android.R.attr#minWidth}
      attribute's value can be found in the {@link #CardView} array.
      @attr name android:minWidth
    */
    public static final int CardView_android_minWidth = 0;
    /**
      <p>This symbol is the offset where the {@link android.R.attr#minHeight}
      attribute's value can be found in the {@link #CardView} array.
      @attr name android:minHeight
    */
    public static final int CardView_android_minHeight = 1;
    /**
      <p>This symbol is the offset where the {@link attr#cardBackgroundColor}
      attribute's value can be found in the {@link #CardView} array.
      @attr name cardBackgroundColor
    */
    public static final int CardView_cardBackgroundColor = 2;
    /**
      <p>This symbol is the offset where the {@link attr#cardCornerRadius}
      attribute's value can be found in the {@link #CardView} array.
      @attr name cardCornerRadius
    */
    public static final int CardView_cardCornerRadius = 3;
    /**
      <p>This symbol is the offset where the {@link attr#cardElevation}
      attribute's value can be found in the {@link #CardView} array.
      @attr name cardElevation
    */
    public static final int CardView_cardElevation = 4;
    /**
      <p>This symbol is the offset where the {@link attr#cardMaxElevation}
      attribute's value can be found in the {@link #CardView} array.
      @attr name cardMaxElevation
    */
    public static final int CardView_cardMaxElevation = 5;
    /**
      <p>This symbol is the offset where the {@link attr#cardPreventCornerOverlap}
      attribute's value can be found in the {@link #CardView} array.
      @attr name cardPreventCornerOverlap
    */
    public static final int CardView_cardPreventCornerOverlap = 6;
    /**
      <p>This symbol is the offset where the {@link attr#cardUseCompatPadding}
      attribute's value can be found in the {@link #CardView} array.
      @attr name cardUseCompatPadding
    */
    public static final int CardView_cardUseCompatPadding = 7;
    /**
      <p>This symbol is the offset where the {@link attr#contentPadding}
      attribute's value can be found in the {@link #CardView} array.
      @attr name contentPadding
    */
    public static final int CardView_contentPadding = 8;
    /**
      <p>This symbol is the offset where the {@link attr#contentPaddingBottom}
      attribute's value can be found in the {@link #CardView} array.
      @attr name contentPaddingBottom
    */
    public static final int CardView_contentPaddingBottom = 9;
    /**
      <p>This symbol is the offset where the {@link attr#contentPaddingLeft}
      attribute's value can be found in the {@link #CardView} array.
      @attr name contentPaddingLeft
    */
    public static final int CardView_contentPaddingLeft = 10;
    /**
      <p>This symbol is the offset where the {@link attr#contentPaddingRight}
      attribute's value can be found in the {@link #CardView} array.
      @attr name contentPaddingRight
    */
    public static final int CardView_contentPaddingRight = 11;
    /**
      <p>This symbol is the offset where the {@link attr#contentPaddingTop}
      attribute's value can be found in the {@link #CardView} array.
      @attr name contentPaddingTop
    */
    public static final int CardView_contentPaddingTop = 12;

    private styleable() {}
  }
}
