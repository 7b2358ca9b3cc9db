// Stand-in for FloatingView (com.imuxuan:floatingview, not served): told when the floating view is tapped.
package com.imuxuan.floatingview;

public interface MagnetViewListener {
    void onClick(FloatingMagnetView magnetView);
}
