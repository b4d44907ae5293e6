package app.profile;

/**
 * Chooses the page showPage builds; only PAGE_PROFILE gives the profile fragment.
 */
public enum PageId {
    PAGE_PROFILE, PAGE_LOGIN, PAGE_EDIT
}
