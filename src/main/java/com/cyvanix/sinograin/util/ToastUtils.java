/*
 * Shows centred custom toasts inflated from layouts with the application context. showToast keeps
 * one toast at a time. Off the main thread it reposts itself through a main-looper handler, and on
 * the main thread it cancels the previous toast before showing a new one. makeToast and
 * showBonusToast on their own show toasts that showToast does not track.
 */
package com.cyvanix.sinograin.util;

import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.cyvanix.sinograin.R;
import com.cyvanix.sinograin.base.MyApp;

/**
 * 展示Toast
 */
public class ToastUtils {
    /**
     * Last toast shown by showToast; it is read and written only on the main thread.
     */
    private static Toast toast;
    private static Handler mainHandler = new Handler(Looper.getMainLooper());

    public static Toast makeToast(CharSequence text) {
        // This local toast shadows the static field, which the method never updates.
        Toast toast = new Toast(MyApp.getAppContext());


        View toastView = LayoutInflater.from(MyApp.getAppContext()).inflate(R.layout.item_toast, null);
        // The layout needs a TextView with the id android.R.id.message for the text to land in.
        TextView message = toastView.findViewById(android.R.id.message);
        message.setText(text);
        toast.setView(toastView);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
        return toast;
    }

    public static void showBonusToast(int bonus,String text) {
        Toast toast = new Toast(MyApp.getAppContext());

        View toastView =  LayoutInflater.from(MyApp.getAppContext()).inflate(R.layout.toast_bonus, null);
        TextView tvBonus = toastView.findViewById(R.id.bonus);
        TextView tvMessage = toastView.findViewById(R.id.message);
        // Example: a bonus of 5 shows "+5".
        tvBonus.setText("+"+bonus);
        tvMessage.setText(text);
        toast.setView(toastView);
        toast.setGravity(Gravity.CENTER, 0, 0);

        toast.show();
    }

    public static void showToast(String text) {
        // Other threads hand the work to the main looper, so all toasts are built and shown there.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            mainHandler.post(new ToastRunnable(text));
        } else {
            Toast previous = toast;
            if (previous != null) {
                previous.cancel();
            }
            toast = makeToast(text);
        }

    }

    public static class ToastRunnable implements Runnable {
        private String message;

        public ToastRunnable(String message) {
            this.message = message;
        }

        @Override
        public void run() {
            // Runs on the main thread, so this call takes the cancel-and-replace branch.
            ToastUtils.showToast(message);
        }
    }

}
