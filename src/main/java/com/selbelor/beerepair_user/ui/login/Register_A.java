/*
 * Drives a phone-number sign-up screen: the user requests an SMS verification code, enters a
 * password, and can tick a box that reveals company fields and a licence photo picker. A single
 * click handler dispatches by view id to validation, the code request, password visibility
 * toggling, web pages and the photo picker. The photo flow goes through a permission check, an
 * action sheet, a camera or gallery result, and ends with the encoded image stored in str_imghead,
 * which the register request later sends. A Handler-driven countdown keeps the code button
 * disabled between requests and is removed in onDestroy.
 */
package com.selbelor.beerepair_user.ui.login;

import android.Manifest;
import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.flyco.dialog.listener.OnOperItemClickL;
import com.flyco.dialog.widget.ActionSheetDialog;
import com.selbelor.beerepair_user.R;
import com.selbelor.beerepair_user.base.BaseActivity;
import com.selbelor.beerepair_user.base.BaseWeb_A;
import com.selbelor.beerepair_user.model.RegisterM;
import com.selbelor.beerepair_user.nohttp.CallServer;
import com.selbelor.beerepair_user.nohttp.CustomHttpListener;
import com.selbelor.beerepair_user.share.Const;
import com.selbelor.beerepair_user.share.eventmessage.MessageEvent;
import com.selbelor.beerepair_user.utils.BitmapHelper;
import com.selbelor.beerepair_user.utils.LUtils;
import com.selbelor.beerepair_user.utils.MiPictureHelper;
import com.selbelor.beerepair_user.utils.PreferencesUtils;
import com.selbelor.beerepair_user.utils.jiami.MD5Utils;

import hei.permission.PermissionActivity;

import java.io.File;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Extends BaseActivity, which supplies baseContext, mImmersionBar, GetData, mRequest_GetData02,
 * init_title, ShowImgDialog and checkPermission. It is also passed as the text watcher for the
 * three inputs.
 */
public class Register_A extends BaseActivity {
    @BindView(R.id.et_tel_reg)
    EditText etTelReg;
    @BindView(R.id.et_yzm_reg)
    EditText etYzmReg;
    @BindView(R.id.tv_getyzm_reg)
    TextView tvGetyzmReg;
    @BindView(R.id.et_pw_reg)
    EditText etPwReg;
    @BindView(R.id.img_pw_show_reg)
    ImageView imgPwShowReg;
    @BindView(R.id.lay_pw_show_reg)
    FrameLayout layPwShowReg;
    @BindView(R.id.btn_reg)
    Button btnReg;
    @BindView(R.id.tv_protocol)
    TextView tvProtocol;
    @BindView(R.id.lay_protocol)
    LinearLayout layProtocol;
    @BindView(R.id.cb_register)
    CheckBox cbRegister;
    @BindView(R.id.tv_about_register)
    TextView tvAboutRegister;
    @BindView(R.id.img_companyphoto_register)
    ImageView imgCompanyphotoRegister;
    @BindView(R.id.lay_company_register)
    LinearLayout layCompanyRegister;
    @BindView(R.id.et_companyname_register)
    EditText etCompanynameRegister;
    @BindView(R.id.et_companynum_register)
    EditText etCompanynumRegister;


    /**
     * True while the password is shown as plain text; flipped on each tap of lay_pw_show_reg.
     */
    private boolean isShowPW = false;
    /**
     * Stays empty until setImageToView receives a non-null bitmap, and while empty it blocks
     * company registration.
     */
    private String str_imghead = "";
    /**
     * Set from the verification response; here it is only used to prefill the input when
     * Const.ISDebug is on.
     */
    private String yzmcode = "";

