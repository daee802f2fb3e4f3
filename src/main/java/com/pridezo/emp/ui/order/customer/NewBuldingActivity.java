/*
 * Lets the user enter a building name and pick a unit from the NewBuldingUnit descriptions shown
 * in a popup. The confirm button becomes usable only when both values are filled and differ from
 * their placeholder texts. Confirming passes the two strings to HouseMessageEditerActivity and
 * closes this screen.
 */
package com.pridezo.emp.ui.order.customer;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.pridezo.dataaccess.enums.NewBuldingUnit;
import com.pridezo.dataaccess.exceptions.BusinessException;
import com.pridezo.emp.R;
import com.pridezo.emp.base.BaseActivity;
import com.pridezo.emp.ui.order.customer.house.HouseMessageEditerActivity;
import com.pridezo.emp.utils.ToastAlone;
import com.pridezo.emp.utils.ViewDataUtils;
import com.pridezo.emp.widgets.ColorTextView;
import com.pridezo.emp.widgets.MyPopuwindow;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 新建楼栋
 */
public class NewBuldingActivity extends BaseActivity implements MyPopuwindow.OnPopClickListener {
    @BindView(R.id.btnBuilding)
    Button btnBuilding;
    @BindView(R.id.tv_bulding)
    EditText etBuilding;
    @BindView(R.id.rly_bulding_unit)
    RelativeLayout mBuildingUnit;
    @BindView(R.id.tv_bulding_unit)
    ColorTextView mTvBuildingUniti;

    MyPopuwindow popBuildingUniti;
    private List<NewBuldingUnit> unitUnit;
    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_new_bulding;
    }

    @Override
    protected void initByBundle(Bundle extras) {

    }



    @Override
    protected void initViewsAndEvents() {
        setTitleString("新建楼栋");
        btnBuilding.setOnClickListener(this);
        // The confirm button starts unclickable. It is only re-enabled by the text watchers once
        // both fields are valid.
        btnBuilding.setClickable(false);
        mBuildingUnit.setOnClickListener(this);
        popBuildingUniti = new MyPopuwindow();
        popBuildingUniti.setOnPopClickListener(this);
        // Both fields share the same watcher logic, so a change to either one re-checks both.
        etBuilding.addTextChangedListener(new CustomerTextWatcher(etBuilding));
        mTvBuildingUniti.addTextChangedListener(new CustomerTextWatcher(mTvBuildingUniti));

    }
    /**
     * Records which popup is open. Only the unit popup (1) exists, and onClick(int) only writes
     * the unit text when it is set.
     */
    private int state;
    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.btnBuilding:
                Intent intent = new Intent(NewBuldingActivity.this, HouseMessageEditerActivity.class);
                intent.putExtra("etBuilding", etBuilding.getText().toString());
                intent.putExtra("mTvBuildingUniti", mTvBuildingUniti.getText().toString());
                startActivity(intent);
                // This screen finishes right after starting the editor, so going back from the
                // editor skips it.
                finish();
                break;
            case R.id.rly_bulding_unit:
                // getData2() rebuilds the list on every call, so this branch builds it up to three
                // times; the contents are the same each time.
                if (getData2() != null && getData2().size() != 0) {
                    popBuildingUniti.setData(getData2());
                    popBuildingUniti.setLocation(view);
                } else {
                    ToastAlone.showToastShort(this, "搜索不到单元单位");
                }
                // The state is set even when no units were found, but then no popup is shown, so
                // no item click can follow.
                state = 1;
                break;
        }
    }

    /**
     * The stored view from either constructor is never read. afterTextChanged always checks the
     * activity's two fields directly.
     */
    private class CustomerTextWatcher implements TextWatcher {
        EditText EditId = null;
        TextView textView = null;

        public CustomerTextWatcher(EditText editText) {
            this.EditId = editText;
        }

        public CustomerTextWatcher(TextView textView) {
            this.textView = textView;
        }


        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        public void afterTextChanged(Editable editable) {
            // A building name that is blank after trimming, or that equals the placeholder "请输入",
            // disables the button before the unit is even checked.
            if (etBuilding.getText().toString().trim().equals("请输入") || etBuilding.getText().toString().trim().length() <= 0) {
                ViewDataUtils.setButtonClickableStyle(mContext, btnBuilding, false);
            } else if (mTvBuildingUniti.getText().toString().trim().equals("请选择") || mTvBuildingUniti.getText().toString().trim().length() <= 0) {
                ViewDataUtils.setButtonClickableStyle(mContext, btnBuilding, false);
            } else {
                ViewDataUtils.setButtonClickableStyle(mContext, btnBuilding, true);
            }
        }
    }

    @Override
    public void onClick(int position) {
        if (state == 1) {
            // The position is mapped into a freshly built list. Enum values keep their declared
            // order, so the index matches the popup's items.
            mTvBuildingUniti.setText(getData2().get(position));
        }
    }

    /**
     * Returns the description of every NewBuldingUnit constant in declaration order. If the lookup
     * throws a BusinessException, the list comes back empty and the caller shows the "not found"
     * toast.
     */
    private List<String> getData2() {
        List<String> list = new ArrayList<>();
        unitUnit = new ArrayList<>();
        try {
            unitUnit = Arrays.asList(NewBuldingUnit.values());
        } catch (BusinessException e) {
            e.printStackTrace();
        }
        if (unitUnit != null && unitUnit.size() > 0) {
            for (int i = 0; i < unitUnit.size(); i++) {
                list.add(unitUnit.get(i).getDescription());
            }
        }
        return list;
    }

}
