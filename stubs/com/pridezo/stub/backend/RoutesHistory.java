// Backend stand-in: the order history's and the after-sale's paths, answered from the store and kept in it.
package com.pridezo.stub.backend;

import com.pridezo.stub.backend.Backend.Refusal;
import com.pridezo.stub.backend.Backend.Route;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static com.pridezo.stub.backend.Store.day;
import static com.pridezo.stub.backend.Store.num;
import static com.pridezo.stub.backend.Store.str;

/**
 * A supplement is kept in securitySupplements; its check photos become the finished order's own. An after-sale order
 * (afterSaleOrders) returns some of a finished order's paid service items; its orderStatus is the app's: 1 awaiting
 * review, 2 awaiting handling, 3 awaiting refund, 4 refund failed, 5 done, 6 cancelled, 7 rejected.
 */
class RoutesHistory {

    private static Store db() {
        return Backend.store();
    }

    static void register(Map<String, Route> r) {
        // ---- a safety-check supplement to a finished order ----
        r.put("/v1/order/securityCheckSupplement", c -> {
            Map<String, Object> user = Backend.session(c);
            Map<String, Object> o = Routes.ownOrder(c, c.param("workOrderId"));
            if (num(o.get("orderStatus")) < 6 || num(o.get("orderStatus")) > 7) {
                throw new Refusal(210, "工单未完成，不能补录");
            }
            if (!"true".equals(str(o.get("securityCheckAdditionalRecordSwitch")))) {
                throw new Refusal(210, "该工单不允许安检补录");
            }
            if (c.param("supplementReason").isEmpty()) {
                throw new Refusal(210, "请选择补录原因");
            }
            Map<String, Object> kept = new LinkedHashMap<>();
            kept.put("workOrderId", o.get("workOrderId"));
            kept.put("workOrderNo", c.param("workOrderNo"));
            kept.put("empId", user.get("empId"));
            kept.put("supplementReason", c.param("supplementReason"));
            kept.put("supplementRemark", c.param("supplementRemark"));
            for (String k : new String[]{"securityCheckNew", "hiddenDangerOrderInfo", "mdHiddenDangerInfo", "hiddenDangerOrderImgInfo",
                    "hiddenDangerOrderImgImproveInfo", "mdHiddenDangerLogInfo"}) {
                kept.put(k, list(c.param(k)));
            }
            kept.put("time", System.currentTimeMillis());
            db().add("securitySupplements", kept);
            List<Map<String, Object>> images = new ArrayList<>();
            for (Object i : list(c.param("securityCheckNew"))) {
                Map<?, ?> photo = (Map<?, ?>) i;
                Map<String, Object> image = new LinkedHashMap<>();
                image.put("workOrderId", o.get("workOrderId"));
                image.put("type", photo.get("type"));
                image.put("imageSummary", photo.get("imageSummary") != null ? photo.get("imageSummary") : photo.get("imagePath"));
                image.put("imageRemark", photo.get("imageRemark"));
                image.put("commitTime", System.currentTimeMillis());
                images.add(image);
            }
            o.put("svcWorkImageDTOList", images);
            o.put("securityCheckFlag", images.isEmpty() ? 0L : 1L);
            o.put("lastCheckDate", day(System.currentTimeMillis()));
            return "";
        });
        afterSale(r);
        mall(r);
        hall(r);
        sporadic(r);
        split(r);
        // ---- the recent finished and cancelled orders at an order's house, by anyone of the company, newest first ----
        r.put("/v1/workBench/orderHistory/queryByAddress", c -> {
            Map<String, Object> o = Routes.ownOrder(c, c.param("workOrderId"));
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> h : db().where("workOrders", "housePropertyId", o.get("housePropertyId"))) {
                if (Store.same(h.get("companyId"), o.get("companyId")) && num(h.get("orderStatus")) >= 6 && num(h.get("orderStatus")) <= 8
                        && !Store.same(h.get("workOrderId"), o.get("workOrderId"))) {
                    out.add(RoutesPayment.record(h));
                }
            }
            out.sort((x, y) -> Long.compare(Store.millis(y.get("bookStartTime")), Store.millis(x.get("bookStartTime"))));
            return out;
        });

