/*
 * Shows and edits the user's profile. The avatar, nickname, phone number (passed through
 * LUtils.HideTel) and gender are read from local preferences and drawn by initData. Tapping a row
 * does one of three things: it opens another screen (nickname, phone), opens a photo picker behind
 * a permission check (avatar), or shows a two-item sheet (gender). Avatar and gender changes go to
 * the server, and in doWork the new value is written back to preferences and an EB_UpDataPInfo
 * event is posted. This activity's own onEventBus catches that event and runs initData again, so
 * the screen redraws from preferences and not from the response directly.
 */
package com.selbelor.beerepair_user.ui.PersonInfo;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.flyco.dialog.listener.OnOperItemClickL;
import com.flyco.dialog.widget.ActionSheetDialog;
import com.luck.picture.lib.model.FunctionOptions;
import com.luck.picture.lib.model.PictureConfig;
import com.makeramen.roundedimageview.RoundedImageView;
import com.selbelor.beerepair_user.R;
import com.selbelor.beerepair_user.base.BaseActivity;
import com.selbelor.beerepair_user.nohttp.CallServer;
import com.selbelor.beerepair_user.nohttp.CustomHttpListener;
import com.selbelor.beerepair_user.share.eventmessage.MessageEvent;
import com.selbelor.beerepair_user.utils.LUtils;
import com.selbelor.beerepair_user.utils.PreferencesUtils;
import com.yalantis.ucrop.entity.LocalMedia;

import hei.permission.PermissionActivity;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

/**
 * 个人信息：头像、昵称、手机号、性别
 */
public class PersonInfo_A extends BaseActivity {

