/*
 * Landing screen with two buttons: one opens Add_company_details to register a business, and the
 * other opens MainActivity. Both start the new activity on top of this one without finishing it,
 * so pressing back returns here.
 */
package info.androidhive.appa.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.Html;
import android.view.View;
import android.widget.Button;

import info.androidhive.appa.R;

public class company_reg_sc extends AppCompatActivity {
    Button add_company,company_name;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.company_register_sc);

        add_company = findViewById(R.id.add_company_btn);
        add_company.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(company_reg_sc.this,Add_company_details.class);
                startActivity(intent);
            }
        });
        company_name=findViewById(R.id.company_name);
        company_name.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(company_reg_sc.this, MainActivity.class);
                startActivity(intent);

            }
        });


        // The title colour is set with inline HTML that Html.fromHtml parses.
        getSupportActionBar().setTitle(Html.fromHtml("<font color='#00004d'>GST Application</font>"));



    }
}
