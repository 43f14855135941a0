package app.ui;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import it.vellaro.uau.views.ECommerceActivity;

public class EcommerceWebViewClient extends WebViewClient {

    public final ECommerceActivity activity;

    public EcommerceWebViewClient(ECommerceActivity activity) {

        this.activity = activity;

    }

    // open every link inside this WebView
    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // Loading the URL here and returning true keeps navigation inside this view instead of
        // handing it to another app.
        view.loadUrl(url);
        return true;
    }

    // remember the url of the last loaded page
    @Override
    public void onPageFinished(WebView view, String url) {
        activity.webUrl = url;
    }

}
