package com.fenvaza.erp;

import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

/** Tarea diferida de UI con tres modos: 0 = reaplica colores blancos y apariencia clara de
 *  las barras del Window (se reprograma cada 300 ms hasta 40 veces); 1 = aplica una
 *  tipografía a un TextView; 2 = asienta un BottomSheet en un estado. */
public final class UiDelayedTask implements Runnable {
    public final int mode;
    public final Object target;
    public final Object extra;
    public int value;

    /**
     * Mode 0 starts with value 0; each run adds 1 and reposts itself on the given Handler, so the
     * bars are repainted white up to 40 times.
     */
    public UiDelayedTask(Window window, Handler handler) {
        mode = 0;
        target = window;
        extra = handler;
        value = 0;
    }

    public UiDelayedTask(TextView textView, Typeface typeface, int style) {
        mode = 1;
        target = textView;
        extra = typeface;
        value = style;
    }

    /**
     * Unlike the other modes, target holds the View and extra holds the behaviour.
     */
    public UiDelayedTask(BottomSheetBehavior behavior, View view, int state) {
        mode = 2;
        extra = behavior;
        target = view;
        value = state;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0:
        Window w = (Window) target;
        // Both bars are set white on every run, because other code may have changed them again
        // since the last run.
        w.setStatusBarColor(Color.WHITE);
        w.setNavigationBarColor(Color.WHITE);
        View decor = w.getDecorView();
        // The controller picks its implementation by API level itself; whichever it is, the same
        // two flags are set on the controller built from the decor view.
        androidx.core.view.WindowInsetsControllerCompat ctrl = new androidx.core.view.WindowInsetsControllerCompat(w, decor);
        ctrl.setAppearanceLightStatusBars(true);
        ctrl.setAppearanceLightNavigationBars(true);
        value = value + 1;
        // Values 1 to 39 repost and value 40 stops. That gives 40 runs with 39 gaps of 300 ms,
        // about 11.7 s after the first run.
        if (value < 40) ((Handler) extra).postDelayed(this, 300);
        break;
            case 1:
        ((TextView) target).setTypeface((Typeface) extra, value);
        break;
            default:
        ((BottomSheetBehavior) extra).setState(value);
                return;
        }
    }
}
