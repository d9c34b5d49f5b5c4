/*
 * Wraps a parsed ActionMessage as a Job: when run, the factory attached to the message's kind
 * builds a component with the dispatcher's context and hands it the message, and kinds without a
 * factory do nothing.
 */
package app.push.dispatch;

import android.content.Context;

import delivery.ActionMessage;

import component.ComponentFactory;

import jobs.Job;

final class DispatchJob extends Job {
    final ActionMessage info;
    final MessageDispatcher dispatcher;

    DispatchJob(MessageDispatcher dispatcher, ActionMessage info) {
        this.dispatcher = dispatcher;
        this.info = info;
    }

    @Override
    public final void run(Context context) {
        ComponentFactory factory = this.info.kind.processorFactory;
        if (factory != null) {
            factory.create(this.dispatcher.context).handle(this.info);
        }
    }
}
