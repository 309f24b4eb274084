/*
 * Stand-in for Google's sign-in screen (play-services-auth's), which needs Google Play services and
 * Google's servers. GoogleSignInContract opens it where Play services can't answer. It lists this
 * device's Google accounts: picking one hands back an ID token for it, as Google's screen does, but
 * unsigned, since only Google can sign one (the replacement server accepts these tokens); Cancel or
 * Back hand back the sign-in's cancelled status, 12501.
 */
package stubs.signin;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Base64;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.auth.api.signin.GoogleSignInStatusCodes;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;

import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;

public class GoogleSignInActivity extends Activity {
    /** The "iss" of this stand-in's ID tokens (Google's own say https://accounts.google.com). */
    private static final String ISSUER = "stubs.signin";
    private static final String EXTRA_STATUS = "stubs.signin.status";
    private static final String EXTRA_ID_TOKEN = "stubs.signin.idToken";

    public static Intent createIntent(Context context) {
        return new Intent(context, GoogleSignInActivity.class);
    }

    /** Whether [data] is this screen's answer (the served library's screen answers in its own form). */
    public static boolean isResult(Intent data) {
        return data != null && data.hasExtra(EXTRA_STATUS);
    }

    /** The ID token of the account picked; the sign-in's status as an ApiException otherwise. */
    public static String getIdToken(Intent data) throws ApiException {
        int status = data.getIntExtra(EXTRA_STATUS, CommonStatusCodes.INTERNAL_ERROR);
        if (status != CommonStatusCodes.SUCCESS) {
            throw new ApiException(new Status(status));
        }
        return data.getStringExtra(EXTRA_ID_TOKEN);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Back ends the sign-in as Cancel does
        setResult(RESULT_CANCELED, new Intent().putExtra(EXTRA_STATUS, GoogleSignInStatusCodes.SIGN_IN_CANCELLED));
        LinearLayout list = new LinearLayout(this);
        list.setOrientation(LinearLayout.VERTICAL);
        TextView title = new TextView(this);
        title.setText("Sign in with Google: choose an account");
        list.addView(title);
        for (Account account : AccountManager.get(this).getAccountsByType("com.google")) {
            Button button = new Button(this);
            button.setText(account.name);
            button.setOnClickListener(v -> {
                setResult(RESULT_OK, new Intent().putExtra(EXTRA_STATUS, CommonStatusCodes.SUCCESS)
                        .putExtra(EXTRA_ID_TOKEN, idToken(account.name)));
                finish();
            });
            list.addView(button);
        }
        Button cancel = new Button(this);
        cancel.setText(android.R.string.cancel);
        cancel.setOnClickListener(v -> finish());
        list.addView(cancel);
        setContentView(list);
    }

    /** An ID token as Google's are (a JSON Web Token) for [email], valid for an hour, with no signature. */
    private static String idToken(String email) {
        long now = System.currentTimeMillis() / 1000;
        try {
            JSONObject claims = new JSONObject().put("iss", ISSUER).put("email", email).put("iat", now).put("exp", now + 3600);
            return base64("{\"alg\":\"none\",\"typ\":\"JWT\"}") + "." + base64(claims.toString()) + ".";
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String base64(String json) {
        return Base64.encodeToString(json.getBytes(StandardCharsets.UTF_8), Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING);
    }
}
