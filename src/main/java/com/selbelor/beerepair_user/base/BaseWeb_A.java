/*
 * Shows one page in a WebView, choosing its title and source from the "WebType" int extra read in
 * onCreate. Types 3 and 101–103 render inline HTML or load a URL from the extras right away, and
 * type 100 requests a message detail by id. Every other type requests server HTML from
 * common/content, keyed by the type. onCreate fills the fields before initView configures the
 * WebView, sets the title and starts the load, and the request callbacks then write into the same
 * WebView and header views. MyWebChromeClient drives the progress bar, and onDestroy tears the
 * WebView down.
 */
package com.selbelor.beerepair_user.base;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.selbelor.beerepair_user.R;
import com.selbelor.beerepair_user.model.ContentDataM;
import com.selbelor.beerepair_user.model.MsgDetailM;
import com.selbelor.beerepair_user.nohttp.CallServer;
import com.selbelor.beerepair_user.nohttp.CustomHttpListener;
import com.selbelor.beerepair_user.utils.LUtils;
import com.selbelor.beerepair_user.utils.LgU;
import com.yanzhenjie.nohttp.rest.CacheMode;

import hei.permission.PermissionActivity;

import org.json.JSONObject;

public class BaseWeb_A extends BaseActivity {

    @BindView(R.id.pb)
    ProgressBar pb;

    @BindView(R.id.web_base)
    WebView webBase;

    @BindView(R.id.tv_title_web)
    TextView tvTitleWeb;

    @BindView(R.id.tv_time_web)
    TextView tvTimeWeb;

    @BindView(R.id.lay_title_web)
    LinearLayout layTitleWeb;

    @BindView(R.id.ig_call)
    ImageView ig_call;

    /**
     * Selects the title and the source, and is also sent as the "type" parameter and cache-key
     * suffix for common/content.
     */
    private int web_type = 1;
    /**
     * Message id sent as message_id to user_home/messageDetail, used only when web_type is 100.
     */
    private String Web_ID = "-1";
    private String Web_Url = "https://www.baidu.com/?tn=48021271_4_hao_pg";
    private String Web_Content = "暂无内容";
    private String Web_Title = "详情";

