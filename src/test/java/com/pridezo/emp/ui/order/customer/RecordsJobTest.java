/*
 * Robolectric tests that drive the customer, house, meter and card record screens the way a user
 * would. Each test logs in through AppSession, taps views and passes each finished screen's result
 * back to the screen that opened it. It then checks the screens against the local services from
 * ServiceFactory and against rows in Backend.store(). Several tests edit those Backend rows in
 * place before a screen reads them, so the data the screens receive differs per test. The helpers
 * below build on each other in order: depart, then customerOf, then unlink, then the search
 * screens. The main looper is idled after every step so posted work has run before the next
 * assertion.
 */
package com.pridezo.emp.ui.order.customer;

import static com.pridezo.emp.AppSession.next;
import static com.pridezo.emp.AppSession.tap;
import static com.pridezo.emp.AppSession.type;
import static com.pridezo.emp.AppSession.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.pridezo.bussinesslogic.houseinfo.impl.HousePropertyServiceImpl;
import com.pridezo.bussinesslogic.houseinfo.service.IHousePropertyService;
import com.pridezo.bussinesslogic.order.impl.CustomerInfoServiceImpl;
import com.pridezo.bussinesslogic.order.impl.OrderDetailServiceImpl;
import com.pridezo.bussinesslogic.order.service.ICustomerInfoService;
import com.pridezo.bussinesslogic.order.service.IOrderDetailService;
import com.pridezo.dataaccess.basedata.domain.EmpCustomerPo;
import com.pridezo.dataaccess.basedata.domain.EmpMeterInfoPo;
import com.pridezo.dataaccess.basedata.domain.EmpSvcWorkOrderPo;
import com.pridezo.dataaccess.enums.CertificateType;
import com.pridezo.dataaccess.houseinfo.domain.EmpHousePropertyPo;
import com.pridezo.emp.AppSession;
import com.pridezo.emp.R;
import com.pridezo.emp.bean.MasterDataOnline;
import com.pridezo.emp.bean.WorkbenchTypeBean;
import com.pridezo.emp.common.factory.ServiceFactory;
import com.pridezo.emp.host.StartHost;
import com.pridezo.emp.ui.HomeActivity;
import com.pridezo.emp.ui.order.OrderDetailsCallActivity;
import com.pridezo.emp.ui.order.customer.house.CancleRelevanceActivity;
import com.pridezo.emp.ui.order.customer.house.CustomerDetailActivity;
import com.pridezo.emp.ui.order.customer.house.CustomerMessageEditerActivity;
import com.pridezo.emp.ui.order.customer.meter.AccountHistoryActivity;
import com.pridezo.emp.ui.order.customer.meter.BuyGasHistoryActivity;
import com.pridezo.emp.ui.order.customer.meter.BuyGasHistoryDetailActivity;
import com.pridezo.emp.ui.order.customer.meter.CardMessageActivity;
import com.pridezo.emp.ui.order.customer.meter.MeterCardDetailActivity;
import com.pridezo.emp.ui.order.customer.meter.MeterTableDetailActivity;
import com.pridezo.emp.ui.order.customer.meter.PayHistoryFragment;
import com.pridezo.emp.ui.order.customer.meter.ProtectionCardActivity;
import com.pridezo.emp.ui.order.customer.meter.UseHistoryFragment;
import com.pridezo.emp.ui.workbench.afterSalesOrder.AterSalesOrderSearchActivity;
import com.pridezo.stub.backend.Backend;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Customer, house, meter and card records, from an order's customer section and from the
 * workbench's customer search, against the backend stand-in (seed.json and seed-records.json).
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = StartHost.NullTextToast.class)
public class RecordsJobTest {

    /**
     * JUnit runs this after every test, failing ones included, so each AppSession.login a test
     * makes is always paired with an end.
     */
    @After
    public void stop() {
        AppSession.end();
    }

