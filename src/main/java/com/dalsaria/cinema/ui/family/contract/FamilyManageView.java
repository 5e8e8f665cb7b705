/*
 * Callback contract for the family screen; the list's view holder calls onMemberClick with a
 * member's user id.
 */
package com.dalsaria.cinema.ui.family.contract;

public interface FamilyManageView {

    void onMemberClick(long userId);

    void setLoading(boolean isLoaded);

    void onRetry();

}
