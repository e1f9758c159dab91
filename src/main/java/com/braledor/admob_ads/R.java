package com.braledor.admob_ads;

public final class R {
	public static final class attr {
		public static final int adSize = 0x7f01001f;
		public static final int adSizes = 0x7f010020;
		public static final int adUnitId = 0x7f010021;
		public static final int circleCrop = 0x7f010055;
		public static final int imageAspectRatio = 0x7f010054;
		public static final int imageAspectRatioAdjust = 0x7f010053;
	}

	public static final class id {
		public static final int adView = 0x7f0c0095;
		public static final int adjust_height = 0x7f0c005b;
		public static final int adjust_width = 0x7f0c005c;
		public static final int none = 0x7f0c0039;
	}

	public static final class integer {
		public static final int google_play_services_version = 0x7f0a0005;
	}

	public static final class layout {
		public static final int widget_banner_ads = 0x7f03003a;
	}

	public static final class string {
		public static final int accept = 0x7f060016;
		public static final int app_name = 0x7f060018;
		public static final int auth_google_play_services_client_facebook_display_name = 0x7f06001a;
		public static final int auth_google_play_services_client_google_display_name = 0x7f06001b;
		public static final int banner_ad_unit_id = 0x7f06001c;
		public static final int common_google_play_services_unknown_issue = 0x7f060013;
		public static final int create_calendar_message = 0x7f06001f;
		public static final int create_calendar_title = 0x7f060020;
		/**
		 * URL the custom ad data is loaded from.
		 */
		public static final int custom_ad_url = 0x7f060021;
		public static final int decline = 0x7f060022;
		/**
		 * ID for your ad unit for the interstitial ad
		 */
		public static final int interstitial_ad_unit_id = 0x7f060025;
		public static final int rate_app_url = 0x7f060028;
		public static final int store_picture_message = 0x7f060029;
		public static final int store_picture_title = 0x7f06002a;
	}

	public static final class style {
		public static final int Theme_IAPTheme = 0x7f0900f7;
	}

	public static final class styleable {
		/**
		 * These are the xml attribute keys used to create ads.
		 */
		public static final int[] AdsAttrs = {
			0x7f01001f, 0x7f010020, 0x7f010021
		};
		public static final int AdsAttrs_adSize = 0;
		public static final int AdsAttrs_adSizes = 1;
		public static final int AdsAttrs_adUnitId = 2;
		/**
		 * LoadingImageView styleables
		 */
		public static final int[] LoadingImageView = {
			0x7f010053, 0x7f010054, 0x7f010055
		};
		/**
		 * <p>This symbol is the offset where the circleCrop
		 * attribute's value can be found in the LoadingImageView array.
		 */
		public static final int LoadingImageView_circleCrop = 2;
		/**
		 * <p>This symbol is the offset where the imageAspectRatio
		 * attribute's value can be found in the LoadingImageView array.
		 */
		public static final int LoadingImageView_imageAspectRatio = 1;
		/**
		 * <p>This symbol is the offset where the imageAspectRatioAdjust
		 * attribute's value can be found in the LoadingImageView array.
		 */
		public static final int LoadingImageView_imageAspectRatioAdjust = 0;
	}
}
