/*
 * Shows a static help layout whose back icon finishes the activity, returning to the screen that
 * opened it.
 */
package com.torbebex.earn.online.money.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;

import com.torbebex.earn.online.money.R;

/**
 * Help page opened from the navigation screen.
 */
public class HowItWorksActivity extends AppCompatActivity {

    ImageView btn_back;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_how_it_works);
        // The layout must contain img_back_how_it_works, or setting the listener below fails on a
        // null view.
        btn_back = (ImageView) findViewById(R.id.img_back_how_it_works);
        btn_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
