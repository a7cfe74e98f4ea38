/*
 * Shows the pager and starts the category list from btn_next without finishing itself, so this
 * screen stays on the back stack beneath the list.
 */
package com.example.hotstarguide3;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

/**
 * Shows the five pages of HotstarUltraPagerAdapter and leads on to the category list.
 */
public class StartActivity extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_start);

        ViewPager viewPager = findViewById(R.id.view_pager);
        // The false flag goes to the adapter unchanged. NavigationTest expects five pages, with
        // iv_1 on the first.
        viewPager.setAdapter(new HotstarUltraPagerAdapter(false));

        findViewById(R.id.btn_next).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(StartActivity.this, HotstarCategoryListActivity.class));
            }
        });
    }
}