    @Test
    public void anOrdersCustomerIsUnlinkedFoundByNameLinkedAndShownAgainFromTheLocalStore() throws Exception {
        // Opens the details of work order 50001 from home's daily list.
        OrderDetailsCallActivity call = depart(AppSession.login(), 50001);
        CustomerMessageActivity customer = customerOf(call);
        assertEquals("赵丽", text(customer, R.id.tv_user_name));
        assertEquals("取消关联", text(customer, R.id.tv_right));

        // Unlinking sets the order's local house id to the string "0", but removes housePropertyId
        // from the Backend workOrders row altogether. The typed reason lands in a relationCancels
        // row keyed by the same work order id.
        SearchCustomerMessageActivity search = unlink(call, customer, "户主已搬走");
        assertEquals("0", orders().getOrderDetailInfo(50001).getHousePropertyId());
        assertNull(stored("workOrders", "workOrderId", 50001).get("housePropertyId"));
        assertEquals("户主已搬走", stored("relationCancels", "workOrderId", 50001).get("relationCancelReason"));

        // This row leads to the search by name.
        tap(search, R.id.lly_content);
        SearchCustomerMessageNameActivity byName = next(SearchCustomerMessageNameActivity.class);
        type(byName, R.id.et_searchNameCode, "钱");
        tap(byName, R.id.tv_right_title);
        SearchCustomerMessageResultActivity result = next(SearchCustomerMessageResultActivity.class);
        ListView hits = result.findViewById(R.id.lv_result);
        // The result list gets its adapter only once the search answer has arrived, so the test
        // polls instead of reading it at once.
        until(() -> hits.getAdapter() != null);
        // The row is built straight from the adapter with no layout pass, so clicks reach whatever
        // listeners getView attached to its child views.
        View hit = hits.getAdapter().getView(0, null, hits);
        assertEquals("钱芳", text(hit, R.id.tv_name));
        assertEquals("和平里小区3号楼2单元502", text(hit, R.id.tv_adress));

        // the house's records from the stand-in, then linked to the order
        hit.findViewById(R.id.lly_more).performClick();
        // The customer screen opened from a search hit shows the house's records fetched online,
        // so it offers linking rather than unlinking.
        CustomerMessageActivity online = next(CustomerMessageActivity.class);
        idle();
        assertEquals("钱芳", text(online, R.id.tv_user_name));
        assertEquals("关联", text(online, R.id.tv_right));
        // House H0021 is not yet local, so the asserts after the link show that linking stores the
        // order's house id, customer C0021 and the Backend work order row.
        assertNull(houses().findById("H0021"));
        tap(online, R.id.tv_right);
        // Linking asks for confirmation in a dialog, and confirm() presses its confirm button.
        confirm();
        // The screen closes itself once the link has gone through, which is what the wait relies
        // on.
        until(online::isFinishing);
        assertEquals("关联成功", ShadowToast.getTextOfLatestToast());
        assertEquals("H0021", orders().getOrderDetailInfo(50001).getHousePropertyId());
        assertEquals("钱芳", customers().findById("C0021").getName());
        assertEquals("H0021", stored("workOrders", "workOrderId", 50001).get("housePropertyId"));

        // Results go back in reverse order of opening: result to name search, name search to
        // search, and search to the order screen.
        back(online, result);
        back(result, byName);
        back(byName, search);
        back(search, call);
        // After the search's result, the order screen opens its customer section again, now built
        // from the linked local records.
        CustomerMessageActivity again = next(CustomerMessageActivity.class);
        idle();
        assertEquals("钱芳", text(again, R.id.tv_user_name));
        assertEquals("取消关联", text(again, R.id.tv_right));
        ListView members = again.findViewById(R.id.lv_other_role_family);
        // Clicks the detail button of the first family member row in the list.
        members.getAdapter().getView(0, null, members).findViewById(R.id.family_role_detailed_id).performClick();
        FamilyMemberInfoActivity member = next(FamilyMemberInfoActivity.class);
        assertEquals("李明", text(member, R.id.tv_familymemberinfo_name));
        assertEquals("家庭成员", text(member, R.id.tv_familymemberinfo_role));
    }

