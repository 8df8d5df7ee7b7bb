package androidx.coordinatorlayout;

public final class R {

  private R() {}

  public static final class attr {
    public static int coordinatorLayoutStyle = 2130968676;
    public static int keylines = 2130968733;
    public static int layout_anchor = 2130968737;
    public static int layout_anchorGravity = 2130968738;
    public static int layout_behavior = 2130968739;
    public static int layout_dodgeInsetEdges = 2130968740;
    public static int layout_insetEdge = 2130968741;
    public static int layout_keyline = 2130968742;
    public static int statusBarBackground = 2130968811;

    private attr() {}
  }

  public static final class style {
    public static int Widget_Support_CoordinatorLayout = 2131689835;

    private style() {}
  }

  public static final class id {
    public static int none = 2131296373;
    public static int left = 2131296364;
    public static int bottom = 2131296321;
    public static int start = 2131296414;
    public static int right = 2131296385;
    public static int end = 2131296342;
    public static int top = 2131296440;

    private id() {}
  }

  public static final class styleable {
    public static int CoordinatorLayout_keylines = 0;
    public static int CoordinatorLayout_statusBarBackground = 1;
    public static int CoordinatorLayout_Layout_android_layout_gravity = 0;
    public static int CoordinatorLayout_Layout_layout_anchor = 1;
    public static int CoordinatorLayout_Layout_layout_anchorGravity = 2;
    public static int CoordinatorLayout_Layout_layout_behavior = 3;
    public static int CoordinatorLayout_Layout_layout_dodgeInsetEdges = 4;
    public static int CoordinatorLayout_Layout_layout_insetEdge = 5;
    public static int CoordinatorLayout_Layout_layout_keyline = 6;
    public static int[] CoordinatorLayout = {
        2130968733, // keylines
        2130968811 // statusBarBackground
    };
    public static int[] CoordinatorLayout_Layout = {
        android.R.attr.layout_gravity,
        2130968737, // layout_anchor
        2130968738, // layout_anchorGravity
        2130968739, // layout_behavior
        2130968740, // layout_dodgeInsetEdges
        2130968741, // layout_insetEdge
        2130968742 // layout_keyline
    };

    private styleable() {}
  }
}
