/*
 * Brand picker: it lists the brands from the equipment service and narrows the list live as the
 * user types. Each keystroke reruns getBaseEntities with the typed text and swaps the result into
 * the adapter. Tapping a row returns that BrandPo under "type" with RESULT_OK. The search button
 * instead returns a new self-made brand built from the typed text.
 */
package com.pridezo.emp.ui.order.customer.device;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.welvilio.sdk.agent.engine.external.MethodInfo;
import com.pridezo.bussinesslogic.houseinfo.impl.EquipmentInfoServiceImpl;
import com.pridezo.bussinesslogic.houseinfo.po.BrandPo;
import com.pridezo.bussinesslogic.houseinfo.service.IEquipmentInfoService;
import com.pridezo.dataaccess.exceptions.BusinessException;
import com.pridezo.dataaccess.exceptions.ParamsException;
import com.pridezo.emp.R;
import com.pridezo.emp.adapter.BrandNameAdapter;
import com.pridezo.emp.base.BaseActivity;
import com.pridezo.emp.common.factory.ServiceFactory;
import com.pridezo.emp.widgets.ClearEditText;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择品牌 Activity
 */
public class BrandNameActivty extends BaseActivity {

    /**
     * Shows whatever list the adapter holds, filtered or full.
     */
    @BindView(R.id.lv_num)
    ListView lv_num;
    /**
     * Holds the rows on screen, so item clicks read from its list and positions match the filtered
     * view.
     */
    BrandNameAdapter brandNameAdapter;
    /**
     * Replaced on every getBaseEntities call and emptied by the watcher before each reload.
     */
    List<BrandPo> brandPoList;
    /**
     * Value from the "type" extra, handed to the adapter through setType before the list is shown.
     */
    String type;
    @BindView(R.id.tv_search)
    TextView tv_search;
    @BindView(R.id.et_searchNameCode)
    ClearEditText et_searchNameCode;
    IEquipmentInfoService iEquipmentInfoService;

    @Override
    protected void initByBundle(Bundle bundle) {
        type = bundle.getString("type");
    }

    @Override
    protected void initViewsAndEvents() {
        et_searchNameCode.setHint("请输入品牌名称");
        // Limits the brand search text to 10 characters.
        et_searchNameCode.setFilters(new InputFilter[]{new InputFilter.LengthFilter(10)});
        iEquipmentInfoService = (IEquipmentInfoService) ServiceFactory.getService(EquipmentInfoServiceImpl.class);
        brandNameAdapter = new BrandNameAdapter(mContext);
        // A null search skips filtering, so the screen opens with the service's full brand list.
        brandNameAdapter.addListBottom(getBaseEntities(null));
        brandNameAdapter.setType(type);
        lv_num.setAdapter(brandNameAdapter);
        tv_search.setOnClickListener(this);
        et_searchNameCode.setOnClickListener(this);
        et_searchNameCode.addTextChangedListener(new CustomerTextWatcher(et_searchNameCode));

        lv_num.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                MethodInfo.onItemClickEnter(parent,position,BrandNameActivty.class);
                // Reads the adapter's list, not brandPoList, so the result is the row actually
                // displayed at that position.
                brandNameAdapter.setType(brandNameAdapter.getList().get(position).getBrandName());
                Intent intent = new Intent();
                intent.putExtra("type", brandNameAdapter.getList().get(position));
                setResult(RESULT_OK, intent);
                finish();
                MethodInfo.onItemClickEnd();
            }
        });

    }

    /**
     * Returns the service's brand list, narrowed to brands whose name contains searchName when
     * it is not empty. If the call throws, the empty list created first is returned.
     */
    private List<BrandPo> getBaseEntities(String searchName) {
        brandPoList = new ArrayList<>();

        try {
            brandPoList = iEquipmentInfoService.findBrandByEquipmentTypeIdAndBrandName();
        } catch (ParamsException e) {
            e.printStackTrace();
        } catch (BusinessException e) {
            e.printStackTrace();
        }

        // Substring match is case-sensitive and skips brands without a name; for example, "AB"
        // keeps "ABC" and "XAB" but drops "abc".
        if (!TextUtils.isEmpty(searchName)) {
            List<BrandPo> matched = new ArrayList<>();
            for (BrandPo brandPo : brandPoList) {
                if (brandPo.getBrandName() != null && brandPo.getBrandName().contains(searchName)) {
                    matched.add(brandPo);
                }
            }
            brandPoList = matched;
        }

        return brandPoList;
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.tv_search:
                // With text present, returns a new brand whose id is "-1" and whose name is the
                // text plus "（自建）". For example, typing Foo gives "Foo（自建）". The same string is
                // also put under "name".
                if (!TextUtils.isEmpty(et_searchNameCode.getText())) {
                    Intent intent = new Intent();
                    intent.putExtra("name", et_searchNameCode.getText().toString() + "（自建）");
                    BrandPo brandPo = new BrandPo();
                    brandPo.setId("-1");
                    brandPo.setBrandName(et_searchNameCode.getText().toString() + "（自建）");
                    intent.putExtra("type", brandPo);
                    setResult(RESULT_OK, intent);
                    finish();
                } else {
                    showToast("请输入品牌名称");
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_brand_name;
    }

    /**
     * 自定义TextWatcher
     *
     */
    private class CustomerTextWatcher implements TextWatcher {
        EditText EditId = null;
        TextView textView = null;

        public CustomerTextWatcher(EditText e) {
            EditId = e;
        }

        public CustomerTextWatcher(TextView e) {
            textView = e;
        }

        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence cs, int start, int before, int count) {
            // Clears the current list before reloading; empty text reloads the full list, since
            // getBaseEntities filters only on non-empty input.
            brandPoList.clear();
            // Each keystroke makes a fresh service call, then refreshes the ListView with the
            // filtered result.
            brandNameAdapter.setList(getBaseEntities(cs.toString()));
            brandNameAdapter.notifyDataSetChanged();
        }

        @Override
        public void afterTextChanged(Editable editable) {

        }
    }
}
