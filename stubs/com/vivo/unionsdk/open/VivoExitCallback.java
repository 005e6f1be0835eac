/* Stand-in for the vivo Union SDK (not served by any registry): only the members this plug-in calls. */
package com.vivo.unionsdk.open;

public interface VivoExitCallback {
    void onExitConfirm();

    void onExitCancel();
}
