/*
 * Entry screen: it initialises the StartApp SDK with the decrypted id and shows its splash, then
 * waits for the enter button. The button opens ContentActivity, tries an interstitial and finishes
 * this screen, so back does not return here.
 */
package com.free.coins.swamp.attack;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;

import com.free.coins.swamp.attack.helper.ImageLoader;
import com.google.android.gms.ads.InterstitialAd;
import com.startapp.android.publish.adsCommon.StartAppAd;
import com.startapp.android.publish.adsCommon.StartAppSDK;

public class MainActivity extends AppCompatActivity implements View.OnClickListener {
    Button enterButton;
    InterstitialAd interstitialAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        StartAppSDK.init(this, ImageLoader.decrypt(GLOBAL.startAppId), false);
        StartAppAd.showSplash(this, savedInstanceState);

        setContentView(R.layout.activity_main);

        enterButton = (Button) findViewById(R.id.enter);
        enterButton.setOnClickListener(this);

        // Loaded early so it has time to be ready when the button is tapped; interstitial_show
        // shows it only if it has finished loading.
        interstitialAd = ImageLoader.interstitial_load(this);
    }

    @Override
    public void onClick(View v) {
        Intent i = new Intent(this, ContentActivity.class);
        startActivity(i);

        ImageLoader.interstitial_show(this, interstitialAd);
        finish();
    }
}
