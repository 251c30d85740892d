package com.socdm.d.adgeneration;

/** Resource IDs of this library. */
public final class R {
  /** String resource IDs. */
  public static final class string {
    public static final int app_name = 2131755052;

    private string() {}
  }

  /** Layout resource IDs. */
  public static final class layout {
    public static final int adg_native_ad_template_banner_view = 2131492892;
    public static final int adg_native_ad_template_rect_view = 2131492893;

    private layout() {}
  }

  /** View ID resources. */
  public static final class id {
    public static final int adg_native_ad_template_banner_view = 2131296316;
    public static final int adg_native_ad_template_banner_view_cta_text = 2131296317;
    public static final int adg_native_ad_template_banner_view_media_container = 2131296318;
    public static final int adg_native_ad_template_banner_view_sponsored = 2131296319;
    public static final int adg_native_ad_template_banner_view_title = 2131296320;
    public static final int adg_native_ad_template_rect_view = 2131296321;
    public static final int adg_native_ad_template_rect_view_cta_text = 2131296322;
    public static final int adg_native_ad_template_rect_view_media_container = 2131296323;
    public static final int adg_native_ad_template_rect_view_sponsored = 2131296324;
    public static final int adg_native_ad_template_rect_view_title = 2131296325;

    private id() {}
  }

  /** Drawable resource IDs. */
  public static final class drawable {
    public static final int adg_native_ad_template_banner_cta = 2131230812;
    public static final int adg_native_ad_template_rect_cta = 2131230813;

    private drawable() {}
  }

  private R() {}
}
