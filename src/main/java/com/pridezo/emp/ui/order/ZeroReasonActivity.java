/*
 * Lets the user pick a reason for a zero reading from a dictionary list, with a free-text box for
 * the last entry, and returns the choice to the caller. initByBundle stores the previously chosen
 * text, which initViewsAndEvents uses to re-select an earlier answer. initViewsAndEvents also
 * loads the READMETER_STOP entries into the adapter and wires the list, text and button listeners.
 * The adapter's selected position and the visibility and content of the free-text box together
 * decide whether confirm is enabled. They are re-checked after every change. commit reads the
 * selection and finishes with result code 10084.
 */
package com.pridezo.emp.ui.order;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;

import com.welvilio.sdk.agent.engine.external.MethodInfo;
import com.pridezo.bussinesslogic.base.impl.SysDictionaryServiceImpl;
import com.pridezo.bussinesslogic.base.service.ISysDictionaryService;
import com.pridezo.dataaccess.basedata.domain.SysDictionaryPo;
import com.pridezo.dataaccess.enums.DictionaryType;
import com.pridezo.emp.R;
import com.pridezo.emp.adapter.ZeroReasonAdapter;
import com.pridezo.emp.base.BaseActivity;
import com.pridezo.emp.common.factory.ServiceFactory;
import com.pridezo.emp.common.view.RestrictEditTextView;
import com.pridezo.emp.utils.ViewDataUtils;
import com.pridezo.emp.widgets.ListViewForScrollView;

import java.util.List;

public class ZeroReasonActivity extends BaseActivity {

    /**
     * Previous answer passed in under "result". Start-up handles three forms: empty or the
     * placeholder "请选择", a dictionary name, or the "其他-" form that commit produces.
     */
    private String mResult;

    @BindView(R.id.lv_reason)
    ListViewForScrollView lv_reason;


    @BindView(R.id.et_other_reason)
    RestrictEditTextView et_other_reason;

    @BindView(R.id.bt_confirm)
    Button bt_confirm;

    @BindView(R.id.tvRight)
    TextView tvRight;

    private ZeroReasonAdapter zeroReasonAdapter;

    private ISysDictionaryService iSysDictionaryService;

    private List<SysDictionaryPo> mListReason;

    private String dict_type;

    @Override
    protected void initByBundle(Bundle bundle) {
        mResult = bundle.getString("result");
    }

    @Override
    protected void initViewsAndEvents() {
        setTitleString("0气量原因");
        tvRight.setText("取消");
        tvRight.setOnClickListener(this);
        et_other_reason.setRestrictSize(20);
        iSysDictionaryService = (ISysDictionaryService) ServiceFactory.getService(
                SysDictionaryServiceImpl.class);
        // The list order matters: the click handler treats the last entry as the free-text option.
        mListReason = iSysDictionaryService
                .findByType(
                        DictionaryType.READMETER_STOP);
        zeroReasonAdapter = new ZeroReasonAdapter(this);
        zeroReasonAdapter.setList(mListReason);
        lv_reason.setAdapter(zeroReasonAdapter);
        // Sets the button style for the adapter's initial selection before any user action.
        setButtonClickableSryleLogic();
        lv_reason.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                MethodInfo.onItemClickEnter(parent, position, ZeroReasonActivity.class);
                zeroReasonAdapter.setsPosition(position);
                zeroReasonAdapter.notifyDataSetChanged();
                // Only the last row reveals the free-text box. For example, with 5 reasons,
                // position 4 shows it and positions 0 to 3 hide it.
                if (zeroReasonAdapter.getCount() - 1 == position) {
                    et_other_reason.setVisibility(View.VISIBLE);
                } else {
                    et_other_reason.setVisibility(View.GONE);
                }
                setButtonClickableSryleLogic();
                MethodInfo.onItemClickEnd();
            }
        });
        bt_confirm.setOnClickListener(this);
        et_other_reason.getmEt().addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Re-evaluated after every edit, so typing the first character enables confirm and
                // deleting the last character disables it again while "other" is selected.
                setButtonClickableSryleLogic();
            }
        });
        // tvRight is given a label and click listener above but is hidden here, so the cancel text
        // is never shown on this screen.
        tvRight.setVisibility(View.GONE);
        // With no prior answer, or only the placeholder, nothing is preselected and the initial
        // button state stands.
        if (TextUtils.isEmpty(mResult) || TextUtils.equals("请选择", mResult)) {
            return;
        } else {
            List<SysDictionaryPo> list = zeroReasonAdapter.getList();
            // A previous free-text answer such as "其他-abc" refills the box with "abc", because
            // substring(3) drops the three-character prefix. mResult then becomes "其他" so the loop
            // below can match the dictionary entry by name.
            if (mResult.contains("其他-")) {
                et_other_reason.setVisibility(View.VISIBLE);
                et_other_reason.setText(mResult.substring(3));
                mResult = "其他";
            }
            // Selects the first entry whose name equals mResult and stops. If no name matches,
            // nothing is selected.
            for (int i = 0; i < list.size(); i++) {
                if (TextUtils.equals(mResult, list.get(i).getDictName())) {
                    zeroReasonAdapter.setsPosition(i);
                    setButtonClickableSryleLogic();
                    return;
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // Only the confirm button is handled here; other clicks fall through to the base class.
        switch (v.getId()) {
            case R.id.bt_confirm:
                commit();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_zero_reason;
    }

    private void setButtonClickableSryleLogic() {
        // Disabled when no row is selected (-1), or when the free-text box is showing and still
        // empty. In every other state confirm is enabled.
        if (zeroReasonAdapter.getsPosition() == -1 || (et_other_reason.getVisibility() == View.VISIBLE && et_other_reason.getText().length() == 0)) {
            ViewDataUtils.setButtonClickableStyleRadius45(mContext, bt_confirm, false);
        } else {
            ViewDataUtils.setButtonClickableStyleRadius45(mContext, bt_confirm, true);
        }
    }

    private void commit() {
        String mResult = "";
        String mResultCode = "";
        // Range check: an out-of-range or -1 position never reaches get(), and both result and
        // code are then returned as empty strings.
        if (zeroReasonAdapter.getsPosition() > -1 && zeroReasonAdapter.getList().size() > zeroReasonAdapter.getsPosition()) {
            mResult = zeroReasonAdapter.getList().get(zeroReasonAdapter.getsPosition()).getDictName();
            mResultCode = zeroReasonAdapter.getList().get(zeroReasonAdapter.getsPosition()).getDictCode();
        }
        if (TextUtils.equals("其他", mResult)) {
            // Stores the free text after the "其他-" prefix, which is the form initViewsAndEvents
            // parses back when the screen is reopened with this result.
            mResult = "其他-" + et_other_reason.getmEt().getText().toString();
        }
        Intent intent = new Intent();
        intent.putExtra("result", mResult);
        intent.putExtra("resonCode", mResultCode);
        // The caller identifies this reply by code 10084 and reads the extras "result" and
        // "resonCode".
        setResult(10084, intent);
        finish();
    }

}
