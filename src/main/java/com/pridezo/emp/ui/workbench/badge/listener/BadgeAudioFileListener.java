/*
 * Callback that receives a list of badge audio file beans once the operation completes.
 */
package com.pridezo.emp.ui.workbench.badge.listener;

import com.pridezo.emp.ui.workbench.badge.bean.BadgeAudioFileBean;

import java.util.List;

public interface BadgeAudioFileListener {
    public void onComplete(List<BadgeAudioFileBean> badgeAudioFileBeans);
}
