/*
 * Builds one text from the starting Intent's extras and shows it under the activity's title. The
 * keys are copied into a TreeSet so the lines always come out in sorted key order.
 */
package com.dalnevex.shoppingguide.ui.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.TextView;

import com.dataoke.shoppingguide.app703638.R;

import java.util.TreeSet;

/**
 * 展示页: shows its title (the label that the manifest gives it) and the extras it was opened
 * with, one "key: value" line each. The screens that only show what they are handed extend it.
 */
public class PlainInfoActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_plain_info);
        ((TextView) findViewById(R.id.tv_top_title)).setText(getTitle());
        StringBuilder text = new StringBuilder();
        Bundle extras = getIntent().getExtras();
        // With no extras the text stays empty; an extra whose value is null is printed as null by
        // StringBuilder's append.
        if (extras != null) {
            for (String key : new TreeSet<>(extras.keySet())) {
                text.append(key).append(": ").append(extras.get(key)).append('\n');
            }
        }
        ((TextView) findViewById(R.id.tv_plain_info_extras)).setText(text);
    }
}
