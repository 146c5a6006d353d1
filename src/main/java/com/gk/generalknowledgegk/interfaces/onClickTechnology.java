/*
 * Callback that hands a tapped offline technology item to its listener.
 */
package com.gk.generalknowledgegk.interfaces;

import com.gk.generalknowledgegk.model.modelOffline.offlineTechnology;

public interface onClickTechnology {

    void onClick(offlineTechnology model);
}
