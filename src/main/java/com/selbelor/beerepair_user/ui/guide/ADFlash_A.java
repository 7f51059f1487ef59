/*
 * Full-screen splash ad that shows an image handed over by the launching screen and counts down
 * before opening the login screen. A handler ticks once per second and updates the skip label;
 * when the count reaches zero, JumpLoginA opens login and finishes. If no image data arrives,
 * JumpLoginA runs at once instead. Tapping the image or the countdown opens login directly and
 * clears ISjump, so a tick that is still pending cannot start login a second time. The pending
 * tick is removed in onDestroy.
 */
package com.selbelor.beerepair_user.ui.guide;

import android.annotation.TargetApi;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.selbelor.beerepair_user.R;
import com.selbelor.beerepair_user.base.BaseActivity;
import com.selbelor.beerepair_user.model.FlashM;
import com.selbelor.beerepair_user.ui.login.Login_A;

public class ADFlash_A extends BaseActivity {

    @BindView(R.id.img_flash)
    ImageView imgFlash;
    @BindView(R.id.lay_time_flash)
    FrameLayout layTimeFlash;
    @BindView(R.id.tv_time_flash)
    TextView tvTimeFlash;

    private FlashM.DataBean dataBean;

    private boolean firstload =  true;
    /**
     * Cleared once the user has tapped through; JumpLoginA then does nothing, so the countdown and
     * the click never both start the login screen.
     */
    private boolean ISjump = true;
    /**
     * Seconds left. Posted first after one second, the runnable shows 2, then 1, and at the third
     * tick reaches 0 and opens login, about three seconds after creation.
     */
    private int timer=3;
    private Handler handler_time = new Handler();
    private Runnable runnable = new Runnable() {
        @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
        @Override
        public void run() {
            timer--;
            if(timer == 0){
                tvTimeFlash.setText("跳过  "+timer);
                JumpLoginA();
            }else{
                // Re-posts itself only while time remains, so the chain of ticks ends at zero.
                handler_time.postDelayed(this,1000);
                tvTimeFlash.setText("跳过  "+timer);
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The window feature and the fullscreen flags are set before setContentView, because
        // requestWindowFeature must be called before any content is added.
        ISShowToolBar = false;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_adflash);
        ButterKnife.bind(this);
        Intent intent = getIntent();
        if(intent != null){
            // Assumes extras exist whenever there is an intent; FlashData is the serializable ad
            // data that WelCome_A puts in.
            dataBean = (FlashM.DataBean) intent.getExtras().getSerializable("FlashData");
        }
        // initView runs before the countdown is posted. With no ad data it has already started
        // login and finished, and onDestroy later removes the tick.
        initView();
//        开始计时倒数
        handler_time.postDelayed(runnable, 1000);

    }

    private void initView() {
        setToolbarVisibility(false);
        if(dataBean != null){
            Glide.with(baseContext).load(dataBean.getImage()).asBitmap().into(imgFlash);
        }else{
            JumpLoginA();
        }

    }

    @OnClick({R.id.img_flash, R.id.lay_time_flash, R.id.tv_time_flash})
    public void onViewClicked(View view) {
        Intent intent = null;
        switch (view.getId()) {
            case R.id.img_flash:
                // Every branch leads to login with Login_Type 1; a non-empty ad link is the only
                // difference, and it is added as LinkUrl.
                if(dataBean != null){
                    if(!TextUtils.isEmpty(dataBean.getLink())){
                        intent = new Intent(baseContext,Login_A.class);
                        intent.putExtra("Login_Type","1");
                        intent.putExtra("LinkUrl",dataBean.getLink());
                    }else{
                        intent = new Intent(baseContext,Login_A.class);
                        intent.putExtra("Login_Type","1");
                    }
                }else{
                    intent = new Intent(baseContext,Login_A.class);
                    intent.putExtra("Login_Type","1");
                }
                break;
            case R.id.lay_time_flash:case R.id.tv_time_flash:
                intent = new Intent(baseContext,Login_A.class);
                intent.putExtra("Login_Type","1");
                break;
        }
        // Set before finish so a tick that fires before onDestroy finds ISjump false and does not
        // open login again.
        ISjump = false;
        if (intent != null) {
            startActivity(intent);
        }
        finish();
    }

    private void JumpLoginA() {
        if(ISjump){
            Intent intent = new Intent(baseContext,Login_A.class);
            intent.putExtra("Login_Type","1");
            startActivity(intent);
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the pending tick so it cannot update the label or start login after the activity
        // is gone.
        handler_time.removeCallbacks(runnable);
    }
}
