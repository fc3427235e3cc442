// Stand-in for the easygame channel SDK (sign-in and billing service): no real service, it lets the app's code run.
package com.easygame.union.api;

import android.os.Bundle;

public interface OnPayListener {
    void onPaySuccess(Bundle data);

    void onPayFailed(String errorMsg);

    void onPayCancel();
}
