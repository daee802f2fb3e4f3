/*
 * Callback that receives a badge audio state bean whenever the audio state is reported.
 */
package com.pridezo.emp.ui.workbench.badge.listener;

import com.pridezo.emp.ui.workbench.badge.bean.BadgeAudioStateBean;

public interface BadgeAudioStateListener {
    public void audiostate(BadgeAudioStateBean bean);
}
