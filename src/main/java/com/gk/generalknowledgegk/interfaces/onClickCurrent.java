/*
 * Callback that hands a tapped offline current-affairs item to its listener.
 */
package com.gk.generalknowledgegk.interfaces;

import com.gk.generalknowledgegk.model.modelOffline.offlineCurrent;

public interface onClickCurrent {
    void onClick(offlineCurrent currentAffairsModel);
}
