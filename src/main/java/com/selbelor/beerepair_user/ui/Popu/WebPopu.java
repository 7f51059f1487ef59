/*
 * A full-screen dialog that shows a web page, with a load progress bar, a close icon and a confirm
 * button. The caller passes an index, an ID and a note through setData before showing it. onCreate
 * inflates the layout and calls initView, which configures the WebView, wires both buttons and
 * starts the page load. Confirm sets isOver and dismisses; dismiss then posts a MessageEvent named
 * "EB_GetServiceType" carrying the stored values on the default EventBus. Close dismisses without
 * posting.
 */
package com.selbelor.beerepair_user.ui.Popu;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.selbelor.beerepair_user.R;
import com.selbelor.beerepair_user.share.eventmessage.MessageEvent;
import com.selbelor.beerepair_user.utils.LUtils;
import com.selbelor.beerepair_user.utils.PreferencesUtils;

import org.greenrobot.eventbus.EventBus;

public class WebPopu extends Dialog {
    private Context baseContext;
    private WebView webPopuw;
    /**
     * Set true only by the confirm button and read in dismiss to decide whether the selection
     * event is posted.
     */
    private boolean isOver = false;
    /**
     * Passed unchanged into the posted MessageEvent; they stay empty strings if setData is never
     * called.
     */
    private String strID = "", strNote = "";
    private int index = 0;
    private ProgressBar pbPopuw;
    private ImageView imgClosePopuw;
    private Button btnSurePopuw;

    public WebPopu(@NonNull Context context) {
        super(context);
        baseContext = context;
    }

    public WebPopu(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        baseContext = context;
    }

    protected WebPopu(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        baseContext = context;
    }

    /**
     * Values are read only when dismiss runs, so a later call before confirming replaces them; the
     * third argument is stored as strNote.
     */
    public void setData(int index, String strID, String strMoney) {
        this.index = index;
        this.strID = strID;
        this.strNote = strMoney;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        View inflate = View.inflate(baseContext, R.layout.lay_popu_web, null);
        initView(inflate);
        // Content is sized to the screen's pixel dimensions, and the window itself is later
        // stretched to MATCH_PARENT as well.
        int width = LUtils.getPhoneWidth(baseContext);//屏幕宽度
        int height = LUtils.getPhoneHeight(baseContext);//屏幕高度
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(width, height);
        setContentView(inflate, layoutParams);
        setCanceledOnTouchOutside(true);

        // Whenever system bars come back, for example after a swipe from the edge, this reapplies
        // fullscreen sticky-immersive flags so they hide again.
        getWindow().getDecorView().setOnSystemUiVisibilityChangeListener(new View.OnSystemUiVisibilityChangeListener() {
            @Override
            public void onSystemUiVisibilityChange(int visibility) {
                int uiOptions = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_FULLSCREEN;
                uiOptions |= View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
                getWindow().getDecorView().setSystemUiVisibility(uiOptions);
            }
        });
        // A colour of 0 is fully transparent ARGB, so only the inflated layout is visible.
        getWindow().setBackgroundDrawable(new ColorDrawable(0));
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    private void initView(View inflate) {
        webPopuw = inflate.findViewById(R.id.web_popuw);
        pbPopuw = inflate.findViewById(R.id.pb_popuw);
        imgClosePopuw = inflate.findViewById(R.id.img_close_popuw);
        btnSurePopuw = inflate.findViewById(R.id.btn_sure_popuw);
        // Matches the 0–100 range that WebChromeClient reports in onProgressChanged.
        pbPopuw.setMax(100);
        webPopuw.getSettings().setLoadWithOverviewMode(true);
        webPopuw.getSettings().setJavaScriptEnabled(true);
        webPopuw.getSettings().setBuiltInZoomControls(true);
        webPopuw.getSettings().setDomStorageEnabled(true);
        webPopuw.getSettings().setDisplayZoomControls(false);
        // Every load goes to the network and ignores any cached copy of the page.
        webPopuw.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);

        webPopuw.setWebChromeClient(new MyWebChromeClient());
        webPopuw.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return super.shouldOverrideUrlLoading(view, url);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // History is cleared after each finished page, so the WebView keeps no earlier
                // pages to go back to.
                webPopuw.clearHistory();
            }
        });

        imgClosePopuw.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isOver = false;
                dismiss();
            }
        });
        btnSurePopuw.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isOver = true;
                dismiss();
            }
        });

        // The URL comes from the preference stored under the key "MoneyWebUrl", not from setData.
        webPopuw.loadUrl(PreferencesUtils.getString(baseContext, "MoneyWebUrl"));
    }

    @Override
    public void dismiss() {
        super.dismiss();
        if (isOver) EventBus.getDefault().post(new MessageEvent("EB_GetServiceType", index, strID, strNote));
    }

    public void show() {
        super.show();
        getWindow().setWindowAnimations(R.style.mypopwindow_anim_style);
    }

    private class MyWebChromeClient extends WebChromeClient {

        @Override
        public void onProgressChanged(WebView view, int newProgress) {//载入进度改变而触发
            pbPopuw.setProgress(newProgress);
            // Once hidden at 100 the bar is never made visible again, so later loads in this
            // dialog show no progress.
            if (newProgress == 100) {
                pbPopuw.setVisibility(View.GONE);//加载完网页进度条消失
            }
            super.onProgressChanged(view, newProgress);
        }
    }
}
