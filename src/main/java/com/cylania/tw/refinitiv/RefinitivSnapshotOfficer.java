/*
 * Represents one company officer with display-ready name parts, age and title, plus an integer
 * rank used for ordering. Null text inputs become "--", getFullName joins the name parts, and
 * compareTo orders officers by ascending rank.
 */
package com.cylania.tw.refinitiv;

import androidx.annotation.NonNull;

import tasty.common.util.NullableUtil;

public final class RefinitivSnapshotOfficer implements Comparable<RefinitivSnapshotOfficer> {
    private final String age;
    private final String firstName;
    private final String lastName;
    private final String middleInitial;
    private final int rank;
    private final String title;

    public RefinitivSnapshotOfficer(final String age, final String firstName, final String middleInitial,
                                    final String lastName, final int rank, final String title) {
        this.age = NullableUtil.orElse(age, "--");
        this.firstName = NullableUtil.orElse(firstName, "--");
        this.middleInitial = NullableUtil.orElse(middleInitial, "--");
        this.lastName = NullableUtil.orElse(lastName, "--");
        this.rank = rank;
        this.title = NullableUtil.orElse(title, "--");
    }

    @NonNull
    public String getAge() {
        return age;
    }

    @NonNull
    public String getFirstName() {
        return firstName;
    }

    /**
     * Joins the first, middle and last names with single spaces, so "Jane", "Q", "Doe" gives "Jane
     * Q Doe" and a missing middle initial gives "Jane Doe"; a missing first or last name still
     * shows as "--".
     */
    @NonNull
    public String getFullName() {
        // a missing middle initial is stored as the "--" placeholder and is left out of the full name
        return firstName + " "
                + (middleInitial == null || "--".equals(middleInitial) ? "" : middleInitial + " ")
                + lastName;
    }

    @NonNull
    public String getLastName() {
        return lastName;
    }

    @NonNull
    public String getMiddleInitial() {
        return middleInitial;
    }

    int getRank() {
        return rank;
    }

    @NonNull
    public String getTitle() {
        return title;
    }

    @Override
    public int compareTo(final RefinitivSnapshotOfficer o) {
        // Integer.compare avoids the overflow that subtracting ranks could cause; officers with
        // the same rank compare as 0, so this method gives them no order relative to each other.
        return Integer.compare(rank, o.rank);
    }
}
