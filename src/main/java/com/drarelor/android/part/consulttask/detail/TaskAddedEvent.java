package com.drarelor.android.part.consulttask.detail;

/** Posted on the EventBus after a consultant adds a task. */
public class TaskAddedEvent {
}
