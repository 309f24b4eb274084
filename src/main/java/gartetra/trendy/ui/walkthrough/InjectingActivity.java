/*
 * Injects WalkthroughActivity's dependencies and ties its view models to the Dagger Hilt activity
 * component. The constructor registers a context-available listener that calls injectActivity.
 * That method gets the component from a lazily built ActivityComponentManager and injects the
 * activity once. onCreate links the manager's SavedStateHandleHolder to the default view-model
 * creation extras, but only when the application is itself a GeneratedComponentManager. onDestroy
 * clears that holder. View models come from the Hilt activity factory, which wraps the superclass
 * factory.
 */
package gartetra.trendy.ui.walkthrough;

import android.content.Context;
import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import app.ui3.BaseActivity;

import dagger.hilt.internal.GeneratedComponentManager;

import dagger.hilt.internal.UnsafeCasts;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import dagger.hilt.android.internal.managers.SavedStateHandleHolder;

import dagger.hilt.android.internal.managers.ActivityComponentManager;

import di.ActivityInjector;

import androidx.activity.contextaware.OnContextAvailableListener;

/**
 * Baseclass for activities with injected dependencies.
 */
public abstract class InjectingActivity
		extends BaseActivity
		implements GeneratedComponentManager {
	/**
	 * Volatile so that the double-checked locking in getComponentManager publishes a fully built
	 * manager to other threads.
	 */
	private volatile ActivityComponentManager component;
	private final Object componentLock = new Object();
	private SavedStateHandleHolder componentLifecycle;
	private boolean injectionDone = false;

	/**
	 * Registering here means injection runs when androidx dispatches the context during
	 * super.onCreate, before subclass onCreate code reads injected fields.
	 */
	InjectingActivity() {
		registerContextListener();
	}

	private void registerContextListener() {
		addOnContextAvailableListener(new OnContextAvailableListener() {
			@Override
			public void onContextAvailable(Context context) {
				injectActivity();
			}
		});
	}

	private void setupComponentLifecycle() {
		// Without a GeneratedComponentManager application, componentLifecycle stays null and
		// onDestroy skips clear().
		if (getApplication() instanceof GeneratedComponentManager) {
			componentLifecycle = getComponentManager().getSavedStateHandleHolder();
			if (componentLifecycle.isInvalid()) {
				componentLifecycle.setExtras(getDefaultViewModelCreationExtras());
			}
		}
	}

	/**
	 * Double-checked locking: the unlocked check avoids the lock once the manager exists, and the
	 * second check stops two racing threads from each building one.
	 */
	public final ActivityComponentManager getComponentManager() {
		if (component == null) {
			synchronized (componentLock) {
				if (component == null) {
					component = createComponentManager();
				}
			}
		}
		return component;
	}

	@Override
	public final Object generatedComponent() {
		return getComponentManager().generatedComponent();
	}

	/**
	 * @return a new component manager for this activity.
	 */
	protected ActivityComponentManager createComponentManager() {
		return new ActivityComponentManager(this);
	}

	/**
	 * Injects this activity's dependencies, only once.
	 */
	protected void injectActivity() {
		// The flag is set before injecting, so a repeated context callback does not inject again.
		// The casts expect the component to implement ActivityInjector and the object to be a
		// WalkthroughActivity; otherwise they throw ClassCastException.
		if (!injectionDone) {
			injectionDone = true;
			ActivityInjector activityInjector = ((ActivityInjector) generatedComponent());
			WalkthroughActivity appActivity = (WalkthroughActivity) UnsafeCasts.unsafeCast(this);
			activityInjector.injectWalkthroughActivity(appActivity);
		}
	}

	@Override
	public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
		// Hilt view models are created from the component; other view models fall back to the
		// superclass factory.
		return DefaultViewModelFactories.getActivityFactory(
				this
				, super.getDefaultViewModelProviderFactory());
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Runs after super.onCreate, by which point the context callback has already injected the
		// activity.
		setupComponentLifecycle();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (componentLifecycle != null) {
			componentLifecycle.clear();
		}
	}
}
