/*
 * Contract for injecting dependencies into a ProfileActivity instance.
 */
package app.profile;

import gartetra.trendy.ui.profile.ProfileActivity;

public interface ProfileActivityInjector {
    void injectProfileActivity(ProfileActivity instance);
}
