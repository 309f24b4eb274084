/*
 * Immutable value holding an enabled flag, a name and a gender. All three are set once in the
 * constructor and exposed only through getters.
 */
package app.profile;

import app.session.Gender;

public final class ProfileState {
    private final boolean enabled;
    private final String name;
    private final Gender gender;

    public ProfileState(boolean enabled, String name, Gender gender) {
        this.enabled = enabled;
        this.name = name;
        this.gender = gender;
    }

    public final Gender getGender() {
        return this.gender;
    }

    public final String getName() {
        return this.name;
    }

    public final boolean isEnabled() {
        return this.enabled;
    }
}
