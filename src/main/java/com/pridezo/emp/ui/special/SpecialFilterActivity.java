/*
 * Lets the user filter by building, unit or room number, or ask to see everything. Each of the
 * three rows opens SpecialSearchActivity for a result. Each row uses one code (10001, 10002 or
 * 10003) as both the request code and the "type" extra. A RESULT_OK reply is passed unchanged back
 * to this activity's caller, and this screen then finishes. The "view all" button skips the search
 * and answers RESULT_OK with type 10004 directly.
 */
package com.pridezo.emp.ui.special;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.pridezo.emp.R;
import com.pridezo.emp.base.BaseActivity;
import com.pridezo.emp.ui.HomeActivity;

public class SpecialFilterActivity extends BaseActivity {

    @BindView(R.id.lly_build)
    LinearLayout lly_build;

    @BindView(R.id.lly_unit)
    LinearLayout lly_unit;

    @BindView(R.id.lly_number)
    LinearLayout lly_number;

    @BindView(R.id.btn_all)
    Button btn_all;


    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_order_special_search;
    }

    @Override
    protected void initViewsAndEvents() {
        setTitleString("筛选");

        // The activity itself is the listener for every row and the button, and onClick tells the
        // clicks apart by view id.
        lly_build.setOnClickListener(this);
        lly_unit.setOnClickListener(this);
        lly_number.setOnClickListener(this);
        btn_all.setOnClickListener(this);
    }

    @Override
    protected void initByBundle(Bundle extras) {
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        Bundle bundle = new Bundle();
        switch (v.getId()) {
            case R.id.lly_build:
                bundle.putInt("type", 10001);
                readyGoForResult(SpecialSearchActivity.class, 10001, bundle);
                break;
            case R.id.lly_unit:
                bundle.putInt("type", 10002);
                readyGoForResult(SpecialSearchActivity.class, 10002, bundle);
                break;
            case R.id.lly_number:
                bundle.putInt("type", 10003);
                readyGoForResult(SpecialSearchActivity.class, 10003, bundle);
                break;
            case R.id.btn_all:
                //查看全部
                Intent intent;
                intent = new Intent(mContext, HomeActivity.class);
                intent.putExtra("type", 10004);
                setResult(RESULT_OK, intent);
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Any RESULT_OK is forwarded with its extras untouched, whatever the request code. A
        // cancelled search leaves this screen open, so another filter can be picked.
        if (resultCode == RESULT_OK) {
            setResult(RESULT_OK, data);
            finish();
        }
    }
}
