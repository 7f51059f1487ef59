/*
 * Gives fragments a host view that exists before the subclass layout. onCreateView makes an empty
 * FrameLayout and calls onCreateViewLazy, where subclasses call setContentView and findViewById
 * against that frame, and then returns the frame. EventBus registration follows the view's life:
 * it is added in onCreateView and removed in onDestroyView. GetData builds POST requests that
 * carry the token, the same way the activity base class does.
 */
package com.selbelor.beerepair_user.base;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.selbelor.beerepair_user.share.Const;
import com.selbelor.beerepair_user.share.eventmessage.MessageEvent;
import com.selbelor.beerepair_user.utils.PreferencesUtils;
import com.yanzhenjie.nohttp.NoHttp;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.Request;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Fragment 基类：子类在 onCreateViewLazy 中 setContentView 并查找控件
 */
public class LazyBaseFragment extends Fragment {

    protected Activity baseContext;
    protected Request<String> mRequest_GetData02;
    protected int pageNum = 1;
    protected ClassicsHeader mClassicsHeader;
    protected ClassicsFooter mClassicsFooter;
    protected LinearLayoutManager linearLayoutManager_lfc;

    private LayoutInflater inflater;
    private FrameLayout rootView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // baseContext and inflater are set only here, so setContentView, findViewById and GetData
        // must not run before onCreateView.
        baseContext = getActivity();
        this.inflater = inflater;
        rootView = new FrameLayout(baseContext);
        mClassicsHeader = new ClassicsHeader(baseContext);
        mClassicsFooter = new ClassicsFooter(baseContext);
        onCreateViewLazy(savedInstanceState);
        // The check skips registering an instance that is already registered, which EventBus would
        // reject with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        return rootView;
    }

    @Override
    public void onDestroyView() {
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    protected void onCreateViewLazy(Bundle savedInstanceState) {
    }

    protected void setContentView(int layoutRes) {
        // Clearing first means a second call replaces the layout instead of stacking two layouts.
        rootView.removeAllViews();
        inflater.inflate(layoutRes, rootView, true);
    }

    /**
     * Searches only this fragment's frame, not the whole activity.
     */
    protected View findViewById(int id) {
        return rootView.findViewById(id);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBus(MessageEvent message) {
    }

    /** 接口请求（POST，已登录时带 token） */
    public Request<String> GetData(String path) {
        Request<String> request = NoHttp.createStringRequest(Const.BaseUrl + path, RequestMethod.POST);
        String token = PreferencesUtils.getString(baseContext, "Token");
        if (!TextUtils.isEmpty(token)) {
            request.add("token", token);
        }
        return request;
    }
}
