/*
 * STAND-IN (see PushTokenStandIn): hands Firebase the push-token provider that the served
 * firebase-messaging library asks for. Named in the manifest's ComponentDiscoveryService entry.
 */
package stubs.fcm;

import android.content.Context;

import com.google.firebase.components.Component;
import com.google.firebase.components.ComponentRegistrar;
import com.google.firebase.components.Dependency;
import com.google.firebase.iid.internal.FirebaseInstanceIdInternal;

import java.util.Collections;
import java.util.List;

public final class PushTokenStandInRegistrar implements ComponentRegistrar {
    @Override
    public List<Component<?>> getComponents() {
        return Collections.singletonList(Component.builder(FirebaseInstanceIdInternal.class)
                .add(Dependency.required(Context.class))
                .factory(container -> new PushTokenStandIn(container.get(Context.class)))
                .build());
    }
}
