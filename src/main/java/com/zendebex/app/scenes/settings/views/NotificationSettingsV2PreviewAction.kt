/*
 * Does nothing when invoked; fits wherever a () -> Unit handler is needed.
 */
package com.zendebex.app.scenes.settings.views

private object NotificationSettingsV2PreviewAction : Function0<Unit> {
    override fun invoke() {
    }
}