    @BindView(R.id.img_head_pi)
    RoundedImageView imgHeadPi;
    @BindView(R.id.lay_head_pi)
    LinearLayout layHeadPi;
    @BindView(R.id.tv_name_pi)
    TextView tvNamePi;
    @BindView(R.id.lay_name_pi)
    LinearLayout layNamePi;
    @BindView(R.id.tv_tel_pi)
    TextView tvTelPi;
    @BindView(R.id.lay_tel_pi)
    LinearLayout layTelPi;
    @BindView(R.id.tv_sex_pi)
    TextView tvSexPi;
    @BindView(R.id.lay_sex_pi)
    LinearLayout laySexPi;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_person_info);
        ButterKnife.bind(this);
        init_title("个人信息");
        initData();
    }

    /**
     * 显示本地保存的个人信息
     */
    private void initData() {
        LUtils.ShowImgHead(baseContext, imgHeadPi, PreferencesUtils.getString(baseContext, "UserImg"));
        tvNamePi.setText(PreferencesUtils.getString(baseContext, "UserNickName"));
        tvTelPi.setText(LUtils.HideTel(PreferencesUtils.getString(baseContext, "UserTel")));
        // Gender is kept as 1 or 2, the same codes ChangeSex sends. Any other stored value shows
        // 未设置.
        switch (PreferencesUtils.getInt(baseContext, "UserSex")) {
            case 1:
                tvSexPi.setText("男");
                break;
            case 2:
                tvSexPi.setText("女");
                break;
            default:
                tvSexPi.setText("未设置");
                break;
        }
    }

    @OnClick({R.id.lay_head_pi, R.id.lay_name_pi, R.id.lay_tel_pi, R.id.lay_sex_pi})
    public void onViewClicked(View view) {
        // Only the name and phone rows set an intent. The avatar and gender rows act in place, so
        // the null check after the switch skips startActivity for them.
        Intent intent = null;
        switch (view.getId()) {
            case R.id.lay_head_pi:
                // OpenPhoto runs from the callback handed to checkPermission, with the camera and
                // external storage read permissions as the ones requested.
                checkPermission(new PermissionActivity.CheckPermListener() {
                    @Override
                    public void superPermission() {
                        OpenPhoto();
                    }
                }, R.string.camera, Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE);
                break;
            case R.id.lay_name_pi:
                intent = new Intent(baseContext, SetUerName_A.class);
                break;
            case R.id.lay_tel_pi:
                intent = new Intent(baseContext, ChangePhoneS1_A.class);
                break;
            case R.id.lay_sex_pi:
                SexDialog();
                break;
        }
        if (intent != null) startActivity(intent);
    }

    private void OpenPhoto() {
        // One item may be picked, with a camera option, no cropping and compression turned on. The
        // accent color themes the picker.
        FunctionOptions options = new FunctionOptions.Builder()
                .setType(1)
                .setMaxSelectNum(1)
                .setSelectMode(2)
                .setShowCamera(true)
                .setEnableCrop(false)
                .setCompress(true)
                .setThemeStyle(ContextCompat.getColor(baseContext, R.color.colorAccent))
                .create();
        PictureConfig.getPictureConfig().init(options).openPhoto(baseContext, new PictureConfig.OnSelectResultCallback() {
            @Override
            public void onSelectSuccess(List<LocalMedia> resultList) {
                // A null or empty result sends nothing.
                if (resultList == null || resultList.isEmpty()) return;
                LocalMedia media = resultList.get(0);
                String path = media.getCompressPath();
                // Prefers the compressed file and falls back to the original path when no
                // compressed path was produced.
                if (TextUtils.isEmpty(path)) path = media.getPath();
                // Stays empty if the conversion throws, and the emptiness check below then skips
                // the upload.
                String str_base = "";
                try {
                    str_base = LUtils.bitmapToBase64(path);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (!TextUtils.isEmpty(str_base)) ChangeLogo(str_base);
            }
        });
    }

    //修改头像
    private void ChangeLogo(String str_base) {
        // Reuses the request field inherited from BaseActivity, so each call replaces the request
        // object held there.
        mRequest_GetData02 = GetData("user_common/modifyLogo");
        mRequest_GetData02.add("logo", str_base);
        CallServer.getRequestInstance().add(baseContext, 0, mRequest_GetData02, new CustomHttpListener<JSONObject>(baseContext, true, null) {
            @Override
            public void doWork(JSONObject data, String code) {
                try {
                    // Stores the logo value from the response's data object, not the local file
                    // path. The preference is written before the event is posted, so the initData
                    // run it triggers reads the new value. A missing field is caught, and the
                    // event is still posted.
                    PreferencesUtils.putString(baseContext, "UserImg", data.getJSONObject("data").getString("logo"));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                EventBus.getDefault().post(new MessageEvent("EB_UpDataPInfo", "1"));
            }

            @Override
            public void onFinally(JSONObject obj, String code, boolean isSucceed) {
                super.onFinally(obj, code, isSucceed);
                try {
                    String str_msg = obj.getString("msg");
                    if (!TextUtils.isEmpty(str_msg)) LUtils.showExitToask(baseContext, str_msg);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, true, true);
    }

    private void SexDialog() {
        // The list order fixes the codes: position 0 (男) becomes 1 and position 1 (女) becomes 2,
        // the same values initData switches on.
        final String[] stringItems = {"男", "女"};
        final ActionSheetDialog dialog = new ActionSheetDialog(baseContext, stringItems, null);
        dialog.isTitleShow(false)
                .itemTextSize(15f)
                .cancelText(getResources().getColor(R.color.base_blue))
                .itemTextColor(getResources().getColor(R.color.base_text))
                .show();
        dialog.setOnOperItemClickL(new OnOperItemClickL() {
            @Override
            public void onOperItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Example: tapping 女 gives position 1, so ChangeSex(2) is sent.
                ChangeSex(position + 1);
                dialog.dismiss();
            }
        });
    }

    //修改性别 1男 2女
    private void ChangeSex(final int sex) {
        mRequest_GetData02 = GetData("user_common/modifyGender");
        mRequest_GetData02.add("gender", sex);
        CallServer.getRequestInstance().add(baseContext, 0, mRequest_GetData02, new CustomHttpListener<JSONObject>(baseContext, true, null) {
            @Override
            public void doWork(JSONObject data, String code) {
                // Written before posting the event, so the initData run that the event triggers
                // reads the new gender.
                PreferencesUtils.putInt(baseContext, "UserSex", sex);
                EventBus.getDefault().post(new MessageEvent("EB_UpDataPInfo", "1"));
            }

            @Override
            public void onFinally(JSONObject obj, String code, boolean isSucceed) {
                super.onFinally(obj, code, isSucceed);
                try {
                    String str_msg = obj.getString("msg");
                    if (!TextUtils.isEmpty(str_msg)) LUtils.showExitToask(baseContext, str_msg);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, true, true);
    }

    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBus(MessageEvent message) {
        String strname = message.name;
        // Messages without a name are ignored. EB_ChangeTel also triggers a redraw from
        // preferences, so a phone change is picked up along with the profile updates.
        if (TextUtils.isEmpty(strname)) return;
        if (strname.equals("EB_UpDataPInfo") || strname.equals("EB_ChangeTel")) {
            initData();
        }
    }
}
