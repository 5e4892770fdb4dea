package com.callalin.npaccount.unityres;

/** Automatically generated file. DO NOT MODIFY */
public final class R {
	public static final class styleable {
		public static final int[] CardView = { 16843071, 16843072,
				2130772127, 2130772128, 2130772129, 2130772130, 2130772131,
				2130772132, 2130772133, 2130772134, 2130772135, 2130772136,
				2130772137 };
		public static final int CardView_android_minWidth = 0;
		public static final int CardView_android_minHeight = 1;
		public static final int CardView_cardBackgroundColor = 2;
		public static final int CardView_cardCornerRadius = 3;
		public static final int CardView_cardElevation = 4;
		public static final int CardView_cardMaxElevation = 5;
		public static final int CardView_cardPreventCornerOverlap = 7;
		public static final int CardView_cardUseCompatPadding = 6;
		public static final int CardView_contentPadding = 8;
		public static final int CardView_contentPaddingBottom = 12;
		public static final int CardView_contentPaddingLeft = 9;
		public static final int CardView_contentPaddingRight = 10;
		public static final int CardView_contentPaddingTop = 11;
	};

	public static final class style {
		public static final int Base_CardView = 2131296410;
		public static final int CardView = 2131296399;
		public static final int CardView_Dark = 2131296457;
		public static final int CardView_Light = 2131296458;
	};

	public static final class string {
		public static final int app_id = 2131165471;
		public static final int app_id_sl = 2131165472;
		public static final int app_name = 2131165473;
		public static final int daum_client_id = 2131165482;
		public static final int gplus_app_id = 2131165485;
		public static final int gplus_app_id_sl = 2131165486;
		public static final int hello_world = 2131165487;
		public static final int menu_settings = 2131165488;
	};

	public static final class mipmap {
		public static final int icon = 2130903041;
	};

	public static final class drawable {
		public static final int icon = 2130837785;
	};

	public static final class dimen {
		public static final int cardview_compat_inset_shadow = 2131232257;
		public static final int cardview_default_elevation = 2131232258;
		public static final int cardview_default_radius = 2131232259;
	};

	public static final class color {
		public static final int cardview_dark_background = 2131427347;
		public static final int cardview_light_background = 2131427348;
		public static final int cardview_shadow_end_color = 2131427349;
		public static final int cardview_shadow_start_color = 2131427350;
	};

	public static final class attr {
		public static final int cardBackgroundColor = 2130772127;
		public static final int cardCornerRadius = 2130772128;
		public static final int cardElevation = 2130772129;
		public static final int cardMaxElevation = 2130772130;
		public static final int cardPreventCornerOverlap = 2130772132;
		public static final int cardUseCompatPadding = 2130772131;
		public static final int contentPadding = 2130772133;
		public static final int contentPaddingBottom = 2130772137;
		public static final int contentPaddingLeft = 2130772134;
		public static final int contentPaddingRight = 2130772135;
		public static final int contentPaddingTop = 2130772136;
	};
}
