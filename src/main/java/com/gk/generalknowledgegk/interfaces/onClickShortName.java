/*
 * Callback passing a tapped short-name entry; both fragments here use it to open details.
 */
package com.gk.generalknowledgegk.interfaces;

import com.gk.generalknowledgegk.model.modelShortName;

public interface onClickShortName {

    void onClick(modelShortName.ShortName modelShortName);

}
