/*
 * Gives every screen that extends it a shared setup: onCreate adds the activity to the screen
 * stack and EventBus and creates the dialog animations and refresh header and footer, and
 * onDestroy undoes those registrations. When ISShowToolBar is true, setContentView places the
 * subclass layout under a title bar, and init_title and setToolbarVisibility then change that bar.
 * When it is false those title views stay null and both calls do nothing. GetData, GetData_G and
 * getOkHttpClient build requests against Const.BaseUrl, and showDialog and hideDialog share one
 * progress dialog. ExitLoginSet clears the stored login and ExitLogin returns to the login screen.
 */
package com.selbelor.beerepair_user.base;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.flyco.animation.BaseAnimatorSet;
import com.flyco.animation.BounceEnter.BounceEnter;
import com.flyco.animation.SlideExit.SlideBottomExit;
import com.gyf.barlibrary.ImmersionBar;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.selbelor.beerepair_user.R;
import com.selbelor.beerepair_user.share.Const;
import com.selbelor.beerepair_user.share.eventmessage.MessageEvent;
import com.selbelor.beerepair_user.ui.login.Login_A;
import com.selbelor.beerepair_user.utils.ActivityStack;
import com.selbelor.beerepair_user.utils.LUtils;
import com.selbelor.beerepair_user.utils.PreferencesUtils;
import com.yanzhenjie.nohttp.NoHttp;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.Request;

import hei.permission.PermissionActivity;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 界面基类：标题栏、请求、对话框、EventBus、界面栈
 */
public class BaseActivity extends PermissionActivity implements TextWatcher {

    /** 登录信息的本地存储键（退出登录时清除；UserTel 保留用于登录页回填） */
    private static final String[] LOGIN_KEYS = {"Token", "UserID", "ISCompany", "ISBan", "UserImg", "UserNickName",
            "UserRealName", "UserSex", "Stars", "UserLevel", "Auth_Status", "CauseStatus", "CompanyName", "CompanyNo",
            "CompanyImg", "PayPass", "UserAccount"};

    /**
     * Set to this in onCreate, so it is null until then; subclasses use it where an Activity or
     * Context is needed inside listeners.
     */
    public Activity baseContext;
    /** 是否显示基类标题栏，须在 super.onCreate 之前设置 */
    public boolean ISShowToolBar = true;
    /**
     * Request holders for subclasses; nothing in this class assigns these three fields.
     */
    public Request<String> mRequest_GetData02;
    public Request<String> mRequest_GetData03;
    public okhttp3.Request request;
    public ImmersionBar mImmersionBar;
    /**
     * Enter and exit animations, created once in onCreate for subclasses' dialogs.
     */
    public BaseAnimatorSet DialogIn;
    public BaseAnimatorSet DialogOut;
    /**
     * Refresh header and footer, built in onCreate with this activity as their context.
     */
    public ClassicsHeader mClassicsHeader;
    public ClassicsFooter mClassicsFooter;
    /**
     * Page counter for paged lists; it starts at 1 and onCreate sets it back to 1.
     */
    public int pageNum = 1;
    public LinearLayoutManager linearLayoutManager_lfc;
    public LinearLayoutManager linearLayoutManager;

