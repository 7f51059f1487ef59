/*
 * Runs the login screen. A user can sign in with a phone number and password, or with an identity
 * from WeChat, QQ or Alipay, and every path ends in Login2S, which posts to user/login.
 * Third-party results arrive off the main thread, so they are wrapped in Messages and passed to
 * the two Handlers, which then call Login2S. On success the returned user record is copied into
 * preferences, and the screen opens MainActivity, or BindTel_A when the record has no mobile
 * number. onCreate reads the Login_Type extra first, because that value decides whether the stored
 * login is cleared and whether a link is forwarded.
 */
package com.selbelor.beerepair_user.ui.login;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;

import com.alipay.sdk.app.AuthTask;
import com.flyco.dialog.listener.OnBtnClickL;
import com.flyco.dialog.widget.NormalDialog;
import com.gyf.barlibrary.ImmersionBar;
import com.selbelor.beerepair_user.R;
import com.selbelor.beerepair_user.base.BaseActivity;
import com.selbelor.beerepair_user.base.BaseWeb_A;
import com.selbelor.beerepair_user.model.LoginM;
import com.selbelor.beerepair_user.nohttp.CallServer;
import com.selbelor.beerepair_user.nohttp.CustomHttpListener;
import com.selbelor.beerepair_user.share.eventmessage.MessageEvent;
import com.selbelor.beerepair_user.ui.MainActivity;
import com.selbelor.beerepair_user.utils.LUtils;
import com.selbelor.beerepair_user.utils.LgU;
import com.selbelor.beerepair_user.utils.PreferencesUtils;
import com.selbelor.beerepair_user.utils.jiami.MD5Utils;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

//登录
public class Login_A extends BaseActivity {

    /**
     * This field is static, so every instance shares it. The platform listener checks it on each
     * callback, and only the value "login" leads to a server request; any other value only logs.
     */
    public static String type = "login";//登录：login 分享：share

    @BindView(R.id.lay_back_login)
    FrameLayout layBackLogin;
    @BindView(R.id.lay_toptitle_login)
    LinearLayout layToptitleLogin;
    @BindView(R.id.et_tel_login)
    EditText etTelLogin;
    @BindView(R.id.et_pw_login)
    EditText etPwLogin;
    @BindView(R.id.img_pw_show)
    ImageView imgPwShow;
    @BindView(R.id.lay_pw_show)
    FrameLayout layPwShow;
    @BindView(R.id.tv_resetpw_login)
    TextView tvResetpwLogin;
    @BindView(R.id.btn_login)
    Button btnLogin;
    @BindView(R.id.tv_register_login)
    TextView tvRegisterLogin;
    @BindView(R.id.lay_otherlogin_login)
    LinearLayout layOtherloginLogin;
    @BindView(R.id.lay_wx_login)
    LinearLayout layWxLogin;
    @BindView(R.id.lay_qq_login)
    LinearLayout layQqLogin;
    @BindView(R.id.lay_alipay_login)
    LinearLayout layAlipayLogin;

    /**
     * The Message.what code that LoginByZFB's worker thread uses for the Alipay result, matched by
     * the only case in mHandler.
     */
    private static final int SDK_AUTH_FLAG = 2;
    /**
     * Flipped on each tap of lay_pw_show; true means the password field currently shows plain
     * text.
     */
    private boolean isShowPW = false;
    /**
     * Falls back to "1" when reading the extras throws. Only "1" causes LinkUrl to be read.
     */
    private String str_type = "1";//1：正常登录 2：退出登录 3：在别的设备上登录被迫下线
    /**
     * Stays empty unless Login_Type is "1" and a LinkUrl extra exists. An empty value means no
     * link is forwarded to MainActivity or BaseWeb_A.
     */
    private String str_Link = "";

    @SuppressLint("HandlerLeak")
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case SDK_AUTH_FLAG: {
                    @SuppressWarnings("unchecked")
                    Map<String, String> mResult = (Map<String, String>) msg.obj;
                    // resultStatus 为9000代表授权成功
                    if (TextUtils.equals(mResult.get("resultStatus"), "9000")) {
                        String str_result = mResult.get("result");
                        // LUtils.URLRequest turns the result string into a map, from which user_id
                        // and auth_code are read. A key that is absent gives null.
                        Map<String, String> mResultMap = LUtils.URLRequest(str_result);
                        String user_id = mResultMap.get("user_id");
                        String auth_code = mResultMap.get("auth_code");
                        LgU.d(user_id + "  " + auth_code);
                        // Login type 4 sends only alipay_id and auth_code, so the phone, password,
                        // logo and name arguments are left empty.
                        Login2S("", "", 4, "", "", user_id, auth_code);
                    } else {
                        // Any other resultStatus ends here with a toast, and no request is made.
                        LUtils.showToask(baseContext, "登录失败");
                    }
                }

