/*
 * Shows a bottom-sheet picker of province and city wheels, plus a district wheel when Select_Type
 * is 3, built from a region list cached in preferences. The constructor fills mlist_P once.
 * ShowCustomBottom_Dialog stores the callback and shows a new CustomBaseDialog. That dialog's
 * onCreateView binds the wheel and button views into this class's fields, and setUiBeforShow wires
 * the adapters, scroll listeners and buttons. Finishing a province scroll rebuilds the city
 * adapter; finishing a city scroll rebuilds the district adapter. Confirm resolves names and ids
 * from the current wheel indices and passes them to the callback. Both buttons are unclickable
 * while a wheel scrolls.
 */
package com.selbelor.beerepair_user.widget;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.database.DataSetObserver;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.flyco.dialog.widget.base.BottomBaseDialog;
import com.selbelor.beerepair_user.R;
import com.selbelor.beerepair_user.model.PADDataM;
import com.selbelor.beerepair_user.utils.LUtils;
import com.selbelor.beerepair_user.utils.PreferencesUtils;
import com.selbelor.beerepair_user.widget.wheelview.OnWheelScrollListener;
import com.selbelor.beerepair_user.widget.wheelview.WheelView;
import com.selbelor.beerepair_user.widget.wheelview.adapters.WheelViewAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 省市县三级联动展示框
 */
public class CitySelectRoll_Dialog {
    /*
     *  @ 值为 2：省市
     *  @ 值为 3：省市县
     * */
    private int Select_Type = 2;

    /**
     * Activity used to read preferences, to inflate every wheel item and to construct the dialog.
     */
    private Activity baseContext;

    /**
     * Set only in ShowCustomBottom_Dialog; the button listeners call it without a null check, so
     * the dialog must be opened through that method.
     */
    private onSelectFinishCallBack callBack;
    private CustomBaseDialog dialog_Trader;
    private LinearLayout mLayoutSexDialog;
    private FrameLayout mLaySsxCancel;
    private FrameLayout mLaySsxOk;

    /**
     * Assigned in onCreateView; every adapter reads these on each call, so no adapter may be
     * installed before the view is inflated.
     */
    private WheelView mWheelP;
    private WheelView mWheelC;
    private WheelView mWheelD;

    /**
     * Filled only when confirm is pressed; the district pair stays empty when the chosen city has
     * no areas.
     */
    private String str_Pid = "";
    private String str_Cid = "";
    private String str_Did = "";
    private String str_Pname = "";
    private String str_Cname = "";
    private String str_Dname = "";
    /**
     * Province list taken from the cache; it stays empty if nothing is cached, and then every
     * wheel has zero items.
     */
    private List<PADDataM.ListBean> mlist_P = new ArrayList<>();
    private Thread getssx = new Thread();
    /**
     * onCreateView resets this, so each newly inflated city wheel gets exactly one listener.
     */
    private boolean cityListened = false;//市滚轮的监听只加一次

    /**
     * Select_Type 2 hides the district wheel. Any other value shows it, but only 3 makes the wheel
     * refresh on scroll.
     */
    public CitySelectRoll_Dialog(int Select_Type, Activity context) {
        this.Select_Type = Select_Type;
        baseContext = context;
        initSSX();
    }

    /**
     * 更新省市区缓存
     */
    private void initSSX() {
        LUtils.initSSX(baseContext);
        // When nothing is stored under CityAllData, mlist_P keeps its earlier contents, which
        // start empty.
        PADDataM padDataM = (PADDataM) PreferencesUtils.getObject(baseContext, "CityAllData");
        if (padDataM != null) {
            mlist_P.clear();
            mlist_P.addAll(padDataM.getList());
        }
    }

    /**
     * 弹出底部地址选择框
     */
    public void ShowCustomBottom_Dialog(Activity context, onSelectFinishCallBack PopupWindowCallBack) {
        // Each call builds a fresh dialog, which re-inflates the wheels and rewires the adapters
        // through its own callbacks.
        callBack = PopupWindowCallBack;
        dialog_Trader = new CustomBaseDialog(baseContext);
        dialog_Trader.show();
    }

