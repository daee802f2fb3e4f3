/*
 * Lets the user pick a building of a community. On start, and on each tap of the right title text,
 * it sends the community id and the field's text to the building search service. It fills the list
 * with the reply and scrolls to the building passed in as already selected. Tapping a row returns
 * that building's name and code id to the caller with result code 4 and closes the page. After
 * every reply, success or failure, netSuccessCallBack toggles the empty-list hint and decides
 * whether to offer a create-building entry, as a fixed button or as a list footer; both open
 * NewBuldingActivity and close this page.
 */
package com.pridezo.emp.ui.order.customer;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.welvilio.sdk.agent.engine.external.MethodInfo;
import com.welvilio.sdk.agent.engine.external.XMLParseInstrumentation;
import com.pridezo.emp.BaseApplication;
import com.pridezo.emp.R;
import com.pridezo.emp.adapter.BuldingsAdapter;
import com.pridezo.emp.base.BaseActivity;
import com.pridezo.emp.bean.BuldingsNameBean;
import com.pridezo.emp.common.api.rqutils.HttpRequestHelper;
import com.pridezo.emp.utils.CustomProgress;
import com.pridezo.emp.utils.SoftKeyBoardListenerUtil;
import com.pridezo.emp.volley.RequestListener;
import com.pridezo.emp.widgets.ClearEditText;
import com.pridezo.lib.utils.JsonUtils;

import java.util.ArrayList;
import java.util.List;

public class SearchBuldingsActivity extends BaseActivity {
    @BindView(R.id.et_searchNameCode)
    ClearEditText et_searchNameCode;
    @BindView(R.id.tvRight)
    TextView tvRight;
    @BindView(R.id.lv_num)
    ListView lv_num;
    @BindView(R.id.btnBuilding1)
    Button btnBuilding1;
    /**
     * Community whose buildings are searched; read from the bundle and sent with every request.
     */
    String communityId;
    //提示信息
    @BindView(R.id.tv_content)
    TextView tv_content;
    /**
     * When true, no create-building entry is offered at all, whatever the search returns.
     */
    private boolean fromSearchCustomer;

    //底部新建楼栋按钮
    private View mSearchBut;

    BuldingsAdapter buldingsAdapter;
    /**
     * Last parsed reply. showCreateBuilding reads its size, so it must be replaced on success and
     * cleared on failure before netSuccessCallBack runs.
     */
    List<BuldingsNameBean> buldingsNameBeans = new ArrayList<BuldingsNameBean>();

    /**
     * Building code id to preselect. It defaults to "", so the scroll loop is skipped when nothing
     * was chosen before.
     */
    private String mSelecBuildId = "";

    @Override
    protected void initByBundle(Bundle bundle) {
        communityId = bundle.getString("communityId");
        fromSearchCustomer = bundle.getBoolean("fromSearchCustomer");// 是否从搜索客户页面跳转过来
        mSelecBuildId = bundle.getString("selecBuildId","");// 默认选中的楼栋
    }

