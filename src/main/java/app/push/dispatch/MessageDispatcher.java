/*
 * Routes one incoming JSON message to per-kind handling. handleMessage first runs or schedules a
 * settings job, then checks every key in kindKeys. Each section it finds is stamped with the
 * message id and kind code, then either parsed as an ActionMessage and queued as a DispatchJob, or
 * passed to dispatch. dispatch resolves the kind, records notification state and the
 * immediate-send flag, queues a receipt, updates periodic tasks and queues the kind's processor as
 * a job. The pending flag decides whether the top-level map itself is dispatched after the loop,
 * and scheduleSend queues outgoing messages through SendJob.
 */
package app.push.dispatch;

import android.content.Context;

import co.ronash.pushe.Constants;

import delivery.ActionMessage;
import delivery.DeliveryTracker;

import component.Component;

import jobs.Job;
import jobs.JobManager;

import brimevio.notification.JsonMap;
import brimevio.notification.RandomIds;

import messages.MessageType;

import periodic.PeriodicScheduler;
import periodic.PeriodicTask;

import protocol.RequestBuilder;

import scheduling.JobSpec;

import storage.PreferenceStore;

import tasks.SendJob;
import tasks.SettingsJob;

import java.util.Date;

public final class MessageDispatcher {
    // Section keys of an incoming message; the text after the first character is the kind code.
    public static String[] kindKeys = {Constants.a(""), Constants.a(""), Constants.a(""),
            Constants.a(""), Constants.a(""), Constants.a(""), Constants.a(""),
            Constants.a(""), Constants.a(""), Constants.a(""), Constants.a(""),
            Constants.a(""), Constants.a(""), Constants.a(""), Constants.a(""),
            Constants.a(""), Constants.a(""), Constants.a(""), Constants.a(""),
            Constants.a(""), Constants.a(""), Constants.a(""), Constants.a(""),
            Constants.a(""), Constants.a("")};
    /**
     * Reset to true at the start of each handleMessage call and cleared only when one particular
     * section key is present and non-empty; if still true after the section loop, the whole
     * message is dispatched under the kind key read from its top level.
     */
    private boolean pending = true;
    public Context context;

    public MessageDispatcher(Context context) {
        this.context = context;
    }

    private void dispatch(String sourceId, JsonMap jsonMap, String kindKey) {
        boolean notification = isNotification(kindKey);
        boolean stamped = false;
        MessageType.Kind kind = null;
        try {
            // Any parse failure leaves kind null, and the method then returns before anything is
            // stored or queued.
            kind = MessageType.Kind.fromCode(Integer.parseInt(kindKey.replace("", "")));
        } catch (Exception ignored) {
        }
        if (kind == null) {
            return;
        }
        // A notification carrying one particular flag value is stamped with the current time and
        // its kind code and saved to preferences; the stamped result later decides whether the
        // processor runs.
        if (isNotification(kindKey)) {
            String flag = jsonMap.getString(Constants.a(""), "");
            if (!flag.isEmpty() && flag.equals(Constants.a(""))) {
                stamped = true;
                jsonMap.put(Constants.a(""), String.valueOf(System.currentTimeMillis()));
                jsonMap.put(Constants.a(""), kindKey.replace("", ""));
                PreferenceStore.getInstance(this.context).putMap(Constants.a(""), jsonMap);
            }
        }
        if (isNotification(kindKey)) {
            // A non-empty value under this key clears the saved map; otherwise a positive integer
            // under another key saves the stamped map, so one message never does both.
            if (!jsonMap.getString(Constants.a(""), "").isEmpty()) {
                PreferenceStore.getInstance(this.context).remove(Constants.a(""));
            } else if (jsonMap.getInt(Constants.a(""), -1) > 0) {
                jsonMap.put(Constants.a(""), String.valueOf(System.currentTimeMillis()));
                jsonMap.put(Constants.a(""), kindKey.replace("", ""));
                PreferenceStore.getInstance(this.context).putMap(Constants.a(""), jsonMap);
            }
        }
        final MessageType message = kind.handler.create(jsonMap);
        message.sourceId = sourceId;
        String immediateKey = Constants.a("");
        // The immediate-send flag defaults to true for notifications and false for other kinds;
        // all notifications share one flag key, while other kinds store it under their own kind
        // key.
        boolean immediate = notification ? jsonMap.getBoolean(immediateKey, true) : jsonMap.getBoolean(immediateKey, false);
        String schedule = jsonMap.getString(Constants.a(""), "");
        if (notification) {
            MessageStore.getInstance(this.context).setImmediate(Constants.a(""), immediate);
        } else {
            MessageStore.getInstance(this.context).setImmediate(kindKey, immediate);
        }
        // The receipt request gets a random 15-character id and the message's source id, and goes
        // through MessageStore.storeObject, so it is sent at once or buffered depending on that
        // type's immediate flag.
        if (message.needsReceipt) {
            RequestBuilder builder = new RequestBuilder();
            builder.id = RandomIds.randomString(15);
            builder.sourceId = message.sourceId;
            MessageStore.getInstance(this.context).storeObject(Constants.a(""), builder.build());
        }
        String intervalKey = Constants.a("");
        PeriodicTask task = PeriodicTask.fromKey(kindKey);
        if (task != null && intervalKey.equals(schedule)) {
            Long interval;
            try {
                // getLong may throw when the value is stored as an int, so the fallback reads an
                // int with default 0; the value is saved under the task's string form either way.
                interval = jsonMap.getLong(intervalKey);
            } catch (Exception ignored) {
                interval = Long.valueOf(jsonMap.getInt(intervalKey, 0));
            }
            PreferenceStore.getInstance(this.context).putLong(task + "", interval);
            // Intervals of at least 60000 ms schedule the task and exactly -1 cancels it; other
            // values, such as 0 or 30000, are only saved.
            if (interval >= 60000) {
                PeriodicScheduler.schedule(this.context, task, interval);
            } else if (interval == -1) {
                PeriodicScheduler.cancel(this.context, task);
            }
        }
        if (task == null || Constants.a("").equals(schedule)) {
            long lastTime = PreferenceStore.getInstance(this.context).getLong(Constants.a(""), -1L);
            // Processed unless the message was stamped above and no recent time is stored.
            if ((lastTime != -1 && new Date().getTime() - lastTime <= 60000) || !stamped) {
                // The processor is created now with this dispatcher's context, but handle runs
                // only when the JobManager runs the queued job.
                final Component processor = kind.processorFactory.create(this.context);
                JobManager.getInstance(this.context).addJob(new Job() {
                    @Override
                    public final void run(Context context) {
                        processor.handle(message);
                    }
                });
            }
        }
    }

