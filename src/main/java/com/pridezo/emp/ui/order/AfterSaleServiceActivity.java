/*
 * Shows one after-sale work order as a horizontal strip of tabs over a ViewPager, with one page
 * fragment for each service entry. initByBundle reads the work order id, the edit flag, the house
 * id and four serialized lists. initViewsAndEvents then asks the presenter for the pending entries
 * in edit mode, or builds history entries from those lists. It creates one fragment per entry, and
 * every fragment shares the same presenter. Tab clicks and page swipes keep the tab selection and
 * the pager position in step. In edit mode the save and submit buttons gather each fragment's data
 * in page order, and saveEnd writes process ids back by that same index.
 */
package com.pridezo.emp.ui.order;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.pridezo.dataaccess.basedata.domain.AfterSaleServiceImagePo;
import com.pridezo.dataaccess.order.domain.EmpAfterSaleServiceMaterialInfoBean;
import com.pridezo.dataaccess.order.domain.EmpAfterSaleServicePo;
import com.pridezo.dataaccess.order.domain.EmpAfterSaleServiceSaleOrderPo;
import com.pridezo.emp.R;
import com.pridezo.emp.base.BaseActivity;
import com.pridezo.emp.base.BaseRecyclerViewAdapter;
import com.pridezo.emp.constants.IntentKey;
import com.pridezo.emp.ui.order.adapter.AfterSaleServiceAdapter;
import com.pridezo.emp.ui.order.bean.AfterSaleServiceBean;
import com.pridezo.emp.ui.order.contract.AfterSaleServiceContract;
import com.pridezo.emp.ui.order.fragment.AfterSaleServiceViewFragment;
import com.pridezo.emp.ui.order.presenter.AfterSaleServicePresenter;
import com.pridezo.emp.utils.CustomProgress;
import com.pridezo.emp.utils.SoftKeyBoardListenerUtil;
import com.pridezo.emp.widgets.assembly.ButtonView2;
import com.pridezo.emp.widgets.recyclerview.RycyclerviewDivider;

import java.util.ArrayList;
import java.util.List;

public class AfterSaleServiceActivity extends BaseActivity implements AfterSaleServiceContract.View {

    @BindView(R.id.iv_back)
    ImageView iv_back;

    @BindView(R.id.recyclerview_service)
    RecyclerView recyclerview_service;

    @BindView(R.id.view_right_space_two)
    View view_right_space_two;

    @BindView(R.id.vp_service)
    ViewPager vp_service;

    @BindView(R.id.button_view2)
    ButtonView2 button_view2;


    private AfterSaleServiceAdapter mAdapter;
    private AfterSaleServiceContract.Presenter mPresenter;
    /**
     * Work order id taken from the intent, or 0 when the key is absent; only used to build the
     * presenter.
     */
    private int mWorkOrderId;
    /**
     * True gives the editable pending mode with save and submit buttons and keyboard handling;
     * false gives read-only history with the buttons hidden. It defaults to true when the bundle
     * lacks the key.
     */
    private boolean mIsEdit = true;
    private String mHouseId;
    /**
     * These four lists are only read in history mode, where they are handed to setHisotryData;
     * each may be null if its extra was not supplied.
     */
    private List<EmpAfterSaleServicePo> mAfterSaleServiceInfo;
    private List<EmpAfterSaleServiceSaleOrderPo> mAfterSaleMarketOrderInfo;
    private List<EmpAfterSaleServiceMaterialInfoBean> mAfterSaleReplaceFittingInfo;
    private List<AfterSaleServiceImagePo> mAfterSaleImageInfo;


    @Override
    protected void initByBundle(Bundle bundle) {
        mWorkOrderId = bundle.getInt(IntentKey.WORK_ORDER_ID, 0);
        mIsEdit = bundle.getBoolean(IntentKey.EDIT, true);
        mHouseId = bundle.getString(IntentKey.HOUSE_PROPERTY_ID, "");
        // Unchecked casts: each extra is expected to hold a list of exactly these element types
        // under these string keys.
        mAfterSaleServiceInfo = (List<EmpAfterSaleServicePo>) bundle.getSerializable(
                "AfterSaleServicePo");
        mAfterSaleMarketOrderInfo = (List<EmpAfterSaleServiceSaleOrderPo>) bundle.getSerializable(
                "AfterSaleServiceSaleOrderPo");
        mAfterSaleReplaceFittingInfo =
                (List<EmpAfterSaleServiceMaterialInfoBean>) bundle.getSerializable(
                        "AfterSaleServiceMaterialInfo");

        mAfterSaleImageInfo = (List<AfterSaleServiceImagePo>) bundle.getSerializable(
                "AfterSaleServiceImagePo");
    }