    @Test
    public void aHouseFoundByAddressShowsItsCardMeterCardPurchasesAndTheOtherMetersAccountHistory() throws Exception {
        OrderDetailsCallActivity call = depart(AppSession.login(), 50001);
        SearchCustomerMessageActivity search = unlink(call, customerOf(call), "地址有误");
        // The community comes from the local list and building 3 from the Backend; room 502
        // narrows the search to one house.
        SearchCustomerMessageAdressActivity address = pickAddress(search, "和平里小区", "3");
        type(address, R.id.et_fangjianhao, "502");
        // Tapping this button starts the address search.
        tap(address, R.id.btnCancleOrder);
        SearchCustomerMessageResultActivity result = next(SearchCustomerMessageResultActivity.class);
        ListView hits = result.findViewById(R.id.lv_result);
        until(() -> hits.getAdapter() != null);
        assertEquals(1, hits.getAdapter().getCount());
        // A hit's own link button links from the result list, after the confirmation dialog,
        // without opening the customer screen.
        hits.getAdapter().getView(0, null, hits).findViewById(R.id.tv_ganglian).performClick();
        confirm();
        until(result::isFinishing);
        back(result, address);
        back(address, search);
        back(search, call);
        CustomerMessageActivity customer = next(CustomerMessageActivity.class);
        idle();
        ((ViewPager) customer.findViewById(R.id.vp)).setCurrentItem(1);
        idle();
        ListView meters = customer.findViewById(R.id.lv_meter);
        // meterRow looks rows up by meter id, so these checks hold whatever order the adapter
        // lists the two meters in.
        assertEquals(2, meters.getAdapter().getCount());
        assertEquals("MT69502:G4 膜式表", text(meterRow(meters, "M0022"), R.id.tv_type));

        // Meter M0021 opens the card meter detail, while M0022 further down opens the ordinary
        // meter detail.
        meterRow(meters, "M0021").findViewById(R.id.item_view).performClick();
        MeterCardDetailActivity card = next(MeterCardDetailActivity.class);
        assertEquals("CARD0021", text(card, R.id.tv_card));
        assertEquals("厨房", text(card, R.id.tv_location));
        // The total gas figure arrives after the screen opens, so the test waits for the exact
        // text 815.0.
        until(() -> text(card, R.id.tv_total_gas).equals("815.0"));
        // The card detail stays open, so its other rows can be clicked after the card info screen
        // starts.
        card.findViewById(R.id.rly_bluetooth).performClick();
        CardMessageActivity cardInfo = next(CardMessageActivity.class);
        assertEquals("P0021", text(cardInfo, R.id.tv_xuliehao));
        assertEquals("3", text(cardInfo, R.id.tv_gouqicishu));
        card.findViewById(R.id.rly_property).performClick();
        assertEquals("FH0021", text(next(ProtectionCardActivity.class), R.id.tv_num));
        tap(card, R.id.tv_right_title);
        BuyGasHistoryActivity purchases = next(BuyGasHistoryActivity.class);
        ListView bought = purchases.findViewById(R.id.loadmoreList);
        // Purchases load asynchronously; the wait ends only when both entries are present.
        until(() -> bought.getAdapter() != null && bought.getAdapter().getCount() == 2);
        // Row 0 is a top-up and row 1 a purchase, in the order the adapter gives them.
        assertEquals("补气15立方", text(bought.getAdapter().getView(0, null, bought), R.id.tv_lifang));
        View purchase = bought.getAdapter().getView(1, null, bought);
        assertEquals("购气200立方", text(purchase, R.id.tv_lifang));
        purchase.findViewById(R.id.lly).performClick();
        assertEquals("GP20230021", text(next(BuyGasHistoryDetailActivity.class), R.id.tv_num));

        meterRow(meters, "M0022").findViewById(R.id.item_view).performClick();
        MeterTableDetailActivity ordinary = next(MeterTableDetailActivity.class);
        assertEquals("户外", text(ordinary, R.id.tv_biaoshi));
        tap(ordinary, R.id.tv_right_title);
        AccountHistoryActivity history = next(AccountHistoryActivity.class);
        idle();
        // page() finds the tab fragments by class among the activity's fragments, as the pager
        // does not expose them.
        ListView paid = page(history, PayHistoryFragment.class).loadmoreList;
        ListView used = page(history, UseHistoryFragment.class).loadmoreList;
        // Both tabs load on their own, so one condition waits for two payments and one gas use
        // together.
        until(() -> paid.getAdapter() != null && paid.getAdapter().getCount() == 2 && used.getAdapter() != null && used.getAdapter().getCount() == 1);
    }

    @Test
    @SuppressWarnings("unchecked")
    public void aHouseFoundByNameShowsItsMeterThatHasNoLocationWithItsDictionaryNames() throws Exception {
        HomeActivity home = AppSession.login();
        // The map from stored is edited in place. Removing meterLocation from M0022 therefore
        // changes what the Backend serves when the meter is opened later.
        Map<String, Object> house = ((java.util.List<Map<String, Object>>) stored("customers", "customerId", "C0021").get("housePropertyInfoList")).get(0);
        for (Map<String, Object> meter : (java.util.List<Map<String, Object>>) house.get("meterInfoLst")) {
            if ("M0022".equals(meter.get("meterId"))) {
                meter.remove("meterLocation");
            }
        }
        // Even without a location in the record, the detail still shows the location label.
        assertEquals("户外", text(ordinaryMeter(home), R.id.tv_biaoshi));
    }

    @Test
    @SuppressWarnings("unchecked")
    public void aLinkedHousesMeterThatHasNoLocationStillShowsItsDetailFromTheLocalStore() throws Exception {
        HomeActivity home = AppSession.login();
        Map<String, Object> house = ((java.util.List<Map<String, Object>>) stored("customers", "customerId", "C0021").get("housePropertyInfoList")).get(0);
        // The same removal as above, but this time the meter is reached after the house has been
        // linked.
        for (Map<String, Object> meter : (java.util.List<Map<String, Object>>) house.get("meterInfoLst")) {
            if ("M0022".equals(meter.get("meterId"))) {
                meter.remove("meterLocation");
            }
        }
        OrderDetailsCallActivity call = depart(home, 50001);
        SearchCustomerMessageActivity search = unlink(call, customerOf(call), "地址有误");
        SearchCustomerMessageAdressActivity address = pickAddress(search, "和平里小区", "3");
        type(address, R.id.et_fangjianhao, "502");
        tap(address, R.id.btnCancleOrder);
        SearchCustomerMessageResultActivity result = next(SearchCustomerMessageResultActivity.class);
        ListView hits = result.findViewById(R.id.lv_result);
        until(() -> hits.getAdapter() != null);
        hits.getAdapter().getView(0, null, hits).findViewById(R.id.tv_ganglian).performClick();
        confirm();
        until(result::isFinishing);
        back(result, address);
        back(address, search);
        back(search, call);
        // This customer screen is reopened from the local store after linking, not fetched online.
        CustomerMessageActivity customer = next(CustomerMessageActivity.class);
        idle();
        ((ViewPager) customer.findViewById(R.id.vp)).setCurrentItem(1);
        idle();
        // The meter row now comes from the locally stored records of the linked house.
        meterRow(customer.findViewById(R.id.lv_meter), "M0022").findViewById(R.id.item_view).performClick();
        assertEquals("户外", text(next(MeterTableDetailActivity.class), R.id.tv_biaoshi));
    }

