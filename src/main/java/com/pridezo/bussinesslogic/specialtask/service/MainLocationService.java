/*
 * Declares storage for pivotal-place records and their images: inserting a record under process
 * and info ids with a status, and inserting a batch of images under a process id. It also covers
 * deleting a record with its images, and listing records or images by work order id and status, or
 * images by record, info and process ids.
 */
package com.pridezo.bussinesslogic.specialtask.service;

import com.pridezo.dataaccess.basedata.domain.SvcPivotalPlaceRecordImagePo;
import com.pridezo.dataaccess.basedata.domain.SvcPivotalPlaceRecordPo;

import java.util.List;

public interface MainLocationService {

    void insertPivotalPlaceRecordImage(List<SvcPivotalPlaceRecordImagePo> svcImageInfoList, int processId);

    void deleteivotalPlaceRecordAndImages(String recordUuid, String workOrderId, int status);

    List<SvcPivotalPlaceRecordPo> getPivotalPlaceRecordPoByWorkOrderId(String workOrderId, int status);

    List<SvcPivotalPlaceRecordImagePo> getPivotalPlaceRecordImagePoByWorkOrderId(String workOrderId, int status);

    List<SvcPivotalPlaceRecordImagePo> getPivotalPlaceRecordImages(int recordUuid, int infoId, int processId);

    Integer insertPivotalPlaceRecord(final int processId, final int infoId, SvcPivotalPlaceRecordPo pivotalPlaceRecordPo, int status);
}
