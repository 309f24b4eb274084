package perf;

import android.content.Context;

import com.google.firebase.o_2;
import com.google.firebase.perf.metrics.AppStartTrace;
import com.google.firebase.perf.session.SessionManager;

import java.util.concurrent.Executor;

public class PerfInitializer{

    public PerfInitializer(com.google.firebase.f_2 firebaseApp, o_2 analytics, Executor executor) {
        // firebaseApp must be non-null; its context is reused for every registration below.
        Context context = firebaseApp.k();

        // Set the application context on the config singleton.
        com.google.firebase.perf.config.a_2.g().O(context);

        // Register the app state monitor with the application context.
        com.google.firebase.perf.application.a_2 appStateMonitor = com.google.firebase.perf.application.a_2.b();
        appStateMonitor.i(context);

        // Register a listener with the app state monitor.
        appStateMonitor.j(new f3.f_2());

        // The app start trace is set up only when analytics is non-null, and its follow-up work
        // goes to executor rather than running in this constructor.
        if (analytics != null) {
            AppStartTrace trace = AppStartTrace.n();
            trace.y(context);
            executor.execute(new AppStartTrace.c_2(trace));
        }

        // Start gauge collection in the session manager.
        SessionManager.getInstance().initializeGaugeCollection();
    }
}
