/*
 * Shows the current group's members so the user can pick someone to mention, plus an "everyone"
 * entry that appears only for group admins. Callers open it through startActivityForResult, which
 * passes the group ID as an extra and uses request code 1002. Tapping the everyone entry finishes
 * with RESULT_OK and a boolean ALT_ALL extra. The list itself is a MemberListFragment placed in
 * the fragment container.
 */
package com.welrerio.im.ui.chat;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.welrerio.im.akc.db.protocol.DBServiceRouter;
import com.welrerio.im.akc.db.protocol.model.MMember;
import com.welrerio.im.akc.util.Config;
import com.welrerio.im.ui.R;
import com.welrerio.im.ui.member.MemberListFragment;

import java.util.ArrayList;

public class AltMemberActivity extends AppCompatActivity {

    public static final String ALT_ALL = "所有人";

    private String groupId;

    /**
     * The caller gets the result in onActivityResult under request code 1002. The "groupId" extra
     * is read back in onCreate.
     */
    public static void startActivityForResult(Activity activity, String groupId) {
        Intent intent = new Intent(activity, AltMemberActivity.class);
        intent.putExtra("groupId", groupId);
        activity.startActivityForResult(intent, 1002);
    }

    private TextView altAllTV;
    private View altAllDivider;

    /**
     * Looks up the current user's membership in this group. The everyone entry and its divider
     * show only when a member record exists and isAdmin is true, so a missing record hides them.
     * It needs groupId and both views set first.
     */
    private void updateAltAll() {
        MMember member = DBServiceRouter.get().getMemberService().getMemberByUserId(groupId, Config.userSettings().getImUserId());
        if (member == null || !member.isAdmin()) {
            altAllTV.setVisibility(View.GONE);
            altAllDivider.setVisibility(View.GONE);
        } else {
            altAllTV.setVisibility(View.VISIBLE);
            altAllDivider.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Returns RESULT_OK with the extra "ALT_ALL" set to true, then closes.
     */
    public void onAltAllClick(View view) {
        Intent intent = new Intent();
        intent.putExtra("ALT_ALL", true);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_alt_member);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        TextView titleTV = (TextView) findViewById(R.id.title);
        altAllTV = (TextView) findViewById(R.id.alt_all);
        altAllDivider = findViewById(R.id.alt_all_divider);

        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        groupId = getIntent().getStringExtra("groupId");

        // The fragment is added only on first creation; after recreation the FragmentManager
        // restores it, and replacing it again would rebuild the list.
        if (savedInstanceState == null) {
            ArrayList<String> ignoreUserIds = new ArrayList<>(1);
            // The current user is left out of the list, so they cannot mention themselves.
            ignoreUserIds.add(Config.userSettings().getImUserId());
            MemberListFragment fragment = MemberListFragment.get(groupId, 1, false, ignoreUserIds);
            FragmentManager fm = getSupportFragmentManager();
            FragmentTransaction fragmentTransaction = fm.beginTransaction();
            fragmentTransaction.replace(R.id.fragment, fragment, "ParticipantListFragment");
            fragmentTransaction.commit();
        }

        // Runs on every creation, including recreation, after groupId has been read from the
        // intent.
        updateAltAll();
    }

    /**
     * Finishes without setting a result, so the caller receives RESULT_CANCELED.
     */
    @Override
    public boolean onSupportNavigateUp() {
        finish();
        return true;
    }
}
