// Stand-in for OtpView's com.mukesh.OnOtpCompletionListener.
package com.mukesh;

public interface OnOtpCompletionListener {

    void onOtpCompleted(String otp);
}