    /**
     * Resets the city wheel to its first item before swapping adapters. For type 3 it also
     * refreshes the districts. The district adapter reads the city index lazily, so it sees that
     * reset index 0.
     */
    private void upData_City() {
        mWheelC.setCurrentItem(0);
        if (Select_Type == 3) {
            upData_Area();
        }
        try {
            mWheelC.setViewAdapter(new WheelViewAdapter() {
                @Override
                public int getItemsCount() {
                    int wp = mWheelP.getCurrentItem();
                    // Example: with 3 cached provinces and a province index of 5, this returns 0
                    // rather than throwing.
                    return wp < mlist_P.size() ? mlist_P.get(wp).getCity().size() : 0;//省市区数据未缓存时为空
                }

                @Override
                public View getItem(int index, View convertView, ViewGroup parent) {
                    if (convertView == null) {
                        convertView = LayoutInflater.from(baseContext).inflate(R.layout.citywheel_item, null);
                    }
                    convertView.setBackgroundColor(baseContext.getResources().getColor(R.color.white));
                    TextView tv_name = convertView.findViewById(R.id.tv_name);
                    int wp = mWheelP.getCurrentItem();
                    // Called only for indexes below getItemsCount, so a non-zero count implies wp
                    // is in range.
                    tv_name.setText(mlist_P.get(wp).getCity().get(index).getShort_name());
                    tv_name.setLines(1);
                    return convertView;
                }

                @Override
                public View getEmptyItem(View convertView, ViewGroup parent) {
                    return null;
                }

                @Override
                public void registerDataSetObserver(DataSetObserver observer) {
                }

                @Override
                public void unregisterDataSetObserver(DataSetObserver observer) {
                }
            });

            // upData_City runs after every province scroll; the guard stops duplicate scroll
            // listeners from stacking on the same wheel.
            if (!cityListened) {
                cityListened = true;
                mWheelC.addScrollingListener(new OnWheelScrollListener() {
                    @Override
                    public void onScrollingStarted(WheelView wheel) {
                        // Disabling both buttons mid-scroll keeps confirm from reading an index
                        // the wheel has not settled on.
                        mLaySsxOk.setClickable(false);
                        mLaySsxCancel.setClickable(false);
                    }

                    @Override
                    public void onScrollingFinished(WheelView wheel) {
                        if (Select_Type == 3) {
                            upData_Area();
                        }
                        mLaySsxOk.setClickable(true);
                        mLaySsxCancel.setClickable(true);
                    }
                });
            }
        } catch (Exception e1) {
        }
    }

    /**
     * Resets the district wheel to the first item and installs an adapter that reads the province
     * and city indices each time it is asked.
     */
    private void upData_Area() {
        mWheelD.setCurrentItem(0);
        try {
            mWheelD.setViewAdapter(new WheelViewAdapter() {
                @Override
                public int getItemsCount() {
                    int wp = mWheelP.getCurrentItem();
                    int wc = mWheelC.getCurrentItem();
                    // Only the province index is bounds-checked; with an empty province list, for
                    // example wp 0 and size 0, the count is 0.
                    return wp < mlist_P.size() ? mlist_P.get(wp).getCity().get(wc).getArea().size() : 0;
                }

                @Override
                public View getItem(int index, View convertView, ViewGroup parent) {
                    if (convertView == null) {
                        convertView = LayoutInflater.from(baseContext).inflate(R.layout.citywheel_item, null);
                    }
                    int wp = mWheelP.getCurrentItem();
                    int wc = mWheelC.getCurrentItem();
                    TextView tv_name = convertView.findViewById(R.id.tv_name);
                    tv_name.setText(mlist_P.get(wp).getCity().get(wc).getArea().get(index).getShort_name());
                    tv_name.setLines(1);
                    return convertView;
                }

                @Override
                public View getEmptyItem(View convertView, ViewGroup parent) {
                    return null;
                }

                @Override
                public void registerDataSetObserver(DataSetObserver observer) {
                }

                @Override
                public void unregisterDataSetObserver(DataSetObserver observer) {
                }
            });
        } catch (Exception e1) {
        }
    }

    /**
     * Installs the city adapter first and the province adapter second. After each province scroll
     * it re-enables the buttons, then rebuilds the cities, which also resets the city choice to
     * the first item.
     */
    private void showPCDdata() {
        try {
            upData_City();
            mWheelP.setViewAdapter(new WheelViewAdapter() {
                @Override
                public int getItemsCount() {
                    return mlist_P.size();
                }

                @Override
                public View getItem(int index, View convertView, ViewGroup parent) {
                    if (convertView == null) {
                        convertView = LayoutInflater.from(baseContext).inflate(R.layout.citywheel_item, null);
                    }
                    TextView tv_name = convertView.findViewById(R.id.tv_name);
                    tv_name.setText(mlist_P.get(index).getShort_name());
                    tv_name.setLines(1);
                    return convertView;
                }

                @Override
                public View getEmptyItem(View convertView, ViewGroup parent) {
                    return null;
                }

                @Override
                public void registerDataSetObserver(DataSetObserver observer) {
                }

                @Override
                public void unregisterDataSetObserver(DataSetObserver observer) {
                }
            });
            mWheelP.addScrollingListener(new OnWheelScrollListener() {
                @Override
                public void onScrollingStarted(WheelView wheel) {
                    mLaySsxOk.setClickable(false);
                    mLaySsxCancel.setClickable(false);
                }

                @Override
                public void onScrollingFinished(WheelView wheel) {
                    mLaySsxOk.setClickable(true);
                    mLaySsxCancel.setClickable(true);
                    upData_City();
                }
            });
        } catch (Exception e1) {
        }
    }

