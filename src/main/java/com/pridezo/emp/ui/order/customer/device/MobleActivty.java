/*
 * Lets the user choose a model for one brand and returns the choice to the caller. The list first
 * loads every match for brandId with a null search key. Each text change re-queries
 * IEquipmentInfoService with the full text and swaps the adapter's list. Tapping a row returns
 * that ModelPo with result code 5. The search button instead returns the typed text plus the
 * suffix "（自建）" with result code 7. The field modelPoList is shared between getBaseEntities and
 * the text watcher.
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

import com.pridezo.bussinesslogic.houseinfo.impl.EquipmentInfoServiceImpl;
import com.pridezo.bussinesslogic.houseinfo.po.ModelPo;
import com.pridezo.bussinesslogic.houseinfo.service.IEquipmentInfoService;
import com.pridezo.dataaccess.exceptions.BusinessException;
import com.pridezo.dataaccess.exceptions.ParamsException;
import com.pridezo.emp.R;
import com.pridezo.emp.adapter.MobleAdapter;
import com.pridezo.emp.base.BaseActivity;
import com.pridezo.emp.common.factory.ServiceFactory;
import com.pridezo.emp.widgets.ClearEditText;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/***
 * @see 型号
 */
public class MobleActivty extends BaseActivity {

    @BindView(R.id.tv_search)
    TextView tv_search;
    @BindView(R.id.lv_num)
    ListView lv_num;
    @BindView(R.id.et_searchNameCode)
    ClearEditText et_searchNameCode;

    /**
     * Created in initViewsAndEvents; the row-click handler reads rows back from its list by
     * position.
     */
    MobleAdapter mobleAdapter;
    String brandId;
    String type;
    IEquipmentInfoService iEquipmentInfoService;
    /**
     * Replaced on every query by getBaseEntities; the text watcher clears it before asking for a
     * new list.
     */
    List<ModelPo> modelPoList;

    @Override
    protected void initByBundle(Bundle bundle) {
        // Both values may be null if the caller left the keys out; type goes to the adapter
        // through setType.
        type = bundle.getString("type");
        brandId = bundle.getString("brandId");
    }

    @Override
    protected void initViewsAndEvents() {
        et_searchNameCode.setHint("请输入型号");
        // setFilters replaces any filters set on the field earlier, so input is capped at 15
        // characters.
        et_searchNameCode.setFilters(new InputFilter[]{new InputFilter.LengthFilter(15)});
        // Must be set before the next line, because getBaseEntities calls into this service.
        iEquipmentInfoService = (IEquipmentInfoService) ServiceFactory.getService(EquipmentInfoServiceImpl.class);
        mobleAdapter = new MobleAdapter(mContext);
        // The initial load passes a null search key, before any text has been typed.
        mobleAdapter.addListBottom(getBaseEntities(null));
        mobleAdapter.setType(type);
        lv_num.setAdapter(mobleAdapter);

        tv_search.setOnClickListener(this);
        et_searchNameCode.setOnClickListener(this);
        et_searchNameCode.addTextChangedListener(new CustomerTextWatcher(et_searchNameCode));
        lv_num.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                // Reads the row at the tapped position from the adapter's current list, which is
                // the filtered list after any typing.
                mobleAdapter.setType(mobleAdapter.getList().get(position).getModelName());
                Intent intent = new Intent();
                // The cast needs ModelPo to implement Serializable; otherwise putExtra throws
                // ClassCastException at run time.
                intent.putExtra("type", (Serializable) mobleAdapter.getList().get(position));
                // Code 5 tells the caller that a listed model was picked, as opposed to 7 for
                // typed text.
                setResult(5, intent);
                finish();
            }
        });
    }

    /**
     * Returns the models for brandId that match seachKey. On ParamsException or BusinessException
     * it prints the stack trace, shows the error message in a toast and returns the fresh empty
     * list assigned first.
     */
    private List<ModelPo> getBaseEntities(String seachKey) {

        // The fresh empty list is assigned before the call, so when either exception is caught
        // that empty list is what gets returned.
        modelPoList = new ArrayList<>();
        try {
            modelPoList = iEquipmentInfoService.findModelsByBrandIdAndModelName(brandId, seachKey);
        } catch (ParamsException e) {
            e.printStackTrace();
            showToast(e.getMessage());
        } catch (BusinessException e) {
            e.printStackTrace();
            showToast(e.getMessage());
        }
        return modelPoList;
    }

    /**
     * 输入框监听事件
     */
    private class CustomerTextWatcher implements TextWatcher {
        /**
         * Only the EditText constructor is used in this activity, so textView stays null.
         */
        EditText EditId = null;
        TextView textView = null;

        public CustomerTextWatcher(EditText EditId) {
            this.EditId = EditId;
        }

        public CustomerTextWatcher(TextView textView) {
            this.textView = textView;

        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Runs a synchronous service query on every edit with the whole current text. Typing
            // "AB" queries "A" and then "AB", and the adapter ends up showing the result for "AB".
            modelPoList.clear();
            mobleAdapter.setList(getBaseEntities(s.toString()));
            mobleAdapter.notifyDataSetChanged();
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    }

    @Override
    public void onClick(View v) {
        // The base class handles the click first; only the search view's id is handled here.
        super.onClick(v);
        if (v.getId() == R.id.tv_search) {
            // An empty field shows a hint toast and keeps the screen open. Text "X100" is returned
            // as "X100（自建）" with result code 7.
            if (!TextUtils.isEmpty(et_searchNameCode.getText())) {
                Intent intent = new Intent();
                intent.putExtra("name", et_searchNameCode.getText().toString() + "（自建）");
                setResult(7, intent);
                finish();
            } else {
                showToast("请输入型号");
            }
        }

    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_model;
    }
}
