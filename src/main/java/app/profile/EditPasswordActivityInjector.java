/*
 * Contract for injecting dependencies into an EditPasswordActivity instance.
 */
package app.profile;

import gartetra.trendy.ui.profile.EditPasswordActivity;

public interface EditPasswordActivityInjector {
    void injectEditPasswordActivity(EditPasswordActivity instance);
}
