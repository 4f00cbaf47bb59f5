/*
 * Keeps one shared WebView, built from the application context, so the same loaded page can be
 * attached wherever it is needed. getInstance supplies the shared manager. init configures the
 * settings, installs the page and resource clients, and loads the start page with the stored
 * token. The clients report back through two optional listeners. releaseWebView drops the shared
 * view, so the next getWebView builds a new one and runs init again, which reloads the page.
 * setLanguage and setToken push stored values into the loaded page by calling its script
 * functions.
 */
package com.valvalia.android.card;

import android.content.pm.ApplicationInfo;
import android.net.http.SslError;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.blankj.utilcode.util.LogUtils;
import com.tencent.mmkv.MMKV;
import com.valvalia.base.BaseApplication;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

public class WebViewManager {
    public interface WebViewLoadProgressListener {
        void progress(int progress);
    }

    /**
     * The constructor creates this view without calling init, so a caller must run init once. Only
     * a view recreated by getWebView after releaseWebView is set up automatically.
     */
    private WebView webView;
    private WebViewLoadProgressListener loadProgressListener;
    public interface WebViewLoadListener {
        void success();
        void error();
    }
   /**
    * Receives success and error from both clients. For one load, success can arrive several times,
    * as traced in onProgressChanged.
    */
   private WebViewLoadListener  loadListener;
    private static final String TAG = WebViewManager.class.getSimpleName();
    private static WebViewManager webViewManager;

    public WebViewManager(){
        webView = new WebView(BaseApplication.getContext());
        webView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }
    /**
     * Lazily creates the shared manager under a class lock. The second check inside the lock means
     * two threads that both pass the first check still create only one manager. The constructor is
     * public, so other managers can exist, but releaseWebView always acts on the shared one.
     */
    public static WebViewManager getInstance(){
        if (webViewManager == null) {
            synchronized (WebViewManager.class) {
                if (webViewManager == null) {
                    webViewManager = new WebViewManager();
                }
            }
        }
        return webViewManager;
    }
    public WebView getWebView(){
        if (webView==null){
            webView = new WebView(BaseApplication.getContext());
            webView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            init();
        }
        return  webView;
    }
    /**
     * Clears the shared manager's view rather than this instance's. The view itself is not
     * destroyed here, and any layout still holding it keeps its reference.
     */
    public void  releaseWebView(){
        WebViewManager.getInstance().webView = null;
    }

