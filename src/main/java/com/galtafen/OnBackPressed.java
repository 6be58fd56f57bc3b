/*
 * A no-argument, no-result callback that implementers supply for back presses.
 */
package com.galtafen;

public interface OnBackPressed {
    void onBackPressed();
}
