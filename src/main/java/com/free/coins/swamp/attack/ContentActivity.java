/*
 * Hosts the main WebView screen: it loads the homepage from resources, exposes a WebApp object to
 * page JavaScript as "Android", and places native ad slots around the page. Links that leave the
 * homepage host, or that carry target=blank, go to an external app chooser instead of the WebView.
 * The back key and menu items drive the WebView. Leaving the root page or choosing exit goes
 * through a confirmation dialog, and every menu selection also tries to show an interstitial.
 */
package com.free.coins.swamp.attack;

import android.Manifest;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import com.free.coins.swamp.attack.helper.ImageLoader;
import com.free.coins.swamp.attack.helper.WebApp;
import com.google.android.gms.ads.InterstitialAd;

import java.util.ArrayList;
import java.util.List;

public class ContentActivity extends AppCompatActivity {

    InterstitialAd interstitialAd;
    Boolean ads = true;
    WebView web;
    WebApp webApp;
    Boolean use_download = false;

    /**
     * Shows the loading indicator from page start to page finish. Returning true from
     * shouldOverrideUrlLoading keeps the WebView from also loading a URL that redirectURL already
     * opened elsewhere.
     */
    WebViewClient webViewClient = new WebViewClient() {

        @Override
        public void onPageFinished(WebView view, String url){
            super.onPageFinished(view, url);
            findViewById(R.id.loading).setVisibility(View.GONE);
        }

        public void onPageStarted(WebView view, String url, Bitmap favIcon) {
            super.onPageStarted(view, url, favIcon);
            findViewById(R.id.loading).setVisibility(View.VISIBLE);
        }

        public boolean shouldOverrideUrlLoading(WebView view, String url){
           return redirectURL(ContentActivity.this,url);
        }
    };


    @TargetApi(Build.VERSION_CODES.M)
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_content);

        ViewGroup v = (ViewGroup) findViewById(R.id.linear);
        interstitialAd = ImageLoader.interstitial_load(this);
        // Both ads are posted in this order, so the index 1 ad is inserted before the index 0 one.
        // The layout must already hold at least one child for index 1 to be valid.
        ImageLoader.native_add(v,1);
        ImageLoader.native_add(v,0);

        init_webview();

        if (use_download) {
            ActivityCompat.requestPermissions(
                    this,
                    new String[]{Manifest.permission.READ_EXTERNAL_STORAGE,Manifest.permission.WRITE_EXTERNAL_STORAGE},
                    1);
        }
    }

    void init_webview(){
        web = (WebView) findViewById(R.id.web);
        final WebSettings ws = web.getSettings();
        ws.setJavaScriptEnabled(true);
        ws.setAllowFileAccess(true);
        ws.setDomStorageEnabled(true);
        ws.setRenderPriority(WebSettings.RenderPriority.HIGH);
        ws.setCacheMode(WebSettings.LOAD_NO_CACHE);
        web.setWebViewClient(webViewClient);
        // The bridge gets its own interstitial, separate from the one the menu uses.
        webApp = new WebApp(this,ImageLoader.interstitial_load(this));
        webApp.setAnalytics((AnalyticsApplication) getApplication());
        web.addJavascriptInterface(webApp,"Android");
        web.loadUrl(getString(R.string.homepage));
    }


    @Override
    protected void onDestroy() {
        // Unregisters the download receiver that WebApp registered in its constructor.
        webApp.release();
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean handled;
        // Back first walks the WebView history and only asks to exit at its start. The key is
        // reported as handled either way, so back never closes the activity directly.
        if ((event.getAction() == KeyEvent.ACTION_DOWN) && (keyCode == KeyEvent.KEYCODE_BACK)) {
            if(web.canGoBack())web.goBack();
            else{
                ImageLoader.dialog_ads(this,this);
            }
            handled = true;
        } else {
            handled = super.onKeyDown(keyCode, event);
        }
        return handled;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        if(item.getItemId() ==R.id.menu_home){
            web.loadUrl(getString(R.string.homepage));
        }

        if(item.getItemId() ==R.id.menu_policy){
            web.loadUrl("file:///android_asset/privacy.html");
        }

        if(item.getItemId() ==R.id.menu_reload){
            web.reload();
        }

        if(item.getItemId() ==R.id.menu_exit){
            ImageLoader.dialog_ads(this,this);
        }


        // ads starts true, so any menu choice, including exit, also tries the interstitial.
        if(ads){
            ImageLoader.interstitial_show(this,interstitialAd);
        }
        return super.onOptionsItemSelected(item);
    }


    static public Boolean redirectURL(final Context c, final String url){
      String home = Uri.parse(c.getString(R.string.homepage)).getHost();
      if(url.startsWith("http") && (url.indexOf("target=blank")>0 || !TextUtils.equals(Uri.parse(url).getHost(), home))){
          ContentActivity.browserUrl(c,url.replace("?target=blank&","?").replace("&target=blank","").replace("?target=blank",""));
          return true;

      }
      return false;
    }



    /**
     * Builds one VIEW intent for each app that can open the URL, dropping any app whose package
     * name contains a listed keyword after its first character. The first kept intent becomes the
     * chooser's main target and the rest are added as initial intents. If no app is left, a toast
     * is shown.
     */
    static public void browserUrl( final Context c, String url){
        String[] BLOCKED_BROWSER_KEYWORD = {"uc", "opera", "baidu", "apus","ksmobile"};
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        List<ResolveInfo> activities = c.getPackageManager().queryIntentActivities(intent, 0);
        ArrayList<Intent> targetintent = new ArrayList<>();
        for (final ResolveInfo  cur : activities) {
            Boolean isBlock =false;
            for(String key:BLOCKED_BROWSER_KEYWORD){
                if(cur.activityInfo.packageName.indexOf(key)>0){
                    isBlock = true;
                }
            }

            if(!isBlock){
                Intent i = new Intent(Intent.ACTION_VIEW,Uri.parse(url));
                i.setPackage(cur.activityInfo.packageName);
                targetintent.add(i);
            }
        }

        if(targetintent.size()>0) {
            Intent chooserIntent = Intent.createChooser(targetintent.remove(0), "Open with");
            chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS,
                    targetintent.toArray(new Parcelable[]{}));
            c.startActivity(chooserIntent);
        }else{
            Toast.makeText(c,"No Apps found",Toast.LENGTH_SHORT).show();
        }

    }
}
