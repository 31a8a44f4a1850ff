/*
 * Logs a user in from the phone number typed on the screen alone. A trimmed, non-empty number
 * replaces any stored User_Info and becomes the id, phone and nickname of a new logged-in user,
 * after which the screen closes. An empty field only shows a toast and keeps the screen open.
 */
package com.dalnevex.shoppingguide.page.personal.login;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.dataoke.shoppingguide.app703638.R;
import com.dalnevex.shoppingguide.model.db.User_Info;

import org.litepal.crud.DataSupport;

/**
 * 登录: a plain stand-in for the sign-in service, which is not had here. The phone number typed in
 * becomes the logged-in user (kept as User_Info through DataSupport), with no code or password.
 */
public class UserLoginActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_login);
        findViewById(R.id.btn_user_login).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Trimmed so that a field holding only spaces counts as empty.
                login(((EditText) findViewById(R.id.edt_user_login_phone)).getText().toString().trim());
            }
        });
    }

    private void login(String phone) {
        if (TextUtils.isEmpty(phone)) {
            Toast.makeText(this, R.string.login_phone_empty, Toast.LENGTH_SHORT).show();
            return;
        }
        // All stored users are deleted first, so at most one User_Info row exists after a login.
        DataSupport.deleteAll(User_Info.class);
        User_Info user = new User_Info();
        // The one number fills the id, the phone and the nickname alike.
        user.setU_id(phone);
        user.setU_phone(phone);
        user.setU_nickname(phone);
        user.setLogin(true);
        user.save();
        // The screen closes only after save has run.
        finish();
    }
}
