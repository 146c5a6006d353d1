/*
 * Callback that hands a tapped offline notification item to its listener.
 */
package com.gk.generalknowledgegk.interfaces;

import com.gk.generalknowledgegk.model.modelOffline.offlineNotification;

public interface onClickNotification {
    void onClick(offlineNotification model);
}
