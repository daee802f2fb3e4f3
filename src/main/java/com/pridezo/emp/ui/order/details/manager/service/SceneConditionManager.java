/*
 * Saves and loads a work order's on-site situation with images through IOrderLiveSituationService,
 * turning failures into false or null.
 */
package com.pridezo.emp.ui.order.details.manager.service;

import com.pridezo.bussinesslogic.order.service.IOrderLiveSituationService;
import com.pridezo.dataaccess.order.domain.SvcLiveSituationWithImages;

public class SceneConditionManager {
    IOrderLiveSituationService service;

    public SceneConditionManager(IOrderLiveSituationService service) {
        this.service = service;
    }

    /**
     * True when addSvcLiveSituationWithImage returns normally; any exception is printed and gives
     * false.
     */
    public boolean addImages(SvcLiveSituationWithImages liveSituation) {
        try {
            service.addSvcLiveSituationWithImage(liveSituation);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    public SvcLiveSituationWithImages getImages(int workOrderId) {
        SvcLiveSituationWithImages svcLiveSituationWithImages = null;
        try {
            // Null is returned both when the service throws and when it returns null itself.
            svcLiveSituationWithImages = service.getLiveSituationRefImage(workOrderId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return svcLiveSituationWithImages;
    }
}
