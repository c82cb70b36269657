/*
 * Plain mutable fields with no checks. skip and bbreak start false, sync starts true, and
 * delayTime starts at 0.
 */
package com.dalvafen.device.task;

/**
 * What a page decides for the next task of a chain: its arguments, or to skip it, or to stop.
 */
public class TaskExecParam {
    public Object[] objects;
    public boolean skip;
    public boolean bbreak;
    /** true: the chain waits for the task's callback; false: the next task starts at once */
    public boolean sync = true;
    public long delayTime;
}
