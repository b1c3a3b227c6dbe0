package androidx.cardview;

public final class R {

    private R() {
    }

    public static final class attr {

        private attr() {
        }

        public static final int cardBackgroundColor = 0x7f030091;
        public static final int cardCornerRadius = 0x7f030092;
        public static final int cardElevation = 0x7f030093;
        public static final int cardMaxElevation = 0x7f030095;
        public static final int cardPreventCornerOverlap = 0x7f030096;
        public static final int cardUseCompatPadding = 0x7f030097;
        public static final int cardViewStyle = 0x7f030098;
        public static final int contentPadding = 0x7f030123;
        public static final int contentPaddingBottom = 0x7f030124;
        public static final int contentPaddingLeft = 0x7f030126;
        public static final int contentPaddingRight = 0x7f030127;
        public static final int contentPaddingTop = 0x7f030129;
    }

    public static final class color {

        private color() {
        }

        public static final int cardview_dark_background = 0x7f05004a;
        public static final int cardview_light_background = 0x7f05004b;
        public static final int cardview_shadow_end_color = 0x7f05004c;
        public static final int cardview_shadow_start_color = 0x7f05004d;
    }

    public static final class dimen {

        private dimen() {
        }

        public static final int cardview_compat_inset_shadow = 0x7f060059;
        public static final int cardview_default_elevation = 0x7f06005a;
        public static final int cardview_default_radius = 0x7f06005b;
    }

    public static final class style {

        private style() {
        }

        public static final int Base_CardView = 0x7f120010;
        public static final int CardView = 0x7f120114;
        public static final int CardView_Dark = 0x7f120115;
        public static final int CardView_Light = 0x7f120116;
    }

    public static final class styleable {

        private styleable() {
        }

        public static final int[] CardView = new int[]{
                0x0101013f, 0x01010140, 0x7f030091, 0x7f030092, 0x7f030093,
                0x7f030095, 0x7f030096, 0x7f030097, 0x7f030123, 0x7f030124,
                0x7f030126, 0x7f030127, 0x7f030129
        };
        public static final int CardView_android_minHeight = 1;
        public static final int CardView_android_minWidth = 0;
        public static final int CardView_cardBackgroundColor = 2;
        public static final int CardView_cardCornerRadius = 3;
        public static final int CardView_cardElevation = 4;
        public static final int CardView_cardMaxElevation = 5;
        public static final int CardView_cardPreventCornerOverlap = 6;
        public static final int CardView_cardUseCompatPadding = 7;
        public static final int CardView_contentPadding = 8;
        public static final int CardView_contentPaddingBottom = 9;
        public static final int CardView_contentPaddingLeft = 10;
        public static final int CardView_contentPaddingRight = 11;
        public static final int CardView_contentPaddingTop = 12;
    }
}
