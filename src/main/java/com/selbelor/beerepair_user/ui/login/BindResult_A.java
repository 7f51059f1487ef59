/*
 * Result screen shown after phone binding or registration. A Type extra of 1 shows the binding
 * title and message, and any other value shows the registration ones. Either button opens the main
 * screen and closes this one; the supply button passes Type 2 and the OK button passes Type 1.
 */
package com.selbelor.beerepair_user.ui.login;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.selbelor.beerepair_user.R;
import com.selbelor.beerepair_user.base.BaseActivity;
import com.selbelor.beerepair_user.ui.MainActivity;

public class BindResult_A extends BaseActivity {

    @BindView(R.id.tv_note_br)
    TextView tvNoteBr;
    @BindView(R.id.btn_supply_br)
    Button btnSupplyBr;
    @BindView(R.id.btn_ok_br)
    Button btnOkBr;

    private int type = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bind_result);
        ButterKnife.bind(this);
        // The extras must be present. getInt returns 0 when the Type key is missing, and 0 shows
        // the registration text.
        type = getIntent().getExtras().getInt("Type");
        initView();
    }

    private void initView() {
        init_title(type == 1?"绑定成功":"注册成功");
        tvNoteBr.setText(type == 1?"恭喜您绑定成功":"恭喜您注册成功");
    }

    @OnClick({R.id.btn_supply_br, R.id.btn_ok_br})
    public void onViewClicked(View view) {
        // Type is preset to 2 and then overwritten for each button, so an unmatched view id still
        // sends 2.
        Intent intent = new Intent(baseContext,MainActivity.class);
        intent.putExtra("Type",2);
        switch (view.getId()) {
            case R.id.btn_supply_br:
                intent.putExtra("Type",2);
                break;
            case R.id.btn_ok_br:
                intent.putExtra("Type",1);
                break;
        }
        startActivity(intent);
        finish();
    }
}