    @Test
    public void theOwnersPhoneIsSavedLocallyAndAHousePhoneThatIsNoMobileNumberIsRefused() throws Exception {
        CustomerMessageActivity customer = customerOf(depart(AppSession.login(), 50001));
        // The phone row opens an edit dialog; enter() types into it and confirms.
        tap(customer, R.id.rlayout_phone_number);
        enter("13900000011");
        assertEquals("13900000011", text(customer, R.id.tv_phone_number));
        // The new number is saved as cellphone1 of the order's customer C0001 in the local store.
        assertEquals("13900000011", customers().findById("C0001").getCellphone1());
        tap(customer, R.id.rly_hourse);
        // The house's customer detail screen reads the same saved number.
        assertEquals("13900000011", text(next(CustomerDetailActivity.class), R.id.tv_tel1));

        tap(customer, R.id.rlayout_house_phone_number);
        // This input is not a mobile number, so it is refused with a toast.
        enter("010-6400");
        assertEquals("请输入正确的手机号码", ShadowToast.getTextOfLatestToast());
        // str maps null to "", so the check passes whether the house phone stays null or empty.
        assertEquals("", str(houses().findById("H0001").getHouseTelephone()));
    }

    @Test
    public void theWorkbenchsCustomerSearchPicksCommunityAndBuildingFromTheStandInAndChecksItsInput() throws Exception {
        HomeActivity home = AppSession.login();
        tap(home, R.id.rbWorkbench);
        AdapterView<?> grid = home.findViewById(R.id.grid_task_manager);
        // Clicks every grid item whose WorkbenchTypeBean type is 7; the loop does not stop at the
        // first match.
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            if (((WorkbenchTypeBean) grid.getAdapter().getItem(i)).type == 7) {
                grid.performItemClick(grid.getAdapter().getView(i, null, grid), i, i);
            }
        }
        SearchCustomerMessageActivity search = next(SearchCustomerMessageActivity.class);
        // Reached from the workbench, the search screen carries the after-sales title.
        assertEquals("售后服务", text(search, R.id.tvTitle));

        tap(search, R.id.lly_order_no);
        SearchCustomerMessageNameActivity byOrderNo = next(SearchCustomerMessageNameActivity.class);
        // Searching with an empty order number shows a toast and starts no screen.
        tap(byOrderNo, R.id.tv_right_title);
        assertEquals("请输入售后单号", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(byOrderNo).peekNextStartedActivity());