    public ImageView mImgBaseBack;
    public TextView mTvBaseRight;
    private TextView mTvBaseTitle;
    private View mLayBaseTitle;
    /**
     * The single progress dialog shared by showDialog and hideDialog; showDialog creates it on
     * first use.
     */
    private ProgressDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        baseContext = this;
        // Pushed here and popped in onDestroy, so an activity is on the stack only between these
        // two calls; ExitLogin relies on the stack to close other screens.
        ActivityStack.getScreenManager().pushActivity(this);
        mImmersionBar = ImmersionBar.with(this);
        DialogIn = new BounceEnter();
        DialogOut = new SlideBottomExit();
        mClassicsHeader = new ClassicsHeader(this);
        mClassicsFooter = new ClassicsFooter(this);
        pageNum = 1;
        // EventBus throws when a class without a @Subscribe method registers, and the empty
        // onEventBus below gives every subclass one; onDestroy must unregister to balance this
        // call.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        // Dismisses the dialog before the activity goes, so its window does not outlive the
        // activity.
        hideDialog();
        EventBus.getDefault().unregister(this);
        ActivityStack.getScreenManager().popActivity(this);
        super.onDestroy();
    }

    /**
     * Empty main-thread receiver for MessageEvent; subclasses override it to react to posted
     * events.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBus(MessageEvent message) {
    }

    /** ISShowToolBar 为 true 时，内容放在基类标题栏下面 */
    @Override
    public void setContentView(int layoutResID) {
        if (!ISShowToolBar) {
            super.setContentView(layoutResID);
            return;
        }
        // Inflated without a parent because root itself becomes the content view; the subclass
        // layout is then attached inside lay_content_base.
        View root = getLayoutInflater().inflate(R.layout.activity_base, null);
        FrameLayout content = root.findViewById(R.id.lay_content_base);
        getLayoutInflater().inflate(layoutResID, content, true);
        super.setContentView(root);
        // These lookups run only on the toolbar path, so with ISShowToolBar false these fields
        // stay null and the title helpers below skip them.
        mLayBaseTitle = root.findViewById(R.id.lay_title_base);
        mImgBaseBack = root.findViewById(R.id.img_back_base);
        mTvBaseTitle = root.findViewById(R.id.tv_title_base);
        mTvBaseRight = root.findViewById(R.id.tv_right_base);
        mImgBaseBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The back arrow only finishes this screen; subclasses can set another listener on
                // mImgBaseBack.
                finish();
            }
        });
    }

    /**
     * Does nothing when the title bar was not built.
     */
    public void init_title(String title) {
        if (mTvBaseTitle != null) mTvBaseTitle.setText(title);
    }

    public void init_title(String title, String rightText) {
        init_title(title);
        if (mTvBaseRight != null) {
            mTvBaseRight.setText(rightText);
            // A null or empty right text hides the view with GONE, so it takes no space in the
            // bar.
            mTvBaseRight.setVisibility(TextUtils.isEmpty(rightText) ? View.GONE : View.VISIBLE);
        }
    }

    public void setToolbarVisibility(boolean visible) {
        if (mLayBaseTitle != null) mLayBaseTitle.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /** 接口请求（POST，已登录时带 token） */
    public Request<String> GetData(String path) {
        // The URL is Const.BaseUrl followed directly by path, e.g. path "order/list" gives BaseUrl
        // + "order/list", so path must not repeat the base.
        Request<String> request = NoHttp.createStringRequest(Const.BaseUrl + path, RequestMethod.POST);
        // The token is read from preferences on every call, so a newly saved token applies to the
        // next request without recreating the screen.
        String token = PreferencesUtils.getString(this, "Token");
        if (!TextUtils.isEmpty(token)) {
            // Sent as a request parameter named token; when no token is stored, no such parameter
            // is added.
            request.add("token", token);
        }
        return request;
    }

    /** OkHttp 请求（POST） */
    public okhttp3.Request GetData_G(String path, RequestBody body) {
        // Uses the same URL rule as GetData but adds no token, so the caller must put it into body
        // when the endpoint needs it.
        return new okhttp3.Request.Builder().url(Const.BaseUrl + path).post(body).build();
    }

    /** 活动接口用的 OkHttpClient，按系统默认校验证书和主机名 */
    public OkHttpClient getOkHttpClient() {
        // Each call creates a new client with its own connection pool, so nothing is shared
        // between calls.
        return new OkHttpClient();
    }

    public void showDialog(boolean cancelable, String msg) {
        // Reused across calls, so at most one progress dialog exists per activity.
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(this);
        }
        progressDialog.setCancelable(cancelable);
        // The message and cancelable flag are updated even while the dialog is visible, so a
        // second call only changes the text.
        progressDialog.setMessage(msg);
        // Showing a dialog on a finishing activity can fail with a bad window token, so that case
        // is skipped.
        if (!isFinishing() && !progressDialog.isShowing()) {
            progressDialog.show();
        }
    }

    public void hideDialog() {
        // Does nothing if showDialog was never called or the dialog is already closed.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    /** 成功/失败提示，1.5 秒后自动关闭 */
    public void ShowImgDialog(Context context, String msg, boolean success) {
        // Views are built from the given context, while the colours come from this activity's
        // resources.
        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        int pad = LUtils.dp2px(context, 20);
        layout.setPadding(pad, pad, pad, pad);
        TextView mark = new TextView(context);
        // success true gives a check mark in base_blue; false gives a cross in red.
        mark.setText(success ? "✓" : "✗");
        mark.setTextSize(36);
        mark.setTextColor(getResources().getColor(success ? R.color.base_blue : R.color.red));
        mark.setGravity(Gravity.CENTER);
        TextView text = new TextView(context);
        text.setText(msg);
        text.setTextSize(15);
        text.setTextColor(getResources().getColor(R.color.base_text));
        text.setGravity(Gravity.CENTER);
        layout.addView(mark, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        layout.addView(text, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        dialog.setContentView(layout);
        dialog.show();
        // The Handler binds to the calling thread's Looper, so call this from the main thread;
        // after 1500 ms the dialog is closed only if it is still showing.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (dialog.isShowing()) dialog.dismiss();
            }
        }, 1500);
    }

    /** 退出登录后的界面：只留登录页 */
    public void ExitLogin() {
        // On the login screen itself no second login screen is started; otherwise Login_A opens
        // with the extra Login_Type "1".
        if (!(this instanceof Login_A)) {
            Intent intent = new Intent(this, Login_A.class);
            intent.putExtra("Login_Type", "1");
            startActivity(intent);
        }
        // Leaves stored login data in place; call ExitLoginSet as well to remove it.
        ActivityStack.getScreenManager().popAllActivityExceptOne(Login_A.class);
    }

    /** 清除本地登录信息 */
    public void ExitLoginSet() {
        // Only the keys in LOGIN_KEYS are removed, and other preference values stay.
        PreferencesUtils.remove(this, LOGIN_KEYS);
    }

    /**
     * These empty TextWatcher callbacks let subclasses pass this as a watcher and override only
     * the callbacks they need.
     */
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
