/*
 * Shows the online shop inside a WebView under a custom action bar that has an up arrow. The web
 * view gets JavaScript, DOM storage and an EcommerceWebViewClient built with this activity, then
 * loads a fixed store address. The up arrow acts like back.
 */
package it.vellaro.uau.views;

import android.app.ActionBar;
import android.os.Bundle;
import android.view.MenuItem;
import android.webkit.WebSettings;
import android.webkit.WebView;

import androidx.appcompat.app.AppCompatActivity;

import app.ui.EcommerceWebViewClient;

import it.vellaro.uau.R;

public class ECommerceActivity extends AppCompatActivity {

    public WebView webView;
    public String webUrl;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_ecommerce);
        getSupportActionBar().setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
        getSupportActionBar().setDisplayShowCustomEnabled(true);
        getSupportActionBar().setCustomView(R.layout.action_bar_ecommerce);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        webView = (WebView) findViewById(R.id.ecommerce_webview);
        WebSettings settings = webView.getSettings();
        // Both settings are applied before loadUrl, so the first page load already has scripts and
        // DOM storage available.
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        // The client is installed before loading, so it also handles the first navigation.
        webView.setWebViewClient(new EcommerceWebViewClient(this));

        webView.loadUrl("https://shop.example/");
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow is routed to onBackPressed, and true is returned to consume the event.
        if (item.getItemId()==android.R.id.home){
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

}