    @Override
    protected void initViewsAndEvents() {
        setTitleString("楼栋");
        tvRight.setText("搜索");
        tvRight.setOnClickListener(this);
        et_searchNameCode.setHint("请输入楼栋名称");
        //隐藏真实的光标
        et_searchNameCode.setHideCur(true);
        buldingsAdapter = new BuldingsAdapter(mContext);
        buldingsAdapter.setSelecBuildId(mSelecBuildId);
        lv_num.setAdapter(buldingsAdapter);
        // The first load sends the field's current text, which is still empty at this point.
        getBuldingsInfo(communityId);

        lv_num.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                MethodInfo.onItemClickEnter(parent, position, SearchBuldingsActivity.class);
                Intent intent = new Intent();
                // Reads from the adapter's list rather than buldingsNameBeans, so the position
                // matches the rows actually displayed.
                intent.putExtra("bulding", buldingsAdapter.getList().get(position).getBuildingName());
                intent.putExtra("buldingid", buldingsAdapter.getList().get(position).getBuildingCodeId());
                // Result code 4, not RESULT_OK, so the caller must check for 4 to read the
                // "bulding" and "buldingid" extras.
                setResult(4, intent);
                finish();
                MethodInfo.onItemClickEnd();
            }
        });

        // The cursor starts hidden and is shown only while the soft keyboard is up, as the
        // listener below toggles it.
        et_searchNameCode.setCursorVisible(false);
        SoftKeyBoardListenerUtil.newInstance().setSoftKeyBoardListenerUtil(this).setOnSoftKeyBoardChangeListener(new SoftKeyBoardListenerUtil.OnSoftKeyBoardChangeListener() {
            @Override
            public void keyBoardShow(int height) {
                // A non-positive height is ignored, so the cursor stays hidden.
                if (height <= 0) return;
                et_searchNameCode.setCursorVisible(true);
            }

            @Override
            public void keyBoardHide(int height) {
                et_searchNameCode.setCursorVisible(false);
            }
        });
    }

    /**
     * The fixed create button reaches this method through the annotation, while tvRight was
     * registered with setOnClickListener in initViewsAndEvents.
     */
    @OnClick({R.id.btnBuilding1})
    @Override
    public void onClick(View view) {
        // BaseActivity gets the click first for any views it handles itself.
        super.onClick(view);
        switch (view.getId()) {
            case R.id.tvRight:
                // Re-runs the search with whatever is now typed in the field.
                getBuldingsInfo(communityId);
                break;
            case R.id.btnBuilding1:
                readyGo(NewBuldingActivity.class, new Bundle());
                finish();
                break;
            default:
                break;
        }
    }

    private void getBuldingsInfo(String communityId) {
        CustomProgress.openprogress(this);
        // The editable text is turned into a String by concatenation. The progress dialog opened
        // above is closed in both callbacks.
        HttpRequestHelper.getInstance().getBuldingInfo("https://app.example//v1/blueCard/searchBuildings", SearchBuldingsActivity.this, "", communityId, et_searchNameCode.getText() + "", new RequestListener() {
            @Override
            public void requestSuccess(String url, String content, String message) {
                CustomProgress.closeprogress();
                // A null parse result is replaced by an empty list, so the later size checks in
                // showCreateBuilding cannot fail.
                buldingsNameBeans = JsonUtils.json2List(content, BuldingsNameBean.class);
                if (null == buldingsNameBeans)
                    buldingsNameBeans = new ArrayList<BuldingsNameBean>();
                // Clears and refills without redrawing, then notifies once, so the list redraws
                // only once per reply.
                buldingsAdapter.clearListNoRefreshView();

                if (null != buldingsNameBeans)
                    buldingsAdapter.addListBottomNotNotifyDataSetChanged(buldingsNameBeans);

                buldingsAdapter.notifyDataSetChanged();
                netSuccessCallBack();

                // 打开楼栋列表默认选中已选中的楼栋
                if(buldingsAdapter.getCount()>0){
                    // Scrolls to the first row whose code id equals the preselected one. For
                    // example, with that id at index 5 of 8 rows, the list jumps to row 5 and the
                    // loop stops.
                    if(!TextUtils.isEmpty(mSelecBuildId)){
                        for (int i = 0; i < buldingsAdapter.getCount(); i++) {
                            if(mSelecBuildId.equals(buldingsAdapter.getList().get(i).getBuildingCodeId())){
                                lv_num.setSelection(i);
                                break;
                            }
                        }

                    }
                }
            }

            @Override
            public void requestFail(String url, String content, int requestType, String message) {
                CustomProgress.closeprogress();
                // Emptying both lists makes the hint visible and, under the same conditions as an
                // empty result, shows the fixed create button.
                buldingsNameBeans.clear();
                buldingsAdapter.clearList();
                netSuccessCallBack();
            }
        });
    }


    private void netSuccessCallBack() {
        remindMsg();
        showCreateBuilding();
    }


    private void showCreateBuilding() {
        // A create entry is offered only when the application reports old master data and the page
        // was not opened from customer search. Example: with old data and 0 results the fixed
        // button is visible; with 3 results it is hidden and the footer row is added instead.
        if (BaseApplication.getInstance().isOldMasterData() && !fromSearchCustomer) {
            if (buldingsNameBeans.size() <= 0) {
                btnBuilding1.setVisibility(View.VISIBLE);
            } else {
                btnBuilding1.setVisibility(View.GONE);
                getSeagch();
            }
        } else {
            btnBuilding1.setVisibility(View.GONE);
        }
    }

    /**
     * 有数据就隐藏提示信息
     */
    public void remindMsg() {
        // Checks the adapter's list, which holds the same rows as buldingsNameBeans after each
        // reply.
        if (null != buldingsAdapter.getList() && buldingsAdapter.getList().size() > 0) {
            tv_content.setVisibility(View.GONE);
        } else {
            tv_content.setVisibility(View.VISIBLE);
        }
    }



    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_search_buldings;
    }

    /**
     * Called only from showCreateBuilding when results are non-empty. Keeping the footer in
     * mSearchBut lets the next call remove it, so at most one footer is attached.
     */
    public void getSeagch() {
        // 每次搜索成功都会调用，先移除上一次添加的底部按钮
        if (mSearchBut != null) {
            lv_num.removeFooterView(mSearchBut);
        }
        // Inflated with a null parent because the ListView attaches it itself as a footer.
        mSearchBut = XMLParseInstrumentation.inflate(LayoutInflater.from(mContext), R.layout.layout_search_but, null);
        //底部增加一个新建楼栋按钮，点击去新建楼栋
        Button btnBuilding = (Button) mSearchBut.findViewById(R.id.btnBuilding);
        btnBuilding.setText("新建楼栋");
        btnBuilding.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MethodInfo.onClickEventEnter(v, SearchBuldingsActivity.class);
                Bundle data = new Bundle();
                // Same target as the fixed button, with an empty bundle. The finish call that
                // follows means the user does not return to this page.
                readyGo(NewBuldingActivity.class, data);
                finish();
                MethodInfo.onClickEventEnd();
            }
        });
        lv_num.addFooterView(mSearchBut);
    }
}
