/*
 * Reads the launch intent once to pick the first screen. With an "ID" extra, AdFragment gets every
 * extra as its arguments and joins the back stack under the tag "AdFragment". Otherwise
 * AboutUsFragment fills content_frame with no back-stack entry.
 */
package com.quadevio.tcfb;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

/**
 * Launcher activity: opens the video gate for the question in the "ID" extra, or the About Us page.
 */
public class MainActivity extends AppCompatActivity
{
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // When the activity is recreated, the fragment manager restores the earlier fragment, so
        // adding another here would stack a duplicate.
        if (savedInstanceState != null) {return;}

        Bundle extras = getIntent().getExtras();
        if (extras != null && extras.containsKey("ID")) {
            AdFragment adFragment = new AdFragment();
            adFragment.setArguments(extras);
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.content_frame, adFragment, "AdFragment")
                    .addToBackStack("AdFragment")
                    .commit();
        } else {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.content_frame, new AboutUsFragment())
                    .commit();
        }
    }
}
