package app.ads;

import events.EventContext;

import scheduling.ContextScheduler;

import sync.NotifyTask;

import net.ApiError;
import net.ApiResponse;

public final class ItemDispatcher implements ApiResponse.ErrorListener, NotifyTask.NotifyResultSource {
    public final Object target;

    @Override
    public final void onStateChanged(ApiError apiError) {
        // The error is only turned into a string; nothing is reported or retried.
        apiError.toString();
    }

    @Override
    public final Object dispatchAll() {
        // dispatchAll needs target to be a ContextScheduler, or the cast throws
        // ClassCastException.
        ContextScheduler host = (ContextScheduler) this.target;
        // Each loaded context is scheduled with the same argument 1; an empty result schedules
        // nothing.
        for (EventContext eventContext : host.store.loadContexts()) {
            host.scheduler.schedule(eventContext, 1);
        }
        return null;
    }

    public ItemDispatcher(Object obj) {
        this.target = obj;
    }
}