                break;
                default:
                    break;
            }
        }
    };

    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // 10086 is the what code set in onComplete. The Bundle keys read below must match the
            // ones written there.
            if (msg.what == 10086) {
                Bundle bundle = msg.getData();
                String str_userid = bundle.getString("UserID");
                String str_username = bundle.getString("UserName");
                String str_userimg = bundle.getString("UserImg");
                String str_logintype = bundle.getString("LoginType");
                LgU.d("str_userid " + str_userid + " str_username " + str_username + " str_userimg " + str_userimg + "  str_logintype  " + str_logintype);
                // An empty platform user id ends the flow silently, with no request and no toast.
                if (!TextUtils.isEmpty(str_userid)) {
                    int logintype = 2;
                    // Defaults to 2, which sends wechat_id. Only a platform name equal to "QQ"
                    // switches to 3. For example, getName() returning "QQ" gives logintype 3, so
                    // the request carries qq_id, logo and nickname.
                    if (str_logintype.equals("QQ")) {
                        logintype = 3;
                    }
                    LgU.d("SubmitInfo2S---------------------------2");
                    Login2S("", "", logintype, str_userimg, str_username, str_userid, "");
                }
            } else if (msg.what == 2) {
                finish();
            }
        }
    };

    /**
     * One listener shared by both the WeChat and the QQ platforms that loginByOther registers it
     * on.
     */
    public PlatformActionListener mPlatformActionListener = new PlatformActionListener() {
        @Override
        public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
            // The what code is set before the type check, but the message is only sent in the
            // login branch.
            Message message = Message.obtain();
            message.what = 10086;
            if (type.equals("login")) {
                Log.e("onComplete", "登录成功");
                Log.e("openid", platform.getDb().getUserId());
                Log.e("username", platform.getDb().getUserName());
                Log.e("userimg", platform.getDb().getUserIcon());
                Log.e("getName", platform.getName());
                Log.e("getId", platform.getId() + "");
                Log.e("getSortId", platform.getSortId() + "");
                String str_userid = platform.getDb().getUserId();
                String str_username = platform.getDb().getUserName();
                String str_userimg = platform.getDb().getUserIcon();
                String str_logintype = platform.getName();
                Bundle bundle = new Bundle();
                bundle.putString("UserID", str_userid);
                bundle.putString("UserName", str_username);
                bundle.putString("UserImg", str_userimg);
                bundle.putString("LoginType", str_logintype);
                message.setData(bundle);
                handler.sendMessage(message);
                LgU.d("SubmitInfo2S---------------------------1");

            } else {
                Log.e("onComplete", "成功");
            }
            // Runs after every completion, in both login and share mode, and clears the platform
            // account so later attempts authorise again.
            platform.removeAccount(true);
        }

        @Override
        public void onError(Platform platform, int i, Throwable throwable) {
            Log.e("onError", "" + throwable.toString());
            if (type.equals("login")) {
                // On failure in login mode, initShareSDK drops any still-valid QQ and WeChat
                // authorisation before the toast asks the user to retry.
                initShareSDK();
                Log.e("onError", "登录失败  " + throwable.toString());
                LUtils.showToask(baseContext, "登录失败,请退出后重新登录！");
            } else {
                Log.e("onError", "分享失败" + throwable.toString());
            }

        }

        @Override
        public void onCancel(Platform platform, int i) {
            if (type.equals("login")) {
                // Cancelling clears the stored platform authorisation the same way as an error
                // does, but shows no toast.
                initShareSDK();
                Log.e("onCancel", "登录取消");
            } else {
                Log.e("onCancel", "分享取消");
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // These calls must come before super.onCreate and setContentView, because
        // requestWindowFeature has to be called before content is added.
        ISShowToolBar = false;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        // Binds the @BindView fields and @OnClick handler to the layout that was just inflated, so
        // it must follow setContentView.
        ButterKnife.bind(this);

        Intent intent = getIntent();
        if (intent != null) {
            // getExtras() is dereferenced directly. If it or the string lookup throws, both values
            // are reset to normal login with no link.
            try {
                str_type = intent.getExtras().getString("Login_Type");
                if (!TextUtils.isEmpty(str_type)) {
                    if (str_type.equals("1"))
                        str_Link = intent.getExtras().getString("LinkUrl");
                }
            } catch (Exception e) {
                e.printStackTrace();
                str_type = "1";
                str_Link = "";
            }

            // Type 3 runs ExitLoginSet and then shows a one-button notice about being logged in
            // elsewhere. Type 2 runs ExitLogin and then ExitLoginSet, with no dialog.
            if (!TextUtils.isEmpty(str_type) && str_type.equals("3")) {
                ExitLoginSet();
                final NormalDialog dialog = new NormalDialog(baseContext).content("您的帐号在别的设备上登录，您被迫下线！");
                dialog.titleTextColor(Color.parseColor("#1a88f7"))//
                        .widthScale(0.8f)
                        .btnNum(1)
                        .showAnim(DialogIn).dismissAnim(DialogOut)
                        .btnText("我知道了")
                        .showAnim(DialogIn).dismissAnim(DialogOut).show();
                dialog.setOnBtnClickL(new OnBtnClickL() {
                    @Override
                    public void onBtnClick() {
                        dialog.dismiss();
                    }
                });
            } else if (!TextUtils.isEmpty(str_type) && str_type.equals("2")) {
                ExitLogin();
                ExitLoginSet();
            }
        }

        // Called last, so the exit handling above has finished before initView checks
        // LUtils.isLogin.
        initView();
    }

    private void initView() {

        setToolbarVisibility(false);
        ImmersionBar.with(baseContext).init();
        mImmersionBar.navigationBarColor(R.color.black).keyboardEnable(false).init();
        // When a login is already stored, the screen forwards to MainActivity with Type 3 and the
        // link, then finishes so Back does not return here. Otherwise a normal-type start that
        // carries a link opens BaseWeb_A with WebType 101 on top of this screen, which stays open.
        if (LUtils.isLogin(baseContext)) {
            Intent intent = new Intent(baseContext, MainActivity.class);
            intent.putExtra("Type", 3);
            intent.putExtra("LinkUrl", str_Link);
            startActivity(intent);
            finish();
        } else {
            if (!TextUtils.isEmpty(str_type) && TextUtils.equals(str_type, "1") && !TextUtils.isEmpty(str_Link)) {
                Intent intent = new Intent(baseContext, BaseWeb_A.class);
                intent.putExtra("WebUrl", str_Link);
                intent.putExtra("WebType", 101);
                startActivity(intent);
            }
        }
        //获取注册的手机号
        String str_tel = PreferencesUtils.getString(baseContext, "UserTel");
        // Prefills the phone field from the UserTel preference, which a successful Login2S also
        // writes.
        if (!TextUtils.isEmpty(str_tel))
            etTelLogin.setText(str_tel);
    }

    @OnClick({R.id.lay_back_login, R.id.tv_register_login, R.id.tv_resetpw_login, R.id.btn_login, R.id.lay_pw_show, R.id.lay_wx_login, R.id.lay_qq_login, R.id.lay_alipay_login})
    public void onViewClicked(View view) {
        // Only the register and reset-password cases set an intent. The other cases act directly,
        // and the activity is started after the switch only when the intent is non-null.
        Intent intent = null;
        switch (view.getId()) {
            case R.id.lay_back_login:
                finish();
                break;
            case R.id.tv_register_login:
                intent = new Intent(baseContext, Register_A.class);
                break;
            case R.id.tv_resetpw_login:
                intent = new Intent(baseContext, ResetPW_A.class);
                break;
            case R.id.btn_login:
                String str_tel = etTelLogin.getText().toString().trim();
                String str_pw = etPwLogin.getText().toString().trim();
                // Checks run in order: empty phone, empty password, then the LUtils.isPW format
                // rule. The first failure shows its toast and returns before any request is made.
                if (TextUtils.isEmpty(str_tel)) {
                    LUtils.showToask(baseContext, "请输入您的手机号！");
                    return;
                }
                if (TextUtils.isEmpty(str_pw)) {
                    LUtils.showToask(baseContext, "请输入您的登录密码！");
                    return;
                }

                if (!LUtils.isPW(str_pw)) {
                    LUtils.showToask(baseContext, getString(R.string.checkpw));
                    return;
                }

                Login2S(str_tel, str_pw, 1, "", "", "", "");
                break;
            case R.id.lay_pw_show:
                // Each tap swaps both the eye icon and the transformation method. setSelection
                // then moves the cursor to the end of the text, because swapping the method
                // changes the selection.
                isShowPW = !isShowPW;
                if (isShowPW) {
                    imgPwShow.setImageResource(R.mipmap.ico_mfxx_11);
                    etPwLogin.setTransformationMethod(HideReturnsTransformationMethod.getInstance());

                } else {
                    imgPwShow.setImageResource(R.mipmap.ico_mfxx_10);
                    etPwLogin.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
                etPwLogin.setSelection(etPwLogin.getText().length());
                break;
            case R.id.lay_wx_login:
                loginByOther(Wechat.NAME);
                break;
            case R.id.lay_qq_login:
                loginByOther(QQ.NAME);
                break;
            case R.id.lay_alipay_login:
                // Alipay takes two steps: first a token from the server, then the SDK
                // authorisation.
                GetZFBLoginInfo();
                break;
        }
        if (intent != null)
            startActivity(intent);
    }

    /**
     * 获取支付宝授权登录前置参数
     */
    private void GetZFBLoginInfo() {
        // mRequest_GetData02 is shared with Login2S. Each flow rebuilds it before use, so a
        // request started later replaces the reference.
        mRequest_GetData02 = GetData("common/aliLogin");
        CallServer.getRequestInstance().add(baseContext, 0, mRequest_GetData02, new CustomHttpListener<org.json.JSONObject>(baseContext, false, null) {
            @Override
            public void doWork(org.json.JSONObject data, String code) {
                String str_token = "";
                try {
                    // A missing or empty data field means Alipay is never launched, and only the
                    // server message in onFinally is shown.
                    if (data.has("data"))
                        str_token = data.getString("data");
                    if (!TextUtils.isEmpty(str_token)) {
                        LoginByZFB(str_token);
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFinally(org.json.JSONObject obj, String code, boolean isSucceed) {
                super.onFinally(obj, code, isSucceed);
                try {
                    // Shows the server's msg whether or not the call succeeded. A null obj or a
                    // missing msg throws inside the try, so nothing is shown.
                    String str_msg = obj.getString("msg");
                    if (!TextUtils.isEmpty(str_msg)) {
                        LUtils.showExitToask(baseContext, str_msg);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        }, true, true);

    }

    /**
     * 拉起支付宝登录
     *
     * @param str_token
     */
    private void LoginByZFB(final String str_token) {
        // authV2 runs on its own thread, and its result map is posted to mHandler, which performs
        // the UI and login steps.
        Runnable authRunnable = new Runnable() {
            @Override
            public void run() {
                try {
                    AuthTask alipay = new AuthTask(baseContext);
                    Map<String, String> result = alipay.authV2(str_token, true);
                    LgU.d("AliPay", result.toString());
                    //使用handler让主线程进行UI操作
                    Message msg = new Message();
                    msg.what = SDK_AUTH_FLAG;
                    msg.obj = result;
                    mHandler.sendMessage(msg);
                } catch (Exception e) {
                    LgU.d("LoginByZFB", e.toString());
                    e.printStackTrace();
                }
            }
        };

        Thread authThread = new Thread(authRunnable);
        authThread.start();
    }

    /**
     * 登录
     *
     * @param str_tel
     * @param str_pw
     */
    private void Login2S(String str_tel, String str_pw, int logintype, String logo, String name, String OtherID, String zfbCode) {
        // logintype chooses the fields: 1 sends the phone and a hashed password, 2 sends
        // wechat_id, 3 sends qq_id, and 4 sends alipay_id with auth_code. Any other value sends
        // the endpoint with no login fields.
        mRequest_GetData02 = GetData("user/login");
        switch (logintype) {
            case 1:
                mRequest_GetData02.add("mobile", str_tel);
                // The password is sent as the output of MD5Utils.md5Password, never as the typed
                // text.
                mRequest_GetData02.add("pass", MD5Utils.md5Password(str_pw));
                break;
            case 2:
                mRequest_GetData02.add("wechat_id", OtherID);
                mRequest_GetData02.add("logo", logo);
                mRequest_GetData02.add("nickname", name);
                break;
            case 3:
                mRequest_GetData02.add("qq_id", OtherID);
                mRequest_GetData02.add("logo", logo);
                mRequest_GetData02.add("nickname", name);
                break;
            case 4:
                mRequest_GetData02.add("alipay_id", OtherID);
                mRequest_GetData02.add("auth_code", zfbCode);
                break;
        }

        CallServer.getRequestInstance().add(baseContext, 0, mRequest_GetData02, new CustomHttpListener<LoginM>(baseContext, true, LoginM.class) {
            @Override
            public void doWork(LoginM data, String code) {

                // Every user_info field is stored before navigation, so the screens opened next
                // read the session from preferences. UserTel is written even when it is empty.
                PreferencesUtils.putString(baseContext, "UserTel", data.getData().getUser_info().getMobile());
                PreferencesUtils.putString(baseContext, "UserID", data.getData().getUser_info().getId() + "");
                PreferencesUtils.putString(baseContext, "Token", data.getData().getUser_info().getToken());
                PreferencesUtils.putInt(baseContext, "ISCompany", data.getData().getUser_info().getIs_company());
                PreferencesUtils.putInt(baseContext, "ISBan", data.getData().getUser_info().getIs_ban());
                PreferencesUtils.putString(baseContext, "UserImg", data.getData().getUser_info().getLogo());
                PreferencesUtils.putString(baseContext, "UserNickName", data.getData().getUser_info().getNickname());
                PreferencesUtils.putString(baseContext, "UserRealName", data.getData().getUser_info().getReal_name());
                PreferencesUtils.putInt(baseContext, "UserSex", data.getData().getUser_info().getGender());
                PreferencesUtils.putInt(baseContext, "Stars", data.getData().getUser_info().getRating());
                PreferencesUtils.putInt(baseContext, "UserLevel", data.getData().getUser_info().getUser_type());
                PreferencesUtils.putInt(baseContext, "Auth_Status", data.getData().getUser_info().getAuth_status());
                PreferencesUtils.putString(baseContext, "CauseStatus", data.getData().getUser_info().getCause());
                PreferencesUtils.putString(baseContext, "CompanyName", data.getData().getUser_info().getCompany_name());
                PreferencesUtils.putString(baseContext, "CompanyNo", data.getData().getUser_info().getLicense_num());
                PreferencesUtils.putString(baseContext, "CompanyImg", data.getData().getUser_info().getLicense());
                PreferencesUtils.putString(baseContext, "PayPass", data.getData().getUser_info().getPay_pass());
                String str_tel = data.getData().getUser_info().getMobile();
                // An account without a mobile number opens BindTel_A with the login type, and this
                // screen stays open until an EB_BindOK event finishes it. Otherwise MainActivity
                // opens and this screen closes.
                if (TextUtils.isEmpty(str_tel)) {
                    Intent intent = new Intent(baseContext, BindTel_A.class);
                    intent.putExtra("LoginType", logintype);
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(baseContext, MainActivity.class);
                    startActivity(intent);
                    finish();
                }
            }

            @Override
            public void onFinally(org.json.JSONObject obj, String code, boolean isSucceed) {
                super.onFinally(obj, code, isSucceed);
                try {
                    String str_msg = obj.getString("msg");
                    if (isSucceed) {
                        if (!TextUtils.isEmpty(str_msg)) {
                            String str_tel = PreferencesUtils.getString(baseContext, "UserTel");
                            if (!TextUtils.isEmpty(str_tel))
                                LUtils.showExitToask(baseContext, str_msg);
                        }
                    } else {
                        LUtils.showExitToask(baseContext, str_msg);
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, true, true);
    }

    /**
     * The ShareSDK platform lookup and showUser(null) run on a new thread. Results come back
     * through mPlatformActionListener, which was set on the platform just before.
     */
    private void loginByOther(final String name) {
        new Thread() {
            @Override
            public void run() {
                super.run();
                Platform mPlatform = ShareSDK.getPlatform(name);
                mPlatform.setPlatformActionListener(mPlatformActionListener);
                mPlatform.showUser(null);
            }
        }.start();
    }

    /**
     * Removes the stored account for QQ and for WeChat, but only when each one still reports a
     * valid authorisation. The listener calls this after a failed or cancelled login.
     */
    private void initShareSDK() {
        Platform qq = ShareSDK.getPlatform(QQ.NAME);
        if (qq.isAuthValid()) {
            qq.removeAccount(true);
        }
        Platform wx = ShareSDK.getPlatform(Wechat.NAME);
        if (wx.isAuthValid()) {
            wx.removeAccount(true);
        }
    }

    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBus(MessageEvent message) {
        String strname = message.name;
        if (!TextUtils.isEmpty(strname)) {
            if (strname.equals("RegisterSuccess")) {
                String str_tel = PreferencesUtils.getString(baseContext, "UserTel");
                if (!TextUtils.isEmpty(str_tel))
                    etTelLogin.setText(str_tel);
            } else if (strname.equals("EB_BindOK")) {
                finish();
            }
        }
    }
}
