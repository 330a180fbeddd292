/*
 * Stores the typed username in the private "mypref" preferences and then opens the company list.
 * Other screens read the static sharedpreferences, which only onCreate assigns, so a Login screen
 * must have been created before they use it.
 */
package info.androidhive.appa.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import info.androidhive.appa.R;
import info.androidhive.appa.list_views.get_all_biss_name.MainActivity1;

/** Sign in: keeps the username under "nameKey" in "mypref", which every screen reads. */
public class Login extends AppCompatActivity implements View.OnClickListener {
    /**
     * Static, so later screens and the tests reach this same preferences object as
     * Login.sharedpreferences.
     */
    public static SharedPreferences sharedpreferences;
    EditText username;
    Button login;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        sharedpreferences = getSharedPreferences("mypref", Context.MODE_PRIVATE);
        username = findViewById(R.id.username);
        login = findViewById(R.id.login);
        login.setOnClickListener(this);
        getSupportActionBar().setTitle(Html.fromHtml("<font color='#ffe6d9'>Login</font>"));
    }

    @Override
    public void onClick(View v) {
        // trim drops surrounding spaces, so " nila " is stored as "nila". apply writes to disk in
        // the background, but the new value can already be read in memory when MainActivity1
        // starts.
        sharedpreferences.edit().putString("nameKey", username.getText().toString().trim()).apply();
        startActivity(new Intent(this, MainActivity1.class));
    }
}