    /**
     * Request codes passed to startActivityForResult and matched again in onActivityResult.
     */
    protected static final int TAKE_PICTURE = 0;
    protected static final int CHOOSE_PICTURE = 1;
    /**
     * File Uri the camera writes into; set just before the camera launches and read back when
     * TAKE_PICTURE returns.
     */
    private Uri tempUri;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);
        // Must follow setContentView so the annotated fields resolve against the inflated layout
        // before initView uses them.
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        init_title("注册账号");
        mImmersionBar
                .keyboardEnable(false)
                .init();
        // The activity itself is the watcher; its onTextChanged only forwards to the base class.
        etTelReg.addTextChangedListener(this);
        etYzmReg.addTextChangedListener(this);
        etPwReg.addTextChangedListener(this);

        // Ticking shows the company section; unticking hides it but keeps any typed values and the
        // chosen photo.
        cbRegister.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                layCompanyRegister.setVisibility(isChecked ? View.VISIBLE : View.GONE);
            }
        });
    }


    @OnClick({R.id.tv_getyzm_reg, R.id.lay_pw_show_reg, R.id.btn_reg, R.id.lay_protocol, R.id.tv_about_register,R.id.img_companyphoto_register})
    public void onViewClicked(View view) {
        // Read once up front because both the register branch and the code-request branch validate
        // it.
        String str_phone = etTelReg.getText().toString().trim();
        switch (view.getId()) {
            case R.id.img_companyphoto_register://营业执照
                // The action sheet opens only from the callback that checkPermission runs for the
                // camera and storage-read permissions.
                checkPermission(new PermissionActivity.CheckPermListener() {
                    @Override
                    public void superPermission() {
                        ActionSheetDialog();
                    }
                }, R.string.camera,
                        Manifest.permission.CAMERA,
                        Manifest.permission.READ_EXTERNAL_STORAGE);
                break;
            case R.id.tv_about_register:
                Intent it1 = new Intent(baseContext, BaseWeb_A.class);
                // WebType selects the page BaseWeb_A shows: 5 here, 1 for the protocol link.
                it1.putExtra("WebType", 5);
                startActivity(it1);
                break;
            case R.id.lay_protocol:
                Intent it = new Intent(baseContext, BaseWeb_A.class);
                it.putExtra("WebType", 1);
                startActivity(it);
                break;
            case R.id.btn_reg:
                String str_ps = etPwReg.getText().toString().trim();
                String str_checkno = etYzmReg.getText().toString().trim();
                // Checks run in order and stop at the first failure with a toast: phone empty,
                // phone format, code empty, password empty, then the LUtils.isPW rule.
                if (TextUtils.isEmpty(str_phone)) {
                    LUtils.showToask(baseContext, "请输入您的电话号码！");
                    return;
                } else if (!LUtils.isMobileNumber(str_phone)) {
                    LUtils.showToask(baseContext, "请输入正确的电话号码!");
                    return;
                } else if (TextUtils.isEmpty(str_checkno)) {
                    LUtils.showToask(baseContext, "请输入短信验证码");
                    return;
                } else if (TextUtils.isEmpty(str_ps)) {
                    LUtils.showToask(baseContext, "请输入您的密码");
                    return;
                } else if (!LUtils.isPW(str_ps)) {
                    LUtils.showToask(baseContext, getString(R.string.checkpw));
                    return;
                }

                // Company name, licence number and photo are required only while the box is
                // ticked.
                if(cbRegister.isChecked()){
                    String str_company_name = etCompanynameRegister.getText().toString().trim();
                    String str_company_num = etCompanynumRegister.getText().toString().trim();
                    if (TextUtils.isEmpty(str_company_name)) {
                        LUtils.showToask(baseContext, "请填写公司名称！");
                        return;
                    } else if (TextUtils.isEmpty(str_company_num)) {
                        LUtils.showToask(baseContext, "请填写公司统一社会信用代码！");
                        return;
                    }else if (TextUtils.isEmpty(str_imghead)) {
                        LUtils.showToask(baseContext, "请上传营业执照照片！");
                        return;
                    }
                }

                // Read again because the earlier values are scoped to the if block; for personal
                // sign-up they are passed along but RegisterUser does not send them.
                String str_company_name = etCompanynameRegister.getText().toString().trim();
                String str_company_num = etCompanynumRegister.getText().toString().trim();
                RegisterUser(str_phone, str_ps, str_checkno,str_company_name,str_company_num);


                break;
            case R.id.tv_getyzm_reg:
                if (TextUtils.isEmpty(str_phone)) {
                    LUtils.showToask(baseContext, "请输入您的电话号码！");
                    return;
                } else if (!LUtils.isMobileNumber(str_phone)) {
                    LUtils.showToask(baseContext, "请输入正确的电话号码!");
                    return;
                }
                GetCheckNum(str_phone);
                break;
            case R.id.lay_pw_show_reg:
                // HideReturnsTransformationMethod shows the text plainly,
                // PasswordTransformationMethod masks it; the icon is swapped to match.
                isShowPW = !isShowPW;
                if (isShowPW) {
                    imgPwShowReg.setImageResource(R.mipmap.ico_mfxx_11);
                    etPwReg.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                } else {
                    imgPwShowReg.setImageResource(R.mipmap.ico_mfxx_10);
                    etPwReg.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
                // Swapping the transformation method moves the cursor, so it is put back at the
                // end of the text.
                etPwReg.setSelection(etPwReg.getText().length());
                break;
        }
    }

    /**
     * Builds a user/register request on the shared mRequest_GetData02, sending the password only
     * as the MD5Utils.md5Password result.
     */
    private void RegisterUser(final String str_phone, String str_ps, String str_checkno,String str_company_name,String str_company_num) {
        mRequest_GetData02 = GetData("user/register");
        mRequest_GetData02.add("verify_code", str_checkno);
        mRequest_GetData02.add("pass", MD5Utils.md5Password(str_ps));
        mRequest_GetData02.add("mobile", str_phone);
        // Reads the checkbox again rather than taking a parameter, so its state when sending
        // decides between type 2 with company name, licence number and image, and type 1 with none
        // of them.
        if(cbRegister.isChecked()){
            mRequest_GetData02.add("type", 2);
            mRequest_GetData02.add("company_name",str_company_name);
            mRequest_GetData02.add("license_num",str_company_num);
            mRequest_GetData02.add("license",str_imghead);
        }else{
            mRequest_GetData02.add("type", 1);
        }


        CallServer.getRequestInstance().add(baseContext, 0, mRequest_GetData02,
                new CustomHttpListener<RegisterM>(baseContext, true, RegisterM.class) {
                    @Override
                    public void doWork(RegisterM data, String code) {

                        // On success the mobile number and token go into preferences, then a
                        // MessageEvent tagged RegisterSuccess is posted on the default EventBus.
                        PreferencesUtils.putString(baseContext, "UserTel", "" + data.getData().getUser_info().getMobile());
                        PreferencesUtils.putString(baseContext, "Token", data.getData().getUser_info().getToken());
                        EventBus.getDefault().post(new MessageEvent("RegisterSuccess", 1));

                    }

                    @Override
                    public void onFinally(JSONObject obj, String code, boolean isSucceed) {
                        super.onFinally(obj, code, isSucceed);
                        try {
                            String str_msg = obj.getString("msg");
                            if (TextUtils.isEmpty(str_msg)) {
                                if (isSucceed) {
                                    str_msg = "注册成功";
                                } else {
                                    str_msg = "注册失败";
                                }
                            }
                            ShowImgDialog(baseContext, str_msg, isSucceed);

                            if (isSucceed) {
                                Intent it = new Intent(baseContext, BindResult_A.class);
                                it.putExtra("Type", 2);
                                startActivity(it);
                                finish();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }, true, true);

    }

    /**
     * Only delegates to BaseActivity; no per-field handling happens here.
     */
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        super.onTextChanged(s, start, before, count);
    }


    /**
     * Seconds left on the code button; starts at 60 and is reset to 60 when the countdown reaches
     * zero, so the next request starts over.
     */
    private int timer = 60;
    /**
     * Created while the activity is being constructed on the main thread, so posted runnables may
     * update views.
     */
    private Handler handler_time = new Handler();
    // Counts down the verification code button once per second
    private Runnable runnable = new Runnable() {
        @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
        @Override
        public void run() {
            // Decrements before checking, so the first tick after a request shows 59; at 0 the
            // button is re-enabled with its default label and background and nothing is reposted,
            // which ends the loop.
            timer--;
            if (timer == 0) {
                tvGetyzmReg.setClickable(true);
                tvGetyzmReg.setText("获取验证码");
                tvGetyzmReg.setBackground(getResources().getDrawable(R.drawable.bg_btn_yzm_y));
                timer = 60;
            } else {
                // Each tick schedules the next one a second later; only the tick that reaches 0
                // skips this.
                handler_time.postDelayed(this, 1000);
                tvGetyzmReg.setText(timer + "秒后继续");
                tvGetyzmReg.setClickable(false);
            }
        }
    };

    @SuppressLint("NewApi")
    private void GetCheckNum(String str_phone) {
        mRequest_GetData02 = GetData("common/getVerifyCode");
        mRequest_GetData02.add("type", 1);
        mRequest_GetData02.add("mobile", str_phone);
        mRequest_GetData02.add("terminal_type", 1);
        CallServer.getRequestInstance().add(baseContext, 0, mRequest_GetData02,
                new CustomHttpListener<JSONObject>(baseContext, true, null) {
                    @Override
                    public void doWork(JSONObject data, String code) {
                        try {
                            JSONObject object = data.getJSONObject("data");
                            yzmcode = object.getString("code");
                            // Only in debug mode is the returned code typed into the field for the
                            // user.
                            if (Const.ISDebug) {
                                etYzmReg.setText(yzmcode);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        // Starts the countdown even when parsing the code failed, because the try
                        // block covers only the parsing; the first tick fires one second later.
                        tvGetyzmReg.setText(timer + "秒后继续");
                        tvGetyzmReg.setClickable(false);
                        handler_time.postDelayed(runnable, 1000);
                        tvGetyzmReg.setBackground(getResources().getDrawable(R.drawable.bg_btn_yzm_g));
                    }

                    @Override
                    public void onFinally(JSONObject obj, String code, boolean isSucceed) {
                        super.onFinally(obj, code, isSucceed);
                        try {
                            String str_msg = obj.getString("msg");
                            if (!TextUtils.isEmpty(str_msg)) {
                                LUtils.showToask(baseContext, str_msg);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }, true, true);
    }



    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == TAKE_PICTURE && resultCode == RESULT_OK && tempUri != null) {
            // The camera wrote to the file behind tempUri, so its path is read directly instead of
            // from the result Intent.
            String str_path = tempUri.getPath().trim();
            int degress = BitmapHelper.getDegress(str_path);
            Bitmap photo = BitmapHelper.getImage(str_path);
            photo = BitmapHelper.rotateBitmap(photo, degress);
            setImageToView(photo);
        } else if (requestCode == CHOOSE_PICTURE) {
            if (data != null && data.getData() != null) {
                try {
                    Uri selectedImage = data.getData(); //获取系统返回的照片的Uri
                    // Resolves the gallery content Uri to a file path so both decodeFile and the
                    // rotation lookup can read it; any exception is printed and the previous photo
                    // stays in place.
                    String picturePath = MiPictureHelper.getPath(baseContext, selectedImage);
                    //设置图片的旋转角度
                    int degress = BitmapHelper.getDegress(picturePath);
                    Bitmap bitmap = BitmapFactory.decodeFile(picturePath);
                    bitmap = BitmapHelper.rotateBitmap(bitmap, degress);
                    setImageToView(bitmap);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }


    /**
     * Item 0 launches the camera with EXTRA_OUTPUT pointing at a file; item 1 opens the gallery
     * picker limited to image types. The sheet is dismissed after either choice.
     */
    private void ActionSheetDialog() {
        final String[] stringItems = {"拍照", "从相册选择"};
        final ActionSheetDialog dialog = new ActionSheetDialog(baseContext, stringItems, null);
        dialog.isTitleShow(false)
                .titleTextSize_SP(14.5f)
                .itemTextSize(15f)
                .cancelText(getResources().getColor(R.color.base_blue))
                .itemTextColor(getResources().getColor(R.color.base_text))
                .show();
        dialog.setOnOperItemClickL(new OnOperItemClickL() {
            @Override
            public void onOperItemClick(AdapterView<?> parent, View view, int position, long id) {
                switch (position) {
                    case 0:
                        Intent openCameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                        // Uses the same file name in the external storage root each time, so each
                        // new photo overwrites the previous one.
                        tempUri = Uri.fromFile(new File(Environment.getExternalStorageDirectory(), "image.jpg"));
                        openCameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, tempUri);
                        startActivityForResult(openCameraIntent, TAKE_PICTURE);
                        break;
                    case 1:
                        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
                        startActivityForResult(intent, CHOOSE_PICTURE);
                        break;
                }
                dialog.dismiss();
            }
        });
    }


    //设置图片
    protected void setImageToView(Bitmap photo) {
        // A null bitmap from a failed decode is ignored, keeping the earlier photo and
        // str_imghead. The compressed bitmap is both encoded and shown, so the preview matches
        // what is uploaded.
        if (photo != null) {
            Bitmap bitmap = BitmapHelper.compressImage(photo);
            str_imghead = LUtils.bitmapToBase64(bitmap);
            Log.d("--lfc", "str_imghead     \n" + str_imghead);
            imgCompanyphotoRegister.setImageBitmap(bitmap);

        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        handler_time.removeCallbacks(runnable);
    }
}
