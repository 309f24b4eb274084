/*
 * Contract for injecting dependencies into an EditNameActivity instance.
 */
package app.profile;

import gartetra.trendy.ui.profile.EditNameActivity;

public interface EditNameActivityInjector {
    void injectEditNameActivity(EditNameActivity instance);
}
