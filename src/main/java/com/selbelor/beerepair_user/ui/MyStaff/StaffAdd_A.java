/*
 * Form for adding a staff member or editing an existing one. The "Type" extra picks the mode: 1
 * for add, or 2 for edit with the staff item in "StaffData". The city picker callback stores the
 * chosen province and city, and both modes require them before submitting. On submit,
 * onViewClicked checks the fields in order and calls AddStaff or EditStaff. A successful response
 * posts "EB_UpStaffList" so the staff list reloads, then closes this screen.
 */
package com.selbelor.beerepair_user.ui.MyStaff;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.selbelor.beerepair_user.R;
import com.selbelor.beerepair_user.base.BaseActivity;
import com.selbelor.beerepair_user.model.StaffListM;
import com.selbelor.beerepair_user.nohttp.CallServer;
import com.selbelor.beerepair_user.nohttp.CustomHttpListener;
import com.selbelor.beerepair_user.share.eventmessage.MessageEvent;
import com.selbelor.beerepair_user.utils.LUtils;
import com.selbelor.beerepair_user.utils.PreferencesUtils;
import com.selbelor.beerepair_user.widget.CitySelectRoll_Dialog;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

//添加员工
public class StaffAdd_A extends BaseActivity {


    @BindView(R.id.et_name_sa)
    EditText etNameSa;
    @BindView(R.id.et_tel_sa)
    EditText etTelSa;
    @BindView(R.id.tv_ads_sa)
    TextView tvAdsSa;
    @BindView(R.id.lay_ads_sa)
    LinearLayout layAdsSa;
    @BindView(R.id.et_note_sa)
    EditText etNoteSa;
    @BindView(R.id.btn_add_sa)
    Button btnAddSa;
    @BindView(R.id.tv_pass_sa)
    TextView tvPassSa;
    private CitySelectRoll_Dialog citySelect;
    /**
     * Province and city names picked in the dialog, or copied from the staff item in edit mode;
     * submit is refused while either is empty.
     */
    private String str_province = "";
    private String str_city = "";
    /**
     * initView treats any value other than 1 as edit, and in that case reads staffinfo.
     */
    private int type = 1;//1新增2编辑
    private StaffListM.DataBean.StaffBean staffinfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_staff_add);
        ButterKnife.bind(this);
        Intent intent = getIntent();
        if (intent != null) {
            // Callers must supply extras with a "Type" value, and in edit mode a "StaffData" staff
            // item as well.
            type = intent.getExtras().getInt("Type");
            if (type == 2) {
                staffinfo = (StaffListM.DataBean.StaffBean) intent.getExtras().getSerializable("StaffData");
            }
        }
        initView();
        initData();
    }

    private void initData() {
    }

    private void initView() {
        if (type == 1) {
            init_title("新增员工");
        } else {
            init_title("编辑员工");
            etNameSa.setText(staffinfo.getStaff_name());
            etTelSa.setText(staffinfo.getMobile());
            // The mobile field is locked in edit mode because EditStaff sends no mobile, so a
            // change there would not reach the server.
            etTelSa.setEnabled(false);
            etTelSa.setFocusable(false);
            tvAdsSa.setText(staffinfo.getProvince() + staffinfo.getCity());
            etNoteSa.setText(staffinfo.getMemo());
            btnAddSa.setText("保存");
            // Seeding these lets an unchanged address pass the check without reopening the city
            // picker.
            str_province = staffinfo.getProvince();
            str_city = staffinfo.getCity();
        }

        // The default-password note appears only when a non-empty "StaffPass" value is stored in
        // preferences.
        String str_pass = PreferencesUtils.getString(baseContext, "StaffPass");
        if (TextUtils.isEmpty(str_pass)) {
            tvPassSa.setVisibility(View.GONE);
        } else {
            tvPassSa.setVisibility(View.VISIBLE);
            tvPassSa.setText("注：默认登录密码为（" + str_pass + "）");
        }
    }


    @OnClick({R.id.lay_ads_sa, R.id.btn_add_sa})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_add_sa:
                // Inputs are trimmed, so entries made only of whitespace count as empty.
                String str_name = etNameSa.getText().toString().trim();
                String str_tel = etTelSa.getText().toString().trim();
                String str_note = etNoteSa.getText().toString().trim();
                // Checks run in this order: name, phone present, phone format, address. The first
                // failure shows a toast and stops the submit.
                if (TextUtils.isEmpty(str_name)) {
                    LUtils.showToask(baseContext, "请输入员工姓名！");
                    return;
                }
                if (TextUtils.isEmpty(str_tel)) {
                    LUtils.showToask(baseContext, "请输入员工手机号！");
                    return;
                } else {
                    if (!LUtils.isMobileNumber(str_tel)) {
                        LUtils.showToask(baseContext, "请输入合法的手机号！");
                        return;
                    }
                }
                if (TextUtils.isEmpty(str_province) || TextUtils.isEmpty(str_city)) {
                    LUtils.showToask(baseContext, "请选择员工地址！");
                    return;
                }

                if (type == 1) {
                    AddStaff(str_name, str_tel, str_note);
                } else {
                    EditStaff(str_name, str_note);
                }

                break;
            case R.id.lay_ads_sa:
                // The dialog is created on first use and reused for later taps.
                if (citySelect == null) {
                    citySelect = new CitySelectRoll_Dialog(2, baseContext);
                }
                citySelect.ShowCustomBottom_Dialog(baseContext, new CitySelectRoll_Dialog.onSelectFinishCallBack() {
                    @Override
                    public void doWork(String pName, String pId, String sName, String sId, String qName, String qId) {
                        str_province = pName;
                        str_city = sName;
                        // When the province and city names are equal and non-empty, the name is
                        // shown once. For example, "X" and "X" shows "X", while "X" and "Y" shows
                        // "XY". The district values qName and qId are not stored.
                        if (!TextUtils.isEmpty(str_province) && TextUtils.equals(str_province, str_city)) {
                            tvAdsSa.setText(pName);
                        } else {
                            tvAdsSa.setText(pName + sName);
                        }
                    }

                    @Override
                    public void doBack() {

                    }
                });
                break;
        }
    }

    /**
     * 编辑员工
     */
    private void EditStaff(String str_name, String str_note) {
        mRequest_GetData02 = GetData("user/editStaff");
        // The staff member is identified by id; the request carries name, province, city and memo
        // but no mobile.
        mRequest_GetData02.add("staff_id", "" + staffinfo.getId());
        mRequest_GetData02.add("name", str_name);
        mRequest_GetData02.add("province", str_province);
        mRequest_GetData02.add("city", str_city);
        mRequest_GetData02.add("memo", str_note);
        CallServer.getRequestInstance().add(baseContext, 0, mRequest_GetData02, new CustomHttpListener<JSONObject>(baseContext, false, null) {

            @Override
            public void doWork(JSONObject data, String code) {
                // Tells MyStaffList_A to refresh its list.
                EventBus.getDefault().post(new MessageEvent("EB_UpStaffList", 1));
            }

            @Override
            public void onFinally(JSONObject obj, String code, boolean isSucceed) {
                super.onFinally(obj, code, isSucceed);
                try {
                    // The server message is toasted on success and failure alike. The screen
                    // closes only on success, so a failed edit keeps the entered data. A missing
                    // "msg" key throws into the catch, which also skips finish.
                    String str_msg = obj.getString("msg");
                    if (!TextUtils.isEmpty(str_msg)) {
                        LUtils.showExitToask(baseContext, str_msg);
                    }
                    if (isSucceed) {
                        finish();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, true, true);
    }

    /**
     * 添加员工
     */
    private void AddStaff(String str_name, String str_tel, String str_note) {
        // Creates a staff member from mobile, name, province, city and memo.
        mRequest_GetData02 = GetData("user/addStaff");
        mRequest_GetData02.add("mobile", str_tel);
        mRequest_GetData02.add("name", str_name);
        mRequest_GetData02.add("province", str_province);
        mRequest_GetData02.add("city", str_city);
        mRequest_GetData02.add("memo", str_note);

        CallServer.getRequestInstance().add(baseContext, 0, mRequest_GetData02, new CustomHttpListener<JSONObject>(baseContext, false, null) {

            @Override
            public void doWork(JSONObject data, String code) {
                // Posts the same refresh event as EditStaff.
                EventBus.getDefault().post(new MessageEvent("EB_UpStaffList", 1));
            }

            @Override
            public void onFinally(JSONObject obj, String code, boolean isSucceed) {
                super.onFinally(obj, code, isSucceed);
                try {
                    // Handled the same way as EditStaff: toast any message, then close only after
                    // success.
                    String str_msg = obj.getString("msg");
                    if (!TextUtils.isEmpty(str_msg)) {
                        LUtils.showExitToask(baseContext, str_msg);
                    }
                    if (isSucceed) {
                        finish();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, true, true);
    }
}
