// Stand-in for com.github.ybq.android.spinkit.style.Wave from Android-SpinKit (not served here).
// The app only declares a field of this type (SignUpActivity.mWaveDrawable) and never uses it.
package com.github.ybq.android.spinkit.style;

/**
 * Empty, unlike SpinKit's animated Wave drawable.
 */
public class Wave {
}
