/*
 * The save button reads the field. Non-empty text is stored as the password and the screen closes;
 * empty text shows a toast and the screen stays open.
 */
package com.zalvabex.zipper;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

/**
 * Sets the password that unlocks the lock screen.
 */
public class PasswordActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_password);
        findViewById(R.id.save).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String password = ((EditText) findViewById(R.id.passwordField)).getText().toString();
                // Checked before anything is stored, so an empty entry never replaces a saved
                // password.
                if (password.isEmpty()) {
                    Toast.makeText(PasswordActivity.this, "Enter a password", Toast.LENGTH_SHORT).show();
                    return;
                }
                // Read back with UserDataAdapter.LoadPrefString, which gives an empty string if
                // nothing was ever saved.
                UserDataAdapter.SavePref("password", password, PasswordActivity.this);
                finish();
            }
        });
    }
}
