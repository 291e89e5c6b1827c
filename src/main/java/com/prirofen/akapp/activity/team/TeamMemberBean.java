/*
 * Response model for a page of team members: member counts, paging details and the member items;
 * @Keep stops code shrinking from removing or renaming these classes.
 */
package com.prirofen.akapp.activity.team;

import androidx.annotation.Keep;

import com.prirofen.akapp.api.entity.TeamMembers;

import java.util.List;

@Keep
public class TeamMemberBean {

    public CountMember countMember;
    public Pages pages;
    public List<TeamMembers> items;

    @Keep
    public static class CountMember {
        public int count;
        public int liushicount;
        public int activeCount;
        public int teamvip;
    }

    @Keep
    public static class Pages {
        public String startRecordNum;
        public String endRecordNum;
        /**
         * recordCount is a String; MyTeamActivity1 shows it as the friend count.
         */
        public String recordCount;
        public int page;
        public int pages;
        public int maxPerPage;
    }

    public static class Member{

    }
}
