package com.bridalix.arch.channel;

public final class R {
	private R() {
	}

	public static final class anim {
		private anim() {
		}

		public static final int akcfc_dialog_enter = 2130771982;

		public static final int akcfc_dialog_exit = 2130771983;
	}

	public static final class dimen {
		private dimen() {
		}

		public static final int akcfc_10 = 2131165264;

		public static final int akcfc_24 = 2131165265;
	}

	public static final class drawable {
		private drawable() {
		}

		public static final int akcfc_dialog_close = 2131230902;

		public static final int akcfc_loading01 = 2131230903;

		public static final int akcfc_loading02 = 2131230904;

		public static final int akcfc_loading03 = 2131230905;

		public static final int akcfc_loading04 = 2131230906;

		public static final int akcfc_loading05 = 2131230907;

		public static final int akcfc_loading06 = 2131230908;

		public static final int akcfc_loading07 = 2131230909;

		public static final int akcfc_loading08 = 2131230910;

		public static final int akcfc_loading09 = 2131230911;

		public static final int akcfc_loading10 = 2131230912;

		public static final int akcfc_loading11 = 2131230913;

		public static final int akcfc_loading12 = 2131230914;

		public static final int akcfc_loading_animation = 2131230915;

		public static final int akcfc_loading_bk = 2131230916;

		public static final int akcfc_material_placeholder = 2131230917;

		public static final int akcfc_next = 2131230918;
	}

	public static final class id {
		private id() {
		}

		public static final int dialog_loading_view = 2131362625;

		public static final int progressBar1 = 2131364191;

		public static final int txtMessage = 2131365499;
	}

	public static final class layout {
		private layout() {
		}

		public static final int akcfc_dialog_loading = 2131558564;
	}

	public static final class string {
		private string() {
		}

		public static final int akcfc_feature_sale = 2131951723;
	}

	public static final class style {
		private style() {
		}

		public static final int akcfc_DialogStyle = 2132018490;

		public static final int akcfc_PopWindowAnimStyle = 2132018491;

		public static final int akcfc_TransparentFullScreen = 2132018492;

		public static final int akcfc_bottomSheetDialogStyle = 2132018493;

		public static final int akcfc_bottomSheetStyleWrapper = 2132018494;
	}
}
