package applock.com.hdpsolution.khoaungdung.ads;

import android.support.v7.app.AppCompatActivity;

/**
 * Base of the screens that could carry an ad banner. The ad service is not rebuilt here: no
 * banner is shown, whatever isHienThiQcBanner says.
 */
public class MyBaseActivityWithAds extends AppCompatActivity {

    // hien thi quang cao banner: true shows the ad banner; a screen sets false to hide it
    protected boolean isHienThiQcBanner = true;
}
