/*
 * Holds a shared type 0 ScopeHelper. The static block builds "profile" and "email" Scope objects
 * but keeps neither.
 */
package unnamed;

import com.google.android.gms.common.api.Scope;

public abstract class SignInScopes {
    public static final ScopeHelper scopeHelper = new ScopeHelper((byte) 0);
    static {
        new Scope(1, "profile");
        new Scope(1, "email");
    }
}