    public void  init(){
        getWebView().setLongClickable(true);
        // Returning true marks every long press as handled, so the WebView's own long-press
        // handling, such as text selection, does not start.
        getWebView().setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                return true;
            }
        });
        WebSettings settings = getWebView().getSettings();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            getWebView().setLayerType(View.LAYER_TYPE_HARDWARE, null);
        }
        //如果访问的页面中有Javascript，则webview必须设置支持Javascript
        settings.setJavaScriptEnabled(true);
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);

        settings.setAllowContentAccess(true); // 是否可访问Content Provider的资源

        // 启用或禁止WebView访问文件数据
        settings.setAllowFileAccessFromFileURLs(false); //是否允许通过file url加载的Javascript读取其他的本地文件
        settings.setAppCacheEnabled(true); // 是否使用缓存
        settings.setDatabaseEnabled(true); // 开启 database storage API功能
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);//支持内容重新布局
        settings.setUseWideViewPort(true); //调整到适合webview的大小 setUseWideViewPort方法设置webview推荐使用的窗口，使html界面自适应屏幕
        settings.setLoadWithOverviewMode(true); //设置WebView缩放整个页面的到适合屏幕的概览模式。缩放范围是有页面的meta viewport tag决定的
        settings.setBuiltInZoomControls(false); //不使用内置的缩放控件
        settings.setAllowFileAccess(true); // 设置可以访问文件
        settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        settings.setDomStorageEnabled(true); // 开启 DOM storage API功能，设置是否开启localStorage功能
        // Network images stay blocked during loading and are unblocked in onPageFinished, so the
        // rest of the page is fetched first.
        settings.setBlockNetworkImage(true); // 禁止或允许WebView从网络上加载图片
        settings.setAllowUniversalAccessFromFileURLs(false);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);  //支持通过js打开新窗口
        settings.setMediaPlaybackRequiresUserGesture(false);
        settings.setPluginState(WebSettings.PluginState.ON);
        settings.setLoadsImagesAutomatically(true);  //支持自动加载图片
        settings.setAppCacheMaxSize(1024*1024*8);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // The debuggable flag comes from the installed app, so remote inspection is on only
            // for debuggable builds. The setting is static and applies to every WebView in the
            // process.
            boolean debuggable = (BaseApplication.getContext().getApplicationInfo().flags
                    & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
            WebView.setWebContentsDebuggingEnabled(debuggable);
        }


        getWebView().setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                if (loadListener != null) {
                    loadListener.error();
                }
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                // Both overloads only log the URL and return the default decision, leaving the
                // WebView to load the link itself.
                LogUtils.e(" url  is "+ request.getUrl());
                return super.shouldOverrideUrlLoading(view, request);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                LogUtils.e(" url  is "+ url);
                return super.shouldOverrideUrlLoading(view, url);
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                // This overload also fires for failed sub-resources such as images or scripts, so
                // error() can be reported while the page itself still loads.
                super.onReceivedError(view, request, error);
                if (loadListener != null) {
                    loadListener.error();
                }
            }

            @Override
            public void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
                // 证书错误时取消加载
                super.onReceivedSslError(webView, sslErrorHandler, sslError);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                //加载完成时显示图片
                settings.setBlockNetworkImage(false);
                // success() fires here after images are unblocked, in addition to any calls
                // already made from onProgressChanged.
                if (loadListener != null) {
                    loadListener.success();
                }
            }

            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
                // Serves css, js and png requests from the app's assets. A request of any other
                // type, or one whose asset is missing, gets null, so the WebView fetches it from
                // the network.
                LogUtils.e(TAG, " Main WebView onPageFinished: "+ request.getUrl().getPath());
                String url = request.getUrl().toString();
                String mimeType = null;
                // The suffix test runs on the full URL, query included. A URL ending in app.css
                // matches, but one ending in app.css?v=2 does not and goes to the network.
                if (url.endsWith("css")) {
                    mimeType = "text/css";
                } else if (url.endsWith("js"))
                {
                    mimeType = "text/javascript";
                } else if (url.endsWith("png"))
                {
                    mimeType = "image/png";
                }
                if (mimeType == null) {
                    return null;
                }
                InputStream input = null;
                try {
                    // The URL path minus its leading slash becomes the asset path. For example,
                    // the path /static/app.js opens static/app.js from the assets. A failed open
                    // leaves input null.
                    input = BaseApplication.getContext().getAssets().open(request.getUrl().getPath().replaceFirst("^/", ""));
                } catch (IOException e) {
                }
                WebResourceResponse response = null;
                if (input != null) {
                    response = new WebResourceResponse(mimeType, "utf-8", input);
                    Map<String, String> headers = new HashMap<>();
                    // Permissive CORS headers are attached so that scripts from any origin can
                    // read these asset responses.
                    headers.put("Access-Control-Allow-Origin", "*");
                    headers.put("Access-Control-Allow-Methods", "POST, GET, OPTIONS, DELETE, PUT");
                    headers.put("Access-Control-Max-Age", "3600");
                    headers.put("Access-Control-Allow-Headers", "Content-Type,Access-Token,Authorization");
                    response.setResponseHeaders(headers);
                }
                return response;
            }
        });

        getWebView().setWebChromeClient(new WebChromeClient() {

            @Override
            public void onShowCustomView(View view, CustomViewCallback callback) {
                super.onShowCustomView(view, callback);
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                LogUtils.e(TAG, "onProgressChanged: " + newProgress);
                if (loadProgressListener != null) {
                    loadProgressListener.progress(newProgress);
                }
                // Any progress value above 80 reports success. A load reporting 40, 85 and 100
                // calls success() at 85 and again at 100, and onPageFinished then calls it once
                // more.
                if (newProgress > 80) {
                    if (loadListener != null) {
                        loadListener.success();
                    }
                }
            }
        });
        // The token is read from MMKV under constants_token. If none is stored, the parameter is
        // sent empty.
        getWebView().loadUrl("https://app.example?token="+MMKV.defaultMMKV().getString("constants_token", ""));
    }

    public void setLoadProgressListener(WebViewLoadProgressListener loadProgressListener) {
        this.loadProgressListener = loadProgressListener;
    }
    public void setLoadListener(WebViewLoadListener loadListener) {
        this.loadListener = loadListener;
    }
    /**
     * Builds a call to the page's H5SetLang with the stored language, defaulting to en, and runs
     * it in the current page. The leading javascript: parses as a script label, so the call still
     * executes. The callback only logs the script text.
     */
    public void setLanguage() {
        StringBuffer stringBuffer = new StringBuffer();
        stringBuffer.append("javascript:H5SetLang('");
        stringBuffer.append(MMKV.defaultMMKV().getString("constants_language", "en"));
        stringBuffer.append("')");
        getWebView().evaluateJavascript(stringBuffer.toString(), new ValueCallback<String>() {
            @Override
            public void onReceiveValue(String value) {
                LogUtils.e(stringBuffer.toString());
            }
        });
    }
    /**
     * Follows the same pattern as setLanguage, for the stored token with an empty default. The
     * callback logs the value the page function returns.
     */
    public void setToken() {
        StringBuffer stringBuffer = new StringBuffer();
        stringBuffer.append("javascript:H5SetToken('");
        stringBuffer.append(MMKV.defaultMMKV().getString("constants_token", ""));
        stringBuffer.append("')");
        getWebView().evaluateJavascript(stringBuffer.toString(), new ValueCallback<String>() {
            @Override
            public void onReceiveValue(String value) {
                LogUtils.e("javascript:H5SetToken result: " + value);
            }
        });
    }
}
