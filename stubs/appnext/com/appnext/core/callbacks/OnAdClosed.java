// Stand-in for the Appnext SDK's callback of the same name, which no registry serves.
package com.appnext.core.callbacks;

public interface OnAdClosed {
    void onAdClosed();
}
