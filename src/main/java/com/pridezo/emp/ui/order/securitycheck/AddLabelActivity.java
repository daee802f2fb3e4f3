/*
 * Shows checkable hidden-danger labels for one trouble type, plus an optional free-text entry, and
 * returns the chosen text to the caller. The labels are loaded through ServiceManager when the
 * views are set up. The commit button joins the checked labels and the entered text into one
 * string and finishes with it and the position taken from the extras.
 */
package com.pridezo.emp.ui.order.securitycheck;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.pridezo.dataaccess.basedata.domain.SvcHiddenDangerContentPo;
import com.pridezo.emp.R;
import com.pridezo.emp.base.BaseActivity;
import com.pridezo.emp.common.view.RestrictEditTextView;
import com.pridezo.emp.ui.order.details.manager.service.ServiceManager;
import com.pridezo.emp.ui.order.securitycheck.item.LabelItem;

import java.util.ArrayList;
import java.util.List;

public class AddLabelActivity extends BaseActivity {
    @BindView(R.id.ll_label_wrapper)
    LinearLayout ll_label_wrapper;
    @BindView(R.id.cb)
    CheckBox cb;
    @BindView(R.id.ret)
    RestrictEditTextView ret;
    @BindView(R.id.view_others)
    View view_others;
    /**
     * Read from the extras and returned unchanged with the result.
     */
    int position;
    private ServiceManager serviceManager;
    private String troubleType;
    /**
     * One LabelItem per loaded label, in load order; confirm walks this list.
     */
    List<LabelItem> labelItems = new ArrayList<>();

    /**
     * position comes from a nested Bundle under the key bundle, troubleType from the outer Bundle.
     * Without the nested Bundle this throws a NullPointerException.
     */
    @Override
    protected void initByBundle(Bundle bundle) {
        Bundle bundle1 = bundle.getBundle("bundle");
        position = bundle1.getInt("position");
        troubleType = bundle.getString("troubleType");
    }

    @Override
    protected void initViewsAndEvents() {
        setTitleString("添加标签");
        ret.setRestrictSize(40);
        ret.setHeight(120, TypedValue.COMPLEX_UNIT_DIP);
        ret.setHint("请输入");
        serviceManager = new ServiceManager(this);
        List<String> strings = new ArrayList<>();
        // With an empty troubleType no labels are loaded, and only the free-text option remains.
        if (!TextUtils.isEmpty(troubleType)) {
            List<SvcHiddenDangerContentPo> list = serviceManager.securityCheck.getHiddenTroubleList(troubleType);
            for (SvcHiddenDangerContentPo po : list) {
                strings.add(po.getHiddenContent());
            }
        }
        for (String string : strings) {
            LabelItem item = new LabelItem(this);
            item.setData(string);
            ll_label_wrapper.addView(item.getRootView());
            labelItems.add(item);
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        int id = v.getId();
        // Flips the checkbox; the text box is shown only while it is checked, and view_others only
        // while it is not.
        if (id == R.id.rl_others) {
            cb.setChecked(!cb.isChecked());
            ret.setVisibility(cb.isChecked() ? View.VISIBLE : View.GONE);
            view_others.setVisibility(cb.isChecked() ? View.GONE : View.VISIBLE);
        } else if (id == R.id.btn_commit_order) {
            confirm();
        }
    }

    /**
     * Each checked label is followed by a pipe, and the free text comes last with no pipe after
     * it. With A and B checked and other text C the result is A|B|C. Without the other text it is
     * A|B|, and with nothing chosen it is empty.
     */
    private void confirm() {
        StringBuilder sb = new StringBuilder();
        for (LabelItem item : labelItems) {
            if (item.isChecked()) {
                sb.append(item.getData()).append("|");
            }
        }
        if (cb.isChecked()) {
            sb.append(ret.getText());
        }
        Intent intent = new Intent();
        intent.putExtra("label", sb.toString());
        intent.putExtra("position", position);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_add_label;
    }
}
