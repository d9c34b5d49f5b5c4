/*
 * Applies a ToggleMessage that carries five settings. A setting equal to "off" turns its feature
 * off, a second literal turns it back on, and any other value leaves it alone. The push and screen
 * settings are stored as boolean flags in PreferenceStore, and the screen setting also stops or
 * starts ScreenStateService. The app-change, boot and connectivity settings enable or disable the
 * matching receiver component through the package manager.
 */
package app.dispatch;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

import co.ronash.pushe.Constants;
import co.ronash.pushe.receiver.AppChangeReceiver;
import co.ronash.pushe.receiver.BootAndScreenReceiver;
import co.ronash.pushe.receiver.ConnectivityReceiver;
import co.ronash.pushe.service.ScreenStateService;
import component.Component;
import messages.MessageType;
import messages.ToggleMessage;
import storage.PreferenceStore;

public final class ReceiverToggleHandler implements Component {
    private Context context;

    public ReceiverToggleHandler(Context context) {
        this.context = context;
    }

    // true disables the component, false enables it
    private void setComponentState(ComponentName componentName, boolean disable) {
        if (disable) {
            // DONT_KILL_APP keeps the app's process running while the component's state changes,
            // and the new state stays in place until it is set again.
            context.getPackageManager().setComponentEnabledSetting(componentName, PackageManager.COMPONENT_ENABLED_STATE_DISABLED, PackageManager.DONT_KILL_APP);
        } else {
            context.getPackageManager().setComponentEnabledSetting(
                    componentName,
                    PackageManager.COMPONENT_ENABLED_STATE_ENABLED,
                    PackageManager.DONT_KILL_APP);
        }
        componentName.getClassName();
    }

    @Override
    public final void handle(MessageType message) {
        // The cast assumes only ToggleMessage instances are routed here; any other type throws
        // ClassCastException.
        ToggleMessage toggle = (ToggleMessage) message;

        if ("off".equals(toggle.pushSetting)) {
            // For both the push and screen flags, true is stored for off and false for on.
            PreferenceStore.getInstance(context).setBoolean(Constants.get(""), true);
        } else if ("".equals(toggle.pushSetting)) {
            PreferenceStore.getInstance(context).setBoolean(Constants.get(""), false);
        }

        if ("off".equals(toggle.screenSetting)) {
            PreferenceStore.getInstance(context).setBoolean(Constants.get(""), true);
            // Stopping the service here and starting it in the other branch keeps the running
            // service consistent with the stored flag.
            context.stopService(new Intent(context, ScreenStateService.class));
        } else if ("".equals(toggle.screenSetting)) {
            PreferenceStore.getInstance(context).setBoolean(Constants.get(""), false);
            context.startService(new Intent(context, ScreenStateService.class));
        }

        if ("off".equals(toggle.appChangeSetting)) {
            setComponentState(new ComponentName(context, AppChangeReceiver.class.getName()), true);
        } else if ("".equals(toggle.appChangeSetting)) {
            setComponentState(new ComponentName(context, AppChangeReceiver.class.getName()), false);
        }

        if ("off".equals(toggle.bootSetting)) {
            setComponentState(new ComponentName(context, BootAndScreenReceiver.class.getName()), true);
        } else if ("".equals(toggle.bootSetting)) {
            setComponentState(new ComponentName(context, BootAndScreenReceiver.class.getName()), false);
        }

        if ("off".equals(toggle.connectivitySetting)) {
            setComponentState(new ComponentName(context, ConnectivityReceiver.class.getName()), true);
        } else if ("".equals(toggle.connectivitySetting)) {
            setComponentState(new ComponentName(context, ConnectivityReceiver.class.getName()), false);
        }
    }
}
