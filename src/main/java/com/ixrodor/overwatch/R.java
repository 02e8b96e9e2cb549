package com.ixrodor.overwatch;

public final class R {
    public static final class attr {
        public static final int hive_animDuration = 0x7f010116;
        public static final int hive_maxAlpha = 0x7f010117;
        public static final int hive_color = 0x7f010118;
        public static final int hive_rainbow = 0x7f010119;
        public static final int hive_cornerRadius = 0x7f01011a;
        public static final int hive_shrink = 0x7f01011b;
    }
    public static final class string {
        public static final int app_name = 0x7f080039;
    }
    public static final class styleable {
        /** Attributes that can be used with a HiveProgressView.
           <p>Includes the following attributes:</p>
           <table>
           <colgroup align="left" />
           <colgroup align="left" />
           <tr><th>Attribute</th><th>Description</th></tr>
           <tr><td><code>{@link #HiveProgressView_hive_animDuration com.ixrodor.overwatch:hive_animDuration}</code></td><td></td></tr>
           <tr><td><code>{@link #HiveProgressView_hive_color com.ixrodor.overwatch:hive_color}</code></td><td></td></tr>
           <tr><td><code>{@link #HiveProgressView_hive_cornerRadius com.ixrodor.overwatch:hive_cornerRadius}</code></td><td></td></tr>
           <tr><td><code>{@link #HiveProgressView_hive_maxAlpha com.ixrodor.overwatch:hive_maxAlpha}</code></td><td></td></tr>
           <tr><td><code>{@link #HiveProgressView_hive_rainbow com.ixrodor.overwatch:hive_rainbow}</code></td><td></td></tr>
           <tr><td><code>{@link #HiveProgressView_hive_shrink com.ixrodor.overwatch:hive_shrink}</code></td><td></td></tr>
           </table>
           @see #HiveProgressView_hive_animDuration
           @see #HiveProgressView_hive_color
           @see #HiveProgressView_hive_cornerRadius
           @see #HiveProgressView_hive_maxAlpha
           @see #HiveProgressView_hive_rainbow
           @see #HiveProgressView_hive_shrink
         */
        public static final int[] HiveProgressView = {
            0x7f010116, 0x7f010117, 0x7f010118, 0x7f010119,
            0x7f01011a, 0x7f01011b
        };
        /**
          <p>This symbol is the offset where the {@link com.ixrodor.overwatch.R.attr#hive_animDuration}
          attribute's value can be found in the {@link #HiveProgressView} array.
         */
        public static final int HiveProgressView_hive_animDuration = 0;
        /**
          <p>This symbol is the offset where the {@link com.ixrodor.overwatch.R.attr#hive_maxAlpha}
          attribute's value can be found in the {@link #HiveProgressView} array.
         */
        public static final int HiveProgressView_hive_maxAlpha = 1;
        /**
          <p>This symbol is the offset where the {@link com.ixrodor.overwatch.R.attr#hive_color}
          attribute's value can be found in the {@link #HiveProgressView} array.
         */
        public static final int HiveProgressView_hive_color = 2;
        /**
          <p>This symbol is the offset where the {@link com.ixrodor.overwatch.R.attr#hive_rainbow}
          attribute's value can be found in the {@link #HiveProgressView} array.
         */
        public static final int HiveProgressView_hive_rainbow = 3;
        /**
          <p>This symbol is the offset where the {@link com.ixrodor.overwatch.R.attr#hive_cornerRadius}
          attribute's value can be found in the {@link #HiveProgressView} array.
         */
        public static final int HiveProgressView_hive_cornerRadius = 4;
        /**
          <p>This symbol is the offset where the {@link com.ixrodor.overwatch.R.attr#hive_shrink}
          attribute's value can be found in the {@link #HiveProgressView} array.
         */
        public static final int HiveProgressView_hive_shrink = 5;
    };
}
