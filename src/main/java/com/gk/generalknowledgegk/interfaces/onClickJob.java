/*
 * Callback that hands a tapped offline job item to its listener.
 */
package com.gk.generalknowledgegk.interfaces;

import com.gk.generalknowledgegk.model.modelOffline.offlineJob;

public interface onClickJob {
    void onClick(offlineJob model);
}
