package com.velrerel.ask;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.material.snackbar.Snackbar;
import com.google.gson.Gson;
import com.pixplicity.easyprefs.library.Prefs;
import com.velrerel.ask.models.DeviceInfo;
import com.velrerel.ask.models.LoginInfoResultItem;
import com.velrerel.ask.models.LoginInfoSendItem;
import com.velrerel.ask.utils.ApiUtils;
import com.velrerel.ask.utils.Tools;

/**
 * Account and password login. On "ok" the token is saved under "Key_Token" and MainActivity opens.
 */
public class LoginActivity extends AppCompatActivity {
    private EditText mAccountView;
    private EditText mPasswordView;
    private ProgressDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        mAccountView = findViewById(R.id.login_edittext_account);
        mPasswordView = findViewById(R.id.login_edittext_password);
        findViewById(R.id.login_btn_login).setOnClickListener(view -> attemptLogin());
    }

    private void attemptLogin() {
        mAccountView.setError(null);
        mPasswordView.setError(null);
        String account = mAccountView.getText().toString();
        String password = mPasswordView.getText().toString();

        // An empty field shows the error on that field and sends nothing.
        if (Tools.IsNullOrEmpty(account)) {
            mAccountView.setError(getString(R.string.error_field_required));
            mAccountView.requestFocus();
            return;
        }
        if (Tools.IsNullOrEmpty(password)) {
            mPasswordView.setError(getString(R.string.error_field_required));
            mPasswordView.requestFocus();
            return;
        }

        LoginInfoSendItem sendItem = new LoginInfoSendItem();
        sendItem.setAccount(account);
        sendItem.setPassword(password);
        sendItem.setDevice(getDeviceInfo());
        progressDialog = Tools.displayProgressDialog(this, getString(R.string.main_dialog_progress_download));
        ApiUtils.postLoginData(this, sendItem, (isSuccess, message) -> {
            progressDialog.dismiss();
            View root = findViewById(android.R.id.content);
            if (!isSuccess) {
                Snackbar.make(root, message, Snackbar.LENGTH_LONG).show();
                return;
            }
            LoginInfoResultItem result = new Gson().fromJson(message, LoginInfoResultItem.class);
            if (result.getStateinfo().equalsIgnoreCase("ok")) {
                Prefs.putString("Key_Token", result.getToken());
                Intent intent = new Intent(LoginActivity.this, MainActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                finish();
            } else {
                Snackbar.make(root, result.getStateinfo(), Snackbar.LENGTH_LONG).show();
            }
        });
    }

    private DeviceInfo getDeviceInfo() {
        DeviceInfo deviceInfo = new DeviceInfo();
        deviceInfo.device = Build.MODEL;
        deviceInfo.os_version = Build.VERSION.RELEASE;
        try {
            deviceInfo.app_version = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            deviceInfo.app_version = "";
        }
        return deviceInfo;
    }
}
