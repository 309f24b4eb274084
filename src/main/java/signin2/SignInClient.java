/*
 * Sign-in client contract: end a session, or request access through callbacks.
 */
package signin2;

public interface SignInClient extends com.google.android.gms.common.api.a_2.f_2 {

    void signOut();

    void requestAccess(g2.c_2 callbacks);
}
