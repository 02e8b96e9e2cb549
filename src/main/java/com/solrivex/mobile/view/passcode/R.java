package com.solrivex.mobile.view.passcode;

public final class R {
    public static final class anim {
        public static final int tremble_horizontal = 2131034130;
    }
    public static final class attr {
        public static final int indicator_length = 2130772313;
        public static final int indicator_level = 2130772314;
        public static final int indicator_size = 2130772315;
        public static final int indicator_margin = 2130772316;
        public static final int indicator_background = 2130772317;
        public static final int indicator_background_active = 2130772318;
        public static final int indicator_animation = 2130772319;
    }
    public static final class color {
        public static final int passcode_button_background = 2131558805;
        public static final int passcode_button_border = 2131558806;
        public static final int passcode_button_text = 2131558807;
    }
    public static final class layout {
        public static final int button_passcode = 2130968631;
    }

    public static final class styleable {
        public static final int[] PasscodeIndicator = {
                R.attr.indicator_length,
                R.attr.indicator_level,
                R.attr.indicator_size,
                R.attr.indicator_margin,
                R.attr.indicator_background,
                R.attr.indicator_background_active,
                R.attr.indicator_animation,
        };
        public static final int PasscodeIndicator_indicator_length = 0;
        public static final int PasscodeIndicator_indicator_level = 1;
        public static final int PasscodeIndicator_indicator_size = 2;
        public static final int PasscodeIndicator_indicator_margin = 3;
        public static final int PasscodeIndicator_indicator_background = 4;
        public static final int PasscodeIndicator_indicator_background_active = 5;
        public static final int PasscodeIndicator_indicator_animation = 6;
    }

}
