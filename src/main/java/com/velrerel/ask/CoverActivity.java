/*
 * Routes the user at launch. If a token is saved and the launch Intent carries a google.message_id
 * extra, it forwards straight to MainActivity with action "fcm_message" and any qid. Otherwise it
 * waits one second and opens MainActivity when a token exists or LoginActivity when not, with
 * action "appIcon". The activity finishes after either route, and the Back key is blocked while it
 * shows.
 */
package com.velrerel.ask;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.KeyEvent;

import androidx.appcompat.app.AppCompatActivity;

import com.pixplicity.easyprefs.library.Prefs;

public class CoverActivity extends AppCompatActivity {

    private static final String TAG = "CoverActivity";
    /**
     * An empty string means no saved token. That routes to LoginActivity and skips the message
     * path.
     */
    private String token = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cover);
        token = Prefs.getString("Key_Token", "");
        boolean isFCM = false;
        if(getIntent().getExtras() != null) {
            for (String key : getIntent().getExtras().keySet()) {
                Log.d(TAG, "Key: " + key + " Value: " + getIntent().getExtras().getString(key));
            }
            // Without a token, a message launch is not forwarded; it takes the timed route to
            // LoginActivity instead.
            if(!token.equals("") && getIntent().hasExtra("google.message_id")) { //FCM，有記錄google.message_id的為FCM
                isFCM = true;
                Intent rIntent = new Intent(CoverActivity.this, MainActivity.class);
                rIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                Bundle bundle = new Bundle();
                bundle.putString("Key_Intent_Action", "fcm_message");
                if(getIntent().hasExtra("qid"))  //有送QID
                    bundle.putString("Key_Intent_QID", getIntent().getExtras().getString("qid"));
                rIntent.putExtras(bundle);
                startActivity(rIntent);
                finish();
            }
        }
        // The message branch has already started MainActivity and finished, so the timed route is
        // skipped to avoid a second launch.
        if(!isFCM) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    Intent intent;
                    if (!token.equals("")) {
                        intent = new Intent(CoverActivity.this, MainActivity.class);
                    } else {
                        intent = new Intent(CoverActivity.this, LoginActivity.class);
                    }
                    // CLEAR_TOP drops activities above an existing instance of the target, so it
                    // is reused rather than stacked.
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    Bundle bundle = new Bundle();
                    bundle.putString("Key_Intent_Action", "appIcon");
                    intent.putExtras(bundle);
                    // 直接轉跳
                    startActivity(intent);
                    finish();
                }
            }, 1000);
        }
    }

    //禁用返回鍵
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back presses stop here without reaching super.onKeyDown; every other key keeps its
        // default handling.
        if(keyCode == KeyEvent.KEYCODE_BACK){
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

}
