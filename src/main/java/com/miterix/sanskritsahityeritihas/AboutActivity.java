package com.miterix.sanskritsahityeritihas;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The about screen that the drawer's about item opens.
 */
public class AboutActivity extends AppCompatActivity {

    /**
     * Only inflates the layout; the screen keeps no state of its own to save or restore.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);
    }
}
