/*
 * Lets the user change the login password from three password fields, each with a tap-to-show
 * toggle, and a save button. All four clickable views feed one click handler. A toggle tap flips
 * that field's flag and switches its text between plain and masked. A save tap checks the inputs
 * locally in a fixed order and, only if every check passes, calls ChangeLoginPW, which sends MD5
 * hashes of all three values to the server. On success the base class's logout helpers run and the
 * screen closes; the server's message is shown whether or not the call succeeded.
 */
package com.selbelor.beerepair_user.ui.Setting;

import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.selbelor.beerepair_user.R;
import com.selbelor.beerepair_user.base.BaseActivity;
import com.selbelor.beerepair_user.nohttp.CallServer;
import com.selbelor.beerepair_user.nohttp.CustomHttpListener;
import com.selbelor.beerepair_user.utils.LUtils;
import com.selbelor.beerepair_user.utils.jiami.MD5Utils;

import org.json.JSONObject;

public class ChangeLoginPW_A extends BaseActivity {

    @BindView(R.id.et_pw1_clp)
    EditText etPw1Clp;
    @BindView(R.id.img_show1_clp)
    ImageView imgShow1Clp;
    @BindView(R.id.lay_show1_clp)
    FrameLayout layShow1Clp;
    @BindView(R.id.et_pw2_clp)
    EditText etPw2Clp;
    @BindView(R.id.img_show2_clp)
    ImageView imgShow2Clp;
    @BindView(R.id.lay_show2_clp)
    FrameLayout layShow2Clp;
    @BindView(R.id.et_pw3_clp)
    EditText etPw3Clp;
    @BindView(R.id.img_show3_clp)
    ImageView imgShow3Clp;
    @BindView(R.id.lay_show3_clp)
    FrameLayout layShow3Clp;
    @BindView(R.id.btn_save_clp)
    Button btnSaveClp;
    /**
     * One flag per field records whether that field is showing plain text. The handler flips the
     * flag before applying it, so the first tap on a toggle selects the plain-text branch.
     */
    private boolean isShowPW1 =false;
    private boolean isShowPW2 =false;
    private boolean isShowPW3 =false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_login_pw);
        // Binding must follow setContentView so the layout views exist when the fields are looked
        // up.
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        init_title("修改登录密码");
    }


    /**
     * Each bound view forwards its click here, and the switch on the view ID picks between
     * toggling one field and submitting the form.
     */
    @OnClick({R.id.lay_show1_clp, R.id.lay_show2_clp, R.id.lay_show3_clp,R.id.btn_save_clp})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.lay_show1_clp:
                isShowPW1 = !isShowPW1;
                if(isShowPW1){
                    imgShow1Clp.setImageResource(R.mipmap.ico_mfxx_11);
                    // HideReturnsTransformationMethod shows the characters as typed, while
                    // PasswordTransformationMethod masks them.
                    etPw1Clp.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                }else{
                    imgShow1Clp.setImageResource(R.mipmap.ico_mfxx_10);
                    etPw1Clp.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
                // Puts the cursor back at the end of the text after the transformation changes, so
                // further typing continues at the end.
                etPw1Clp.setSelection(etPw1Clp.getText().length());
                break;
            case R.id.lay_show2_clp:
                isShowPW2 = !isShowPW2;
                if(isShowPW2){
                    imgShow2Clp.setImageResource(R.mipmap.ico_mfxx_11);
                    etPw2Clp.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                }else{
                    imgShow2Clp.setImageResource(R.mipmap.ico_mfxx_10);
                    etPw2Clp.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
                etPw2Clp.setSelection(etPw2Clp.getText().length());
                break;
            case R.id.lay_show3_clp:
                isShowPW3 = !isShowPW3;
                if(isShowPW3){
                    imgShow3Clp.setImageResource(R.mipmap.ico_mfxx_11);
                    etPw3Clp.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                }else{
                    imgShow3Clp.setImageResource(R.mipmap.ico_mfxx_10);
                    etPw3Clp.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
                etPw3Clp.setSelection(etPw3Clp.getText().length());
                break;
            case R.id.btn_save_clp:
             // All three values are trimmed, so surrounding spaces are neither checked nor sent,
             // and input made only of spaces counts as empty.
             String str_pw1 =   etPw1Clp.getText().toString().trim();
             String str_pw2 =   etPw2Clp.getText().toString().trim();
             String str_pw3 =   etPw3Clp.getText().toString().trim();
             // The checks stop at the first failure and show one toast: empty old, empty new,
             // empty repeat, then LUtils.isPW on all three, then new against repeat. For example,
             // new "abc123" with repeat "abc124" passes the earlier checks if both satisfy isPW,
             // then fails the match check, and no request is sent.
             if(TextUtils.isEmpty(str_pw1)){
                 LUtils.showToask(baseContext,"请输入旧密码");
                 // Each break leaves the switch, so a failed check never reaches ChangeLoginPW.
                 break;
             }
            if(TextUtils.isEmpty(str_pw2)){
                LUtils.showToask(baseContext,"请输入新密码");
                break;
            }
            if(TextUtils.isEmpty(str_pw3)){
                LUtils.showToask(baseContext,"请再次输入新密码");
                break;
            }
            if(!LUtils.isPW(str_pw1)||!LUtils.isPW(str_pw2)||!LUtils.isPW(str_pw3)){
                LUtils.showToask(baseContext,getString(R.string.checkpw));
                break;
            }
            if(!TextUtils.equals(str_pw2,str_pw3)){
                LUtils.showToask(baseContext,"两次输入密码不一致");
                break;
            }
             ChangeLoginPW(str_pw1, str_pw2, str_pw3);
                break;
        }
    }

    /**
     * Builds the request through the base class's GetData into the shared mRequest_GetData02 field
     * and adds only MD5 hashes of the passwords. Because the caller has already checked that new
     * and repeat are equal, new_pass and new_pass_again carry the same hash.
     */
    private void ChangeLoginPW(String str_pw1, String str_pw2, String str_pw3) {
        mRequest_GetData02 = GetData("user_common/modifyLoginPass");
        mRequest_GetData02.add("old_pass", MD5Utils.md5Password(str_pw1));
        mRequest_GetData02.add("new_pass", MD5Utils.md5Password(str_pw2));
        mRequest_GetData02.add("new_pass_again", MD5Utils.md5Password(str_pw3));
        CallServer.getRequestInstance().add(baseContext, 0, mRequest_GetData02, new CustomHttpListener<JSONObject>(baseContext, true, null) {
            @Override
            public void doWork(JSONObject data, String code) {
                 // On the success path, ExitLogin and then ExitLoginSet from the base class are
                 // called in that order.
                 ExitLogin();
                 ExitLoginSet();
            }

            @Override
            public void onFinally(JSONObject obj, String code, boolean isSucceed) {
                super.onFinally(obj, code, isSucceed);
                try {
                    // The server's msg is shown through showExitToask when it is non-empty, on
                    // success and on failure alike.
                    String str_msg = obj.getString("msg");
                    if(!TextUtils.isEmpty(str_msg)){
                        LUtils.showExitToask(baseContext,str_msg);
                    }
                    // The screen closes only on success, so after a failure the entered values
                    // stay in place for another try.
                    if(isSucceed){
                        finish();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, true, true);
    }
}
