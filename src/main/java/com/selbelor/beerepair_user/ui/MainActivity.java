/*
 * Runs the home screen. A map sits behind a sliding card that holds the repair form: service type,
 * address and expected time. A side drawer holds account entries. onCreate loads config, the
 * activities popup and first-level service types. onResume refreshes the message list and unread
 * badges. The form state fills in from other screens: the address and city come back through
 * onActivityResult, and the chosen service type arrives by EventBus. publish checks that state
 * before posting it. Every NoHttp request here reuses the inherited mRequest_GetData02, and each
 * method builds a new one before queueing it with CallServer.
 */
package com.selbelor.beerepair_user.ui;

import android.Manifest;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.TimePicker;

import butterknife.ButterKnife;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.wechat.friends.Wechat;

import com.alibaba.fastjson.JSON;
import com.amap.api.maps2d.MapView;
import com.flyco.dialog.listener.OnOperItemClickL;
import com.flyco.dialog.widget.ActionSheetDialog;
import com.makeramen.roundedimageview.RoundedImageView;
import com.selbelor.beerepair_user.R;
import com.selbelor.beerepair_user.base.BaseActivity;
import com.selbelor.beerepair_user.base.BaseWeb_A;
import com.selbelor.beerepair_user.model.Activity_A;
import com.selbelor.beerepair_user.model.ServiceTypeChildM;
import com.selbelor.beerepair_user.model.ServiceTypeM;
import com.selbelor.beerepair_user.nohttp.CallServer;
import com.selbelor.beerepair_user.nohttp.CustomHttpListener;
import com.selbelor.beerepair_user.share.Const;
import com.selbelor.beerepair_user.share.eventmessage.MessageEvent;
import com.selbelor.beerepair_user.ui.ApplyCompany.ApplyCompanyResult_A;
import com.selbelor.beerepair_user.ui.ApplyCompany.ApplyCompany_A;
import com.selbelor.beerepair_user.ui.MyAccount.MyAccount_A;
import com.selbelor.beerepair_user.ui.MyStaff.MyStaffList_A;
import com.selbelor.beerepair_user.ui.PayOnline.CouponS_A;
import com.selbelor.beerepair_user.ui.PersonInfo.PersonInfo_A;
import com.selbelor.beerepair_user.ui.SecondBranch.SelectLables_A;
import com.selbelor.beerepair_user.ui.Setting.FeedBack_A;
import com.selbelor.beerepair_user.ui.Setting.Setting_A;
import com.selbelor.beerepair_user.ui.citysearch.MapSearch_A;
import com.selbelor.beerepair_user.ui.cityselect.CitySelect_A;
import com.selbelor.beerepair_user.ui.currtActivity.currtActList_A;
import com.selbelor.beerepair_user.ui.dialog.Dialog_act;
import com.selbelor.beerepair_user.ui.myOrders.MyOrder2_A;
import com.selbelor.beerepair_user.ui.myPublish.MyPublish_A;
import com.selbelor.beerepair_user.utils.LUtils;
import com.selbelor.beerepair_user.utils.PreferencesUtils;
import com.selbelor.beerepair_user.utils.StarUtil;
import com.selbelor.beerepair_user.widget.MyCardView;
import com.shizhefei.view.indicator.Indicator;
import com.shizhefei.view.indicator.ScrollIndicatorView;
import com.shizhefei.view.indicator.slidebar.ColorBar;
import com.shizhefei.view.indicator.transition.OnTransitionTextListener;
import com.yanzhenjie.nohttp.rest.CacheMode;

import hei.permission.PermissionActivity;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import okhttp3.Call;
import okhttp3.FormBody;
import okhttp3.Response;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

//首页
public class MainActivity extends BaseActivity {

    /**
     * Request codes let onActivityResult tell the address pick apart from the city pick.
     */
    private static final int REQ_ADS = 1;
    private static final int REQ_CITY = 2;

