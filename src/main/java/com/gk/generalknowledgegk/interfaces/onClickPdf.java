/*
 * Callback that hands a tapped offline material-download item to its listener.
 */
package com.gk.generalknowledgegk.interfaces;

import com.gk.generalknowledgegk.model.modelOffline.offlineMaterialDownload;

public interface onClickPdf {
    void onClick(offlineMaterialDownload model);
}
