/*
 * Shows activity_exit and finishes in one of two ways depending on the button tapped; it starts no
 * activity itself.
 */
package com.example.hotstarguide3;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Asks whether to leave: one button closes the whole app, the other returns to the home screen.
 */
public class ExitActivity extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exit);

        findViewById(R.id.btn_leave).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // finishAffinity finishes this screen and the activities beneath it in the task
                // that share its affinity, so the home screen that opened it closes as well.
                finishAffinity();
            }
        });
        findViewById(R.id.btn_stay).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // finish ends only this screen and uncovers the one that started it.
                finish();
            }
        });
    }
}