        tap(search, R.id.lly_address);
        SearchCustomerMessageAdressActivity address = next(SearchCustomerMessageAdressActivity.class);
        // Choosing a building before a community is refused in the same way.
        address.findViewById(R.id.relat_buld).performClick();
        assertEquals("请选择小区", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(address).peekNextStartedActivity());
        tap(address, R.id.rly_house);
        SearchCustomerMessageHouseActivity communities = next(SearchCustomerMessageHouseActivity.class);
        // The community search filters the list by text; one community matches here.
        type(communities, R.id.et_searchNameCode, "安德");
        tap(communities, R.id.tv_search);
        ListView found = communities.findViewById(R.id.lv_num);
        assertEquals(1, found.getAdapter().getCount());
        assertEquals("安德里小区", text(found.getAdapter().getView(0, null, found), R.id.tv_name));
        // The first address screen is handed back to search, and pickAddress then opens a fresh
        // one.
        back(address, search);
        address = pickAddress(search, "安德里小区", "12");
        type(address, R.id.et_duanyuan, "3");
        tap(address, R.id.btnCancleOrder);
        // From the workbench, the address search starts the after-sales order search with
        // community, building and unit as extras. It does not open a result list.
        Intent afterSales = AppSession.nextIntent();
        assertEquals(AterSalesOrderSearchActivity.class.getName(), afterSales.getComponent().getClassName());
        assertEquals("安德里小区", afterSales.getStringExtra("community"));
        assertEquals("12", afterSales.getStringExtra("building"));
        assertEquals("3", afterSales.getStringExtra("houseUnit"));
    }

    @Test
    public void aSearchWithoutHitsShowsTheEmptyHintAndOffersNoNewMasterDataOutsideService() throws Exception {
        OrderDetailsCallActivity call = depart(AppSession.login(), 50001);
        SearchCustomerMessageActivity search = unlink(call, customerOf(call), "重复档案");
        tap(search, R.id.lly_telephone);
        SearchCustomerMessageNameActivity byPhone = next(SearchCustomerMessageNameActivity.class);
        // A phone number that matches no record.
        type(byPhone, R.id.et_searchNameCode, "13999999999");
        tap(byPhone, R.id.tv_right_title);
        SearchCustomerMessageResultActivity result = next(SearchCustomerMessageResultActivity.class);
        // Once the empty answer has come in, the list is hidden and the hint shown. The button
        // that would add new master data stays gone.
        until(() -> result.findViewById(R.id.lv_result).getVisibility() == View.GONE);
        assertEquals(View.VISIBLE, result.findViewById(R.id.tv_content).getVisibility());
        assertEquals(View.GONE, result.findViewById(R.id.btnCancleOrder).getVisibility());
    }

    @Test
    public void theAccountHistoryRebuiltWhenTheScreenIsTurnedLoadsTheMetersPaymentsAndGasUseAgain() throws Exception {
        // history() keeps the ActivityController, which is what allows recreate below.
        ActivityController<AccountHistoryActivity> history = history(ordinaryMeter(AppSession.login()));
        // Waiting for the first load means the screen is rebuilt only after its lists were filled
        // once.
        until(() -> page(history.get(), PayHistoryFragment.class).loadmoreList.getCount() == 2);
        // Recreating destroys the activity and its fragments, so the tabs are looked up again
        // through history.get() afterwards.
        history.recreate();
        idle();
        ListView paid = page(history.get(), PayHistoryFragment.class).loadmoreList;
        ListView used = page(history.get(), UseHistoryFragment.class).loadmoreList;
        until(() -> paid.getAdapter() != null && paid.getAdapter().getCount() == 2 && used.getAdapter() != null && used.getAdapter().getCount() == 1);
    }

    @Test
    public void anAccountHistoryThatFailedShowsItsListsOnceTheRetrySucceeds() throws Exception {
        MeterTableDetailActivity ordinary = ordinaryMeter(AppSession.login());
        // the stand-in does not know the meter for a while: both tabs fail
        Map<String, Object> meter = storedMeter("M0022");
        meter.put("meterId", "M0099");
        AccountHistoryActivity history = history(ordinary).get();
        PayHistoryFragment paid = page(history, PayHistoryFragment.class);
        UseHistoryFragment used = page(history, UseHistoryFragment.class);
        // The reload buttons are looked up through each tab's view, and the test waits until both
        // exist after the failed loads.
        until(() -> paid.getView().findViewById(R.id.btnReload) != null && used.getView().findViewById(R.id.btnReload) != null);
        // The old id is restored before the reloads, so the retries find the meter.
        meter.put("meterId", "M0022");
        paid.getView().findViewById(R.id.btnReload).performClick();
        used.getView().findViewById(R.id.btnReload).performClick();
        // rows, not the load-more footer that an empty list shows while it waits
        until(() -> paid.loadmoreList.getCount() == 2 + paid.loadmoreList.getFooterViewsCount()
                && used.loadmoreList.getCount() == 1 + used.loadmoreList.getFooterViewsCount());
        // isShown is true only if the list and every ancestor are visible, so a list hidden after
        // the failure would fail here.
        assertTrue(paid.loadmoreList.isShown());
        assertTrue(used.loadmoreList.isShown());
    }

    @Test
    public void tenGasUsesFillOnePageAndTheEmptyPageAfterLeavesTheRowsShown() throws Exception {
        HomeActivity home = AppSession.login();
        // nine more readings of the meter at the stand-in: ten rows, one full page
        Map<String, Object> use = stored("gasUses", "meterId", "M0022");
        for (int i = 1; i <= 9; i++) {
            // Each copy keeps the seed row's fields but gets its own useGasId: 9121, 9221 and so
            // on up to 9921 for i from 1 to 9.
            Map<String, Object> more = new LinkedHashMap<>(use);
            more.put("useGasId", 9021 + 100 * i);
            // The copies are appended to the Backend's gasUses list before the history screen
            // opens, so its first load sees all ten.
            Backend.store().list("gasUses").add(more);
        }
        AccountHistoryActivity history = history(ordinaryMeter(home)).get();
        UseHistoryFragment uses = page(history, UseHistoryFragment.class);
        ListView used = uses.loadmoreList;
        // Ten rows fill one page; any load-more footer still attached is counted on top of them.
        until(() -> used.getCount() == 10 + used.getFooterViewsCount());

        // scrolled to its end, the list asks for the next page, which is empty: the rows stay and there is no more to load
        uses.loadMore();
        // With the empty second page, the footer is removed and the count drops to exactly the ten
        // rows.
        until(() -> used.getFooterViewsCount() == 0);
        assertEquals(10, used.getCount());
        assertTrue(used.isShown());
    }

    @Test
    public void aCompanysContactPhoneEditedInTheSupplementLeavesItsMainNumber() throws Exception {
        AppSession.login();
        // getHouseProperty returns a map whose customerInfo and housePropertyInfo entries are the
        // records the supplement screen is built from.
        Map<String, Object> records = customers().getHouseProperty("H0001");
        ((EmpHousePropertyPo) records.get("housePropertyInfo")).setFamilyType("2");
        // The main number is read before the edit, so the later assert can show it is unchanged.
        String main = ((EmpCustomerPo) records.get("customerInfo")).getCellphone1();
        CustomerMessageActivity supplement = supplement(records);
        // a company's main number on this screen is its contact's
        tap(supplement, R.id.rlayout_phone_number);
        enter("13900000012");
        // The edit goes to the contact phone, read from the activity's own masterDataOnline field,
        // and cellphone1 keeps its old value.
        assertEquals("13900000012", supplement.masterDataOnline.getCustomerInfo().getContactPhone());
        assertEquals(main, supplement.masterDataOnline.getCustomerInfo().getCellphone1());
    }

    @Test
    public void membersAddedInTheSupplementStayAfterTheCustomerIsEdited() throws Exception {
        AppSession.login();
        CustomerMessageActivity supplement = supplement(customers().getHouseProperty("H0001"));
        // The first member is added before the customer edit.
        addMember(supplement, "孙伟", "13900000013");
        // the customer's edit comes back to the screen, which shows its records again
        tap(supplement, R.id.rly_hourse);
        Activity editor = next(CustomerMessageEditerActivity.class);
        // Both the customer's phone and the contact's phone are changed, and the editor's button
        // saves and closes it.
        type(editor, R.id.et_tel1, "13900000015");
        type(editor, R.id.et_contacts_phone, "13900000016");
        tap(editor, R.id.btnCancleOrder);
        // Handing the editor's result back makes the supplement show its records again.
        back(editor, supplement);
        addMember(supplement, "孙丽", "13900000014");
        // The earlier member survives the reload: the list holds two, and the first added is still
        // first.
        assertEquals(2, supplement.mFamilyRolesInfoPoList.size());
        assertEquals("孙伟", supplement.mFamilyRolesInfoPoList.get(0).getName());
    }

    @Test
    public void theCustomersMainInfoForAHouseThatIsNotStoredClosesWithAHint() throws Exception {
        AppSession.login();
        // H0099 is a house id the local store does not hold.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CustomerMainInfoActivity.class);
        intent.putExtra("housePropertyId", "H0099");
        // setup runs create, start and resume, so the screen has already decided to finish by the
        // time the asserts run.
        CustomerMainInfoActivity info = Robolectric.buildActivity(CustomerMainInfoActivity.class, intent).setup().get();
        assertTrue(info.isFinishing());
        assertEquals("没有搜索到相应的结果", ShadowToast.getTextOfLatestToast());
    }

    // ---- the user's way there ----

    /** Home's daily list: the order's 出发, confirmed, opens its details. */
    private static OrderDetailsCallActivity depart(HomeActivity home, int workOrderId) throws Exception {
        // The daily list may be attached and filled only after login, so the helper waits for
        // both.
        until(() -> home.findViewById(R.id.listView) != null && ((ListView) home.findViewById(R.id.listView)).getCount() > 0);
        ListView orders = home.findViewById(R.id.listView);
        // Clicks the depart button of each row whose work order id matches.
        for (int i = 0; i < orders.getAdapter().getCount(); i++) {
            if (((EmpSvcWorkOrderPo) orders.getAdapter().getItem(i)).getWorkOrderId() == workOrderId) {
                orders.getAdapter().getView(i, null, orders).findViewById(R.id.btnGoto).performClick();
            }
        }
        // Idling lets the confirmation dialog appear before confirm() presses it.
        idle();
        confirm();
        return next(OrderDetailsCallActivity.class);
    }

    /** The order's customer section. */
    private static CustomerMessageActivity customerOf(OrderDetailsCallActivity call) throws Exception {
        // The customer section row of the order screen.
        tap(call, R.id.rlCustomer);
        CustomerMessageActivity customer = next(CustomerMessageActivity.class);
        idle();
        return customer;
    }

    /** 取消关联 with a reason; the order then leads to the customer search. */
    private static SearchCustomerMessageActivity unlink(OrderDetailsCallActivity call, CustomerMessageActivity customer, String reason) throws Exception {
        // On a linked customer the right-hand title button starts the unlink screen.
        tap(customer, R.id.tv_right);
        CancleRelevanceActivity cancel = next(CancleRelevanceActivity.class);
        type(cancel, R.id.et, reason);
        tap(cancel, R.id.btnCancleOrder);
        // The unlink screen closes itself once the unlink succeeds, and the toast is checked after
        // that.
        until(cancel::isFinishing);
        assertEquals("取消关联成功", ShadowToast.getTextOfLatestToast());
        back(cancel, customer);
        // The customer screen finishes as soon as it receives the unlink result.
        assertTrue(customer.isFinishing());
        // The order screen, given that result, starts the customer search, which the helper
        // returns.
        back(customer, call);
        return next(SearchCustomerMessageActivity.class);
    }

    /** 按地址搜索: the community from the local list, the building from the stand-in's. */
    private static SearchCustomerMessageAdressActivity pickAddress(SearchCustomerMessageActivity search, String community, String building) throws Exception {
        // The address row of the search screen.
        tap(search, R.id.lly_address);
        SearchCustomerMessageAdressActivity address = next(SearchCustomerMessageAdressActivity.class);
        tap(address, R.id.rly_house);
        SearchCustomerMessageHouseActivity communities = next(SearchCustomerMessageHouseActivity.class);
        // pick matches the community by its shown name, not by position.
        pick(communities.findViewById(R.id.lv_num), community, R.id.tv_name);
        back(communities, address);
        assertEquals(community, text(address, R.id.tv_xiaoqu));
        address.findViewById(R.id.relat_buld).performClick();
        SearchBuldingsActivity buildings = next(SearchBuldingsActivity.class);
        ListView list = buildings.findViewById(R.id.lv_num);
        // The building list fills after a request, so the helper waits for at least one row.
        until(() -> list.getAdapter().getCount() > 0);
        // The extra building button stays hidden on this path.
        assertEquals(View.GONE, buildings.findViewById(R.id.btnBuilding1).getVisibility());
        pick(list, building, R.id.tv_name);
        back(buildings, address);
        assertEquals(building, text(address, R.id.tv_bulding));
        return address;
    }

    /** By name to 钱芳's house online, and the detail of its ordinary meter M0022. */
    private static MeterTableDetailActivity ordinaryMeter(HomeActivity home) throws Exception {
        // Unlinks order 50001 and finds the house by name like the first test, but opens its meter
        // online without linking it.
        OrderDetailsCallActivity call = depart(home, 50001);
        SearchCustomerMessageActivity search = unlink(call, customerOf(call), "地址有误");
        tap(search, R.id.lly_content);
        SearchCustomerMessageNameActivity byName = next(SearchCustomerMessageNameActivity.class);
        type(byName, R.id.et_searchNameCode, "钱");
        tap(byName, R.id.tv_right_title);
        SearchCustomerMessageResultActivity result = next(SearchCustomerMessageResultActivity.class);
        ListView hits = result.findViewById(R.id.lv_result);
        until(() -> hits.getAdapter() != null);
        hits.getAdapter().getView(0, null, hits).findViewById(R.id.lly_more).performClick();
        CustomerMessageActivity online = next(CustomerMessageActivity.class);
        idle();
        ((ViewPager) online.findViewById(R.id.vp)).setCurrentItem(1);
        idle();
        meterRow(online.findViewById(R.id.lv_meter), "M0022").findViewById(R.id.item_view).performClick();
        return next(MeterTableDetailActivity.class);
    }

    /** The meter's 账户历史, kept by its controller so the screen can be rebuilt. */
    private static ActivityController<AccountHistoryActivity> history(MeterTableDetailActivity meter) throws Exception {
        // The tap's intent is taken with nextIntent rather than next(), so the screen can be built
        // under a controller from that same intent.
        tap(meter, R.id.tv_right_title);
        Intent intent = AppSession.nextIntent();
        assertEquals(AccountHistoryActivity.class.getName(), intent.getComponent().getClassName());
        ActivityController<AccountHistoryActivity> history = Robolectric.buildActivity(AccountHistoryActivity.class, intent).setup();
        // Idling lets the tabs start their first loads.
        idle();
        return history;
    }

    /** 主数据补录 (type "2") of the house's records, as the order's supplement opens it. */
    private static CustomerMessageActivity supplement(Map<String, Object> records) {
        // Packs the house's customer and house records the way the order's supplement passes them
        // to the screen.
        MasterDataOnline master = new MasterDataOnline();
        master.setCustomerInfo((EmpCustomerPo) records.get("customerInfo"));
        master.setHousePropertyInfo((EmpHousePropertyPo) records.get("housePropertyInfo"));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CustomerMessageActivity.class);
        intent.putExtra("type", "2");
        // The id is fixed to H0001, so callers pass H0001's records.
        intent.putExtra("housePropertyId", "H0001");
        intent.putExtra("masterDataOnline", master);
        CustomerMessageActivity supplement = Robolectric.buildActivity(CustomerMessageActivity.class, intent).setup().get();
        // Idling after setup lets the screen finish showing the passed records.
        idle();
        return supplement;
    }

    /** 添加用户: a family member with name and phone. */
    private static void addMember(CustomerMessageActivity supplement, String name, String phone) throws Exception {
        // The add button opens the family member form.
        tap(supplement, R.id.btn_frag_property_after_visiting);
        FamilyMemberInfoActivity member = next(FamilyMemberInfoActivity.class);
        type(member, R.id.et_familymemberinfo_after_name, name);
        type(member, R.id.et_familymemberinfo_after_tel1, phone);
        // Selects a sex and a role, after which the member is saved.
        tap(member, R.id.tv_sex_yes);
        tap(member, R.id.tv_role_yes);
        tap(member, R.id.tv_familymemberinfo_after_identity);
        // Chooses the certificate type by passing OTHER's ordinal plus one to the form's own
        // onClick(int).
        member.onClick(CertificateType.OTHER.ordinal() + 1);
        type(member, R.id.tv_familymemberinfo_after_idnumber, "A12345");
        tap(member, R.id.btn_familymemberinfo_after);
        // Handing the form's result back adds the member to the supplement's list.
        back(member, supplement);
    }

    /**
     * Finds the first row whose text view shows the given name and clicks it; a name that is
     * absent fails the test.
     */
    private static void pick(ListView list, String name, int textId) {
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (text(list.getAdapter().getView(i, null, list), textId).equals(name)) {
                // The clicked view is null; the item click listener gets the row index as both
                // position and id.
                list.performItemClick(null, i, i);
                idle();
                return;
            }
        }
        throw new AssertionError("no " + name);
    }

    /**
     * Returns the first fragment of the given class, or fails the test if the activity holds none.
     */
    private static <T> T page(AccountHistoryActivity history, Class<T> type) {
        for (Fragment f : history.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    /**
     * Matches on the adapter item's meter id and builds that row's view, or fails the test if no
     * row matches.
     */
    private static View meterRow(ListView meters, String meterId) {
        for (int i = 0; i < meters.getAdapter().getCount(); i++) {
            if (((EmpMeterInfoPo) meters.getAdapter().getItem(i)).getMeterId().equals(meterId)) {
                return meters.getAdapter().getView(i, null, meters);
            }
        }
        throw new AssertionError("no meter " + meterId);
    }

    /** Types into the open edit dialog and confirms it. */
    private static void enter(String value) {
        // The latest dialog is the one the last tap opened; its edit_num field takes the value.
        fill(ShadowDialog.getLatestDialog().findViewById(R.id.edit_num), value);
        confirm();
    }

    private static void fill(View edit, String value) {
        ((TextView) edit).setText(value);
    }

    /**
     * Presses the latest dialog's confirm button, then runs the work it posted.
     */
    private static void confirm() {
        ShadowDialog.getLatestDialog().findViewById(R.id.tvConfirm).performClick();
        idle();
    }

    /** The result the finished screen set, handed to the screen that started it. */
    private static void back(Activity from, Activity to) {
        // Robolectric matches from's starting intent to the request code to used when it started
        // from, then delivers from's result code and data to to's onActivityResult.
        shadowOf(to).receiveResult(from.getIntent(), shadowOf(from).getResultCode(), shadowOf(from).getResultIntent());
        idle();
    }

    private static void idle() {
        // Runs every task queued on the main looper, so posted UI work has finished before the
        // next assertion.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Fails with a ClassCastException if the view is not a TextView.
     */
    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /**
     * Treats null like an empty string for comparisons.
     */
    private static String str(String s) {
        return s == null ? "" : s;
    }

    // ---- the local store and the stand-in's ----

    private static IOrderDetailService orders() {
        // Local order service, through which the order's linked house id is checked.
        return ServiceFactory.getService(OrderDetailServiceImpl.class);
    }

    /**
     * Local house service, through which linked houses are looked up by id.
     */
    private static IHousePropertyService houses() {
        return ServiceFactory.getService(HousePropertyServiceImpl.class);
    }

    /**
     * Local customer service; it also returns a house's records as a map.
     */
    private static ICustomerInfoService customers() {
        return ServiceFactory.getService(CustomerInfoServiceImpl.class);
    }

    /** A meter of 钱芳's house as the stand-in holds it. */
    @SuppressWarnings("unchecked")
    private static Map<String, Object> storedMeter(String meterId) {
        // Only the first house of customer C0021 is searched for the meter id.
        Map<String, Object> house = ((java.util.List<Map<String, Object>>) stored("customers", "customerId", "C0021").get("housePropertyInfoList")).get(0);
        for (Map<String, Object> meter : (java.util.List<Map<String, Object>>) house.get("meterInfoLst")) {
            if (meterId.equals(meter.get("meterId"))) {
                return meter;
            }
        }
        throw new AssertionError("no meter " + meterId);
    }

    private static Map<String, Object> stored(String collection, String field, Object value) {
        // Returns the first row of the collection whose field equals the value, failing the test
        // with the collection's name if there is none.
        Map<String, Object> row = Backend.store().first(collection, field, value);
        assertFalse("no " + collection + " row", row == null);
        return row;
    }
}
