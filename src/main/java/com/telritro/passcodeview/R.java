package com.telritro.passcodeview;

public final class R {
    public static final class attr {
        public static final int titleText = 0x7f010160;
        public static final int titleTextColor = 0x7f010161;
        public static final int noOfColumns = 0x7f010162;
        public static final int noOfRows = 0x7f010163;
        public static final int patternLineColor = 0x7f010164;
        public static final int pin_titleText = 0x7f010165;
        public static final int pin_titleTextColor = 0x7f010166;
        public static final int giveTactileFeedback = 0x7f0100b5;
        public static final int fingerprintEnable = 0x7f0100b6;
        public static final int fingerprintDefaultText = 0x7f0100b7;
        public static final int fingerprintTextColor = 0x7f0100b8;
        public static final int fingerprintTextSize = 0x7f0100b9;
        public static final int dividerColor = 0x7f0100ba;
    }
    public static final class dimen {
        public static final int lib_fingerprint_status_text_size = 0x7f090007;
        public static final int lib_divider_horizontal_margin = 0x7f090005;
        public static final int lib_divider_vertical_margin = 0x7f090006;
        public static final int lib_indicator_padding = 0x7f090008;
        public static final int lib_indicator_radius = 0x7f090009;
        public static final int lib_indicator_stroke_width = 0x7f09000a;
        public static final int lib_key_padding = 0x7f09000b;
        public static final int lib_key_stroke_width = 0x7f09000c;
        public static final int lib_key_text_size = 0x7f09000d;
        public static final int lib_title_text_size = 0x7f09000e;
        public static final int lib_title_vertical_margin = 0x7f09000f;
        public static final int lib_dot_cell_radius_radius = 0x7f0900c2;
        public static final int lib_min_touch_radius = 0x7f0900c3;
    }
    public static final class drawable {
        public static final int ic_back_space = 0x7f02007c;
        public static final int ic_fingerprint = 0x7f02008a;
    }
    public static final class color {
        public static final int lib_key_default_color = 0x7f0d006b;
        public static final int lib_indicator_stroke_color = 0x7f0d0069;
        public static final int lib_indicator_filled_color = 0x7f0d0068;
        public static final int lib_key_background_color = 0x7f0d006a;
        public static final int lib_divider_color = 0x7f0d0067;
    }
    public static final class styleable {
        /** Attributes that can be used with a BasePasscodeView.
           <p>Includes the following attributes:</p>
           <table>
           <colgroup align="left" />
           <colgroup align="left" />
           <tr><th>Attribute</th><th>Description</th></tr>
           <tr><td><code>{@link #BasePasscodeView_dividerColor com.telritro.passcodeview:dividerColor}</code></td><td></td></tr>
           <tr><td><code>{@link #BasePasscodeView_fingerprintDefaultText com.telritro.passcodeview:fingerprintDefaultText}</code></td><td></td></tr>
           <tr><td><code>{@link #BasePasscodeView_fingerprintEnable com.telritro.passcodeview:fingerprintEnable}</code></td><td></td></tr>
           <tr><td><code>{@link #BasePasscodeView_fingerprintTextColor com.telritro.passcodeview:fingerprintTextColor}</code></td><td></td></tr>
           <tr><td><code>{@link #BasePasscodeView_fingerprintTextSize com.telritro.passcodeview:fingerprintTextSize}</code></td><td></td></tr>
           <tr><td><code>{@link #BasePasscodeView_giveTactileFeedback com.telritro.passcodeview:giveTactileFeedback}</code></td><td></td></tr>
           </table>
           @see #BasePasscodeView_dividerColor
           @see #BasePasscodeView_fingerprintDefaultText
           @see #BasePasscodeView_fingerprintEnable
           @see #BasePasscodeView_fingerprintTextColor
           @see #BasePasscodeView_fingerprintTextSize
           @see #BasePasscodeView_giveTactileFeedback
         */
        public static final int[] BasePasscodeView = {
            0x7f0100b5, 0x7f0100b6, 0x7f0100b7, 0x7f0100b8,
            0x7f0100b9, 0x7f0100ba
        };
        /** Attributes that can be used with a PatternView.
           <p>Includes the following attributes:</p>
           <table>
           <colgroup align="left" />
           <colgroup align="left" />
           <tr><th>Attribute</th><th>Description</th></tr>
           <tr><td><code>{@link #PatternView_noOfColumns com.telritro.passcodeview:noOfColumns}</code></td><td></td></tr>
           <tr><td><code>{@link #PatternView_noOfRows com.telritro.passcodeview:noOfRows}</code></td><td></td></tr>
           <tr><td><code>{@link #PatternView_patternLineColor com.telritro.passcodeview:patternLineColor}</code></td><td></td></tr>
           <tr><td><code>{@link #PatternView_titleText com.telritro.passcodeview:titleText}</code></td><td></td></tr>
           <tr><td><code>{@link #PatternView_titleTextColor com.telritro.passcodeview:titleTextColor}</code></td><td></td></tr>
           </table>
           @see #PatternView_noOfColumns
           @see #PatternView_noOfRows
           @see #PatternView_patternLineColor
           @see #PatternView_titleText
           @see #PatternView_titleTextColor
         */
        public static final int[] PatternView = {
            0x7f010160, 0x7f010161, 0x7f010162, 0x7f010163,
            0x7f010164
        };
        /** Attributes that can be used with a PinView.
           <p>Includes the following attributes:</p>
           <table>
           <colgroup align="left" />
           <colgroup align="left" />
           <tr><th>Attribute</th><th>Description</th></tr>
           <tr><td><code>{@link #PinView_pin_titleText com.telritro.passcodeview:pin_titleText}</code></td><td></td></tr>
           <tr><td><code>{@link #PinView_pin_titleTextColor com.telritro.passcodeview:pin_titleTextColor}</code></td><td></td></tr>
           </table>
           @see #PinView_pin_titleText
           @see #PinView_pin_titleTextColor
         */
        public static final int[] PinView = {
            0x7f010165, 0x7f010166
        };
        /**
          <p>This symbol is the offset where the {@link com.telritro.passcodeview.R.attr#dividerColor}
          attribute's value can be found in the {@link #BasePasscodeView} array.
         */
        public static final int BasePasscodeView_dividerColor = 5;
        /**
          <p>This symbol is the offset where the {@link com.telritro.passcodeview.R.attr#fingerprintDefaultText}
          attribute's value can be found in the {@link #BasePasscodeView} array.
         */
        public static final int BasePasscodeView_fingerprintDefaultText = 2;
        /**
          <p>This symbol is the offset where the {@link com.telritro.passcodeview.R.attr#fingerprintEnable}
          attribute's value can be found in the {@link #BasePasscodeView} array.
         */
        public static final int BasePasscodeView_fingerprintEnable = 1;
        /**
          <p>This symbol is the offset where the {@link com.telritro.passcodeview.R.attr#fingerprintTextColor}
          attribute's value can be found in the {@link #BasePasscodeView} array.
         */
        public static final int BasePasscodeView_fingerprintTextColor = 3;
        /**
          <p>This symbol is the offset where the {@link com.telritro.passcodeview.R.attr#fingerprintTextSize}
          attribute's value can be found in the {@link #BasePasscodeView} array.
         */
        public static final int BasePasscodeView_fingerprintTextSize = 4;
        /**
          <p>This symbol is the offset where the {@link com.telritro.passcodeview.R.attr#giveTactileFeedback}
          attribute's value can be found in the {@link #BasePasscodeView} array.
         */
        public static final int BasePasscodeView_giveTactileFeedback = 0;
        /**
          <p>This symbol is the offset where the {@link com.telritro.passcodeview.R.attr#noOfColumns}
          attribute's value can be found in the {@link #PatternView} array.
         */
        public static final int PatternView_noOfColumns = 2;
        /**
          <p>This symbol is the offset where the {@link com.telritro.passcodeview.R.attr#noOfRows}
          attribute's value can be found in the {@link #PatternView} array.
         */
        public static final int PatternView_noOfRows = 3;
        /**
          <p>This symbol is the offset where the {@link com.telritro.passcodeview.R.attr#patternLineColor}
          attribute's value can be found in the {@link #PatternView} array.
         */
        public static final int PatternView_patternLineColor = 4;
        /**
          <p>This symbol is the offset where the {@link com.telritro.passcodeview.R.attr#titleText}
          attribute's value can be found in the {@link #PatternView} array.
         */
        public static final int PatternView_titleText = 0;
        /**
          <p>This symbol is the offset where the {@link com.telritro.passcodeview.R.attr#titleTextColor}
          attribute's value can be found in the {@link #PatternView} array.
         */
        public static final int PatternView_titleTextColor = 1;
        /**
          <p>This symbol is the offset where the {@link com.telritro.passcodeview.R.attr#pin_titleText}
          attribute's value can be found in the {@link #PinView} array.
         */
        public static final int PinView_pin_titleText = 0;
        /**
          <p>This symbol is the offset where the {@link com.telritro.passcodeview.R.attr#pin_titleTextColor}
          attribute's value can be found in the {@link #PinView} array.
         */
        public static final int PinView_pin_titleTextColor = 1;
    };
}