    /**
     * doWork receives name and id pairs for province, city and district; doBack fires only from
     * the cancel button.
     */
    public interface onSelectFinishCallBack {
        /*选择完毕*/
        void doWork(String P_name, String P_id, String C_name, String C_id, String A_name, String A_id);

        /*取消选择*/
        void doBack();
    }

    /**
     * Inner dialog that writes the outer class's view fields. Its onCreateView must run before
     * setUiBeforShow, which depends on those fields.
     */
    public class CustomBaseDialog extends BottomBaseDialog<CustomBaseDialog> {

        public CustomBaseDialog(Context context) {
            super(context);
        }

        @Override
        public View onCreateView() {
            View inflate = View.inflate(mContext, R.layout.dialog_city_select, null);
            mLayoutSexDialog = inflate.findViewById(R.id.layout_sex_dialog);
            mLaySsxCancel = inflate.findViewById(R.id.lay_ssx_cancel);
            mLaySsxOk = inflate.findViewById(R.id.lay_ssx_ok);

            mWheelP = inflate.findViewById(R.id.wheel_p);
            mWheelC = inflate.findViewById(R.id.wheel_c);
            mWheelD = inflate.findViewById(R.id.wheel_d);
            // A new city wheel has no listener yet, so the guard in upData_City must be cleared
            // here.
            cityListened = false;

            // Only 2 hides the district wheel; every other value shows it.
            if (Select_Type == 2) {
                mWheelD.setVisibility(View.GONE);
            } else {// 默认省市县
                mWheelD.setVisibility(View.VISIBLE);
            }

            return inflate;
        }

        @Override
        public void setUiBeforShow() {
            /*加载省市可选框*/
            showPCDdata();

            /*监听选择框关闭状态*/
            dialog_Trader.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    // Interrupts the helper thread only if it is running, then drops the reference
                    // so later dismissals skip it.
                    if (getssx != null && getssx.isAlive()) {
                        try {
                            getssx.interrupt();
                            getssx = null;
                        } catch (Exception e) {
                            e.printStackTrace();
                            getssx = null;
                        }
                    }
                }
            });

            /*取消*/
            mLaySsxCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The caller is notified before the dialog is dismissed.
                    callBack.doBack();
                    dialog_Trader.dismiss();
                }
            });

            /*确认*/
            mLaySsxOk.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int wp = mWheelP.getCurrentItem();
                    int wc = mWheelC.getCurrentItem();
                    int wa = mWheelD.getCurrentItem();
                    // With no cached data, for example wp 0 and an empty list, confirm returns
                    // without a callback and the dialog stays open.
                    if (wp >= mlist_P.size()) {
                        return;
                    }

                    str_Pname = mlist_P.get(wp).getShort_name();
                    str_Pid = mlist_P.get(wp).getId() + "";
                    // The city index is used without a bounds check; it comes from the city wheel,
                    // whose items are drawn from this same province.
                    str_Cname = mlist_P.get(wp).getCity().get(wc).getShort_name();
                    str_Cid = mlist_P.get(wp).getCity().get(wc).getId() + "";
                    // Example: a city with 0 areas and wa 0 gives hasArea false, so the district
                    // name and id become empty strings. In type 2 the hidden district wheel's
                    // index is still read here.
                    boolean hasArea = wa < mlist_P.get(wp).getCity().get(wc).getArea().size();//有的市没有区县
                    str_Dname = hasArea ? mlist_P.get(wp).getCity().get(wc).getArea().get(wa).getShort_name() : "";
                    str_Did = hasArea ? mlist_P.get(wp).getCity().get(wc).getArea().get(wa).getId() + "" : "";

                    callBack.doWork(str_Pname, str_Pid, str_Cname, str_Cid, str_Dname, str_Did);
                    dialog_Trader.dismiss();
                }
            });
        }
    }

}
