/*
 * Settings screen. initView fills the bound views from stored preferences, and a single click
 * handler routes every row tap: some taps open another screen, and others act in place. The push
 * switch saves its state under "UserISJPush" and starts or stops JPush to match. The cache row
 * clears Glide's image cache after a storage-permission check and a confirm dialog. The version
 * row asks the server for the latest version and, if it is newer, shows the nested AlartDialog and
 * stores "ISVersionUp" so the update tag is still shown after a restart.
 */
package com.selbelor.beerepair_user.ui.Setting;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.flyco.dialog.listener.OnBtnClickL;
import com.flyco.dialog.widget.NormalDialog;
import com.flyco.dialog.widget.base.BaseDialog;
import com.selbelor.beerepair_user.R;
import com.selbelor.beerepair_user.base.BaseActivity;
import com.selbelor.beerepair_user.base.BaseWeb_A;
import com.selbelor.beerepair_user.model.VersionM;
import com.selbelor.beerepair_user.nohttp.CallServer;
import com.selbelor.beerepair_user.nohttp.CustomHttpListener;
import com.selbelor.beerepair_user.share.eventmessage.MessageEvent;
import com.selbelor.beerepair_user.ui.login.Login_A;
import com.selbelor.beerepair_user.utils.ActivityStack;
import com.selbelor.beerepair_user.utils.GlideCacheUtil;
import com.selbelor.beerepair_user.utils.LUtils;
import com.selbelor.beerepair_user.utils.LgU;
import com.selbelor.beerepair_user.utils.PreferencesUtils;
import com.selbelor.beerepair_user.utils.VersionUtils;
import com.selbelor.beerepair_user.widget.SwitchButton;

import hei.permission.PermissionActivity;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

public class Setting_A extends BaseActivity {

    @BindView(R.id.lay_loginpw_set)
    LinearLayout layLoginpwSet;
    @BindView(R.id.lay_paypw_set)
    LinearLayout layPaypwSet;
    @BindView(R.id.switch_tuisong_set)
    SwitchButton switchTuisongSet;
    @BindView(R.id.lay_help_set)
    LinearLayout layHelpSet;
    @BindView(R.id.lay_aboutus_set)
    LinearLayout layAboutusSet;
    @BindView(R.id.lay_feedback_set)
    LinearLayout layFeedbackSet;
    @BindView(R.id.tv_cache_set)
    TextView tvCacheSet;
    @BindView(R.id.lay_clearcache_set)
    LinearLayout layClearcacheSet;
    @BindView(R.id.tv_version_set)
    TextView tvVersionSet;
    @BindView(R.id.lay_version_set)
    LinearLayout layVersionSet;
    @BindView(R.id.tv_exit_set)
    TextView tvExitSet;
    @BindView(R.id.tv_loginpw_set)
    TextView tvLoginpwSet;
    @BindView(R.id.tv_paypw_set)
    TextView tvPaypwSet;
    @BindView(R.id.img_tag_version_set)
    ImageView imgTagVersionSet;

    /**
     * Kept as a field, unlike the cache dialog, so onDestroy can cancel it if it is still showing
     * when the activity is destroyed.
     */
    private NormalDialog dialog_Exit;

    /**
     * Read from preferences under "APP_Version"; it stays empty if nothing was stored, and then
     * the label shows only its prefix.
     */
    private String strversion = "";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The content view must be set before bind, because the binding looks up every required
        // view in the window's decor view and throws on a missing id.
        setContentView(R.layout.activity_setting);
        ButterKnife.bind(this);