        // ---- business recommendation: the house's insurance labels, the company's main goods (pageNum from 0) ----
        r.put("/v1/getBigDataInsuranceLabelList", c -> {
            Map<String, Object> user = Backend.session(c);
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> l : db().where("insuranceLabels", "sourceHouseCodeNo", c.param("sourceHouseCodeNo"))) {
                if (Store.same(l.get("companyId"), user.get("serviceCompanyId"))) {
                    out.add(Routes.pick(l, "insuranceName", "labelName"));
                }
            }
            return out;
        });
        // ---- club card: the customer's service cards, each right cut to the order's items, ticked as the order uses them ----
        r.put("/v1/serviceCard/queryServiceCardRight", c -> {
            Map<String, Object> user = Backend.session(c);
            Map<String, Double> items = new LinkedHashMap<>();
            List<String> used = new ArrayList<>();
            for (Object i : list(c.param("items"))) {
                Map<?, ?> item = (Map<?, ?>) i;
                items.merge(str(((Number) item.get("serviceItemId")).longValue()), num(item.get("quantity")), Double::sum);
                for (Object d : item.get("reductionDetail") instanceof List ? (List<?>) item.get("reductionDetail") : new ArrayList<>()) {
                    Map<?, ?> detail = (Map<?, ?>) d;
                    used.add(str(detail.get("cardNo")) + "/" + ((Number) detail.get("level2RightsId")).longValue() + "/" + ((Number) detail.get("serviceItemId")).longValue());
                }
            }
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> card : db().where("serviceCards", "userId", c.param("userId"))) {
                if (!Store.same(card.get("companyId"), user.get("serviceCompanyId"))) {
                    continue;
                }
                Map<String, Object> copy = Store.copy(card);
                for (Object f : (List<?>) copy.get("firstRightsList")) {
                    for (Object second : (List<?>) ((Map<?, ?>) f).get("secondRightsList")) {
                        Map<?, ?> s = (Map<?, ?>) second;
                        List<?> rights = (List<?>) s.get("rightsItemsList");
                        rights.removeIf(x -> !items.containsKey(str(((Number) ((Map<?, ?>) x).get("itemId")).longValue())));
                        for (Object x : rights) {
                            @SuppressWarnings("unchecked")
                            Map<String, Object> right = (Map<String, Object>) x;
                            String key = card.get("serviceCardNo") + "/" + ((Number) s.get("rightsId")).longValue() + "/" + ((Number) right.get("itemId")).longValue();
                            right.put("itemChecked", used.contains(key) ? 1L : 0L);
                        }
                    }
                }
                out.add(copy);
            }
            return out;
        });
        r.put("/v1/businessOpportunity/bossbff/goods/query", c -> {
            Map<String, Object> user = Backend.session(c);
            List<Map<String, Object>> goods = db().where("mainGoods", "companyId", user.get("serviceCompanyId"));
            int size = Math.max(1, (int) num(c.param("pageSize")));
            int from = Math.max(0, (int) num(c.param("pageNum"))) * size;
            List<Map<String, Object>> out = new ArrayList<>();
            for (int i = from; i < Math.min(goods.size(), from + size); i++) {
                out.add(Routes.pick(goods.get(i), "goodsId", "goodsInfoName", "goodsInfoImg", "goodsSpec", "marketPrice"));
            }
            return out;
        });
    }

    private static void afterSale(Map<String, Route> r) {
        r.put("/v1/order/afterSaleService/judgeInitiationAfterSale", c -> {
            Map<String, Object> o = finishedOrder(c);
            for (Map<String, Object> a : db().where("afterSaleOrders", "workOrderNo", o.get("workOrderNo"))) {
                if ("1".equals(a.get("orderStatus")) || "2".equals(a.get("orderStatus")) || "3".equals(a.get("orderStatus"))) {
                    throw new Refusal(210, "该工单已有售后单在处理中");
                }
            }
            boolean refundable = false;
            for (Map<String, Object> item : refundInfo(o)) {
                refundable |= num(item.get("refundItemNum")) > 0 && num(item.get("refundableItemAmt")) > 0;
            }
            if (!refundable) {
                throw new Refusal(210, "该工单没有可退的服务项目");
            }
            return "";
        });
        r.put("/v1/order/afterSaleService/queryAfterSaleOrderRefundInfo", c -> refundInfo(finishedOrder(c)));
        r.put("/v1/order/afterSaleService/createAfterSaleOrder", c -> {
            Map<String, Object> user = Backend.session(c);
            Map<String, Object> o = finishedOrder(c);
            if (c.param("afterSaleReason").trim().isEmpty()) {
                throw new Refusal(210, "请输入售后原因");
            }
            Map<String, Map<String, Object>> left = new LinkedHashMap<>();
            for (Map<String, Object> item : refundInfo(o)) {
                left.put(str(item.get("serviceItemId")), item);
            }
            List<Map<String, Object>> items = new ArrayList<>();
            java.math.BigDecimal total = java.math.BigDecimal.ZERO;
            for (Object i : list(c.param("afterSaleCreateOrderItemReqParamInfo"))) {
                Map<?, ?> asked = (Map<?, ?>) i;
                Map<String, Object> have = left.get(str(asked.get("serviceItemId")));
                java.math.BigDecimal amount = new java.math.BigDecimal(str(asked.get("itemPaidAmt")).isEmpty() ? "0" : str(asked.get("itemPaidAmt")));
                long count = (long) num(asked.get("refundItemNum"));
                if (have == null || count > num(have.get("refundItemNum")) || amount.doubleValue() > num(have.get("refundableItemAmt")) + 1e-9) {
                    throw new Refusal(210, "退货数量或金额超出可退范围");
                }
                if (count <= 0) {
                    continue;
                }
                Map<String, Object> item = new LinkedHashMap<>();
                item.put("serviceItemId", str(have.get("serviceItemId")));
                item.put("itemName", have.get("itemName"));
                item.put("itemUnitAmt", have.get("itemUnitAmt"));
                item.put("itemNum", str(have.get("itemNum")));
                item.put("refundItemNum", String.valueOf(count));
                item.put("itemPaidAmt", amount.doubleValue());
                item.put("afterSaleOrderMaterialRespDTOList", new ArrayList<>());
                items.add(item);
                total = total.add(amount);
            }
            if (items.isEmpty() || total.signum() <= 0) {
                throw new Refusal(210, "请选择退货的服务项目");
            }
            Map<String, Object> a = new LinkedHashMap<>();
            a.put("afterSaleOrderNo", "SH" + o.get("workOrderId") + String.format("%02d", db().where("afterSaleOrders", "workOrderNo", o.get("workOrderNo")).size() + 1));
            a.put("workOrderNo", o.get("workOrderNo"));
            a.put("empId", user.get("empId"));
            a.put("serviceClass", o.get("serviceClassName"));
            a.put("address", o.get("address") != null ? o.get("address") : o.get("detailAddress"));
            a.put("contactsName", o.get("contactsName"));
            a.put("contactsMobile", o.get("contactsMobile"));
            a.put("createTime", new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new java.util.Date()));
            a.put("orderStatus", "1");
            a.put("handleType", "0");
            a.put("afterSaleReason", c.param("afterSaleReason").trim());
            a.put("totalRefundAmt", total.setScale(2, java.math.RoundingMode.DOWN).toPlainString());
            a.put("afterSaleOrderServiceItemRespDTOList", items);
            db().add("afterSaleOrders", a);
            return "";
        });
        // queryType 5: the user's own, of one day (startDate, yyyy-MM-dd) or all; 2, 3, 4: by contact name, phone,
        // or address (sent as afterSaleOrderNo); 1: by house; the house fields narrow each search
        r.put("/v1/order/afterSaleService/queryAfterSaleOrderList", c -> {
            Map<String, Object> user = Backend.session(c);
            String type = c.param("queryType");
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> a : db().list("afterSaleOrders")) {
                Map<String, Object> o = db().first("workOrders", "workOrderNo", a.get("workOrderNo"));
                if (o == null || !Store.same(o.get("companyId"), user.get("serviceCompanyId"))) {
                    continue;
                }
                boolean hit;
                if ("5".equals(type)) {
                    hit = Store.same(a.get("empId"), user.get("empId")) && str(a.get("createTime")).startsWith(c.param("startDate"));
                } else if ("2".equals(type)) {
                    hit = !c.param("contactsName").isEmpty() && str(a.get("contactsName")).contains(c.param("contactsName"));
                } else if ("3".equals(type)) {
                    hit = !c.param("contactsMobile").isEmpty() && str(a.get("contactsMobile")).contains(c.param("contactsMobile"));
                } else if ("4".equals(type)) {
                    hit = !c.param("afterSaleOrderNo").isEmpty() && str(a.get("address")).contains(c.param("afterSaleOrderNo"));
                } else {
                    hit = "1".equals(type);
                }
                for (String k : new String[]{"communityName", "buildingName", "unitNo", "roomNo"}) {
                    hit &= str(a.get("address")).contains(c.param(k));
                }
                if (hit) {
                    out.add(Routes.pick(a, "afterSaleOrderNo", "workOrderNo", "serviceClass", "address", "contactsName", "contactsMobile",
                            "createTime", "orderStatus", "handleType"));
                }
            }
            out.sort((x, y) -> str(y.get("createTime")).compareTo(str(x.get("createTime"))));
            return out;
        });
        r.put("/v1/order/afterSaleService/queryAfterSaleOrderInfo", c -> Store.copy(afterSaleOrder(c)));
        r.put("/v1/order/afterSaleService/cancelAfterSaleOrder", c -> {
            Map<String, Object> a = afterSaleOrder(c);
            if (!"1".equals(a.get("orderStatus"))) {
                throw new Refusal(210, "售后单状态已变更，不能取消");
            }
            if (c.param("cancelReason").trim().isEmpty()) {
                throw new Refusal(210, "请输入取消原因");
            }
            a.put("orderStatus", "6");
            a.put("cancelReason", c.param("cancelReason").trim());
            return "";
        });
        r.put("/v1/order/afterSaleService/submitAfterSaleOrder", c -> {
            Map<String, Object> a = afterSaleOrder(c);
            if (!"2".equals(a.get("orderStatus"))) {
                throw new Refusal(210, "售后单状态已变更");
            }
            a.put("orderStatus", "3");
            Map<String, Object> out = new LinkedHashMap<>();
            out.put("storageLocationId", 0);
            return out;
        });
    }

    // ---- a mall order's goods (mallOrders): grouped by the store they are picked up at; pickupStatus 1 not picked,
    // 2 picked; a third-party material's store is chosen among its suppliers' (mallSuppliers) ----
    private static void mall(Map<String, Route> r) {
        r.put("/v1/goods/details/*", c -> {
            String[] at = c.path.split("/");
            Map<String, Object> m = mallOrder(c, at[at.length - 2]);
            Routes.ownOrder(c, at[at.length - 1]);
            return Routes.pick(m, "mallOrderNo", "orderState", "orderStateDesc", "paymentMode", "paymentModeDesc", "paymentModes",
                    "orderAmount", "bizMode");
        });
        r.put("/v1/goods/*", c -> Routes.pick(mallOrder(c, c.path.substring(c.path.lastIndexOf('/') + 1)), "goodsGroups"));
        r.put("/v1/suppliers/third/*", c -> {
            Map<String, Object> user = Backend.session(c);
            String material = c.path.substring(c.path.lastIndexOf('/') + 1);
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> s : db().where("mallSuppliers", "companyId", user.get("serviceCompanyId"))) {
                if (((List<?>) s.get("materialIds")).contains(material)) {
                    out.add(Routes.pick(s, "supplierName", "stores"));
                }
            }
            Map<String, Object> answer = new LinkedHashMap<>();
            answer.put("suppliers", out);
            return answer;
        });
        // the material (by goodsOccupyDeliverId) moves to the group of the chosen store
        r.put("/v1/goods/choose/store/third/*", c -> {
            String[] at = c.path.split("/");
            String store = at[at.length - 1];
            for (Map<String, Object> m : db().list("mallOrders")) {
                List<Map<String, Object>> groups = groups(m);
                for (Map<String, Object> g : groups) {
                    List<Map<String, Object>> materials = materials(g);
                    Map<String, Object> material = null;
                    for (Map<String, Object> x : materials) {
                        material = at[at.length - 2].equals(x.get("goodsOccupyDeliverId")) ? x : material;
                    }
                    if (material == null) {
                        continue;
                    }
                    mallOrder(c, str(m.get("mallOrderNo")));
                    if (num(material.get("pickupType")) != 2 || num(material.get("pickupStatus")) == 2) {
                        throw new Refusal(210, "该商品不能切换门店");
                    }
                    Map<String, Object> info = null;
                    for (Map<String, Object> s : db().list("mallSuppliers")) {
                        for (Object st : (List<?>) s.get("stores")) {
                            info = store.equals(str(((Map<?, ?>) st).get("storeId"))) ? Store.copy(cast(st)) : info;
                        }
                    }
                    if (info == null) {
                        throw new Refusal(210, "门店不存在");
                    }
                    info.put("storeId", store);
                    materials.remove(material);
                    Map<String, Object> to = null;
                    for (Map<String, Object> other : groups) {
                        to = other.get("storeInfo") != null && store.equals(str(cast(other.get("storeInfo")).get("storeId"))) ? other : to;
                    }
                    if (to == null) {
                        to = new LinkedHashMap<>();
                        to.put("pickupStatus", 1L);
                        to.put("storeInfo", info);
                        to.put("materials", new ArrayList<>());
                        groups.add(to);
                    }
                    materials(to).add(material);
                    groups.removeIf(x -> materials(x).isEmpty());
                    return "";
                }
            }
            throw new Refusal(210, "商品不存在");
        });
        // the listed materials are picked up; 1: goods left to pick (the screen asks again), 2: all picked, out of stock
        r.put("/v1/goods/pickup", c -> {
            Map<String, Object> m = mallOrder(c, c.param("goodsNo"));
            List<String> asked = new ArrayList<>();
            for (Object i : list(c.param("pickupItems"))) {
                asked.add(str(((Map<?, ?>) i).get("goodsOccupyDeliverId")));
            }
            boolean left = false;
            for (Map<String, Object> g : groups(m)) {
                boolean groupLeft = false;
                for (Map<String, Object> x : materials(g)) {
                    if (asked.contains(str(x.get("goodsOccupyDeliverId")))) {
                        if (g.get("storeInfo") == null) {
                            throw new Refusal(210, "请先选择门店");
                        }
                        x.put("pickupStatus", 2L);
                    }
                    groupLeft |= num(x.get("pickupStatus")) != 2;
                }
                g.put("pickupStatus", groupLeft ? 1L : 2L);
                left |= groupLeft;
            }
            if (!left) {
                m.put("orderState", 3L);
                m.put("orderStateDesc", "已出库");
            }
            Map<String, Object> out = new LinkedHashMap<>();
            out.put("pickupCompletedState", left ? 1 : 2);
            return out;
        });
        // at the door: goods out of stock (3) are delivered (4, to install) or refused (10, the work order is then cancelled);
        // delivered goods are installed (installStatus 2, the service items kept), the order done (5) once all are: answer 0
        r.put("/v1/goods/confirm/recieved/*", c -> {
            Map<String, Object> m = atDoor(mallOrder(c, c.path.substring(c.path.lastIndexOf('/') + 1)), 3);
            m.put("orderState", 4L);
            m.put("orderStateDesc", "待安装");
            return "";
        });
        r.put("/v1/mall/mallOrderCancel", c -> {
            Map<String, Object> m = db().first("mallOrders", "workOrderId", c.param("workOrderId"));
            atDoor(mallOrder(c, m == null ? "" : str(m.get("mallOrderNo"))), 3);
            m.put("orderState", 10L);
            m.put("orderStateDesc", "已拒收");
            return "";
        });
        r.put("/v1/mall/goodsInstall", c -> {
            Map<String, Object> m = db().first("mallOrders", "workOrderId", c.param("workOrderId"));
            atDoor(mallOrder(c, m == null ? "" : str(m.get("mallOrderNo"))), 4);
            List<?> ids = list(c.param("goodsIds"));
            List<?> items = list(c.param("serviceItemJson"));
            boolean left = false;
            for (Map<String, Object> g : groups(m)) {
                for (Map<String, Object> x : materials(g)) {
                    if (ids.remove(x.get("goodsOccupyDeliverId"))) {
                        x.put("installStatus", 2L);
                    }
                    left |= num(x.get("installStatus")) != 2;
                }
            }
            if (items.isEmpty() || !ids.isEmpty()) {
                throw new Refusal(210, "请选择要安装的商品");
            }
            List<Object> kept = new ArrayList<>((List<?>) m.getOrDefault("installedItems", new ArrayList<>()));
            kept.addAll(items);
            m.put("installedItems", kept);
            if (!left) {
                m.put("orderState", 5L);
                m.put("orderStateDesc", "已完成");
            }
            return left ? 1 : 0;
        });
    }

    private static Map<String, Object> atDoor(Map<String, Object> m, int state) throws Refusal {
        if (num(m.get("orderState")) != state) {
            throw new Refusal(210, "商品订单状态已变更");
        }
        return m;
    }

    // ---- a sporadic business sale order (sporadicSaleOrders) bound to work orders: each work order's takings kept in its
    // history, the sale order's paidMoney their sum ----
    private static void sporadic(Map<String, Route> r) {
        // a house's sporadic business per company and service class: switched on by the class's sporadicBusinessFlag, with
        // the house's sale order of that class not yet done (orderStatus 20 done)
        r.put("/v1/order/sporadicBusiness/queryInProgressSaleByHouseId", c -> {
            Backend.session(c);
            List<Map<String, Object>> out = new ArrayList<>();
            for (Object q : list(c.param("serviceClassInfo"))) {
                Map<String, Object> row = new LinkedHashMap<>(cast(q));
                Map<String, Object> sc = null;
                for (Map<String, Object> x : castList(db().map("basedata").get("svc_service_class"))) {
                    sc = Store.same(x.get("serviceClassId"), row.get("serviceClassId")) && Store.same(x.get("companyId"), row.get("companyId")) ? x : sc;
                }
                row.put("sporadicBusinessSwitch", sc != null && num(sc.get("sporadicBusinessFlag")) == 1 ? "1" : "0");
                for (Map<String, Object> s : db().where("sporadicSaleOrders", "houseId", c.param("housePropertyId"))) {
                    if (Store.same(s.get("serviceClassId"), row.get("serviceClassId")) && !"20".equals(s.get("orderStatus"))) {
                        row.putAll(Routes.pick(s, "saleOrderNo", "stationId"));
                        row.put("itemId", s.get("saleItemId"));
                    }
                }
                out.add(row);
            }
            return out;
        });
        // a new sale order from a serving work order: its item, quote and this order's takings; the work order is bound to it
        r.put("/v1/order/sporadicBusiness/createSporadic", c -> {
            Map<String, Object> user = Backend.session(c);
            Map<String, Object> o = Routes.ownOrder(c, c.param("workOrderId"));
            Map<String, Object> item = cast(Store.GSON.fromJson(c.param("saleItemInfo").isEmpty() ? "{}" : c.param("saleItemInfo"), Map.class));
            if (c.param("userName").trim().isEmpty() || c.param("userMobile").trim().isEmpty() || str(item.get("productName")).trim().isEmpty()
                    || num(item.get("offerMoney")) <= 0 || c.param("imageInfo").isEmpty()) {
                throw new Refusal(210, "请完善销售单信息");
            }
            if (num(item.get("paidMoney")) > num(item.get("offerMoney"))) {
                throw new Refusal(210, "本次实收必须小于等于项目报价");
            }
            Map<String, Object> s = new LinkedHashMap<>();
            s.put("saleOrderNo", "LX" + (65100 + db().list("sporadicSaleOrders").size()));
            s.put("workOrderNo", o.get("workOrderNo"));
            s.put("houseId", c.param("housePropertyId"));
            s.put("userName", c.param("userName").trim());
            s.put("userMobile", c.param("userMobile").trim());
            s.put("companyId", c.param("companyId"));
            s.put("companyName", user.get("serviceCompanyName"));
            s.put("stationId", c.param("stationId"));
            s.put("saleItemId", item.get("itemId"));
            s.put("serviceClassId", item.get("serviceClassId"));
            s.put("itemname", item.get("itemname"));
            s.put("productName", str(item.get("productName")).trim());
            s.put("offerMoney", num(item.get("offerMoney")));
            s.put("paidMoney", num(item.get("paidMoney")));
            s.put("imageList", new ArrayList<>(java.util.Arrays.asList(c.param("imageInfo").split(","))));
            s.put("promotion", c.param("promotionCode"));
            s.put("remark", c.param("remark"));
            s.put("adjustPrice", c.param("adjustPrice"));
            s.put("orderStatus", "21");
            Map<String, Object> entry = new LinkedHashMap<>();
            entry.put("orderNo", o.get("workOrderNo"));
            entry.put("finishedTime", String.valueOf(System.currentTimeMillis()));
            entry.put("paidMoney", str(item.get("paidMoney")));
            entry.put("finishedUserName", user.get("empName"));
            entry.put("itemList", new ArrayList<>(java.util.Collections.singletonList(item)));
            entry.put("materialList", new ArrayList<>());
            s.put("history", new ArrayList<>(java.util.Collections.singletonList(entry)));
            db().add("sporadicSaleOrders", s);
            o.put("sporadicBusinessSaleNo", s.get("saleOrderNo"));
            return s.get("saleOrderNo");
        });
        r.put("/v1/order/sporadicBusiness/querySaleOrderInfo", c -> {
            Map<String, Object> out = Store.copy(sale(c));
            Map<String, Object> mine = null;
            for (Object h : (List<?>) out.remove("history")) {
                mine = c.param("workOrderNo").equals(((Map<?, ?>) h).get("orderNo")) ? cast(h) : mine;
            }
            out.put("displayAmount", mine == null ? null : mine.get("paidMoney"));
            return out;
        });
        r.put("/v1/order/sporadicBusiness/sporadicModify", c -> {
            Map<String, Object> user = Backend.session(c);
            Map<String, Object> s = sale(c);
            double offer = num(c.param("offerMoney"));
            double paid = num(c.param("paidMoney"));
            if (offer <= 0 || c.param("productName").trim().isEmpty()) {
                throw new Refusal(210, "请填写产品名称和项目报价");
            }
            if (paid > offer) {
                throw new Refusal(210, "本次实收必须小于等于项目报价");
            }
            if (offer != num(s.get("offerMoney")) && c.param("operateReason").trim().isEmpty()) {
                throw new Refusal(210, "请选择调价原因");
            }
            List<Map<String, Object>> history = castList(s.get("history"));
            history.removeIf(h -> c.param("workOrderNo").equals(h.get("orderNo")));
            Map<String, Object> entry = new LinkedHashMap<>();
            entry.put("orderNo", c.param("workOrderNo"));
            entry.put("finishedTime", String.valueOf(System.currentTimeMillis()));
            entry.put("paidMoney", c.param("paidMoney"));
            entry.put("finishedUserName", user.get("empName"));
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("itemName", s.get("itemname"));
            item.put("quantity", "1");
            item.put("offerMoney", c.param("offerMoney"));
            item.put("paidMoney", c.param("paidMoney"));
            entry.put("itemList", new ArrayList<>(java.util.Collections.singletonList(item)));
            entry.put("materialList", new ArrayList<>());
            history.add(entry);
            double total = 0;
            for (Map<String, Object> h : history) {
                total += num(h.get("paidMoney"));
            }
            s.put("paidMoney", total);
            s.put("offerMoney", offer);
            s.put("productName", c.param("productName").trim());
            s.put("adjustPrice", c.param("operateReason"));
            s.put("remark", c.param("operationRemark"));
            List<Object> images = new ArrayList<>((List<?>) s.get("imageList"));
            for (String i : c.param("imageInfo").split(",")) {
                if (!i.isEmpty() && !images.contains(i)) {
                    images.add(i);
                }
            }
            s.put("imageList", images);
            return "true";
        });
        // the sale order's completion: operateType 5 completed (packageOutFlag 1: beyond the package, its extra money), 6 not yet
        r.put("/v1/order/sporadicBusiness/findBusinessAnnotation", c -> {
            Map<String, Object> out = Routes.pick(sale(c), "offerMoney", "completedOrNot", "packageOutFlag", "packageOutLaborMoney",
                    "packageOutMaterialMoney");
            out.put("offerMoney", new java.math.BigDecimal(str(out.get("offerMoney"))).stripTrailingZeros().toPlainString());
            out.put("originalConsumptionList", new ArrayList<>());
            return out;
        });
        r.put("/v1/order/sporadicBusiness/sporadicAcceptance", c -> {
            Map<String, Object> s = sale(c);
            String done = c.param("operateType");
            if (!"5".equals(done) && !"6".equals(done) || "5".equals(done) && c.param("packageOutFlag").isEmpty()) {
                throw new Refusal(210, "请选择完结状态");
            }
            double extra = num(c.param("packageOutLaborMoney")) + num(c.param("packageOutMaterialMoney"));
            if ("1".equals(c.param("packageOutFlag")) && (extra <= 0 || extra > num(s.get("offerMoney")))) {
                throw new Refusal(210, "超出人工费、材料费不能大于项目报价");
            }
            s.put("completedOrNot", done);
            s.put("packageOutFlag", c.param("packageOutFlag"));
            s.put("packageOutLaborMoney", c.param("packageOutLaborMoney"));
            s.put("packageOutMaterialMoney", c.param("packageOutMaterialMoney"));
            s.put("orderStatus", "5".equals(done) ? "20" : "21");
            return "true";
        });
        r.put("/v1/order/sporadicBusiness/querySaleOrderDetailInfo", c -> {
            Map<String, Object> s = sale(c);
            Map<String, Object> out = new LinkedHashMap<>();
            out.put("sporadicOrderInfoRes", Routes.pick(s, "adjustPrice", "companyId", "companyName", "stationId", "saleItemId", "serviceClassId",
                    "saleOrderNo", "itemname", "offerMoney", "promotion", "remark", "paidMoney"));
            out.put("imageList", s.get("imageList"));
            out.put("orderList", s.get("history"));
            return out;
        });
    }

    // ---- a many-company order's service list (splitOrders on the work order): its service items split by company, one
    // order each (the first the master, keeping the work order's number); orderStatus 5 to pay, 6 paid. Payment goes
    // through a collection code that stays unpaid (billing stand-in); an order of nothing to pay is paid at once ----
    private static void split(Map<String, Route> r) {
        r.put("/work/orders/v2/splitOrder", c -> {
            Map<String, Object> info = cast(Store.GSON.fromJson(c.param("splitOrderInfo"), Map.class));
            Map<String, Object> o = Routes.ownOrder(c, str(info.get("orderId")));
            Map<String, Map<String, Object>> byCompany = new LinkedHashMap<>();
            for (Object i : (List<?>) info.getOrDefault("serviceItems", new ArrayList<>())) {
                Map<String, Object> item = cast(i);
                Map<String, Object> s = byCompany.get(str(item.get("itemCompanyId")));
                if (s == null) {
                    s = new LinkedHashMap<>();
                    String no = byCompany.isEmpty() ? str(o.get("workOrderNo")) : o.get("workOrderNo") + "-" + (byCompany.size() + 1);
                    s.put("workOrderId", str(o.get("workOrderId")));
                    s.put("workOrderNo", no);
                    s.put("masterFlag", byCompany.isEmpty() ? "1" : "0");
                    s.put("orderFlag", "0");
                    s.put("splitPayFlag", "1");
                    s.put("marketFlag", "0");
                    s.put("companyId", str(item.get("itemCompanyId")));
                    for (Map<String, Object> ci : castList(db().map("basedata").get("svc_company_info"))) {
                        s.put("companyName", Store.same(ci.get("companyId"), item.get("itemCompanyId")) ? ci.get("companyName") : s.get("companyName"));
                    }
                    s.put("totalAmt", 0.0);
                    s.put("orderItemList", new ArrayList<>());
                    s.put("orderMaterialList", new ArrayList<>());
                    byCompany.put(str(item.get("itemCompanyId")), s);
                }
                s.put("totalAmt", num(s.get("totalAmt")) + num(item.get("receivableMoney")));
                castList(s.get("orderItemList")).add(Routes.pick(item, "itemName", "quantity", "unitPrice", "receivableMoney"));
            }
            if (byCompany.isEmpty()) {
                throw new Refusal(210, "请添加服务项目");
            }
            for (Map<String, Object> s : byCompany.values()) {
                s.put("orderStatus", num(s.get("totalAmt")) > 0 ? "5" : "6");
            }
            o.put("splitOrders", new ArrayList<>(byCompany.values()));
            return o.get("splitOrders");
        });
        r.put("/v2/splitOrder/querySplitOrder", c -> {
            Map<String, Object> o = Routes.ownOrder(c, c.param("orderId"));
            if (o.get("splitOrders") == null) {
                throw new Refusal(210, "服务清单不存在");
            }
            return o.get("splitOrders");
        });
        r.put("/v3/splitOrder/querySplitOrderPayStatus", c -> {
            List<Map<String, Object>> out = new ArrayList<>();
            for (Object q : list(c.param("workOrderList"))) {
                Map<String, Object> s = splitOrder(c, str(cast(q).get("workOrderNo")));
                Map<String, Object> row = new LinkedHashMap<>();
                row.put("orderFlag", s.get("orderFlag"));
                row.put("localOrderNo", s.get("workOrderNo"));
                row.put("orderStatus", s.get("orderStatus"));
                row.put("payStatus", num(s.get("orderStatus")) >= 6 ? "1" : "0");
                out.add(row);
            }
            return out;
        });
        Route pay = c -> {
            Map<String, Object> one = splitOrder(c, c.param("workOrderNo"));
            double due = 0;
            for (Object x : (List<?>) db().first("workOrders", "workOrderId", one.get("workOrderId")).get("splitOrders")) {
                Map<String, Object> s = cast(x);
                if (num(s.get("orderStatus")) < 6 && (c.path.endsWith("combinePay") || s == one)) {
                    due += num(s.get("totalAmt"));
                    s.put("orderStatus", num(s.get("totalAmt")) > 0 ? "5" : "6");
                }
            }
            Map<String, Object> out = new LinkedHashMap<>();
            out.put("mainOrderNo", c.param("workOrderNo"));
            out.put("codeUrl", "https://pay.example/qr/" + c.param("workOrderNo") + "/split");
            out.put("paidMoney", due);
            return out;
        };
        r.put("/v2/splitOrder/splitOrderPay", pay);
        r.put("/v3/splitOrder/combinePay", pay);
        // the split kept as the order was before it was submitted; the day's earlier tickets of these orders: none kept
        r.put("/work/orders/action/orderBeforeSubmitCache", c -> {
            Map<String, Object> info = c.param("workOrderInfo").isEmpty() ? new LinkedHashMap<>() : c.json("workOrderInfo");
            Routes.ownOrder(c, str(info.get("workOrderId"))).put("submitCache", list(c.param("splitOrderInfo")));
            return "";
        });
        // the list's upload, around the safety data kept before: what the order sync keeps (an orderUploads row with the
        // uploaded parts; the order's status, items and materials)
        Route safety = r.get("/work/orders/v2/splitOrder/sync");
        r.put("/work/orders/v2/splitOrder/sync", c -> {
            Object out = safety.answer(c);
            Map<String, Object> info = c.json("workOrderInfo");
            Map<String, Object> o = Routes.ownOrder(c, str(info.get("workOrderId")));
            Map<String, Object> upload = new LinkedHashMap<>();
            upload.put("workOrderId", o.get("workOrderId"));
            upload.put("empId", o.get("empId"));
            upload.put("time", System.currentTimeMillis());
            for (Map.Entry<String, String> p : c.params.entrySet()) {
                if (!p.getKey().equals("token")) {
                    upload.put(p.getKey(), p.getValue().startsWith("[") || p.getValue().startsWith("{") ? Store.GSON.fromJson(p.getValue(), Object.class) : p.getValue());
                }
            }
            synchronized (db()) {
                db().add("orderUploads", upload);
                if (num(info.get("orderStatus")) > 0) {
                    o.put("orderStatus", (long) num(info.get("orderStatus")));
                }
                if (upload.get("serviceItemInfo") instanceof List) {
                    o.put("serviceItemList", upload.get("serviceItemInfo"));
                    o.put("empSvcOrderServiceItems", upload.get("serviceItemInfo"));
                }
                if (upload.get("materialUsedInfo") instanceof List) {
                    o.put("materialUsedList", upload.get("materialUsedInfo"));
                }
            }
            return out;
        });
        // the customer's comment page of an order (type 1 a work order), shown as a QR code
        r.put("/v1/order/getQRCode", c -> {
            Backend.session(c);
            return "https://service.example/comment?workOrderId=" + c.param("workOrderId") + "&type=" + c.param("type");
        });
        r.put("/v1/daily/selectTemplate", c -> {
            Backend.session(c);
            return new ArrayList<>();
        });
    }

    /** The split order of this number, of one of the user's work orders. */
    private static Map<String, Object> splitOrder(Backend.Call c, String no) throws Refusal {
        for (Map<String, Object> o : db().list("workOrders")) {
            for (Object s : (List<?>) o.getOrDefault("splitOrders", new ArrayList<>())) {
                if (no.equals(cast(s).get("workOrderNo"))) {
                    Routes.ownOrder(c, str(o.get("workOrderId")));
                    return cast(s);
                }
            }
        }
        throw new Refusal(210, "订单不存在");
    }

    /** The sale order by saleOrderNo, of the user's company; bound to the work order when one is named. */
    private static Map<String, Object> sale(Backend.Call c) throws Refusal {
        Map<String, Object> user = Backend.session(c);
        Map<String, Object> s = db().first("sporadicSaleOrders", "saleOrderNo", c.param("saleOrderNo"));
        if (s == null || !Store.same(s.get("companyId"), user.get("serviceCompanyId"))) {
            throw new Refusal(210, "销售单不存在");
        }
        if (!c.param("workOrderNo").isEmpty()) {
            Map<String, Object> o = db().first("workOrders", "workOrderNo", c.param("workOrderNo"));
            if (o == null || !c.param("saleOrderNo").equals(o.get("sporadicBusinessSaleNo"))) {
                throw new Refusal(210, "工单未绑定该销售单");
            }
            Routes.ownOrder(c, str(o.get("workOrderId")));
        }
        return s;
    }

    @SuppressWarnings("unchecked")
    private static List<Map<String, Object>> castList(Object o) {
        return (List<Map<String, Object>>) o;
    }

    // ---- a business hall (connection) order (gasItemOrders), by its local number (the work order's thirdOrderNo) ----
    private static void hall(Map<String, Route> r) {
        r.put("/v1/gasConnectItem/selectGasItemOrderStatus", c -> Routes.pick(hallOrder(c), "orderStatus", "completeServiceNo", "completeServiceFlag"));
        r.put("/v1/gasConnectItem/selectGasItemOrderDetail", c -> Store.copy(hallOrder(c)));
    }

    private static Map<String, Object> hallOrder(Backend.Call c) throws Refusal {
        Map<String, Object> h = db().first("gasItemOrders", "localOrderNo", c.param("localOrderNo"));
        if (h == null) {
            throw new Refusal(210, "营业厅订单不存在");
        }
        Routes.ownOrder(c, str(h.get("workOrderId")));
        return h;
    }

    /** The user's mall order by its number (the work order's thirdOrderNo). */
    private static Map<String, Object> mallOrder(Backend.Call c, String mallOrderNo) throws Refusal {
        Map<String, Object> m = db().first("mallOrders", "mallOrderNo", mallOrderNo);
        if (m == null) {
            throw new Refusal(210, "商城订单不存在");
        }
        Routes.ownOrder(c, str(m.get("workOrderId")));
        return m;
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> cast(Object o) {
        return (Map<String, Object>) o;
    }

    @SuppressWarnings("unchecked")
    private static List<Map<String, Object>> groups(Map<String, Object> m) {
        return (List<Map<String, Object>>) m.get("goodsGroups");
    }

    @SuppressWarnings("unchecked")
    private static List<Map<String, Object>> materials(Map<String, Object> g) {
        return (List<Map<String, Object>>) g.get("materials");
    }

    /** The user's finished order named by workOrderNo. */
    private static Map<String, Object> finishedOrder(Backend.Call c) throws Refusal {
        Map<String, Object> o = db().first("workOrders", "workOrderNo", c.param("workOrderNo"));
        if (o == null) {
            throw new Refusal(210, "工单不存在");
        }
        o = Routes.ownOrder(c, str(o.get("workOrderId")));
        if (num(o.get("orderStatus")) < 6 || num(o.get("orderStatus")) > 7 || num(o.get("afterSalesServiceFlag")) != 1) {
            throw new Refusal(210, "该工单不能发起售后");
        }
        return o;
    }

    private static Map<String, Object> afterSaleOrder(Backend.Call c) throws Refusal {
        Map<String, Object> user = Backend.session(c);
        Map<String, Object> a = db().first("afterSaleOrders", "afterSaleOrderNo", c.param("afterSaleOrderNo"));
        if (a == null || !Store.same(a.get("empId"), user.get("empId"))) {
            throw new Refusal(210, "售后单不存在");
        }
        return a;
    }

    /** The order's paid service items, each with what is left to return: count and money not in a live after-sale order. */
    private static List<Map<String, Object>> refundInfo(Map<String, Object> o) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Object i : (List<?>) o.getOrDefault("serviceItemList", new ArrayList<>())) {
            Map<?, ?> item = (Map<?, ?>) i;
            double count = 0;
            double money = 0;
            for (Map<String, Object> a : db().where("afterSaleOrders", "workOrderNo", o.get("workOrderNo"))) {
                if ("6".equals(a.get("orderStatus")) || "7".equals(a.get("orderStatus"))) {
                    continue;
                }
                for (Object done : (List<?>) a.get("afterSaleOrderServiceItemRespDTOList")) {
                    if (str(((Map<?, ?>) done).get("serviceItemId")).equals(str(item.get("serviceItemId")))) {
                        count += num(((Map<?, ?>) done).get("refundItemNum"));
                        money += num(((Map<?, ?>) done).get("itemPaidAmt"));
                    }
                }
            }
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("serviceItemId", item.get("serviceItemId"));
            row.put("itemName", item.get("itemName"));
            row.put("itemUnitAmt", item.get("unitPrice"));
            row.put("itemNum", item.get("quantity"));
            row.put("itemPaidAmt", item.get("paidMoney"));
            row.put("refundItemNum", (long) Math.max(0, num(item.get("quantity")) - count));
            row.put("refundableItemAmt", Math.max(0, Math.round((num(item.get("paidMoney")) - money) * 100) / 100.0));
            row.put("afterSaleOrderMaterialRespDTOList", new ArrayList<>());
            out.add(row);
        }
        return out;
    }

    static List<?> list(String json) {
        return json.isEmpty() ? new ArrayList<>() : (List<?>) Store.GSON.fromJson(json, List.class);
    }
}