    /**
     * Stays true until the first onPageFinished, so WebView history is cleared once, after the
     * first page, and later pages keep their back history.
     */
    private boolean clearHistory = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_base__web);
        ButterKnife.bind(this);

        Intent intent = getIntent();
        if (intent != null) {
            // The intent must carry extras; if "WebType" is absent, getInt yields 0, which matches
            // no case below, so the title stays empty and content type 0 is requested.
            web_type = intent.getExtras().getInt("WebType");
            if (web_type == 100) {//消息通知
                Web_ID = intent.getExtras().getString("Web_ID");
            } else if (web_type == 3) {// html 界面
                Web_Content = intent.getExtras().getString("Web_Content");
                Web_Title = intent.getExtras().getString("Web_Title");
            } else if (web_type == 101 || web_type == 102) {
                Web_Url = intent.getExtras().getString("WebUrl");
            } else if (web_type == 103) { //固定活动链接
                Web_Url = intent.getExtras().getString("Link");
                // The call button appears only for type 103, and its click listener is attached
                // later in initView.
                ig_call.setVisibility(View.VISIBLE);
            }
        }

        // Must run after the extras are parsed, because the switch in initView reads web_type and
        // the Web_ fields.
        initView();
    }

    private void initView() {
        // Matches the 0–100 range that onProgressChanged reports, so the bar fills exactly at 100.
        pb.setMax(100);
        webBase.getSettings().setLoadWithOverviewMode(true);

        WebSettings settings = webBase.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setBuiltInZoomControls(true);
        settings.setDomStorageEnabled(true);
        settings.setDisplayZoomControls(false);
        // Pages are always fetched fresh by the WebView; the HTTP-level cache used by the content
        // requests below is separate.
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webBase.setWebChromeClient(new MyWebChromeClient());

        webBase.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Keeps link navigation inside this WebView instead of handing the URL to another
                // app.
                view.loadUrl(url);
                return super.shouldOverrideUrlLoading(view, url);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Example: type 101 loads a URL, the first finish clears the history, and later
                // links can be navigated back through.
                if (clearHistory) {
                    clearHistory = false;
                    webBase.clearHistory();
                }
            }
        });

        ig_call.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dial action runs only inside superPermission, that is, after the CALL_PHONE
                // permission check passes.
                checkPermission(new PermissionActivity.CheckPermListener() {
                    //权限通过后的回调方法
                    @Override
                    public void superPermission() {
                        LUtils.Callkefu(baseContext, "呼叫客服400-555-0100", "4005550100");
                    }
                }, R.string.phone, "android.permission.CALL_PHONE");

            }
        });


        // The local title is set first; for server-content types, getContentData may replace it
        // with the server's title.
        String str_title = "";
        switch (web_type) {
            case 1:
                str_title = "用户使用协议";
                break;
            case 2:
                str_title = "关于我们";
                break;
            case 3://静态页面
                str_title = Web_Title;
                // A base URL lets relative links in the inline HTML resolve; the final empty
                // string is the history URL.
                webBase.loadDataWithBaseURL("http://app.example/",
                        Web_Content,
                        "text/html",
                        "utf-8",
                        "");
                break;
            case 4:
                str_title = "常见问题";
                // FAQ shows the header block but hides its time row, while type 100 keeps the time
                // visible for the message timestamp.
                layTitleWeb.setVisibility(View.VISIBLE);
                tvTimeWeb.setVisibility(View.GONE);
                break;
            case 5:
                str_title = "企业用户说明";
                break;
            case 6:
                str_title = "开票规则";
                break;
            case 7:
                str_title = "开票帮助";
                break;
            case 100:
                str_title = "消息详情";
                layTitleWeb.setVisibility(View.VISIBLE);
                // The header title, time and body are all filled when the message-detail response
                // arrives.
                getMsgDetail(Web_ID);
                break;
            case 101:
                str_title = "详情";
                webBase.loadUrl(Web_Url);
                break;
            case 102:
                str_title = "电子协议";
                webBase.loadUrl(Web_Url);
                break;
            case 103:
                str_title = "新春活动 蜜蜂贴心";
                webBase.loadUrl(Web_Url);
                break;
        }


        init_title(str_title);

        //系统-html界面   消息中心获取h5 界面不请求
        if (web_type != 100 && web_type != 3 && web_type != 101 && web_type != 102 && web_type != 103) {
            // Types 3, 100 and 101–103 already started their own load above; types 1, 2, 4–7 and
            // any unmatched type fetch HTML here.
            getContentData();
        }

    }

    /**
     * Example: web_type 4 sends type=4 with cache key "common/content4", so each type has its own
     * cached response.
     */
    private void getContentData() {
        mRequest_GetData02 = GetData("common/content");
        mRequest_GetData02.add("type", web_type);
        mRequest_GetData02.setCacheKey("common/content" + web_type);
        // Tries the network first and falls back to the cached copy under the same key only when
        // the network request fails.
        mRequest_GetData02.setCacheMode(CacheMode.REQUEST_NETWORK_FAILED_READ_CACHE);
        CallServer.getRequestInstance().add(baseContext, 0, mRequest_GetData02, new CustomHttpListener<ContentDataM>(baseContext, true, ContentDataM.class) {

            @Override
            public void doWork(ContentDataM data, String code) {
                // Assumes the data list has at least one entry; only the first item's content and
                // title are used.
                String strnote = data.getData().get(0).getContent();
                String strtitle = data.getData().get(0).getTitle();

                // The server title replaces the local one only when it is non-empty.
                if (!TextUtils.isEmpty(strtitle)) {
                    init_title(strtitle);
                }

                if (TextUtils.isEmpty(strnote)) {
                    // An empty body is replaced by the same placeholder text used for Web_Content,
                    // so the page is never blank.
                    strnote = "暂无内容";
                }
                webBase.loadDataWithBaseURL("http://app.example/",
                        strnote,
                        "text/html",
                        "utf-8",
                        "");
            }


            @Override
            public void onFinally(JSONObject obj, String code, boolean isSucceed) {
                super.onFinally(obj, code, isSucceed);
                try {

                    // A missing "msg" key makes getString throw, which the catch absorbs, so no
                    // toast appears; a toast shows only for a failed request with a non-empty
                    // message.
                    String str_msg = obj.getString("msg");
                    if (!TextUtils.isEmpty(str_msg) && !isSucceed) {
                        LUtils.showExitToask(baseContext, str_msg);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        }, true, true);
    }

    /**
     * Example: id "12" sends message_id=12 and uses cache key "user_home/messageDetail12", so a
     * failed network call can still show a previously fetched message.
     */
    private void getMsgDetail(String web_id) {
        mRequest_GetData02 = GetData("user_home/messageDetail");
        mRequest_GetData02.add("message_id", web_id);
        mRequest_GetData02.setCacheKey("user_home/messageDetail" + web_id);
        mRequest_GetData02.setCacheMode(CacheMode.REQUEST_NETWORK_FAILED_READ_CACHE);
        CallServer.getRequestInstance().add(baseContext, 0, mRequest_GetData02, new CustomHttpListener<MsgDetailM>(baseContext, true, MsgDetailM.class) {

            @Override
            public void doWork(MsgDetailM data, String code) {
                // Reads the first list entry, putting its title and create time into the header
                // and its content HTML into the WebView; unlike getContentData, the content gets
                // no placeholder when empty.
                tvTitleWeb.setText(data.getData().getList().get(0).getTitle());
                tvTimeWeb.setText(data.getData().getList().get(0).getCreate_time());
                String str_note = data.getData().getList().get(0).getContent();
                webBase.loadDataWithBaseURL("http://app.example/",
                        str_note,
                        "text/html",
                        "utf-8",
                        "");
            }


            @Override
            public void onFinally(JSONObject obj, String code, boolean isSucceed) {
                super.onFinally(obj, code, isSucceed);
                try {

                    String str_msg = obj.getString("msg");
                    // Same rule as getContentData: a toast shows only when the request failed and
                    // the server supplied a message.
                    if (!TextUtils.isEmpty(str_msg) && !isSucceed) {
                        LUtils.showExitToask(baseContext, str_msg);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        }, true, true);
    }

    @Override
    protected void onDestroy() {

        // Child views are removed before destroy(), and any exception is only logged, so
        // super.onDestroy always runs.
        try {
            if (webBase != null) {
                webBase.removeAllViews();
                webBase.destroy();
            }
        } catch (Exception e) {
            LgU.e(e.toString());

        }

        super.onDestroy();
    }

    /**
     * Mirrors page load progress onto pb.
     */
    private class MyWebChromeClient extends WebChromeClient {

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            pb.setProgress(newProgress);
            if (newProgress == 100) {
                // Once hidden, the bar is never made visible again, so later navigations show no
                // progress.
                pb.setVisibility(View.GONE);
            }
            super.onProgressChanged(view, newProgress);
        }
    }
}
