package com.prirofen.akapp.activity;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.prirofen.akapp.business.school.SchoolActivityRouter;

/**
 * The business school, where a member who fell back a level finds a tutor's help: opens the
 * school screen on its first page and steps aside.
 */
public class CommercialCollegeActivity extends AppCompatActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SchoolActivityRouter.builder().index(0).build().start(this);
        finish();
    }
}
