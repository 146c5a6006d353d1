/*
 * Callback for a tap that carries no data, only the event itself.
 */
package com.gk.generalknowledgegk.interfaces;

public interface onClickMathes {
    void onClick();
}