    @Override
    protected void initViewsAndEvents() {
        // The presenter must exist before the adapter is filled, because both branches below take
        // their entries from it.
        mPresenter = new AfterSaleServicePresenter(this, this, mWorkOrderId);
        iv_back.setOnClickListener(this);
        final LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false);
        recyclerview_service.setLayoutManager(linearLayoutManager);
        final RycyclerviewDivider divider =
                new RycyclerviewDivider(this, LinearLayoutManager.VERTICAL, 25, Color.WHITE, false,
                        false);
        recyclerview_service.addItemDecoration(divider);
        mAdapter = new AfterSaleServiceAdapter(this);
        recyclerview_service.setAdapter(mAdapter);
        // Selects tab 0 before data arrives, so the first entry is highlighted and matches the
        // pager's setCurrentItem(0) further down.
        mAdapter.setmSelectPositon(0);//默认选中第一个添加
        if (mIsEdit) {//待处理
            button_view2.setVisibility(View.VISIBLE);
            button_view2.setLeftColor(R.drawable.shap_corners_left_radius_45_00a2d0);
            mAdapter.setList(mPresenter.getAfterSaleServiceBeanList());
        } else {
            button_view2.setVisibility(View.GONE);
            mAdapter.setList(
                    mPresenter.setHisotryData(mHouseId, mAfterSaleServiceInfo, mAfterSaleMarketOrderInfo,
                            mAfterSaleImageInfo, mAfterSaleReplaceFittingInfo));
        }
        // The right spacer only stays when there are at most two tabs; for example, 3 entries hide
        // it and 2 entries keep it.
        if (mAdapter.getCount() > 2) {
            view_right_space_two.setVisibility(View.GONE);
        }
		//列表item选中监听
        mAdapter.setOnItemClickListener(new BaseRecyclerViewAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(int position) {
                vp_service.setCurrentItem(position);
                recyclerview_service.scrollToPosition(position);
            }
        });
        // mFragmentList keeps the same order as the tab list, so tab i is page i. onItemClick,
        // onPageSelected, saveData, saveEnd and the keyboard listener all rely on that index
        // match.
        mFragmentList = new ArrayList<AfterSaleServiceViewFragment>();
		//组装fragment
        AfterSaleServiceViewFragment afterSaleServiceViewFragment = null;
        // Each fragment gets its entry's handle type, device type, process id, the edit flag and
        // the service item as arguments. The shared presenter is set directly on the fragment
        // object rather than through the bundle.
        for (AfterSaleServiceBean afterSaleService : mAdapter.getList()) {
            afterSaleServiceViewFragment = new AfterSaleServiceViewFragment();
            Bundle bundle = new Bundle();
            bundle.putInt("handleType", afterSaleService.getHandleType());
            bundle.putInt("deviceType", afterSaleService.getDeviceType());
            bundle.putString("processId", afterSaleService.getProcessId());
            bundle.putBoolean(IntentKey.EDIT, mIsEdit);
            bundle.putSerializable("SvcOrderServiceItem",
                    afterSaleService.getSvcOrderServiceItemPo());
            afterSaleServiceViewFragment.setArguments(bundle);
            afterSaleServiceViewFragment.setPresenter(mPresenter);
            mFragmentList.add(afterSaleServiceViewFragment);
        }
        mFm = getSupportFragmentManager();
        mServiceAdapter = new ServiceAdapter(mFm);
        vp_service.setAdapter(mServiceAdapter);
        vp_service.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {

            }

            @Override
            public void onPageSelected(int arg0) {
                // A swipe moves the highlight to the new page; the whole list is redrawn so the
                // old highlight also clears.
                mAdapter.setmSelectPositon(arg0);
                mAdapter.notifyDataSetChanged();
                recyclerview_service.scrollToPosition(arg0);
            }

            @Override
            public void onPageScrollStateChanged(int arg0) {

            }
        });
        vp_service.setCurrentItem(0);

        // Both buttons start disabled; setLeftBtnStatus and setBtnStatus work out their state
        // again from the fragments.
        button_view2.setButtonLeftState(false);
        button_view2.setButtonRightState(false);
        button_view2.setButtonView2Listener(new ButtonView2.ButtonView2Listener() {
			//左侧为保存操作，右侧为提交操作
            @Override
            public void onLeft() {
                saveData(false);
            }

            @Override
            public void onRight() {
                saveData(true);
            }
        });
    }

    /**
     * Builds one EmpAfterSaleServicePo per fragment in page order and passes the list to the
     * presenter. The left button calls it with false and the right button with true. The progress
     * dialog is opened here before the request.
     */
    private void saveData(boolean status) {
        //先取数据
        List<EmpAfterSaleServicePo> afterSaleServicePoList = new ArrayList<>();
        for (AfterSaleServiceViewFragment afterFragment : mFragmentList) {
            afterSaleServicePoList.add(afterFragment.getSaveData());
        }
        CustomProgress.openprogress(this);
        mPresenter.saveAfterSaleServiceData(afterSaleServicePoList, status);
    }


    /**
     * Only in edit mode, this registers a keyboard listener. While the keyboard is open, the
     * button bar is hidden and the current page's edit cursor is shown; closing the keyboard
     * reverses both. It runs from onResume, so it is registered again every time the screen
     * resumes.
     */
    private void setSoftKeyBoard() {
        if (!mIsEdit) {
            return;
        }
        button_view2.setVisibility(View.VISIBLE);
        SoftKeyBoardListenerUtil.newInstance().setSoftKeyBoardListenerUtil(this);
        SoftKeyBoardListenerUtil.newInstance()
                .setOnSoftKeyBoardChangeListener(new SoftKeyBoardListenerUtil.OnSoftKeyBoardChangeListener() {
            @Override
            public void keyBoardShow(int height) {
                // A zero or negative height is not treated as a real keyboard opening.
                if (height <= 0) {
                    return;
                }
                button_view2.setVisibility(View.GONE);
                // The size check keeps the selected tab index inside mFragmentList. For example,
                // an empty list with selection 0 skips the cursor call.
                if (mFragmentList.size() > mAdapter.getmSelectPositon()) {
                    mFragmentList.get(mAdapter.getmSelectPositon()).setEditCursorVisible(true);
                }
            }

            @Override
            public void keyBoardHide(int height) {
                button_view2.setVisibility(View.VISIBLE);
                if (mFragmentList.size() > mAdapter.getmSelectPositon()) {
                    mFragmentList.get(mAdapter.getmSelectPositon()).setEditCursorVisible(false);
                }
            }
        });
    }


	@Override
    protected void onResume() {
        super.onResume();
        setSoftKeyBoard();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * Submit is enabled only when every fragment reports its required fields complete, and the
     * loop stops at the first one that is not. With no fragments the loop is skipped and submit
     * becomes enabled.
     */
    public void setBtnStatus() {//为空检查
        for (AfterSaleServiceViewFragment afterFragment : mFragmentList) {//全部必填项完成，才可以提交
            if (!afterFragment.isMustEditComplete()) {
                button_view2.setButtonRightState(false);
                return;
            }
        }
        button_view2.setButtonRightState(true);
    }

    /**
     * Save is enabled as soon as any fragment reports edited data; if none do, including when
     * there are no fragments, it is disabled.
     */
    public void setLeftBtnStatus() {
        for (AfterSaleServiceViewFragment afterFragment : mFragmentList) {
            if (afterFragment.isEditData()) {
                button_view2.setButtonLeftState(true);
                return;
            }
        }
        button_view2.setButtonLeftState(false);
    }
	
    /**
     * Presenter callback after a save. Entry i of the returned list updates fragment i, so the
     * list must follow page order and be at least as long as mFragmentList, or get(i) throws
     * IndexOutOfBoundsException.
     */
    @Override
    public void saveEnd(List<EmpAfterSaleServicePo> afterSaleServicePoList) {
		//更新下processId
        for (int i = 0; i < mFragmentList.size(); i++) {
            mFragmentList.get(i).setProcessId(afterSaleServicePoList.get(i).getProcessId());
        }
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_after_sale_service;
    }

    private FragmentManager mFm;
    private List<AfterSaleServiceViewFragment> mFragmentList;
    private ServiceAdapter mServiceAdapter;

    /**
     * Pager adapter that serves the prebuilt fragments from mFragmentList instead of creating new
     * ones.
     */
    class ServiceAdapter extends FragmentPagerAdapter {

        public ServiceAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public AfterSaleServiceViewFragment getItem(int arg0) {
            return mFragmentList.get(arg0);
        }

        @Override
        public int getCount() {
            return mFragmentList.size();
        }

        /**
         * The fragment's hashCode is used as the item id, which FragmentPagerAdapter uses to tag
         * and look up each page's fragment.
         */
        @Override
        public long getItemId(int position) {
            return mFragmentList.get(position).hashCode();
        }

        /**
         * POSITION_NONE makes the pager treat every page as changed on notifyDataSetChanged, so
         * all pages are rebuilt.
         */
        @Override
        public int getItemPosition(Object object) {
			return POSITION_NONE;
        }
    }
}
