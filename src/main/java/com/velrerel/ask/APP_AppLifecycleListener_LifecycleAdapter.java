/*
 * Routes process lifecycle events to APP.AppLifecycleListener: ON_START calls onMoveToForeground
 * and ON_STOP calls onMoveToBackground. Every other event is ignored.
 */
package com.velrerel.ask;

import androidx.lifecycle.GeneratedAdapter;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MethodCallsLogger;

public class APP_AppLifecycleListener_LifecycleAdapter implements GeneratedAdapter {
  final APP.AppLifecycleListener mReceiver;

  APP_AppLifecycleListener_LifecycleAdapter(APP.AppLifecycleListener receiver) {
    this.mReceiver = receiver;
  }

  @Override
  public void callMethods(LifecycleOwner owner, Lifecycle.Event event, boolean onAny,
      MethodCallsLogger logger) {
    boolean hasLogger = logger != null;
    // The listener has no ON_ANY method, so the any-event pass returns without calling anything.
    if (onAny) {
      return;
    }
    if (event == Lifecycle.Event.ON_START) {
      // With a logger present, approveCall decides whether this method runs for the event, so one
      // event does not invoke it twice. With no logger, the method is always called.
      if (!hasLogger || logger.approveCall("onMoveToForeground", 1)) {
        mReceiver.onMoveToForeground();
      }
      return;
    }
    if (event == Lifecycle.Event.ON_STOP) {
      if (!hasLogger || logger.approveCall("onMoveToBackground", 1)) {
        mReceiver.onMoveToBackground();
      }
      return;
    }
  }
}
