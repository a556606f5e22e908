package app.ui.attrs;

/**
 * @attr ref R.styleable#SwipeLayout_bring_to_clamp
 * @attr ref R.styleable#SwipeLayout_clamp
 * @attr ref R.styleable#SwipeLayout_gravity
 * @attr ref R.styleable#SwipeLayout_left_swipe_enabled
 * @attr ref R.styleable#SwipeLayout_right_swipe_enabled
 * @attr ref R.styleable#SwipeLayout_sticky
 * @attr ref R.styleable#SwipeLayout_sticky_sensitivity
 * @attr ref R.styleable#SwipeLayout_swipe_enabled
 */
public final class SwipeLayoutStyleable {

  /**
   * Attribute ids in the order the index constants below assume. Each constant is a position in
   * this array, so adding or reordering an id means updating the constants too.
   */
  public static final int[] SwipeLayout = {
      0x7f040061, 0x7f04009a, 0x7f04015e, 0x7f0401f1,
      0x7f04026d, 0x7f0402aa, 0x7f0402ab, 0x7f0402b7
  };
  public static final int SwipeLayout_bring_to_clamp = 0;
  public static final int SwipeLayout_clamp = 1;
  public static final int SwipeLayout_gravity = 2;
  public static final int SwipeLayout_left_swipe_enabled = 3;
  public static final int SwipeLayout_right_swipe_enabled = 4;
  public static final int SwipeLayout_sticky = 5;
  public static final int SwipeLayout_sticky_sensitivity = 6;
  public static final int SwipeLayout_swipe_enabled = 7;
}
