package app.push.dispatch;

import android.content.Context;

import delivery.ActionMessage;

import handler.ActionProcessorFactory;

import job.Job;

final class DispatchJob extends Job {
    final ActionMessage info;
    final MessageDispatcher dispatcher;

    DispatchJob(MessageDispatcher dispatcher, ActionMessage info) {
        this.dispatcher = dispatcher;
        this.info = info;
    }

    @Override
    public final void execute(Context context) {
        ActionProcessorFactory factory = this.info.kind.handlerFactory;
        if (factory != null) {
            factory.create(this.dispatcher.context).process(this.info);
        }
    }
}