    /**
     * Null keys are not notifications; a non-numeric key leaves code at -1, so it counts only if
     * it equals one of the three listed keys exactly.
     */
    private static boolean isNotification(final String kindKey) {
        if (kindKey == null) {
            return false;
        }
        int code = -1;
        try {
            code = Integer.parseInt(kindKey.replace("", ""));
        } catch (Exception unused) {
        }
        return Constants.a("").equals(kindKey) || Constants.a("").equals(kindKey) || Constants.a("").equals(kindKey) || code == MessageType.Kind.NOTIFICATION.code;
    }

    /**
     * Puts a random 15-character id into the map, registers it with DeliveryTracker, and schedules
     * a SendJob with a 960000 ms deadline and 60000 ms backoff; the id is returned so callers can
     * match later delivery.
     */
    public static String scheduleSend(JsonMap jsonMap, Context context) {
        String messageId = RandomIds.randomString(15);
        jsonMap.put(Constants.a(""), messageId);
        DeliveryTracker.track(context, jsonMap, messageId);
        JobManager.getInstance(context).scheduleJob(SendJob.class, jsonMap, new JobSpec.Builder().setDeadline(960000L).setBackoff(60000L).spec);
        return messageId;
    }

    public final void handleMessage(JsonMap jsonMap) {
        this.pending = true;
        JsonMap settings = jsonMap.getMap(Constants.a(""));
        if (settings != null) {
            // When the flag is true, SettingsJob runs synchronously in this call; otherwise a
            // delay of at least 60000 ms schedules it, and shorter or missing delays do nothing.
            if (settings.getBoolean(Constants.a(""), false)) {
                new SettingsJob().run(this.context, null);
            } else {
                Long delay;
                try {
                    delay = settings.getLong(Constants.a(""));
                } catch (Exception ignored) {
                    delay = Long.valueOf(settings.getInt(Constants.a(""), 0));
                }
                if (delay >= 60000) {
                    JobManager.getInstance(this.context).scheduleJob(SettingsJob.class, null, new JobSpec.Builder().setDelay(delay).spec);
                }
            }
        }
        // The id may be null, and it is still written into every section.
        String messageId = jsonMap.getString(Constants.a(""), null);
        int index = 0;
        do {
            JsonMap section = jsonMap.getMap(kindKeys[index]);
            // The text after the first character of every kindKeys entry must be numeric, because
            // it is parsed before the section is checked for presence and a NumberFormatException
            // would end the loop.
            int kindCode = Integer.parseInt(kindKeys[index].substring(1));
            if (section != null) {
                if (kindKeys[index].equals(Constants.a("")) && !section.isEmpty()) {
                    this.pending = false;
                }
                // Removing the section means a later dispatch of the whole map no longer carries
                // it.
                jsonMap.remove(kindKeys[index]);
                section.put(Constants.a(""), messageId);
                section.put(Constants.a(""), String.valueOf(kindCode));
                boolean handled;
                // Sections with this string go down the action path and count as handled even when
                // parsing returns null, so dispatch is skipped for them; only sections without it
                // reach dispatch.
                if (section.getString(Constants.a(""), null) == null) {
                    handled = false;
                } else {
                    ActionMessage action = ActionMessage.Parser.parse(section);
                    if (action != null) {
                        JobManager.getInstance(this.context).addJob(new DispatchJob(this, action));
                    }
                    handled = true;
                }
                if (!handled) {
                    dispatch(messageId, section, kindKeys[index]);
                }
            }
            index++;
        } while (index < kindKeys.length);
        if (this.pending) {
            // Without a top-level kind key the leftover map is dropped silently.
            String kindKey = jsonMap.getString(Constants.a(""), null);
            if (kindKey == null) {
                return;
            }
            dispatch(messageId, jsonMap, kindKey);
        }
    }
}
