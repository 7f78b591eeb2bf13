// Stand-in for com.bsoft.core.OnCloseListener (the maker's ad helper, not served): told when the
// exit ad is closed.
package com.bsoft.core;

public interface OnCloseListener {
    void onClose();
}
