/*
 * Callback that hands the tapped modelHome item to its listener.
 */
package com.gk.generalknowledgegk.interfaces;

import com.gk.generalknowledgegk.model.modelHome;

public interface onHomeClick {
    void onClick(modelHome modelHome);
}
