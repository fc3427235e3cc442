/*
 * Loading dialog that fills the screen width and animates a text cycling through ".", ".." and
 * "...". Its layout, style, views and background are looked up by name in this app's package at
 * runtime. The constructor applies the style and centers the window. onCreate, run by the first
 * show, inflates the layout, binds the views, registers a dismiss listener and sets the width.
 * showDialog shows the dialog and starts a Handler loop that updates the text every 400 ms, and
 * the loop ends once the dialog is dismissed.
 */
package com.quadavo.mxxy.lqhyzf;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

public class ProgressLoadingDialog extends Dialog {
    private Window dialogWindow;
    private LinearLayout ll_shanpin;
    private TextView txt_loading;

    Handler handler;
    /**
     * Dot phase: 1 and 2 are advanced, and any other value resets to 1.
     */
    int number = 1;
    private Activity mActivity;

    public static String getPackageName(Context context) {
        return context.getPackageName();
    }

    /**
     * getIdentifier returns 0 when no resource of that name and type exists in the package.
     */
    public static int getId(Context context, String name) {
        String packageName = getPackageName(context);
        return context.getResources().getIdentifier(name, "id", packageName);
    }

    public static int getStyleId(Context context, String name) {
        String packageName = getPackageName(context);
        return context.getResources().getIdentifier(name, "style", packageName);
    }

    public static int getLayoutId(Context context, String name) {
        String packageName = getPackageName(context);
        return context.getResources().getIdentifier(name, "layout", packageName);
    }


    public ProgressLoadingDialog(Context context) {
        // The style is resolved by name, and the cast below means the context must be an Activity
        // or a ClassCastException is thrown.
        super(context, getStyleId(context, "Game_Progress_Dialog"));
        mActivity = (Activity) context;

        Window window = this.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.gravity = Gravity.CENTER;
        window.setAttributes(lp);
    }

    @SuppressLint("HandlerLeak")
    public void showDialog(Activity activity) {
        mActivity = activity;
        // While the dialog is visible, a repeat call only updates mActivity and keeps the current
        // handler running.
        if (!this.isShowing()) {
            // The first show runs onCreate, so txt_loading is bound before the first tick posted
            // below.
            super.show();
            // The no-argument Handler uses the calling thread's Looper, so ticks run on the thread
            // that called showDialog.
            handler = new Handler() {
                public void handleMessage(Message msg) {
                    int what = msg.what;
                    // Trace: number 1 shows "." and becomes 2, 2 shows ".." and becomes 3, then 3
                    // % 3 == 0 shows "..." and resets to 1.
                    if (number % 3 == 1) {
                        txt_loading.setText(".");
                        number++;
                    } else if (number % 3 == 2) {
                        txt_loading.setText("..");
                        number++;
                    } else {
                        txt_loading.setText("...");
                        number = 1;
                    }

                    // Each tick re-posts itself 400 ms later while this is still the current handler.
                    // The dismiss listener nulls the field, which ends the chain after at most one
                    // more tick, and a later showDialog replaces it, so an old chain ends too.
                    if (handler == this)
                        handler.sendEmptyMessageDelayed(what, 400);
                }
            };
            // The first tick runs without delay, and its what value 0 is reused by every later
            // post.
            handler.sendEmptyMessage(0);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setCancelable(true);
        setCanceledOnTouchOutside(false);
        // The later call wins, so neither the back key nor an outside touch dismisses the dialog.
        setCancelable(false);

        setContentView(getLayoutId(mActivity, "game_progressloading_dialog"));

        dialogWindow = this.getWindow();

        initView();

        setDefaultPostion();
    }


    private void initView() {

        ll_shanpin = findViewById(getId(mActivity, "ll_shanpin"));
        txt_loading = findViewById(getId(mActivity, "txt_loading"));

        // The background drawable "bg" is also resolved by name at runtime.
        ll_shanpin.setBackgroundResource(mActivity.getResources().getIdentifier("bg", "drawable", mActivity.getPackageName()));


        this.setOnDismissListener(new OnDismissListener() {

            @Override
            public void onDismiss(DialogInterface dialog) {
                // Clearing the field makes the running tick stop re-posting, as described in
                // showDialog.
                handler = null;
            }
        });
    }

    private void setDefaultPostion() {
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();

        // Both orientations set the width to the display's current widthPixels, so the dialog
        // spans the screen.
        if (mActivity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            lp.width = mActivity.getResources().getDisplayMetrics().widthPixels;
        } else {
            lp.width = mActivity.getResources().getDisplayMetrics().widthPixels;
        }
        dialogWindow.setAttributes(lp);
    }
}
