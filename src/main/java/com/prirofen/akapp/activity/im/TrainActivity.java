package com.prirofen.akapp.activity.im;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.prirofen.akapp.business.school.SchoolActivityRouter;

/**
 * The trainings a chat or the help centre points to ("discoverTraining"): they are in the business
 * school, which this opens on its first page before stepping aside.
 */
public class TrainActivity extends AppCompatActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SchoolActivityRouter.builder().index(0).build().start(this);
        finish();
    }
}