    ImageView imgTopbarMain;
    FrameLayout layPersonMain;
    TextView tvTitleMain;
    LinearLayout layCityMain;
    FrameLayout layMsgMain;
    FrameLayout layTvmsgMain;
    RelativeLayout layTitlebar;
    TextView tvBarBottomLine;
    Toolbar toolbarMain;
    LinearLayout layBaseTotal;
    ScrollIndicatorView topindicaSr;
    MapView mMapView;
    TextView tvAdsMain;
    LinearLayout layAdsMain;
    TextView tvTypeMain;
    TextView tvExpendMain;
    FrameLayout layExpendMain;
    Button btnSubmitMain;
    LinearLayout layBottomMain;
    MyCardView layCardMain;
    RoundedImageView imgHeadMain;
    TextView tvNameMain;
    LinearLayout layStarMain;
    LinearLayout layPersoninfoMain;
    LinearLayout layMyordersMain;
    LinearLayout layMypublishMain;
    LinearLayout layMyaccountMain;
    LinearLayout layMymsgMain;
    LinearLayout layMycouponMain;
    LinearLayout layUpgradeMain;
    LinearLayout layMystaffMain;
    LinearLayout layShareMain;
    LinearLayout laySettingMain;
    TextView tvFeedbackMain;
    LinearLayout layLeftMain;
    DrawerLayout layDrawerMain;
    LinearLayout layRootmain;
    LinearLayout layFuckmaskMian;
    ImageView imgMsgtagMain;
    ImageView imgMsgtag2Main;
    TextView tvCountsItemmsg;
    TextView tvCounts2Itemmsg;
    FrameLayout layMsgallMain;
    LinearLayout layMykefumain;
    ImageView layTotalLablesMain;

