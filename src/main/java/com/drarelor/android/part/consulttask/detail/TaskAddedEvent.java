package com.drarelor.android.part.consulttask.detail;

/**
 * Posted on the EventBus after a consultant adds a task. It is a DetailPlaceholder, the event the
 * task lists reload on.
 */
public class TaskAddedEvent extends DetailPlaceholder {
}
