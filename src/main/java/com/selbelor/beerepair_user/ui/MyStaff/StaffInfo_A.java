/*
 * Shows one staff member passed in the "StaffData" extra and lets the user edit, call or delete
 * them. onCreate reads the extra before initView fills the title and text views from it. Without
 * that object the screen gets a placeholder title, and the click handler does nothing. Deleting
 * goes through a confirm dialog: the confirm button sends the delStaff request and sets isexit,
 * and the dialog's dismiss listener then finishes baseContext. A successful request posts
 * "EB_UpStaffList" and finishes the screen, and onEventBus also finishes it whenever an event of
 * that name arrives.
 */
package com.selbelor.beerepair_user.ui.MyStaff;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.CardView;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.flyco.dialog.listener.OnBtnClickL;
import com.flyco.dialog.widget.NormalDialog;
import com.selbelor.beerepair_user.R;
import com.selbelor.beerepair_user.base.BaseActivity;
import com.selbelor.beerepair_user.model.StaffListM;
import com.selbelor.beerepair_user.nohttp.CallServer;
import com.selbelor.beerepair_user.nohttp.CustomHttpListener;
import com.selbelor.beerepair_user.share.eventmessage.MessageEvent;
import com.selbelor.beerepair_user.utils.LUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

public class StaffInfo_A extends BaseActivity {

    @BindView(R.id.lay_card_ac)
    CardView layCardAc;
    @BindView(R.id.lay_call_si)
    FrameLayout layCallSi;
    @BindView(R.id.tv_del_si)
    TextView tvDelSi;
    @BindView(R.id.tv_username_si)
    TextView tvUsernameSi;
    @BindView(R.id.tv_firstnaem_si)
    TextView tvFirstnaemSi;
    @BindView(R.id.tv_usertel_si)
    TextView tvUsertelSi;
    @BindView(R.id.tv_userads_si)
    TextView tvUseradsSi;
    @BindView(R.id.tv_usernote_si)
    TextView tvUsernoteSi;


    /**
     * Set once in onCreate from the extras; initView and onViewClicked both branch on whether it
     * is null.
     */
    private StaffListM.DataBean.StaffBean staffinfo; // 跳转数据源
    /**
     * Only the delete dialog's confirm button sets it, so closing the dialog any other way leaves
     * the screen open.
     */
    boolean isexit = false; // 删除后是否退出

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // setContentView must come before ButterKnife.bind, which looks the views up in that
        // layout, and both must run before initView writes to the bound fields.
        super.onCreate(savedInstanceState);setContentView(R.layout.activity_staff_info);ButterKnife.bind(this);
        // 获取启动intent
        staffinfo = (StaffListM.DataBean.StaffBean) getIntent().getExtras().getSerializable("StaffData");

        initView();
    }

    private void initView() {
        if (staffinfo != null) {
            init_title(staffinfo.getStaff_name(), "编辑");
            // The title's right-hand button opens StaffAdd_A with Type 2 and the same staff
            // object, so the edit screen starts from the values shown here.
            mTvBaseRight.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(baseContext, StaffAdd_A.class);
                    intent.putExtra("Type", 2);
                    intent.putExtra("StaffData", staffinfo);
                    startActivity(intent);
                }
            });
            tvUsernameSi.setText(staffinfo.getStaff_name());// 员工姓名
            String str_firstname;
            // The avatar text is the last two characters of the name, so "Alice" gives "ce". A
            // one-character name or null is passed through unchanged, which keeps substring from
            // getting a negative start index.
            if (!TextUtils.isEmpty(staffinfo.getStaff_name()) && staffinfo.getStaff_name().length() >= 2) {
                str_firstname = staffinfo.getStaff_name().substring(staffinfo.getStaff_name().length() - 2, staffinfo.getStaff_name().length());
            } else {
                str_firstname = staffinfo.getStaff_name();
            }
            tvFirstnaemSi.setText(str_firstname);
            // 电话
            tvUsertelSi.setText(staffinfo.getMobile());
            // 地址：所在省市
            tvUseradsSi.setText(staffinfo.getProvince() + staffinfo.getCity());
            // 简介
            tvUsernoteSi.setText(staffinfo.getMemo());
        } else {
            init_title("xxx");
        }
    }


    @OnClick({R.id.lay_call_si, R.id.tv_del_si})
    public void onViewClicked(View view) {
        // The placeholder screen (no "StaffData" extra) has no one to call or delete.
        if (staffinfo == null) {
            return;
        }
        switch (view.getId()) {
            case R.id.lay_call_si: //联系员工
                LUtils.Call(baseContext, "是否联系该员工？", staffinfo.getMobile());
                break;
            case R.id.tv_del_si: // 删除
                final NormalDialog dialog = new NormalDialog(baseContext).content("是否确定删除该员工？");
                dialog.style(1).widthScale(0.8f).showAnim(DialogIn).dismissAnim(DialogOut).btnText("忽略", "确定").showAnim(DialogIn).dismissAnim(DialogOut).show();
                dialog.setOnBtnClickL(
                        new OnBtnClickL() {
                            @Override
                            public void onBtnClick() {
                                dialog.dismiss();
                            }
                        },
                        new OnBtnClickL() {
                            @Override
                            public void onBtnClick() {
                                // The request is sent before isexit is set and the dialog is
                                // closed. Closing then runs the dismiss listener below, which
                                // finishes baseContext without waiting for the server's reply.
                                DelStaff(staffinfo.getId() + "");
                                isexit = true;
                                dialog.dismiss();
                            }
                        });
                // Runs on every dismissal, whichever button caused it, so isexit is the only thing
                // that tells a confirmed delete from a cancel.
                dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        if (isexit) {
                            baseContext.finish();
                        }
                    }
                });
                break;
        }
    }

    /**
     * 请求 - 删除员工
     */
    private void DelStaff(String id) {
        mRequest_GetData02 = GetData("user/delStaff");
        mRequest_GetData02.add("staff_id", id);
        CallServer.getRequestInstance().add(baseContext, 0, mRequest_GetData02, new CustomHttpListener<JSONObject>(baseContext, false, null) {
            @Override
            public void doWork(JSONObject data, String code) {
                // Tells every EventBus subscriber to "EB_UpStaffList", onEventBus below among
                // them, that the staff list changed; the value 1 is passed as given.
                EventBus.getDefault().post(new MessageEvent("EB_UpStaffList", 1));
            }

            @Override
            public void onFinally(JSONObject obj, String code, boolean isSucceed) {
                super.onFinally(obj, code, isSucceed);
                // A null obj, or a reply without "msg", throws inside getString and lands in the
                // catch. That also skips the finish below.
                try {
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
     * Runs on the main thread because it calls finish. Only the "EB_UpStaffList" name reacts, and
     * an empty or null name is filtered out before equals is called.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    @Override
    public void onEventBus(MessageEvent message) {
        String strname = message.name;
        if (!TextUtils.isEmpty(strname)) {
            if (strname.equals("EB_UpStaffList")) {
                finish();
            }
        }
    }

}