    /**
     * Service types in tab order. A tab's position is its index here, so toSelectLables can pass
     * the index on.
     */
    private List<ServiceTypeChildM> mlist_type = new ArrayList<>();
    /**
     * Parallel to mlist_msgtitle: entry i of each list is the same message. showMessages maps a
     * tapped row to its id through this.
     */
    private List<String> mlist_msgid = new ArrayList<>();
    private List<String> mlist_msgtitle = new ArrayList<>();
    /**
     * Empty until an EB_GetServiceType event arrives; publish refuses to post while it is empty.
     */
    private String str_typeid = "";
    /**
     * Empty until the city picker returns. It is passed to the map search as the City extra even
     * while empty.
     */
    private String str_selcity = "";
    /**
     * All four are set together from the address pick result. publish checks only province and
     * address.
     */
    private String str_province = "", str_city = "", str_district = "", str_address = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Assigned before super.onCreate, so any base-class setup in that call sees false.
        ISShowToolBar = false;
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        ButterKnife.bind(this);
        setToolbarVisibility(false);
        // The map view needs the Activity lifecycle forwarded to it. This call passes saved state,
        // and the later overrides forward resume, pause, save and destroy.
        mMapView.onCreate(savedInstanceState);
        initView();
        // getConfig, getActivities and getServiceType only queue requests, so their replies can
        // arrive in any order. doExtras runs last, so a screen it starts opens above the home
        // screen.
        getConfig();
        LUtils.initSSX(this);
        getActivities();
        getServiceType();
        doExtras();
    }

    private void initView() {
        initPerson();
        // Sliding the card up shows the bottom bar with the submit button; sliding it down hides
        // the bar.
        layCardMain.setmSetOnSlideListener(new MyCardView.setOnSlideListener() {
            @Override
            public void onUpSlide() {
                layBottomMain.setVisibility(View.VISIBLE);
            }

            @Override
            public void onDownSlide() {
                layBottomMain.setVisibility(View.GONE);
            }
        });
        // lay_ads_main、lay_expend_main 不在绑定的点击里
        layAdsMain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(baseContext, MapSearch_A.class);
                intent.putExtra("City", str_selcity);
                // The result returns through onActivityResult under REQ_ADS.
                startActivityForResult(intent, REQ_ADS);
            }
        });
        layExpendMain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectTime();
            }
        });
    }

    /**
     * Type 3：自动登录带来的链接；Type 2：注册后去完善资料
     */
    private void doExtras() {
        Intent intent = getIntent();
        // A missing extra defaults to 1, and then neither branch runs.
        int type = intent.getIntExtra("Type", 1);
        if (type == 3) {
            String str_link = intent.getStringExtra("LinkUrl");
            // An empty link is skipped, so a Type 3 launch without LinkUrl just shows the home
            // screen.
            if (!TextUtils.isEmpty(str_link)) {
                Intent web = new Intent(baseContext, BaseWeb_A.class);
                // WebType 101 marks an external link; message entries open the same screen with
                // 100 and an id instead.
                web.putExtra("WebType", 101);
                web.putExtra("WebUrl", str_link);
                startActivity(web);
            }
        } else if (type == 2) {
            startActivity(new Intent(baseContext, PersonInfo_A.class));
        }
    }

    //侧栏头部
    private void initPerson() {
        LUtils.ShowImgHead(baseContext, imgHeadMain, PreferencesUtils.getString(baseContext, "UserImg"));
        String str_name = PreferencesUtils.getString(baseContext, "UserNickName");
        // Falls back to the stored phone number when no nickname is saved.
        tvNameMain.setText(TextUtils.isEmpty(str_name) ? PreferencesUtils.getString(baseContext, "UserTel") : str_name);
        StarUtil.getInstance().showStat(baseContext, layStarMain, PreferencesUtils.getInt(baseContext, "Stars"), 18, 2, 2);
    }

    //配置项，按键名存入 PreferencesUtils
    private void getConfig() {
        mRequest_GetData02 = GetData("common/config");
        // Built with a null class, so doWork gets the raw JSONObject. The final true, false means
        // the request is cancelable but shows no loading dialog.
        CallServer.getRequestInstance().add(baseContext, 0, mRequest_GetData02, new CustomHttpListener<JSONObject>(baseContext, false, null) {
            @Override
            public void doWork(JSONObject data, String code) {
                try {
                    JSONObject config = data.getJSONObject("data");
                    Iterator<String> keys = config.keys();
                    while (keys.hasNext()) {
                        String key = keys.next();
                        // Array values are stored as string lists with putList2; every other value
                        // is stored as text under the same key. For example,
                        // {"a":["x","y"],"b":"z"} stores list a = [x, y] and string b = z.
                        JSONArray array = config.optJSONArray(key);
                        if (array != null) {
                            List<String> list = new ArrayList<>();
                            for (int i = 0; i < array.length(); i++) {
                                list.add(array.getString(i));
                            }
                            PreferencesUtils.putList2(baseContext, key, list);
                        } else {
                            PreferencesUtils.putString(baseContext, key, config.getString(key));
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, true, false);
    }

    //活动弹窗
    private void getActivities() {
        // Uses OkHttp directly instead of CallServer, so it shows no loading dialog; a network
        // failure is ignored without any message.
        getOkHttpClient().newCall(GetData_G("activities", new FormBody.Builder().build())).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // onResponse runs on an OkHttp background thread. The reply is parsed here, and
                // the dialog is shown only after switching to the UI thread.
                final Activity_A activity_a = JSON.parseObject(response.body().string(), Activity_A.class);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The Activity may have closed before the reply arrives, and a dialog
                        // cannot be shown on a finishing Activity.
                        if (!isFinishing() && activity_a != null && activity_a.getData() != null && activity_a.getData().size() > 0) {
                            new Dialog_act(baseContext, activity_a.getData()).show();
                        }
                    }
                });
            }
        });
    }

    //一级服务分类
    private void getServiceType() {
        mRequest_GetData02 = GetData("/user_home/serviceType");
        mRequest_GetData02.add("pid", "0");
        // The cache key includes the pid. With this mode the network is tried first, and the
        // cached list is used only when the network request fails, so the tabs can still appear
        // offline.
        mRequest_GetData02.setCacheKey("/user_home/serviceType0");
        mRequest_GetData02.setCacheMode(CacheMode.REQUEST_NETWORK_FAILED_READ_CACHE);
        CallServer.getRequestInstance().add(baseContext, 0, mRequest_GetData02, new CustomHttpListener<ServiceTypeM>(baseContext, true, ServiceTypeM.class) {
            @Override
            public void doWork(ServiceTypeM data, String code) {
                mlist_type.clear();
                mlist_type.addAll(data.getData().getList());
                // The tab adapter is rebuilt each time the list arrives, so a cached reply
                // followed by a fresh one would just redraw it.
                initIndicator();
            }
        }, true, false);
    }

    private void initIndicator() {
        int selectColor = getResources().getColor(R.color.base_org);
        int unSelectColor = getResources().getColor(R.color.base_text);
        topindicaSr.setAdapter(new Indicator.IndicatorAdapter() {
            @Override
            public int getCount() {
                return mlist_type.size();
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // A recycled view is reused; only a missing one is created, so the padding and
                // text are set on every call.
                if (convertView == null) {
                    convertView = new TextView(baseContext);
                }
                TextView textView = (TextView) convertView;
                textView.setGravity(Gravity.CENTER);
                textView.setPadding(LUtils.dp2px(baseContext, 12), 0, LUtils.dp2px(baseContext, 12), 0);
                textView.setText(mlist_type.get(position).getClass_name());
                return convertView;
            }
        });
        topindicaSr.setScrollBar(new ColorBar(baseContext, selectColor, LUtils.dp2px(baseContext, 2)));
        // The selected tab's text grows to 15.4 and takes the highlight colour; other tabs are 14
        // in the plain text colour.
        topindicaSr.setOnTransitionListener(new OnTransitionTextListener().setColor(selectColor, unSelectColor).setSize(15.4f, 14));
        topindicaSr.setCurrentItem(0, false);
        topindicaSr.setOnItemSelectListener(new Indicator.OnItemSelectedListener() {
            @Override
            public void onItemSelected(View selectItemView, int select, int preSelect) {
                // Any tab selection opens the label screen for that index.
                toSelectLables(select);
            }
        });
    }

    private void toSelectLables(int index) {
        Intent intent = new Intent(baseContext, SelectLables_A.class);
        intent.putExtra("Index", index);
        startActivity(intent);
    }

    //消息列表与未读数：从第 1 页起逐页取，直到取到空页
    private void getMessage(final int pindex) {
        mRequest_GetData02 = GetData("user_home/myMessage");
        mRequest_GetData02.add("pindex", pindex);
        CallServer.getRequestInstance().add(baseContext, 0, mRequest_GetData02, new CustomHttpListener<JSONObject>(baseContext, false, null) {
            @Override
            public void doWork(JSONObject data, String code) {
                try {
                    JSONObject obj = data.getJSONObject("data");
                    JSONArray list = obj.getJSONArray("list");
                    // Page 1 starts a fresh list, so each refresh rebuilds it; later pages append.
                    // Example: pages of 10, 3 and 0 items give 13 entries after three requests.
                    if (pindex == 1) {
                        mlist_msgid.clear();
                        mlist_msgtitle.clear();
                    }
                    for (int i = 0; i < list.length(); i++) {
                        mlist_msgid.add(list.getJSONObject(i).getString("id"));
                        mlist_msgtitle.add(list.getJSONObject(i).getString("title"));
                    }
                    // The unread count is applied from every page's reply, so the final value
                    // comes from the empty page that ends the chain.
                    showUnread(obj.optInt("unread"));
                    // The next page is requested only after this one succeeds, and the chain stops
                    // at the first empty page.
                    if (list.length() > 0) getMessage(pindex + 1);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, true, false);
    }

    private void showUnread(int count) {
        // A count of 0 or below hides both badge images and both count labels.
        int visibility = count > 0 ? View.VISIBLE : View.GONE;
        imgMsgtagMain.setVisibility(visibility);
        imgMsgtag2Main.setVisibility(visibility);
        tvCountsItemmsg.setVisibility(visibility);
        tvCounts2Itemmsg.setVisibility(visibility);
        tvCountsItemmsg.setText(count + "");
        tvCounts2Itemmsg.setText(count + "");
    }

    private void showMessages() {
        if (mlist_msgtitle.size() == 0) {
            LUtils.showToask(baseContext, "暂无消息");
            return;
        }
        // The title array keeps list order, so a tapped position indexes straight into
        // mlist_msgid.
        final ActionSheetDialog dialog = new ActionSheetDialog(baseContext, mlist_msgtitle.toArray(new String[0]), null);
        dialog.isTitleShow(false)
                .itemTextSize(15f)
                .cancelText(getResources().getColor(R.color.base_blue))
                .itemTextColor(getResources().getColor(R.color.base_text))
                .show();
        dialog.setOnOperItemClickL(new OnOperItemClickL() {
            @Override
            public void onOperItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(baseContext, BaseWeb_A.class);
                intent.putExtra("WebType", 100);
                intent.putExtra("Web_ID", mlist_msgid.get(position));
                startActivity(intent);
                dialog.dismiss();
            }
        });
    }

    //期望服务时间：先选日期再选时间
    private void selectTime() {
        final Calendar calendar = Calendar.getInstance();
        // Both pickers open at the current date and time; the time picker appears only after a
        // date is set.
        new DatePickerDialog(baseContext, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, final int year, final int month, final int day) {
                new TimePickerDialog(baseContext, new TimePickerDialog.OnTimeSetListener() {
                    @Override
                    public void onTimeSet(TimePicker view, int hour, int minute) {
                        // DatePicker months start at 0, hence the +1. Month index 0, day 5 and
                        // 9:07 produce …-01-05 09:07. Locale.CHINA keeps ASCII digits and zero
                        // padding.
                        tvExpendMain.setText(String.format(Locale.CHINA, "%04d-%02d-%02d %02d:%02d", year, month + 1, day, hour, minute));
                    }
                }, calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE), true).show();
            }
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)).show();
    }

    //发布维修需求
    private void publish() {
        // The time is read back from the label that selectTime fills, so publish sees exactly the
        // text shown.
        String str_time = tvExpendMain.getText().toString().trim();
        if (TextUtils.isEmpty(str_typeid)) {
            LUtils.showToask(baseContext, "请选择服务类型");
            return;
        }
        // City and district are not checked and are posted as they are, possibly empty.
        if (TextUtils.isEmpty(str_province) || TextUtils.isEmpty(str_address)) {
            LUtils.showToask(baseContext, "请选择服务地址");
            return;
        }
        if (TextUtils.isEmpty(str_time)) {
            LUtils.showToask(baseContext, "请选择服务时间");
            return;
        }
        mRequest_GetData02 = GetData("user_order/publish");
        mRequest_GetData02.add("service_type_id", str_typeid);
        mRequest_GetData02.add("province", str_province);
        mRequest_GetData02.add("city", str_city);
        mRequest_GetData02.add("district", str_district);
        mRequest_GetData02.add("address", str_address);
        mRequest_GetData02.add("expect_time", str_time);
        // The final true, true shows a cancelable loading dialog; cancelling it aborts the post,
        // as CallServer wires it.
        CallServer.getRequestInstance().add(baseContext, 0, mRequest_GetData02, new CustomHttpListener<JSONObject>(baseContext, false, null) {
            @Override
            public void doWork(JSONObject data, String code) {
                // The form is not cleared after success, so returning here shows the same entries.
                LUtils.showExitToask(baseContext, data.optString("msg"));
                startActivity(new Intent(baseContext, MyPublish_A.class));
            }
        }, true, true);
    }

    private void share() {
        Platform platform = ShareSDK.getPlatform(Wechat.NAME);
        platform.setPlatformActionListener(new PlatformActionListener() {
            @Override
            public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                shareToast("分享成功");
            }

            @Override
            public void onError(Platform platform, int i, Throwable throwable) {
                shareToast("分享失败");
            }

            @Override
            public void onCancel(Platform platform, int i) {
                shareToast("分享取消");
            }
        });
        Platform.ShareParams sp = new Platform.ShareParams();
        sp.setTitle(getString(R.string.app_name));
        sp.setText("家里东西坏了？一键发布，师傅上门维修");
        // The shared link is the configured server base address.
        sp.setUrl(Const.BaseUrl);
        platform.share(sp);
    }

    /**
     * The toast is posted through runOnUiThread, so it is made on the UI thread whichever thread
     * the share callback uses.
     */
    private void shareToast(final String msg) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                LUtils.showToask(baseContext, msg);
            }
        });
    }

    public void onViewClicked(View view) {
        // Stays null for taps that act in place, such as the drawer, messages, publish, share and
        // calls. Only a non-null intent is started at the end.
        Intent intent = null;
        switch (view.getId()) {
            case R.id.lay_person_main:
                layDrawerMain.openDrawer(Gravity.START);
                break;
            case R.id.lay_city_main:
                startActivityForResult(new Intent(baseContext, CitySelect_A.class), REQ_CITY);
                break;
            case R.id.lay_msg_main:
            case R.id.lay_mymsg_main:
                showMessages();
                break;
            case R.id.img_total_lables_main:
                toSelectLables(topindicaSr.getCurrentItem());
                break;
            case R.id.btn_submit_main:
                publish();
                break;
            case R.id.ll_currentAct:
                intent = new Intent(baseContext, currtActList_A.class);
                break;
            case R.id.lay_personinfo_main:
            case R.id.lay_star_main:
                intent = new Intent(baseContext, PersonInfo_A.class);
                break;
            case R.id.lay_myorders_main:
                intent = new Intent(baseContext, MyOrder2_A.class);
                break;
            case R.id.lay_mypublish_main:
                intent = new Intent(baseContext, MyPublish_A.class);
                break;
            case R.id.lay_myaccount_main:
                intent = new Intent(baseContext, MyAccount_A.class);
                break;
            case R.id.lay_mycoupon_main:
                intent = new Intent(baseContext, CouponS_A.class);
                intent.putExtra("FormType", 1);
                break;
            case R.id.lay_upgrade_main:
                //0 未申请 1 审核中 2 已通过 3 未通过
                int auth_status = PreferencesUtils.getInt(baseContext, "Auth_Status");
                // Status 2 only shows a toast. Statuses 1 and 3 open the result screen. Anything
                // else, including 0 and unknown values, opens the application form with Type 1.
                if (auth_status == 2) {
                    LUtils.showToask(baseContext, "您已是企业用户");
                } else if (auth_status == 1 || auth_status == 3) {
                    intent = new Intent(baseContext, ApplyCompanyResult_A.class);
                } else {
                    intent = new Intent(baseContext, ApplyCompany_A.class);
                    intent.putExtra("Type", 1);
                }
                break;
            case R.id.lay_mystaff_main:
                // Only the stored value 2 opens the staff list; any other value, including an
                // unset one, shows the refusal toast.
                if (PreferencesUtils.getInt(baseContext, "ISCompany") == 2) {
                    intent = new Intent(baseContext, MyStaffList_A.class);
                } else {
                    LUtils.showToask(baseContext, "仅企业用户可管理员工");
                }
                break;
            case R.id.lay_share_main:
                share();
                break;
            case R.id.lay_setting_main:
                intent = new Intent(baseContext, Setting_A.class);
                break;
            case R.id.tv_feedback_main:
                intent = new Intent(baseContext, FeedBack_A.class);
                break;
            case R.id.lay_mykefu_main:
                // The call dialog runs only after the CALL_PHONE permission is granted through
                // checkPermission.
                checkPermission(new PermissionActivity.CheckPermListener() {
                    @Override
                    public void superPermission() {
                        LUtils.Callkefu(baseContext, "呼叫客服400-555-0100", "4005550100");
                    }
                }, R.string.phone, Manifest.permission.CALL_PHONE);
                break;
        }
        if (intent != null)
            startActivity(intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick or one without data changes nothing, so earlier choices remain.
        if (resultCode != Activity.RESULT_OK || data == null) return;
        if (requestCode == REQ_ADS) {
            str_province = data.getStringExtra("Province");
            str_city = data.getStringExtra("City");
            str_district = data.getStringExtra("District");
            str_address = data.getStringExtra("Address");
            // Province, city and district are joined without separators, then a space comes before
            // the street address.
            tvAdsMain.setText(str_province + str_city + str_district + " " + str_address);
        } else if (requestCode == REQ_CITY) {
            str_selcity = data.getStringExtra("City");
            tvTitleMain.setText(str_selcity);
        }
    }

    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBus(MessageEvent message) {
        String str_name = message.name;
        // A message with an empty name is dropped before the switch.
        if (TextUtils.isEmpty(str_name)) return;
        switch (str_name) {
            case "EB_GetServiceType":
                //type 为分类所在的标签，str01 为分类 id，str02 为 "名称,价格元"
                str_typeid = message.str01;
                tvTypeMain.setText(message.str02);
                // Moves the tab strip to the chosen type's tab without animation.
                topindicaSr.setCurrentItem(message.type, false);
                break;
            case "EB_ReceiveJpush":
                // A push arrival restarts the message fetch from page 1.
                getMessage(1);
                break;
            case "EB_UpDataPInfo":
                initPerson();
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // Back first closes an open drawer and leaves the screen only when the drawer is already
        // shut.
        if (layDrawerMain.isDrawerOpen(GravityCompat.START)) {
            layDrawerMain.closeDrawer(GravityCompat.START);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        mMapView.onResume();
        // Every return to this screen refetches all message pages and updates the badges.
        getMessage(1);
    }

    @Override
    protected void onPause() {
        super.onPause();
        mMapView.onPause();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mMapView.onSaveInstanceState(outState);
    }

    @Override
    protected void onDestroy() {
        // The map is destroyed before super.onDestroy runs.
        mMapView.onDestroy();
        super.onDestroy();
    }
}
