/*
 * Collects one search term for a customer lookup and sets the input hint from the search kind
 * carried in "marker" (1, 3, 4 or 5; any other value keeps the layout's own hint). On submit it
 * forwards the term with type, marker and work order id under request code 10013. A "type" of "6"
 * sends it to the after-sales search; any other type goes to the customer result screen. An empty
 * field instead shows a toast for the same four markers. A RESULT_OK from the launched screen is
 * passed up and this screen closes, so a successful pick unwinds the chain.
 */
package com.pridezo.emp.ui.order.customer;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.BindView;

import com.pridezo.emp.R;
import com.pridezo.emp.base.BaseActivity;
import com.pridezo.emp.constants.IntentKey;
import com.pridezo.emp.ui.workbench.afterSalesOrder.AterSalesOrderSearchActivity;
import com.pridezo.emp.utils.ToastAlone;
import com.pridezo.emp.widgets.ClearEditText;

/**
 * 搜索用户 模糊搜索
 */
public class SearchCustomerMessageNameActivity extends BaseActivity {

    @BindView(R.id.et_searchNameCode)
    ClearEditText et_searchNameCode;

    private String type;
    private int workOrderId;
    private int marker;

    @Override
    protected void initByBundle(Bundle bundle) {
        // Missing keys read as 0 for the ints and null for type, so a missing marker sets no hint
        // and shows no toast.
        workOrderId = bundle.getInt(IntentKey.WORK_ORDER_ID);
        type = bundle.getString("type");
        marker = bundle.getInt("marker");
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_search_customer_message_name;
    }

    @Override
    protected void initViewsAndEvents() {
        if(marker == 3) {
            et_searchNameCode.setHint("请输入姓名");
        }else if(marker ==4){
            et_searchNameCode.setHint("请输入电话");
        }else if(marker == 1){
            et_searchNameCode.setHint("请输入表钢号");
        }else if(marker == 5){
            et_searchNameCode.setHint("请输入售后单号");
         }
    }

    /**
     * 显示菜单
     */
    public void showMenu(View view) {
        if (et_searchNameCode.getText().toString().length() > 0) {

            Bundle bundle = new Bundle();
            // The raw text goes out as "name" whatever the marker, so it may hold a name, phone
            // number or other code.
            bundle.putString("name", et_searchNameCode.getText().toString());
            bundle.putString("type", type);
            bundle.putInt("marker", marker);
            bundle.putInt(IntentKey.WORK_ORDER_ID, workOrderId);

            // 跳转到售后搜索 result
            if ("6".equals(type)) {
                readyGoForResult(AterSalesOrderSearchActivity.class, 10013, bundle);
            } else {
                readyGoForResult(SearchCustomerMessageResultActivity.class, 10013, bundle);
            }
        } else {

                if(marker == 3) {
                    ToastAlone.showToastShort(this, "请输入姓名");
                }else if(marker ==4){
                    ToastAlone.showToastShort(this, "请输入电话");
                }else if(marker == 1){
                    ToastAlone.showToastShort(this, "请输入表钢号");
                }else if(marker == 5){
                    ToastAlone.showToastShort(this, "请输入售后单号");
                }

        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            setResult(RESULT_OK);
            finish();
        }
    }
}
