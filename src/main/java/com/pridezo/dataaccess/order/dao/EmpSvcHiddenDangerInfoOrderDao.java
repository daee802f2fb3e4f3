/*
 * Stores and reads hidden-danger records for work orders in the local SQLite database. Per-order
 * rows live in svc_hidden_danger_info_order, with their photos in svc_hidden_danger_image_order;
 * per-property records live in svc_hidden_danger_info, with photos in svc_hidden_danger_image.
 * Read methods map each cursor row to a bean and then fill display labels, taking level and attach
 * text from SysQuery dictionaries and content text from the inherited content lookup or the V2
 * content DAO. Write methods either delete an order's rows and re-insert them with fresh UUIDs, or
 * update single rows by hidden_danger_id. Most updates throw BusinessException when no row
 * matches.
 */
package com.pridezo.dataaccess.order.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.text.TextUtils;

import com.pridezo.dataaccess.base.query.SysQuery;
import com.pridezo.dataaccess.basedata.dao.MdHiddenDangerLogDao;
import com.pridezo.dataaccess.basedata.dao.SvcHiddenDangerContentV2Dao;
import com.pridezo.dataaccess.basedata.dao.SvcHiddenDangerInfoOrderDao;
import com.pridezo.dataaccess.basedata.domain.EmpSvcHiddenDangerInfoPo;
import com.pridezo.dataaccess.basedata.domain.SvcHiddenDangerContentPo;
import com.pridezo.dataaccess.basedata.domain.SvcHiddenDangerContentV2Po;
import com.pridezo.dataaccess.basedata.domain.SvcHiddenDangerImageOrderPo;
import com.pridezo.dataaccess.basedata.domain.SvcHiddenDangerImagePo;
import com.pridezo.dataaccess.basedata.domain.SvcHiddenDangerInfoOrderPo;
import com.pridezo.dataaccess.basedata.domain.SvcHiddenDangerInfoPo;
import com.pridezo.dataaccess.enums.DictionaryType;
import com.pridezo.dataaccess.enums.HiddenTroubleImageStateType;
import com.pridezo.dataaccess.enums.HiddenTroubleInfoStateType;
import com.pridezo.dataaccess.enums.MaintanceStatus;
import com.pridezo.dataaccess.enums.MdHiddenDangerLogPoType;
import com.pridezo.dataaccess.enums.OptType;
import com.pridezo.dataaccess.enums.SvcHiddenDangerImageOrderTable;
import com.pridezo.dataaccess.enums.SvcHiddenDangerInfoOrderTable;
import com.pridezo.dataaccess.enums.SvcSecurityCheckItemTable;
import com.pridezo.dataaccess.exceptions.BusinessException;
import com.pridezo.dataaccess.exceptions.ParamsException;
import com.pridezo.dataaccess.exceptions.enums.ExceptionCode;
import com.pridezo.dataaccess.handler.RowHandler;
import com.pridezo.dataaccess.order.domain.EmpMdHiddenDangerLogBean;
import com.pridezo.dataaccess.order.domain.SvcHiddenDangerImageOrderExpandBean;
import com.pridezo.dataaccess.order.domain.SvcHiddenDangerInfoOrderExpandBean;
import com.pridezo.dataaccess.order.domain.SvcHiddenDangerInfoOrderWithImages;
import com.pridezo.dataaccess.util.ContentValuesUtils;
import com.pridezo.dataaccess.util.CursorUtils;
import com.pridezo.dataaccess.util.DBUtil;
import com.pridezo.dataaccess.util.DateUtils;
import com.pridezo.dataaccess.util.StringUtils;
import com.pridezo.lib.utils.TLog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class EmpSvcHiddenDangerInfoOrderDao extends SvcHiddenDangerInfoOrderDao {
    /**
     * Source of the dictionary maps (type, level and attach) that turn stored codes into display
     * labels; it is created once in the constructor and reused by every read method.
     */
    private final SysQuery sysQuery;
    /**
     * Resolves content and description codes to V2 content rows; the methods with "New" or "Last"
     * in their names and the order-detail readers use it instead of the inherited integer-id
     * lookup.
     */
    SvcHiddenDangerContentV2Dao mSvcHiddenDangerContentV2Dao;
    /**
     * Used only by getHiddenDangerInfoWithImagesListNew, to check whether the current record
     * already has photos in the measures state.
     */
    EmpSvcHiddenDangerInfoRectifyOrderDao mEmpSvcHiddenDangerInfoRectifyOrderDao;
    /**
     * Used only by getHiddenDangerInfoByHouseIdNew, to pull the logged take-steps text for a
     * record and work order.
     */
    MdHiddenDangerLogDao mMdHiddenDangerLogDao;

    /**
     * Every helper DAO and the SysQuery are built from the same context that is passed to the
     * parent DAO, so they all open the same database.
     */
    public EmpSvcHiddenDangerInfoOrderDao(Context context) {
        super(context);
        sysQuery = new SysQuery(context);
        mSvcHiddenDangerContentV2Dao = new SvcHiddenDangerContentV2Dao(context);
        mEmpSvcHiddenDangerInfoRectifyOrderDao = new EmpSvcHiddenDangerInfoRectifyOrderDao(context);
        mMdHiddenDangerLogDao = new MdHiddenDangerLogDao(context);
    }

    /**
     * 获得订单隐患
     *
     * @param orderId         订单系统生成的主键
     * @param type            工单类型
     * @param hiddenDangerAttach 是否公司配置 前置隐患
     * @throws InstantiationException
     * @throws IllegalAccessException
     */
    public List<SvcHiddenDangerInfoOrderExpandBean> getOrderHiddenDangerInfoList(int orderId, int type, boolean hiddenDangerAttach) throws
            InstantiationException, IllegalAccessException {
        // Loads the rows of svc_hidden_danger_info_order for one work order and order type. When
        // hiddenDangerAttach is true, only rows whose hidden_danger_attach equals 1 are kept. No
        // labels are filled here; callers decorate the beans.
        StringBuffer sql = new StringBuffer();
        sql.append("select * from ")
                .append("svc_hidden_danger_info_order ")
                .append("where work_order_id = ? ")
                .append("and type = ? ");
        // The attach condition is appended last, so it needs no trailing space; any further clause
        // added after it must start with a space.
        if (hiddenDangerAttach) {
            sql.append("and hidden_danger_attach = 1");
        }
        // Binds the order id and the type as strings; the optional attach value is written into
        // the SQL as the literal 1 and adds no bind argument.
        Cursor cursor = this.getReadableDatabase().rawQuery(sql.toString(), new String[]{String.valueOf(orderId), String.valueOf(type)});
        List<SvcHiddenDangerInfoOrderExpandBean> list = new ArrayList<>();
        while (cursor.moveToNext()) {
            list.add(CursorUtils.mapToBean(SvcHiddenDangerInfoOrderExpandBean.class, cursor));
        }
        // Closing before returning frees the cursor; the beans were fully copied out by mapToBean
        // while iterating.
        closeCursor(cursor);
        return list;
    }

    /**
     * Returns every row of svc_hidden_danger_image_order for one hidden danger id and order type,
     * whatever its check_state; compare getOrderHiddenDangerFindImageList, which keeps only
     * check_state 1.
     */
    public List<SvcHiddenDangerImageOrderExpandBean> getOrderHiddenDangerImageList(String hiddenDangerId, int type) throws InstantiationException, IllegalAccessException {
        // The column name comes from the table enum's toString and is concatenated into the format
        // string, while the table name fills the %s slot.
        String sql = String.format("select * from  %s  where " + SvcHiddenDangerImageOrderTable.HIDDEN_DANGER_ID.toString() + "=? and type=?",
                "svc_hidden_danger_image_order");
        Cursor cursor = this.getReadableDatabase().rawQuery(sql, new String[]{hiddenDangerId, String.valueOf(type)});
        List<SvcHiddenDangerImageOrderExpandBean> list = new ArrayList<>();
        while (cursor.moveToNext()) {
            list.add(CursorUtils.mapToBean(SvcHiddenDangerImageOrderExpandBean.class, cursor));
        }
        closeCursor(cursor);
        return list;
    }

    /**
     * 获取隐患+图片集
     *
     * @param orderDataId     订单数据id
     * @param type            工单类型
     * @param hiddenDangerAttach 隐患类别 前置隐患
     */
    public List<SvcHiddenDangerInfoOrderWithImages> getHiddenDangerInfoWithImageList(int orderDataId, int type, boolean hiddenDangerAttach) throws IllegalAccessException, InstantiationException, BusinessException {
        // Builds the list for an order's own hidden dangers. Each row from
        // getOrderHiddenDangerInfoList gets type, content, level and attach labels, plus all of
        // its order images for the same type, and is tagged with hiddenType 1.
        List<SvcHiddenDangerInfoOrderWithImages> svcOrderHiddenDangerWithImageses = new ArrayList<>();
        List<SvcHiddenDangerInfoOrderExpandBean> danger_list = this.getOrderHiddenDangerInfoList(orderDataId, type, hiddenDangerAttach);
        // The three dictionaries are loaded once before the loop rather than once per row; the
        // type dictionary comes from a separate SysQuery method from the level and attach ones.
        Map<String, String> hiddenDangerTypeDict = sysQuery.getSysDicDataHiddenType(DictionaryType.TYPE_HIDDEN_DANGER_TYPE);
        Map<String, String> hiddenDangerLevelDict = sysQuery.getSysDicData(DictionaryType.TYPE_HIDDEN_DANGER_LEVEL);
        Map<String, String> hiddenDangerAttachDict = sysQuery.getSysDicData(DictionaryType.TYPE_HIDDEN_DANGER_ATTACH);
        for (SvcHiddenDangerInfoOrderExpandBean danger : danger_list) {
            // A code that is missing from the dictionary map gives a null label, not an exception.
            danger.setHiddenDangerTypeString(hiddenDangerTypeDict.get(danger.getHiddenDangerType()));
            // The stored content is a text column parsed as an integer id. A non-numeric value
            // makes Integer.parseInt throw NumberFormatException out of this overload, because
            // unlike the list-based overload there is no catch here. A null lookup result simply
            // leaves the content label unset.
            SvcHiddenDangerContentPo findHiddenDangerContentByContentId = getHiddenDangerContentByContentId(Integer.parseInt(danger.getHiddenDangerContent()));
            if (findHiddenDangerContentByContentId != null) {
                danger.setHiddenDangerContentString(findHiddenDangerContentByContentId.getHiddenContent());
            }
            danger.setHiddenDangerLevelString(hiddenDangerLevelDict.get(danger.getHiddenDangerLevel()));
            danger.setHiddenDangerAttachString(hiddenDangerAttachDict.get(danger.getHiddenDangerAttach()));
            // Images are loaded with the same order type as the danger rows, so a photo saved
            // under another type is not attached here.
            SvcHiddenDangerInfoOrderWithImages svcOrderHiddenDangerWithImages = new SvcHiddenDangerInfoOrderWithImages();
            svcOrderHiddenDangerWithImages.setImageList(this.getOrderHiddenDangerImageList(danger.getHiddenDangerId(), type));
            svcOrderHiddenDangerWithImages.setDangerInfo(danger);
            // hiddenType 1 marks entries built from the order table; the property-level builders
            // below set 2.
            svcOrderHiddenDangerWithImages.setHiddenType(1);
            svcOrderHiddenDangerWithImageses.add(svcOrderHiddenDangerWithImages);
        }
        return svcOrderHiddenDangerWithImageses;
    }

    /**
     * 加载隐患信息和相关图片信息
     *
     * @param orderDataId      工单数据ID
     * @param cyclicHiddenDangerList 隐患ID
     */
    public List<SvcHiddenDangerInfoOrderWithImages> getHiddenDangerInfoWithImageList(int orderDataId, List<Integer> cyclicHiddenDangerList,
                                                                                     int type) throws
            InstantiationException,
            IllegalAccessException, BusinessException {
        // Merges a chosen list of content ids with the order's saved rows. A content id that
        // already has a saved row for this order reuses that row, with a refreshed limit-days
        // value. Any other id becomes a new, unsaved danger bean built from the content record.
        // Example: ids [5, 9] with saved contents "5" and "7" give the saved row for 5 and a new
        // bean for 9; the saved row "7" is left out.
        List<SvcHiddenDangerInfoOrderWithImages> svcOrderHiddenDangerWithImageses = new ArrayList<>();
        // Each id is looked up on its own, in the order given; see getContents.
        List<SvcHiddenDangerContentPo> svcHiddenDangerContents = this.getContents(cyclicHiddenDangerList);
        // Passing false means the saved rows are not narrowed by hidden_danger_attach. Their
        // images and hiddenType 1 come along from the other overload.
        List<SvcHiddenDangerInfoOrderWithImages> oldHiddenDangerInfos = this.getHiddenDangerInfoWithImageList(orderDataId, type, false);

        List<SvcHiddenDangerContentPo> existList = new ArrayList<>();
        // The nested scan compares every content with every saved row. For n contents and m rows
        // it does n×m string comparisons, which is fine for the short lists a single order holds.
        if (oldHiddenDangerInfos.size() > 0) {
            for (int i = 0; i < svcHiddenDangerContents.size(); i++) {
                for (int j = 0; j < oldHiddenDangerInfos.size(); j++) {
                    // Saved rows store the content id as text, so the integer city id is turned
                    // into a string before the equals check; "5" matches "5" but not "05".
                    String s = String.valueOf(svcHiddenDangerContents.get(i).getCityHiddenDangerId());
                    if (s.equals(oldHiddenDangerInfos.get(j).getDangerInfo().getHiddenDangerContent())) {
                        // The saved rows were already queried for this order id, so this check
                        // restates the query filter.
                        if (oldHiddenDangerInfos.get(j).getDangerInfo().getWorkOrderId() == orderDataId) {
                            SvcHiddenDangerInfoOrderExpandBean bean = oldHiddenDangerInfos.get(j).getDangerInfo();
                            //已经存在的隐患,重新刷新整改期限
                            int limitChangeDays = DateUtils.getLimitChangeDays(bean.getFindDate(), bean.getLimitChangeDate());
                            // The limit-days value is recomputed by DateUtils from the stored find
                            // date and limit-change date, so a saved row shows the period derived
                            // from its dates rather than a stale value.
                            oldHiddenDangerInfos.get(j).getDangerInfo().setLimitChangeDays(limitChangeDays);

                            // The saved row keeps its hidden_danger_id and images, so a later save
                            // through addOrderHiddenDangerInfoWithImagesList carries its photos
                            // across.
                            svcOrderHiddenDangerWithImageses.add(oldHiddenDangerInfos.get(j));
                            existList.add(svcHiddenDangerContents.get(i));
                        }

                    }
                }
            }
            // Matched contents are removed only after both loops finish, so the indices used
            // during the scan stay valid. Removing inside the loop would shift later elements and
            // skip some.
            if (existList.size() > 0) {
                for (SvcHiddenDangerContentPo contentPo : existList) {
                    svcHiddenDangerContents.remove(contentPo);
                }
            }
        }

        // What is left are contents with no saved row. They become beans without an image list or
        // hiddenType; only the work order id is set here.
        for (SvcHiddenDangerContentPo svcHiddenDangerContentPo : svcHiddenDangerContents) {
            SvcHiddenDangerInfoOrderWithImages svcOrderHiddenDangerWithImages = new SvcHiddenDangerInfoOrderWithImages();
            // convert2DangerInfo copies the content record's fields into a fresh danger bean that
            // has no hidden_danger_id yet; an id is assigned only when the bean is inserted.
            SvcHiddenDangerInfoOrderExpandBean svcOrderHiddenDanger = svcOrderHiddenDangerWithImages.convert2DangerInfo(svcHiddenDangerContentPo);
            svcOrderHiddenDanger.setWorkOrderId(orderDataId);
            svcOrderHiddenDangerWithImages.setDangerInfo(svcOrderHiddenDanger);
            svcOrderHiddenDangerWithImageses.add(svcOrderHiddenDangerWithImages);
        }
        // Labels are filled in a second pass over both saved and new entries, so reused rows and
        // new beans get the same decoration.
        Map<String, String> hiddenDangerTypeDict = sysQuery.getSysDicDataHiddenType(DictionaryType.TYPE_HIDDEN_DANGER_TYPE);
        Map<String, String> hiddenDangerLevelDict = sysQuery.getSysDicData(DictionaryType.TYPE_HIDDEN_DANGER_LEVEL);
        Map<String, String> hiddenDangerAttachDict = sysQuery.getSysDicData(DictionaryType.TYPE_HIDDEN_DANGER_ATTACH);
        for (SvcHiddenDangerInfoOrderWithImages svcOrderHiddenDangerWithImage : svcOrderHiddenDangerWithImageses) {
            SvcHiddenDangerInfoOrderExpandBean danger = svcOrderHiddenDangerWithImage.getDangerInfo();
            danger.setHiddenDangerTypeString(hiddenDangerTypeDict.get(danger.getHiddenDangerType()));
            // Unlike the first overload, a content value that fails to parse, or any other error
            // in this lookup, is caught, and the raw stored value is shown instead.
            try {
                SvcHiddenDangerContentPo findHiddenDangerContentByContentId = getHiddenDangerContentByContentId(Integer.parseInt(danger.getHiddenDangerContent()));
                if (findHiddenDangerContentByContentId != null) {
                    danger.setHiddenDangerContentString(findHiddenDangerContentByContentId.getHiddenContent());
                }
            } catch (Exception e) {
                // Example: a stored content of "abc" cannot be parsed, so the label becomes "abc"
                // itself.
                danger.setHiddenDangerContentString(danger.getHiddenDangerContent());
            }
            danger.setHiddenDangerLevelString(hiddenDangerLevelDict.get(danger.getHiddenDangerLevel()));
            danger.setHiddenDangerAttachString(hiddenDangerAttachDict.get(danger.getHiddenDangerAttach()));
        }

        return svcOrderHiddenDangerWithImageses;
    }

    /**
     * Returns one entry per id, in input order, keeping duplicates. An id with no matching content
     * adds whatever the inherited lookup returns for it.
     */
    public List<SvcHiddenDangerContentPo> getContents(List<Integer> cyclicHiddenDangerList) throws IllegalAccessException,
            InstantiationException {
        List<SvcHiddenDangerContentPo> svcHiddenDangerContents = new ArrayList<>();
        for (Integer integer : cyclicHiddenDangerList) {
            svcHiddenDangerContents.add(getHiddenDangerContentByContentId(integer));
        }
        return svcHiddenDangerContents;
    }

    /**
     * Inserts one order danger row and returns its newly generated UUID, not the SQLite row id.
     * Any hidden_danger_id the bean already carried is overwritten, so calling it twice with the
     * same bean inserts two rows.
     */
    public String addSvcOrderHiddenDangerInfo(SvcHiddenDangerInfoOrderExpandBean hiddenDangerInfoOrderPo, int type) throws BusinessException {
        ContentValues contentValues = new ContentValues();

        // The bean is changed in place; the caller sees the new id and type after the call.
        hiddenDangerInfoOrderPo.setHiddenDangerId(StringUtils.getUUid());
        hiddenDangerInfoOrderPo.setType(type);

        //设置整改期限变更时间
        hiddenDangerInfoOrderPo.setLimitChangeDate(DateUtils.getLimitChangeDate(hiddenDangerInfoOrderPo.getFindDate(), hiddenDangerInfoOrderPo.getLimitChangeDays()));

        // The limit-change date was set just above from the find date and the bean's limit-days,
        // so that derived date is what gets written.
        ContentValuesUtils.putValues(contentValues, hiddenDangerInfoOrderPo, false);
        long id = this.getReadableDatabase().insert("svc_hidden_danger_info_order", null, contentValues);
        // SQLiteDatabase.insert returns -1 on failure instead of throwing, so the check turns that
        // into a BusinessException with code E_HD_0001.
        if (id == -1) {
            throw new BusinessException(ExceptionCode.E_HD_0001);
        }
        // The returned UUID is what addOrderHiddenDangerImageList uses to link photos to this row.
        return hiddenDangerInfoOrderPo.getHiddenDangerId();
    }

    /**
     * 加载工单隐患信息
     *
     * @param contents
     */
    public long addSvcOrderHiddenDangerInfo(SvcHiddenDangerContentPo contents, int orderId) throws BusinessException {
        // Creates a fresh, unrectified order danger from a content record and returns the SQLite
        // row id. Type, content, level and attach all come from the content, which must have
        // non-null city id, level and attach, because toString is called on each.
        ContentValues contentValues = new ContentValues();
        SvcHiddenDangerInfoOrderExpandBean hiddenDangerInfo = new SvcHiddenDangerInfoOrderExpandBean();
        // The find date is set again below; the limit date is computed from that later value.
        hiddenDangerInfo.setFindDate(new Date(System.currentTimeMillis()));
        hiddenDangerInfo.setWorkOrderId(orderId);
        hiddenDangerInfo.setHiddenDangerType(contents.getHiddenType());
        hiddenDangerInfo.setHiddenDangerContent(contents.getCityHiddenDangerId().toString());
        hiddenDangerInfo.setHiddenDangerLevel(contents.getHiddenDangerLevel().toString());
        hiddenDangerInfo.setHiddenDangerAttach(contents.getAttach().toString());
        hiddenDangerInfo.setImproveStatus(HiddenTroubleInfoStateType.HIDDEN_TROUBLE_NO_RECTIFICATION.getCode());
        // This second timestamp replaces the one above and is the base for the limit date.
        hiddenDangerInfo.setFindDate(new Date(System.currentTimeMillis()));
        //设置整改期限变更时间
        long date = hiddenDangerInfo.getFindDate().getTime() + contents.getLimitChangeDays() * 24L * 60 * 60 * 1000;
        hiddenDangerInfo.setLimitChangeDate(new Date(date));
        ContentValuesUtils.putValues(contentValues, hiddenDangerInfo, false);
        long id = this.getWritableDatabase().insert("svc_hidden_danger_info_order", null, contentValues);
        if (id == -1) {
            throw new BusinessException(ExceptionCode.E_HD_0001);
        }
        // Returns the row id from insert, unlike the bean overload, which returns the UUID.
        return id;
    }

    /**
     * 新增隐患图集
     *
     * @param imageOrderPo 参数为空或者对应表字段有非空约束会出错
     * @throws BusinessException
     */
    public long addSvcOrderHiddenDangerImage(SvcHiddenDangerImageOrderExpandBean imageOrderPo) throws
            BusinessException, ParamsException {
        // Both links are required: the work order id and hidden danger id place the photo under
        // its order and danger, and a missing one is reported through ParamsException before
        // anything is written.
        if (imageOrderPo.getWorkOrderId() == null) {
            throw new ParamsException(ExceptionCode.E_HD_0005);
        }
        if (imageOrderPo.getHiddenDangerId() == null) {
            throw new ParamsException(ExceptionCode.E_HD_0006);
        }
        ContentValues values = new ContentValues();
        // Create time is always stamped now, overwriting any value the caller set.
        imageOrderPo.setCreateTime(new Date(System.currentTimeMillis()));
        // A null label is replaced by an empty string, so label_content is always written as text.
        if (imageOrderPo.getLabelContent() == null) {
            imageOrderPo.setLabelContent("");
        }

        // Clearing the image id keeps an id copied from a source record, such as the list-position
        // ids from getHiddenDangerImageList, from being reused for the new row; the id returned
        // comes from insert.
        imageOrderPo.setHiddenDangerImageId(null);

        // New photos always start in the not-rectified check state, whatever state the caller's
        // bean had.
        imageOrderPo.setCheckState(HiddenTroubleImageStateType.HIDDEN_TROUBLE_NO_RECTIFICATION.getCode());

        ContentValuesUtils.putValues(values, imageOrderPo, false);
        // A failed insert (-1) becomes BusinessException E_HD_0002.
        long id = this.getReadableDatabase().insert("svc_hidden_danger_image_order", null, values);
        if (id == -1) {
            throw new BusinessException(ExceptionCode.E_HD_0002);
        }
        return id;
    }

    /**
     * 新增图集
     *
     * @param originalHiddenDangerImageList
     * @param hiddenDangerId
     * @param orderId
     * @param type
     */
    public void addOrderHiddenDangerImageList(List<SvcHiddenDangerImageOrderExpandBean> originalHiddenDangerImageList, String hiddenDangerId,
                                              int orderId, int type) throws ParamsException, BusinessException {
        // A null or empty list inserts nothing. Otherwise each photo is relinked to the given
        // danger id, order and type before insertion, and the first failure stops the loop,
        // leaving earlier photos inserted.
        if (originalHiddenDangerImageList != null && originalHiddenDangerImageList.size() > 0) {
            for (SvcHiddenDangerImageOrderExpandBean po : originalHiddenDangerImageList) {
                // The bean objects in the caller's list are changed in place.
                po.setHiddenDangerId(hiddenDangerId);
                po.setWorkOrderId(orderId);
                po.setType(type);
                addSvcOrderHiddenDangerImage(po);
            }
        }
    }

    /**
     * 加载工单隐患信息和图片
     *
     * @param hiddenDangerInfoList
     * @param orderId
     * @param type
     * @param isAllDelete
     * @throws BusinessException
     */
    public void addOrderHiddenDangerInfoWithImagesList(List<SvcHiddenDangerInfoOrderWithImages> hiddenDangerInfoList, int orderId, int type,
                                                       boolean isAllDelete, String hiddenDangerType) throws BusinessException, ParamsException {
        // Replaces an order's saved dangers. With isAllDelete, every danger and image row for the
        // order and type is removed inside a transaction. Otherwise only dangers of the given
        // hidden danger type and their images are removed. Then each entry is inserted with a
        // fresh UUID and its photos relinked to it.
        if (isAllDelete) {
            if (!(this.deleteHiddenDangerInfoWithImages(orderId, type))) {
                throw new BusinessException(ExceptionCode.E_M_0002);
            }
        } else {
            // The type-filtered delete currently always reports true, so this exception is raised
            // only by the all-delete path.
            if (!(this.deleteHiddenDangerInfoWithImages(orderId, type, hiddenDangerType))) {
                throw new BusinessException(ExceptionCode.E_M_0002);
            }
        }
        // No transaction spans the inserts, so an exception on a later entry leaves the deletes
        // done and the earlier entries inserted.
        for (SvcHiddenDangerInfoOrderWithImages hiddenDangerInfo : hiddenDangerInfoList) {
            // Entries with no danger bean are skipped together with their images.
            if (hiddenDangerInfo.getDangerInfo() != null) {
                // The type argument overrides the bean's own type, and the id returned here
                // replaces any old id, so images saved before are not carried over unless they are
                // in the entry's image list.
                String hiddenDangerInfoId = this.addSvcOrderHiddenDangerInfo(hiddenDangerInfo.getDangerInfo(), type);
                this.addOrderHiddenDangerImageList(hiddenDangerInfo.getImageList(), hiddenDangerInfoId, orderId, type);
            }
        }
    }

    /**
     * 更新隐患信息
     *
     * @param dangerInfoPo 必须包含主键
     * @throws BusinessException
     */
    public void updateOrderHiddenDangerInfo(SvcHiddenDangerInfoOrderExpandBean dangerInfoPo, int type) throws BusinessException, ParamsException {
        // Marks one order danger as rectified and writes the bean's fields, matching both
        // hidden_danger_id and type.
        if (dangerInfoPo.getHiddenDangerId() == null) {
            throw new ParamsException(ExceptionCode.E_HD_0009);
        }
        ContentValues values = new ContentValues();
        // The status is forced to rectified whatever the bean held, and it is set before putValues
        // so the forced value is what gets written.
        dangerInfoPo.setImproveStatus(HiddenTroubleInfoStateType.HIDDEN_TROUBLE_RECTIFICATION.getCode());
        ContentValuesUtils.putValues(values, dangerInfoPo, true);
        // Written after putValues so this current-date value replaces any improve_date taken from
        // the bean.
        values.put("improve_date", DateUtils.getCurDefaultDate());
        // 主键和TYPE
        String[] conditions = new String[2];
        // Index 0 must be the id and index 1 the type, to match the order of the placeholders in
        // the where clause.
        conditions[0] = String.valueOf(dangerInfoPo.getHiddenDangerId());
        conditions[1] = String.valueOf(type);
        int count = this.getReadableDatabase().update("svc_hidden_danger_info_order",
                values, SvcHiddenDangerInfoOrderTable.HIDDEN_DANGER_ID + "=? and type=?",
                conditions);
        // Zero updated rows, for example a wrong id or a type mismatch, becomes BusinessException
        // E_HD_0008.
        if (count == 0) {
            throw new BusinessException(ExceptionCode.E_HD_0008);
        }
    }

    /**
     * Marks a property-level record in svc_hidden_danger_info as rectified by the given user and
     * work order, with operation type set to modify.
     */
    public void updateHiddenDangerInfo(String improveUser, int improveworkOrder, String hiddenDangerId)
            throws BusinessException {
        ContentValues values = new ContentValues();

        SvcHiddenDangerInfoPo po = new SvcHiddenDangerInfoPo();
        po.setImproveWorkOrder(improveworkOrder);
        po.setImproveDate(new Date(System.currentTimeMillis()));
        po.setImproveUser(improveUser);
        // The operation type is written as OptType.modify's code on every call.
        po.setOperationType(OptType.modify.getCode());
        po.setImproveStatus(HiddenTroubleInfoStateType.HIDDEN_TROUBLE_RECTIFICATION.getCode());

        ContentValuesUtils.putValues(values, po, true);
        // Overrides the Date set on the bean with epoch milliseconds, for example
        // 1,700,000,000,000, so improve_date holds a number here, while updateHiddenDangerInfoLast
        // writes DateUtils' default date value.
        values.put("improve_date", System.currentTimeMillis());
        String[] conditions = new String[1];
        conditions[0] = hiddenDangerId;
        // Zero updated rows becomes BusinessException E_HD_0010, the code used for property-level
        // update failures.
        int count = this.getWritableDatabase().update("svc_hidden_danger_info", values, "hidden_danger_id=?",
                conditions);
        if (count == 0) {
            throw new BusinessException(ExceptionCode.E_HD_0010);
        }
    }

    /**
     * 删除订单隐患及图片集
     *
     * @param orderid
     * @param type
     */
    public boolean deleteHiddenDangerInfoWithImages(Integer orderid, int type) {
        //删除条件
        String whereClause = SvcHiddenDangerInfoOrderTable.WORK_ORDER_ID.toString() + "=? and type=?";
        // Both tables are filtered on the same work order id and type columns, so
        // svc_hidden_danger_image_order must hold those columns too.
        String[] whereArgs = new String[]{String.valueOf(orderid), String.valueOf(type)};

        // The two deletes share one transaction, so either both tables lose the order's rows or
        // neither does.
        this.getWritableDatabase().beginTransaction();
        try {
            //删工单隐患
            this.getWritableDatabase().delete("svc_hidden_danger_info_order", whereClause, whereArgs);
            //删工单隐患图集
            this.getWritableDatabase().delete("svc_hidden_danger_image_order", whereClause, whereArgs);
            // Only when this is reached does endTransaction commit; if an exception skips it,
            // endTransaction rolls back.
            this.getWritableDatabase().setTransactionSuccessful();
        } catch (Exception e) {
            // Failures are only printed and reported as false, which
            // addOrderHiddenDangerInfoWithImagesList turns into BusinessException E_M_0002.
            e.printStackTrace();
            // The finally block still runs after this return, so the transaction is always ended.
            return false;
        } finally {
            this.getWritableDatabase().endTransaction();
        }
        return true;
    }

    /**
     * 根据隐患类型删除对比过的隐患信息
     *
     * @param orderid
     * @param type
     * @param hiddenDangerType
     */
    private boolean deleteHiddenDangerInfo(Integer orderid, int type, String hiddenDangerType) {
        // The three bind values must follow the placeholder order: work order id, type, then
        // hidden danger type.
        String[] conditions = new String[3];
        conditions[0] = String.valueOf(orderid);
        conditions[1] = String.valueOf(type);
        conditions[2] = hiddenDangerType;
        int count = this.getWritableDatabase().delete("svc_hidden_danger_info_order",
                "work_order_id=? and type=? and hidden_danger_type=?",
                conditions);
        // The deleted-row count is only logged; zero matches is not an error.
        TLog.i("删除订单隐患信息，隐患类型：" + hiddenDangerType + "，删除影响记录数：" + count);
        // Returns true in every case that does not throw.
        return true;
    }

    /**
     * 根据隐患类型删除旧隐患信息和图片
     *
     * @param orderid
     * @param type
     * @param hiddenDangerType
     */
    public boolean deleteHiddenDangerInfoWithImages(Integer orderid, int type, String hiddenDangerType) {
        //找出工单隐患ID集
        List<String> hiddenDangerInfoIdList = this.findOrderHiddenDangerIdList(orderid, type, hiddenDangerType);

        //删除工单隐患表
        deleteHiddenDangerInfo(orderid, type, hiddenDangerType);

        //删除隐患图集
        deleteHiddenDangerImage(hiddenDangerInfoIdList);

        // The ids are collected before the danger rows are deleted, because the image rows can be
        // found only through those ids; reversing the first two steps would leave the images
        // behind. The steps run without a transaction, and the method returns true whenever
        // nothing throws.
        return true;
    }

    /**
     * 根据工单id、工单类型、隐患类型查询隐患ID
     *
     * @param orderId         工单id
     * @param type            工单类型
     * @param hiddenDangerType 隐患类型
     */
    private List<String> findOrderHiddenDangerIdList(Integer orderId, int type, String hiddenDangerType) {
        // Collects the ids of matching order dangers, skipping rows with a null hidden_danger_id
        // so that no null ends up in the image delete's bind list.
        return DBUtil.doQueryList(this.getReadableDatabase(),
                "select hidden_danger_id from svc_hidden_danger_info_order where work_order_id=? and type=? and hidden_danger_type=? and hidden_danger_id is not null",
                new String[]{orderId.toString(), String.valueOf(type), hiddenDangerType}, new RowHandler<String>() {
                    @Override
                    public String handler(Cursor cursor) throws Exception {
                        // Each cursor row yields one string, so the result has one entry per
                        // matching row, in query order.
                        return CursorUtils.getString(cursor,"hidden_danger_id");
                    }
                });
    }

    /**
     * 删除隐患对应的图片
     *
     * @param hiddenDangerInfoIdList 隐患ID集合
     */
    private void deleteHiddenDangerImage(List<String> hiddenDangerInfoIdList) {
        // A null or empty list skips the delete. The ids are text (UUIDs), so each is bound to its
        // own placeholder in the IN list.
        if (hiddenDangerInfoIdList != null && !hiddenDangerInfoIdList.isEmpty()) {
            // Example: three ids give "hidden_danger_id IN (?,?,?)" bound to those three ids.
            String where = String.format("hidden_danger_id IN (%s)", StringUtils.join(Collections.nCopies(hiddenDangerInfoIdList.size(), "?"), ','));
            // The image rows are matched by danger id alone, with no type or order filter.
            int count = this.getWritableDatabase().delete("svc_hidden_danger_image_order", where, hiddenDangerInfoIdList.toArray(new String[0]));
            TLog.i("删除订单隐患图集，影响记录数：" + count);
        }
    }

    /**
     * 删除安检表单中隐患信息
     *
     * @param orderid
     * @param type
     */
    public boolean deleteHiddenDangerInfoFormMeterSecurityCheck(Integer orderid, int type) {
        //删除条件
        String whereClause = SvcHiddenDangerInfoOrderTable.WORK_ORDER_ID.toString() + "=? and type=?";
        // The same order id and type filter is applied to svc_security_check_item, which therefore
        // needs work order id and type columns.
        String[] whereArgs = new String[]{String.valueOf(orderid), String.valueOf(type)};

        // Order dangers and security check items are removed together or not at all; image rows
        // are left in place.
        this.getWritableDatabase().beginTransaction();
        try {
            //删工单隐患
            this.getWritableDatabase().delete("svc_hidden_danger_info_order", whereClause, whereArgs);
            //删安检项
            this.getWritableDatabase().delete("svc_security_check_item", whereClause, whereArgs);
            // Skipping this on an exception makes endTransaction roll back both deletes.
            this.getWritableDatabase().setTransactionSuccessful();
        } catch (Exception e) {
            e.printStackTrace();
            // The exception is printed and false returned; the finally block still ends the
            // transaction.
            return false;
        } finally {
            this.getWritableDatabase().endTransaction();
        }
        return true;
    }

    /**
     * 根据房产ID查询隐患
     *
     * @param housePropertyId
     * @throws InstantiationException
     * @throws IllegalAccessException
     * @throws BusinessException
     */
    public List<SvcHiddenDangerInfoOrderExpandBean> getHiddenDangerInfoByHouseId(int housePropertyId, Integer workOrderId) throws InstantiationException, IllegalAccessException, BusinessException {
        // First collects the property's records with improve_status 0. When a work order id is
        // given, it then appends the records with improve_status 1 that were improved by that
        // order. Content text is not resolved here.
        String sql = String.format("select * from %s where house_property_id=? and improve_status=0", "svc_hidden_danger_info");
        // The property id is bound as a string even though the parameter is an int.
        String[] param = {String.valueOf(housePropertyId)};
        Cursor cursor = this.getWritableDatabase().rawQuery(sql, param);
        Map<String, String> hiddenDangerTypeDict = sysQuery.getSysDicDataHiddenType(DictionaryType.TYPE_HIDDEN_DANGER_TYPE);
        // The map loaded from the level dictionary is held in hiddenDangerAttachDict and used for
        // level labels, and the attach dictionary is held in hiddenDangerLevelDict and used for
        // attach labels; the lookups below follow the dictionary, not the variable name.
        Map<String, String> hiddenDangerAttachDict = sysQuery.getSysDicData(DictionaryType.TYPE_HIDDEN_DANGER_LEVEL);
        Map<String, String> hiddenDangerLevelDict = sysQuery.getSysDicData(DictionaryType.TYPE_HIDDEN_DANGER_ATTACH);
        List<SvcHiddenDangerInfoOrderExpandBean> list = new ArrayList<>();
        // Status-0 rows come first in the list, and any status-1 rows for the work order follow.
        while (cursor.moveToNext()) {
            SvcHiddenDangerInfoOrderExpandBean p = CursorUtils.mapToBean(SvcHiddenDangerInfoOrderExpandBean.class, cursor);
            p.setHiddenDangerTypeString(hiddenDangerTypeDict.get(p.getHiddenDangerType()));
            p.setHiddenDangerLevelString(hiddenDangerAttachDict.get(p.getHiddenDangerLevel()));
            p.setHiddenDangerAttachString(hiddenDangerLevelDict.get(p.getHiddenDangerAttach()));
            list.add(p);
        }
        closeCursor(cursor);
        // With a null work order id, only the open status-0 records are returned.
        if (workOrderId != null) {
            // The cursor variable is reused after the first one is closed, so it must stay closed
            // before this reassignment.
            sql = String.format("select * from %s where house_property_id=? and improve_status=1 and improve_work_order=?", "svc_hidden_danger_info");
            param = new String[]{String.valueOf(housePropertyId), String.valueOf(workOrderId)};
            cursor = this.getWritableDatabase().rawQuery(sql, param);
            while (cursor.moveToNext()) {
                SvcHiddenDangerInfoOrderExpandBean p = CursorUtils.mapToBean(SvcHiddenDangerInfoOrderExpandBean.class, cursor);
                p.setHiddenDangerTypeString(hiddenDangerTypeDict.get(p.getHiddenDangerType()));
                p.setHiddenDangerLevelString(hiddenDangerAttachDict.get(p.getHiddenDangerLevel()));
                p.setHiddenDangerAttachString(hiddenDangerLevelDict.get(p.getHiddenDangerAttach()));
                list.add(p);
            }
            this.closeCursor(cursor);
        }
        return list;
    }

    /**
     * 根据房产ID查询隐患
     *
     * @throws InstantiationException
     * @throws IllegalAccessException
     * @throws BusinessException
     */
    public List<SvcHiddenDangerInfoOrderExpandBean> getHiddenDangerInfoByHouseId(String housePropertyId, Integer workOrderId, int status) throws InstantiationException, IllegalAccessException, BusinessException {
        // With status -1 the condition becomes improve_status > -1, which takes any non-negative
        // status; any other value uses equality. The OR adds records improved by the given work
        // order whatever their status. Example: status 0 and order 88 returns open records plus
        // records improved by order 88.
        String sql = String.format("select * from %s where house_property_id=? and (improve_status"+(status==-1?">" : "=")+"? or improve_work_order=?)", "svc_hidden_danger_info");
        // Both numbers are bound as text through string concatenation; a null work order id is
        // bound as the text "null".
        String[] param = {housePropertyId, status + "", workOrderId + ""};
        Cursor cursor = this.getWritableDatabase().rawQuery(sql
                , param);
        // As in the int overload, each dictionary lookup below follows the dictionary type, not
        // the variable names.
        Map<String, String> hiddenDangerTypeDict = sysQuery.getSysDicDataHiddenType(DictionaryType.TYPE_HIDDEN_DANGER_TYPE);
        Map<String, String> hiddenDangerAttachDict = sysQuery.getSysDicData(DictionaryType.TYPE_HIDDEN_DANGER_LEVEL);
        Map<String, String> hiddenDangerLevelDict = sysQuery.getSysDicData(DictionaryType.TYPE_HIDDEN_DANGER_ATTACH);
        List<SvcHiddenDangerInfoOrderExpandBean> list = new ArrayList<>();
        while (cursor.moveToNext()) {
            SvcHiddenDangerInfoOrderExpandBean p = CursorUtils.mapToBean(SvcHiddenDangerInfoOrderExpandBean.class, cursor);
            p.setHiddenDangerTypeString(hiddenDangerTypeDict.get(p.getHiddenDangerType()));
            SvcHiddenDangerContentPo findHiddenDangerContentByContentId;
            try {
                // A content value that is not numeric, or a failed lookup, is caught below, and
                // the raw content value is shown instead.
                findHiddenDangerContentByContentId = getHiddenDangerContentByContentId(Integer.parseInt(p.getHiddenDangerContent()));
                if (findHiddenDangerContentByContentId != null) {
                    p.setHiddenDangerContentString(findHiddenDangerContentByContentId.getHiddenContent());
                }
            } catch (Exception e) {
                p.setHiddenDangerContentString(p.getHiddenDangerContent());
            }


            // The level label comes from the level dictionary held in hiddenDangerAttachDict.
            p.setHiddenDangerLevelString(hiddenDangerAttachDict.get(p.getHiddenDangerLevel()));
            p.setHiddenDangerAttachString(hiddenDangerLevelDict.get(p.getHiddenDangerAttach()));
            list.add(p);
        }
        closeCursor(cursor);
        return list;
    }

    /**
     * Reads the property-level photos for one record from svc_hidden_danger_image, whatever their
     * check_state, and copies them into order-image beans.
     */
    public List<SvcHiddenDangerImageOrderExpandBean> getHiddenDangerImageList(String hiddenDangerId) throws InstantiationException, IllegalAccessException {
        // The table name fills the %s slot in the format string; the record id is bound as the
        // single placeholder.
        String sql = String.format("select * from  %s  where hidden_danger_id=?", "svc_hidden_danger_image");
        Cursor cursor = this.getReadableDatabase().rawQuery(sql, new String[]{hiddenDangerId});
        List<SvcHiddenDangerImageOrderExpandBean> list = new ArrayList<>();
        while (cursor.moveToNext()) {
            // Each row is first read as the master image type, then copied field by field, so only
            // the six copied fields reach the result.
            SvcHiddenDangerImagePo source = CursorUtils.mapToBean(SvcHiddenDangerImagePo.class, cursor);
            SvcHiddenDangerImageOrderExpandBean target = new SvcHiddenDangerImageOrderExpandBean();
            // The image id is the position in the result (0, 1, 2, …), not the database key;
            // addSvcOrderHiddenDangerImage clears it before inserting a copy.
            target.setHiddenDangerImageId(list.size());
            target.setHiddenDangerId(source.getHiddenDangerId());
            target.setImageSummary(source.getImageSummary());
            target.setLabelContent(source.getLabelContent());
            target.setCreateTime(source.getCreateTime());
            target.setCheckState(source.getCheckState());
            list.add(target);
        }
        closeCursor(cursor);
        return list;
    }

    /**
     * 获取隐患+图片集
     *
     * @param houserId    房产ID
     * @param workOrderId 整改工单ID
     */
    public List<SvcHiddenDangerInfoOrderWithImages> getHiddenDangerInfoWithImagesList(String houserId, Integer workOrderId) throws IllegalAccessException, InstantiationException, BusinessException {
        // Builds the property-level list for a rectification order: status-0 records and those
        // improved by the given order, each marked if it is referenced, each with all its master
        // photos, and tagged hiddenType 2.
        List<SvcHiddenDangerInfoOrderWithImages> svcOrderHiddenDangerWithImageses = new ArrayList<>();
        // Status 0 here means open records, plus those tied to the work order by the OR clause.
        List<SvcHiddenDangerInfoOrderExpandBean> danger_list = this.getHiddenDangerInfoByHouseId(houserId, workOrderId, 0);
        for (SvcHiddenDangerInfoOrderExpandBean svcOrderHiddenDanger : danger_list) {
            SvcHiddenDangerInfoOrderWithImages svcOrderHiddenDangerWithImages = new SvcHiddenDangerInfoOrderWithImages();
            // Runs one count query per record against the relation table.
            validateIsReferencedHiddenDanger(svcOrderHiddenDanger);
            List<SvcHiddenDangerImageOrderExpandBean> images_list = this.getHiddenDangerImageList(svcOrderHiddenDanger.getHiddenDangerId());
            svcOrderHiddenDangerWithImages.setDangerInfo(svcOrderHiddenDanger);
            svcOrderHiddenDangerWithImages.setImageList(images_list);
            // hiddenType 2 marks entries sourced from svc_hidden_danger_info rather than the order
            // table.
            svcOrderHiddenDangerWithImages.setHiddenType(2);
            svcOrderHiddenDangerWithImageses.add(svcOrderHiddenDangerWithImages);
        }
        return svcOrderHiddenDangerWithImageses;
    }

    /**
     * 判断该工单、和工单类型下是否 检查维护
     *
     * @param orderDataId 工单ID
     * @param type        工单类型
     */
    public MaintanceStatus retrieveMaintenanceStatus(int orderDataId, int type) {
        // Derives a status from up to three counts over svc_security_check_item. No items gives
        // UNCHECKED. Any item with exist_flag 1 gives CHECKED_HAS_HIDDEN_DANGER. No flag-1 items
        // but some flag-0 items gives CHECKED_NO_DANGER. Any other case falls through to
        // UNCHECKED.
        String sql = String.format("select count(1) from %s where " + SvcSecurityCheckItemTable.WORK_ORDER_ID.toString() + "=? and type=?"
                , "svc_security_check_item");
        //未检查
        Cursor cursor = this.getReadableDatabase().rawQuery(sql,
                new String[]{String.valueOf(orderDataId), String.valueOf(type)});

        // A count query always returns one row, so this branch is taken whenever the query
        // succeeds.
        if (cursor.moveToNext()) {
            int countUnchecked = cursor.getInt(0);
            // Example: no items saved for order 12 and type 3 returns UNCHECKED at once.
            if (countUnchecked == 0) {
                closeCursor(cursor);
                return MaintanceStatus.STATUS_UNCHECKED;
            } else if (countUnchecked > 0) {
                // exist_flag = 1 is counted first, so a single flagged item outweighs any number
                // of flag-0 items.
                sql = String.format("select count(1) from %s where " + SvcSecurityCheckItemTable.WORK_ORDER_ID.toString()
                                + "=? and " + SvcSecurityCheckItemTable.EXIST_FLAG.toString()
                                + "=1 and type=?"
                        , "svc_security_check_item");
                //有隐患
                Cursor cursor1 = this.getReadableDatabase().rawQuery(sql,
                        new String[]{String.valueOf(orderDataId), String.valueOf(type)});
                // Example: 5 items with 2 flagged 1 gives countHasHiddenDanger = 2, and the method
                // returns CHECKED_HAS_HIDDEN_DANGER.
                if (cursor1.moveToNext()) {
                    int countHasHiddenDanger = cursor1.getInt(0);
                    // The flag-0 count is run only when no item has flag 1.
                    if (countHasHiddenDanger == 0) {
                        sql = String.format("select count(1) from %s where " + SvcSecurityCheckItemTable.WORK_ORDER_ID.toString()
                                        + "=? and " + SvcSecurityCheckItemTable.EXIST_FLAG.toString()
                                        + "=0 and type=?"
                                , "svc_security_check_item");
                        //无隐患
                        Cursor cursor2 = this.getReadableDatabase().rawQuery(sql,
                                new String[]{String.valueOf(orderDataId), String.valueOf(type)});
                        // Example: 5 items, none flagged 1 and all 5 flagged 0, returns
                        // CHECKED_NO_DANGER.
                        if (cursor2.moveToNext()) {
                            int countNoHiddenDanger = cursor2.getInt(0);
                            // All three cursors are closed before this early return, innermost
                            // first.
                            if (countNoHiddenDanger > 0) {
                                closeCursor(cursor2);
                                closeCursor(cursor1);
                                closeCursor(cursor);
                                return MaintanceStatus.STATUS_CHECKED_NO_DANGER;
                            }
                        }
                        // Reached when items exist but none has exist_flag 0 or 1, for example all
                        // null; control then falls through to return UNCHECKED.
                        closeCursor(cursor2);
                    }
                    // The has-danger check runs after the flag-0 branch, but the two cannot both
                    // apply, because that branch runs only when this count is 0.
                    if (countHasHiddenDanger > 0) {
                        closeCursor(cursor1);
                        closeCursor(cursor);
                        return MaintanceStatus.STATUS_CHECKED_HAS_HIDDEN_DANGER;
                    }
                }
                // The outer cursor is closed at the end, and closeCursor ignores cursors that are
                // already closed.
                closeCursor(cursor1);
            }
        }
        closeCursor(cursor);
        // The fallback for every path that did not return a checked status.
        return MaintanceStatus.STATUS_UNCHECKED;
    }

    /**
     * Closes only cursors that are still open, so calling it twice on one cursor is harmless; the
     * cursor must not be null.
     */
    private void closeCursor(Cursor cursor) {
        if (!cursor.isClosed()) {
            cursor.close();
        }
    }

    /**
     * 判断该隐患是否被已关联
     *
     * @param svcOrderHiddenDanger
     */
    public void validateIsReferencedHiddenDanger(SvcHiddenDangerInfoOrderExpandBean svcOrderHiddenDanger) {
        // Counts the relation rows that point at this record's id, to decide whether it is already
        // linked elsewhere.
        String sql = String.format("select count(*) from %s where hidden_danger_id=?", "svc_hidden_danger_relation");
        String[] param = {String.valueOf(svcOrderHiddenDanger.getHiddenDangerId())};
        // String.valueOf turns a null id into the text "null", which is then bound and matched as
        // text.
        Cursor cursor = this.getWritableDatabase().rawQuery(sql, param);
        if (cursor.moveToNext()) {
            // Sets the flag only when the count is positive; a zero count leaves whatever value
            // the bean already held.
            if (cursor.getInt(0) > 0) {
                svcOrderHiddenDanger.setIsReferenceHiddenDanger(true);
            }
        }
        closeCursor(cursor);
    }

    /********************************************************************************************
     ****************************抄表隐患操作***************************************
     *******************************************************************************************/


    /**
     * 更新隐患信息
     *
     * @param remark             备注
     * @param hiddenDangerInfoId 隐患ID
     * @throws BusinessException
     */
    public void updateOrderHiddenDangerInfoRemark(String remark, String hiddenDangerInfoId) throws BusinessException, ParamsException {
        // Updates only the remark of order danger rows with this id; no type is matched, so rows
        // of any type sharing the id are all updated.
        if (hiddenDangerInfoId == null) {
            throw new ParamsException(ExceptionCode.E_HD_0009);
        }
        ContentValues values = new ContentValues();
        // A null remark is stored as SQL NULL, since ContentValues.put accepts null.
        values.put("remark", remark);
        // 主键
        String[] conditions = new String[1];
        conditions[0] = String.valueOf(hiddenDangerInfoId);
        // Zero matching rows becomes BusinessException E_HD_0008.
        int count = this.getReadableDatabase().update("svc_hidden_danger_info_order",
                values, SvcHiddenDangerInfoOrderTable.HIDDEN_DANGER_ID + "=?",
                conditions);
        if (count == 0) {
            throw new BusinessException(ExceptionCode.E_HD_0008);
        }
    }

    /**
     * 根据房产ID查询隐患
     *
     * @param housePropertyId
     * @throws InstantiationException
     * @throws IllegalAccessException
     * @throws BusinessException
     */
    public Map<String, SvcHiddenDangerInfoOrderExpandBean> getHiddenDangerInfoByImproveStatusHouseId(String housePropertyId, int improve_status, String improveWorkOrderId) throws InstantiationException, IllegalAccessException, BusinessException {
        // The default query takes property records with the given status. When that status is the
        // rectified code, the work order filter is added, so only records improved by
        // improveWorkOrderId are returned.
        String sql = String.format("select * from %s where house_property_id=? and improve_status=?", "svc_hidden_danger_info");
        String[] param = {housePropertyId, improve_status + ""};
        // Both the SQL and the parameter array are replaced together, so the placeholder count
        // always matches the bind count.
        if (improve_status==HiddenTroubleInfoStateType.HIDDEN_TROUBLE_RECTIFICATION.getCode()){
            sql = String.format("select * from %s where house_property_id=? and improve_status=? and improve_work_order=?", "svc_hidden_danger_info");
            param = new String[]{housePropertyId, improve_status + "",improveWorkOrderId};
        }
        Cursor cursor = this.getWritableDatabase().rawQuery(sql, param);
        Map<String, SvcHiddenDangerInfoOrderExpandBean> map = new HashMap<>();
        while (cursor.moveToNext()) {
            SvcHiddenDangerInfoOrderExpandBean bean = CursorUtils.mapToBean(SvcHiddenDangerInfoOrderExpandBean.class, cursor);
            // Rows are keyed by hidden_danger_id; a repeated id keeps the last row read.
            map.put(bean.getHiddenDangerId(), bean);
        }
        closeCursor(cursor);
        return map;
    }

    /**
     * 根据工单id、工单类型、整改状态查询 相应隐患信息
     *
     * @param orderId 工单id
     * @param type    工单类型
     */
    public Map<String, SvcHiddenDangerInfoOrderExpandBean> getOrderHiddenDangerInfoByImproveStatus(int orderId, int type, int improver_status) throws
            InstantiationException, IllegalAccessException {
        // Loads order danger rows with one improve_status for an order and type, keyed by
        // hidden_danger_id.
        StringBuffer sql = new StringBuffer();
        sql.append("select * from ")
                .append("svc_hidden_danger_info_order ")
                .append("where work_order_id = ? ")
                .append("and type = ? ")
                .append("and improve_status =?");
        // The three bind values follow the placeholder order: order id, type, status.
        Cursor cursor = this.getReadableDatabase().rawQuery(sql.toString(),
                new String[]{String.valueOf(orderId), String.valueOf(type), String.valueOf(improver_status)});
        Map<String, SvcHiddenDangerInfoOrderExpandBean> map = new HashMap<>();
        while (cursor.moveToNext()) {
            SvcHiddenDangerInfoOrderExpandBean bean = CursorUtils.mapToBean(SvcHiddenDangerInfoOrderExpandBean.class, cursor);
            // A later row with the same id replaces an earlier one in the map.
            map.put(bean.getHiddenDangerId(), bean);
        }
        closeCursor(cursor);
        return map;
    }

    /**
     * 更新隐患信息
     *
     * @param dangerInfoPo 必须包含主键
     * @throws BusinessException
     */
    public void updateOrderHiddenDangerInfoCurt(SvcHiddenDangerInfoOrderExpandBean dangerInfoPo, int type,int improveStatus) throws BusinessException, ParamsException {
        // Writes the bean with a caller-chosen status, matching on both id and type.
        if (dangerInfoPo.getHiddenDangerId() == null) {
            throw new ParamsException(ExceptionCode.E_HD_0009);
        }
        ContentValues values = new ContentValues();
        // The status is set on the bean before putValues so it is part of the written values.
        dangerInfoPo.setImproveStatus(improveStatus);
        ContentValuesUtils.putValues(values, dangerInfoPo, true);
        // When rectified, improve_date gets the current default date. Any other status clears
        // inform_date to an empty string and leaves improve_date as the bean had it.
        if (improveStatus == HiddenTroubleInfoStateType.HIDDEN_TROUBLE_RECTIFICATION.getCode()) {
            values.put("improve_date", DateUtils.getCurDefaultDate());
        }else{
            // An empty string rather than null is written, so the column holds text, not NULL.
            values.put("inform_date", "");
        }

        // 主键和TYPE
        String[] conditions = new String[2];
        conditions[0] = String.valueOf(dangerInfoPo.getHiddenDangerId());
        conditions[1] = String.valueOf(type);
        int count = this.getReadableDatabase().update("svc_hidden_danger_info_order",
                values, SvcHiddenDangerInfoOrderTable.HIDDEN_DANGER_ID + "=? and type=?",
                conditions);
        if (count == 0) {
            throw new BusinessException(ExceptionCode.E_HD_0008);
        }
    }

    /**
     * 更新隐患整改通知信息
     *
     * @throws BusinessException
     */
    public void updateOrderHiddenDangerInformCurt(String hiddenId, int type, int informStatus, String informUser) throws BusinessException, ParamsException {
        // Records a notification on one order danger and puts its improve_status back to
        // not-rectified, matching on both id and type.
        if (hiddenId == null) {
            throw new ParamsException(ExceptionCode.E_HD_0009);
        }
        ContentValues values = new ContentValues();
        // informStatus is stored as an integer, while improve_status below is stored as its string
        // form.
        values.put("inform_status", informStatus);
        values.put("inform_date", DateUtils.getCurDefaultDate());
        values.put("inform_user", informUser);
        // Every notification resets the row to not-rectified, even if it had been rectified
        // before.
        values.put("improve_status", String.valueOf(HiddenTroubleInfoStateType.HIDDEN_TROUBLE_NO_RECTIFICATION.getCode()));
        String[] conditions = new String[2];
        conditions[0] = String.valueOf(hiddenId);
        conditions[1] = String.valueOf(type);
        // Zero matching rows becomes BusinessException E_HD_0008.
        int count = this.getWritableDatabase().update("svc_hidden_danger_info_order",
                values, SvcHiddenDangerInfoOrderTable.HIDDEN_DANGER_ID + "=? and type=?",
                conditions);
        if (count == 0) {
            throw new BusinessException(ExceptionCode.E_HD_0008);
        }
    }

    /**
     * 更新隐患记录信息
     *
     * @param improveUser
     * @param workOrderId
     * @param hiddenDangerInfoId
     * @throws BusinessException
     */
    public void updateHiddenDangerInfoLast(String improveUser, int workOrderId, String hiddenDangerInfoId, int status, boolean isInorm)
            throws BusinessException {
        // Writes improvement details to a property-level record with the given status.
        // improve_date is then either set to the current default date, for the rectified status,
        // or cleared to an empty string.
        ContentValues values = new ContentValues();

        // A fresh bean is used, so only the fields set here, plus whatever putValues takes from a
        // new bean, go into the update.
        SvcHiddenDangerInfoPo po = new SvcHiddenDangerInfoPo();
        po.setImproveWorkOrder(workOrderId);
        po.setImproveDate(new Date(System.currentTimeMillis()));
        po.setImproveUser(improveUser);
        po.setOperationType(OptType.modify.getCode());
        po.setImproveStatus(status);
        // putValues runs first so the explicit improve_date below replaces the Date set on the
        // bean.
        ContentValuesUtils.putValues(values, po, true);
        // Example: status equal to the rectified code stores the current default date; any other
        // status, such as not-rectified, stores "".
        if (status == HiddenTroubleInfoStateType.HIDDEN_TROUBLE_RECTIFICATION.getCode()) {
            values.put("improve_date", DateUtils.getCurDefaultDate());
        }else{
            // Clearing the date keeps a record whose status moved away from rectified from keeping
            // an old improvement date.
            values.put("improve_date", "");
        }
        String[] conditions = new String[1];
        conditions[0] = hiddenDangerInfoId;
        int count = this.getWritableDatabase().update("svc_hidden_danger_info", values, "hidden_danger_id=?",
                conditions);
        if (count == 0) {
            throw new BusinessException(ExceptionCode.E_HD_0010);
        }
    }

    /**
     * 更新隐患信息 通知信息
     *
     * @param hiddenDangerInfoId
     * @throws BusinessException
     */
    public void updateHiddenDangerInformLast(String hiddenDangerInfoId, int status, String informUser)
            throws BusinessException {
        // Records a notification on a property-level record and resets it to not-rectified with
        // operation type modify.
        ContentValues values = new ContentValues();

        SvcHiddenDangerInfoPo po = new SvcHiddenDangerInfoPo();
        po.setInformDate(new Date(System.currentTimeMillis()));
        po.setInformStatus(status);
        po.setInformUser(informUser);
        // As in the order-level version, notification always puts the record back to
        // not-rectified.
        po.setImproveStatus(HiddenTroubleInfoStateType.HIDDEN_TROUBLE_NO_RECTIFICATION.getCode());
        po.setOperationType(OptType.modify.getCode());
        // Unlike updateHiddenDangerInfoLast, no improve_date override follows, so only the bean's
        // fields are written.
        ContentValuesUtils.putValues(values, po, true);

        String[] conditions = new String[1];
        conditions[0] = hiddenDangerInfoId;
        int count = this.getWritableDatabase().update("svc_hidden_danger_info", values, "hidden_danger_id=?",
                conditions);
        if (count == 0) {
            throw new BusinessException(ExceptionCode.E_HD_0010);
        }
    }

    /**
     * 获取隐患+图片集
     *
     * @param houserId    房产ID
     * @param workOrderId 整改工单ID
     * @param contractNo  表具合同号
     */
    public List<SvcHiddenDangerInfoOrderWithImages> getHiddenDangerInfoWithImagesListNew(String houserId, Integer workOrderId, String contractNo) throws IllegalAccessException, InstantiationException, BusinessException {
        // Builds the property-level list with the contract filter of
        // getHiddenDangerInfoByHouseIdNew, only check_state 1 photos, the reference flag,
        // hiddenType 2, and a flag telling whether measures photos exist.
        List<SvcHiddenDangerInfoOrderWithImages> svcOrderHiddenDangerWithImageses = new ArrayList<>();
        // Resolves content through the V2 content table and attaches the take-steps text logged
        // for this work order.
        List<SvcHiddenDangerInfoOrderExpandBean> danger_list = this.getHiddenDangerInfoByHouseIdNew(houserId, workOrderId, contractNo);
        for (SvcHiddenDangerInfoOrderExpandBean svcOrderHiddenDanger : danger_list) {
            SvcHiddenDangerInfoOrderWithImages svcOrderHiddenDangerWithImages = new SvcHiddenDangerInfoOrderWithImages();
            // One relation count query per record.
            validateIsReferencedHiddenDanger(svcOrderHiddenDanger);
            // Only photos with check_state 1 are included, unlike getHiddenDangerImageList.
            List<SvcHiddenDangerImageOrderExpandBean> images_list = this.getHiddenDangerImageListNew(svcOrderHiddenDanger.getHiddenDangerId());
            svcOrderHiddenDangerWithImages.setDangerInfo(svcOrderHiddenDanger);
            svcOrderHiddenDangerWithImages.setImageList(images_list);
            svcOrderHiddenDangerWithImages.setHiddenType(2);
            // The measures state code is passed as a string, built by concatenation with "".
            List<SvcHiddenDangerImageOrderPo> last_measures_list = mEmpSvcHiddenDangerInfoRectifyOrderDao.getLastHiddenDangerImageList(svcOrderHiddenDanger.getHiddenDangerId(),""+HiddenTroubleImageStateType.HIDDEN_TROUBLE_MEASURES.getCode());
            // True only when the rectify DAO returns at least one measures image; a null or empty
            // list gives false.
            svcOrderHiddenDangerWithImages.setThisDoTakeSteps(last_measures_list!=null && last_measures_list.size()>0);
            svcOrderHiddenDangerWithImageses.add(svcOrderHiddenDangerWithImages);
        }
        return svcOrderHiddenDangerWithImageses;
    }

    /**
     * 加载隐患信息和相关图片信息
     *
     * @param orderId 工单数据ID
     * @param type    工单类型
     */
    public List<SvcHiddenDangerInfoOrderWithImages> getHiddenDangerInfoWithImageListNew(int orderId, int type) throws
            InstantiationException,
            IllegalAccessException, BusinessException {
        // Order-level counterpart of getHiddenDangerInfoByHouseIdNew. It builds a combined
        // "content(description)" label from V2 content rows, keeps the raw codes in the …Type
        // fields, attaches only check_state 1 images of the same type, and tags each entry
        // hiddenType 1.
        List<SvcHiddenDangerInfoOrderWithImages> svcOrderHiddenDangerWithImageses = new ArrayList<>();
        // false means rows are not filtered by hidden_danger_attach.
        List<SvcHiddenDangerInfoOrderExpandBean> danger_list = this.getOrderHiddenDangerInfoList(orderId, type, false);
        // The level dictionary is held in hiddenDangerAttachDict and the attach dictionary in
        // hiddenDangerLevelDict; the lookups below follow the dictionaries.
        Map<String, String> hiddenDangerAttachDict = sysQuery.getSysDicData(DictionaryType.TYPE_HIDDEN_DANGER_LEVEL);
        Map<String, String> hiddenDangerLevelDict = sysQuery.getSysDicData(DictionaryType.TYPE_HIDDEN_DANGER_ATTACH);
        for (SvcHiddenDangerInfoOrderExpandBean bean : danger_list) {
            // Content and description are both looked up by their stored codes in the same V2
            // table.
            SvcHiddenDangerContentV2Po contetPo = mSvcHiddenDangerContentV2Dao.findHiddenDataById(bean.getHiddenDangerContent());
            SvcHiddenDangerContentV2Po descPo = mSvcHiddenDangerContentV2Dao.findHiddenDataById(bean.getHiddenDangerDesc());
            // With no V2 row the raw content code is shown; with a row, empty text becomes "" and
            // the text is also kept as the new content string.
            if (contetPo == null) {
                bean.setHiddenDangerContentString(bean.getHiddenDangerContent());
            } else {
                // The empty check maps both null and "" to "", so the description suffix below
                // never follows the word null.
                bean.setHiddenDangerContentString(TextUtils.isEmpty(contetPo.getHiddenContent()) ? "" : contetPo.getHiddenContent());
                bean.setHiddenDangerNewContentString(contetPo.getHiddenContent());
            }
            // The description is appended in parentheses. Example: content "Leak" with description
            // "Valve" gives "Leak(Valve)"; a missing description row and an empty code add
            // nothing.
            if (descPo == null) {
                // With no V2 row for the description, the raw description code itself is put in
                // the parentheses.
                bean.setHiddenDangerContentString(bean.getHiddenDangerContentString() + (TextUtils.isEmpty(bean.getHiddenDangerDesc()) ? "" : "(" + bean.getHiddenDangerDesc() + ")"));
            } else {
                bean.setHiddenDangerContentString(bean.getHiddenDangerContentString() + (TextUtils.isEmpty(descPo.getHiddenContent()) ? "" : "(" + descPo.getHiddenContent() + ")"));
                bean.setHiddenDangerNewDescString(descPo.getHiddenContent());
            }
            bean.setHiddenDangerLevelString(hiddenDangerAttachDict.get(bean.getHiddenDangerLevel()));
            bean.setHiddenDangerAttachString(hiddenDangerLevelDict.get(bean.getHiddenDangerAttach()));
            // The raw codes are copied into the …Type fields, so code-based lookups such as
            // getHiddenDangerInfoByHouseIdNew's can use them later.
            bean.setHiddenDangerDescType(bean.getHiddenDangerDesc());
            bean.setHiddenDangerContentType(bean.getHiddenDangerContent());
            SvcHiddenDangerInfoOrderWithImages svcOrderHiddenDangerWithImages = new SvcHiddenDangerInfoOrderWithImages();
            // Only check_state 1 images are included; see getOrderHiddenDangerFindImageList.
            svcOrderHiddenDangerWithImages.setImageList(this.getOrderHiddenDangerFindImageList(bean.getHiddenDangerId(), type));
            svcOrderHiddenDangerWithImages.setDangerInfo(bean);
            svcOrderHiddenDangerWithImages.setHiddenType(1);
            svcOrderHiddenDangerWithImageses.add(svcOrderHiddenDangerWithImages);
        }
        return svcOrderHiddenDangerWithImageses;
    }

    /**
     * Same as getOrderHiddenDangerImageList, but keeps only images whose check_state is 1.
     */
    public List<SvcHiddenDangerImageOrderExpandBean> getOrderHiddenDangerFindImageList(String hiddenDangerId, int type) throws InstantiationException, IllegalAccessException {
        String sql = String.format("select * from  %s  where " + SvcHiddenDangerImageOrderTable.HIDDEN_DANGER_ID.toString() + "=? and type=? and check_state=?",
                "svc_hidden_danger_image_order");
        // The check state is bound as the string "1", after the id and the type.
        Cursor cursor = this.getReadableDatabase().rawQuery(sql, new String[]{hiddenDangerId, String.valueOf(type),String.valueOf(1)});
        List<SvcHiddenDangerImageOrderExpandBean> list = new ArrayList<>();
        while (cursor.moveToNext()) {
            list.add(CursorUtils.mapToBean(SvcHiddenDangerImageOrderExpandBean.class, cursor));
        }
        closeCursor(cursor);
        return list;
    }

    /**
     * Reads a single order danger by order, type and id, building the same "content(description)"
     * label and dictionary labels as getHiddenDangerInfoWithImageListNew, without images.
     */
    public List<SvcHiddenDangerInfoOrderExpandBean> getOrderHiddenDangerInfo(int orderId, int type, String hiddenDangerId) throws
            InstantiationException, IllegalAccessException {
        StringBuffer sql = new StringBuffer();
        sql.append("select * from ")
                .append("svc_hidden_danger_info_order ")
                .append("where work_order_id = ? ")
                .append("and type = ? ")
                .append("and hidden_danger_id = ?");
        // String.valueOf of a null id binds the text "null", which matches no normal UUID.
        Cursor cursor = this.getReadableDatabase().rawQuery(sql.toString(),
                new String[]{String.valueOf(orderId), String.valueOf(type), String.valueOf(hiddenDangerId)});
        List<SvcHiddenDangerInfoOrderExpandBean> list = new ArrayList<>();
        // Level labels come from the map held in hiddenDangerAttachDict, and attach labels from
        // hiddenDangerLevelDict.
        Map<String, String> hiddenDangerAttachDict = sysQuery.getSysDicData(DictionaryType.TYPE_HIDDEN_DANGER_LEVEL);
        Map<String, String> hiddenDangerLevelDict = sysQuery.getSysDicData(DictionaryType.TYPE_HIDDEN_DANGER_ATTACH);
        while (cursor.moveToNext()) {
            SvcHiddenDangerInfoOrderExpandBean p = CursorUtils.mapToBean(SvcHiddenDangerInfoOrderExpandBean.class, cursor);
            // Two V2 lookups run per row, one for the content code and one for the description
            // code.
            SvcHiddenDangerContentV2Po contetPo = mSvcHiddenDangerContentV2Dao.findHiddenDataById(p.getHiddenDangerContent());
            SvcHiddenDangerContentV2Po descPo = mSvcHiddenDangerContentV2Dao.findHiddenDataById(p.getHiddenDangerDesc());
            // A missing content row shows the raw code; a found row with empty text shows "".
            if (contetPo == null) {
                p.setHiddenDangerContentString(p.getHiddenDangerContent());
            } else {
                p.setHiddenDangerContentString(TextUtils.isEmpty(contetPo.getHiddenContent()) ? "" : contetPo.getHiddenContent());
            }
            // The description part is appended in parentheses, either the V2 text or, when no row
            // exists, the raw description code; empty values add nothing.
            if (descPo == null) {
                p.setHiddenDangerContentString(p.getHiddenDangerContentString() + (TextUtils.isEmpty(p.getHiddenDangerDesc()) ? "" : "(" + p.getHiddenDangerDesc() + ")"));
            } else {
                p.setHiddenDangerContentString(p.getHiddenDangerContentString() + (TextUtils.isEmpty(descPo.getHiddenContent()) ? "" : "(" + descPo.getHiddenContent() + ")"));
            }
            p.setHiddenDangerLevelString(hiddenDangerAttachDict.get(p.getHiddenDangerLevel()));
            p.setHiddenDangerAttachString(hiddenDangerLevelDict.get(p.getHiddenDangerAttach()));
            list.add(p);
        }
        this.closeCursor(cursor);
        return list;
    }

    /**
     * 根据房产ID和隐患ID查询隐患
     *
     * @throws InstantiationException
     * @throws IllegalAccessException
     * @throws BusinessException
     */
    public List<SvcHiddenDangerInfoOrderExpandBean> getHiddenDangerInfoByHiddenDangerId(String housePropertyId, String hidden_danger_id) throws InstantiationException, IllegalAccessException, BusinessException {
        // Reads property-level records matching both a property id and a hidden danger id, with
        // the same label building as the order-level detail read.
        String sql = String.format("select * from %s where house_property_id=? and hidden_danger_id=?", "svc_hidden_danger_info");
        // Appending "" turns a null id into the text "null" before it is bound.
        String[] param = {housePropertyId, hidden_danger_id + ""};
        Cursor cursor = this.getWritableDatabase().rawQuery(sql
                , param);
        // Each dictionary lookup below follows the dictionary type rather than the variable name.
        Map<String, String> hiddenDangerAttachDict = sysQuery.getSysDicData(DictionaryType.TYPE_HIDDEN_DANGER_LEVEL);
        Map<String, String> hiddenDangerLevelDict = sysQuery.getSysDicData(DictionaryType.TYPE_HIDDEN_DANGER_ATTACH);
        List<SvcHiddenDangerInfoOrderExpandBean> list = new ArrayList<>();
        while (cursor.moveToNext()) {
            SvcHiddenDangerInfoOrderExpandBean p = CursorUtils.mapToBean(SvcHiddenDangerInfoOrderExpandBean.class, cursor);
            // Content and description codes are resolved through the V2 table; a missing row falls
            // back to the raw code.
            SvcHiddenDangerContentV2Po findHiddenDangerContentByContentId = mSvcHiddenDangerContentV2Dao.findHiddenDataById(p.getHiddenDangerContent());
            SvcHiddenDangerContentV2Po findHiddenDangerDescByContentId = mSvcHiddenDangerContentV2Dao.findHiddenDataById(p.getHiddenDangerDesc());
            if (findHiddenDangerContentByContentId == null) {
                p.setHiddenDangerContentString(p.getHiddenDangerContent());
            } else {
                p.setHiddenDangerContentString(TextUtils.isEmpty(findHiddenDangerContentByContentId.getHiddenContent()) ? "" : findHiddenDangerContentByContentId.getHiddenContent());
            }
            if (findHiddenDangerDescByContentId == null) {
                p.setHiddenDangerContentString(p.getHiddenDangerContentString() + (TextUtils.isEmpty(p.getHiddenDangerDesc()) ? "" : "(" + p.getHiddenDangerDesc() + ")"));
            } else {
                p.setHiddenDangerContentString(p.getHiddenDangerContentString() + (TextUtils.isEmpty(findHiddenDangerDescByContentId.getHiddenContent()) ? "" : "(" + findHiddenDangerDescByContentId.getHiddenContent() + ")"));
            }
            p.setHiddenDangerLevelString(hiddenDangerAttachDict.get(p.getHiddenDangerLevel()));
            p.setHiddenDangerAttachString(hiddenDangerLevelDict.get(p.getHiddenDangerAttach()));
            list.add(p);
        }
        closeCursor(cursor);
        return list;
    }

    /**
     * 根据房产ID查询隐患
     *
     * @throws InstantiationException
     * @throws IllegalAccessException
     * @throws BusinessException
     */
    public List<SvcHiddenDangerInfoOrderExpandBean> getHiddenDangerInfoByHouseIdNew(String housePropertyId, Integer workOrderId, String contractNo) throws InstantiationException, IllegalAccessException, BusinessException {
        // Placeholders and bind values are built in parallel, so each optional condition must add
        // its value in the same order as its placeholder.
        List<String> params = new ArrayList<>();
        // Selects only the property record columns; the joined V2 columns serve the contract
        // filter and are not mapped.
        String sql = " select shdi.* from svc_hidden_danger_info shdi ";
        // The join is on the record's description type, so relation_type below belongs to the
        // description entry.
        sql += " left join svc_hidden_danger_content_v2 shdc2 on shdc2.city_hidden_danger_id = shdi.hidden_danger_desc_type ";
        // "1=1" lets every following condition begin with "and" whether or not the contract filter
        // is added.
        sql += " where 1=1 ";
        // An empty or null contract number skips the filter, returning the property's records for
        // any contract.
        if (!TextUtils.isEmpty(contractNo)) {
            // Keeps records for this contract, plus records with no contract whose description
            // entry has relation_type '1' or has none; SQLite's isnull matches NULL, including
            // when the left join found no row.
            sql += " and ( shdi.contract_no = ? or ( shdi.contract_no isnull and ( shdc2.relation_type = '1' or shdc2.relation_type isnull ) ) )";
            params.add(contractNo);
        }
        // The rectified code is written into the SQL directly. The condition keeps records that
        // are not rectified, plus any record improved by the given work order whatever its status.
        sql += " and shdi.house_property_id = ? and (shdi.improve_status!=" + HiddenTroubleInfoStateType.HIDDEN_TROUBLE_RECTIFICATION.getCode() + " or shdi.improve_work_order=? ) ";
        params.add(housePropertyId);
        params.add(workOrderId + "");
        // Bind order is [contractNo,] propertyId, workOrderId; a null work order id is bound as
        // the text "null".
        String[] param = params.toArray(new String[0]);
        Cursor cursor = this.getWritableDatabase().rawQuery(sql, param);
        Map<String, String> hiddenDangerAttachDict = sysQuery.getSysDicData(DictionaryType.TYPE_HIDDEN_DANGER_LEVEL);
        Map<String, String> hiddenDangerLevelDict = sysQuery.getSysDicData(DictionaryType.TYPE_HIDDEN_DANGER_ATTACH);
        List<SvcHiddenDangerInfoOrderExpandBean> list = new ArrayList<>();
        while (cursor.moveToNext()) {
            SvcHiddenDangerInfoOrderExpandBean p = CursorUtils.mapToBean(SvcHiddenDangerInfoOrderExpandBean.class, cursor);
            // Here the lookups use the …Type fields rather than the raw content and description
            // fields.
            SvcHiddenDangerContentV2Po findHiddenDangerContentByContentId = mSvcHiddenDangerContentV2Dao.findHiddenDataById(p.getHiddenDangerContentType());
            SvcHiddenDangerContentV2Po findHiddenDangerDescByContentId = mSvcHiddenDangerContentV2Dao.findHiddenDataById(p.getHiddenDangerDescType());
            // With no content entry the raw content value is shown; the description part is
            // appended in parentheses below, as in the other readers.
            if (findHiddenDangerContentByContentId == null) {
                p.setHiddenDangerContentString(p.getHiddenDangerContent());
            } else {
                p.setHiddenDangerContentString(TextUtils.isEmpty(findHiddenDangerContentByContentId.getHiddenContent()) ? "" : findHiddenDangerContentByContentId.getHiddenContent());
            }
            if (findHiddenDangerDescByContentId == null) {
                p.setHiddenDangerContentString(p.getHiddenDangerContentString() + (TextUtils.isEmpty(p.getHiddenDangerDesc()) ? "" : "(" + p.getHiddenDangerDesc() + ")"));
            } else {
                // A found description entry also supplies the reform measures, reference standard
                // and remark, replacing the record's own remark.
                p.setHiddenDangerContentString(p.getHiddenDangerContentString() + (TextUtils.isEmpty(findHiddenDangerDescByContentId.getHiddenContent()) ? "" : "(" + findHiddenDangerDescByContentId.getHiddenContent() + ")"));
                // Without a description entry these three fields keep whatever the row held.
                p.setImproveMeasures(findHiddenDangerDescByContentId.getReformMeasures());//整改措施
                p.setReferenceStandardMethod(findHiddenDangerDescByContentId.getReferenceStandardMethod());//参考标准
                p.setRemark(findHiddenDangerDescByContentId.getRemark());//备注
            }
            // The take-steps text comes from the measures-type log entries for this record and
            // work order.
            List<EmpMdHiddenDangerLogBean> mdhid_list = mMdHiddenDangerLogDao.findMdHiddenDangerLogs(p.getHiddenDangerId(), "" + MdHiddenDangerLogPoType.HIDDEN_DANGER_MEASURES.getCode(), "" + workOrderId);
            if (mdhid_list != null && mdhid_list.size() > 0) {
                // Only the first returned log entry is used; an empty or null result leaves
                // takeSteps unset.
                p.setTakeSteps(mdhid_list.get(0).getOperateContent());
            }
            // The level label comes from the level dictionary, held in hiddenDangerAttachDict.
            p.setHiddenDangerLevelString(hiddenDangerAttachDict.get(p.getHiddenDangerLevel()));
            p.setHiddenDangerAttachString(hiddenDangerLevelDict.get(p.getHiddenDangerAttach()));
            p.setFindUser(p.getFindUser());
            p.setFoundWorkOrder(p.getFoundWorkOrder());
            list.add(p);
        }
        closeCursor(cursor);
        return list;
    }

    /**
     * Returns property records as EmpSvcHiddenDangerInfoPo with content and description names from
     * the V2 table. As in the String overload of getHiddenDangerInfoByHouseId, status -1 means
     * improve_status > -1, and the OR adds records improved by the given order.
     */
    public List<EmpSvcHiddenDangerInfoPo> getLastHiddenDangerInfoByHouseId(String housePropertyId, String improveWorkOrderId, int improve_status) throws InstantiationException, IllegalAccessException, BusinessException {
        // Only the comparison operator changes with the status; the placeholder count stays at
        // three.
        String sql = String.format("select * from %s where house_property_id=? and (improve_status" + (improve_status == -1 ? ">" : "=") + "? or improve_work_order=?)", "svc_hidden_danger_info");
        String[] param = {housePropertyId, improve_status + "", improveWorkOrderId + ""};
        Cursor cursor = this.getWritableDatabase().rawQuery(sql
                , param);
        List<EmpSvcHiddenDangerInfoPo> list = new ArrayList<>();
        while (cursor.moveToNext()) {
            EmpSvcHiddenDangerInfoPo p = CursorUtils.mapToBean(EmpSvcHiddenDangerInfoPo.class, cursor);
            // Lookups use the raw content and description fields, not the …Type fields.
            SvcHiddenDangerContentV2Po findHiddenDangerContentByContentId = mSvcHiddenDangerContentV2Dao.findHiddenDataById(p.getHiddenDangerContent());
            SvcHiddenDangerContentV2Po findHiddenDangerDescByContentId = mSvcHiddenDangerContentV2Dao.findHiddenDataById(p.getHiddenDangerDesc());
            if (findHiddenDangerContentByContentId != null) {
                // A missing V2 entry leaves the name unset rather than falling back to the code.
                p.setHiddenDangerContentName(findHiddenDangerContentByContentId.getHiddenContent());
            }
            if (findHiddenDangerDescByContentId != null) {
                p.setHiddenDangerDescName(findHiddenDangerDescByContentId.getHiddenContent());
            }
            list.add(p);
        }
        // Same effect as closeCursor: the cursor is closed only if it is still open.
        if (!cursor.isClosed()) {
            cursor.close();
        }
        return list;
    }

    /**
     * Property-level photos with check_state 1 only, copied into order-image beans.
     */
    public List<SvcHiddenDangerImageOrderExpandBean> getHiddenDangerImageListNew(String hiddenDangerId) throws InstantiationException, IllegalAccessException {
        String sql = String.format("select * from  %s  where hidden_danger_id=? and check_state=1", "svc_hidden_danger_image");
        Cursor cursor = this.getReadableDatabase().rawQuery(sql, new String[]{hiddenDangerId});
        List<SvcHiddenDangerImageOrderExpandBean> list = new ArrayList<>();
        while (cursor.moveToNext()) {
            SvcHiddenDangerImagePo source = CursorUtils.mapToBean(SvcHiddenDangerImagePo.class, cursor);
            SvcHiddenDangerImageOrderExpandBean target = new SvcHiddenDangerImageOrderExpandBean();
            // The image id is the position in the result, not a database key.
            target.setHiddenDangerImageId(list.size());
            target.setHiddenDangerId(source.getHiddenDangerId());
            target.setImageSummary(source.getImageSummary());
            target.setLabelContent(source.getLabelContent());
            target.setCreateTime(source.getCreateTime());
            target.setCheckState(source.getCheckState());
            list.add(target);
        }
        closeCursor(cursor);
        return list;
    }

    /**
     * 获得没有整改过的订单隐患
     *  @param workOrderId         订单系统生成的主键
     * @param type            工单类型
     * @param improveStatus 是否整改
     */
    public List<SvcHiddenDangerInfoOrderExpandBean> getOrderHiddenDangerInfoListNoRectify(int workOrderId, int type,int improveStatus) throws
            InstantiationException, IllegalAccessException {
        // Loads order danger rows for one order, type and improve_status as a list.
        StringBuffer sql = new StringBuffer();
        sql.append("select * from ")
                .append("svc_hidden_danger_info_order")
                .append(" where work_order_id = ? ")
                .append("and type = ? ")
                .append("and improve_status = ?");
        // Bind order: work order id, type, status.
        Cursor cursor = this.getReadableDatabase().rawQuery(sql.toString(),
                new String[]{String.valueOf(workOrderId), String.valueOf(type),String.valueOf(improveStatus)});
        List<SvcHiddenDangerInfoOrderExpandBean> list = new ArrayList<>();
        while (cursor.moveToNext()) {
            list.add(CursorUtils.mapToBean(SvcHiddenDangerInfoOrderExpandBean.class, cursor));
        }
        closeCursor(cursor);
        return list;
    }

    /**
     * Finds order danger rows linked to an equipment check code, across all orders and types.
     */
    public List<SvcHiddenDangerInfoOrderPo> getOrderHiddenDangerInfoByEquipmentCheckCodeId(String equipmentCheckCodeId) throws InstantiationException, IllegalAccessException {
        // Relies on the inherited excuteQuery to map each row to SvcHiddenDangerInfoOrderPo.
        return excuteQuery(SvcHiddenDangerInfoOrderPo.class,String.format("select * from  %s  where equipment_check_code_id=? ",
                "svc_hidden_danger_info_order"),
                new String[]{equipmentCheckCodeId});
    }

    /**
     * Sets the equipment check code and concentration value on order danger rows with this id; no
     * type is matched, and the updated count is not checked, so a missing id changes nothing
     * silently.
     */
    public void updateDangerInfoForMeasurs(String hiddenDangerId,String equipmentCheckCodeId, String concentrationValue) throws InstantiationException, IllegalAccessException {
            ContentValues contentValues = new ContentValues();
            contentValues.put("equipment_check_code_id",equipmentCheckCodeId);
            contentValues.put("concentration_value",concentrationValue);
            String[] whereArrs = new String[]{hiddenDangerId};
                // The returned row count is ignored.
                this.getReadableDatabase().update("svc_hidden_danger_info_order",contentValues," hidden_danger_id = ? ",whereArrs);
    }

    /**
     * Unlinks every order danger tied to an equipment check code by blanking both the code and the
     * concentration, so a later lookup by that code finds none of these rows.
     */
    public void clearDangerInfoForMeasurs(String equipmentCheckCodeId) throws InstantiationException, IllegalAccessException {
        List<SvcHiddenDangerInfoOrderPo> list = getOrderHiddenDangerInfoByEquipmentCheckCodeId(equipmentCheckCodeId);
        if(list!= null && list.size()>0){
            for(SvcHiddenDangerInfoOrderPo po : list){
                // Each row is updated by id, so every row with that id gets the blank values,
                // whatever its type.
                updateDangerInfoForMeasurs(po.getHiddenDangerId(), "", "");
            }
        }

    }
    /**
     * 更新隐患信息
     * @param dangerInfoPo 必须包含主键
     * @throws BusinessException
     */
    public void updateOrderHiddenDangerInfoCurt(SvcHiddenDangerInfoOrderExpandBean dangerInfoPo) throws BusinessException, ParamsException {
        // Writes the bean to order rows with its id, matching no type, so every row with that id
        // is updated.
        if (dangerInfoPo.getHiddenDangerId() == null) {
            throw new ParamsException(ExceptionCode.E_HD_0009);
        }
        ContentValues values = new ContentValues();
        // putValues comes first so that the take_steps_time override below replaces the value
        // taken from the bean.
        ContentValuesUtils.putValues(values, dangerInfoPo, true);
        // take_steps_time is cleared only when both the time is null and the state is empty; a
        // state with no time, or a time with no state, leaves the column as putValues set it.
        if(dangerInfoPo.getTakeStepsTime() ==null && TextUtils.isEmpty(dangerInfoPo.getTakeStepsState())){
            values.put("take_steps_time","");
        }
        // 主键
        String[] conditions = new String[1];
        conditions[0] = String.valueOf(dangerInfoPo.getHiddenDangerId());
        // Zero matching rows becomes BusinessException E_HD_0008.
        int count = this.getWritableDatabase().update("svc_hidden_danger_info_order",
                values, SvcHiddenDangerInfoOrderTable.HIDDEN_DANGER_ID + "=? ",
                conditions);
        if (count == 0) {
            throw new BusinessException(ExceptionCode.E_HD_0008);
        }
    }

    /**
     * 更新隐患记录信息
     * @param dangerInfoPo 必须包含主键
     * @throws BusinessException
     */
    public void updateOrderHiddenDangerInfoLast(SvcHiddenDangerInfoPo dangerInfoPo) throws BusinessException, ParamsException {
        // Writes a property-level bean to svc_hidden_danger_info by id and throws E_HD_0008 if no
        // row matches.
        if (dangerInfoPo.getHiddenDangerId() == null) {
            throw new ParamsException(ExceptionCode.E_HD_0009);
        }
        ContentValues values = new ContentValues();
        // Only the fields that putValues takes from the bean are written; no dates or status are
        // set here.
        ContentValuesUtils.putValues(values, dangerInfoPo, true);
        // 主键
        String[] conditions = new String[1];
        conditions[0] = String.valueOf(dangerInfoPo.getHiddenDangerId());
        // The where clause uses the order table's enum for the id column name.
        int count = this.getWritableDatabase().update("svc_hidden_danger_info",
                values, SvcHiddenDangerInfoOrderTable.HIDDEN_DANGER_ID + "=? ",
                conditions);
        if (count == 0) {
            throw new BusinessException(ExceptionCode.E_HD_0008);
        }
    }

    /**
     * Finds property records for a property whose hidden_danger_desc_type equals contentType; the
     * parameter is matched against the description type column.
     */
    public List<SvcHiddenDangerInfoPo> getLastHiddenDangerInfoByDescTypeAndContentType(String housePropertyId, String contentType) {
        // The two values bind in order: property id, then the type code.
        return excuteQuery(SvcHiddenDangerInfoPo.class,String.format("select * from  %s  where house_property_id=? and hidden_danger_desc_type = ? ",
                "svc_hidden_danger_info"),
                new String[]{housePropertyId,contentType});
    }


    /**
     * Sets operation_type on one property record and, when a date is given, stores the limit date
     * as epoch milliseconds in text form; a null date leaves that column unchanged.
     */
    public void updateLastHiddenOperationType(String hiddenId, String type, Date limit_change_date) {
        ContentValues contentValues = new ContentValues();
        contentValues.put("operation_type", type);
        // Example: a date at 1,700,000,000,000 ms is stored as the string "1700000000000".
        if (limit_change_date != null) {
            contentValues.put("limit_change_date", limit_change_date.getTime() + "");
        }
        String[] whereArrs = new String[]{hiddenId};
        this.getWritableDatabase().update("svc_hidden_danger_info", contentValues, " hidden_danger_id = ? ", whereArrs);

    }

    /**
     * Finds property records linked to an equipment check code, across all properties.
     */
    public List<SvcHiddenDangerInfoPo> getLastHiddenDangerInfoByequipmentCheckCodeId(String equipment_check_code_id){
        return excuteQuery(SvcHiddenDangerInfoPo.class,String.format("select * from  %s  where  equipment_check_code_id = ? ",
                "svc_hidden_danger_info"),
                new String[]{equipment_check_code_id});
    }

    /**
     * Property-level counterpart of updateDangerInfoForMeasurs: it sets the code and concentration
     * on one record by id, with no row-count check.
     */
    public void updateLastHiddenConcentrationValue(String hiddenId, String equipment_check_code_id, String concentration_value) {
        ContentValues contentValues = new ContentValues();
        contentValues.put("equipment_check_code_id", equipment_check_code_id);
        contentValues.put("concentration_value", concentration_value);
        String[] whereArrs = new String[]{hiddenId};
        // The updated row count is ignored, so an unknown id changes nothing and raises no error.
        this.getWritableDatabase().update("svc_hidden_danger_info", contentValues, " hidden_danger_id = ? ", whereArrs);

    }
}