        // initView uses the bound fields, so it has to run after bind.
        initView();
    }


    private void initView() {
        init_title("设置");
        // Shows the Glide cache size as text; after a successful clear it is overwritten with
        // "0.0B" and not recomputed.
        tvCacheSet.setText(GlideCacheUtil.getInstance().getCacheSize(this));
        strversion = PreferencesUtils.getString(baseContext, "APP_Version", "");
        tvVersionSet.setText("当前版本" + strversion);

        // Push is on by default: a missing key yields "1", so the switch starts checked. Any other
        // stored value, such as the "-1" the toggle writes, leaves it off.
        String str_isp = PreferencesUtils.getString(baseContext, "UserISJPush", "1");
        if (!TextUtils.isEmpty(str_isp)) {
            if (str_isp.equals("1"))
                switchTuisongSet.setChecked(true);
            else
                switchTuisongSet.setChecked(false);
        } else {
            switchTuisongSet.setChecked(false);
        }

        // The listener is attached only after the initial setChecked calls, so restoring the saved
        // state cannot trigger resumePush or stopPush.
        switchTuisongSet.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(final SwitchButton view, boolean isChecked) {
                // Each toggle writes the preference first and then resumes or stops JPush, so the
                // stored value and the push service stay in step.
                if (isChecked) {
                    PreferencesUtils.putString(baseContext, "UserISJPush", "1");
                    JPushInterface.resumePush(baseContext);
                } else {
                    PreferencesUtils.putString(baseContext, "UserISJPush", "-1");
                    JPushInterface.stopPush(baseContext);
                }


            }
        });

        // The tag shows only when the last version check stored "1"; an empty or absent value
        // hides it.
        String str_isversionup = PreferencesUtils.getString(baseContext, "ISVersionUp");
        if (!TextUtils.isEmpty(str_isversionup) && TextUtils.equals(str_isversionup, "1")) {
            imgTagVersionSet.setVisibility(View.VISIBLE);
        } else {
            imgTagVersionSet.setVisibility(View.GONE);
        }

    }


    /**
     * Single handler for all eight clickable rows. Navigation cases only build an intent and leave
     * the launch to the shared startActivity at the end, while the cache, version and exit cases
     * act here and leave intent null.
     */
    @OnClick({R.id.lay_loginpw_set, R.id.lay_paypw_set, R.id.lay_help_set, R.id.lay_aboutus_set, R.id.lay_feedback_set, R.id.lay_clearcache_set, R.id.lay_version_set, R.id.tv_exit_set})
    public void onViewClicked(View view) {
        Intent intent = null;
        switch (view.getId()) {
            case R.id.lay_loginpw_set:
                intent = new Intent(baseContext, ChangeLoginPW_A.class);
                break;
            case R.id.lay_paypw_set:
                // Mode 1 (set a pay password) when no "PayPass" is stored, otherwise mode 2
                // (change it); for example, an empty stored value gives 1.
                String str_paypw = PreferencesUtils.getString(baseContext, "PayPass");
                intent = new Intent(baseContext, ChangePayPWS1_A.class);
                intent.putExtra("PayPWType", TextUtils.isEmpty(str_paypw) ? 1 : 2);              //1 设置支付密码   2修改支付密码
                break;
            case R.id.lay_help_set:
                intent = new Intent(baseContext, HelpCenter_A.class);
                break;
            case R.id.lay_aboutus_set:
                intent = new Intent(baseContext, BaseWeb_A.class);
                intent.putExtra("WebType", 2);       //2 关于我们
                break;
            case R.id.lay_feedback_set:
                intent = new Intent(baseContext, FeedBack_A.class);
                break;
            case R.id.lay_clearcache_set:
                // superPermission runs only once WRITE_EXTERNAL_STORAGE has passed the base
                // activity's check, so the confirm dialog is never built without the permission.
                checkPermission(new PermissionActivity.CheckPermListener() {
                    @Override
                    public void superPermission() {
                        final NormalDialog dialog2 = new NormalDialog(baseContext).content("确定要清除所有缓存吗？");
                        dialog2.style(1)
                                .titleTextColor(Color.parseColor("#1a88f7"))
                                .widthScale(0.8f)
                                .showAnim(DialogIn)
                                .dismissAnim(DialogOut)
                                .btnText("忽略", "确定")
                                .showAnim(DialogIn)
                                .dismissAnim(DialogOut)
                                .show();
                        dialog2.setOnBtnClickL(new OnBtnClickL() {
                            @Override
                            public void onBtnClick() {
                                dialog2.dismiss();
                            }
                        }, new OnBtnClickL() {
                            @Override
                            public void onBtnClick() {
                                // Clearing runs inside the click callback between showDialog and
                                // hideDialog. The finally block closes the progress dialog even if
                                // clearing throws, and the label changes to "0.0B" only when no
                                // exception occurred.
                                showDialog(true, "正在清理~~");
                                try {
                                    GlideCacheUtil.getInstance().clearImageAllCache(baseContext);
                                    tvCacheSet.setText("0.0B");
                                } catch (Exception e) {
                                    e.printStackTrace();
                                } finally {
                                    hideDialog();
                                }
                                dialog2.dismiss();
                            }
                        });
                    }
                }, R.string.sd, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                break;
            case R.id.lay_version_set:
                GetVersionData();
                break;
            case R.id.tv_exit_set:
                // The confirm button only dismisses the dialog and opens Login_A with Login_Type
                // "2"; this screen itself is closed by onEventBus when an "EB_ExitLogin" message
                // arrives.
                dialog_Exit = new NormalDialog(baseContext).content("是否确定退出登录？");
                dialog_Exit.style(1)
                        .titleTextColor(Color.parseColor("#1a88f7"))
                        .widthScale(0.8f)
                        .showAnim(DialogIn)
                        .dismissAnim(DialogOut)
                        .btnText("忽略", "确定")
                        .showAnim(DialogIn)
                        .dismissAnim(DialogOut)
                        .show();
                dialog_Exit.setOnBtnClickL(new OnBtnClickL() {
                    @Override
                    public void onBtnClick() {
                        dialog_Exit.dismiss();
                    }
                }, new OnBtnClickL() {
                    @Override
                    public void onBtnClick() {
                        dialog_Exit.dismiss();
                        Intent intent2 = new Intent(baseContext, Login_A.class);
                        intent2.putExtra("Login_Type", "2");
                        startActivity(intent2);
                    }
                });
                break;
        }
        // intent stays null for the in-place actions, so only navigation cases launch a screen
        // here.
        if (intent != null)
            startActivity(intent);
    }

    private void GetVersionData() {
        // Sends the installed version and type 1 (Android) to "common/version"; whether to prompt
        // is decided here by comparing versions, not by the response.
        mRequest_GetData02 = GetData("common/version");
        mRequest_GetData02.add("version", LUtils.getVersion(baseContext));
        mRequest_GetData02.add("type", 1);         // 类型 1 安卓

        CallServer.getRequestInstance().add(baseContext, 0, mRequest_GetData02, new CustomHttpListener<VersionM>(baseContext, true, VersionM.class) {
            @Override
            public void doWork(VersionM data, String code) {
                final String str_Sversion = data.getData().getVersion();
                int IsShengji = VersionUtils.compareVersions(LUtils.getVersion(baseContext), str_Sversion);
                // Only a comparison result of 1 counts as an update. Any other result, including
                // equal versions, shows the up-to-date toast and stores "0", so the tag read in
                // initView always reflects the last check.
                if (IsShengji == 1) {
                    // 有新版本
                    AlartDialog alartDialog = new AlartDialog(baseContext, data.getData().getMandatory_update(), data.getData().getDescription(), data.getData().getUrl());
                    alartDialog.show();
                    PreferencesUtils.putString(baseContext, "ISVersionUp", "1");
                    imgTagVersionSet.setVisibility(View.VISIBLE);

                } else {
                    LUtils.showToask(baseContext, "恭喜您已经是最新版本了！");
                    PreferencesUtils.putString(baseContext, "ISVersionUp", "0");
                    imgTagVersionSet.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFinally(JSONObject obj, String code, boolean isSucceed) {
                super.onFinally(obj, code, isSucceed);
                try {
                    obj.getString("msg");
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        }, true, true);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling here keeps the exit dialog from staying attached to the window of an activity
        // that is being destroyed.
        if (dialog_Exit != null && dialog_Exit.isShowing()) {
            dialog_Exit.cancel();
        }

    }


    /**
     * Update prompt shown by GetVersionData. It renders the server's description as HTML in a
     * WebView and opens the download URL in another app when confirmed. When forceType is 1, it
     * hides the cancel button and closes the app on dismiss.
     */
    public class AlartDialog extends BaseDialog {
        private WebView mWebDialogupdata;
        private TextView mTvCancleDialogupdata;
        private TextView mTvOkDialogr;
        /**
         * Only 1 forces the update; any other value is treated as optional and shows the cancel
         * button.
         */
        private int forceType = 2;             //是否强制更新 “1”=强制 “2”=非强制
        private String str_note = "";          //更新说明
        private String str_url = "";

        Context context;

        public AlartDialog(Context context, int updateType, String str_note, String str_url) {
            super(context);
            this.context = context;
            this.forceType = updateType;
            this.str_note = str_note;
            this.str_url = str_url;
            // Outside taps are ignored, so the prompt closes only through its buttons or whatever
            // the base dialog still allows.
            setCanceledOnTouchOutside(false);
        }

        @Override
        public View onCreateView() {
            // Builds the content when the base dialog asks for it: inflates the layout, enables
            // scripts, DOM storage and pinch zoom without on-screen controls, and loads str_note.
            widthScale(0.85f);
            showAnim(DialogIn);
            dismissAnim(DialogOut);
            View inflate = View.inflate(context, R.layout.dialog_updata, null);

            mWebDialogupdata = inflate.findViewById(R.id.web_dialogupdata);
            mTvCancleDialogupdata = inflate.findViewById(R.id.tv_cancle_dialogupdata);
            mTvOkDialogr = inflate.findViewById(R.id.tv_ok_dialogr);

            //支持javascript
            mWebDialogupdata.getSettings().setLoadWithOverviewMode(true);
            WebSettings settings = mWebDialogupdata.getSettings();
            settings.setJavaScriptEnabled(true);
            settings.setBuiltInZoomControls(true);
            settings.setDomStorageEnabled(true);
            settings.setDisplayZoomControls(false);
            settings.setSupportZoom(true);
            settings.setTextSize(WebSettings.TextSize.NORMAL);   //字体默认
            // 强制当前webView处理跳转
            mWebDialogupdata.setWebViewClient(new WebViewClient() {
                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    view.loadUrl(url);
                    return super.shouldOverrideUrlLoading(view, url);
                }
            });

            // str_note is HTML content, not an address; the base URL lets relative links and
            // resources inside it resolve.
            mWebDialogupdata.loadDataWithBaseURL("http://app.service.example/", str_note, "text/html", "utf-8", "");

            if (forceType == 1) {
                mTvCancleDialogupdata.setVisibility(View.GONE);
            } else {
                mTvCancleDialogupdata.setVisibility(View.VISIBLE);
            }

            return inflate;

        }

        @Override
        public void setUiBeforShow() {
            // Runs before showing, after onCreateView has assigned the button fields, so they are
            // non-null here.
            mTvCancleDialogupdata.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });

            mTvOkDialogr.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // If no app can open str_url, startActivity throws; the catch turns that into
                    // a toast, and the dialog is dismissed either way.
                    try {
                        Intent intent = new Intent();
                        intent.setAction(Intent.ACTION_VIEW);
                        intent.setData(Uri.parse(str_url));
                        startActivity(intent);
                    } catch (Exception e) {
                        e.printStackTrace();
                        LUtils.showToask(baseContext, "地址解析失败，请使用第三方进行更新升级！");
                    }
                    dismiss();
                }
            });
        }

        @Override
        public void dismiss() {
            super.dismiss();
            try {
                if (mWebDialogupdata != null) {
                    // Child views are removed before destroy. Errors are logged rather than
                    // rethrown, so the forced-update exit below still runs.
                    mWebDialogupdata.removeAllViews();
                    mWebDialogupdata.destroy();
                }
            } catch (Exception e) {
                LgU.e(e.toString());
            }
            if (forceType == 1) {
                onBackPressed();
                ActivityStack.getScreenManager().popAllActivitys();
            }
        }
    }

    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBus(MessageEvent message) {
        String strname = message.name;
        if (!TextUtils.isEmpty(strname) && strname.equals("EB_ExitLogin")) {
            finish();
        }
    }
}
