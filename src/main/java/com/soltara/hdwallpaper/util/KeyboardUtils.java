/*
 * Static helpers that show or hide the soft keyboard through InputMethodManager, either for a
 * given EditText or for whichever view has focus in an Activity.
 */
package com.soltara.hdwallpaper.util;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

public final class KeyboardUtils {

    /**
     * 隐藏虚拟键盘
     */
    private static void hideSoftInput(Activity act) {
        InputMethodManager imm = (InputMethodManager) act.getSystemService(Context.INPUT_METHOD_SERVICE);
        View currentFocus = act.getCurrentFocus();
        // A fresh View stands in when nothing has focus, so getWindowToken is never called on
        // null.
        if (currentFocus == null) currentFocus = new View(act);
        imm.hideSoftInputFromWindow(currentFocus.getWindowToken(), 0);
    }

    /**
     * 调整键盘 stateVisible
     */
    private static void setAdjustPan(Window window) {
        if (window != null) {
            // Sets only the state-visible flag, which replaces the window's whole soft input mode,
            // including any adjust bits.
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        }
    }

    /**
     * 显示软键盘
     */
    private static void showKeyboard(Context context, EditText editText) {
        // Focus is requested first so that the EditText is the view the keyboard serves when
        // SHOW_FORCED is applied.
        editText.requestFocus();
        ((InputMethodManager) context.getSystemService(
                Context.INPUT_METHOD_SERVICE))
                .showSoftInput(editText, InputMethodManager.SHOW_FORCED);
    }

    /**
     * 隐藏软件盘
     */
    public static void hideKeyboard(Activity activity, EditText editText) {
        // Clears focus and then hides using the EditText's own window token.
        editText.clearFocus();
        ((InputMethodManager) activity.getSystemService(
                Context.INPUT_METHOD_SERVICE))
                .hideSoftInputFromWindow(editText.getWindowToken(), 0);
    }
}
