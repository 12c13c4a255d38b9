package com.zendebex.app.scenes.settings.views

import androidx.constraintlayout.compose.ConstraintSet
import kotlinx.coroutines.channels.Channel

/** Lambda of SettingsRootTableItem that offers the constraint set to the channel **/
fun SettingsRootTableItemInlinedLambda1(channel: Channel<ConstraintSet>, constraintSet: ConstraintSet): () -> Unit = { channel.trySend(constraintSet) }
