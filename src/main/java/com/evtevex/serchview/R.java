package com.evtevex.serchview;

public final class R {
  private R() {}

  public static final class attr {
    public static final int clearIcon = 0x7f0400c5;
    public static final int serchBackground = 0x7f040382;
    public static final int serchHint = 0x7f040383;
    public static final int serchIcon = 0x7f040384;

    private attr() {}
  }

  public static final class dimen {
    public static final int dp_10 = 0x7f0700b0;
    public static final int dp_20 = 0x7f0700d6;
    public static final int dp_30 = 0x7f0700e9;
    public static final int dp_4 = 0x7f0700fa;
    public static final int dp_42 = 0x7f0700fd;
    public static final int dp_5 = 0x7f070107;
    public static final int dp_50 = 0x7f070108;
    public static final int sp_14 = 0x7f07026d;

    private dimen() {}
  }

  public static final class drawable {
    public static final int sp_cursor_c_bbbbbb = 0x7f080542;

    private drawable() {}
  }

  public static final class id {
    public static final int et_serch = 0x7f09028b;
    public static final int iv_clear = 0x7f0903ea;

    private id() {}
  }

  public static final class layout {
    public static final int layout_serche_view = 0x7f0c024b;

    private layout() {}
  }

  public static final class string {
    public static final int app_name = 0x7f110086;

    private string() {}
  }

  public static final class styleable {
    public static final int[] SerchView = { 0x7f0400c5, 0x7f040382, 0x7f040383, 0x7f040384 };
    public static final int SerchView_clearIcon = 0;
    public static final int SerchView_serchBackground = 1;
    public static final int SerchView_serchHint = 2;
    public static final int SerchView_serchIcon = 3;

    private styleable() {}
  }
}
