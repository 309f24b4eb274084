package gartetra.trendy.ui.walkthrough;

import android.content.Context;
import android.os.Bundle;

import androidx.lifecycle.Z_2;

import app.ui3.BaseActivity;

import inject.GeneratedComponentHolder;

import inject.ContextUnwrapper;

import viewmodel.ViewModelFactoryHelper;

import component.ComponentLifecycle;

import component.ComponentManager;

import di.ActivityInjector;

import contextaware.ContextAvailableListener;

/**
 * Baseclass for activities with injected dependencies.
 */
public abstract class InjectingActivity
		extends BaseActivity
		implements GeneratedComponentHolder {
	private volatile ComponentManager component;
	private final Object componentLock = new Object();
	private ComponentLifecycle componentLifecycle;
	private boolean injectionDone = false;

	/**
	 * Injection is hooked to context availability from construction.
	 */
	InjectingActivity() {
		registerContextListener();
	}

	private void registerContextListener() {
		e3(new ContextAvailableListener() {
			@Override
			public void onContextAvailable(Context context) {
				injectActivity();
			}
		});
	}

	private void setupComponentLifecycle() {
		// Without a GeneratedComponentHolder application, componentLifecycle stays null and
		// onDestroy skips clear().
		if (getApplication() instanceof GeneratedComponentHolder) {
			componentLifecycle = getComponentManager().getComponentLifecycle();
			if (componentLifecycle.needsExtras()) {
				componentLifecycle.setExtras(i1());
			}
		}
	}

	public final ComponentManager getComponentManager() {
		// Double-checked locking on a volatile field creates at most one manager per activity.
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
	protected ComponentManager createComponentManager() {
		return new ComponentManager(this);
	}

	/**
	 * Injects this activity's dependencies, only once.
	 */
	protected void injectActivity() {
		// The flag makes repeated context callbacks inject only once.
		if (!injectionDone) {
			injectionDone = true;
			ActivityInjector activityInjector = ((ActivityInjector) generatedComponent());
			// The cast assumes the unwrapped context is a WalkthroughActivity; any other subclass
			// throws ClassCastException here.
			WalkthroughActivity appActivity = (WalkthroughActivity) ContextUnwrapper.unwrap(this);
			activityInjector.injectWalkthroughActivity(appActivity);
		}
	}

	@Override
	public Z_2.c_2 g1() {
		return ViewModelFactoryHelper.createFactory(
				this
				, super.g1());
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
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
